/*
 * Static facade that forwards every video ad call to the one player installed through
 * setVideoAdPlayer. That setter must run first, because each forwarding method calls the stored
 * player without a null check, and a later call replaces the player for all callers.
 */
package scramble.ads.video;

import scramble.credit.constants.CreditEnums;

public class VideoAdManager {
	
	private static VideoAdPlayerInterface videoAdPlayer = null;
	
	public static void setVideoAdPlayer(VideoAdPlayerInterface vPlayer){
		videoAdPlayer = vPlayer;
	}
	
	public static boolean updateCustomId(CreditEnums.CurrencyType rewardCurrencyType) { return videoAdPlayer.updateCustomId(rewardCurrencyType); };
	public static VideoAdCheckResult isReady() { return videoAdPlayer.isReady();};
	public static boolean play() { return videoAdPlayer.play();};
	public static void onResume() {videoAdPlayer.onResume();};
	public static void onPause() {videoAdPlayer.onPause();};
	
}
