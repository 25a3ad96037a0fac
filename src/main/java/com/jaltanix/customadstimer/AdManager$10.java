/*
 * Passes native ad results to the caller's callback: on load it notifies the caller and hides
 * view; on failure it goes straight to AdManager.onNativeAdFailed with no custom ad attempt.
 */
package com.jaltanix.customadstimer;

import android.view.View;

class AdManager$10 implements AppDataUtils.NativeAdCallback {

    public View view;
    public AppDataUtils.NativeAdCallback nativeCallback;

    @Override
    public void onAdLoaded() {

        if (nativeCallback != null) {
            nativeCallback.onAdLoaded();
        }

        if (view != null)
            view.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailed() {
        AdManager.onNativeAdFailed(nativeCallback, view, "CustomNativeAd", "");
    }
}
