/*
 * Config-update listener that AppDataUtils.fetchRemoteConfigValues adds to the Remote Config
 * instance, so real-time updates are fetched and activated while the app runs. Errors are only
 * logged, and no caller is told.
 */
package com.jaltanix.customadstimer;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.jaltanix.customadstimer.utils.LogUtils;

/**
 * On each update, calls fetchAndActivate() on the config. When that task yields true, it logs and calls it
 * again.
 */
class AppDataUtils$3 implements ConfigUpdateListener {
    /**
     * The same instance the listener was registered on, so activation changes the values that
     * fetchRemoteConfigValues later reads through getString.
     */
    public final FirebaseRemoteConfig config;

    public AppDataUtils$3(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public void onUpdate(ConfigUpdate configUpdate) {
        config.fetchAndActivate().addOnSuccessListener(result -> {
            if (result) {
                LogUtils.log("CustomAds", "Remote Config updated");
                config.fetchAndActivate();
            }
        });
    }

    @Override
    public void onError(FirebaseRemoteConfigException error) {
        LogUtils.log("CustomAds", "Failed to update Remote Config.");
    }
}
