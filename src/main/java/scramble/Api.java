package scramble;

import scramble.social.api.SocialAPI;

/**
 * Access points for interfacing with the Scramble backend services.
 */
public class Api {
	/**
	 * Social API endpoint.<br>
	 * <br>
	 * This class allows you to:<br>
	 * <br>
	 * - Interact with social networking service such as Facebook.<br>
	 * - Interact with the scramble messaging service. Send and receive
	 * in-game messages.<br>
	 * - Send or fetch push notifications for in-game scores.
	 */
	public static SocialAPI social;
}
