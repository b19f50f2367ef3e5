/*
 * Stand-in for the game's own servers, which are not part of the project: one small in-memory
 * HTTP server doing their work from what the clients send. Social paths listen on 8085, credit
 * paths on 80, the analytics event log on 8249 and install tracking on 8090. The host names the
 * code names reach it through stubs/hosts (-Djdk.net.hosts.file=stubs/hosts).
 */
package stubs.server;

import com.garvatix.scramble.android.A;
import com.garvatix.scramble.android.iab.AndroidCurrencyPackManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import scramble.Constants;
import scramble.api.currency.PackType;
import scramble.credit.constants.CreditAPIErrorCode;
import scramble.social.constants.SocialAPIErrorCode;
import scramble.utils.CreditUtils;
import scramble.utils.StringUtils;

public class StandInServer {

	public static final int SOCIAL_PORT = 8085, CREDIT_PORT = 80, EVENT_LOG_PORT = 8249, TRACKING_PORT = 8090;
	private static final long START_GAME_CREDITS = 30;
	private static final String GAME_CURRENCY = "GameCurrency", PREMIUM_CURRENCY = "PremiumCurrency";

	/** One player, created on the first handshake of a device. */
	public static class User {
		public final String userKey = newKey();
		public String username;
		public int usernameChanges;
		public boolean adFree;
		public String cloudMessagingId;
		public Long score;
		public final List<String> messages = new ArrayList<>();
	}

