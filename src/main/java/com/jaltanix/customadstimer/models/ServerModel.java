/*
 * Gson data holder: each field is filled from the JSON key named in its @SerializedName, and a key
 * missing from the entry leaves the field null. It only has getters and does not check values.
 */
package com.jaltanix.customadstimer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the Remote Config "server_data_v1" array.
 */
public class ServerModel
{
    @SerializedName("user_name")
    @Expose
    String userName;
    @SerializedName("password")
    @Expose
    String password;
    @SerializedName("server_url")
    @Expose
    String serverUrl;

    public String getUserName()
    {
        return userName;
    }

    public String getPassword()
    {
        return password;
    }

    public String getServerUrl()
    {
        return serverUrl;
    }
}
