package videoplayer.hdvideo.player.applockvault.data.CommLockInfoDao;

import android.database.sqlite.SQLiteDatabase;

import c.a.a.c_2;
import c.a.a.h.d_2;
import videoplayer.hdvideo.player.storage.model.AppEntry;

import java.util.Map;

public class CommLockInfoDaoSession extends c_2 {

    private final CommLockInfoDao commLockInfoDao;

    private final c.a.a.i.a_2 daoConfig;

    public CommLockInfoDaoSession(SQLiteDatabase db, d_2 type,
                                  Map<Class<? extends c.a.a.a_2<?, ?>>, c.a.a.i.a_2>
                                          daoConfigMap) {
        super(db);
        // The config is cloned so the type set next changes only this session's copy; a missing
        // CommLockInfoDao entry throws here.
        daoConfig = daoConfigMap.get(CommLockInfoDao.class).clone();
        daoConfig.a(type);
        commLockInfoDao = new CommLockInfoDao(daoConfig, this);
        // The DAO is registered under AppEntry, the entity it handles.
        a(AppEntry.class, commLockInfoDao);
    }

    public CommLockInfoDao getCommLockInfoDao() {
        return commLockInfoDao;
    }
}
