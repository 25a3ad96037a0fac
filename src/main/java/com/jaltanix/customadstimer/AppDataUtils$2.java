/*
 * Reads the "vc" query parameter from the install referrer, stores it under "video_code", and
 * hands it to a VideoDataCallBack on the main thread. The referrerClient and videoCallback fields
 * have no constructor and are assigned from outside, so both must be set before this listener is
 * passed to startConnection. The failure paths shown here report through
 * AppDataUtils.notifyVideoCodeFailure. That method delivers an empty string rather than an error,
 * so a caller can't tell a missing code from a failed lookup.
 */
package com.jaltanix.customadstimer;

import android.net.Uri;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.jaltanix.customadstimer.utils.LogUtils;

class AppDataUtils$2 implements InstallReferrerStateListener {
    public InstallReferrerClient referrerClient;
    public AppDataUtils.VideoDataCallBack videoCallback;

    /**
     * Turns a null code into "" so the callback never receives null. Does nothing when there is no
     * callback.
     */
    public static void notifyVideoCode(AppDataUtils.VideoDataCallBack callBack, String vc) {
        if(callBack != null) {
            if(vc == null) {
                callBack.onSuccess("");
            } else {
                callBack.onSuccess(vc);
            }
        }
    }

    @Override
    public void onInstallReferrerSetupFinished(int i) {
        switch (i) {
            case InstallReferrerClient.InstallReferrerResponse.OK -> { // Connection established.
                try {
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    String referrerUrl = response.getInstallReferrer();
                    Uri uri = Uri.parse("https://dummy?" + referrerUrl);
                    String vc = uri.getQueryParameter("vc");

                    LogUtils.log("CustomAds", "referrerUrl - " + referrerUrl);
                    LogUtils.log("CustomAds", "Video Code - " + vc);

                    // This runs before the callback is posted. When the referrer has no vc, null
                    // is written.
                    SharePrefManager.putString("video_code", vc);

                    if (AppDataUtils.mainHandler != null) {
                        // Copied into a local so the posted lambda uses the callback held at this
                        // moment, even if the field is reassigned before the main thread runs it.
                        AppDataUtils.VideoDataCallBack callBack = videoCallback;
                        AppDataUtils.mainHandler.post(() -> notifyVideoCode(callBack, vc));
                    }
                    referrerClient.endConnection();
                } catch (RemoteException e) {
                    referrerClient.endConnection();
                    AppDataUtils.notifyVideoCodeFailure(videoCallback);
                }
            }
            // Response codes not listed in this switch match no case and produce no callback at
            // all.
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                    AppDataUtils.notifyVideoCodeFailure(videoCallback);
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                    AppDataUtils.notifyVideoCodeFailure(videoCallback);
        }
    }
    @Override
    public void onInstallReferrerServiceDisconnected() {
        // A disconnect is reported like any other failure, as an empty code posted to the main
        // thread.
        AppDataUtils.notifyVideoCodeFailure(videoCallback);
    }
}
