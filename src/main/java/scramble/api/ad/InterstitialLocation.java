/*
 * String constants naming the places in the app where an interstitial ad can be requested. They
 * are grouped as special locations, home screen, game screen, main menu screens, and pack and turn
 * progress points.
 */
package scramble.api.ad;

public class InterstitialLocation {
	
	//special
	public static final String LOCATION_DEFAULT = "Default";
	/**
	 * Together with LOCATION_DEFAULT, this belongs to the special group rather than to any one
	 * screen.
	 */
	public static final String LOCATION_STARTUP = "Startup";
	
	//home screen
	public static final String LOCATION_HOME_SCREEN = "HomeScreen";
	
	//game screen
	public static final String LOCATION_GAME_SCREEN = "GameScreen";
	public static final String LOCATION_LEVEL_START = "LevelStart";
	public static final String LOCATION_LEVEL_COMPLETE = "LevelComplete";
	public static final String LOCATION_GAMEOVER = "GameOver";
	public static final String LOCATION_PAUSE = "Pause";
	public static final String LOCATION_QUIT = "Quit";
	
	
	//Main menu stuff	
	public static final String LOCATION_MAIN_MENU = "MainMenu";
	public static final String LOCATION_SETTINGS = "Settings";
	public static final String LOCATION_LEADERBOARD = "Leaderboard";
	public static final String LOCATION_ACHIEVEMENTS = "Achievements";
	public static final String LOCATION_QUESTS = "Quests";
	public static final String LOCATION_IAP_STORE = "IAPStore";
	public static final String LOCATION_ITEM_STORE = "GItemStore";
	
	/**
	 * Unlike the other values, the two pack values begin with a lower-case letter, so code
	 * comparing these strings must match that exact case.
	 */
	public static final String LOCATION_PACK_START = "packStart";
	public static final String LOCATION_TURN_COMPLETE = "TurnComplete";
	public static final String LOCATION_PACK_COMPLETE = "packComplete";
	
	
	
	

}
