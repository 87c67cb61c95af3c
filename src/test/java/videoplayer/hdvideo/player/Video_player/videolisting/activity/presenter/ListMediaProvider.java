package videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Test stand-in for Android's media provider: one in-memory video table with the columns the list
 * reads, notifying observers on every change.
 */
public class ListMediaProvider extends ContentProvider {

    static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " _size INTEGER, duration INTEGER, width INTEGER, height INTEGER, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        Cursor cursor = db.query("video", projection, selection, args, null, null, order);
        cursor.setNotificationUri(getContext().getContentResolver(), VIDEOS);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("video", null, values);
        getContext().getContentResolver().notifyChange(VIDEOS, null);
        return ContentUris.withAppendedId(VIDEOS, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count = db.update("video", values, selection, args);
        getContext().getContentResolver().notifyChange(VIDEOS, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = db.delete("video", selection, args);
        getContext().getContentResolver().notifyChange(VIDEOS, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
