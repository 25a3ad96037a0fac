/*
 * Handles a native ad result with a banner from AdManager.showGoogleBannerAd as fallback. On load
 * it notifies the caller and hides view.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

class AdManager$15 implements AppDataUtils.NativeAdCallback {

    public ViewGroup container;
    public Activity activity;
    public View view, fallbackView;
    public String adUnitId;
    public AppDataUtils.CustomBannerAdSize bannerSize;
    public AppDataUtils.BannerAdCallback bannerCallback;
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

        if (nativeCallback != null) {
            nativeCallback.onAdFailed();
        }

        if (view != null)
            view.setVisibility(View.GONE);

        if (fallbackView != null)
            fallbackView.setVisibility(View.VISIBLE);

        AdManager.showGoogleBannerAd(activity, container, fallbackView, adUnitId, bannerSize, bannerCallback);
    }
}
