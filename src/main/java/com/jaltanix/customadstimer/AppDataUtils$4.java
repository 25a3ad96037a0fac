/*
 * Has the same update-then-activate behaviour as AppDataUtils$3. Here the success handling sits in
 * a static helper, and the config lives in a field with no constructor, so remoteConfig must be
 * assigned before an update arrives.
 */
package com.jaltanix.customadstimer;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.jaltanix.customadstimer.utils.LogUtils;

class AppDataUtils$4 implements ConfigUpdateListener {
    public FirebaseRemoteConfig remoteConfig;

    private static void notifyConfigActivated(FirebaseRemoteConfig remoteConfig, Boolean result) {
        if (result) {
            LogUtils.log("CustomAds", "Remote Config updated");
            remoteConfig.fetchAndActivate();
        }
    }

    @Override
    public void onUpdate(ConfigUpdate configUpdate) {
        // Copied into a local so the success lambda keeps the instance seen when the update came
        // in.
        FirebaseRemoteConfig config = remoteConfig;
        remoteConfig.fetchAndActivate().addOnSuccessListener(result -> notifyConfigActivated(config, result));
    }

    @Override
    public void onError(FirebaseRemoteConfigException error) {
        LogUtils.log("CustomAds", "Failed to update Remote Config.");
    }
}
