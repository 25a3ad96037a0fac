package photogallery.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.InputStream;

import java.time.Duration;

import photogallery.gallery.adapter.FullScreenImageAdapter;
import photogallery.gallery.adapter.MediaStoreDateAdapter;
import photogallery.gallery.comman.Constants;
import photogallery.gallery.databinding.ActivityFullScreenBinding;
import photogallery.gallery.databinding.ActivityVideoPlayBinding;
import photogallery.gallery.model.MediaStoreData;
import photogallery.gallery.ui.activity.CopyMoveActivity;
import photogallery.gallery.ui.activity.FavouriteActivity;
import photogallery.gallery.ui.activity.FullScreenActivity;
import photogallery.gallery.ui.activity.MainActivity;
import photogallery.gallery.ui.activity.SettingActivity;
import photogallery.gallery.ui.activity.VideoPlayActivity;
import photogallery.gallery.utils.SharePrefUtils;

/**
 * The full-screen viewer and its actions (J7, J8, J14-J20) and favourites (J22), from the app's
 * start: a returning user with storage access, four media files, Main in Photos mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private final AppDriver driver = new AppDriver();
    private FakeMediaStore store;
    private Activity main;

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

    /** App statics outlive a test in Robolectric's sandbox; a new process would start with this. */
    @After
    public void freshProcess() {
        Constants.Gallery.INSTANCE.setWallpaperChanged(false);
        // The click debounce keeps the last click time while the next test's clock starts afresh.
        photogallery.gallery.utils.HelperClassKt.setLastClickTime(0);
    }

    /** Starts the app as a returning user with storage access; it lands on Main. */
    private Activity main() {
        if (main == null) {
            driver.launch();
            AppDriver.run(Duration.ofSeconds(10));
            main = driver.follow();
            assertEquals(MainActivity.class, main.getClass());
        }
        return main;
    }

    /** From Main (Photos mode, tab All), taps the named item; the viewer opens on it. */
    private FullScreenActivity openViewer(String name) {
        RecyclerView grid = main().findViewById(R.id.mediaStoreRecycler);
        waitFor(() -> grid.getChildCount() > 0);
        java.util.List<Object> items = ((MediaStoreDateAdapter) grid.getAdapter()).getCurrentList();
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof MediaStoreData && ((MediaStoreData) item).getName().equals(name)) position = i;
        }
        assertTrue(name + " is not listed on Main", position >= 0);
        grid.scrollToPosition(position);
        AppDriver.run(Duration.ofMillis(500));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        FullScreenActivity viewer = (FullScreenActivity) driver.follow();
        waitFor(() -> views(viewer).viewPager.getAdapter().getItemCount() > 0);
        AppDriver.run(Duration.ofSeconds(2));
        return viewer;
    }

    /** Runs the device until the app's background loading has delivered what the check needs. */
    static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) AppDriver.run(Duration.ofMillis(200));
        assertTrue(done.getAsBoolean());
    }

    private static ActivityFullScreenBinding views(FullScreenActivity viewer) {
        return viewer.getBinding();
    }

    /** J7: the tapped photo opens full screen; a swipe shows the next one, a video without the photo tools. */
    @Test
    public void opensTappedPhotoAndSwipesToNext() {
        FullScreenActivity viewer = openViewer("b.jpg");
        ActivityFullScreenBinding v = views(viewer);
        assertEquals("b.jpg", v.counterText.getText().toString());
        assertEquals(View.VISIBLE, v.nextButton.getVisibility());
        int page = v.viewPager.getCurrentItem();
        v.viewPager.beginFakeDrag();
        v.viewPager.fakeDragBy(-v.viewPager.getWidth() * 0.6f);
        v.viewPager.endFakeDrag();
        AppDriver.run(Duration.ofSeconds(1));
        assertEquals(page + 1, v.viewPager.getCurrentItem());
        assertEquals("c.mp4", v.counterText.getText().toString());
        assertEquals(View.GONE, v.nextButton.getVisibility());
        assertEquals(View.GONE, v.favoriteButton.getVisibility());
    }

    /** The page view that the viewer shows now. */
    private static View page(ActivityFullScreenBinding v) {
        RecyclerView pages = (RecyclerView) v.viewPager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(v.viewPager.getCurrentItem()).itemView;
    }

    /** Opens the options popup (premium only, FullScreenActivity.kt:613) and returns its content. */
    private static View options(FullScreenActivity viewer) {
        views(viewer).deleteButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static File dcim(String path) {
        return new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/" + path);
    }

    /** J7: Info lists the shown photo's path, size, name and type. */
    @Test
    public void infoShowsDetailsOfShownPhoto() {
        FullScreenActivity viewer = openViewer("a.jpg");
        AppDataUtils.setPremiumUser(true);
        options(viewer).findViewById(R.id.textFive).performClick();
        android.app.Dialog info = ShadowDialog.getLatestDialog();
        File file = dcim("Camera/a.jpg");
        assertEquals(file.getAbsolutePath(), text(info, R.id.v4));
        assertEquals(file.length() + " B", text(info, R.id.Y4));
        assertEquals("a.jpg", text(info, R.id.O2));
        assertEquals("image/jpg", text(info, R.id.c5));
    }

    /** The options popup (favourite, copy, move, print, wallpaper, ...) stays premium-only. */
    @Test
    public void optionsStayClosedForNonPremiumUser() {
        FullScreenActivity viewer = openViewer("a.jpg");
        AppDataUtils.setPremiumUser(false);
        views(viewer).deleteButton.performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    /** J8: the play button of a video page opens the player, which plays the file. */
    @Test
    public void playsVideo() {
        FullScreenActivity viewer = openViewer("c.mp4");
        String path = dcim("Camera/c.mp4").getAbsolutePath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(viewer, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        page(views(viewer)).findViewById(R.id.U0).performClick();
        VideoPlayActivity player = (VideoPlayActivity) driver.follow();
        AppDriver.run(Duration.ofSeconds(1));
        ActivityVideoPlayBinding v = player.getBinding();
        assertEquals("c.mp4", v.titleText.getText().toString());
        assertEquals(path, shadowOf(v.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(v.videoView).getCurrentVideoState());
        assertEquals("00:03", v.currentTimeText.getText().toString());
    }

    /**
     * Picks the folder row showing the name on the copy/move screen, confirms, and hands the screen's
     * result back to the viewer as the device does.
     */
    private CopyMoveActivity copyOrMove(FullScreenActivity viewer, int option, String folder) {
        AppDataUtils.setPremiumUser(true);
        options(viewer).findViewById(option).performClick();
        Intent request = shadowOf(viewer).peekNextStartedActivityForResult().intent;
        CopyMoveActivity screen = (CopyMoveActivity) driver.follow();
        RecyclerView folders = screen.getBinding().folderList;
        waitFor(() -> row(folders, folder) != null);
        row(folders, folder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.W).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        shadowOf(viewer).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppDriver.run(Duration.ofSeconds(1));
        return screen;
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            child.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return child;
        }
        return null;
    }

    /** J14: copy puts a second file in the chosen album; move takes the file out of its own. */
    @Test
    public void copiesOnePhotoAndMovesAnother() {
        FullScreenActivity viewer = openViewer("a.jpg");
        copyOrMove(viewer, R.id.textTwo, "Trips");
        assertTrue(dcim("Camera/a.jpg").isFile());
        assertTrue(dcim("Trips/a.jpg").isFile());
        assertTrue(viewer.isFinishing());
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("IS_COPY", false));

        FullScreenActivity second = openViewer("b.jpg");
        CopyMoveActivity screen = copyOrMove(second, R.id.textSix, "Trips");
        assertFalse(dcim("Camera/b.jpg").exists());
        assertTrue(dcim("Trips/b.jpg").isFile());
        assertEquals(dcim("Trips/b.jpg").getPath(), shadowOf(second).getResultIntent().getStringExtra("NEW_PATH"));
        assertFalse(shadowOf(second).getResultIntent().getBooleanExtra("IS_COPY", true));
        // The album it left is not offered as a destination.
        assertEquals(null, row(screen.getBinding().folderList, "Camera"));
        assertEquals(2, store.scan());
    }

    /** Stars or unstars the shown item through the options popup. */
    private static void toggleFavourite(FullScreenActivity viewer, int expectedLabel) {
        AppDataUtils.setPremiumUser(true);
        android.widget.TextView star = options(viewer).findViewById(R.id.textFour);
        assertEquals(viewer.getString(expectedLabel), star.getText().toString());
        star.performClick();
    }

    /** The favourite names in the order the stored list keeps them. */
    private static java.util.List<String> storedFavourites() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(
                SharePrefUtils.Companion.getString("FavouriteList", "")).getAsJsonArray()) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** J22: two photos starred in the viewer are listed in Favourites; unstarring one removes it. */
    @Test
    public void addsTwoFavouritesSeesThemAndRemovesOne() {
        FullScreenActivity viewer = openViewer("a.jpg");
        toggleFavourite(viewer, R.string.w);
        assertEquals(viewer.getString(R.string.x), ShadowToast.getTextOfLatestToast());
        ActivityFullScreenBinding v = views(viewer);
        v.viewPager.setCurrentItem(v.viewPager.getCurrentItem() + 1, false);
        AppDriver.run(Duration.ofSeconds(1));
        assertEquals("b.jpg", v.counterText.getText().toString());
        toggleFavourite(viewer, R.string.w);
        assertEquals(java.util.List.of("b.jpg", "a.jpg"), storedFavourites());
        viewer.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(viewer.isFinishing());

        AppDriver.run(Duration.ofSeconds(1));
        main().findViewById(R.id.ivFavourite).performClick();
        FavouriteActivity favourites = (FavouriteActivity) driver.follow();
        RecyclerView grid = favourites.findViewById(R.id.y2);
        waitFor(() -> grid.getChildCount() == 2);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick(); // a row but the first
        Intent request = shadowOf(favourites).peekNextStartedActivityForResult().intent;
        FullScreenActivity starred = (FullScreenActivity) driver.follow();
        AppDriver.run(Duration.ofSeconds(2));
        assertEquals("a.jpg", views(starred).counterText.getText().toString());
        toggleFavourite(starred, R.string.H0);
        assertTrue(starred.isFinishing());
        shadowOf(favourites).receiveResult(request, shadowOf(starred).getResultCode(), shadowOf(starred).getResultIntent());
        AppDriver.run(Duration.ofSeconds(1));
        assertEquals(java.util.List.of("b.jpg"), storedFavourites());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getChildCount());
    }

    /** J22: a photo opened from Favourites goes to the editor by its edit button; a starred photo stays off the Videos tab. */
    @Test
    public void favouriteOpensInEditorAndStaysOffVideosTab() {
        FullScreenActivity viewer = openViewer("a.jpg");
        toggleFavourite(viewer, R.string.w);
        viewer.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.run(Duration.ofSeconds(1));
        main().findViewById(R.id.ivFavourite).performClick();
        FavouriteActivity favourites = (FavouriteActivity) driver.follow();
        RecyclerView grid = favourites.findViewById(R.id.y2);
        waitFor(() -> grid.getChildCount() == 1);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        FullScreenActivity starred = (FullScreenActivity) driver.follow();
        AppDriver.run(Duration.ofSeconds(2));
        views(starred).favoriteButton.performClick();
        Intent edit = shadowOf(starred).peekNextStartedActivityForResult().intent;
        assertEquals(photogallery.gallery.photoediting.EditImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(dcim("Camera/a.jpg").getPath(), edit.getStringExtra("FILE_PATH"));

        androidx.viewpager2.widget.ViewPager2 pager = favourites.getBinding().galleryViewPager;
        for (int tab : new int[] {1, 2, 1, 2}) {
            pager.setCurrentItem(tab, false);
            AppDriver.run(Duration.ofSeconds(1));
        }
        assertEquals(0, favouritePage(favourites, "VIDEO").getAdapter().getItemCount());
    }

    private static RecyclerView favouritePage(FavouriteActivity favourites, String type) {
        for (androidx.fragment.app.Fragment f : favourites.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && type.equals(f.getArguments().getString("TYPE"))) return f.requireView().findViewById(R.id.y2);
        }
        throw new AssertionError("no favourites page " + type);
    }

    /** J15: share sends the shown photo to a chooser as a readable content Uri. */
    @Test
    public void sharesPhoto() throws Exception {
        FullScreenActivity viewer = openViewer("a.jpg");
        views(viewer).shareIcon.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = viewer.getContentResolver().openInputStream(stream)) {
            assertEquals(dcim("Camera/a.jpg").length(), in.readAllBytes().length);
        }
    }

    /** J16: the home-screen choice of the wallpaper sheet sets the photo as the home wallpaper. */
    @Test
    public void setsWallpaper() {
        FullScreenActivity viewer = openViewer("a.jpg");
        AppDataUtils.setPremiumUser(true);
        options(viewer).findViewById(R.id.textNine).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.J3).performClick();
        android.app.WallpaperManager manager = android.app.WallpaperManager.getInstance(viewer);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(shadowOf(manager).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));
        assertEquals(null, shadowOf(manager).getBitmap(android.app.WallpaperManager.FLAG_LOCK));
        assertEquals(viewer.getString(R.string.u0), ShadowToast.getTextOfLatestToast());
        // Leaving the viewer clears the wallpaper flag that makes a recreated viewer skip its reload.
        viewer.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(viewer.isFinishing());
        assertFalse(Constants.Gallery.INSTANCE.isReloadSkipped());
    }

    /** J17: print hands the photo to the print service. */
    @Test
    @Config(shadows = RecordingPrintManager.class)
    public void printsPhoto() {
        FullScreenActivity viewer = openViewer("a.jpg");
        AppDataUtils.setPremiumUser(true);
        options(viewer).findViewById(R.id.textSeven).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        assertEquals(java.util.List.of("droids.jpg - test print"), RecordingPrintManager.names);
        assertNotNull(RecordingPrintManager.documents.get(0));
    }

    /** J18: the rotate menu turns the shown photo by 90 degrees; another page resets it. */
    @Test
    public void rotatesViewOnly() {
        FullScreenActivity viewer = openViewer("a.jpg");
        File file = dcim("Camera/a.jpg");
        long length = file.length(), modified = file.lastModified();
        ActivityFullScreenBinding v = views(viewer);
        v.previousButton.performClick();
        tapMenuItem(R.id.u3);
        FullScreenImageAdapter adapter = (FullScreenImageAdapter) v.viewPager.getAdapter();
        assertEquals(90f, adapter.getRotation(), 0f);
        assertTrue(adapter.getRotatedPositions().contains(v.viewPager.getCurrentItem()));
        v.viewPager.setCurrentItem(v.viewPager.getCurrentItem() + 1, false);
        AppDriver.run(Duration.ofSeconds(1));
        assertEquals(0f, adapter.getRotation(), 0f);
        assertEquals(length, file.length());
        assertEquals(modified, file.lastModified());
    }

    /** J19: the slideshow pages on every 2 s (the default) and a tap on the page stops it. */
    @Test
    public void slideshowRunsUntilTapped() {
        FullScreenActivity viewer = openViewer("a.jpg");
        ActivityFullScreenBinding v = views(viewer);
        // The overlay has slid away (initViews); a tap brings it and its slideshow button back.
        page(v).findViewById(R.id.T0).performClick();
        assertEquals(View.VISIBLE, v.container.getVisibility());
        v.nextButton.performClick();
        AppDriver.run(Duration.ofMillis(2100));
        assertEquals("b.jpg", v.counterText.getText().toString());
        AppDriver.run(Duration.ofMillis(2000));
        assertEquals("c.mp4", v.counterText.getText().toString());
        page(v).findViewById(R.id.fullVideo).performClick();
        AppDriver.run(Duration.ofSeconds(5));
        assertEquals("c.mp4", v.counterText.getText().toString());
    }

    /** J19: an interval of 3 s set in Settings paces the slideshow. */
    @Test
    public void slideshowFollowsIntervalSetInSettings() {
        main().findViewById(R.id.ivMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.labelSecond).performClick();
        SettingActivity settings = (SettingActivity) driver.follow();
        settings.getBinding().itemLabel3.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.L0)).setText("3");
        dialog.findViewById(R.id.W).performClick();
        assertFalse(dialog.isShowing());

        FullScreenActivity viewer = openViewer("a.jpg");
        ActivityFullScreenBinding v = views(viewer);
        page(v).findViewById(R.id.T0).performClick();
        v.nextButton.performClick();
        AppDriver.run(Duration.ofMillis(2500));
        assertEquals("a.jpg", v.counterText.getText().toString());
        AppDriver.run(Duration.ofMillis(600));
        assertEquals("b.jpg", v.counterText.getText().toString());
    }

    /** J20: the brightness row sets full screen brightness and remembers it; again turns it off. */
    @Test
    public void brightnessBoostTogglesAndIsRemembered() {
        FullScreenActivity viewer = openViewer("a.jpg");
        AppDataUtils.setPremiumUser(true);
        options(viewer).findViewById(R.id.headerLayout).performClick();
        assertEquals(1.0f, viewer.getWindow().getAttributes().screenBrightness, 0f);
        assertTrue(SharePrefUtils.Companion.getBoolean("IsBrightness", false));
        View popup = options(viewer);
        assertTrue(((android.widget.CheckBox) popup.findViewById(R.id.checkBox)).isChecked());
        popup.findViewById(R.id.headerLayout).performClick();
        assertTrue(viewer.getWindow().getAttributes().screenBrightness < 1.0f);
        assertFalse(SharePrefUtils.Companion.getBoolean("IsBrightness", true));
    }

    /** The entry with this id of the popup menu on screen, tapped. */
    static void tapMenuItem(int itemId) {
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
            }
        }
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
