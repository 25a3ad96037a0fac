// Stand-in: the TopOn (AnyThink) ad SDK (com.anythink.*) is not served by the registry here.
// Only the members the ad layer calls exist; every load reports no fill through the listener given.
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    String getAdFrom();

    View getAdMediaView(Object... objects);

    View getAdIconView();

    View getAdLogoView();

    String getIconImageUrl();

    String getVideoUrl();

    String getMainImageUrl();

    String getAdChoiceIconUrl();
}
