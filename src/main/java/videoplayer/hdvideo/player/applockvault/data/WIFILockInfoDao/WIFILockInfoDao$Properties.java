package videoplayer.hdvideo.player.applockvault.data.WIFILockInfoDao;

import c.a.a.g_2;

/**
 * Indexes run 0 to 2; the field and column names keep the spelling "Beyound" as they stand.
 */
public class WIFILockInfoDao$Properties {
    public static final g_2 Id = new g_2(0, Long.class, "id", true, "_id");
    public static final g_2 BeyoundWifiManager = new g_2(1, String.class, "beyoundWifiManager", false, "BEYOUND_WIFI_MANAGER");
    public static final g_2 PackageName = new g_2(2, String.class, "packageName", false, "PACKAGE_NAME");
}
