/*
 * Callback for the custom banner tried after a banner fails. It reads the banner callback and view
 * from the enclosing AdManager$31. On load it notifies and hides view; on failure it reports
 * through AdManager.onBannerAdFailed with an empty reason.
 */
package com.jaltanix.customadstimer;

import android.view.View;

class AdManager$31$1 implements AdClassCustom.CustomAdCallback {

            /**
             * The fields read from this reference are final and set in the AdManager$31
             * constructor, so every call sees the same values.
             */
            public final AdManager$31 this$0;

            public AdManager$31$1(AdManager$31 outer) {
                this$0 = outer;
            }

            @Override
            public void onAdLoaded() {

                AppDataUtils.BannerAdCallback bannerCallback = this$0.bannerCallback;
                if (bannerCallback != null) {
                    bannerCallback.onAdLoaded();
                }

                View view = this$0.view;
                if (view != null)
                    view.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed() {
                AdManager.onBannerAdFailed(this$0.bannerCallback, this$0.view, "");
            }
        }
