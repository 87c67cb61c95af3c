package videoplayer.hdvideo.player.applockvault.data.WIFILockManagerDao;

import c.a.a.g_2;

/**
 * Four entries indexed 0 to 3; IsOn is the only Boolean column, SsidName and LockName hold
 * strings.
 */
public class WIFILockManagerDao$Properties {
    public static final g_2 Id = new g_2(0, Long.class, "id", true, "_id");
    public static final g_2 SsidName = new g_2(1, String.class, "ssidName", false, "SSID_NAME");
    public static final g_2 LockName = new g_2(2, String.class, "lockName", false, "LOCK_NAME");
    public static final g_2 IsOn = new g_2(3, Boolean.class, "isOn", false, "IS_ON");
}
