/*
 * greenDAO's AbstractDao calls these hooks. bindValues fills the insert or update statement,
 * readEntity and readKey turn cursor rows back into entities, and getKey and updateKeyAfterInsert
 * tie the key to lastModified. Statement parameters count from 1 while cursor columns count from
 * offset, so table column n is parameter n+1 and cursor index offset+n.
 */
package videoplayer.hdvideo.player.applockvault.data.CommLockInfoDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import videoplayer.hdvideo.player.storage.model.AppEntry;

/**
 * DAO for AppEntry rows in COMM_LOCK_INFO. The columns follow the order of AppEntry's
 * constructor: lastModified (the key, stored in _id), name, hidden, selected. Booleans are stored
 * as 0/1 integers.
 */
public class CommLockInfoDao extends AbstractDao<AppEntry, Long> {

    public static final String TABLENAME = "COMM_LOCK_INFO";

    public CommLockInfoDao(DaoConfig config, CommLockInfoDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the SQL reads CREATE TABLE IF NOT EXISTS 'COMM_LOCK_INFO' (...), so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'COMM_LOCK_INFO' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: lastModified
                "'NAME' TEXT," + // 1: name
                "'HIDDEN' INTEGER," + // 2: hidden
                "'SELECTED' INTEGER);"); // 3: selected
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMM_LOCK_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppEntry entity) {
        // Clears values left from the entity previously bound to this statement, so a null field
        // is written as NULL.
        stmt.clearBindings();
        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            // When lastModified is null, _id stays NULL and SQLite assigns the INTEGER PRIMARY KEY
            // itself.
            stmt.bindLong(1, lastModified);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            // true is written as 1, false as 0, and null as NULL.
            stmt.bindLong(3, hidden ? 1L : 0L);
        }
        Boolean selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(4, selected ? 1L : 0L);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(AppEntry entity, long rowId) {
        // Writes the rowid SQLite assigned back into lastModified, so the entity carries its key
        // after insert.
        entity.setLastModified(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(AppEntry entity) {
        return entity != null ? entity.getLastModified() : null;
    }

    @Override
    protected AppEntry readEntity(Cursor cursor, int offset) {
        // Any non-zero stored value reads as true, 0 as false, and NULL as null.
        return new AppEntry(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lastModified
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // hidden
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // selected
        );
    }

    /**
     * Used by refresh(); AppEntry has setters for lastModified and hidden only, so name and
     * selected stay as they are.
     */
    @Override
    protected void readEntity(Cursor cursor, AppEntry entity, int offset) {
        entity.setLastModified(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHidden(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * The indexes follow the column order used by createTable and readEntity, and only
         * LastModified is marked as the primary key.
         */
        public static final Property LastModified = new Property(0, Long.class, "lastModified", true, "_id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Hidden = new Property(2, Boolean.class, "hidden", false, "HIDDEN");
        public static final Property Selected = new Property(3, Boolean.class, "selected", false, "SELECTED");
    }
}
