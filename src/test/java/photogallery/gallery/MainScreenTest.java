package photogallery.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import photogallery.gallery.adapter.MediaStoreDateAdapter;
import photogallery.gallery.listerner.DragSelectTouchListener;
import photogallery.gallery.model.MediaStoreData;
import photogallery.gallery.ui.activity.GalleryViewActivity;
import photogallery.gallery.ui.activity.MainActivity;
import photogallery.gallery.ui.fragment.GalleryFilesFragment;
import photogallery.gallery.utils.SharePrefUtils;

/**
 * The main screen from the app's start (J5, J6, J9, J10, J11): a returning user with all-files
 * access and images in two folders of the MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final long OLD = 1680000000L, SHOT = 1690000000L, CLIP = 1695000000L, NEW = 1700000000L;
    private final AppDriver driver = new AppDriver();
    private FakeMediaStore store;

    @Before
    public void returningUserWithMedia() {
        SharePrefUtils.Companion.init(AppDriver.context());
        SharePrefUtils.Companion.putString("SelectedLanguageCode", "en");
        AppDriver.setAllFilesAccess(true);
        store = FakeMediaStore.install();
        store.add("Camera", "old.jpg", OLD);
        store.add("Screens", "shot.png", SHOT);
        store.add("Camera", "new.jpg", NEW);
    }

    private MainActivity startMain(String mode) {
        SharePrefUtils.Companion.putString("DisplayModeType", mode);
        driver.launch();
        AppDriver.run(Duration.ofSeconds(10));
        Activity next = driver.follow();
        assertEquals(MainActivity.class, next.getClass());
        AppDriver.run(Duration.ofSeconds(2));
        return (MainActivity) next;
    }

    private static GalleryFilesFragment page(MainActivity main, String type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GalleryFilesFragment && type.equals(f.requireArguments().getString("TYPE"))) {
                return (GalleryFilesFragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static RecyclerView list(GalleryFilesFragment page) {
        return page.requireView().findViewById(R.id.mediaStoreRecycler);
    }

    /** The timeline as bound to the page's list: header texts and item file names, in order. */
    private static List<String> timeline(GalleryFilesFragment page) {
        List<String> out = new ArrayList<>();
        for (Object o : ((MediaStoreDateAdapter) list(page).getAdapter()).getCurrentList()) {
            out.add(o instanceof MediaStoreData ? ((MediaStoreData) o).getName() : String.valueOf(o));
        }
        return out;
    }

    /** The texts of the rows a list shows, row by row (an album row: its count, then its name). */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) texts(row.itemView, out);
        }
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(seconds * 1000);
    }

    private static void click(View view) {
        AppDriver.run(Duration.ofSeconds(1)); // the app ignores a click within 500 ms of the last
        assertTrue(view.performClick());
        AppDriver.run(Duration.ofSeconds(2));
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A file the media provider adds from its own thread, as another app's save reaches it. */
    private void addFromOtherThread(String folder, String name, long seconds) throws InterruptedException {
        Thread provider = new Thread(() -> store.add(folder, name, seconds));
        provider.start();
        provider.join();
        AppDriver.run(Duration.ofSeconds(3));
    }

    /** Main ⋮ → Sort: the sort sheet. */
    private static Dialog openSortSheet(MainActivity main) {
        click(main.getBinding().ivMore);
        click(shadowOf((Application) AppDriver.context()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.labelThird));
        return ShadowDialog.getLatestDialog();
    }

    /** J5: Photos mode shows every item under its day, newest first; tabs filter and drill down. */
    @Test
    public void photosModeShowsMediaByDate() {
        store.add("Movies", "clip.mp4", CLIP);
        MainActivity main = startMain("Photos");

        GalleryFilesFragment all = page(main, "ALL");
        assertEquals(Arrays.asList(day(NEW), "new.jpg", day(CLIP), "clip.mp4", day(SHOT), "shot.png", day(OLD), "old.jpg"),
            timeline(all));
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList(day(NEW), day(CLIP), day(SHOT), day(OLD))));
        assertNotEquals(View.VISIBLE, main.getBinding().progressBar.getVisibility());

        // Year tab: one cover per year; tapping it drills to the months.
        click(all.requireView().findViewById(R.id.tvYear));
        assertEquals(Arrays.asList("2023", "new.jpg"), timeline(all));
        click(list(all).findViewHolderForAdapterPosition(1).itemView);
        assertEquals(Arrays.asList("November 2023", "new.jpg", "September 2023", "clip.mp4", "July 2023", "shot.png",
            "March 2023", "old.jpg"), timeline(all));

        click(withText(main.getWindow().getDecorView(), "Videos"));
        assertEquals(Arrays.asList(day(CLIP), "clip.mp4"), timeline(page(main, "VIDEO")));
    }

    /** J6: Album mode shows one row per folder with its count; a tap opens the folder's items. */
    @Test
    public void albumModeShowsFoldersAndOpensOne() {
        MainActivity main = startMain("Album");
        RecyclerView albums = list(page(main, "ALL"));
        assertEquals(Arrays.asList("2", "Camera", "1", "Screens"), rows(albums));

        click(albums.findViewHolderForAdapterPosition(0).itemView);
        Activity folder = driver.follow();
        assertEquals(GalleryViewActivity.class, folder.getClass());
        assertEquals("Camera", folder.getIntent().getStringExtra("FOLDER_NAME"));
        AppDriver.run(Duration.ofSeconds(2));
        List<String> names = new ArrayList<>();
        for (MediaStoreData item : ((GalleryViewActivity) folder).adapter.getItems()) names.add(item.getName());
        assertEquals(Arrays.asList("new.jpg", "old.jpg"), names);
    }

    /**
     * J9: the sort sheet re-sorts the albums and sets the column count, and shows the stored
     * choices when opened again (one order and one grid size checked at a time).
     */
    @Test
    public void sortSheetSetsOrderAndGridSize() {
        MainActivity main = startMain("Album");
        RecyclerView albums = list(page(main, "ALL"));
        assertEquals(Arrays.asList("2", "Camera", "1", "Screens"), rows(albums)); // newest item first

        Dialog sheet = openSortSheet(main);
        click(sheet.findViewById(R.id.g)); // name
        click(sheet.findViewById(R.id.U4)); // apply (descending, as stored)
        assertEquals(Arrays.asList("1", "Screens", "2", "Camera"), rows(albums));

        sheet = openSortSheet(main);
        click(sheet.findViewById(R.id.c)); // ascending
        click(sheet.findViewById(R.id.U4));
        assertEquals(Arrays.asList("2", "Camera", "1", "Screens"), rows(albums));

        sheet = openSortSheet(main);
        assertTrue(((Checkable) sheet.findViewById(R.id.c)).isChecked());
        click(sheet.findViewById(R.id.f)); // descending again
        click(sheet.findViewById(R.id.U4));
        assertEquals("SortDescending", SharePrefUtils.Companion.getString("SortAsDecType", ""));
        assertEquals(Arrays.asList("1", "Screens", "2", "Camera"), rows(albums));

        assertEquals(3, ((GridLayoutManager) albums.getLayoutManager()).getSpanCount());
        sheet = openSortSheet(main);
        assertTrue(((Checkable) sheet.findViewById(R.id.j)).isChecked()); // grid 3, the default
        click(sheet.findViewById(R.id.k)); // grid 2
        click(sheet.findViewById(R.id.U4));
        assertEquals(2, ((GridLayoutManager) list(page(main, "ALL")).getLayoutManager()).getSpanCount());
        sheet = openSortSheet(main);
        assertTrue(((Checkable) sheet.findViewById(R.id.k)).isChecked());
        assertTrue(!((Checkable) sheet.findViewById(R.id.j)).isChecked());

        // One Apply that changes order and grid size applies both, whichever was tapped last.
        click(sheet.findViewById(R.id.c)); // ascending
        click(sheet.findViewById(R.id.j)); // grid 3
        click(sheet.findViewById(R.id.U4));
        assertEquals(Arrays.asList("2", "Camera", "1", "Screens"), rows(albums));
        assertEquals(3, ((GridLayoutManager) albums.getLayoutManager()).getSpanCount());
        sheet = openSortSheet(main);
        click(sheet.findViewById(R.id.k)); // grid 2
        click(sheet.findViewById(R.id.f)); // descending
        click(sheet.findViewById(R.id.U4));
        assertEquals(Arrays.asList("1", "Screens", "2", "Camera"), rows(albums));
        assertEquals(2, ((GridLayoutManager) albums.getLayoutManager()).getSpanCount());
    }

    /** J10: the camera button opens the secure still-image camera; the photo it saves shows on top. */
    @Test
    public void cameraOpensAndItsPhotoAppears() throws InterruptedException {
        MainActivity main = startMain("Photos");
        click(main.getBinding().ivCamera);
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE, camera.getAction());

        addFromOtherThread("Camera", "IMG_1.jpg", System.currentTimeMillis() / 1000);
        assertEquals(Arrays.asList("Today", "IMG_1.jpg", day(NEW), "new.jpg"), timeline(page(main, "ALL")).subList(0, 4));
    }

    /** J11: an image added while Main is open joins its album in Album mode. */
    @Test
    public void newImageJoinsItsAlbum() throws InterruptedException {
        MainActivity main = startMain("Album");
        addFromOtherThread("Screens", "shot2.png", System.currentTimeMillis() / 1000);
        assertEquals(Arrays.asList("2", "Screens", "2", "Camera"), rows(list(page(main, "ALL"))));
    }

    /**
     * J11 with FileViewModel.loadAllDates: a page whose filter leaves no entry gets an empty list
     * (it threw ClassCastException for 0 entries and posted nothing, so the Videos page kept the
     * new image that onNewMedia hands to every page).
     */
    @Test
    public void newImageStaysOffTheVideosPage() throws InterruptedException {
        MainActivity main = startMain("Photos");
        click(withText(main.getWindow().getDecorView(), "Videos"));
        assertEquals(Collections.emptyList(), timeline(page(main, "VIDEO")));

        addFromOtherThread("Camera", "IMG_2.jpg", System.currentTimeMillis() / 1000);
        assertEquals(Collections.emptyList(), timeline(page(main, "VIDEO")));
        assertEquals(Arrays.asList("Today", "IMG_2.jpg"), timeline(page(main, "IMAGE")).subList(0, 2));
    }

    /** The grid's drag listener: after a long press turns it on, a drag reports the rows it passes, from the first. */
    @Test
    public void dragSelectReportsTheRowsPassedFromTheFirst() {
        RecyclerView list = new RecyclerView(AppDriver.context());
        list.setLayoutManager(new LinearLayoutManager(AppDriver.context()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 1000);
        DragSelectTouchListener drag = new DragSelectTouchListener();
        List<String> reported = new ArrayList<>();
        drag.setSelectListener((start, end, selected) -> reported.add(start + ".." + end + " " + selected));
        list.addOnItemTouchListener(drag);

        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 150, 0));
        drag.setActive(true);
        for (int y : new int[] {150, 150, 250}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        assertEquals(Arrays.asList("1..1 true", "2..2 true"), reported);
    }
}
