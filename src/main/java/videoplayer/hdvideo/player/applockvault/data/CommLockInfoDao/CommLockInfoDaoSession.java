/*
 * Builds a greenDAO session over CommLockInfoDao, with AppEntry as its entity class. The master's
 * newSession calls this constructor, and callers reach the DAO through getCommLockInfoDao.
 */
package videoplayer.hdvideo.player.applockvault.data.CommLockInfoDao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import videoplayer.hdvideo.player.storage.model.AppEntry;

import java.util.Map;

public class CommLockInfoDaoSession extends AbstractDaoSession {

    private final CommLockInfoDao commLockInfoDao;

    private final DaoConfig daoConfig;

    public CommLockInfoDaoSession(SQLiteDatabase db, IdentityScopeType type,
                                  Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                                          daoConfigMap) {
        super(db);
        // Cloned so that this session's identity scope is its own. The map must hold
        // CommLockInfoDao, which the master registers; otherwise get returns null and clone
        // throws.
        daoConfig = daoConfigMap.get(CommLockInfoDao.class).clone();
        daoConfig.initIdentityScope(type);
        commLockInfoDao = new CommLockInfoDao(daoConfig, this);
        // Lets generic session calls route AppEntry objects to this DAO.
        registerDao(AppEntry.class, commLockInfoDao);
    }

    public CommLockInfoDao getCommLockInfoDao() {
        return commLockInfoDao;
    }
}
