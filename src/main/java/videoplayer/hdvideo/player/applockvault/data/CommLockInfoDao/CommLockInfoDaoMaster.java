/*
 * Sets up greenDAO for the table that CommLockInfoDao handles. The master wraps an open
 * SQLiteDatabase at schema version 1 and registers that DAO, and newSession builds sessions from
 * its config map. The nested helpers open the database file and create the table on first open. On
 * any version change they drop the table and recreate it, so stored rows are lost. Get the
 * database from the helper, build the master on it, then call newSession.
 */
package videoplayer.hdvideo.player.applockvault.data.CommLockInfoDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import videoplayer.hdvideo.player.common.log.AppLog;

public class CommLockInfoDaoMaster extends AbstractDaoMaster {
    public CommLockInfoDaoMaster(SQLiteDatabase db) {
        // Kept at 1 like the version the open helper passes below, since both describe the same
        // schema.
        super(db, 1);
        registerDaoClass(CommLockInfoDao.class);
    }

    /**
     * Abstract because it leaves onUpgrade to subclasses; SQLiteOpenHelper calls onCreate only
     * when the database has no version yet.
     */
    public static abstract class CommLockInfoOpenHelper extends SQLiteOpenHelper {
        public CommLockInfoOpenHelper(Context context, String name,
                                      SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            AppLog.log("greenDAO", "Creating tables for schema version 1");
            // false leaves out IF NOT EXISTS, which is fine here because onCreate runs only on a
            // fresh database.
            createTable(db, false);
        }
    }

    public static class CommLockInfoUpgradeHelper extends CommLockInfoOpenHelper {
        public CommLockInfoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            AppLog.log("greenDAO",
                    "Upgrading schema from version " + oldVersion + " to " + newVersion
                            + " by dropping all tables");
            // true adds IF EXISTS so the drop does not fail when the table is already gone;
            // onCreate then rebuilds it empty, discarding every row.
            dropTable(db, true);
            onCreate(db);
        }
    }

    public static void createTable(SQLiteDatabase db, boolean constraint) {
        CommLockInfoDao.createTable(db, constraint);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        CommLockInfoDao.dropTable(db, ifExists);
    }

    public CommLockInfoDaoSession newSession() {
        // Session scope makes the session cache loaded entities by key, so loading the same key
        // twice returns the same object.
        return new CommLockInfoDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public CommLockInfoDaoSession newSession(IdentityScopeType type) {
        return new CommLockInfoDaoSession(this.db, type, this.daoConfigMap);
    }
}
