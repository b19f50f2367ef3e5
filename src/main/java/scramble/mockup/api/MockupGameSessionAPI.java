/*
 * Answers user-info requests from the in-memory mock database by resolving a session key to a user
 * account, then the account to a clan membership and clan. A missing session and a session whose
 * user key finds no account both end in the same user-does-not-exist error. Otherwise the response
 * body is filled from the account fields plus the clan id.
 */
package scramble.mockup.api;

import scramble.api.response.APIError;
import scramble.api.response.APIResponse;
import scramble.mockup.db.MockupDB;
import scramble.mockup.db.model.MockupClanMember;
import scramble.mockup.db.model.MockupGameSession;
import scramble.mockup.db.model.MockupUserAccount;
import scramble.social.api.GameSessionAPI;
import scramble.social.api.response.body.ClanInfo;
import scramble.social.api.response.body.GetUserInfoResponseBody;
import scramble.social.constants.SocialAPIErrorCode;

public class MockupGameSessionAPI implements GameSessionAPI {

	@Override
	public APIResponse<GetUserInfoResponseBody> getUserInfo(String sessionKey) {
		MockupGameSession gameSession = MockupDB.gameSessionDao.find(sessionKey);
		// Short-circuits to null so a missing session falls into the same error branch as a
		// missing user.
		MockupUserAccount user = gameSession == null ? null : MockupDB.userDao.find(gameSession.getUserKey());
		APIResponse<GetUserInfoResponseBody> response;
		if (user == null) {
			response = new APIError<GetUserInfoResponseBody>(SocialAPIErrorCode.USER_DOES_NOT_EXIST, "User not found for session " + sessionKey);
		} else {
			// Clan lookup is optional: the clan id falls back to 0 when the user has no membership
			// row or the membership's clan key finds no clan.
			MockupClanMember clanMember = MockupDB.clanMemberDao.findByUserKey(user.getUserKey());
			ClanInfo clanInfo = null;
			if (clanMember != null) {
				clanInfo = MockupDB.clanDao.find(clanMember.getClanKey());
			}
			
			GetUserInfoResponseBody responseBody = new GetUserInfoResponseBody();
			responseBody.setUserKey(user.getUserKey());
			responseBody.setPublicUserKey(user.getPublicUserKey());
			responseBody.setUsername(user.getUsername());
			responseBody.setRole(user.getRole());
			responseBody.setClanId(clanInfo == null ? 0 : clanInfo.getId());
			responseBody.setSnsSite(user.getSnsSite());
			
			response = new MockupAPIResponse<GetUserInfoResponseBody>(responseBody);
		}
		return response;
	}
	
}
