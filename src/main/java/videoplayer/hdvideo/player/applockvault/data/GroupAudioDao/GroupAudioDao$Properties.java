package videoplayer.hdvideo.player.applockvault.data.GroupAudioDao;

import c.a.a.g_2;

public class GroupAudioDao$Properties {
    /**
     * Indexes run 0 to 3 in column order, and only Id passes true; its stored column is _id.
     */
    public static final g_2 Id = new g_2(0, Long.class, "id", true, "_id");
    public static final g_2 ParentId = new g_2(1, Integer.class, "parentId", false, "PARENT_ID");
    public static final g_2 Name = new g_2(2, String.class, "name", false, "NAME");
    public static final g_2 CreateDate = new g_2(3, Long.class, "createDate", false, "CREATE_DATE");
}