	public final Map<String, User> users = new HashMap<>();
	private final Map<String, String> devices = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	/** Balances by userKey + "." + currency type, shared by the social and credit paths. */
	private final Map<String, Long> balances = new HashMap<>();
	private final Set<String> consumedTokens = new HashSet<>();
	public final List<JSONObject> events = new ArrayList<>();
	public final List<Map<String, String>> installs = new ArrayList<>();
	private final List<HttpServer> servers = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		new StandInServer().start();
		System.out.println("Stand-in server on ports " + SOCIAL_PORT + ", " + CREDIT_PORT + ", " + EVENT_LOG_PORT + ", " + TRACKING_PORT);
	}

	public StandInServer start() throws IOException {
		listen(SOCIAL_PORT, this::social);
		listen(CREDIT_PORT, this::credit);
		listen(EVENT_LOG_PORT, this::eventLog);
		listen(TRACKING_PORT, this::tracking);
		return this;
	}

	public void stop() {
		for (HttpServer server : servers) server.stop(0);
		servers.clear();
	}

	private interface Route {
		Object handle(String path, Map<String, String> params) throws ApiError;
	}

	/** An ERROR answer with its code. */
	private static class ApiError extends Exception {
		final long code;

		ApiError(long code, String message) {
			super(message);
			this.code = code;
		}
	}

	private void listen(int port, Route route) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> answer(exchange, route));
		server.start();
		servers.add(server);
	}

	private void answer(HttpExchange exchange, Route route) throws IOException {
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
		params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1));
		String path = exchange.getRequestURI().getPath().substring(1);
		JSONObject reply = new JSONObject();
		int httpStatus = 200;
		synchronized (this) {
			try {
				Object body = route.handle(path, params);
				if (body == NOT_FOUND) {
					httpStatus = 404;
				}
				reply.put("status", "OK").put("errorCode", 0).put("body", body == null ? JSONObject.NULL : body);
			} catch (ApiError e) {
				reply.put("status", "ERROR").put("errorCode", e.code).put("message", e.getMessage()).put("body", JSONObject.NULL);
			}
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(httpStatus, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static final Object NOT_FOUND = new Object();

	/** Form (ISO-8859-1) or query (UTF-8) text; a name without "=" or with the text null has no value. */
	private static Map<String, String> parse(String text, java.nio.charset.Charset charset) {
		Map<String, String> params = new HashMap<>();
		if (text == null || text.isEmpty()) return params;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset);
			String value = eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), charset);
			params.put(name, "null".equals(value) ? null : value);
		}
		return params;
	}

	private static String newKey() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}

	private User user(Map<String, String> params) throws ApiError {
		String userKey = sessions.get(params.get("sessionKey"));
		if (userKey == null) throw new ApiError(SocialAPIErrorCode.UNAUTHORIZED_REQUEST, "Unknown session key");
		return users.get(userKey);
	}

	public long balance(String userKey, String currencyType) {
		return balances.getOrDefault(userKey + "." + currencyType, 0L);
	}

	private void setBalance(String userKey, String currencyType, long balance) {
		balances.put(userKey + "." + currencyType, balance);
	}

	// ---------------------------------------------------------------- social server

	private Object social(String path, Map<String, String> p) throws ApiError {
		switch (path) {
			case "api/user/handshake": return handshake(p);
			case "api/user/credit/balance": return new JSONObject().put("creditBalance", balance(user(p).userKey, p.get("currencyType")));
			case "api/user/credit/spend": return spend(user(p), p.get("currencyType"), Long.parseLong(p.get("amount")));
			case "api/user/updateUsername": updateUsername(user(p), p.get("newUsername")); return null;
			case "api/user/removeAds": user(p).adFree = true; return null;
			case "api/leaderboard/uploadScore": {
				User user = user(p);
				long score = Long.parseLong(p.get("score"));
				if (score < 0) throw new ApiError(SocialAPIErrorCode.INVALID_SCORE, "Invalid score");
				user.score = user.score == null ? score : Math.max(user.score, score);
				return ranks(user);
			}
			case "api/leaderboard/ranks": return ranks(user(p));
			case "api/session/getUserInfo": {
				User user = user(p);
				return new JSONObject().put("username", user.username).put("userKey", user.userKey)
						.put("publicUserKey", "P" + user.userKey).put("role", "Player").put("clanKey", "0").put("snsSite", "None");
			}
			case "api/messaging/registerCloudMessagingId": user(p).cloudMessagingId = p.get("cloudMessagingId"); return null;
			case "api/messaging/sendCloudMessage": return sendCloudMessage(p);
			default: return NOT_FOUND;
		}
	}

	private JSONObject handshake(Map<String, String> p) throws ApiError {
		String sessionKey = p.get("sessionKey");
		User user;
		if (sessionKey != null) {
			if (!sessions.containsKey(sessionKey)) throw new ApiError(30000L, "Invalid session key");
			user = users.get(sessions.remove(sessionKey));
		} else {
			String device = p.get("osPlatform") + ":" + p.get("deviceKey");
			user = users.get(devices.get(device));
			if (user == null) {
				user = new User();
				user.username = "Guest" + (users.size() + 1);
				users.put(user.userKey, user);
				devices.put(device, user.userKey);
				setBalance(user.userKey, GAME_CURRENCY, START_GAME_CREDITS);
			}
		}
		String newSessionKey = newKey();
		sessions.put(newSessionKey, user.userKey);
		return new JSONObject().put("sessionKey", newSessionKey).put("userKey", user.userKey).put("username", user.username)
				.put("gameCreditBalance", balance(user.userKey, GAME_CURRENCY))
				.put("premiumCreditBalance", balance(user.userKey, PREMIUM_CURRENCY))
				.put("gameCreditAmountPerHint", 3).put("completeVideoViewGameCreditRewardAmount", 3)
				.put("freeGameCreditRewards", true).put("preferredRewardMethod", "Video")
				.put("userData", new JSONObject().put("adFree", user.adFree).toString()).put("dataVersion", 1);
	}

	private JSONObject spend(User user, String currencyType, long amount) throws ApiError {
		if (amount <= 0) throw new ApiError(SocialAPIErrorCode.INVALID_SPENDING_AMOUNT, "Invalid amount");
		long balance = balance(user.userKey, currencyType);
		if (balance < amount) throw new ApiError(SocialAPIErrorCode.NOT_ENOUGH_CREDITS, "Not enough credits");
		setBalance(user.userKey, currencyType, balance - amount);
		return new JSONObject().put("creditBalance", balance - amount);
	}

	private void updateUsername(User user, String name) throws ApiError {
		if (name == null || name.isEmpty() || !StringUtils.isAValidName(name)) {
			throw new ApiError(SocialAPIErrorCode.NAME_CONTAINS_INVALID_CHARACTERS, "Invalid characters");
		}
		if (name.toLowerCase().startsWith("guest")) throw new ApiError(SocialAPIErrorCode.ILLEGITIMATE_USER_NAME, "Reserved name");
		for (User other : users.values()) {
			if (other != user && name.equalsIgnoreCase(other.username)) {
				throw new ApiError(SocialAPIErrorCode.DUPLICATED_USER_NAME, "Username used already");
			}
		}
		if (user.usernameChanges >= Constants.MAX_USERNAME_CHANGE_COUNT) {
			throw new ApiError(SocialAPIErrorCode.USERNAME_CHANGE_COUNT_EXCEEDS_LIMIT, "Too many changes");
		}
		user.username = name;
		user.usernameChanges++;
	}

	/** The top slots; a player below them gets a separator row and the rows around them. */
	private JSONObject ranks(User self) {
		List<User> board = new ArrayList<>();
		for (User user : users.values()) if (user.score != null) board.add(user);
		board.sort((a, b) -> Long.compare(b.score, a.score));
		JSONArray rows = new JSONArray();
		int own = board.indexOf(self);
		int top = own >= Constants.NUM_LEADERBOARD_SLOTS ? Constants.NUM_LEADERBOARD_SLOTS - 4 : Constants.NUM_LEADERBOARD_SLOTS;
		for (int i = 0; i < Math.min(top, board.size()); i++) rows.put(row(board, i, self));
		if (top < Constants.NUM_LEADERBOARD_SLOTS) {
			rows.put(new JSONObject().put("rank", Constants.RANK_SEPARATOR).put("score", 0).put("username", "").put("isPlayerSelf", false));
			for (int i = own - 1; i <= Math.min(own + 1, board.size() - 1); i++) rows.put(row(board, i, self));
		}
		return new JSONObject().put("rankList", rows);
	}

	private static JSONObject row(List<User> board, int index, User self) {
		User user = board.get(index);
		return new JSONObject().put("rank", index + 1).put("score", user.score).put("username", user.username)
				.put("isPlayerSelf", user == self);
	}

	private Object sendCloudMessage(Map<String, String> p) throws ApiError {
		String list = p.get("userKeyList");
		if (list == null || p.get("message") == null) throw new ApiError(SocialAPIErrorCode.KEY_QUERY_PARAMETER_MISSING, "Missing parameter");
		for (String userKey : list.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
			User user = users.get(userKey);
			if (user == null || user.cloudMessagingId == null) {
				throw new ApiError(SocialAPIErrorCode.FAILED_TO_SEND_CLOUD_MESSAGE, "No cloud messaging id for " + userKey);
			}
			user.messages.add(p.get("type") + ":" + p.get("title") + ":" + p.get("message"));
		}
		return null;
	}

	// ---------------------------------------------------------------- credit server

	private Object credit(String path, Map<String, String> p) throws ApiError {
		switch (path) {
			case "api/billing/consume/googlePlay": {
				String[] tuple = tuple(p.get("gameUserCurrencyKeyTuple"));
				PackType pack = new AndroidCurrencyPackManager().findByProductId(String.valueOf(p.get("productId")));
				if (pack == null) throw new ApiError(CreditAPIErrorCode.GOOGLE_PLAY_BILLING_INFO_UNAVAILABLE, "Unknown product");
				if (consumedTokens.add(p.get("purchaseToken"))) {
					setBalance(tuple[1], tuple[2], balance(tuple[1], tuple[2]) + pack.credits);
				}
				return null;
			}
			case "api/billing/consume/chartboost": {
				String[] tuple = tuple(p.get("gameUserCurrencyKeyTuple"));
				setBalance(tuple[1], tuple[2], balance(tuple[1], tuple[2]) + Long.parseLong(p.get("amount")));
				return null;
			}
			case "api/credit/query": {
				String userKey = p.get("userKey");
				if (!users.containsKey(userKey)) throw new ApiError(CreditAPIErrorCode.CREDIT_BALANCE_NOT_FOUND, "Credit balance not found");
				return new JSONObject().put("creditBalance", balance(userKey, currency(p.get("currencyKey"))));
			}
			case "api/credit/synchronizeBatch": return synchronizeBatch(currency(p.get("currencyKey")), new JSONArray(p.get("userCreditDeltaBatch")));
			default: return NOT_FOUND;
		}
	}

	/** gameKey.userKey.currencyKey, with the currency key turned into its currency type. */
	private String[] tuple(String text) throws ApiError {
		String[] parts = text == null ? new String[0] : CreditUtils.splitGameUserCurrencyKeyTuple(text);
		if (parts.length != 3 || !users.containsKey(parts[1]) || !A.skinConfig.getCreditServerGameKey().equals(parts[0])) {
			throw new ApiError(CreditAPIErrorCode.INVALID_GAME_USER_CURRENCY_KEY_TUPLE, "Invalid gameUserCurrencyKeyTuple");
		}
		parts[2] = currency(parts[2]);
		return parts;
	}

	private static String currency(String currencyKey) throws ApiError {
		if (A.skinConfig.getGameCurrencyKey().equals(currencyKey)) return GAME_CURRENCY;
		if (A.skinConfig.getPremiumCurrencyKey().equals(currencyKey)) return PREMIUM_CURRENCY;
		throw new ApiError(CreditAPIErrorCode.INVALID_CURRENCY_KEY, "Invalid currency key");
	}

	private JSONObject synchronizeBatch(String currencyType, JSONArray deltas) {
		JSONArray batch = new JSONArray();
		for (int i = 0; i < deltas.length(); i++) {
			JSONObject delta = deltas.getJSONObject(i);
			String userKey = delta.optString("userKey", null);
			long balance = balance(userKey, currencyType) + delta.optLong("earnedCreditDelta") - delta.optLong("spentCreditDelta");
			boolean valid = users.containsKey(userKey) && balance >= 0;
			if (valid) setBalance(userKey, currencyType, balance);
			batch.put(new JSONObject().put("userKey", userKey).put("creditBalance", balance(userKey, currencyType)).put("isValid", valid));
		}
		return new JSONObject().put("userCreditBalanceBatch", batch);
	}

	// ---------------------------------------------------------------- event log and tracking

	private Object eventLog(String path, Map<String, String> p) {
		if (!path.equals("event/log")) return NOT_FOUND;
		JSONObject event = new JSONObject(p);
		event.put("event_parameters", new JSONObject(p.getOrDefault("event_parameters", "{}")));
		events.add(event);
		return null;
	}

	private Object tracking(String path, Map<String, String> p) {
		if (!path.equals("api/track/android")) return NOT_FOUND;
		installs.add(p);
		return null;
	}

	public List<String> eventTags() {
		List<String> tags = new ArrayList<>();
		for (JSONObject event : events) tags.add(event.optString("event_tag"));
		return tags;
	}
}
