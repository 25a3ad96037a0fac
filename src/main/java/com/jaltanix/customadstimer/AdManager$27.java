/*
 * Handles the result of showing a preloaded native ad, without starting another preload. When it
 * shows, the caller's onAdShow runs and view is hidden. When it fails, a custom native ad is tried
 * in the same container at the given position. This happens only if
 * AdManager.isShowCustomAdsOnBackFill and isShowCustomNativeAd are both true; otherwise
 * AdManager.onPreloadedNativeAdFailed gets a reason naming the flag that was false.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

class AdManager$27 implements AppDataUtils.NativeAdCallbackPreLoaded {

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
        }

        @Override
        public void onAdFailed() {
            // The outer flag is checked first, so when both are false the reason names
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
                        }

                        @Override
                        public void onAdFailed() {
                            // The reason is empty here because both flags allowed the custom ad
                            // and it failed to load.
                            AdManager.onPreloadedNativeAdFailed(preLoadedCallback, view, "");
                        }
                    });

                } else {
                    AdManager.onPreloadedNativeAdFailed(preLoadedCallback, view, "NativeAd(Custom) not show. ShowCustomNativeAd flag is false");
                }

            } else {
                AdManager.onPreloadedNativeAdFailed(preLoadedCallback, view, "NativeAd(Custom) not show. ShowCustomAdsOnBackFill flag is false");
            }
        }
    }
