/*
 * Reacts to interstitial close events and may put a custom interstitial in place of a failed ad.
 * Closing has two steps, telling the caller through AdManager.notifyInterstitialAdClosed and then
 * calling AdManager.showInterstitialAd for the activity. onAdShow2 does only the first step,
 * onAdClose only the second, and every failure path does both, in that order.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;

class AdManager$3 implements AppDataUtils.InterstitialAdCloseCallback {
    public AppDataUtils.InterstitialAdCallback interstitialCallback;
    public Activity activity;
    public boolean customEnabled;
    public int adSlot;

    /**
     * Shared close action: notifies the caller with an empty reason, then calls
     * showInterstitialAd.
     */
    public static void dismissInterstitial(AppDataUtils.InterstitialAdCallback interstitialCallback, Activity activity) {
        AdManager.notifyInterstitialAdClosed(interstitialCallback, "");
        AdManager.showInterstitialAd(activity);
    }


    @Override
    public void onAdFailed() {
        // This outer flag is checked first, so when both flags are false the reason names
        // ShowCustomAdsOnBackFill.
        if (AdManager.isShowCustomAdsOnBackFill()) {

            if (AdManager.isShowCustomInterstitialAd()) {

                // Capture the current values so the close action uses them
                AppDataUtils.InterstitialAdCallback callback = interstitialCallback;
                Activity currentActivity = activity;
                // customEnabled, adSlot and AppDataUtils.appOpenAdType go to the custom ad
                // unchanged, and the lambda runs dismissInterstitial with the captured locals.
                AdClassCustom.showCustomInterstitialAd(currentActivity, customEnabled, adSlot, AppDataUtils.appOpenAdType,
                        () -> dismissInterstitial(callback, currentActivity));

            } else {
                AdManager.notifyInterstitialAdClosed(interstitialCallback, "InterstitialAd(Custom) not show. ShowCustomInterstitialAd flag is false");
                AdManager.showInterstitialAd(activity);
            }

        } else {
            AdManager.notifyInterstitialAdClosed(interstitialCallback, "InterstitialAd(Custom) not show. ShowCustomAdsOnBackFill flag is false");
            AdManager.showInterstitialAd(activity);
        }
    }

    /**
     * Only notifies the caller; showInterstitialAd is left to onAdClose.
     */
    @Override
    public void onAdShow2() {
        AdManager.notifyInterstitialAdClosed(interstitialCallback, "");
    }

    @Override
    public void onAdClose() {
        AdManager.showInterstitialAd(activity);
    }
}
