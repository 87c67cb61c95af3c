/*
 * Holds greenDAO column metadata for a table keyed by _id, with two text columns,
 * BEYOUND_WIFI_MANAGER and PACKAGE_NAME, at ordinals 1 and 2.
 */
package videoplayer.hdvideo.player.applockvault.data.WIFILockInfoDao;

import de.greenrobot.dao.Property;

public class WIFILockInfoDaoProperties {
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property BeyoundWifiManager = new Property(1, String.class, "beyoundWifiManager", false, "BEYOUND_WIFI_MANAGER");
    public static final Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
}
