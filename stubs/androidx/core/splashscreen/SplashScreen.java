// Stand-in: androidx.core:core-splashscreen is served, but its resources (values-v31) name Android 12
// framework attributes that the Android 10 framework-res used by aapt v1 here lacks, so the AAR
// can't be built in. installSplashScreen keeps the activity's own theme and shows no splash.
package androidx.core.splashscreen;

import android.app.Activity;

public final class SplashScreen {
    private final Activity activity;

    private SplashScreen(Activity activity) {
        this.activity = activity;
    }

    public static SplashScreen installSplashScreen(Activity activity) {
        return new SplashScreen(activity);
    }
}
