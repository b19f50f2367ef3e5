/*
 * Desktop video ad player whose calls all succeed without showing anything: it reports an ad as
 * ready with a reward of 1, play and updateCustomId return true, and the lifecycle hooks do
 * nothing.
 */
package scramble.ads.video;

import scramble.credit.constants.CreditEnums;

public class VideoAdPlayerDesktop implements VideoAdPlayerInterface {
	
	private static VideoAdPlayerDesktop instance = null;
	
	/**
	 * Lazily creates the one instance on first call; since the constructor is private, this is the
	 * only way to obtain it.
	 */
	public static VideoAdPlayerDesktop get(){
		if(instance == null){
			instance = new VideoAdPlayerDesktop();
		}
		return instance;
	}

	public VideoAdCheckResult isReady() {
		
		VideoAdCheckResult result = new VideoAdCheckResult();
		result.isReady = true;
		result.rewardAmount = 1;
		
		return result;
	}

	public boolean play() {
		return true;
	}

	public void onPause() {
	}

	public void onResume() {
	}
	
	private VideoAdPlayerDesktop(){
	}

	public boolean updateCustomId(CreditEnums.CurrencyType rewardCurrencyType) {
		return true;
	}

}
