package com.valtaza.mobile.apk_clean;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Stands in for the system media store (authority "media") in tests: one table of files, the
 * video URI seeing the rows of media type 3 (MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO).
 */
public class MediaTable extends ContentProvider {

    private static MediaTable current;
    private SQLiteDatabase db;

    public static MediaTable register() {
        current = Robolectric.setupContentProvider(MediaTable.class, "media");
        return current;
    }

    /** Registers a file placed on storage, as the media scanner would; returns its id. */
    public long add(File file, int mediaType, long duration, long modifiedSeconds) {
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("_size", file.length());
        row.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        row.put("media_type", mediaType);
        row.put("duration", duration);
        row.put("date_added", modifiedSeconds);
        row.put("date_modified", modifiedSeconds);
        return db.insert("files", null, row);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, title TEXT,"
                + " media_type INTEGER, duration INTEGER, date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    private static String where(Uri uri, String selection) {
        String type = uri.getPath().contains("/video/") ? "media_type = 3" : "1";
        return selection == null ? type : type + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query("files", projection, where(uri, selection), args, null, null, order);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Number of rows left in the table. */
    public int count() {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM files", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
