/*
 * Drives the desktop game headless through GameDriver and checks what a player would see: start-up
 * to the main menu, choosing packs and levels, tracing words, hints, the coin store, finishing
 * levels, kept progress and how the program ends on errors. clean deletes the preferences before
 * each test, and start then resets the mockup coin balance and builds new managers, so every run
 * begins from first-start progress. The tests read and change game state through the static fields
 * on C, and any read of the running game goes through driver.gl so it runs on the application's
 * thread. The events object is the launcher's own callbacks, with two of them recorded first and
 * then passed on.
 */
package com.garvatix.scramble.desktop;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import scramble.Api;
import scramble.C;
import scramble.assets.Assets;
import scramble.credit.constants.CreditEnums.CurrencyType;
import scramble.exception.DeviceException;
import scramble.g2d.GameDriver;
import scramble.g2d.UIImage;
import scramble.mockup.db.MockupDB;
import scramble.game.GameContext;
import scramble.game.LoadSaveManager;
import scramble.game.level.LevelManager;
import scramble.game.puzzle.view.PuzzleSlot;
import scramble.game.puzzle.view.SolutionSlot;
import scramble.screen.CreditStoreScreen;
import scramble.screen.GameScreen;
import scramble.screen.HelpScreen;
import scramble.screen.LevelChooserScreen;
import scramble.screen.LevelCompletionScreen;
import scramble.screen.LoadScreen;
import scramble.screen.MainScreen;
import scramble.screen.PackChooserScreen;
import scramble.social.client.ClientSocialAPI;

/**
 * The desktop program's jobs, played through the game as DesktopLauncher joins it.
 */
public class DesktopGameTest {

	/**
	 * Set by start or by a test that builds its own driver; it stays null if a test fails before
	 * either, which is why stop checks it.
	 */
	private GameDriver driver;
	/**
	 * Product ids in call order, filled by onOpenPackStore here or in the claim-button test's own
	 * listener; the coin store test reads index 0.
	 */
	private final List<String> openedPackStores = new ArrayList<>();
	/**
	 * Holds the last Throwable given to onUnhandledError; only the frame-failure test reads it.
	 */
	private final AtomicReference<Throwable> unhandled = new AtomicReference<>();

	/** The program's own AppEvents, watched where a test needs to see a call. */
	private final DesktopLauncher events = new DesktopLauncher() {
		// The id is added before super runs, so the call is recorded even if the launcher's own
		// handling throws.
		@Override
		public void onOpenPackStore(scramble.api.currency.PackType packType) {
			openedPackStores.add(packType.productId);
			super.onOpenPackStore(packType);
		}

		// Stored before the launcher's handling, which the frame-failure test expects to stop the
		// main loop, so the message can still be read afterwards.
		@Override
		public void onUnhandledError(Throwable t) {
			unhandled.set(t);
			super.onUnhandledError(t);
		}
	};

	/**
	 * Deletes the GameDriver.PREFS folder under the user's home, so saved progress and shown hints
	 * never leak from one test into the next.
	 */
	@Before
	public void clean() {
		GameDriver.clearPreferences();
	}

	@After
	public void stop() {
		if (driver != null) driver.stop();
	}

	/**
	 * Starts the program as a new process would: managers read the saved state afresh and the
	 * in-memory mockup server has its first balance.
	 */
	private void start(Runnable beforeStart) {
		// The mockup server's balance is set before the game starts, so every test that calls
		// start begins with 30 coins.
		MockupDB.creditDB.setCreditBalance(CurrencyType.GameCurrency, 30);
		// New managers are built here so they read the preferences just cleared by clean, or left
		// by the first half of the restart test.
		C.levelManager = new LevelManager();
		C.loadSaveManager = new LoadSaveManager();
		// GameDriver runs beforeStart after the game object exists but before the headless
		// application starts, so progress saved there is in place before the first frame.
		driver = new GameDriver(events, beforeStart);
	}

	private void start() {
		start(() -> {});
	}

	private void openLevel(String pack, int level) {
		driver.openLevel(pack, level);
	}

	/**
	 * Only letters not yet identified are kept; solved letters drop out, so counts such as 4
	 * before and 2 after a word measure progress.
	 */
	private List<PuzzleSlot> slots() {
		List<PuzzleSlot> open = new ArrayList<>();
		for (PuzzleSlot slot : driver.controls(PuzzleSlot.class)) if (!slot.data().isIdentified()) open.add(slot);
		return open;
	}

