package videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import videoplayer.hdvideo.player.R;

@RunWith(RobolectricTestRunner.class)
public class ListDebugTest {
    @Test
    public void debug() throws Exception {
        ShadowLog.stream = System.out;
        ListMediaProvider media = Robolectric.setupContentProvider(ListMediaProvider.class, "media");
        File f = File.createTempFile("xyz", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(21, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG size " + f.length());
        media.thumbnails.put(1L, f);
        try {
            Bitmap b = MediaStore.Video.Thumbnails.getThumbnail(RuntimeEnvironment.getApplication().getContentResolver(), 1, MediaStore.Video.Thumbnails.MINI_KIND, null);
            System.out.println("THUMB " + b + (b != null ? " " + b.getWidth() : ""));
        } catch (Throwable t) { t.printStackTrace(System.out); }
        for (int i = 0; i < 30; i++) {
            ContentValues v = new ContentValues();
            v.put("_data", "/x/V/v" + i + ".mp4"); v.put("_display_name", "v" + i); v.put("_size", 1); v.put("duration", 1); v.put("width", 1); v.put("height", 1); v.put("date_added", i);
            media.db.insert("video", null, v);
        }
        VideoListingActivity a = Robolectric.buildActivity(VideoListingActivity.class).setup().get();
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        ListView l = a.findViewById(R.id.ListView);
        System.out.println("LIST " + l.getWidth() + "x" + l.getHeight() + " children " + l.getChildCount() + " count " + l.getCount() + " root " + a.getWindow().getDecorView().getHeight()
            + " pager " + a.findViewById(R.id.viewpager).getHeight() + " toolbar " + a.findViewById(R.id.tool_bar).getHeight() + " tabs " + a.findViewById(R.id.tablayout).getHeight());
        if (l.getChildCount() > 0) System.out.println("ROW " + l.getChildAt(0).getHeight());
    }
}
