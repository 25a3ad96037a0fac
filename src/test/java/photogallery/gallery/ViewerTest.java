package photogallery.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import photogallery.gallery.adapter.MediaStoreDateAdapter;
import photogallery.gallery.databinding.ActivityFullScreenBinding;
import photogallery.gallery.model.MediaStoreData;
import photogallery.gallery.ui.activity.FullScreenActivity;
import photogallery.gallery.ui.activity.MainActivity;
import photogallery.gallery.utils.SharePrefUtils;

/** The full-screen viewer and its actions (J7, J8, J14-J20), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private final AppDriver driver = new AppDriver();
    private FakeMediaStore store;

    @Before
    public void returningUserWithMedia() {
        Context app = AppDriver.context();
        SharePrefUtils.Companion.init(app);
        SharePrefUtils.Companion.putString("SelectedLanguageCode", "en");
        SharePrefUtils.Companion.putString("DisplayModeType", "Photos");
        // All-files access (API 30+): the app op that Environment.isExternalStorageManager() reads.
        ShadowEnvironment.addExternalDir("sdcard");
        ((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        store = FakeMediaStore.install();
        store.add("Camera", "a.jpg", 1700000400L);
        store.add("Camera", "b.jpg", 1700000300L);
        store.add("Camera", "c.mp4", 1700000200L);
        store.add("Trips", "d.jpg", 1700000100L);
    }

    /**
     * Starts the app, reaches Main and opens the named item full screen with the intent that Main's
     * item tap builds (GalleryFilesFragment.kt:861-867): the Main grid has no laid-out rows yet under
     * Robolectric (its RecyclerView measures 0x0), so the tap itself cannot be clicked.
     */
    private FullScreenActivity openViewer(String name) {
        driver.launch();
        AppDriver.run(Duration.ofSeconds(10));
        Activity main = driver.follow();
        assertEquals(MainActivity.class, main.getClass());
        AppDriver.run(Duration.ofSeconds(3));
        RecyclerView grid = main.findViewById(R.id.mediaStoreRecycler);
        java.util.List<Object> items = ((MediaStoreDateAdapter) grid.getAdapter()).getCurrentList();
        for (int position = 0; position < items.size(); position++) {
            Object item = items.get(position);
            if (item instanceof MediaStoreData && ((MediaStoreData) item).getName().equals(name)) {
                Intent tap = new Intent(main, FullScreenActivity.class)
                    .putExtra("MEDIA_DATA", new Gson().toJson(item))
                    .putExtra("POSITION", -1)
                    .putExtra("MEDIA_TYPE", -1)
                    .putExtra("POSI", position);
                FullScreenActivity viewer = (FullScreenActivity) driver.open(tap);
                AppDriver.run(Duration.ofSeconds(3));
                return viewer;
            }
        }
        throw new AssertionError(name + " is not listed on Main: " + items);
    }

    private static ActivityFullScreenBinding views(FullScreenActivity viewer) {
        return viewer.getBinding();
    }

    /** J7: the tapped photo opens full screen; a swipe shows the next one. */
    @Test
    public void opensTappedPhotoAndSwipesToNext() {
        FullScreenActivity viewer = openViewer("b.jpg");
        ActivityFullScreenBinding v = views(viewer);
        assertEquals("b.jpg", v.counterText.getText().toString());
        int page = v.viewPager.getCurrentItem();
        v.viewPager.beginFakeDrag();
        v.viewPager.fakeDragBy(-v.viewPager.getWidth() * 0.6f);
        v.viewPager.endFakeDrag();
        AppDriver.run(Duration.ofSeconds(1));
        assertEquals(page + 1, v.viewPager.getCurrentItem());
        assertEquals("c.mp4", v.counterText.getText().toString());
    }
}
