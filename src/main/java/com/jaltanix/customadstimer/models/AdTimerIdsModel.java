package com.jaltanix.customadstimer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the stored "ad_data_ids" array: a placement type, its three fallback ad ids and,
 * for interstitials, the interval in seconds.
 */
public class AdTimerIdsModel
{
    @SerializedName("placement_type")
    @Expose
    String placementType;
    @SerializedName("ad_id_1")
    @Expose
    String adId1;
    @SerializedName("ad_id_2")
    @Expose
    String adId2;
    @SerializedName("ad_id_3")
    @Expose
    String adId3;
    @SerializedName("timer")
    @Expose
    int timer;

    public String getPlacementType()
    {
        return placementType;
    }

    public String getAdId1()
    {
        return adId1;
    }

    public String getAdId2()
    {
        return adId2;
    }

    public String getAdId3()
    {
        return adId3;
    }

    public int getTimer()
    {
        return timer;
    }
}
