// Stand-in: the TopOn (AnyThink) ad SDK (com.anythink.*) is not served by the registry here.
// Only the members the ad layer calls exist; every load reports no fill through the listener given.
package com.anythink.core.api;

/**
 * No ad is ever shown, so no instance is handed out; the getters give empty values.
 */
public class ATAdInfo {
    public int getNetworkFirmId() {
        return 0;
    }

    public String getFormat() {
        return "";
    }

    public String getNetworkPlacementId() {
        return "";
    }

    public Double getPublisherRevenue() {
        return 0.0;
    }

    public String getCurrency() {
        return "";
    }
}
