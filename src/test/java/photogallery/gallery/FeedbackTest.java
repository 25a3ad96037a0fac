/*
 * Drives the feedback screen against a local MockWebServer that stands in for the store server,
 * and checks three outcomes: the multipart request a full submission sends, the refusal of
 * feedback that lacks an option or a message, and the handling of a server error. Before each
 * test, Retrofit's platform choice is fixed to the Android path, and the store domain, key and app
 * id are written through SharePrefManager to point at the server. The server is static, so every
 * test of the class shares it. openFeedback reaches the screen the way a user does, while the
 * other tests open FeedbackActivity directly with a rating extra.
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
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltanix.customadstimer.SharePrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import photogallery.gallery.comman.Config;
import photogallery.gallery.databinding.ActivityFeedbackBinding;
import photogallery.gallery.ui.activity.FeedbackActivity;
import photogallery.gallery.ui.activity.SettingActivity;

/** J36: feedback from the rate flow, sent as a multipart request to the store server (a local one here). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver, and closeScreens
     * closes only what that test opened.
     */
    private final AppDriver driver = new AppDriver();
    // One server for the class: RetrofitBuilder reads the store domain once, on first use.
    private static MockWebServer store;

    @Before
    public void startStore() throws Exception {
        // Retrofit tells Android by the VM name and then answers on the main thread, as on a device;
        // under Robolectric's JVM it would answer on OkHttp's thread.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // Loading the class while the property reads Dalvik is what fixes the platform choice. A
        // class is initialised only once per JVM, so later tests find it already set, and the real
        // VM name is put back at once for all other code.
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
        if (store == null) {
            store = new MockWebServer();
            // Port 0 takes any free port; store.url below reports the one actually bound.
            store.start(InetAddress.getByName("127.0.0.1"), 0);
        }
        // The vendor layer's own setting for the store server, pointed at this machine.
        SharePrefManager.putString("store_domain", store.url("/").toString());
        SharePrefManager.putString("store_api_key", "test-key");
        SharePrefManager.putString("app_id", "42");
    }

    @After
    public void closeScreens() {
        driver.closeAll();
    }

    /** From the start: Settings → rate 3 stars → FeedbackActivity. */
    private FeedbackActivity openFeedback() {
        SettingActivity settings = SettingsTest.openSettings(driver);
        SettingsTest.bindingOf(settings).itemLabel9.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.star3).performClick();
        rate.findViewById(R.id.rate_us_button).performClick();
        // The one-second run lets the rating dialog's posted work finish before driver.follow
        // picks up the activity it started.
        AppDriver.run(Duration.ofSeconds(1));
        Activity next = driver.follow();
        AppDriver.run(Duration.ofSeconds(1));
        return (FeedbackActivity) next;
    }

    private static ActivityFeedbackBinding bindingOf(FeedbackActivity feedback) {
        return (ActivityFeedbackBinding) feedback.getBinding();
    }

    private static void tapOption(FeedbackActivity feedback, int position) {
        RecyclerView options = bindingOf(feedback).firstRecyclerView;
        // findViewHolderForAdapterPosition gives null until the list is laid out, so callers run
        // the scheduler before tapping an option.
        options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.i4).performClick();
    }

    @Test
    public void feedbackWithOptionsTitleMessageAndScreenshotReachesTheStore() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        Uri screenshot = media.add("Screenshots", "shot.png", 1_700_000_000L);
        FeedbackActivity feedback = openFeedback();
        ActivityFeedbackBinding b = bindingOf(feedback);

        tapOption(feedback, 0);
        tapOption(feedback, 2);
        b.firstEditText.setText("Slow");
        b.secondEditText.setText("Albums take long to open");
        b.bottomLayout.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        // The picker is wrapped in a chooser, so the GET_CONTENT intent is read from its
        // EXTRA_INTENT. Code 777 is the request code the screen must match when the result comes
        // back.
        assertEquals(777, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Answers the picker with the media store row added above, as if the user had picked that
        // screenshot.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(screenshot));

        // The response is queued before the tap, so the server can answer the request this tap
        // sends.
        store.enqueue(new MockResponse().setBody("{}"));
        b.button.performClick();
        // Waits up to ten seconds and gives null if no request arrived, which the next assertion
        // catches.
        RecordedRequest request = store.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertEquals("/api/v3/app-review", request.getPath());
        assertEquals("test-key", request.getHeader("api-key"));
        String body = request.getBody().readUtf8();
        assertEquals("42", part(body, "app_id"));
        assertEquals("3", part(body, "rating"));
        // The title and the message are expected joined as "title , message". The two tapped
        // options are expected in the hint part as R.string.J0 and R.string.d, joined by ", ".
        assertEquals("Slow , Albums take long to open", part(body, "review"));
        assertEquals(feedback.getString(R.string.J0) + ", " + feedback.getString(R.string.d), part(body, "hint"));
        // The image part carries the file name of the picked row, shot.png.
        assertTrue(body, body.contains("name=\"images[]\"; filename=\"shot.png\""));

        EditorTest.until("the store's answer closes the screen", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.T), ShadowToast.getTextOfLatestToast());
        // A successful answer also sets this preference flag.
        assertTrue(Config.Companion.create(feedback).getPrefs().getBoolean("IS_FEEDBACK_SUBMITTED", false));
    }

    @Test
    public void feedbackWithoutOptionOrMessageIsRefused() throws Exception {
        FeedbackActivity feedback = (FeedbackActivity) driver.open(
            new Intent(AppDriver.context(), FeedbackActivity.class).putExtra("rating", 3));
        ActivityFeedbackBinding b = bindingOf(feedback);
        AppDriver.run(Duration.ofSeconds(1));

        // The first attempt has a message but no option; after the reset, the second has an option
        // but no message. Each is refused with the same toast.
        b.secondEditText.setText("Albums take long to open");
        b.button.performClick();
        assertEquals(feedback.getString(R.string.N0), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        b.secondEditText.setText("");
        tapOption(feedback, 1);
        b.button.performClick();
        assertEquals(feedback.getString(R.string.N0), ShadowToast.getTextOfLatestToast());
        // A one-second wait finds no request, so neither refused attempt reached the server.
        assertNull(store.takeRequest(1, TimeUnit.SECONDS));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aStoreErrorIsReportedAndTheScreenStays() throws Exception {
        SettingsTest.online();
        FeedbackActivity feedback = (FeedbackActivity) driver.open(
            new Intent(AppDriver.context(), FeedbackActivity.class).putExtra("rating", 2));
        AppDriver.run(Duration.ofSeconds(1));
        tapOption(feedback, 1);
        bindingOf(feedback).secondEditText.setText("Crash");

        // The 500 answer must come back as the x0 toast, with the button text restored to r0 and
        // the screen left open.
        store.enqueue(new MockResponse().setResponseCode(500));
        bindingOf(feedback).button.performClick();
        assertNotNull(store.takeRequest(10, TimeUnit.SECONDS));
        EditorTest.until("the store's error is shown", () -> ShadowToast.getLatestToast() != null);
        assertEquals(feedback.getString(R.string.x0), ShadowToast.getTextOfLatestToast());
        assertEquals(feedback.getString(R.string.r0), bindingOf(feedback).button.getText().toString());
        assertFalse(feedback.isFinishing());
    }

    /** The value of a text part of a multipart body. */
    private static String part(String body, String name) {
        // The match starts at the part's name, skips the part's header lines up to the blank line,
        // and lazily captures up to the CRLF before the next boundary. Pattern.quote keeps a name
        // such as images[] literal. For example, name="rating"\r\nContent-Length:
        // 1\r\n\r\n3\r\n--b gives "3"; an absent part gives null.
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--",
            Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : null;
    }
}
