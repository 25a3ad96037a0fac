/*
 * Handles show and click events for a preloaded native ad: it logs them through AdClassTopOn and
 * forwards the impression to an optional callback.
 */
package com.jaltanix.customadstimer;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.jaltanix.customadstimer.utils.LogUtils;

class AdClassTopOn$5
		implements ATNativeEventListener {
	public Context context;
	public AppDataUtils.NativeAdCallbackPreLoaded preloadedCallback;

	@Override
	public void onAdImpressed(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
		AdClassTopOn.logAdImpression(context, aTAdInfo);
		AdClassTopOn.logEvent(context, "native_show");
		LogUtils.log("CustomNativeAd(Preloaded)", "NativeAd(Preload) is show.");
		// Once an impression has happened, this flag is set in AdClassTopOn's shared state so that
		// another preload can be made.
		AdClassTopOn.preloadNativeLoadable = true;
		if (preloadedCallback != null) preloadedCallback.onAdShow();
	}

	@Override
	public void onAdClicked(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
		AdClassTopOn.logAdClick(context);
		AdClassTopOn.logEvent(context, "native_click");
	}

	@Override
	public void onAdVideoStart(ATNativeAdView aTNativeAdView) {

	}

	@Override
	public void onAdVideoProgress(ATNativeAdView aTNativeAdView, int i) {

	}

	@Override
	public void onAdVideoEnd(ATNativeAdView aTNativeAdView) {

	}
}
