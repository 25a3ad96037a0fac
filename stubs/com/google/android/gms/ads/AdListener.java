// Stand-in: Google Mobile Ads (com.google.android.gms.ads.*) is an ad service and is not rebuilt
// here. Only the members the ad layer calls exist; every load fails through AdListener.onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdSwipeGestureClicked() {
    }
}
