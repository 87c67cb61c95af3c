package videoplayer.hdvideo.player.applockvault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import c.a.a.j.d_2;

import java.util.ArrayList;
import java.util.List;

import videoplayer.hdvideo.player.applockvault.data.GroupVideoDao.GroupVideoDao;
import videoplayer.hdvideo.player.applockvault.data.GroupVideoDao.GroupVideoDaoMaster;
import videoplayer.hdvideo.player.applockvault.data.GroupVideoDao.GroupVideoDaoSession;
import videoplayer.hdvideo.player.vault.StorageHelper;
import videoplayer.hdvideo.player.vault.model.GroupVideo;

public class GroupVideoManager {
    private GroupVideoDao groupVideoDao = null;
    private GroupVideoDaoSession groupVideoSession = null;
    private Context context;

    public GroupVideoManager(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * Opens the database at the path resolved for "groupvideo" only once; later calls keep the
     * existing DAO.
     */
    public void initDao() {
        if (this.groupVideoDao == null) {
            SQLiteDatabase readableDatabase = new GroupVideoDaoMaster.DevOpenHelper(this.context, StorageHelper.resolveStoragePath(this.context, "groupvideo"), null).getWritableDatabase();
            this.groupVideoSession = new GroupVideoDaoMaster(readableDatabase).newSession();
            this.groupVideoDao = this.groupVideoSession.getGroupVideoDao();
        }
    }

    /**
     * Always returns a list: an empty mutable one when the DAO is missing, otherwise the query
     * result for this parent id.
     */
    public List<GroupVideo> getVideosByParentId(int i) {
        List<GroupVideo> arrayList = new ArrayList<>();
        if (this.groupVideoDao != null) {
            d_2 queryBuilder = this.groupVideoDao.h();
            queryBuilder.a(GroupVideoDao.Properties.ParentId.a(Integer.valueOf(i)));
            arrayList = queryBuilder.b();
        }
        return arrayList;
    }
}
