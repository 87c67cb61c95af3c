/*
 * Tests register it under the "media" authority, seed rows with add and read the table back with
 * rows to see what the app changed. Query, insert and update use the single video table whatever
 * URI is passed, and so does delete except for thumbnail paths. Only the provider's own methods
 * send notifications; add does not.
 */
package videoplayer.hdvideo.player;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The tests' stand-in for Android's media provider (no provider answers for `media` under
 * Robolectric): one in-memory video table with the columns the app reads, notifying observers on
 * every change as Android does. Thumbnail deletes touch nothing.
 */
public class MediaStoreTestProvider extends ContentProvider {
    /**
     * Cursors and notifications always use this URI, whatever URI the caller named, so observers
     * registered on it hear about every change made through the provider.
     */
    static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    public SQLiteDatabase db;

    public static MediaStoreTestProvider register() {
        // Robolectric builds the provider, runs onCreate and attaches it for the authority
        // "media", the one MediaStore URIs use.
        return Robolectric.setupContentProvider(MediaStoreTestProvider.class, "media");
    }

    /** A row as the picker and the vault read it. */
    public long add(String path, String title, String displayName) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("title", title);
        values.put("_display_name", displayName);
        // Only the path and names vary per row; bucket, type, date and size are the same for every
        // row.
        values.put("bucket_id", "7");
        values.put("bucket_display_name", "Movies");
        values.put("mime_type", "video/mp4");
        values.put("datetaken", 1000L);
        values.put("_size", 3L);
        return db.insert("video", null, values);
    }

    /** Rows as "title|_display_name|_data|mime_type". */
    public String rows() {
        StringBuilder sb = new StringBuilder();
        // Rows are ordered by _id so they come out in id order; add("/m/a.mp4", "a", "a.mp4")
        // reads back as "a|a.mp4|/m/a.mp4|video/mp4".
        Cursor c = db.rawQuery("SELECT title, _display_name, _data, mime_type FROM video ORDER BY _id", null);
        while (c.moveToNext()) {
            sb.append(c.getString(0)).append('|').append(c.getString(1)).append('|')
                    .append(c.getString(2)).append('|').append(c.getString(3)).append('\n');
        }
        c.close();
        return sb.toString();
    }

    @Override
    public boolean onCreate() {
        // A null path opens an in-memory database, so the table lasts only as long as this
        // provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, _display_name TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, mime_type TEXT, datetaken INTEGER,"
                + " date_modified INTEGER, _size INTEGER, duration INTEGER, width INTEGER, height INTEGER,"
                + " date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        Cursor cursor = db.query("video", projection, selection, args, null, null, order);
        // Setting the notification URI lets a cursor the app observes be told of later inserts,
        // updates and deletes.
        cursor.setNotificationUri(getContext().getContentResolver(), VIDEOS);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("video", null, values);
        getContext().getContentResolver().notifyChange(VIDEOS, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count = db.update("video", values, selection, args);
        getContext().getContentResolver().notifyChange(VIDEOS, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Any URI whose path contains "thumbnails" removes nothing and sends no notification.
        if (uri.getPath().contains("thumbnails")) {
            return 0;
        }
        int count = db.delete("video", selection, args);
        getContext().getContentResolver().notifyChange(VIDEOS, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
