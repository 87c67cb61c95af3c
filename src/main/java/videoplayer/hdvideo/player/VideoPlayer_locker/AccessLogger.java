/*
 * Appends one line per unlock attempt to the app-private file "logs". Each line holds a localized
 * date prefix, a timestamp, the outcome, and the label of the package involved. getAppLabel looks
 * that label up through PackageManager and falls back to this app's own name when the package is
 * not found.
 */
package videoplayer.hdvideo.player.VideoPlayer_locker;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import videoplayer.hdvideo.player.R;

public class AccessLogger {
    Context context;

    public AccessLogger(Context context) {
        this.context = context;
    }

    private String getAppLabel(String packageName) {
        PackageManager packageManager = this.context.getApplicationContext().getPackageManager();
        String applicationName = this.context.getString(R.string.app_name);
        try {
            return (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return applicationName;
        }
    }

    public void writeLog(String appPackage, boolean match) {
        FileOutputStream fos;
        try {
            // match picks the event text: true gives "Entered successfully" and false gives "Wrong
            // password".
            String event = !match ? "Wrong password" : match ? "Entered successfully" : "AppLocker";
            // Uses the default locale and time zone: a four-digit year, zero-padded fields and
            // 24-hour time.
            String date = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date());
            date = this.context.getString(R.string.date) + " " + date + " " + event + " Max_Application:" + getAppLabel(appPackage) + "\n";
            // Appends, so entries build up across calls.
            fos = this.context.openFileOutput("logs", Context.MODE_APPEND);
            // getBytes() encodes with the platform default charset.
            fos.write(date.getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            String message = "File write failed: " + e.toString();
        }
    }
}
