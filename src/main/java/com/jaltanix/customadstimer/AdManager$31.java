/*
 * Handles a banner ad result. On load it notifies the caller and hides view. On failure it tries a
 * custom banner of the same size in the same container, but only when both backfill flags are
 * true. Otherwise it reports through AdManager.onBannerAdFailed, with a reason naming the flag
 * that was false.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

class AdManager$31 implements AppDataUtils.BannerAdCallback {

        public final View view;
        public final Activity activity;
        public final AppDataUtils.BannerAdCallback bannerCallback;
        public final ViewGroup container;
        public final AppDataUtils.CustomBannerAdSize bannerSize;

        /**
         * All five fields are final and set once here; a null bannerCallback or view is skipped
         * when loading succeeds.
         */
        public AdManager$31(AppDataUtils.BannerAdCallback bannerCallback, View view, Activity activity, ViewGroup container, AppDataUtils.CustomBannerAdSize bannerSize) {
            this.view = view;
            this.activity = activity;
            this.bannerCallback = bannerCallback;
            this.container = container;
            this.bannerSize = bannerSize;
        }

        @Override
        public void onAdLoaded() {

            if (bannerCallback != null) {
                bannerCallback.onAdLoaded();
            }

            if (view != null)
                view.setVisibility(View.GONE);
        }

        @Override
        public void onAdFailed() {
            // This outer flag is checked first, so when both flags are false the reason names
            // ShowCustomAdsOnBackFill.
            if (AdManager.isShowCustomAdsOnBackFill()) {

                if (AdManager.isShowCustomBannerAd()) {

                    // The custom callback gets this object so that it can read bannerCallback and
                    // view at the time it fires.
                    AdClassCustom.showCustomBannerAd(activity, container, bannerSize, new AdManager$31$1(this));

                } else {
                    AdManager.onBannerAdFailed(bannerCallback, view, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                }

            } else {
                AdManager.onBannerAdFailed(bannerCallback, view, "BannerAd(Custom) not show. ShowCustomAdsOnBackFill flag is false");
            }
        }
    }
