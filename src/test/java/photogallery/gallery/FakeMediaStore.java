package photogallery.gallery;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's MediaStore for tests: an SQLite-backed provider of content://media/external/images/media
 * and .../video/media, with the columns the app reads. The media scanner's part is {@link #scan}: it
 * adds a row for each file the app handed to MediaScannerConnection.
 */
public class FakeMediaStore extends ContentProvider {
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
        + " title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
        + " bucket_id INTEGER, bucket_display_name TEXT, duration INTEGER, width INTEGER, height INTEGER,"
        + " latitude REAL, longitude REAL, orientation INTEGER, relative_path TEXT, is_pending INTEGER";
    private SQLiteDatabase db;

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (" + COLUMNS + ")");
        db.execSQL("CREATE TABLE video (" + COLUMNS + ")");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().contains("video") ? "video" : "images";
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    private static String where(Uri uri, String selection) {
        if (!isItem(uri)) return selection;
        String id = "_id=" + uri.getLastPathSegment();
        return selection == null || selection.isEmpty() ? id : "(" + selection + ") AND " + id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // From Android 11 on, files renamed or deleted through java.io.File (all-files access) pass
        // through the FUSE layer, which keeps MediaStore in step: such rows are gone by the next query.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            try (Cursor c = db.query(table(uri), new String[] {"_id", "_data"}, null, null, null, null, null)) {
                while (c.moveToNext()) {
                    if (!new File(c.getString(1)).exists()) db.delete(table(uri), "_id=" + c.getLong(0), null);
                }
            }
        }
        return db.query(table(uri), projection, where(uri, selection), args, null, null, sortOrder);
    }

    /** The file of a row, as the MediaStore serves it to openInputStream. */
    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        try (Cursor c = query(uri, new String[] {"_data"}, null, null, null)) {
            if (!c.moveToFirst()) throw new java.io.FileNotFoundException(uri.toString());
            return android.os.ParcelFileDescriptor.open(new File(c.getString(0)), android.os.ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        if (!isItem(uri)) return null;
        try (Cursor c = query(uri, new String[] {"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        Uri row = ContentUris.withAppendedId(Uri.parse("content://media/external/" + table(uri) + "/media"), id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int n = db.delete(table(uri), where(uri, selection), args);
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int n = db.update(table(uri), values, where(uri, selection), args);
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    /** Writes a small file under external storage (DCIM/folder/name) and adds its row. */
    public Uri add(String folder, String name, long dateModifiedSeconds) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder);
        File file = new File(dir, name);
        write(file);
        return addRow(file, dateModifiedSeconds);
    }

    public Uri addRow(File file, long dateModifiedSeconds) {
        boolean video = file.getName().endsWith(".mp4");
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", file.getName());
        v.put("title", file.getName());
        v.put("mime_type", video ? "video/mp4" : file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        v.put("_size", file.length());
        v.put("date_added", dateModifiedSeconds);
        v.put("date_modified", dateModifiedSeconds);
        v.put("datetaken", dateModifiedSeconds * 1000);
        v.put("bucket_id", file.getParentFile().getAbsolutePath().hashCode());
        v.put("bucket_display_name", file.getParentFile().getName());
        if (video) v.put("duration", 3000);
        return insert(Uri.parse("content://media/external/" + (video ? "video" : "images") + "/media"), v);
    }

    /**
     * Robolectric's scanner shadow keeps the paths but drops the app's OnScanCompletedListener; this
     * one also keeps the listener, which {@link #scan} then calls as the device's scanner would.
     * A test that needs the callback runs with {@code @Config(shadows = FakeMediaStore.Scanner.class)}.
     */
    @Implements(android.media.MediaScannerConnection.class)
    public static class Scanner extends ShadowMediaScannerConnection {
        static final java.util.List<Object[]> pending = new java.util.ArrayList<>();

        @Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
                android.media.MediaScannerConnection.OnScanCompletedListener callback) {
            ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
            if (callback != null) for (String path : paths) pending.add(new Object[] {path, callback});
        }

        @Resetter
        public static void reset() {
            pending.clear();
            ShadowMediaScannerConnection.reset();
        }
    }

    /**
     * The media scanner: a row for each file scanned since the last call that exists and has none,
     * hidden (dot) folders left out as the device's scanner does; then, with {@link Scanner}
     * installed, each waiting OnScanCompletedListener is called (on the test's thread; the app
     * posts its own follow-up work).
     */
    public int scan() {
        int added = 0;
        java.util.List<String> paths = new java.util.ArrayList<>(ShadowMediaScannerConnection.getSavedPaths());
        ShadowMediaScannerConnection.reset();
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            if (file.getAbsolutePath().contains("/.")) continue;
            // A scanned folder is walked, as the device's scanner does.
            File[] inside = file.isDirectory() ? file.listFiles() : null;
            if (inside != null) for (File f : inside) if (f.isFile()) paths.add(f.getAbsolutePath());
            if (!file.isFile()) continue;
            String t = file.getName().endsWith(".mp4") ? "video" : "images";
            try (Cursor c = db.query(t, null, "_data=?", new String[] {file.getAbsolutePath()}, null, null, null)) {
                if (c.getCount() > 0) continue;
            }
            addRow(file, file.lastModified() / 1000);
            added++;
        }
        java.util.List<Object[]> calls = new java.util.ArrayList<>(Scanner.pending);
        Scanner.pending.clear();
        for (Object[] call : calls) {
            String path = (String) call[0];
            String t = path.endsWith(".mp4") ? "video" : "images";
            Uri uri = null;
            try (Cursor c = db.query(t, new String[] {"_id"}, "_data=?", new String[] {path}, null, null, null)) {
                if (c.moveToFirst()) uri = Uri.parse("content://media/external/" + t + "/media/" + c.getLong(0));
            }
            ((android.media.MediaScannerConnection.OnScanCompletedListener) call[1]).onScanCompleted(path, uri);
        }
        return added;
    }

    public int count(String table) {
        try (Cursor c = db.query(table, null, null, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** A real small image file (a PNG of one colour), so decoders and copies see real bytes. */
    public static void write(File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
