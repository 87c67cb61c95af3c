/*
 * Stand-in for the preference helper library app.prefs.store, which no registry serves:
 * static boolean preferences over the app's default SharedPreferences. The Application hands
 * it its context through init(Context).
 */
package app.prefs.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefStore {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }
}