	/** Finds the word among the open letters as a player does: each letter beside the last. */
	private List<PuzzleSlot> path(String word) {
		List<PuzzleSlot> path = new ArrayList<>();
		// Each open slot is tried as the first letter; extend leaves path holding the whole trace
		// when it succeeds, and an AssertionError is thrown if no start works.
		for (PuzzleSlot start : slots()) if (extend(word, start, path)) return path;
		throw new AssertionError("Cannot trace " + word);
	}

	/**
	 * Depth-first search with backtracking. For "UP" with an empty path, the slot must show "U";
	 * then every open slot within one column and one row, diagonals included, is tried for "P".
	 */
	private boolean extend(String word, PuzzleSlot slot, List<PuzzleSlot> path) {
		// A slot already on the path is refused, so no letter is used twice, and the token must
		// equal exactly the one character at index path.size().
		if (path.contains(slot) || !slot.data().getToken().get().equals(word.substring(path.size(), path.size() + 1))) return false;
		path.add(slot);
		if (path.size() == word.length()) return true;
		// slots() is read afresh at each step, and each read is a round trip to the game thread.
		for (PuzzleSlot next : slots()) {
			if (Math.abs(next.data().getCol() - slot.data().getCol()) <= 1 && Math.abs(next.data().getRow() - slot.data().getRow()) <= 1
					&& extend(word, next, path)) return true;
		}
		// Undoes the step on a dead end so the caller's path stays a valid prefix for the next
		// candidate.
		path.remove(path.size() - 1);
		return false;
	}

	/**
	 * Each word is swiped, then 1.5 seconds pass so solved letters fly off and those above fall
	 * before the next path search reads positions.
	 */
	private void solve(String... words) {
		for (String word : words) {
			driver.swipe(path(word));
			GameDriver.sleep(1500);
		}
	}

	/**
	 * Reads the cached balance on the game thread; it changes only when the game or
	 * syncupCachedCreditBalance updates it.
	 */
	private long coins() {
		return driver.gl(() -> C.creditManager.getCachedCreditBalance(CurrencyType.GameCurrency));
	}

	/**
	 * Polls every 100 ms for up to 4 seconds for an image drawing the hand pointer, so a false
	 * result always costs the full 4 seconds.
	 */
	private boolean handShown() {
		long end = System.currentTimeMillis() + 4000;
		while (System.currentTimeMillis() < end) {
			for (UIImage image : driver.controls(UIImage.class)) if (image.drawable == Assets.hud.handPointer) return true;
			GameDriver.sleep(100);
		}
		return false;
	}

	@Test
	public void startsThroughSplashAndHandshakeToMainMenu() {
		start();
		driver.waitForScreen(MainScreen.class);
		assertTrue(driver.hasLabel("Play"));
		// A non-null user key shows the session handshake finished before the menu appeared.
		assertNotNull(C.sessionManager.getUserInfo().userKey);
	}

	@Test
	public void packChooserDimsLockedPacksAndOpensTheLevels() {
		start();
		driver.waitForScreen(MainScreen.class);
		driver.tap("Play");
		driver.waitForScreen(PackChooserScreen.class);
		float open = driver.opacity(driver.label("First Steps"));
		float locked = driver.opacity(driver.label("Tiny Twins"));
		// Opacity is compared rather than matched to exact values, so any dimming of the locked
		// pack passes.
		assertTrue("locked pack is dimmed", locked < open);
		driver.tap("Tiny Twins");
		// tap waits 300 ms after letting go, so this checks that tapping the locked pack has not
		// left the chooser by then.
		assertTrue(driver.screen() instanceof PackChooserScreen);
		driver.tap("First Steps");
		driver.waitForScreen(LevelChooserScreen.class);
		assertTrue(driver.hasLabel("Level 3"));
	}

	@Test
	public void levelChooserOpensTheTappedLevel() {
		start();
		openLevel("First Steps", 1);
		assertEquals(1, C.levelManager.getCurrentPackIndex());
		assertEquals(1, C.levelManager.getCurrentLevelIndex());
		assertEquals(4, slots().size());
	}

