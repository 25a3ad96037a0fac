package com.jaltanix.customadstimer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the stored "show_key_of_ads" array: whether the named placement shows ads.
 */
public class AdsShowModel
{
    @SerializedName("placement_name")
    @Expose
    String placementName;
    @SerializedName("show_ad")
    @Expose
    boolean showAd;

    public String getPlacementName()
    {
        return placementName;
    }

    public boolean isShowAd()
    {
        return showAd;
    }
}
