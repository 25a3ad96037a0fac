/*
 * Drives the gallery app in Robolectric from its launcher to Settings and checks what each setting
 * does: the night-mode switch, the slideshow interval dialog, the privacy page, sharing, rating
 * and Back while offline. Most tests start with openMain, which stores a returning user's choices,
 * grants all-files access and fakes a validated network before launching, and then openSettings,
 * which taps through Main's overflow popup. One AppDriver per test launches screens, lets the app
 * run for set durations and follows it to each next screen. The @After hook closes those screens
 * and resets night mode, because AppCompatDelegate keeps that mode as static state across tests in
 * the process.
 */
package photogallery.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.jaltanix.customadstimer.SharePrefManager;

import photogallery.gallery.comman.Config;
import photogallery.gallery.databinding.ActivityMainBinding;
import photogallery.gallery.databinding.ActivityWebPageBinding;
import photogallery.gallery.databinding.ActivitySettingBinding;
import photogallery.gallery.databinding.PopupMenuItemMainBinding;
import photogallery.gallery.ui.activity.FeedbackActivity;
import photogallery.gallery.ui.activity.MainActivity;
import photogallery.gallery.ui.activity.SettingActivity;
import photogallery.gallery.ui.activity.WebPageActivity;
import photogallery.gallery.utils.SharePrefUtils;