	@Test
	public void tracedWordsFlyToTheirSlotsLettersFallAndWrongWordsShake() {
		// Saving pack 1 level 2 unlocks that level before the game starts, so the level chooser
		// lets it be tapped.
		start(() -> C.loadSaveManager.saveProgress(1, 2));
		openLevel("First Steps", 2);
		// u is the U of "UP" and o is the O of "GO", found by tracing both words on the unsolved
		// board.
		PuzzleSlot u = path("UP").get(0), o = path("GO").get(1);
		int oRow = o.data().getRow();

		// U then O is swiped as a trace the test expects to be rejected.
		List<PuzzleSlot> wrong = new ArrayList<>();
		wrong.add(u);
		wrong.add(o);
		int[] before = driver.centre(u);
		driver.swipe(wrong);
		boolean moved = false;
		// Up to ten reads of u's centre, each a game-thread round trip, looking for any horizontal
		// shift while the shake plays.
		for (int i = 0; i < 10 && !moved; i++) moved = driver.centre(u)[0] != before[0];
		assertTrue("wrong word shakes", moved);
		assertEquals(4, slots().size());

		int[] board = driver.centre(u);
		solve("UP");
		assertEquals(2, slots().size());
		// centre counts y downward, so a larger y means the letter now sits lower on the screen.
		assertTrue("solved letters fly down to the solution slots", driver.centre(u)[1] > board[1]);
		// After "UP" is removed, the O's row index is expected to drop by exactly one.
		assertEquals("letters above fall", oRow - 1, o.data().getRow());
	}

	@Test
	public void tipsDialogOpensAfterRepeatedSingleTapsInPackOne() {
		start();
		openLevel("First Steps", 1);
		driver.tap(slots().get(0));
		assertFalse(driver.hasLabel(tipsText()));
		// The first tap alone must not bring the tips up; the second does, within 800 ms.
		driver.tap(slots().get(0));
		GameDriver.sleep(800);
		assertTrue(driver.hasLabel(tipsText()));
	}

	/**
	 * The expected text comes from the game's own translation key, so the check follows whatever
	 * text the game loads.
	 */
	private String tipsText() {
		return driver.gl(() -> scramble.i18n.Translate.translate("GameScreen.Tips.SwipeBuildWord"));
	}

	@Test
	public void tutorialHandShowsOnTheTwoTutorialLevels() {
		// Saving pack 3 level 1 unlocks "Three Up", the second level that should show the hand.
		start(() -> C.loadSaveManager.saveProgress(3, 1));
		openLevel("First Steps", 1);
		assertTrue(handShown());
		driver.tap(Assets.hud.leftArrow);
		driver.waitForScreen(LevelChooserScreen.class);
		driver.tap("Level 2");
		driver.waitForScreen(GameScreen.class);
		assertFalse(handShown());
		driver.tap(Assets.hud.leftArrow);
		driver.waitForScreen(LevelChooserScreen.class);
		// Back leaves the level chooser for the pack chooser, where openLevelFromPacks starts.
		driver.tap("Back");
		driver.openLevelFromPacks("Three Up", 1);
		assertTrue(handShown());
	}

	@Test
	public void hintSpendsCoinsAndShowsTheNextLetterOrOpensTheStore() {
		start();
		openLevel("First Steps", 1);
		long before = coins();
		driver.tap("Hint");
		driver.waitFor("hint letter", () -> {
			for (SolutionSlot slot : driver.controls(SolutionSlot.class)) if (slot.isHintShown()) return true;
			return false;
		});
		// The hint must cost exactly gameCreditAmountPerHint coins from the balance read before
		// it.
		assertEquals(before - C.veSettings.gameCreditAmountPerHint, coins());

		// Spends the whole cached balance on the server, then refreshes the cache, so the next
		// Hint sees zero coins and should open the store instead.
		Api.social.userAPI().spendCredit(CurrencyType.GameCurrency, (int) coins(), C.sessionManager.getCachedSessionKey());
		C.creditManager.syncupCachedCreditBalance(CurrencyType.GameCurrency);
		driver.tap("Hint");
		driver.waitForScreen(CreditStoreScreen.class);
	}

	@Test
	public void reloadRestoresTheLevelAndBackReturnsToTheLevels() {
		start(() -> C.loadSaveManager.saveProgress(1, 2));
		openLevel("First Steps", 2);
		solve("UP");
		assertEquals(2, slots().size());
		driver.tap(Assets.hud.reload);
		GameDriver.sleep(1500);
		// Reload brings back all four letters, including the two removed by "UP".
		assertEquals(4, slots().size());
		driver.tap(Assets.hud.leftArrow);
		driver.waitForScreen(LevelChooserScreen.class);
	}

