/*
 * Mutable holder for one readiness check: whether a video ad is ready and its reward amount.
 */
package scramble.ads.video;

public class VideoAdCheckResult {
	public boolean isReady = false;
	public int rewardAmount = 0;
}
