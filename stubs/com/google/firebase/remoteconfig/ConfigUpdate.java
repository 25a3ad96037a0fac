// Stand-in: firebase-config's dependency tree is not served whole here, and without a Firebase
// project (google-services configuration) Remote Config has no server to fetch from. Only the
// members the ad layer calls exist; fetchAndActivate() always fails, so the layer takes its failure path.
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
