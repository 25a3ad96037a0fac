/*
 * Holds one ad entry that Gson reads from JSON: each field takes the value of the key named in its
 * annotation, and the getters return those values unchanged.
 */
package com.jaltanix.customadstimer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomAdModel
{
    @SerializedName("title")
    @Expose
    String title;

    @SerializedName("description")
    @Expose
    String description;

    @SerializedName("icon")
    @Expose
    String icon;

    @SerializedName("button_text")
    @Expose
    String buttonText;

    @SerializedName("ad_image")
    @Expose
    String adImage;

    @SerializedName("ad_type")
    @Expose
    int adType;

    @SerializedName("click_link")
    @Expose
    String clickLink;

    /**
     * There are no setters, so code outside this package can only read these values.
     */
    public String getDescription()
    {
        return description;
    }

    public String getTitle()
    {
        return title;
    }

    public int getAdType()
    {
        return adType;
    }

    public String getButtonText()
    {
        return buttonText;
    }

    public String getIcon()
    {
        return icon;
    }

    public String getAdImage()
    {
        return adImage;
    }

    public String getClickLink()
    {
        return clickLink;
    }
}
