/*
 * Callback for a custom native ad that replaces a preloaded one: on load it calls onAdShow and
 * hides view; on failure it reports through AdManager.onPreloadedNativeAdFailed with an empty
 * reason. Neither path starts a new preload.
 */
package com.jaltanix.customadstimer;

import android.view.View;

class AdManager$28 implements AdClassCustom.CustomAdCallback {

        public View view;
        public AppDataUtils.NativeAdCallbackPreLoaded preLoadedCallback;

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
            AdManager.onPreloadedNativeAdFailed(preLoadedCallback, view, "");
        }
    }