/** Settings from the app's start: dark mode (J34), slideshow interval, privacy page (J38), share (J37), rate (J35). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own driver and its own
     * record of opened screens.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void closeScreens() {
        driver.closeAll();
        // Without this, a test that turned dark mode on would make the next test's screens start
        // in the night theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** A returning user with all-files access on a connected device, from the launcher to MainActivity. */
    static MainActivity openMain(AppDriver driver) {
        // With a language already stored, the splash leads straight to MainActivity, which the
        // cast on return relies on; StartTest shows that a new user reaches the language screen
        // instead.
        SharePrefUtils.Companion.putString("SelectedLanguageCode", "en");
        SharePrefUtils.Companion.putString("DisplayModeType", "Album");
        AppDriver.setAllFilesAccess(true);
        online();
        driver.launch();
        // Ten seconds covers the splash's timed work before following on; the two seconds after
        // the follow let Main load.
        AppDriver.run(Duration.ofSeconds(10));
        Activity next = driver.follow();
        AppDriver.run(Duration.ofSeconds(2));
        return (MainActivity) next;
    }

    /** The device is on a validated network (the settings' actions and the feedback need one). */
    static void online() {
        ConnectivityManager cm = AppDriver.context().getSystemService(ConnectivityManager.class);
        // A new shadow capability set is empty; adding INTERNET and VALIDATED makes the active
        // network count as usable. offlineBackClosesSettings installs an empty set to stand for no
        // connection.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    /** The app ignores a gated tap within 500 ms of wall-clock time after the last one (isActionAllowed). */
    static void pastClickGate() {
        try {
            // The gate reads the wall clock, so advancing the app's scheduled time would not get
            // past it; 600 ms clears the 500 ms window with 100 ms to spare.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared, so the runner can
            // still see it.
            Thread.currentThread().interrupt();
        }
    }

    /** Main ⋮ → Settings. */
    static SettingActivity openSettings(AppDriver driver) {
        MainActivity main = openMain(driver);
        ActivityMainBinding binding = (ActivityMainBinding) main.getBinding();
        binding.ivMore.performClick();
        // The popup lives outside the activity's view tree, so it is reached through the
        // application shadow, which records the latest popup window shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PopupMenuItemMainBinding.bind(popup.getContentView()).labelSecond.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        return (SettingActivity) driver.follow();
    }

    static ActivitySettingBinding bindingOf(SettingActivity settings) {
        return (ActivitySettingBinding) settings.getBinding();
    }

    @Test
    public void darkModeIsStoredAndApplied() {
        driver.closeAll(); // screens other tests left open would be recreated too
        SettingActivity settings = openSettings(driver);
        // A user with no dark mode stored starts with the switch off.
        assertFalse(bindingOf(settings).notificationSwitch.isChecked());

        bindingOf(settings).notificationSwitch.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        // The process-wide mode and the stored flag both change, so the choice also holds at the
        // next start, as the following test checks.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(SharePrefUtils.Companion.getBoolean("IS_DARK_MODE", false));
        // The screen is recreated in the night theme, its switch on.
        settings = (SettingActivity) driver.current(settings);
        // uiMode packs several fields, and the mask keeps only the night bits: a night phone
        // reports 0x21 (NIGHT_YES 0x20 plus TYPE_NORMAL 0x01), and 0x21 & 0x30 gives 0x20, which
        // is UI_MODE_NIGHT_YES.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
            settings.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(bindingOf(settings).notificationSwitch.isChecked());

        bindingOf(settings).notificationSwitch.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(SharePrefUtils.Companion.getBoolean("IS_DARK_MODE", true));
        // Recreation replaces the activity object, so the configuration is read from the instance
        // that driver.current hands back.
        settings = (SettingActivity) driver.current(settings);
        assertEquals(Configuration.UI_MODE_NIGHT_NO,
            settings.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void aStoredDarkModeIsAppliedAtTheNextStart() {
        // Stored before launch, so the app has to apply it while starting; driver.current is used
        // in case Main was recreated in the night theme.
        SharePrefUtils.Companion.putBoolean("IS_DARK_MODE", true);
        MainActivity main = (MainActivity) driver.current(openMain(driver));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
            main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void slideshowIntervalIsStoredInMillisecondsAndOutOfRangeIsRefused() {
        SettingActivity settings = openSettings(driver);
        bindingOf(settings).itemLabel3.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText seconds = dialog.findViewById(R.id.L0);

        // Eleven seconds is refused with a toast and the dialog stays open; an empty field gets a
        // different toast, and neither stores anything.
        seconds.setText("11");
        dialog.findViewById(R.id.W).performClick();
        assertEquals(settings.getString(R.string.u), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        seconds.setText("");
        dialog.findViewById(R.id.W).performClick();
        assertEquals(settings.getString(R.string.v), ShadowToast.getTextOfLatestToast());

        seconds.setText("5");
        dialog.findViewById(R.id.W).performClick();
        // The interval is stored in milliseconds, so 5 seconds becomes 5 × 1000 = 5000; reopening
        // the dialog shows "5" again.
        assertEquals(5000, SharePrefUtils.Companion.getInt("SlideDuration", 0));
        assertFalse(dialog.isShowing());
        // Opened again, the dialog shows the stored interval in seconds.
        bindingOf(settings).itemLabel3.performClick();
        assertEquals("5", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.L0)).getText().toString());
    }

    @Test
    public void privacyPolicyOpensInTheWebPage() {
        // The URL is put where Settings reads it before the screen opens, and the web page must
        // then load exactly this string.
        SharePrefManager.putString("privacy_policy", "http://127.0.0.1/privacy.html");
        SettingActivity settings = openSettings(driver);
        bindingOf(settings).itemLabel8.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        Activity page = driver.follow();
        assertEquals(WebPageActivity.class, page.getClass());
        WebView web = ((ActivityWebPageBinding) ((WebPageActivity) page).getBinding()).webView;
        assertEquals("http://127.0.0.1/privacy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void shareTheAppSendsItsStoreLink() {
        SettingActivity settings = openSettings(driver);
        bindingOf(settings).itemLabel10.performClick();
        // The share tap's intent is not followed by the driver; the activity shadow queues started
        // intents, and the first one is a chooser wrapping the ACTION_SEND.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
            "http://play.google.com/store/apps/details?id=" + settings.getPackageName()));
    }

    @Test
    public void threeStarsLeadToFeedbackAndFiveStarsToTheStore() {
        SettingActivity settings = openSettings(driver);
        bindingOf(settings).itemLabel9.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // No star chosen: refused with a toast, the dialog stays.
        rate.findViewById(R.id.rate_us_button).performClick();
        assertEquals(settings.getString(R.string.Z), ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isShowing());

        // Three stars lead to the in-app feedback screen with the rating as an extra, and they
        // mark the app as rated.
        rate.findViewById(R.id.star3).performClick();
        rate.findViewById(R.id.rate_us_button).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        assertFalse(rate.isShowing());
        assertTrue(Config.Companion.create(settings).isRated());
        Activity feedback = driver.follow();
        assertEquals(FeedbackActivity.class, feedback.getClass());
        assertEquals(3, feedback.getIntent().getIntExtra("rating", 0));

        // The dialog can be reopened from Settings after a rating; five stars then open the store
        // page for this package instead of feedback.
        bindingOf(settings).itemLabel9.performClick();
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.star5).performClick();
        rate.findViewById(R.id.rate_us_button).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + settings.getPackageName(),
            store.getDataString());
    }

    @Test
    public void mainOffersTheRateDialogOnceTheOpenCountIsReachedUntilRated() {
        Config config = Config.Companion.create(AppDriver.context());
        // Setting the open count to the show count makes this start reach it; finding star1
        // confirms the dialog shown is the rate dialog.
        config.setAppOpenCount(config.getRateShowCount());
        openMain(driver);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate != null && rate.isShowing() && rate.findViewById(R.id.star1) != null);

        // Clearing the latest dialog means that null after the next start proves that Main showed
        // no dialog once the app was rated.
        ShadowDialog.reset();
        config.setRated(true);
        openMain(driver);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineBackClosesSettings() {
        SettingActivity settings = openSettings(driver);
        ConnectivityManager cm = AppDriver.context().getSystemService(ConnectivityManager.class);
        // An empty capability set leaves the device offline before Back, and Back must still
        // finish Settings.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        settings.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.run(Duration.ofSeconds(1));
        assertTrue(settings.isFinishing());
    }
}
