package photogallery.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device's part for the app under Robolectric: opens the launcher activity of the
 * manifest, runs the main looper as a device would (delayed messages too), and follows each
 * activity that the app starts by its intent.
 */
public final class AppDriver {
    public final List<Activity> screens = new ArrayList<>();
    private final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();
    // Every screen opened by any driver in this sandbox (statics live as long as the sandbox), held
    // weakly as AppCompat holds its activities, so a screen nothing else keeps can still be collected.
    private static final List<java.lang.ref.WeakReference<ActivityController<? extends Activity>>> OPENED =
        new ArrayList<>();

    public AppDriver() {
        // Each test is a new process of the app; the click debounce's stamp is process-wide, and so
        // are FileProvider's roots, resolved against the storage of the test that first used them.
        photogallery.gallery.utils.HelperClassKt.setLastClickTime(0);
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // On a device the public folders (DCIM, Pictures) lie in the external storage's root.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
            android.os.Environment.getExternalStorageDirectory().toPath());
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, delayed messages included, for the given time of the device's clock. */
    public static void run(Duration time) {
        // Background threads of the app post their results to the main looper while it runs, so
        // the device's clock moves in small steps with a little real time between them.
        long steps = Math.max(1, time.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The app's click debounce reads the wall clock, which the device's clock above doesn't
        // move: after half a second of the device's time, the last click is that long ago.
        if (time.toMillis() >= 500) photogallery.gallery.utils.HelperClassKt.setLastClickTime(0);
    }

    /**
     * The device's all-files access switch (API 30+) and the storage permissions below it. The
     * external directory is registered first, as a device has one.
     */
    public static void setAllFilesAccess(boolean granted) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (android.os.Environment.getExternalStorageDirectory() != null) {
            org.robolectric.shadows.ShadowEnvironment.addExternalDir(
                android.os.Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        android.app.AppOpsManager ops = app.getSystemService(android.app.AppOpsManager.class);
        shadowOf(ops).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
            app.getPackageName(), granted ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_IGNORED);
        if (granted) {
            shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            shadowOf(app).denyPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    public Activity launch() {
        Context context = context();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(intent);
    }

    /** Starts the activity that the intent names and brings it to the resumed state. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            screens.add(controller.get());
            controllers.put(controller.get(), controller);
            OPENED.add(new java.lang.ref.WeakReference<>(controller));
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user comes back to an opened screen from another app (e.g. the system settings page
     * that the screen started): it is paused, stopped, then started and resumed again.
     */
    public void returnTo(Activity screen) {
        controllers.get(screen).pause().stop().restart().start().resume();
    }

    /** The instance now showing an opened screen: a new one once the app recreated it (e.g. on a night-mode change). */
    public Activity current(Activity screen) {
        ActivityController<? extends Activity> controller = controllers.get(screen);
        return controller == null ? screen : controller.get();
    }

    /**
     * Destroys every screen still alive that a driver opened, earlier tests' included. Screens left
     * alive outlive their test and take part in app-wide changes of later tests (AppCompat recreates
     * every live activity on a night-mode change).
     */
    public void closeAll() {
        for (java.lang.ref.WeakReference<ActivityController<? extends Activity>> opened : OPENED) {
            ActivityController<? extends Activity> controller = opened.get();
            try {
                if (controller != null && !controller.get().isDestroyed()) controller.destroy();
            } catch (RuntimeException e) {
                // A screen of an earlier test may fail to close against this test's application.
            }
        }
        OPENED.clear();
    }

    /** The next activity that one of the opened screens started, opened in turn, or null. */
    public Activity follow() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Intent next = shadowOf(screens.get(i)).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return open(next);
            }
        }
        Intent next = shadowOf((android.app.Application) context()).getNextStartedActivity();
        return next != null && next.getComponent() != null ? open(next) : null;
    }

    /** The texts of the visible text views of an activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
