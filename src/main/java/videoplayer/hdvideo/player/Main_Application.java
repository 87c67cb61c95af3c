package videoplayer.hdvideo.player;

import android.app.Application;

import app.prefs.store.PrefStore;

public class Main_Application extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PrefStore.init(this);
        LockTypeStore.init(this);
    }

    /**
     * An entry of the app list behind "More apps" (Splash_Screen.appItems).
     */
    public static class AppItem {
        String link;

        public String getLink() {
            return link;
        }
    }
}
