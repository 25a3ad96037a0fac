/*
 * Callback for a custom native ad: on load it notifies the caller and hides view; on failure it
 * calls AdManager.onNativeAndBannerAdFailed, with null for the banner callback and the second
 * view.
 */
package com.jaltanix.customadstimer;

import android.view.View;

class AdManager$16 implements AdClassCustom.CustomAdCallback {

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
        AdManager.onNativeAndBannerAdFailed(nativeCallback, null, view, null, "");
    }
}
