// Stand-in: the TopOn (AnyThink) ad SDK (com.anythink.*) is not served by the registry here.
// Only the members the ad layer calls exist; every load reports no fill through the listener given.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }

    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }
}