	@Test
	public void levelCompletionScoresAndContinuesToTheNextLevelAndPack() {
		// Saving pack 1 level 3 unlocks the level that Continue leads to from level 2.
		start(() -> C.loadSaveManager.saveProgress(1, 3));
		openLevel("First Steps", 2);
		solve("GO", "UP");
		driver.waitForScreen(LevelCompletionScreen.class);
		// Gives the completion screen time to show its score label before the labels are read.
		GameDriver.sleep(2000);
		assertTrue(driver.controls(scramble.g2d.UILabel.class).stream().anyMatch(l -> l.getText().contains("Score: ")));
		driver.tap("Continue");
		driver.waitForScreen(GameScreen.class);
		assertEquals(3, C.levelManager.getCurrentLevelIndex());

		GameDriver.sleep(1500);
		// "IN" and "ON" finish level 3, the last of pack 1, so Continue moves on to pack 2 level 1
		// and unlocks pack 2.
		solve("IN", "ON");
		driver.waitForScreen(LevelCompletionScreen.class);
		driver.tap("Continue");
		driver.waitForScreen(GameScreen.class);
		assertEquals(2, C.levelManager.getCurrentPackIndex());
		assertEquals(1, C.levelManager.getCurrentLevelIndex());
		assertEquals(2, C.levelManager.getUnlockedPackIndex());
	}

	@Test
	public void claimButtonOffersFreeCoinsAndRatingReminderComesAtPackThreeLevelFour() {
		// This test builds its own driver and listener instead of calling start, so the mockup
		// balance is not reset here; clean has still cleared the preferences.
		AtomicReference<Boolean> reminded = new AtomicReference<>(false);
		driver = new GameDriver(new DesktopLauncher() {
			@Override
			public void onShowRatingReminder() {
				reminded.set(true);
			}

			// Unlike events, this listener records the id without calling the launcher's own
			// handling.
			@Override
			public void onOpenPackStore(scramble.api.currency.PackType packType) {
				openedPackStores.add(packType.productId);
			}
		}, () -> {
			// New managers are made here because start is not used, and progress is saved at pack
			// 3 level 4 so that level can be opened.
			C.levelManager = new LevelManager();
			C.loadSaveManager = new LoadSaveManager();
			C.loadSaveManager.saveProgress(3, 4);
		});
		openLevel("Three Up", 4);
		solve("OWL", "PIG", "COW");
		driver.waitForScreen(LevelCompletionScreen.class);
		assertTrue(reminded.get());
		GameDriver.sleep(1500);
		long before = coins();
		driver.tap("Free coins");
		// Either outcome passes: a pack store was opened, or the cached balance rose above its
		// value before the tap.
		driver.waitFor("free coins", () -> openedPackStores.size() > 0 || C.creditManager.getCachedCreditBalance(CurrencyType.GameCurrency) > before);
	}

	@Test
	public void coinStoreShowsBalanceAndPacksWithoutPrices() {
		start();
		openLevel("First Steps", 1);
		driver.tap(Assets.hud.iconAddGameCredits);
		driver.waitForScreen(CreditStoreScreen.class);
		assertTrue(driver.hasLabel("You have " + coins() + " coins"));
		assertTrue(driver.hasLabel("Free coins"));
		// Exactly five "Unavailable" labels are expected, matching a store whose packs get no
		// price on desktop.
		assertEquals(5, driver.controls(scramble.g2d.UILabel.class).stream().filter(l -> "Unavailable".equals(l.getText())).count());
		driver.tap("Free coins");
		assertEquals("coin.free.v0", openedPackStores.get(0));
	}

