/*
 * Contract a platform video ad player implements so VideoAdManager can forward to it: reward
 * currency update, readiness check, playback and lifecycle hooks.
 */
package scramble.ads.video;

import scramble.credit.constants.CreditEnums;

public interface VideoAdPlayerInterface {
	
	public boolean updateCustomId(CreditEnums.CurrencyType rewardCurrencyType);
	
	public VideoAdCheckResult isReady();
	public boolean play();
	public void onResume();
	public void onPause();

}
