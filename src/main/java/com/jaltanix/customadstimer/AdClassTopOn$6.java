/*
 * Removes a native ad view from its parent when its close button is tapped.
 */
package com.jaltanix.customadstimer;

import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

class AdClassTopOn$6
		extends ATNativeDislikeListener {
	@Override
	public void onAdCloseButtonClick(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
		// Without the null check, a view already detached would cause a NullPointerException.
		if (aTNativeAdView.getParent() != null)
			((ViewGroup) aTNativeAdView.getParent()).removeView(aTNativeAdView);
	}
}
