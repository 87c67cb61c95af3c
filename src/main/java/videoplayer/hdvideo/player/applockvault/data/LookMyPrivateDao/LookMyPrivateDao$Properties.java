package videoplayer.hdvideo.player.applockvault.data.LookMyPrivateDao;

import c.a.a.g_2;

import java.util.Date;

/**
 * Each entry pairs a field name with an upper-case column name, indexed 0 to 4; only Id uses "_id"
 * and true.
 */
public class LookMyPrivateDao$Properties {
    public static final g_2 Id = new g_2(0, Long.class, "id", true, "_id");
    public static final g_2 IsReaded = new g_2(1, Boolean.class, "isReaded", false, "IS_READED");
    public static final g_2 LookDate = new g_2(2, Date.class, "lookDate", false, "LOOK_DATE");
    public static final g_2 PicPath = new g_2(3, String.class, "picPath", false, "PIC_PATH");
    public static final g_2 Resolver = new g_2(4, String.class, "resolver", false, "RESOLVER");
}
