/*
 * Reads and writes one boolean flag under the key "fingerprint_security_applock" through
 * PrefStore, passing false as the default when reading. SetLockTypeActivity reads the same key
 * directly.
 */
package videoplayer.hdvideo.player;

import app.prefs.store.PrefStore;

public class FingerprintLockPrefs {

    public static void setFingerprintEnabled(boolean enable) {
        PrefStore.putBoolean("fingerprint_security_applock", enable);
    }

    public static boolean isFingerprintEnabled() {
        return (boolean) PrefStore.getBoolean("fingerprint_security_applock", Boolean.valueOf(false));
    }

}
