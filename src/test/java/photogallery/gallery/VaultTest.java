package photogallery.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaltanix.customadstimer.AppDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import photogallery.gallery.adapter.MediaStoreDateAdapter;
import photogallery.gallery.comman.Constants;
import photogallery.gallery.databinding.ViewLayoutTabBinding;
import photogallery.gallery.model.MediaStoreData;
import photogallery.gallery.ui.activity.AddMediaActivity;
import photogallery.gallery.ui.activity.ForgotPasswordActivity;
import photogallery.gallery.ui.activity.FullScreenActivity;
import photogallery.gallery.ui.activity.MainActivity;
import photogallery.gallery.ui.activity.PinLockActivity;
import photogallery.gallery.ui.activity.SecurityQuestionActivity;
import photogallery.gallery.ui.activity.WeeklyPremiumActivity;
import photogallery.gallery.ui.fragment.vault.GalleryVaultFragment;
import photogallery.gallery.ui.fragment.vault.HidePhotoActivity;
import photogallery.gallery.ui.fragment.vault.PinLockFragment;
import photogallery.gallery.ui.fragment.vault.PrivateFullScreenActivity;
import photogallery.gallery.utils.SharePrefUtils;

/** The PIN vault (J21, J26-J33), from the app's start: a returning premium user with four photos. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    private static final int[] KEYS = {R.id.G, R.id.H, R.id.I, R.id.J, R.id.K, R.id.L, R.id.M, R.id.N, R.id.O, R.id.P};
    private final AppDriver driver = new AppDriver();
    private FakeMediaStore store;

    @Before
    public void returningPremiumUserWithPhotos() {
        Context app = AppDriver.context();
        SharePrefUtils.Companion.init(app);
        SharePrefUtils.Companion.putString("SelectedLanguageCode", "en");
        SharePrefUtils.Companion.putString("DisplayModeType", "Photos");
        AppDriver.setAllFilesAccess(true);
        store = FakeMediaStore.install();
        store.add("Camera", "a.jpg", 1700000400L);
        store.add("Camera", "b.jpg", 1700000300L);
        store.add("Trips", "c.jpg", 1700000200L);
        store.add("Trips", "d.jpg", 1700000100L);
        // The app's selection is a process-wide object; a new test starts as a new process would.
        Constants.Selection.INSTANCE.selectedList().clear();
        Constants.Selection.INSTANCE.setSelectionMode(false);
        AppDataUtils.setPremiumUser(true);
    }

    // ---- the user's steps ----

    private MainActivity main() {
        driver.launch();
        AppDriver.run(Duration.ofSeconds(10));
        Activity main = driver.follow();
        assertEquals(MainActivity.class, main.getClass());
        AppDriver.run(Duration.ofSeconds(3));
        return (MainActivity) main;
    }

    /** Main's vault icon, then the lock screen. */
    private PinLockFragment lockScreen(MainActivity main) {
        main.findViewById(R.id.ivVault).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        Activity lock = driver.follow();
        assertEquals(PinLockFragment.class, lock.getClass());
        return (PinLockFragment) lock;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppDriver.run(Duration.ofSeconds(1));
    }

    /** Taps the keypad keys whose labels are the digits of the PIN. */
    private static void pin(Activity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            for (int key : KEYS) {
                View view = screen.findViewById(key);
                if (String.valueOf(digit).equals(view.getTag())) view.performClick();
            }
        }
        AppDriver.run(Duration.ofSeconds(1));
    }

    /** A PIN and a security question set earlier (as J27 and J28 store them). */
    private static void storedPin(String pin) {
        SharePrefUtils.Companion.putString("PassWord", pin);
        SharePrefUtils.Companion.putString("FavQuestion", "What was the name of your first pet?");
        SharePrefUtils.Companion.putString("SavedAnswer", "Rex");
        SharePrefUtils.Companion.putBoolean("IsSecuritySet", true);
    }

    /** Main → vault → the right PIN → the vault, its pages loaded. */
    private HidePhotoActivity vault(MainActivity main) {
        PinLockFragment lock = lockScreen(main);
        pin(lock, "1234");
        Activity vault = driver.follow();
        assertEquals(HidePhotoActivity.class, vault.getClass());
        settle();
        return (HidePhotoActivity) vault;
    }

    /** Lets the app's background threads finish and post their results. */
    private static void settle() {
        for (int i = 0; i < 15; i++) AppDriver.run(Duration.ofMillis(200));
    }

    /** The device's part when a screen finishes: its result goes back to the screen that started it. */
    private static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.run(Duration.ofSeconds(1));
    }

    /** Lays out a list as a phone screen would, so that its rows exist and can be tapped. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row of a list that shows the named file. */
    private static View row(RecyclerView list, List<?> items, String name) {
        laidOut(list);
        for (int position = 0; position < items.size(); position++) {
            Object item = items.get(position);
            if (item instanceof MediaStoreData && ((MediaStoreData) item).getName().equals(name)) {
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError(name + " is not listed: " + items);
    }

    /** The vault page of the current tab. */
    private static GalleryVaultFragment page(HidePhotoActivity vault) {
        String type = new String[] {"ALL", "IMAGE", "VIDEO"}[vault.getBinding().galleryViewPager.getCurrentItem()];
        for (Fragment f : vault.getSupportFragmentManager().getFragments()) {
            if (f instanceof GalleryVaultFragment && type.equals(f.requireArguments().getString("TYPE"))) return (GalleryVaultFragment) f;
        }
        throw new AssertionError("no vault page " + type);
    }

    /** Taps the label of a vault tab. */
    private static void tab(HidePhotoActivity vault, int position) {
        View label = vault.getBinding().galleryViewTab.getTabAt(position).getCustomView();
        ViewLayoutTabBinding.bind(label).tab.performClick();
    }

    private static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object item : items) if (item instanceof MediaStoreData) out.add(((MediaStoreData) item).getName());
        return out;
    }

    private static List<String> gallery(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.mediaStoreRecycler);
        return names(((MediaStoreDateAdapter) grid.getAdapter()).getCurrentList());
    }

    private static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** A file hidden earlier (as J21 leaves it): in the vault folder, its origin in "actualphotopathist". */
    private static void hidden(String name, String originalFolder) {
        FakeMediaStore.write(external(".GalleryVault/" + name));
        HashMap<String, String> map = new HashMap<>();
        String json = SharePrefUtils.Companion.getString("actualphotopathist", "");
        if (!json.isEmpty()) map = new Gson().fromJson(json, map.getClass());
        map.put(name, external("DCIM/" + originalFolder + "/" + name).getAbsolutePath());
        SharePrefUtils.Companion.putString("actualphotopathist", new Gson().toJson(map));
    }

    /** Main's tap on a photo of its grid: the viewer. */
    private FullScreenActivity viewer(MainActivity main, String name) {
        RecyclerView grid = main.findViewById(R.id.mediaStoreRecycler);
        row(grid, ((MediaStoreDateAdapter) grid.getAdapter()).getCurrentList(), name).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        FullScreenActivity viewer = (FullScreenActivity) driver.follow();
        AppDriver.run(Duration.ofSeconds(3));
        return viewer;
    }

    /** The viewer's options popup (premium only), then its "hide" entry. */
    private static void hideFromViewer(FullScreenActivity viewer) {
        viewer.getBinding().deleteButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.footerLayout).performClick();
        settle();
    }

    /** The vault's add button, then the named photo of the list it shows, hidden. */
    private AddMediaActivity addToVault(HidePhotoActivity vault, String name) {
        vault.getBinding().backButton.performClick();
        AppDriver.run(Duration.ofSeconds(1));
        AddMediaActivity add = (AddMediaActivity) driver.follow();
        settle();
        RecyclerView list = add.getBinding().mediaList;
        row(list, ((photogallery.gallery.adapter.vault.AddMediaAdapter) list.getAdapter()).getItems(), name).performClick();
        add.getBinding().thirdImage.performClick();
        settle();
        return add;
    }

    // ---- J26 ----

    /** J26: the vault icon leads a user who is not premium to the premium screen. */
    @Test
    public void vaultStaysBehindPremium() {
        MainActivity main = main();
        AppDataUtils.setPremiumUser(false);
        click(main, R.id.ivVault);
        assertEquals(WeeklyPremiumActivity.class, driver.follow().getClass());
    }

    /** J26: with a PIN set, the lock screen refuses a wrong PIN and opens the vault with the right one. */
    @Test
    public void lockScreenRefusesWrongPinAndOpensVault() {
        storedPin("1234");
        PinLockFragment lock = lockScreen(main());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.w2).getVisibility());
        pin(lock, "9999");
        assertEquals(lock.getString(R.string.r), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());
        pin(lock, "1234");
        Activity vault = driver.follow();
        assertEquals(HidePhotoActivity.class, vault.getClass());
        assertTrue(vault.getIntent().getBooleanExtra("from_home", false));
    }

    // ---- J27, J28 ----

    /**
     * J27: without a PIN the lock screen offers "Set PIN"; the PIN must be entered twice alike. J26,
     * J30: the question then opens the vault, and what this first visit hides leaves Main's gallery.
     */
    @Test
    public void setsPinFromLockScreen() {
        MainActivity main = main();
        PinLockFragment lock = lockScreen(main);
        assertEquals(View.GONE, lock.findViewById(R.id.w2).getVisibility());
        click(lock, R.id.S);
        Activity setPin = driver.follow();
        assertEquals(PinLockActivity.class, setPin.getClass());
        pin(setPin, "1234");
        pin(setPin, "4321");
        assertEquals(setPin.getString(R.string.vault_pin_mismatch), ShadowToast.getTextOfLatestToast());
        assertEquals("", SharePrefUtils.Companion.getString("PassWord", ""));
        pin(setPin, "1234");
        pin(setPin, "1234");
        assertEquals("1234", SharePrefUtils.Companion.getString("PassWord", ""));
        Activity question = driver.follow();
        assertEquals(SecurityQuestionActivity.class, question.getClass());
        ((EditText) question.findViewById(R.id.O0)).setText("Rex");
        click(question, R.id.y);
        HidePhotoActivity vault = (HidePhotoActivity) driver.follow();
        settle();
        AddMediaActivity add = addToVault(vault, "b.jpg");
        returnResult(add, vault);
        vault.getOnBackPressedDispatcher().onBackPressed();
        returnResult(vault, question);
        returnResult(question, setPin);
        returnResult(setPin, lock);
        returnResult(lock, main);
        settle();
        assertEquals(List.of("a.jpg", "c.jpg", "d.jpg"), gallery(main));
    }

    /** J28: the question screen (as the new PIN opens it) stores the chosen question and answer, then opens the vault. */
    @Test
    public void storesSecurityQuestionAndOpensVault() {
        SharePrefUtils.Companion.putString("PassWord", "1234");
        SecurityQuestionActivity question = (SecurityQuestionActivity) driver.open(new Intent(AppDriver.context(), SecurityQuestionActivity.class));
        click(question, R.id.y);
        assertFalse(SharePrefUtils.Companion.getBoolean("IsSecuritySet", false));
        question.getBinding().RadioQuestion2.performClick();
        ((EditText) question.findViewById(R.id.O0)).setText("Rex");
        click(question, R.id.y);
        assertEquals(question.getString(R.string.vault_question_two), SharePrefUtils.Companion.getString("FavQuestion", ""));
        assertEquals("Rex", SharePrefUtils.Companion.getString("SavedAnswer", ""));
        assertTrue(SharePrefUtils.Companion.getBoolean("IsSecuritySet", false));
        assertEquals(HidePhotoActivity.class, driver.follow().getClass());
    }

    // ---- J21 ----

    /**
     * J21: the first hide from the viewer asks for a PIN and a question, then hides the photo; the
     * second one hides at once. Both leave their folder and MediaStore and are listed in the vault.
     */
    @Test
    public void hidesTwoPhotosFromViewer() {
        MainActivity main = main();
        FullScreenActivity viewer = viewer(main, "a.jpg");
        hideFromViewer(viewer);
        ShadowDialog.getLatestDialog().findViewById(R.id.W).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        Activity setPin = driver.follow();
        assertEquals(PinLockActivity.class, setPin.getClass());
        pin(setPin, "1234");
        pin(setPin, "1234");
        Activity question = driver.follow();
        ((EditText) question.findViewById(R.id.O0)).setText("Rex");
        click(question, R.id.y);
        returnResult(question, setPin);
        returnResult(setPin, viewer);
        EditorTest.until("the viewer hides the photo and closes", viewer::isFinishing);
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("isUpdate", false));

        returnResult(viewer, main);
        settle();
        assertFalse(gallery(main).contains("a.jpg"));

        FullScreenActivity second = viewer(main, "c.jpg");
        hideFromViewer(second);
        EditorTest.until("the viewer hides the photo and closes", second::isFinishing);
        returnResult(second, main);
        settle();
        assertEquals(List.of("b.jpg", "d.jpg"), gallery(main));

        for (String path : new String[] {"Camera/a.jpg", "Trips/c.jpg"}) {
            String name = new File(path).getName();
            assertFalse(external("DCIM/" + path).exists());
            assertTrue(external(".GalleryVault/" + name).exists());
            String map = SharePrefUtils.Companion.getString("actualphotopathist", "");
            assertTrue(map, map.contains(external("DCIM/" + path).getAbsolutePath()));
        }
        assertEquals(2, store.count("images"));
        assertEquals(List.of("a.jpg", "c.jpg"), names(page(vault(main)).getAdapter().getItems()).stream().sorted().toList());
    }

    /** J21: a hidden video leaves the video collection of MediaStore, not only its folder. */
    @Test
    public void hidingVideoRemovesItsVideoRow() {
        storedPin("1234");
        store.add("Camera", "v.mp4", 1700000500L);
        FullScreenActivity viewer = viewer(main(), "v.mp4");
        hideFromViewer(viewer);
        EditorTest.until("the viewer hides the video and closes", viewer::isFinishing);
        assertTrue(external(".GalleryVault/v.mp4").exists());
        assertEquals(0, store.count("video"));
        assertEquals(4, store.count("images"));
    }

    // ---- J30 ----

    /**
     * J30: the vault's add button lists the gallery; the chosen photo moves into the vault, which
     * then lists it next to the one hidden before (both keep their way home); back on Main it has
     * left the gallery.
     */
    @Test
    public void hidesPhotoFromInsideVault() {
        storedPin("1234");
        hidden("x.jpg", "Trips");
        MainActivity main = main();
        PinLockFragment lock = lockScreen(main);
        pin(lock, "1234");
        HidePhotoActivity vault = (HidePhotoActivity) driver.follow();
        settle();
        AddMediaActivity add = addToVault(vault, "b.jpg");
        assertTrue(external(".GalleryVault/b.jpg").exists());
        assertFalse(external("DCIM/Camera/b.jpg").exists());
        assertEquals(3, store.count("images"));
        returnResult(add, vault);
        settle();
        String map = SharePrefUtils.Companion.getString("actualphotopathist", "");
        assertTrue(map, map.contains(external("DCIM/Camera/b.jpg").getAbsolutePath()) && map.contains("x.jpg"));
        assertEquals(List.of("b.jpg", "x.jpg"), names(page(vault).getAdapter().getItems()).stream().sorted().toList());
        vault.getOnBackPressedDispatcher().onBackPressed();
        returnResult(vault, lock);
        returnResult(lock, main);
        settle();
        assertEquals(List.of("a.jpg", "c.jpg", "d.jpg"), gallery(main));
    }

    // ---- J31, J33 ----

    /** J31: the vault lists hidden files under All, Images and Videos; a long press selects one. */
    @Test
    public void browsesHiddenMediaByTab() {
        storedPin("1234");
        hidden("a.jpg", "Camera");
        hidden("v.mp4", "Camera");
        HidePhotoActivity vault = vault(main());
        assertEquals(List.of("a.jpg", "v.mp4"), names(page(vault).getAdapter().getItems()).stream().sorted().toList());
        tab(vault, 2);
        settle();
        assertEquals(List.of("v.mp4"), names(page(vault).getAdapter().getItems()));
        tab(vault, 1);
        settle();
        GalleryVaultFragment images = page(vault);
        assertEquals(List.of("a.jpg"), names(images.getAdapter().getItems()));
        RecyclerView list = images.requireView().findViewById(R.id.y2);
        row(list, images.getAdapter().getItems(), "a.jpg").performLongClick();
        AppDriver.run(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, vault.getBinding().moreButton.getVisibility());
        assertEquals("1 " + vault.getString(R.string.selected), vault.getBinding().titleText.getText().toString());
    }

    /** J33: a tap on a hidden photo opens it full screen in the vault viewer. */
    @Test
    public void opensHiddenPhotoFullScreen() {
        storedPin("1234");
        hidden("a.jpg", "Camera");
        HidePhotoActivity vault = vault(main());
        GalleryVaultFragment all = page(vault);
        RecyclerView list = all.requireView().findViewById(R.id.y2);
        row(list, all.getAdapter().getItems(), "a.jpg").performClick();
        AppDriver.run(Duration.ofSeconds(1));
        Activity viewer = driver.follow();
        assertEquals(PrivateFullScreenActivity.class, viewer.getClass());
        AppDriver.run(Duration.ofSeconds(2));
        assertTrue(AppDriver.texts(viewer).toString(), AppDriver.texts(viewer).contains("a.jpg"));
    }

    /**
     * J33, J32: the last photo of the vault list, renamed in the vault viewer, is listed under its
     * new name; unhidden, it goes back to its own folder under that name.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = FakeMediaStore.Scanner.class)
    public void renamesLastHiddenPhotoThenUnhidesItToItsFolder() {
        storedPin("1234");
        hidden("lake.jpg", "Mountains");
        hidden("sea.jpg", "Coast");
        HidePhotoActivity vault = vault(main());
        GalleryVaultFragment all = page(vault);
        List<MediaStoreData> items = new ArrayList<>(all.getAdapter().getItems());
        String last = items.get(items.size() - 1).getName();
        String folder = last.equals("lake.jpg") ? "Mountains" : "Coast";
        RecyclerView list = all.requireView().findViewById(R.id.y2);
        row(list, items, last).performClick();
        AppDriver.run(Duration.ofSeconds(1));
        PrivateFullScreenActivity viewer = (PrivateFullScreenActivity) driver.follow();
        AppDriver.run(Duration.ofSeconds(2));
        viewer.getBinding().shareButton.performClick();
        ViewerTest.tapMenuItem(R.id.I2);
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.K0)).setText("harbour");
        rename.findViewById(R.id.W).performClick();
        store.scan();
        settle();
        viewer.getOnBackPressedDispatcher().onBackPressed();
        returnResult(viewer, vault);
        settle();
        List<String> names = names(page(vault).getAdapter().getItems());
        assertTrue(names.toString(), names.contains("harbour.jpg") && !names.contains(last));

        row(list, page(vault).getAdapter().getItems(), "harbour.jpg").performLongClick();
        AppDriver.run(Duration.ofSeconds(1));
        vault.getBinding().moreButton.performClick();
        settle();
        assertTrue(external("DCIM/" + folder + "/harbour.jpg").exists());
    }

    // ---- J32 ----

    /**
     * J32: unhiding one of two hidden photos (selected on the Images tab, so all three vault pages
     * are open and each receives the unhide) puts it back in its own folder and, back on Main, once
     * in the gallery.
     */
    @Test
    public void unhidesOneBackToItsFolderAndGallery() {
        storedPin("1234");
        hidden("x.jpg", "Trips");
        hidden("y.jpg", "Camera");
        MainActivity main = main();
        PinLockFragment lock = lockScreen(main);
        pin(lock, "1234");
        HidePhotoActivity vault = (HidePhotoActivity) driver.follow();
        settle();
        tab(vault, 1);
        settle();
        GalleryVaultFragment images = page(vault);
        RecyclerView list = images.requireView().findViewById(R.id.y2);
        row(list, images.getAdapter().getItems(), "x.jpg").performLongClick();
        AppDriver.run(Duration.ofSeconds(1));
        vault.getBinding().moreButton.performClick();
        settle();
        assertTrue(external("DCIM/Trips/x.jpg").exists());
        assertFalse(external(".GalleryVault/x.jpg").exists());
        assertTrue(external(".GalleryVault/y.jpg").exists());
        store.scan();
        returnResult(vault, lock);
        returnResult(lock, main);
        settle();
        List<String> gallery = gallery(main);
        assertEquals(gallery.toString(), 1, gallery.stream().filter("x.jpg"::equals).count());
        assertFalse(gallery.contains("y.jpg"));
    }

    /**
     * J26, J31: with photos selected, Back ends the selection and the vault stays; the next Back
     * closes it, and the lock screen then takes the PIN afresh.
     */
    @Test
    public void backEndsSelectionThenClosesVaultAndLockTakesPinAgain() {
        storedPin("1234");
        hidden("a.jpg", "Camera");
        MainActivity main = main();
        PinLockFragment lock = lockScreen(main);
        pin(lock, "1234");
        HidePhotoActivity vault = (HidePhotoActivity) driver.follow();
        settle();
        GalleryVaultFragment all = page(vault);
        RecyclerView list = all.requireView().findViewById(R.id.y2);
        row(list, all.getAdapter().getItems(), "a.jpg").performLongClick();
        AppDriver.run(Duration.ofSeconds(1));
        vault.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.run(Duration.ofSeconds(1));
        assertFalse(vault.isFinishing());
        assertEquals(View.GONE, vault.getBinding().moreButton.getVisibility());
        vault.getOnBackPressedDispatcher().onBackPressed();
        returnResult(vault, lock);
        pin(lock, "1234");
        assertEquals(HidePhotoActivity.class, driver.follow().getClass());
    }

    // ---- J29 ----

    /** J29: "Forgot PIN?" asks the stored question; the right answer (any case) sets a new PIN that then opens the vault. */
    @Test
    public void recoversPinWithSecurityQuestion() {
        storedPin("1234");
        PinLockFragment lock = lockScreen(main());
        click(lock, R.id.M5);
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) driver.follow();
        assertTrue(AppDriver.texts(forgot).contains("What was the name of your first pet?"));
        ((EditText) forgot.findViewById(R.id.forgot_answer)).setText("Max");
        click(forgot, R.id.forgot_submit);
        assertEquals(forgot.getString(R.string.q), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forgot).getNextStartedActivity());
        ((EditText) forgot.findViewById(R.id.forgot_answer)).setText("rex");
        click(forgot, R.id.forgot_submit);
        Activity setPin = driver.follow();
        assertEquals(PinLockActivity.class, setPin.getClass());
        pin(setPin, "5678");
        pin(setPin, "5678");
        assertTrue(setPin.isFinishing());
        pin(lock, "1234");
        assertNull(shadowOf(lock).getNextStartedActivity());
        AppDriver.run(Duration.ofSeconds(1));
        pin(lock, "5678");
        assertEquals(HidePhotoActivity.class, driver.follow().getClass());
    }
}
