// Stand-in: firebase-config's dependency tree is not served whole here, and without a Firebase
// project (google-services configuration) Remote Config has no server to fetch from. Only the
// members the ad layer calls exist; fetchAndActivate() always fails, so the layer takes its failure path.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final List<ConfigUpdateListener> listeners = new ArrayList<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Fails: there is no Remote Config server.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new FirebaseRemoteConfigException("No Remote Config server in this build"));
    }

    /**
     * Nothing is ever fetched, so every key reads as the default "".
     */
    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }

    /**
     * Kept, but never called: no update arrives.
     */
    public synchronized void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
    }
}
