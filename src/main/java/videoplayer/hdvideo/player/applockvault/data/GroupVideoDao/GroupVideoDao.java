/*
 * Maps vault folder records to the GROUP_VIDEO SQLite table for greenDAO. The static methods
 * create and drop the table, bindValues writes a MediaRecord into an insert or update statement,
 * and readEntity and readKey rebuild records from cursor rows. A column's position is shared by
 * createTable, bindValues (shifted by one), readEntity and Properties, so a new column must take
 * the same position in all four.
 */
package videoplayer.hdvideo.player.applockvault.data.GroupVideoDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import videoplayer.hdvideo.player.storage.model.MediaRecord;

/**
 * One row per vault folder; columns follow MediaRecord's constructor: the key (held in
 * MediaRecord's id), the parent group, the name and the creation date.
 */
public class GroupVideoDao extends AbstractDao<MediaRecord, Long> {

    /**
     * Must match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP_VIDEO";

    public GroupVideoDao(DaoConfig config, GroupVideoDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'GROUP_VIDEO' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PARENT_ID' INTEGER," + // 1: parentId
                "'NAME' TEXT," + // 2: name
                "'CREATE_DATE' INTEGER);"); // 3: createDate
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_VIDEO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MediaRecord entity) {
        // Statements are reused across rows, so clearing first makes a null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns a new rowid to the INTEGER PRIMARY KEY
        // column on insert.
        if (id != null) {
            // Statement indexes are 1-based, one above the column index: _id (column 0) binds at 1
            // and CREATE_DATE (column 3) at 4.
            stmt.bindLong(1, id);
        }
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(2, parentId);
        }
        // NAME is filled from MediaRecord's path; a record (null, 3, "Trips", 1000) binds 3,
        // "Trips" and 1000 at indexes 2 to 4.
        String name = entity.getPath();
        if (name != null) {
            stmt.bindString(3, name);
        }
        Long createDate = entity.getDateAdded();
        if (createDate != null) {
            stmt.bindLong(4, createDate);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(MediaRecord entity, long rowId) {
        // Writes the SQLite rowid back so the caller's record carries its new key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(MediaRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected MediaRecord readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor; nullable numbers are checked
        // with isNull so a NULL stays null instead of being read as 0.
        return new MediaRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // parentId
                cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3)); // createDate
    }

    /** MediaRecord can only take its key back; its other fields are set through its constructor. */
    @Override
    protected void readEntity(Cursor cursor, MediaRecord entity, int offset) {
        // Only the key is refreshed; the other fields of the existing record keep their values.
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO update rows that are already stored.
        return true;
    }

    /**
     * Indexes match column order in createTable; the true flag marks Id as the primary key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ParentId = new Property(1, Integer.class, "parentId", false, "PARENT_ID");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property CreateDate = new Property(3, Long.class, "createDate", false, "CREATE_DATE");
    }
}
