package videoplayer.hdvideo.player.VideoPlayer_locker;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * Keeps the PIN in the app file "password". Like the pattern file, it is written through the
 * context and read through the app's fixed files path. With no PIN saved it reads as "".
 */
public class PasswordStore {

    public static String getPassword() {
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(new File("/data/data/" + "videoplayer.hdvideo.player" + "/files/password")));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        } catch (IOException e) {
        }
        return text.toString();
    }

    public static void savePassword(String pin, Context context) {
        try {
            FileOutputStream fos = context.openFileOutput("password", Context.MODE_PRIVATE);
            fos.write(pin.getBytes());
            fos.close();
        } catch (IOException e) {
        }
    }
}
