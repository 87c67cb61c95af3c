/*
 * Holds the one GroupVideoDao of a greenDAO session, built from a copy of the master's
 * configuration and registered for MediaRecord entities.
 */
package videoplayer.hdvideo.player.applockvault.data.GroupVideoDao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import videoplayer.hdvideo.player.storage.model.MediaRecord;

public class GroupVideoDaoSession extends AbstractDaoSession {

    private final GroupVideoDao groupVideoDao;

    private final DaoConfig daoConfig;

    public GroupVideoDaoSession(SQLiteDatabase db, IdentityScopeType type,
                               Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own identity scope instead of sharing the master's; the
        // map must hold GroupVideoDao, which the master's constructor registers.
        daoConfig = daoConfigMap.get(GroupVideoDao.class).clone();
        daoConfig.initIdentityScope(type);
        groupVideoDao = new GroupVideoDao(daoConfig, this);
        // Lets the session's generic entity calls find this DAO by MediaRecord's class.
        registerDao(MediaRecord.class, groupVideoDao);
    }

    public GroupVideoDao getGroupVideoDao() {
        return groupVideoDao;
    }
}
