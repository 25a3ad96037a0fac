/*
 * Walks a first run with all-files access switched off: launch, language choice, view mode, the
 * access prompt, then the screen that follows. It checks what each step stores in SharePrefUtils
 * and which activity opens next. The helpers chain in flow order: openLanguage launches the app
 * and follows to the language screen, and chooseLanguage and choosePhotosMode each tap, run
 * scheduled work, and return the activity driver.follow finds. Coming back from the device's
 * settings page is played by switching access through AppDriver.setAllFilesAccess and calling
 * driver.returnTo. A second launch on a new AppDriver checks which screen a later start reaches.
 */
package photogallery.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import photogallery.gallery.databinding.ActivityChooseModeBinding;
import photogallery.gallery.databinding.ActivityLanguageBinding;
import photogallery.gallery.databinding.ActivityPermissionBinding;
import photogallery.gallery.ui.activity.ChooseModeActivity;
import photogallery.gallery.ui.activity.LanguageActivity;
import photogallery.gallery.ui.activity.MainActivity;
import photogallery.gallery.ui.activity.PermissionActivity;
import photogallery.gallery.ui.activity.WeeklyPremiumActivity;
import photogallery.gallery.utils.AppUtilsKt;
import photogallery.gallery.utils.SharePrefUtils;

/**
 * The first run of a new user without storage access (J2, J3, J4), continuing from StartTest's
 * Splash → LanguageActivity: language, view mode, all-files access, then the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private static final int GERMAN = 3; // position of "German" in LanguageActivity's list
    private final AppDriver driver = new AppDriver();

    @Before
    public void newUserWithoutAccess() {
        // Every test starts without access, so each flow reaches PermissionActivity; two tests
        // switch access on partway through.
        AppDriver.setAllFilesAccess(false);
    }

    private LanguageActivity openLanguage() {
        driver.launch();
        // Ten seconds of scheduled work lets the splash reach LanguageActivity before it is
        // followed.
        AppDriver.run(Duration.ofSeconds(10));
        return (LanguageActivity) driver.follow();
    }

    /** Taps the row of a language, then Done; returns the screen opened next. */
    private Activity chooseLanguage(LanguageActivity screen, int position) {
        ActivityLanguageBinding binding = screen.getBinding();
        // The half-second run lays out the list; until then findViewHolderForAdapterPosition gives
        // null and the tap below would fail.
        AppDriver.run(Duration.ofMillis(500));
        RecyclerView list = binding.languageList;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        binding.doneButton.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        return driver.follow();
    }

    /** Taps the Photos mode, then the continue button; returns the screen opened next. */
    private Activity choosePhotosMode(ChooseModeActivity screen) {
        ActivityChooseModeBinding binding = screen.getBinding();
        binding.thirdIcon.performClick();
        binding.firstIcon.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        return driver.follow();
    }

    @Test
    public void j2_chosenLanguageIsStoredAndUsedByTheNextScreens() {
        Activity next = chooseLanguage(openLanguage(), GERMAN);

        assertEquals(ChooseModeActivity.class, next.getClass());
        // The chosen language is checked three ways: in the next activity's own resources, as the
        // stored language code, and as the stored list position.
        assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", SharePrefUtils.Companion.getString("SelectedLanguageCode", ""));
        assertEquals(GERMAN, SharePrefUtils.Companion.getInt("SelectedLanguage", -1));
    }

    @Test
    public void j3_chosenModeIsStoredBeforeAskingForAccess() {
        // Position 0 is used because this test checks only the mode.
        Activity next = choosePhotosMode((ChooseModeActivity) chooseLanguage(openLanguage(), 0));

        // The mode is already stored when the permission screen appears, before access is granted.
        assertEquals("Photos", SharePrefUtils.Companion.getString("DisplayModeType", ""));
        assertEquals(PermissionActivity.class, next.getClass());
    }

    @Test
    public void j4_grantingAllFilesAccessLeadsOnAndLaterStartsSkipTheFirstRun() {
        PermissionActivity screen = (PermissionActivity) choosePhotosMode(
            (ChooseModeActivity) chooseLanguage(openLanguage(), GERMAN));
        ActivityPermissionBinding binding = screen.getBinding();
        binding.eighthLabel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.w).performClick(); // allowButton
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The settings intent is aimed at this app through a "package:" data Uri.
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());

        // The device's settings page: the user switches access on and goes back to the app.
        AppDriver.setAllFilesAccess(true);
        // The screen is resumed as if the user came back from settings; with access now on, it
        // finishes and opens the main screen.
        driver.returnTo(screen);
        AppDriver.run(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        Activity next = driver.follow();
        assertEquals(MainActivity.class, next.getClass());
        // The language chosen at the start still holds on the main screen.
        assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // A second start goes from the splash straight to the main screen.
        AppDriver again = new AppDriver();
        // The preferences written above survive the launch, so the new driver skips the first-run
        // screens.
        again.launch();
        AppDriver.run(Duration.ofSeconds(10));
        assertEquals(MainActivity.class, again.follow().getClass());
    }

    @Test
    public void backOnTheFirstRunScreensConfirmsTheCurrentChoice() {
        LanguageActivity language = openLanguage();
        // Back on the language screen counts as Done with the preselected language, so "en" is
        // stored and the mode screen opens.
        language.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.run(Duration.ofSeconds(1));
        Activity mode = driver.follow();
        assertEquals(ChooseModeActivity.class, mode.getClass());
        assertEquals("en", SharePrefUtils.Companion.getString("SelectedLanguageCode", ""));

        ((ChooseModeActivity) mode).getOnBackPressedDispatcher().onBackPressed();
        AppDriver.run(Duration.ofSeconds(1));
        assertEquals(PermissionActivity.class, driver.follow().getClass());
        assertEquals("Album", SharePrefUtils.Companion.getString("DisplayModeType", ""));
    }

    @Test
    public void accessIsAskedAgainUntilGrantedThenThePremiumScreenIsShownUpToTheRemoteLimit() {
        // A returning user whose access is missing, with the remote premium-screen limit of 1.
        SharePrefUtils.Companion.putString("SelectedLanguageCode", "en");
        SharePrefUtils.Companion.putString("DisplayModeType", "Album");
        AppUtilsKt.getPrefs(AppDriver.context()).setPremiumScreenShowCount(1);
        driver.launch();
        AppDriver.run(Duration.ofSeconds(10));
        PermissionActivity screen = (PermissionActivity) driver.follow();

        // Coming back without access leaves the screen open and starts nothing, so access is asked
        // again.
        driver.returnTo(screen); // back from the settings page without switching access on
        AppDriver.run(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        AppDriver.setAllFilesAccess(true);
        driver.returnTo(screen);
        AppDriver.run(Duration.ofSeconds(1));
        // Once access is granted, the premium screen comes next, and the launch count reads 1.
        assertEquals(WeeklyPremiumActivity.class, driver.follow().getClass());
        assertEquals(1, AppUtilsKt.getPrefs(AppDriver.context()).getLaunchCount());

        AppDriver again = new AppDriver();
        again.launch();
        AppDriver.run(Duration.ofSeconds(10));
        // With the count at the limit of 1, the next start goes to the main screen and skips the
        // premium screen.
        assertEquals(MainActivity.class, again.follow().getClass());
    }
}
