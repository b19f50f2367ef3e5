package scramble;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

import scramble.analytics.client.AnalyticsManager;
import scramble.api.analytics.Criticality;
import scramble.api.currency.CurrencyPackManager;
import scramble.api.currency.GameCurrency;
import scramble.api.currency.PremiumCurrency;
import scramble.api.type.ClientType;
import scramble.audio.Audio;
import scramble.g2d.Resolution;
import scramble.game.GameContext;
import scramble.game.LoadSaveManager;
import scramble.game.economy.ClientCreditManager;
import scramble.game.economy.VirtualEconomySettings;
import scramble.game.hud.GameHud;
import scramble.game.hud.HudConfig;
import scramble.game.level.LevelManager;
import scramble.game.puzzle.PuzzleManager;
import scramble.screen.GameScreen;
import scramble.session.SessionManager;
import scramble.social.constants.SocialEnums;
import scramble.utils.FileWrapper;
import scramble.utils.Log;
import scramble.utils.PreferencesUtils;
import scramble.utils.crypt.FileCipher;
import scramble.utils.file.GdxFile;

/**
 * There are two types of game credits:<br>
 * <br>
 * 1. Game credits, which are not purchased directly by the user.
 * 2. Premium credits, that can be purchased using real money.
 */
public class C {
	/**
	 * All durations are in milliseconds, so DAY = 1000 * 60 * 60 * 24 = 86,400,000. They are long
	 * because further products exceed int: 30 * DAY = 2,592,000,000 is larger than
	 * Integer.MAX_VALUE.
	 */
	final static long SECOND = 1000;
	final static long MINUTE = SECOND * 60;
	final static long HOUR = MINUTE * 60;
	final static long DAY = HOUR * 24;
	
	/**
	 * This is the tag, which will be used for most of the 
	 * Log messages.
	 */
	public static String gameTag = "scramble";
	/**
	 * The current context. The one it replaced is held in oldContext until disposeOldGameContext
	 * runs.
	 */
	public static GameContext context;
	private static GameContext oldContext;
	
	public static HudConfig hudConfig = new HudConfig();
	
	///TODO: these variables should be declared private...
	
	public static FileHandle directory;
	
	// the scaling used for the current gfx set
	// ie. 1x, .75x, .5x
	public static Resolution resolution;

	public static GameScreen game; //top level game screen
	public static GameHud gameHud;
	public static Audio audio;

	public static final SessionManager sessionManager = new SessionManager();

	//TODO: Mocking should only be done during java unit tests
	public static boolean mockCreditApi = false;
	
	public static boolean debug = false;
	
	public static FileCipher fileCipher = new FileCipher();
	public static VirtualEconomySettings veSettings = new VirtualEconomySettings();
	public static ClientCreditManager creditManager = new ClientCreditManager();
	public static LoadSaveManager loadSaveManager = new LoadSaveManager();
	public static LevelManager levelManager = new LevelManager();
	public static PuzzleManager puzzleManager = new PuzzleManager();
	
	// Reference to platform specific implementations of the 
	// events fired by the application.
	public static AppEvents appEvents;
	
	//Default game settings
	public static Settings settings;
	
	public static byte getClientType(){
		// Throws NullPointerException if os.name is not set. Matching is by lowercase prefix.
		String os = System.getProperty("os.name").toLowerCase();
		
		byte clientType;
		if (os.startsWith("mac")){
			 clientType = ClientType.MAC;
		} else if (os.startsWith("win")){
			clientType = ClientType.WINDOWS;	
		} else if (os.startsWith("linux")){
			//distinguish android only
			String runtime = System.getProperty("java.runtime.name").toLowerCase();
			if(runtime.startsWith("android")){
				clientType = ClientType.ANDROID;
			} else {
				clientType = ClientType.LINUX;
			}
		} else {
			//TODO:replace by exception
			clientType = ClientType.UNKNOWN;
		}
		
		return clientType;
	}
	
	public static FileWrapper internal( String filename ){
		// directory must be set before this and the get*File helpers are used, or they throw
		// NullPointerException. Subfolders are joined with "/".
		return new GdxFile(directory.child(filename));		
	}
	
	public static FileHandle getLevelDefinitionFile( String filename ) {
		return directory.child("Levels/"+filename);
	}
	
	public static FileHandle getFontFile( String fontFilename ) {
		return directory.child("Fonts/"+fontFilename);
	}
	
	public static FileHandle getTextureFile( String textureFilename ) {
		return directory.child( "Textures/"+textureFilename );
	}
	
	/**
	 * The previous game context is kept until
	 * disposeOldGameContext() is called.
	 */
	public static void startNewGameContext(GameContext newContext){
		//Keep old context for later disposal
		if(C.context != null) {
			// Only one previous context is held. A second call before disposeOldGameContext
			// replaces it. A null current context leaves oldContext untouched.
			oldContext = C.context;
		}

		C.context = newContext;
		
		if(Log.verbose) Log.v("Starting a new game context..");

		// Logged for every new context, not only the first.
		AnalyticsManager.event("Game.OnStart", Criticality.CRITICAL);
	}
	
	public static void disposeOldGameContext(){
		if(oldContext != null){
			if(Log.verbose) Log.v("Disposing old context...");
			oldContext.dispose();
			// Cleared after disposal, so a second call does nothing until another context is
			// replaced.
			oldContext = null;
		}
	}
	
	public static long getGameCredits(){
		return gameCredits.getValue();
	}
	
	public static long getPremiumCredits(){
		return premiumCredits.getValue();
	}
	
	public static String getCurrentUsername(){
		return sessionManager.getUsername();
	}
	
	public static Preferences getPreferences(String name){
		return PreferencesUtils.getPreferences(name);
	}

	public static void updateUsername(String username) {
		sessionManager.setUsername(username);
	}
	
	public static SocialEnums.SocialNetworkSite getConnectedSocialNetwork(){
		// Maps both a missing user info and a missing site to None, so this never returns null.
		return C.sessionManager.getUserInfo() == null ? 
			SocialEnums.SocialNetworkSite.None :
			C.sessionManager.getUserInfo().socialNetworkSite == null ? 
			SocialEnums.SocialNetworkSite.None : 
			C.sessionManager.getUserInfo().socialNetworkSite;
	}
	
	/**
	 * Set during class initialisation, so getGameCredits and getPremiumCredits can use these even
	 * though they are declared later.
	 */
	public static final GameCurrency gameCredits = new GameCurrency();
	public static final PremiumCurrency premiumCredits = new PremiumCurrency();
	/**
	 * Stays null until a platform assigns its own manager.
	 */
	public static CurrencyPackManager currencyPackManager = null;
}
