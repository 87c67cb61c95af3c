package videoplayer.hdvideo.player.applockvault.vault;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Test stand-in for Android's media provider: one in-memory video table; thumbnail deletes
 * touch nothing.
 */
public class VaultMediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    public static VaultMediaProvider register() {
        return Robolectric.setupContentProvider(VaultMediaProvider.class, "media");
    }

    public long add(String path, String title, String displayName) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("title", title);
        values.put("_display_name", displayName);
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
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, _display_name TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, mime_type TEXT, datetaken INTEGER,"
                + " date_modified INTEGER, _size INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query("video", projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return uri.getPath().contains("thumbnails") ? 0 : db.delete("video", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
