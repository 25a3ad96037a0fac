/*
 * Listens for reward video events from the AnyThink SDK and reports load, failure and reward
 * results to an optional RewardAdCallback. It shares static state with AdClassTopOn:
 * placeholderAdId decides which of the three ids to fall back to when a load fails, and
 * rewardPlaying and rewardGranted track whether a video is on screen and whether it earned a
 * reward. The public fields must be set before the SDK calls back, because each handler reads them
 * directly.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.jaltanix.customadstimer.utils.LogUtils;

class AdClassTopOn$13
		implements ATRewardVideoExListener {
	/**
	 * The three ids are passed unchanged to AdClassTopOn.loadRewardVideo on each fallback retry,
	 * while adId only appears in log messages.
	 */
	public String firstAdId;
	public String secondAdId;
	public String thirdAdId;
	public String adId;
	public AppDataUtils.RewardAdCallback rewardCallback;
	public Activity activity;

	@Override
	public void onRewardedVideoAdLoaded() {
		LogUtils.log("CustomRewardAd", "RewardAd is loaded. Ad id - " + adId + " Ad number - " + AdClassTopOn.placeholderAdId.name());
		AdClassTopOn.logEvent(activity, "reward_load");
		if (rewardCallback != null) rewardCallback.onAdLoaded();
		// Resetting to FIRST means the next load sequence starts again from the first id.
		AdClassTopOn.placeholderAdId = AdClassTopOn.AD_ID.FIRST;
	}

	@Override
	public void onRewardedVideoAdFailed(AdError adError) {
		LogUtils.log("CustomRewardAd", "RewardAd is failed to load. Error - " + adError + " Ad id - " + adId + " Ad number - " + AdClassTopOn.placeholderAdId.name());
		AdClassTopOn.logEvent(activity, "reward_fail");
		// Fall back to the next ad id; after the third one fails, report failure
		switch (AdClassTopOn.placeholderAdId) {
			// Example: a failure at FIRST moves to SECOND and loads again, and a failure there
			// moves to THIRD. A third failure resets to FIRST and calls onAdFailed once, so the
			// callback never sees the first two failures.
			case FIRST:
				AdClassTopOn.placeholderAdId = AdClassTopOn.AD_ID.SECOND;
				AdClassTopOn.loadRewardVideo(activity, firstAdId, secondAdId, thirdAdId, rewardCallback);
				break;
			case SECOND:
				AdClassTopOn.placeholderAdId = AdClassTopOn.AD_ID.THIRD;
				AdClassTopOn.loadRewardVideo(activity, firstAdId, secondAdId, thirdAdId, rewardCallback);
				break;
			case THIRD:
				AdClassTopOn.placeholderAdId = AdClassTopOn.AD_ID.FIRST;
				if (rewardCallback != null) rewardCallback.onAdFailed();
				break;
		}
	}

	@Override
	public void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
		// rewardPlaying stays true until onRewardedVideoAdClosed clears it.
		AdClassTopOn.rewardPlaying = true;
		LogUtils.log("CustomRewardAd", "RewardAd is show. Ad id - " + adId + " Ad number - " + AdClassTopOn.placeholderAdId.name());
	}

	@Override
	public void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {

	}

	@Override
	public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {

	}

	@Override
	public void onRewardedVideoAdPlayClicked(ATAdInfo aTAdInfo) {
		AdClassTopOn.logAdClick(activity);
		AdClassTopOn.logEvent(activity, "reward_click");
	}

	@Override
	public void onReward(ATAdInfo aTAdInfo) {
		// The reward is only recorded here. The callback learns the outcome when the video closes,
		// so it gets one result per close.
		AdClassTopOn.rewardGranted = true;
	}

	@Override
	public void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {
		AdClassTopOn.logAdImpression(activity, aTAdInfo);
		AdClassTopOn.logEvent(activity, "reward_close");
		AdClassTopOn.rewardPlaying = false;
		// The flag is cleared even when rewardCallback is null, so a later video does not inherit
		// a reward it did not earn.
		if (AdClassTopOn.rewardGranted) {
			if (rewardCallback != null)
				rewardCallback.onRewardResult(true);

			AdClassTopOn.rewardGranted = false;
		} else
			if (rewardCallback != null)
				rewardCallback.onRewardResult(false);
	}

	@Override
	public void onAgainReward(ATAdInfo aTAdInfo) {

	}

	@Override
	public void onRewardFailed(ATAdInfo aTAdInfo) {

	}

	@Override
	public void onRewardedVideoAdAgainPlayStart(ATAdInfo aTAdInfo) {

	}

	@Override
	public void onRewardedVideoAdAgainPlayEnd(ATAdInfo aTAdInfo) {

	}

	@Override
	public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo aTAdInfo) {

	}

	@Override
	public void onRewardedVideoAdAgainPlayClicked(ATAdInfo aTAdInfo) {

	}

	@Override
	public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {

	}

	@Override
	public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

	}
}
