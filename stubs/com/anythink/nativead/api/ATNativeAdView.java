// Stand-in: the TopOn (AnyThink) ad SDK (com.anythink.*) is not served by the registry here.
// Only the members the ad layer calls exist; every load reports no fill through the listener given.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
