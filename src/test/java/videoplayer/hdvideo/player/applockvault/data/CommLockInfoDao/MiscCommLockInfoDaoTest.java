/*
 * Checks that AppEntry rows written through CommLockInfoDao come back column by column from a
 * second DAO session on the same database, including a null Boolean.
 */
package videoplayer.hdvideo.player.applockvault.data.CommLockInfoDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import videoplayer.hdvideo.player.storage.model.AppEntry;

@RunWith(RobolectricTestRunner.class)
public class MiscCommLockInfoDaoTest {

    @Test
    public void appEntriesInsertAndLoadColumnByColumn() {
        SQLiteDatabase db = new CommLockInfoDaoMaster.CommLockInfoUpgradeHelper(
                RuntimeEnvironment.getApplication(), "commLockInfo", null).getWritableDatabase();
        CommLockInfoDao dao = new CommLockInfoDaoMaster(db).newSession().getCommLockInfoDao();

        AppEntry locked = new AppEntry(null, "com.example.mail", true, false);
        // insert returns the new row id and writes it back into the entity's lastModified field,
        // which is where this DAO keeps the id.
        long id = dao.insert(locked);
        assertEquals(Long.valueOf(id), locked.getLastModified());
        dao.insert(new AppEntry(null, "com.example.maps", null, true));

        // A new session reads from the table, not from the first session's identity scope.
        CommLockInfoDao fresh = new CommLockInfoDaoMaster(db).newSession().getCommLockInfoDao();
        // Ordering by Name ascending puts com.example.mail before com.example.maps.
        List<AppEntry> rows = fresh.queryBuilder()
                .orderAsc(CommLockInfoDao.Properties.Name).list();
        assertEquals(2, rows.size());
        assertEquals(Long.valueOf(id), rows.get(0).getLastModified());
        assertEquals("com.example.mail", rows.get(0).getName());
        assertEquals(Boolean.TRUE, rows.get(0).getHidden());
        assertEquals(Boolean.FALSE, rows.get(0).getSelected());
        // The Hidden column keeps null instead of turning it into false.
        assertNull(rows.get(1).getHidden());
        assertEquals(Boolean.TRUE, rows.get(1).getSelected());
        // unique() finds a single row because only the mail entry has Hidden set to true.
        assertNotNull(fresh.queryBuilder()
                .where(CommLockInfoDao.Properties.Hidden.eq(true)).unique());
    }
}
