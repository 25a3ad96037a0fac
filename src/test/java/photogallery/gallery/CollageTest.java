/*
 * Drives the app under Robolectric through picking pictures from two albums and building a collage
 * from them. setUp writes three single-colour JPEGs with matching store rows, and each test goes
 * from Main to the picker and then to the collage screen through AppDriver.follow. The saved
 * collage is checked by sampling pixels and mapping each one to the nearest picture colour.
 * returnResult hands each finished screen's result back to its caller, as the device would.
 * openAlbum and pick find grid items by their model's name among the visible children only.
 */
package photogallery.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import photogallery.gallery.model.ImageModel;
import photogallery.gallery.ui.activity.CollageActivity;
import photogallery.gallery.ui.activity.FilePickerActivity;
import photogallery.gallery.ui.activity.MainActivity;

/** J25: a returning user makes a collage of three pictures from two albums. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /**
     * Far apart on every channel, so color() maps a JPEG-shifted pixel back to exactly one of
     * them.
     */
    private static final int RED = 0xFFCC3333, GREEN = 0xFF33CC33, BLUE = 0xFF3333CC;
    private FakeMediaStore store;

    @Before
    public void setUp() throws Exception {
        // Sets the preferences, grants storage access and installs the fake store before any
        // picture is added.
        store = EditorTest.returningUser();
        // Each row gets its own time, 100 seconds apart.
        photo("Camera", "a.jpg", RED, 1_700_000_000L);
        photo("Camera", "b.jpg", GREEN, 1_700_000_100L);
        photo("Trips", "c.jpg", BLUE, 1_700_000_200L);
    }

    @Test
    public void threePicturesFromTwoAlbumsInAChosenLayout() {
        // A fresh driver clears the click debounce and FileProvider's cached roots left by earlier
        // tests.
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) EditorTest.toMain(driver);
        main.getBinding().ivFilePicker.performClick();
        // Three seconds of device time also reset the click debounce, so the next click counts.
        AppDriver.run(Duration.ofSeconds(3));
        FilePickerActivity picker = (FilePickerActivity) driver.follow();
        // The album grid fills asynchronously, so its children are polled for.
        EditorTest.until("the picker lists the albums", () -> picker.getBinding().firstGridView.getChildCount() > 0);

        // One picture is not enough for a collage: the picker refuses and stays.
        openAlbum(picker, "Camera");
        pick(picker, "a.jpg");
        // fourthTextView shows the number of pictures picked.
        assertEquals("1", picker.getBinding().fourthTextView.getText().toString());
        picker.getBinding().firstTextView.performClick();
        AppDriver.run(Duration.ofSeconds(2));
        // The refusal is shown as a toast with the app's string a0.
        assertEquals(picker.getString(R.string.a0), ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the picker stays.
        assertNull(shadowOf(picker).getNextStartedActivity());

        // Two more, one from each album; Back closes the open album first.
        pick(picker, "b.jpg");
        // With an album open, Back hides the picture grid instead of leaving the picker.
        picker.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.run(Duration.ofSeconds(1));
        assertEquals(View.GONE, picker.getBinding().secondGridView.getVisibility());
        openAlbum(picker, "Trips");
        pick(picker, "c.jpg");
        assertEquals("3", picker.getBinding().fourthTextView.getText().toString());
        picker.getBinding().firstTextView.performClick();
        AppDriver.run(Duration.ofSeconds(2));
        // follow opens the activity that the picker started, here the collage screen.
        CollageActivity collage = (CollageActivity) driver.follow();
        // The progress bar hides once the pictures have loaded.
        EditorTest.until("the pictures are in the collage", () -> collage.getBinding().progressBar.getVisibility() == View.GONE);

        // The fifth layout for three: one picture on the left half, two stacked on the right.
        RecyclerView layouts = collage.findViewById(R.id.f3);
        // Brings position 4 on screen and lays it out; findViewHolderForAdapterPosition returns
        // null for an item that has no view.
        layouts.scrollToPosition(4);
        AppDriver.run(Duration.ofSeconds(1));
        layouts.findViewHolderForAdapterPosition(4).itemView.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        // u4 triggers the save, and the screen finishes when the save completes.
        collage.findViewById(R.id.u4).performClick();
        EditorTest.until("the collage is saved and closes", collage::isFinishing);

        File[] saved = EditorTest.savedFiles();
        assertEquals(1, saved.length);
        // Eight digits, an underscore, six digits, then .jpg.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        int w = image.getWidth(), h = image.getHeight();
        // Samples the middle of the left half and the middles of the right half's top and bottom
        // quarters; for a 1000x1000 image that is (250,500), (750,250) and (750,750).
        int left = color(image, w / 4, h / 2), rightTop = color(image, 3 * w / 4, h / 4), rightBottom = color(image, 3 * w / 4, 3 * h / 4);
        assertEquals("the left picture fills the left half", left, color(image, w / 4, h / 4));
        assertEquals(left, color(image, w / 4, 3 * h / 4));
        // Compared as a set, so the colour of each cell is not fixed, only that all three pictures
        // appear.
        assertEquals("all three pictures", new HashSet<>(Arrays.asList(RED, GREEN, BLUE)),
            new HashSet<>(Arrays.asList(left, rightTop, rightBottom)));

        // The collage's result closes the picker, and Main reloads; the gallery lists the new
        // image once scanned.
        returnResult(collage, picker);
        // The collage's result makes the picker finish as well.
        assertTrue(picker.isFinishing());
        returnResult(picker, main);
        // The scan registers just the one new file.
        assertEquals(1, store.scan());
        AppDriver.run(Duration.ofSeconds(3));
        // Listed only once its store row gives it a non-zero id.
        assertTrue("gallery lists the collage", EditorTest.listed(saved[0]));
        assertTrue("Main shows the Gallery album", AppDriver.texts(main).contains("Gallery"));
    }

    /** A second tap un-picks a picture; leaving the collage without saving writes nothing and keeps the picks. */
    @Test
    public void unpickAndLeaveCollageWithoutSaving() {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) EditorTest.toMain(driver); // the picker lists what Main loaded
        main.getBinding().ivFilePicker.performClick();
        AppDriver.run(Duration.ofSeconds(3));
        FilePickerActivity picker = (FilePickerActivity) driver.follow();
        EditorTest.until("the picker lists the albums", () -> picker.getBinding().firstGridView.getChildCount() > 0);
        openAlbum(picker, "Camera");
        pick(picker, "a.jpg");
        pick(picker, "b.jpg");
        // A second tap on a.jpg un-picks it, leaving only b.jpg.
        pick(picker, "a.jpg");
        assertEquals("1", picker.getBinding().fourthTextView.getText().toString());
        // Picking it again brings the count back to 2.
        pick(picker, "a.jpg");
        assertEquals("2", picker.getBinding().fourthTextView.getText().toString());
        picker.getBinding().firstTextView.performClick();
        AppDriver.run(Duration.ofSeconds(2));
        CollageActivity collage = (CollageActivity) driver.follow();
        EditorTest.until("the pictures are in the collage", () -> collage.getBinding().progressBar.getVisibility() == View.GONE);

        // With pictures placed, Back asks before leaving.
        collage.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.run(Duration.ofSeconds(1));
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button leaves without saving.
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppDriver.run(Duration.ofSeconds(2));
        assertEquals(0, EditorTest.savedFiles().length);
        returnResult(collage, picker);
        assertFalse("the picker stays with its picks", picker.isFinishing());
        assertEquals("2", picker.getBinding().fourthTextView.getText().toString());
    }

    /** The device hands a finished screen's result to the screen that started it. */
    private static void returnResult(Activity finished, Activity caller) {
        // Only a finished screen has a result to hand over.
        assertTrue(finished.isFinishing());
        // Uses the finished screen's own intent as the request, with its result code and data.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppDriver.run(Duration.ofSeconds(2));
    }

    private static void openAlbum(FilePickerActivity picker, String name) {
        GridView albums = picker.getBinding().firstGridView;
        for (int i = 0; i < albums.getChildCount(); i++) {
            // Child i is offset from the first visible position, so the adapter item is looked up
            // at that sum.
            ImageModel album = (ImageModel) albums.getItemAtPosition(albums.getFirstVisiblePosition() + i);
            if (album.getName().equals(name)) {
                albums.getChildAt(i).performClick();
                AppDriver.run(Duration.ofSeconds(2));
                assertEquals(View.VISIBLE, picker.getBinding().secondGridView.getVisibility());
                return;
            }
        }
        // Albums that are scrolled out of view are never found.
        throw new AssertionError("no album " + name);
    }

    private static void pick(FilePickerActivity picker, String name) {
        GridView images = picker.getBinding().secondGridView;
        for (int i = 0; i < images.getChildCount(); i++) {
            ImageModel image = (ImageModel) images.getItemAtPosition(images.getFirstVisiblePosition() + i);
            if (image.getName().equals(name)) {
                images.getChildAt(i).performClick();
                // Lets the selection and the counter update before the next pick.
                AppDriver.run(Duration.ofSeconds(1));
                return;
            }
        }
        throw new AssertionError("no image " + name);
    }

    /** The picture colour nearest to the pixel (a JPEG shifts colours a little), or the pixel. */
    private static int color(Bitmap image, int x, int y) {
        // Each channel must be within 24 of the constant; a pixel of (0xCE,0x30,0x35) differs from
        // RED by 2, 3 and 2, so it maps to RED.
        int p = image.getPixel(x, y);
        for (int c : new int[] {RED, GREEN, BLUE}) {
            if (Math.abs(Color.red(p) - Color.red(c)) < 24 && Math.abs(Color.green(p) - Color.green(c)) < 24
                && Math.abs(Color.blue(p) - Color.blue(c)) < 24) return c;
        }
        // An unmatched pixel comes back raw and then fails the colour assertions.
        return p;
    }

    /** A picture of one colour in DCIM/folder, with its MediaStore row. */
    private void photo(String folder, String name, int color, long seconds) throws Exception {
        store.add(folder, name, seconds);
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder + "/" + name);
        // A 40x40 bitmap of one colour, so every pixel of a cell should map to one constant.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Even at quality 100, JPEG shifts colours slightly, hence the tolerance in color().
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
