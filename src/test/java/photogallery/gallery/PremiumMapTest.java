/*
 * Drives the app under Robolectric to check the weekly premium screen and the location map. The
 * premium tests set a show limit in Config, start from the launcher through AppDriver and follow
 * each started activity, checking the terms row, that a purchase tap leaves the user unpaid, and
 * where the close image leads. The map tests write real JPEGs with GPS tags in their EXIF under
 * external storage, register them in a FakeMediaStore, open the map from Main's location icon and
 * read the marker positions back from the GoogleMap. After each test, closeScreens hands the
 * driver's screens to closeAll.
 */
package photogallery.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.jaltanix.customadstimer.AppDataUtils;
import com.jaltanix.customadstimer.SharePrefManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import photogallery.gallery.comman.Config;
import photogallery.gallery.databinding.ActivityMainBinding;
import photogallery.gallery.databinding.ActivityWeeklyPremiumBinding;
import photogallery.gallery.ui.activity.LocationImageActivity;
import photogallery.gallery.ui.activity.MainActivity;
import photogallery.gallery.ui.activity.WebPageActivity;
import photogallery.gallery.ui.activity.WeeklyPremiumActivity;
import photogallery.gallery.utils.HelperClassKt;
import photogallery.gallery.utils.SharePrefUtils;

