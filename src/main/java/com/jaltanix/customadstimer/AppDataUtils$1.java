/*
 * Reads the install referrer once the Play install-referrer service reports OK, turns its utm
 * parameters into an "install_referrer" analytics event, and records whether the user counts as
 * organic. The constructor receives the client and context so this callback can query and close
 * the same connection that AppDataUtils.requestInstallReferrer opened. A successful read sets
 * "success_referrer", which fetchInstallReferrer checks before asking again.
 */
package com.jaltanix.customadstimer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.jaltanix.customadstimer.utils.LogUtils;

class AppDataUtils$1 implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public final Context context;

    public AppDataUtils$1(InstallReferrerClient client, Context context) {
        this.client = client;
        this.context = context;

    }

    @Override
    public void onInstallReferrerSetupFinished(int i) {
        // Any other response code is ignored, so no event is logged and "success_referrer" stays
        // false, which means the next fetchInstallReferrer call retries.
        if(i == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                ReferrerDetails referrerDetails = client.getInstallReferrer();
                String referrerUrl = referrerDetails.getInstallReferrer();

                long referrerClickTimestampSeconds = referrerDetails.getReferrerClickTimestampSeconds();
                long installBeginTimestampSeconds = referrerDetails.getInstallBeginTimestampSeconds();

                // The referrer is a bare query string such as "utm_source=a&utm_medium=cpc". A
                // placeholder host and '?' are added in front so Uri can parse it. A key that is
                // absent comes back as null.
                Uri uri = Uri.parse("https://dummy?" + referrerUrl);
                String source = uri.getQueryParameter("utm_source");
                String medium = uri.getQueryParameter("utm_medium");
                String campaign = uri.getQueryParameter("utm_campaign");

                // Organic means a medium is present and is not "cpc". For example, "organic" gives
                // true, "cpc" gives false, and a missing medium (null) also gives false.
                SharePrefManager.putBoolean("is_organic_user", medium != null && !medium.equals("cpc"));

                Bundle params = new Bundle();
                params.putString("utm_source", source);
                params.putString("utm_medium", medium);
                params.putString("utm_campaign", campaign);
                params.putLong("click_timestamp", referrerClickTimestampSeconds);
                params.putLong("install_timestamp", installBeginTimestampSeconds);

                EventUtils.logEvent(context, "install_referrer", params);

                SharePrefManager.putBoolean("success_referrer", true);
                client.endConnection();

            } catch (RemoteException e) {
                // On a failed read the connection is still closed, but "success_referrer" stays
                // false, so a later launch asks for the referrer again.
                LogUtils.log("", "");
                client.endConnection();
            }

        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }
}
