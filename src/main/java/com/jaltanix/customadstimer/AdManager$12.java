/*
 * Callback for a custom native ad in a list: on load it notifies the caller and hides view; on
 * failure it reports through AdManager.onNativeAdFailed with an empty reason.
 */
package com.jaltanix.customadstimer;

import android.view.View;

class AdManager$12 implements AdClassCustom.CustomAdCallback {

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
        AdManager.onNativeAdFailed(nativeCallback, view, "CustomNativeAd(Recyclerview)", "");
    }
}