/** J39: the weekly premium screen (billing answers unpaid); J23: geotagged photos as map markers. */
@RunWith(RobolectricTestRunner.class)
public class PremiumMapTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver and the
     * screens it follows.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * Runs after each test, whether it passed or failed, so screens one test opened are not left
     * for the next.
     */
    @After
    public void closeScreens() {
        driver.closeAll();
    }

    private static ActivityWeeklyPremiumBinding bindingOf(Activity premium) {
        // A ClassCastException here means the followed screen was not WeeklyPremiumActivity or its
        // binding type changed.
        return (ActivityWeeklyPremiumBinding) ((WeeklyPremiumActivity) premium).getBinding();
    }

    @Test
    public void splashOffersPremiumWhileBelowItsLimitAndThePurchaseStaysUnpaid() {
        Config config = Config.Companion.create(AppDriver.context());
        // With a limit of 1, the first launch shows premium and the second goes straight to Main,
        // which is what the last part of this test checks.
        config.setPremiumScreenShowCount(1);
        config.setWeeklySubscriptionId("weekly_test");
        SharePrefUtils.Companion.putString("SelectedLanguageCode", "en");
        SharePrefUtils.Companion.putString("DisplayModeType", "Album");
        AppDriver.setAllFilesAccess(true);
        SettingsTest.online();
        driver.launch();
        AppDriver.run(Duration.ofSeconds(10));
        Activity premium = driver.follow();
        assertEquals(WeeklyPremiumActivity.class, premium.getClass());
        // One launch so far: the splash counted this start before it chose the premium screen.
        assertEquals(1, config.getLaunchCount());
        // The terms row shows when the splash opened premium; the second test expects it GONE when
        // Main opened it.
        assertEquals(View.VISIBLE, bindingOf(premium).llAgreeTerms.getVisibility());

        // Main ignores a click within 500 ms of the previous one, so the gate is passed first or
        // the tap would be dropped unseen.
        SettingsTest.pastClickGate();
        // The clock is read before the tap, so a last click time at or after it can only come from
        // this tap.
        long tapped = System.currentTimeMillis();
        bindingOf(premium).secondLayout.performClick();
        assertTrue(HelperClassKt.getLastClickTime() >= tapped); // the tap was taken: billing was asked
        // Three seconds give the billing reply time to arrive; the user must still be unpaid and
        // the screen still open.
        AppDriver.run(Duration.ofSeconds(3));
        assertFalse(AppDataUtils.isPremiumUser());
        assertFalse(premium.isFinishing());

        // From a splash-opened premium screen the close image finishes it and moves on to
        // MainActivity.
        bindingOf(premium).tenthImage.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        assertTrue(premium.isFinishing());
        assertEquals(MainActivity.class, driver.follow().getClass());

        // The limit is reached: the next start goes straight to the gallery.
        driver.launch();
        AppDriver.run(Duration.ofSeconds(10));
        assertEquals(MainActivity.class, driver.follow().getClass());
    }

    @Test
    public void mainOpensPremiumWhoseTermsLinkOpensTheWebPage() {
        // The URL is stored before Main opens, so the terms link must carry it to the web page as
        // WEB_PAGE_URL.
        SharePrefManager.putString("terms_and_conditions", "http://127.0.0.1/terms.html");
        MainActivity main = SettingsTest.openMain(driver);
        SettingsTest.pastClickGate();
        ((ActivityMainBinding) main.getBinding()).ivPremium.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        Activity premium = driver.follow();
        assertEquals(WeeklyPremiumActivity.class, premium.getClass());
        assertEquals(View.GONE, bindingOf(premium).llAgreeTerms.getVisibility());

        TextView terms = premium.findViewById(R.id.u5);
        Spanned text = (Spanned) terms.getText();
        // Finds where the linked string starts in the terms text; getSpans at that one character
        // yields the link's span, and spans[0] throws if no span is there.
        int at = text.toString().indexOf(premium.getString(R.string.g0));
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(terms);
        Activity page = driver.follow();
        assertEquals(WebPageActivity.class, page.getClass());
        assertEquals("http://127.0.0.1/terms.html", page.getIntent().getStringExtra("WEB_PAGE_URL"));

        // Back from a premium screen not opened by the splash only closes it.
        bindingOf(premium).tenthImage.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        assertTrue(premium.isFinishing());
        // follow returns null: closing this premium screen started no other activity.
        assertNull(driver.follow());
    }

    /** A real JPEG under DCIM/Camera with GPS tags in its EXIF, and its MediaStore row. */
    private static void geotaggedPhoto(FakeMediaStore media, String name, double lat, double lng) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        // mkdirs creates DCIM/Camera in each test's fresh storage; it returns false if the folder
        // is already there, which is harmless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small bitmap compressed to JPEG gives ExifInterface a real JPEG to write GPS tags
            // into; saveAttributes rewrites the file with them.
            Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF33AA66);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setLatLong(lat, lng);
        exif.saveAttributes();
        // The row points at the file on disk, so the map must read the tags from the file itself.
        media.addRow(file, 1_700_000_000L);
    }

    private static List<String> positions(LocationImageActivity map) {
        SupportMapFragment fragment = (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.x2);
        GoogleMap[] shown = new GoogleMap[1];
        // The map comes by callback; the 200 ms run lets it arrive, and shown[0] stays null,
        // failing below, if it never does.
        fragment.getMapAsync(googleMap -> shown[0] = googleMap);
        AppDriver.run(Duration.ofMillis(200));
        List<String> out = new ArrayList<>();
        for (Marker marker : shown[0].getMarkers()) {
            // Four decimals match the precision the coordinates were written with, so 48.8584,
            // 2.2945 reads back as "48.8584,2.2945".
            out.add(String.format(java.util.Locale.US, "%.4f,%.4f", marker.getPosition().latitude, marker.getPosition().longitude));
        }
        // Sorted strings make the check independent of marker order: "41.8902,…" sorts before
        // "48.8584,…".
        Collections.sort(out);
        return out;
    }

    /** Main's map icon, then the map, its photos read. */
    private LocationImageActivity openMap(MainActivity main) {
        SettingsTest.pastClickGate();
        ((ActivityMainBinding) main.getBinding()).ivLocation.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        LocationImageActivity map = (LocationImageActivity) driver.follow();
        // Five seconds let the map screen read every photo's tags before its markers are
        // inspected.
        AppDriver.run(Duration.ofSeconds(5));
        return map;
    }

    @Test
    public void geotaggedPhotosShowAsMarkersOnTheMap() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        geotaggedPhoto(media, "paris.jpg", 48.8584, 2.2945);
        geotaggedPhoto(media, "rome.jpg", 41.8902, 12.4922);
        // plain.png has no EXIF GPS, so it must add no marker.
        media.add("Camera", "plain.png", 1_700_000_100L);
        MainActivity main = SettingsTest.openMain(driver);
        AppDriver.run(Duration.ofSeconds(3));

        LocationImageActivity map = openMap(main);
        // One marker a photo.
        assertEquals(List.of("41.8902,12.4922", "48.8584,2.2945"), positions(map));

        // Opened again, the map reads the photos anew: one deleted since has no marker.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/rome.jpg").delete());
        // Opened a second time after rome.jpg is gone from disk, its row still in the store; only
        // paris.jpg may give a marker.
        LocationImageActivity again = openMap(main);
        assertEquals(List.of("48.8584,2.2945"), positions(again));
    }

    @Test
    public void withoutGeotaggedPhotosTheNoLocationSheetShows() {
        FakeMediaStore media = FakeMediaStore.install();
        // With only a PNG without tags there is nothing to place, so the no-location sheet must
        // show and the map must hold no markers.
        media.add("Camera", "plain.png", 1_700_000_100L);
        MainActivity main = SettingsTest.openMain(driver);
        AppDriver.run(Duration.ofSeconds(3));
        LocationImageActivity map = openMap(main);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        assertTrue(positions(map).isEmpty());
    }
}
