package scramble;

import com.badlogic.gdx.Screen;

import scramble.api.currency.PackType;
import scramble.exception.DeviceException;
import scramble.social.constants.SocialEnums;

/**
 * Interface for in-game events.
 */
public interface AppEvents {
	/**
	 * Used by onCheckSocialNetworkAssociation. onSuccess reports the site, whether it is
	 * connected, and a display name for the connected account. onFailure receives the error
	 * instead.
	 */
	public static interface SocialNetworkCheckCallback {
		public void onSuccess(SocialEnums.SocialNetworkSite socialNetwork, boolean isConnected, String displayNameForConnectedAsset);

		public void onFailure(Exception e);
	}
	
	/**
	 * Used by onConnectToSocialNetwork. onSuccess receives userId and onFailure receives the
	 * exception.
	 */
	public static interface SocialNetworkConnectCallback {
		public void onSuccess(final String userId);

		public void onFailure(final Exception exception);
	}
	
	/**
	 * Used by onDisconnectFromSocialNetwork. onSuccess carries no data.
	 */
	public static interface SocialNetworkDisconnectCallback {
		public void onSuccess();
		
		public void onFailure(final Exception exception);
	}
	
	/**
	 * Platform implementations return the package that identifies the app.
	 */
	public String getAppPackage();
	
	/**
	 * Fired when the game encounters an error related to the client platform
	 * such as Android. For example, the game might be misconfigured.
	 */
	public void onDeviceError(DeviceException e);

	/**
	 * Marks that the first-time loading is over, after the logo splash
	 * and before the first icon.
	 */
	public void setNotFirstTimeLoading();

	/**
	 * Fired when the game encounters an error that it is unable to recover
	 * from and needs to terminate.
	 */
	public void onUnhandledError(Throwable t);
	
	/**
	 * General navigation event. Fired every time the user navigates to
	 * different screen in the game.
	 * 
	 * @param to The screen to where the navigation is progressing.
	 * @param from The screen from where the navigation is originating from.
	 */
	public void onNavigate(Screen from, Screen to);
	
	/**
	 * Shows the app's help/support documentation.
	 */
	public void onOpenHelp();
	
	/**
	 * Opens the app's website in external web browser.
	 */
	public void onOpenSite();
	
	/**
	 * Opens up app's external forums in web browser.
	 */
	public void onOpenForums();
	
	/**
	 * Opens the store for the given pack.
	 */
	public void onOpenPackStore(PackType packType);

	/**
	 * The platform specific way of telling whether a network is available.
	 * Implement this method in the different platforms (android, html, etc.)
	 * 
	 * @return Boolean value telling whether or not internet connection is available.
	 */
	public boolean isNetworkAvailable();
	
	/**
	 * Shows the user a dialog reminding them to rate the game.
	 */
	public void onShowRatingReminder();
	
	/**
	 * Hides the ads currently shown.
	 */
	public void onHideAds();
	
	/**
	 * Shows or hides the ad named by ad, according to visibility.
	 */
	public void displayAd(String ad, boolean visibility);

	/**
	 * Turns ads on or off as a whole.
	 */
	public void enableAd(boolean visibility);

	/**
	 * Returns the language the in-game words/letters should correspond to.
	 */
	public String getLanguageCode();
	
	/**
	 * Returns the unique device identifier.
	 */
	public String getDeviceKey();
	
	/**
	 * Returns the mobile platform the game instance is running on.
	 */
	public SocialEnums.OSPlatform getOperatingSystemPlatform();

	/**
	 * Returns an integer of sort that has to count at least up to 0... n seconds
	 */
	public long getTime();
	
	/**
	 * Called to remind the user of a successful purchase.
	 */
	public void onReceivingPurchaseSuccessReminder();

	/**
	 * 
	 * @param packType CurrencyPacks such as the FreeCoins pack.
	 * @return The price of the pack.
	 */
	public String onRequestPackPrice(PackType packType);
	
	/**
	 * Fires the {@link SocialNetworkCheckCallback} when the game and the user
	 * is connected to the {@link SocialEnums.SocialNetworkSite}.
	 */
	public void onCheckSocialNetworkAssociation(SocialEnums.SocialNetworkSite socialNetworkSite, String userInternalId, SocialNetworkCheckCallback socialNetworkCheckCallback);

	/**
	 * Attempts to associate the game with the {@link SocialEnums.SocialNetworkSite} and at 
	 * the same time associating that {@link SocialEnums.SocialNetworkSite} with the user's
	 * game unique id.
	 * 
	 * <br>
	 * 
	 * <code>
	 * {@link Api#social}.connectSocialNetworkToApp(C.sessionManager.getUserInternalId(),
                        network, accessToken, new SocialNetworkConnectCallback() {
	 * </code>
	 * 
	 * 
	 * @param socialNetworkSite a user's social network: Facebook.com, .etc
	 * @param serializedCredentials The user's private token containing name, id...
	 * @param socialNetworkConnectCallback Connection callback between the user's game and her/his social-networking-site account. 
	 */
	public void onConnectToSocialNetwork(SocialEnums.SocialNetworkSite socialNetworkSite, String serializedCredentials,
		SocialNetworkConnectCallback socialNetworkConnectCallback);

	/**
	 * Attempts to disassociate the game with the {@link SocialEnums.SocialNetworkSite} and at
	 * the same time disassociating that {@link SocialEnums.SocialNetworkSite} with the user's
	 * game unique id. The game must current be associated with the said {@link SocialEnums.SocialNetworkSite}.
	 * 
	 * @param userInternalId The user's existing internal id. TODO: Maybe just calculate on the spot.
	 * @param socialNetworkSite a user's social network: Facebook.com, .etc
	 * @param socialNetworkDisconnectCallback A callback to register the disconnection status.
	 */
	public void onDisconnectFromSocialNetwork(String userInternalId, SocialEnums.SocialNetworkSite socialNetworkSite, 
		SocialNetworkDisconnectCallback socialNetworkDisconnectCallback);

	/**
	 * Obtain the user or device's id that identifies and routes messages to
	 * their own cloud messaging queue
	 * 
	 * Currently, uses the google cloud messaging service
	 */
	public void initializeCloudMessaging(String applicationId);

	/**
	 * Starts the platform's in-game messenger.
	 */
	public void startMessenger();

	/**
	 * Invites friends from the connected social network.
	 */
	public void inviteSocialNetworkFriends();

	/**
	 * Asks the platform to update the client.
	 */
	public void updateClient();
}
