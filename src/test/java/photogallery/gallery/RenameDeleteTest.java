/*
 * Runs the rename and delete flows on the main screen from the launcher onward. Before each test,
 * newProcess clears the app's static selection and media state. openMain seeds three files in two
 * DCIM folders, follows the splash to MainActivity and returns the list of the page on screen. The
 * helpers find rows by name in the adapter's current list, tap toolbar buttons for their dialogs,
 * confirm through the dialog's messageText view and play the scanner callback with scanAndRun.
 * Each test then checks the result both on disk under DCIM and in the list's current items.
 */
package photogallery.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import photogallery.gallery.comman.Constants;
import photogallery.gallery.model.MediaStoreBy;
import photogallery.gallery.model.MediaStoreData;
import photogallery.gallery.ui.activity.MainActivity;
import photogallery.gallery.ui.fragment.GalleryFilesFragment;
import photogallery.gallery.utils.SharePrefUtils;

/**
 * J12, J13 from the app's start: a returning user with all-files access selects media or albums on
 * the main screen by a long press, renames one, deletes some. The media scanner's callback, which
 * the rename waits for, is played by FakeMediaStore.scan().
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeMediaStore.Scanner.class)
public class RenameDeleteTest {
    /**
     * Set by openMain; scanAndRun reads it, so every test calls openMain first.
     */
    private FakeMediaStore store;
    /**
     * Set by openMain; tap and shownList look up views and fragments through it.
     */
    private MainActivity main;
    private final AppDriver driver = new AppDriver();

    /** Robolectric keeps the app's static state from test to test; a new process starts without any. */
    @Before
    public void newProcess() {
        // Without this reset, a selection or media list left by an earlier test would carry into
        // this one: a test could start already selecting, or with old items selected.
        Constants.Selection.selecting = false;
        Constants.Selection.selectedItems.clear();
        Constants.Selection.selectedGroups.clear();
        Constants.MediaData.isAllSelected = false;
        Constants.MediaData.isSelectionActive = false;
        Constants.MediaData.mediaList = new ArrayList<>();
        // folderGroups() returns a collection that is cleared in place.
        Constants.MediaData.INSTANCE.folderGroups().clear();
    }

    @After
    public void closeScreens() {
        driver.closeAll();
    }

    /** Camera/a.jpg, Camera/b.jpg, Trips/c.jpg; launcher → Splash → MainActivity in the given mode. */
    private RecyclerView openMain(String mode) {
        Context app = AppDriver.context();
        SharePrefUtils.Companion.init(app);
        SharePrefUtils.Companion.putString("SelectedLanguageCode", "en");
        SharePrefUtils.Companion.putString("DisplayModeType", mode);
        AppDriver.setAllFilesAccess(true);
        store = FakeMediaStore.install();
        // Timestamps rise from a.jpg to c.jpg, so the newest-first timeline is c.jpg, b.jpg,
        // a.jpg, and Camera holds 2 files against Trips' 1.
        store.add("Camera", "a.jpg", 1700000000L);
        store.add("Camera", "b.jpg", 1700000100L);
        store.add("Trips", "c.jpg", 1700000200L);
        Activity screen = driver.launch();
        AppDriver.run(Duration.ofSeconds(10));
        // launch returns the splash; after ten seconds of run time, follow gives the activity the
        // splash started, which must be MainActivity.
        screen = driver.follow();
        assertEquals(MainActivity.class, screen.getClass());
        main = (MainActivity) screen;
        AppDriver.run(Duration.ofSeconds(3));
        return shownList();
    }

    /** The list of the pager's page on screen. */
    private RecyclerView shownList() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the page on screen is taken to be resumed; the pager's other pages exist as
            // fragments too, so isResumed tells them apart.
            if (f instanceof GalleryFilesFragment && f.isResumed()) return f.requireView().findViewById(R.id.mediaStoreRecycler);
        }
        throw new AssertionError("no gallery list");
    }

    private static File dcim(String path) {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/" + path);
    }

    /** Album names (album mode) or media file names (photos mode) the list holds. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Album mode lists MediaStoreBy groups and photos mode MediaStoreData items; the two
        // checks cover both, and any other entry, such as a date header, is skipped.
        for (Object o : ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
            if (o instanceof MediaStoreBy) out.add(((MediaStoreBy) o).getGroupName());
            if (o instanceof MediaStoreData) out.add(((MediaStoreData) o).getName());
        }
        return out;
    }

    /** The row of the list showing the album or the photo of that name. */
    private static View row(RecyclerView list, String name) {
        List<?> items = ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof MediaStoreBy && name.equals(((MediaStoreBy) o).getGroupName())
                || o instanceof MediaStoreData && name.equals(((MediaStoreData) o).getName())) {
                // findViewHolderForAdapterPosition gives null for a row not laid out, which would
                // throw here; the three seeded items all fit on screen.
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(name + " not in " + names(list));
    }

    private Dialog tap(int id) {
        main.findViewById(id).performClick();
        // If the click opened no dialog, this returns whatever dialog opened last, so the callers'
        // dialog checks would act on that one.
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog dialog) {
        // The dialog's messageText view is clicked as its confirm action.
        dialog.findViewById(R.id.messageText).performClick();
        AppDriver.run(Duration.ofSeconds(1));
    }

    private void scanAndRun() {
        store.scan();
        // Three seconds let the rename finish and the list update after the scanner callback.
        AppDriver.run(Duration.ofSeconds(3));
    }

    private static List<String> sorted(String[] names) {
        // File.list gives no set order, so the names are sorted before they are compared.
        List<String> out = new ArrayList<>(Arrays.asList(names));
        java.util.Collections.sort(out);
        return out;
    }

    @Test
    public void renamesSelectedPhotoOnDiskAndInTheList() {
        RecyclerView list = openMain("Photos");
        // The long press on the newest row starts selection with c.jpg and shows the rename
        // button.
        row(list, "c.jpg").performLongClick();
        AppDriver.run(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.renameItem).getVisibility());
        Dialog dialog = tap(R.id.renameItem);
        EditText name = dialog.findViewById(R.id.editName);
        // The dialog offers the name without its extension, and the rename keeps .jpg.
        assertEquals("c", name.getText().toString());
        name.setText("Beach");
        confirm(dialog);
        scanAndRun();

        assertTrue(dcim("Trips/Beach.jpg").isFile());
        assertFalse(dcim("Trips/c.jpg").exists());
        // Beach.jpg keeps c.jpg's place at the top, so the renamed file keeps its date in the
        // timeline.
        assertEquals(Arrays.asList("Beach.jpg", "b.jpg", "a.jpg"), names(list));
        assertFalse(dialog.isShowing());
        // A finished rename also ends selection mode.
        assertEquals(View.GONE, main.findViewById(R.id.selectionView).getVisibility());
    }

    @Test
    public void renamesSelectedAlbumFolder() {
        RecyclerView list = openMain("Album");
        row(list, "Camera").performLongClick();
        AppDriver.run(Duration.ofSeconds(1));
        Dialog dialog = tap(R.id.renameItem);
        EditText name = dialog.findViewById(R.id.editName);
        assertEquals("Camera", name.getText().toString());
        name.setText("Holidays");
        confirm(dialog);
        scanAndRun();

        // Renaming the album moves both of its files into the new folder and removes the old one.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), sorted(dcim("Holidays").list()));
        assertFalse(dcim("Camera").exists());
        assertTrue(names(list).contains("Holidays"));
        assertFalse(names(list).contains("Camera"));
        assertTrue(AppDriver.texts(main).contains("Holidays"));
    }

    @Test
    public void deletesTwoSelectedPhotos() {
        RecyclerView list = openMain("Photos");
        row(list, "c.jpg").performLongClick();
        // Once selection is on, a plain click adds a row rather than opening it.
        row(list, "a.jpg").performClick();
        AppDriver.run(Duration.ofSeconds(1));
        // Rename is offered for one selected item only.
        assertEquals(View.GONE, main.findViewById(R.id.renameItem).getVisibility());
        // Deleting files needs no scanner callback; the run of time alone must update the list.
        confirm(tap(R.id.deleteItem));
        AppDriver.run(Duration.ofSeconds(3));

        assertFalse(dcim("Trips/c.jpg").exists());
        assertFalse(dcim("Camera/a.jpg").exists());
        assertTrue(dcim("Camera/b.jpg").isFile());
        assertEquals(Arrays.asList("b.jpg"), names(list));
    }

    @Test
    public void deletesSelectedAlbum() {
        RecyclerView list = openMain("Album");
        row(list, "Trips").performLongClick();
        AppDriver.run(Duration.ofSeconds(1));
        confirm(tap(R.id.deleteItem));
        AppDriver.run(Duration.ofSeconds(3));

        assertFalse(dcim("Trips").exists());
        assertTrue(dcim("Camera/a.jpg").isFile());
        assertEquals(Arrays.asList("Camera"), names(list));
        // The toast confirms the album delete, and Camera is left untouched.
        assertEquals(main.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAlbumNameIsRefusedAndTheDialogStaysForAnotherName() {
        RecyclerView list = openMain("Album");
        row(list, "Camera").performLongClick();
        AppDriver.run(Duration.ofSeconds(1));
        Dialog dialog = tap(R.id.renameItem);
        EditText name = dialog.findViewById(R.id.editName);
        // An empty album name must stop the rename: a toast, no files moved and the dialog kept
        // for a second try.
        name.setText("");
        confirm(dialog);

        assertEquals(main.getString(R.string.please_enter_group_name), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), sorted(dcim("Camera").list()));
        assertTrue(dialog.isShowing());

        // The same dialog, still open, accepts the corrected name.
        name.setText("Holidays");
        confirm(dialog);
        scanAndRun();
        assertTrue(dcim("Holidays/a.jpg").isFile());
        assertTrue(names(list).contains("Holidays"));
    }

    @Test
    public void emptyPhotoNameIsRefused() {
        RecyclerView list = openMain("Photos");
        row(list, "c.jpg").performLongClick();
        AppDriver.run(Duration.ofSeconds(1));
        Dialog dialog = tap(R.id.renameItem);
        ((EditText) dialog.findViewById(R.id.editName)).setText("");
        confirm(dialog);
        scanAndRun();

        // Photos use a different message for an empty name than albums do.
        assertEquals(main.getString(R.string.you_dont_enter_any_name), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("c.jpg"), Arrays.asList(dcim("Trips").list()));
        assertTrue(names(list).contains("c.jpg"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void renamesPhotoAfterTheUserVisitedAnotherPage() {
        openMain("Photos");
        ViewPager2 pager = main.findViewById(R.id.galleryViewPager);
        // Visiting page 1 and coming back tests that rename still finds page 0's list; shownList
        // is asked again because the page's view may have been rebuilt.
        pager.setCurrentItem(1, false);
        AppDriver.run(Duration.ofSeconds(2));
        pager.setCurrentItem(0, false);
        AppDriver.run(Duration.ofSeconds(2));
        RecyclerView list = shownList();
        row(list, "c.jpg").performLongClick();
        AppDriver.run(Duration.ofSeconds(1));
        Dialog dialog = tap(R.id.renameItem);
        ((EditText) dialog.findViewById(R.id.editName)).setText("Beach");
        confirm(dialog);
        scanAndRun();

        assertTrue(dcim("Trips/Beach.jpg").isFile());
        assertEquals(Arrays.asList("Beach.jpg", "b.jpg", "a.jpg"), names(list));
    }

    /** Select-all fills the selection from the app's own database, not from the list's rows. */
    @Test
    public void selectAllThenDeleteEmptiesTheTimeline() {
        RecyclerView list = openMain("Photos");
        row(list, "c.jpg").performLongClick();
        // Select-all after the first long press takes in every file, including rows the list
        // itself does not hold.
        main.findViewById(R.id.selectItem).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        confirm(tap(R.id.deleteItem));
        AppDriver.run(Duration.ofSeconds(3));

        // Both folders stay on disk but must be empty: 0 files in total.
        assertEquals(0, dcim("Camera").list().length + dcim("Trips").list().length);
        assertTrue(names(list).isEmpty());
    }

    /** An album renamed to the name of another album that holds files keeps its folder and is not reported renamed. */
    @Test
    public void albumRenameOntoAnotherAlbumIsNotReportedDone() {
        RecyclerView list = openMain("Album");
        row(list, "Camera").performLongClick();
        AppDriver.run(Duration.ofSeconds(1));
        Dialog dialog = tap(R.id.renameItem);
        ((EditText) dialog.findViewById(R.id.editName)).setText("Trips");
        // The toast record is cleared first, so any toast read below comes from this rename.
        ShadowToast.reset();
        confirm(dialog);
        scanAndRun();

        assertEquals(Arrays.asList("a.jpg", "b.jpg"), sorted(dcim("Camera").list()));
        assertTrue(names(list).contains("Camera"));
        // Trips already holds c.jpg, so Camera keeps both files, stays in the list, and the
        // success toast must not be the latest.
        assertFalse(main.getString(R.string.rename_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
