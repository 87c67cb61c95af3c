/*
 * Drives VideoHideActivity over files hidden through HideVideoManager and folders inserted
 * straight into the group-video database. Each test sets up its videos and folders first; open()
 * then builds the activity and idles the main looper so the list fills. Helpers read titles and
 * checkboxes from the list's laid-out child rows. Tests cover folder navigation, dropping rows
 * whose hidden file is gone, adding from the picker, selection mode with unhide and delete, back
 * handling, and playback of a hidden file.
 */
package videoplayer.hdvideo.player.applockvault.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import videoplayer.hdvideo.player.MediaStoreTestProvider;
import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.applockvault.data.GroupVideoDao.GroupVideoDaoMaster;
import videoplayer.hdvideo.player.applockvault.service.HideVideoManager;
import videoplayer.hdvideo.player.hide.item.FolderItem;
import videoplayer.hdvideo.player.storage.StorageUtils;
import videoplayer.hdvideo.player.storage.model.MediaRecord;
import videoplayer.hdvideo.player.videoplayer_activities.Mainpage_Activity;

@RunWith(RobolectricTestRunner.class)
public class VaultHideActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private MediaStoreTestProvider media;
    private ActivityController<VideoHideActivity> controller;
    private VideoHideActivity vault;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        media = MediaStoreTestProvider.register();
    }

    /**
     * Writes a three-byte file named name.mp4 and adds its MediaStore row, so later hides and
     * unhides can be checked against media.rows().
     */
    private File video(String name) throws IOException {
        File file = new File(tmp.getRoot(), name + ".mp4");
        Files.write(file.toPath(), "abc".getBytes());
        media.add(file.getPath(), name, file.getName());
        return file;
    }

    /** Hides a new video as a pick does and returns its hidden file. */
    private File hide(String name, int group) throws IOException {
        File file = video(name);
        // A picked clip.mp4 becomes .clip.lock in the same folder; the extension is dropped,
        // unlike with hideVideoPath, which keeps it.
        assertTrue(new HideVideoManager(app).hidePickedFile(new VideoFile(1, name, file.getPath(),
                file.getName(), "7", "Movies", "video/mp4", 1000L, 3L), group));
        return new File(tmp.getRoot(), "." + name + ".lock");
    }

    private int folder(String name) {
        // Opens the group-video database the activity lists folders from, resolved through
        // StorageUtils, and returns the inserted row id, which hide() takes as the group number.
        SQLiteDatabase db = new GroupVideoDaoMaster.DevOpenHelper(app,
                StorageUtils.resolveStoragePath(app, "groupvideo"), null).getWritableDatabase();
        return (int) new GroupVideoDaoMaster(db).newSession().getGroupVideoDao()
                .insert(new MediaRecord(null, -1, name, 0L));
    }

    private void open() {
        controller = Robolectric.buildActivity(VideoHideActivity.class).setup();
        vault = controller.get();
        idle();
    }

    private static void idle() {
        // 200 ms of main-looper time lets posted list updates run before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private ListView list() {
        return vault.findViewById(R.id.hide_view_list);
    }

    private View row(int position) {
        return list().getChildAt(position);
    }

    private String titles() {
        StringBuilder sb = new StringBuilder();
        // Reads only laid-out child rows and joins their titles with single spaces, so an empty
        // list gives "".
        for (int i = 0; i < list().getChildCount(); i++) {
            sb.append(((TextView) row(i).findViewById(R.id.pre_preView_txt)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    private String title() {
        return ((TextView) vault.findViewById(R.id.hide_title)).getText().toString();
    }

    private boolean shown(int id) {
        return vault.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void longPress(int position) {
        // performLongClick returns true only if a listener handled the press.
        assertTrue(row(position).performLongClick());
        idle();
    }

    @Test
    public void listsFoldersFirstThenVideos_andFolderTapOpensItsGroup() throws IOException {
        int trips = folder("Trips");
        hide("beach", trips);
        hide("clip", -1);
        open();
        // The folder row comes before the ungrouped video, and beach, which sits inside Trips, is
        // not listed at the top level.
        assertEquals("Trips clip", titles());
        ImageView preview = row(1).findViewById(R.id.img_pre_preview);
        // Video rows use the avi_1 drawable as their preview image.
        assertEquals(R.drawable.avi_1, shadowOf(preview.getDrawable()).getCreatedFromResId());

        // Tapping the folder switches the list to that group's videos.
        row(0).performClick();
        idle();
        assertEquals("beach", titles());
    }

    @Test
    public void rowWhoseHiddenFileIsGoneIsDropped() throws Exception {
        File hidden = hide("gone", -1);
        hide("kept", -1);
        // Deleting the hidden file leaves its vault row behind until the activity notices the file
        // is missing.
        assertTrue(hidden.delete());
        open();
        HideVideoManager manager = new HideVideoManager(app);
        // The removal isn't finished when open() returns, so the count is polled for up to 100 ×
        // 20 ms = 2 s.
        for (int i = 0; i < 100 && manager.countVideosByGroup(-1) > 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, manager.countVideosByGroup(-1));
        // Pausing and resuming reloads the list without the dropped row.
        controller.pause().resume();
        idle();
        assertEquals("kept", titles());
    }

    @Test
    public void addHidesPickedVideo() throws IOException {
        File file = video("party");
        open();
        vault.findViewById(R.id.hide_btn_add).performClick();
        ShadowActivity.IntentForResult request = shadowOf(vault).getNextStartedActivityForResult();
        assertEquals(512, request.requestCode);
        assertEquals(VideoPickActivity.class.getName(), request.intent.getComponent().getClassName());

        // The picker is built from the request's own intent, so its extras configure that screen.
        VideoPickActivity picker = Robolectric.buildActivity(VideoPickActivity.class, request.intent).setup().get();
        idle();
        ListView pickList = picker.findViewById(R.id.video_pick_list);
        // Checking the first video and pressing done returns RESULT_OK, with the pick in the
        // result intent.
        pickList.performItemClick(pickList.getChildAt(0), 0, 0);
        picker.findViewById(R.id.video_pick_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Pausing before receiveResult and resuming after follow the lifecycle of returning from
        // the picker, so the result is handled before the list refreshes.
        controller.pause();
        shadowOf(vault).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.resume();
        idle();
        // The pick is hidden as .party.lock, its MediaStore row is removed, and the vault lists
        // it.
        assertFalse(file.exists());
        assertTrue(new File(tmp.getRoot(), ".party.lock").exists());
        assertEquals("", media.rows());
        assertEquals("party", titles());

        // The main page counts the hidden video as "1 item".
        Mainpage_Activity main = Robolectric.setupActivity(Mainpage_Activity.class);
        assertEquals("1 item", ((TextView) main.findViewById(R.id.txt_videocount)).getText().toString());
    }

    @Test
    public void longPressSelects_andUnhideRestoresChecked() throws IOException {
        File hidden = hide("clip", -1);
        hide("other", -1);
        open();
        longPress(0);
        // A long-press enters selection mode: the selection bar replaces the add button, the title
        // switches to the edit string, and only the pressed row is checked.
        assertTrue(shown(R.id.hide_selection_bar));
        assertFalse(shown(R.id.hide_btn_add));
        assertEquals(app.getString(R.string.video_preview_title_edit), title());
        assertTrue(((android.widget.CheckBox) row(0).findViewById(R.id.item_file_checkbox)).isChecked());
        assertFalse(((android.widget.CheckBox) row(1).findViewById(R.id.item_file_checkbox)).isChecked());

        // Unhide moves the checked file back under its display name, re-adds its MediaStore row
        // and leaves selection mode.
        vault.findViewById(R.id.hide_btn_unhide).performClick();
        idle();
        assertFalse(hidden.exists());
        assertTrue(new File(tmp.getRoot(), "clip.mp4").exists());
        assertEquals("clip|clip.mp4|" + new File(tmp.getRoot(), "clip.mp4").getPath() + "|video/mp4\n", media.rows());
        assertFalse(shown(R.id.hide_selection_bar));
        assertEquals("other", titles());
    }

    @Test
    public void deleteRemovesCheckedFilesAndRows() throws IOException {
        File hidden = hide("clip", -1);
        open();
        longPress(0);
        // Delete removes the checked hidden file and its vault row, then leaves selection mode.
        vault.findViewById(R.id.hide_btn_delete).performClick();
        idle();
        assertFalse(hidden.exists());
        assertEquals(0, new HideVideoManager(app).countVideosByGroup(-1));
        assertFalse(shown(R.id.hide_selection_bar));
        assertEquals("", titles());
    }

    @Test
    public void backLeavesSelectionModeFirst() throws IOException {
        hide("clip", -1);
        open();
        longPress(0);
        // The first back only leaves selection mode and restores the normal title; only a second
        // back finishes the activity.
        vault.onBackPressed();
        assertFalse(shown(R.id.hide_selection_bar));
        assertEquals(app.getString(R.string.video_preview_title), title());
        assertFalse(vault.isFinishing());
        vault.onBackPressed();
        assertTrue(vault.isFinishing());
    }

    @Test
    public void folderTapInSelectionModeOnlyTogglesIt() throws IOException {
        folder("Trips");
        hide("clip", -1);
        open();
        // Selection starts from the video row at position 1. Tapping the folder then only checks
        // it, and the list stays at the top level.
        longPress(1);
        row(0).performClick();
        idle();
        assertEquals("Trips clip", titles());
        assertTrue(((FolderItem) list().getAdapter().getItem(0)).isChecked());
        assertTrue(((android.widget.CheckBox) row(0).findViewById(R.id.item_file_checkbox)).isChecked());
        assertTrue(shown(R.id.hide_selection_bar));
    }

    @Test
    public void tapOnVideoPlaysItsHiddenFile() throws IOException {
        folder("Trips");
        File hidden = hide("clip", -1);
        open();
        // Row 1 is the video because the folder row takes position 0, and HIDE_POSITION carries
        // that list position.
        row(1).performClick();
        Intent intent = shadowOf(vault).getNextStartedActivity();
        assertEquals(Hideenvideoplay_Actvity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("HIDE_POSITION", -1));

        // The player built from that intent points its VideoView at the hidden file's path.
        Activity player = Robolectric.buildActivity(Hideenvideoplay_Actvity.class, intent).setup().get();
        VideoView videoView = player.findViewById(R.id.hide_video_view);
        assertEquals(hidden.getPath(), shadowOf(videoView).getVideoPath());
    }
}
