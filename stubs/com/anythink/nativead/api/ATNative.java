// Stand-in: the TopOn (AnyThink) ad SDK (com.anythink.*) is not served by the registry here.
// Only the members the ad layer calls exist; every load reports no fill through the listener given.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    /**
     * Reports no fill at once.
     */
    public void makeAdRequest() {
        if (listener != null) listener.onNativeAdLoadFail(AdError.noFill());
    }

    public NativeAd getNativeAd() {
        return null;
    }
}
