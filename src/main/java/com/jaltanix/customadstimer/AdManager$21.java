/*
 * Handles the result of showing a preloaded native ad. When it shows, the caller's onAdShow runs
 * and view is hidden. When it fails, a custom native ad is tried if both backfill flags allow it.
 * Every path through onAdShow and onAdFailed, including both outcomes of the custom attempt, ends
 * with AdManager.preloadNativeAd, so the next preload is always requested.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

class AdManager$21 implements AppDataUtils.NativeAdCallbackPreLoaded {

    public View view;
    public int position;
    public Activity activity;
    public AppDataUtils.NativeAdCallbackPreLoaded preLoadedCallback;
    public ViewGroup container;

    @Override
        public void onAdShow() {

            if (preLoadedCallback != null) {
                preLoadedCallback.onAdShow();
            }

            if (view != null)
                view.setVisibility(View.GONE);

            // The preload starts only after the caller has been notified and view hidden.
            AdManager.preloadNativeAd(activity);
        }

        @Override
        public void onAdFailed() {
            // This outer flag is checked first, so when both flags are false the reason names
            // ShowCustomAdsOnBackFill.
            if (AdManager.isShowCustomAdsOnBackFill()) {

                if (AdManager.isShowCustomNativeAd()) {

                    // A custom ad that loads is reported as onAdShow, the same event as the
                    // preloaded ad showing.
                    AdClassCustom.showCustomNativeAd(activity, position, container, new AdClassCustom.CustomAdCallback() {
                        @Override
                        public void onAdLoaded() {
                            if (preLoadedCallback != null) {
                                preLoadedCallback.onAdShow();
                            }
                            if (view != null)
                                view.setVisibility(View.GONE);
                            AdManager.preloadNativeAd(activity);
                        }

                        @Override
                        public void onAdFailed() {
                            // The failure is reported before the next preload starts, the same
                            // order as on the two flag branches below.
                            AdManager.onPreloadedNativeAdFailed(preLoadedCallback, view, "");
                            AdManager.preloadNativeAd(activity);
                        }
                    });

                } else {
                    AdManager.onPreloadedNativeAdFailed(preLoadedCallback, view, "NativeAd(Custom) not show. ShowCustomNativeAd flag is false");
                    AdManager.preloadNativeAd(activity);
                }

            } else {
                AdManager.onPreloadedNativeAdFailed(preLoadedCallback, view, "NativeAd(Custom) not show. ShowCustomAdsOnBackFill flag is false");
                AdManager.preloadNativeAd(activity);
            }
        }
    }
