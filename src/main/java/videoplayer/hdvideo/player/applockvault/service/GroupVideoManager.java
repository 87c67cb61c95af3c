/*
 * Reads grouped media records from a greenDAO database named by the path StorageUtils resolves for
 * "groupvideo". The constructor calls initDao to open the database and session once.
 * getVideosByParentId then filters records on the ParentId column. If the DAO was never set, it
 * returns an empty list.
 */
package videoplayer.hdvideo.player.applockvault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

import videoplayer.hdvideo.player.applockvault.data.GroupVideoDao.GroupVideoDao;
import videoplayer.hdvideo.player.applockvault.data.GroupVideoDao.GroupVideoDaoMaster;
import videoplayer.hdvideo.player.applockvault.data.GroupVideoDao.GroupVideoDaoSession;
import videoplayer.hdvideo.player.storage.StorageUtils;
import videoplayer.hdvideo.player.storage.model.MediaRecord;

public class GroupVideoManager {
    private GroupVideoDao groupVideoDao = null;
    private GroupVideoDaoSession groupVideoSession = null;
    private Context context;

    public GroupVideoManager(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * The null guard keeps one session per manager; a second call does nothing.
     */
    public void initDao() {
        if (this.groupVideoDao == null) {
            SQLiteDatabase database = new GroupVideoDaoMaster.DevOpenHelper(this.context, StorageUtils.resolveStoragePath(this.context, "groupvideo"), null).getWritableDatabase();
            this.groupVideoSession = new GroupVideoDaoMaster(database).newSession();
            this.groupVideoDao = this.groupVideoSession.getGroupVideoDao();
        }
    }

    public List<MediaRecord> getVideosByParentId(int parentId) {
        List<MediaRecord> arrayList = new ArrayList<>();
        if (this.groupVideoDao != null) {
            QueryBuilder<MediaRecord> queryBuilder = this.groupVideoDao.queryBuilder();
            // The int is boxed to Integer for the equality condition on the ParentId column.
            queryBuilder.where(GroupVideoDao.Properties.ParentId.eq(Integer.valueOf(parentId)));
            // The query result replaces the empty list, so callers get either the matches or the
            // empty list created above.
            arrayList = queryBuilder.list();
        }
        return arrayList;
    }
}
