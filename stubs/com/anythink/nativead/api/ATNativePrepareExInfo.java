// Stand-in: the TopOn (AnyThink) ad SDK (com.anythink.*) is not served by the registry here.
// Only the members the ad layer calls exist; every load reports no fill through the listener given.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    public void setCreativeClickViewList(List<View> views) {
    }
}
