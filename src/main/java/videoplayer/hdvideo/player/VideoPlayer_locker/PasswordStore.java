package videoplayer.hdvideo.player.VideoPlayer_locker;

import android.content.Context;

import videoplayer.hdvideo.player.LockTypeStore;

/**
 * Keeps the PIN in the app file "password", stored as LockTypeStore keeps the lock type. With no
 * PIN saved it reads as "".
 */
public class PasswordStore {

    public static String getPassword() {
        return LockTypeStore.readAppFile("password");
    }

    public static void savePassword(String pin, Context context) {
        LockTypeStore.writeAppFile("password", pin, context);
    }
}