	@Test
	public void progressAndBoughtHintsAreKeptAfterARestart() {
		// The first run takes a hint on level 1, solves "WORD", continues to level 2 and takes
		// another hint before the driver stops.
		start();
		openLevel("First Steps", 1);
		driver.tap("Hint");
		GameDriver.sleep(1000);
		solve("WORD");
		driver.waitForScreen(LevelCompletionScreen.class);
		driver.tap("Continue");
		driver.waitForScreen(GameScreen.class);
		driver.tap("Hint");
		GameDriver.sleep(1000);
		driver.stop();

		// clean runs only before the test, so this second start reads the preferences the first
		// run wrote.
		start();
		openLevel("First Steps", 2);
		assertEquals(2, C.levelManager.getUnlockedLevelIndex());
		driver.waitFor("kept hint", () -> {
			for (SolutionSlot slot : driver.controls(SolutionSlot.class)) if (slot.isHintShown()) return true;
			return false;
		});
	}

	@Test
	public void failedHandshakeShowsTheRetryPrompt() {
		// Api.social is replaced with a new ClientSocialAPI before the game starts, and the test
		// expects the handshake to fail.
		start(() -> Api.social = new ClientSocialAPI());
		// The prompt is found by the input processor becoming a scene2d Stage instead of the
		// game's own controls.
		driver.waitFor("retry prompt", () -> Gdx.input.getInputProcessor() instanceof com.badlogic.gdx.scenes.scene2d.Stage);
		com.badlogic.gdx.scenes.scene2d.Stage stage = (com.badlogic.gdx.scenes.scene2d.Stage) driver.gl(Gdx.input::getInputProcessor);
		// Only the stage's top-level Label and TextButton texts are joined; the failure message
		// shows that joined text.
		String texts = driver.gl(() -> {
			StringBuilder all = new StringBuilder();
			for (com.badlogic.gdx.scenes.scene2d.Actor a : stage.getActors())
				if (a instanceof com.badlogic.gdx.scenes.scene2d.ui.Label) all.append(((com.badlogic.gdx.scenes.scene2d.ui.Label) a).getText());
				else if (a instanceof com.badlogic.gdx.scenes.scene2d.ui.TextButton) all.append(((com.badlogic.gdx.scenes.scene2d.ui.TextButton) a).getText());
			return all.toString();
		});
		assertTrue(texts, texts.contains("check your internet connection") && texts.contains("Retry"));
	}

	@Test
	public void helpAndLoadScreensOpenWhenPushed() {
		start();
		driver.waitForScreen(MainScreen.class);
		// Neither screen is reached by taps here, so each is pushed directly on the game thread.
		driver.gl(() -> {
			GameContext.pushScreen(new HelpScreen());
			return null;
		});
		driver.waitForScreen(HelpScreen.class);
		driver.gl(() -> {
			GameContext.pushScreen(new LoadScreen());
			return null;
		});
		driver.waitForScreen(LoadScreen.class);
		assertTrue(driver.hasLabel("Loading..."));
	}

	@Test
	public void desktopEventsOpenUrlsAndEndTheProgramOnErrors() {
		start();
		driver.waitForScreen(MainScreen.class);
		// The launcher is expected to give no price, here for the third game-currency pack.
		assertNull(events.onRequestPackPrice(C.currencyPackManager.getGameCurrencyPacks()[2]));
		driver.gl(() -> {
			events.onOpenHelp();
			events.updateClient();
			return null;
		});
		// Opening help and updating the client on the game thread must leave the main loop
		// running.
		assertTrue(driver.isAlive());
		// The device error is raised on the game thread, and the main loop is then polled every 50
		// ms for up to 10 seconds to see it end.
		driver.app.postRunnable(() -> events.onDeviceError(new DeviceException("Broken storage")));
		long end = System.currentTimeMillis() + 10000;
		while (driver.isAlive() && System.currentTimeMillis() < end) GameDriver.sleep(50);
		assertFalse(driver.isAlive());
	}

	@Test
	public void unhandledErrorInAFrameEndsTheProgram() {
		start();
		driver.waitForScreen(MainScreen.class);
		// Swaps in a MainScreen whose render always throws, so the next frame fails outside any
		// handling in the screen itself.
		driver.app.postRunnable(() -> ((com.badlogic.gdx.Game) driver.app.getApplicationListener()).setScreen(new MainScreen() {
			@Override
			public void render(float delta) {
				throw new IllegalStateException("frame failed");
			}
		}));
		long end = System.currentTimeMillis() + 10000;
		while (driver.isAlive() && System.currentTimeMillis() < end) GameDriver.sleep(50);
		assertFalse(driver.isAlive());
		// The same exception that ended the loop must have reached onUnhandledError.
		assertEquals("frame failed", unhandled.get().getMessage());
	}
}
