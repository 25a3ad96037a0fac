/*
 * Handles a native ad result for a list position. On load it notifies the caller and hides view.
 * On failure it may try a custom native ad in the same container at the same position. Otherwise
 * it reports through AdManager.onNativeAdFailed, with a reason naming the flag that blocked the
 * custom ad.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

class AdManager$11 implements AppDataUtils.NativeAdCallback {

    public int position;
    public View view;
    public Activity activity;
    public AppDataUtils.NativeAdCallback nativeCallback;
    public ViewGroup container;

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

        // The custom attempt needs both flags to be true. This outer flag is checked first, so
        // when both are false the reason names ShowCustomAdsOnBackFill.
        if (AdManager.isShowCustomAdsOnBackFill()) {

            if (AdManager.isShowCustomNativeAd()) {

                // On load, the inner callback repeats the outer onAdLoaded steps, so the caller
                // cannot tell a custom ad from the first ad.
                AdClassCustom.showCustomNativeAd(activity, position, container, new AdClassCustom.CustomAdCallback() {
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
                        // The reason is empty here because both flags allowed the custom ad and it
                        // failed to load.
                        AdManager.onNativeAdFailed(nativeCallback, view, "CustomNativeAd(Recyclerview)", "");
                    }
                });

            } else {
                AdManager.onNativeAdFailed(nativeCallback, view, "CustomNativeAd(Recyclerview)",
                        "NativeAd(Custom) not show. ShowCustomNativeAd flag is false");
            }

        } else {
            AdManager.onNativeAdFailed(nativeCallback, view, "CustomNativeAd(Recyclerview)",
                    "NativeAd(Custom) not show. ShowCustomAdsOnBackFill flag is false");
        }
    }
}
