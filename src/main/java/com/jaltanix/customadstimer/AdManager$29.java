/*
 * Handles a native ad result with a banner from AdManager.showBannerAfterCallAd as fallback. On
 * load it notifies the caller and hides view.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

class AdManager$29 implements AppDataUtils.NativeAdCallback {

    public View view;
    public Activity activity;
    public AppDataUtils.NativeAdCallback nativeCallback;
    public ViewGroup container;
    public View fallbackView;
    public String adUnitId;
    public AppDataUtils.CustomBannerAdSize bannerSize;
    public AppDataUtils.BannerAdCallback bannerCallback;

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

        AdManager.showBannerAfterCallAd(activity, container, fallbackView, adUnitId, bannerSize, bannerCallback);
    }
}
