/*
 * Walks the photo editor as a returning user would. toMain gets from the launcher to Main,
 * stepping past a premium screen if one shows, and openViewer goes through an album into the
 * full-screen viewer. The editor's tools, sheets and swatches are reached by child index, and
 * until polls the looper while the app's background threads work. The save of a filtered photo
 * completes only after gpuRendersFilter resumes the continuation that the save suspends on. The
 * saved PNG is then checked pixel by pixel, and the gallery list is checked for its store row.
 * Several helpers here are also used by CollageTest.
 */
package photogallery.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import kotlin.coroutines.Continuation;
import photogallery.gallery.comman.Constants;
import photogallery.gallery.model.MediaStoreData;
import photogallery.gallery.photoediting.EditImageActivity;
import photogallery.gallery.photoediting.ShapeBSFragment;
import photogallery.gallery.ui.activity.FullScreenActivity;
import photogallery.gallery.ui.activity.MainActivity;
import photogallery.gallery.utils.SharePrefUtils;

/** J24: a returning user edits a photo from the gallery, saves it, and leaves a second edit unsaved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The assertions compare exact pixels against this value and against its negative.
     */
    private static final int PHOTO = 0xFF3366CC; // the colour of FakeMediaStore's images
    private FakeMediaStore store;

    @Before
    public void setUp() {
        // Kept so that each test can run the media scan itself.
        store = returningUser();
        // Three rows in two albums; the viewer pages through Camera's a.jpg and b.jpg.
        store.add("Camera", "a.jpg", 1_700_000_000L);
        store.add("Camera", "b.jpg", 1_700_000_100L);
        store.add("Trips", "c.jpg", 1_700_000_200L);
    }

    /** A returning user's device: language and display mode chosen, storage access granted. */
    static FakeMediaStore returningUser() {
        Application app = (Application) AppDriver.context();
        // The preferences must be initialised before any value is put.
        SharePrefUtils.Companion.init(app);
        SharePrefUtils.Companion.putString("SelectedLanguageCode", "en");
        SharePrefUtils.Companion.putString("DisplayModeType", "Album");
        // Access is granted before the fake store is installed.
        AppDriver.setAllFilesAccess(true);
        return FakeMediaStore.install();
    }

    @Test
    public void editFilterTextShapeUndoSaveThenDiscardAnother() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) toMain(driver);
        // Returns the viewer page that shows a.jpg.
        FullScreenActivity viewer = openViewer(driver, main, "Camera", "a.jpg");

        // In the viewer, favoriteButton is the button that starts EditImageActivity.
        viewer.getBinding().favoriteButton.performClick();
        AppDriver.run(Duration.ofSeconds(3));
        EditImageActivity editor = (EditImageActivity) driver.follow();
        PhotoEditorView photo = editor.findViewById(R.id.P2);
        // The source drawable loads asynchronously.
        until("the photo shows in the editor", () -> photo.getSource().getDrawable() != null);
        RecyclerView tools = editor.findViewById(R.id.w3);

        // The tools in the order initViews adds them: SHAPE, TEXT, ERASER, FILTER, EMOJI.
        // Filter: the FILTER tool opens the panel, a thumbnail applies its filter.
        tools.getChildAt(3).performClick();
        // Tool 3 is FILTER, which opens the filter panel.
        AppDriver.run(Duration.ofSeconds(1));
        // clickFilter scrolls the list until a thumbnail labelled NEGATIVE is visible.
        clickFilter(editor, "NEGATIVE");
        editor.getOnBackPressedDispatcher().onBackPressed(); // closes the filter panel
        AppDriver.run(Duration.ofSeconds(1));

        // Text: the TEXT tool's dialog, typed text in green, done.
        tools.getChildAt(1).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        // The text sheet is found by its tag; its root's children are used as 0 for done, 1 for
        // the input and 2 for the colour row.
        ViewGroup textSheet = (ViewGroup) editor.getSupportFragmentManager()
            .findFragmentByTag("TextEditorDialogFragment").getView();
        ((EditText) textSheet.getChildAt(1)).setText("Hello");
        swatch(textSheet.getChildAt(2), 3).performClick(); // green
        // Child 0 confirms the text.
        textSheet.getChildAt(0).performClick();
        AppDriver.run(Duration.ofSeconds(1));

        // Shape: the SHAPE tool's sheet, a red rectangle drawn on the photo.
        tools.getChildAt(0).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        // The shape sheet has no tag, so it is found by its type among the fragments.
        ViewGroup shapeSheet = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments())
            if (f instanceof ShapeBSFragment) shapeSheet = (ViewGroup) f.getView();
        ((ViewGroup) shapeSheet.getChildAt(0)).getChildAt(3).performClick(); // Rectangle
        swatch(shapeSheet.getChildAt(5), 2).performClick(); // red, closes the sheet
        AppDriver.run(Duration.ofSeconds(1));
        // The drag goes to the photo view's third child, as a down, two moves and an up from
        // (20,20) to (200,150).
        drag(photo.getChildAt(2), 20, 20, 200, 150);
        // Pure red is counted on the rendered view, not on a saved file.
        assertTrue("the rectangle shows", count(snapshot(photo), 0xFFFF0000) > 0);

        // Undo removes the last step, the rectangle; the text stays.
        editor.findViewById(R.id.I1).performClick();
        // I1 is undo.
        AppDriver.run(Duration.ofSeconds(1));
        // No red pixel is left after the undo.
        assertEquals(0, count(snapshot(photo), 0xFFFF0000));

        // Save: the device's GPU renders the filtered photo that the save waits for.
        editor.findViewById(R.id.D1).performClick();
        // Must run after the save click, since it waits for the save to suspend on the filter
        // view.
        gpuRendersFilter(photo);
        // A RESULT_OK result code marks the save as finished.
        until("the edited image is saved", () -> shadowOf(editor).getResultCode() == Activity.RESULT_OK);
        File[] saved = savedFiles();
        assertEquals(1, saved.length);
        // The editor names its PNG with digits only.
        assertTrue(saved[0].getName().matches("\\d+\\.png"));
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        // More than half of all pixels must be the exact negative of the photo colour.
        assertTrue("filtered photo", count(image, negative(PHOTO)) > image.getWidth() * image.getHeight() / 2);
        // Not a single pixel of the unfiltered colour may remain.
        assertEquals("no unfiltered photo", 0, count(image, PHOTO));
        // Pure green comes from swatch 3 of the text sheet.
        assertTrue("text", count(image, 0xFF00FF00) > 0);
        assertEquals("no undone rectangle", 0, count(image, 0xFFFF0000));

        // The media scanner registers the file and the gallery lists it with its MediaStore row.
        assertEquals(1, store.scan());
        AppDriver.run(Duration.ofSeconds(3));
        // Requires the store row's non-zero id rather than the editor's 0.
        assertTrue("gallery lists the saved image", listed(saved[0]));
        assertTrue("Main shows the Gallery album", AppDriver.texts(main).contains("Gallery"));

        // Back to the viewer (the saved editor closes), then the other photo: edit and discard.
        editor.getOnBackPressedDispatcher().onBackPressed();
        // A saved editor leaves on Back without asking.
        AppDriver.run(Duration.ofSeconds(2));
        assertTrue(editor.isFinishing());
        // b.jpg is on page 0, which the text check below confirms.
        viewer.getBinding().viewPager.setCurrentItem(0, false);
        AppDriver.run(Duration.ofSeconds(2));
        assertTrue(AppDriver.texts(viewer).contains("b.jpg"));
        viewer.getBinding().favoriteButton.performClick();
        AppDriver.run(Duration.ofSeconds(3));
        // A new editor instance for the second photo.
        EditImageActivity second = (EditImageActivity) driver.follow();
        AppDriver.run(Duration.ofSeconds(3));
        // The viewer passes the photo's path in the FILE_PATH extra.
        assertTrue(second.getIntent().getStringExtra("FILE_PATH").endsWith("Camera/b.jpg"));
        RecyclerView secondTools = second.findViewById(R.id.w3);
        secondTools.getChildAt(3).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        clickFilter(second, "NEGATIVE");
        second.getOnBackPressedDispatcher().onBackPressed(); // closes the filter panel
        second.getOnBackPressedDispatcher().onBackPressed(); // asks about the unsaved edit
        AppDriver.run(Duration.ofSeconds(1));
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // leave without saving
        AppDriver.run(Duration.ofSeconds(2));
        assertTrue(second.isFinishing());
        // Leaving without saving writes nothing more.
        assertEquals("nothing more saved", 1, savedFiles().length);
    }

    /** Back leaves an untouched photo at once; with an edit it asks: cancel keeps editing, save saves. */
    @Test
    public void backAsksOnlyAboutUnsavedEdits() {
        // Opens the editor directly with the intent that the viewer would build.
        AppDriver driver = new AppDriver();
        String path = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.jpg").getPath();
        // The viewer's edit button builds this intent (FullScreenActivity favoriteButton).
        Intent edit = new Intent(AppDriver.context(), EditImageActivity.class).putExtra("FILE_PATH", path);
        EditImageActivity untouched = (EditImageActivity) driver.open(edit);
        AppDriver.run(Duration.ofSeconds(3));
        // Nothing has been edited yet.
        untouched.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.run(Duration.ofSeconds(1));
        // No dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(untouched.isFinishing());

        // A second editor on the same photo, this time with an edit.
        EditImageActivity editor = (EditImageActivity) driver.open(edit);
        AppDriver.run(Duration.ofSeconds(3));
        ((RecyclerView) editor.findViewById(R.id.w3)).getChildAt(1).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        ViewGroup textSheet = (ViewGroup) editor.getSupportFragmentManager()
            .findFragmentByTag("TextEditorDialogFragment").getView();
        ((EditText) textSheet.getChildAt(1)).setText("Hello");
        // Confirming the text adds it as an edit.
        textSheet.getChildAt(0).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        editor.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.run(Duration.ofSeconds(1));
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels and keeps the editor open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        assertFalse(editor.isFinishing());
        // A non-empty cache means the text edit is still held.
        assertFalse("the text is still there", editor.photoEditor.isCacheEmpty());
        assertEquals(0, savedFiles().length);

        // Asks again, since the edit is still unsaved.
        editor.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.run(Duration.ofSeconds(1));
        ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button saves.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the edited image is saved", () -> shadowOf(editor).getResultCode() == Activity.RESULT_OK);
        assertEquals(1, savedFiles().length);
        // The result carries the saved file's data under EDIT_IMAGE.
        MediaStoreData result = shadowOf(editor).getResultIntent().getParcelableExtra("EDIT_IMAGE");
        assertEquals(savedFiles()[0].getPath(), result.getPath());
    }

    // ---- the user's way from the launcher to the viewer ----

    static Activity toMain(AppDriver driver) {
        driver.launch();
        // Ten seconds of device time let the launcher screen move on.
        AppDriver.run(Duration.ofSeconds(10));
        Activity next = driver.follow();
        if (!(next instanceof MainActivity)) { // the premium screen first: its Back leads to Main
            ((androidx.activity.ComponentActivity) next).getOnBackPressedDispatcher().onBackPressed();
            AppDriver.run(Duration.ofSeconds(3));
            next = driver.follow();
        }
        // Whichever way was taken, the screen reached must be Main.
        assertTrue(next instanceof MainActivity);
        Activity main = next;
        // The recycler is polled for both existence and children, because Main fills it
        // asynchronously.
        until("Main lists the albums", () -> main.findViewById(R.id.mediaStoreRecycler) != null
            && ((RecyclerView) main.findViewById(R.id.mediaStoreRecycler)).getChildCount() > 0);
        return main;
    }

    /**
     * Opens the album by its label, then tries each photo tile until the viewer shows the wanted
     * name.
     */
    private static FullScreenActivity openViewer(AppDriver driver, Activity main, String album, String name) {
        RecyclerView albums = main.findViewById(R.id.mediaStoreRecycler);
        itemWithText(albums, album).performClick();
        AppDriver.run(Duration.ofSeconds(3));
        Activity photos = driver.follow();
        RecyclerView list = photos.findViewById(R.id.X0);
        until("the album lists its photos", () -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            AppDriver.run(Duration.ofSeconds(3));
            FullScreenActivity viewer = (FullScreenActivity) driver.follow();
            AppDriver.run(Duration.ofSeconds(2));
            if (AppDriver.texts(viewer).contains(name)) return viewer;
            // A viewer showing the wrong photo is finished before the next tile is tried.
            viewer.finish();
        }
        throw new AssertionError(name + " not in " + album);
    }

    /**
     * Returns the first child whose subtree holds a text view with exactly that text.
     */
    static View itemWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no item " + text);
    }

    /**
     * Unlike AppDriver.texts, this collects invisible and empty texts as well.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Runs the device until the condition holds (background work runs on real threads). */
    static void until(String what, java.util.function.BooleanSupplier condition) {
        // At most 300 rounds, each running 100 ms of device time and then sleeping 20 ms of real
        // time, so about 30 seconds of device time in all.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            AppDriver.run(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more, so a condition still false after the last round fails with its
        // description.
        assertTrue(what, condition.getAsBoolean());
    }

    // ---- the editor's panels ----

    private static void clickFilter(EditImageActivity editor, String name) {
        // y3 is the filter thumbnail list.
        RecyclerView filters = editor.findViewById(R.id.y3);
        for (int position = 0; position < filters.getAdapter().getItemCount(); position++) {
            // Each position is scrolled to and then measured and laid out at the current size, so
            // its child views exist without waiting for a frame.
            filters.scrollToPosition(position);
            filters.measure(View.MeasureSpec.makeMeasureSpec(filters.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(filters.getHeight(), View.MeasureSpec.EXACTLY));
            filters.layout(filters.getLeft(), filters.getTop(), filters.getRight(), filters.getBottom());
            for (int i = 0; i < filters.getChildCount(); i++) {
                if (texts(filters.getChildAt(i)).contains(name)) {
                    filters.getChildAt(i).performClick();
                    AppDriver.run(Duration.ofSeconds(1));
                    return;
                }
            }
        }
        // No thumbnail at any position had the name.
        throw new AssertionError("no filter " + name);
    }

    private static View swatch(View colorRow, int index) {
        // The colour row's first child is the group that holds the swatches.
        return ((ViewGroup) ((ViewGroup) colorRow).getChildAt(0)).getChildAt(index);
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // All four events share the down time t, and their event times step by 10 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
        // Lets the drawing settle before the view is snapshotted.
        AppDriver.run(Duration.ofSeconds(1));
    }

    /**
     * The device's part of a filter: PhotoEditor renders filters with OpenGL, which the JVM lacks.
     * Like the GPU, this draws the filter view's source bitmap with the negative filter at the
     * view's size and hands it to the save that waits for the frame.
     */
    @SuppressWarnings("unchecked")
    private static void gpuRendersFilter(PhotoEditorView photo) throws Exception {
        // Matched by simple class name, since that view is found only among the photo view's
        // children.
        View filterView = null;
        for (int i = 0; i < photo.getChildCount(); i++)
            if (photo.getChildAt(i).getClass().getSimpleName().equals("ImageFilterView")) filterView = photo.getChildAt(i);
        // The filter view's private fields are read by reflection.
        Bitmap source = (Bitmap) field(filterView, "mSourceBitmap").get(filterView);
        // The filter applied must be the negative one.
        assertEquals("NEGATIVE", String.valueOf(field(filterView, "mCurrentEffect").get(filterView)));
        // The frame has the filter view's size, as the GPU would render it.
        Bitmap frame = Bitmap.createBitmap(filterView.getWidth(), filterView.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Each colour channel becomes 255 minus itself and alpha is kept, so a channel of 0x33
        // becomes 0xCC, the same as negative().
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] {
            -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})));
        // Scaled without filtering, so a solid colour stays exact.
        new Canvas(frame).drawBitmap(Bitmap.createScaledBitmap(source, frame.getWidth(), frame.getHeight(), false), 0, 0, paint);
        Field waiting = field(filterView, "bitmapReadyContinuation");
        View view = filterView;
        // The continuation appears only once the save has suspended.
        until("the save waits for the filtered frame", () -> {
            try {
                return waiting.get(view) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Continuation<Object> save = (Continuation<Object>) waiting.get(filterView);
        // Cleared before resuming, so the field never holds a continuation that has already been
        // resumed.
        waiting.set(filterView, null);
        // The frame becomes the result of the suspended save.
        save.resumeWith(frame);
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        // getDeclaredField looks only at the runtime class itself, not at its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    // ---- what the user sees ----

    static File[] savedFiles() {
        // The editor's and the collage's files go to DCIM/Gallery; listFiles returns null when the
        // folder is missing.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Gallery").listFiles();
        // Null becomes an empty array, so a missing folder counts as nothing saved.
        return files == null ? new File[0] : files;
    }

    /** The gallery's list holds the file as read from its MediaStore row (a row id, not the editor's 0). */
    static boolean listed(File file) {
        // Scans the app's in-memory media list that Main fills.
        for (MediaStoreData m : Constants.MediaData.mediaList)
            if (m.getPath().equals(file.getPath()) && m.getId() != 0) return true;
        return false;
    }

    static int negative(int color) {
        // Flips the RGB bits and forces full alpha; 0xFF3366CC becomes 0xFFCC9933.
        return 0xFF000000 | (~color & 0xFFFFFF);
    }

    static Bitmap snapshot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view paints its children too, so the layers on the photo show up in the
        // snapshot.
        v.draw(new Canvas(b));
        return b;
    }

    static int count(Bitmap b, int color) {
        int n = 0;
        // Only exact matches are counted, alpha included.
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getPixel(x, y) == color) n++;
        return n;
    }
}
