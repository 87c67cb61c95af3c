/*
 * Robolectric tests for the full-screen video player. Each test opens VideoViewActivity with a
 * three-item list passed as intent extras. It then drives the player through clicks, synthetic
 * touch gestures, hand-fired callbacks and main-looper time, and checks the VideoView shadow, the
 * on-screen text and the system services the player changes. The helpers share per-test state
 * (controller, activity, the VideoView and its shadow) that open fills in, so open must run before
 * any other helper. Time moves only through idle, and that is how tests let the activity's delayed
 * hides and repeated updates run.
 */
package videoplayer.hdvideo.player.Video_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model.VideoListData;

@RunWith(RobolectricTestRunner.class)
public class PlayerVideoViewActivityTest {

    /**
     * PATHS, NAMES and DURATIONS are parallel arrays: the same index describes one video.
     */
    private static final String[] PATHS = {"/sdcard/Movies/a.mp4", "/sdcard/Movies/b.mp4", "/sdcard/Movies/c.mp4"};
    private static final String[] NAMES = {"Alpha", "Beta", "Gamma"};
    /**
     * Durations in milliseconds: 1:05, 2:05 and 1:02:05.
     */
    private static final int[] DURATIONS = {65000, 125000, 3725000};

    /**
     * The controller is kept so a test can drive the lifecycle on to pause, stop and destroy.
     */
    private ActivityController<VideoViewActivity> controller;
    private VideoViewActivity activity;
    private VideoView videoView;
    private ShadowVideoView shadowVideo;

    /**
     * Opens at the given index with no start offset.
     */
    private void open(int position) {
        open(position, 0);
    }

    /**
     * Builds the same list each time: the paths in order, plus name and duration maps keyed by
     * path inside VideoListData. It passes them with the start index and start offset under the
     * extra keys the activity reads.
     */
    private void open(int position, int startFrom) {
        VideoListData data = new VideoListData();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < PATHS.length; i++) {
            paths.add(PATHS[i]);
            data.getDisplayNames().put(PATHS[i], NAMES[i]);
            data.getDurations().put(PATHS[i], DURATIONS[i]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("EXTRA_VIDEOS", paths).putExtra("EXTRA_POSITION", position)
                .putExtra("EXTRA_VIDEOLIST_INFO", data).putExtra("START_FROM", startFrom);
        // setup takes the activity through create and resume, so playback has started before the
        // looper is idled.
        controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        activity = controller.get();
        videoView = activity.findViewById(R.id.videoView);
        shadowVideo = shadowOf(videoView);
        // Idling for zero time runs only the tasks already due, such as posts made during setup.
        idle(0);
    }

    /**
     * Advances the main looper's clock by the given time and runs the tasks that fall due in that
     * span.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Puts the player in the state a prepared file reports, which ShadowVideoView never reaches. */
    private void prepared(int duration) {
        shadowVideo.setDuration(duration);
        // The seek flags are private VideoView fields, set by reflection so that canSeekForward
        // and canSeekBackward report true.
        ReflectionHelpers.setField(videoView, "mCanSeekForward", true);
        ReflectionHelpers.setField(videoView, "mCanSeekBack", true);
    }

    /**
     * Sends a down, a move and an up event to the activity 50 ms apart; equal start and end points
     * act as a tap, and different ones as a drag.
     */
    private void swipe(float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * Checks the shadow's path, the title taken from the display-name map, and that playback is
     * running.
     */
    private void assertPlaying(int index) {
        assertEquals(PATHS[index], shadowVideo.getVideoPath());
        assertEquals(NAMES[index], text(R.id.video_title));
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void openingPlaysTheGivenVideoWithTitleDurationAndRunningSeekBar() {
        open(1);
        assertPlaying(1);
        // 125000 ms is 0 h 2 m 5 s, shown unpadded as hours:minutes:seconds.
        assertEquals("0:2:5", text(R.id.left_time));
        SeekBar seekBar = (SeekBar) view(R.id.video_seekbar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        assertEquals(125000, seekBar.getMax());

        prepared(125000);
        videoView.seekTo(61000);
        idle(200);
        // After 200 ms of looper time, the periodic update has copied the 61000 ms position into
        // the seek bar and into the mm:ss label.
        assertEquals(61000, seekBar.getProgress());
        assertEquals("01:01", text(R.id.current_position));
    }

    @Test
    public void pauseAndPlayButtonsStopAndResumePlayback() {
        open(0);
        // Pause and play swap visibility, so only the button for the next action shows.
        view(R.id.pause_btn).performClick();
        assertFalse(videoView.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.play_btn).getVisibility());
        assertEquals(View.GONE, view(R.id.pause_btn).getVisibility());

        view(R.id.play_btn).performClick();
        assertTrue(videoView.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.pause_btn).getVisibility());
    }

    @Test
    public void forwardAndRewindStepThroughTheListAndWrapAtBothEnds() {
        // The list wraps: rewind from index 0 goes to 2, and forward from 2 goes to 0.
        open(0);
        view(R.id.forward_btn).performClick();
        assertPlaying(1);
        view(R.id.rewind_btn).performClick();
        assertPlaying(0);
        view(R.id.rewind_btn).performClick();
        assertPlaying(2);
        // 3725000 ms is 1 h 2 m 5 s.
        assertEquals("1:2:5", text(R.id.left_time));
        view(R.id.forward_btn).performClick();
        assertPlaying(0);
    }

    @Test
    public void completionMovesOnAndStopsAfterTheLastVideo() {
        open(1);
        // The completion listener is taken from the shadow and fired by hand, with no player
        // passed.
        MediaPlayer.OnCompletionListener completion = shadowVideo.getOnCompletionListener();
        completion.onCompletion(null);
        assertPlaying(2);
        assertEquals(View.GONE, view(R.id.play_button).getVisibility());

        // At the last video, completion keeps the same path and shows the play controls instead of
        // wrapping to the first.
        completion.onCompletion(null);
        assertEquals(PATHS[2], shadowVideo.getVideoPath());
        assertEquals(View.VISIBLE, view(R.id.play_button).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.play_btn).getVisibility());
        assertEquals(View.GONE, view(R.id.pause_btn).getVisibility());
    }

    @Test
    public void theStartPositionIsUsedOnlyForTheFirstPlay() {
        // Opening the last item with a START_FROM of 42000 ms starts playback there.
        open(2, 42000);
        assertEquals(42000, videoView.getCurrentPosition());
        shadowVideo.getOnCompletionListener().onCompletion(null);
        // The file has ended, so the player no longer plays.
        videoView.pause();
        // The play button restarts the file from 0, so the start offset is not applied a second
        // time.
        view(R.id.play_button).performClick();
        assertTrue(videoView.isPlaying());
        assertEquals(0, videoView.getCurrentPosition());
    }

    @Test
    public void aClosedPlayerStopsUpdatingItsPosition() {
        open(0);
        TextView position = (TextView) view(R.id.current_position);
        idle(200);
        assertEquals("00:00", position.getText().toString());
        // Runs the lifecycle to destroy, then blanks the label so that any later position update
        // would show.
        controller.pause().stop().destroy();
        position.setText("");
        idle(500);
        assertEquals("", position.getText().toString());
    }

    @Test
    public void draggingTheSeekBarSeeksTheVideo() {
        open(0);
        prepared(65000);
        SeekBar seekBar = (SeekBar) view(R.id.video_seekbar);
        long t = SystemClock.uptimeMillis();
        // Press and release at the middle of the seek bar; the test checks only that progress
        // passed 20000 of 65000 and that the video seeked to that same value.
        float x = seekBar.getWidth() / 2f, y = seekBar.getHeight() / 2f;
        seekBar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        seekBar.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(seekBar.getProgress() > 20000);
        assertEquals(seekBar.getProgress(), videoView.getCurrentPosition());
    }

    @Test
    public void horizontalSwipesSeekBySteps() {
        open(0);
        prepared(65000);
        idle(3500); // the gesture lockout of the first second passes and the controls hide
        videoView.seekTo(10000);
        // A 100-pixel swipe to the right adds 700 ms and shows the seek label; the same swipe to
        // the left takes the 700 ms back.
        swipe(100, 200, 200, 200);
        assertEquals(10700, videoView.getCurrentPosition());
        assertEquals(View.VISIBLE, view(R.id.scroll_position).getVisibility());
        swipe(200, 200, 100, 200);
        assertEquals(10000, videoView.getCurrentPosition());
        // The seek label hides about 2 seconds after the last swipe.
        idle(2100);
        assertEquals(View.GONE, view(R.id.scroll_position).getVisibility());
    }

    @Test
    public void verticalSwipeOnTheRightSetsVolumeAndShowsItsPercentage() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The volume is set before opening, so the activity starts from 5 of the 15 steps.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        open(0);
        assertEquals(15, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        idle(3500);
        int h = VideoViewActivity.getScreenHeight(activity), w = VideoViewActivity.getScreenWidth(activity);
        // a fifth of the height up, doubled: 40 % of 15 steps on top of 5
        swipe(w - 20, h - 100, w - 20, h - 100 - h / 5f);
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(11, ((SeekBar) view(R.id.volume_seekbar)).getProgress());
        assertEquals(View.VISIBLE, view(R.id.volume_seekbar).getVisibility());
        // 11 of 15 steps is 73.3 %, shown truncated as 73.
        assertEquals("73", text(R.id.textvolume));
        // A swipe down almost the whole height stops the volume at 0 instead of going below it.
        swipe(w - 20, 100, w - 20, h - 20);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("0", text(R.id.textvolume));
        idle(3100);
        // The volume percentage hides about 3 seconds after the gesture.
        assertEquals(View.GONE, view(R.id.textvolume).getVisibility());
    }

    @Test
    public void verticalSwipeOnTheLeftSetsBrightnessClampedToOneHundredthAndOne() {
        open(0);
        idle(3500);
        // Swipes near the left edge change window brightness instead of volume.
        int h = VideoViewActivity.getScreenHeight(activity);
        swipe(20, h - 20, 20, h - 20 - h / 5f);
        assertEquals(View.VISIBLE, view(R.id.brightness_seekbar).getVisibility());
        assertEquals("41", text(R.id.textbrightness)); // from the 0.01 floor, 0.2 doubled
        // A full upward swipe stops at 1.0, which shows as 100 in both the label and the seek bar.
        swipe(20, h - 20, 20, 20);
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals("100", text(R.id.textbrightness));
        assertEquals(100, ((SeekBar) view(R.id.brightness_seekbar)).getProgress());
        // A full downward swipe stops at the 0.01 floor, which shows as 1.
        swipe(20, 100, 20, h - 20);
        assertEquals(0.01f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals("1", text(R.id.textbrightness));
    }

    @Test
    public void lockHidesControlsAndBlocksTapsAndSeeksUntilUnlocked() {
        open(0);
        prepared(65000);
        idle(3500);
        // A down and an up at the same point count as a tap.
        swipe(150, 200, 150, 200); // a tap brings the hidden controls back
        idle(500);
        assertEquals(View.VISIBLE, view(R.id.music_controls).getVisibility());
        // The locked button shows the lock icon, hides the controls and disables the seek bar.
        view(R.id.locked).performClick();
        assertEquals(View.VISIBLE, view(R.id.lock).getVisibility());
        assertEquals(View.GONE, view(R.id.music_controls).getVisibility());
        assertFalse(view(R.id.video_seekbar).isEnabled());

        // While locked, a tap brings back neither the controls nor the header, and a horizontal
        // swipe leaves the position at 10000.
        swipe(150, 200, 150, 200);
        idle(500);
        assertEquals(View.GONE, view(R.id.music_controls).getVisibility());
        assertEquals(View.GONE, view(R.id.video_header).getVisibility());
        videoView.seekTo(10000);
        swipe(100, 200, 200, 200);
        assertEquals(10000, videoView.getCurrentPosition());

        // Unlocking restores the controls, the header and the seek bar, and the same 100-pixel
        // swipe seeks 700 ms again.
        view(R.id.lock).performClick();
        assertEquals(View.GONE, view(R.id.lock).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.music_controls).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.video_header).getVisibility());
        assertTrue(view(R.id.video_seekbar).isEnabled());
        swipe(100, 300, 200, 300);
        assertEquals(10700, videoView.getCurrentPosition());
    }

    @Test
    public void sizeButtonCyclesCropFitAndHundredPercent() {
        open(0);
        float density = activity.getResources().getDisplayMetrics().density;
        // Each mode button sets one size and shows the button for the next one: crop is 400 dp
        // wide, fit uses the screen width, and 100% is 1000 dp wide. Widths are compared in
        // pixels, so dp values are multiplied by the display density.
        view(R.id.size_screen).performClick();
        assertEquals("CROP", text(R.id.screen_sizes));
        assertEquals((int) (400 * density), videoView.getLayoutParams().width);
        assertEquals(View.VISIBLE, view(R.id.size_screenback).getVisibility());

        view(R.id.size_screenback).performClick();
        assertEquals("FIT TO SCREEN", text(R.id.screen_sizes));
        assertEquals(VideoViewActivity.getScreenWidth(activity), videoView.getLayoutParams().width);
        assertEquals(View.VISIBLE, view(R.id.hundred_screensize).getVisibility());

        view(R.id.hundred_screensize).performClick();
        assertEquals("100%", text(R.id.screen_sizes));
        assertEquals((int) (1000 * density), videoView.getLayoutParams().width);
        assertEquals(View.VISIBLE, view(R.id.size_screen).getVisibility());
        // The mode label hides about 2 seconds after the last change.
        idle(2100);
        assertEquals(View.GONE, view(R.id.screen_sizes).getVisibility());
    }

    @Test
    public void orientationButtonsSwitchLandscapeAndPortrait() {
        open(0);
        // The landscape and portrait buttons swap, so only the one for the other orientation
        // shows.
        view(R.id.switch_to_landscape).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, view(R.id.switch_to_portrait).getVisibility());
        view(R.id.switch_to_portrait).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, view(R.id.switch_to_landscape).getVisibility());
    }

    /**
     * Builds a TrackInfo through its (int, MediaFormat) constructor by reflection, and sets a
     * language only when one is given.
     */
    private static MediaPlayer.TrackInfo track(int type, String language) {
        MediaFormat format = new MediaFormat();
        if (language != null) format.setString(MediaFormat.KEY_LANGUAGE, language);
        return ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class,
                ClassParameter.from(int.class, type), ClassParameter.from(MediaFormat.class, format));
    }

    @Test
    public void audioTracksButtonListsTheTracksAndSelectsThePickedOne() {
        open(0);
        // Before any player has been prepared, the button only toasts.
        view(R.id.ic_audio_tracks).performClick();
        assertEquals("No Audio track found", ShadowToast.getTextOfLatestToast());

        final List<Integer> selected = new ArrayList<>();
        // A MediaPlayer subclass reports one video track and two audio tracks, and records the
        // indices passed to selectTrack instead of switching tracks.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public TrackInfo[] getTrackInfo() {
                return new TrackInfo[]{track(TrackInfo.MEDIA_TRACK_TYPE_VIDEO, null),
                        track(TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "und"), track(TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "fr")};
            }

            @Override
            public void selectTrack(int index) {
                selected.add(index);
            }
        };
        // Firing the prepared listener with this player is how the activity receives it.
        shadowVideo.getOnPreparedListener().onPrepared(player);
        videoView.seekTo(5000);
        view(R.id.ic_audio_tracks).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RadioGroup group = dialog.findViewById(R.id.radio_group);
        // Only the two audio tracks are listed: the track tagged und gets a numbered label, and
        // the fr track gets the language's own name.
        assertEquals(2, group.getChildCount());
        RadioButton first = (RadioButton) group.getChildAt(0), second = (RadioButton) group.getChildAt(1);
        assertEquals("Audio track #1", first.getText().toString());
        assertEquals("français", second.getText().toString());
        assertTrue(first.isChecked());
        assertFalse(videoView.isPlaying()); // held while the dialog is open

        second.performClick();
        idle(0);
        // Picking the second entry selects index 2, its position in the full track array that
        // includes the video track; the dialog then closes and playback resumes.
        assertEquals(List.of(2), selected);
        assertFalse(dialog.isShowing());
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void backArrowLeavesEvenOffline() {
        open(0);
        // The back arrow is the header's first child.
        View backArrow = ((ViewGroup) view(R.id.video_header)).getChildAt(0);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network shows that leaving does not depend on connectivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        backArrow.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(videoView.isPlaying());
    }

    /**
     * Collects the VideoViews added directly to the window manager, which is where the pop-up
     * player goes.
     */
    private static List<VideoView> overlays() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<VideoView> found = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof VideoView) {
                found.add((VideoView) view);
            }
        }
        return found;
    }

    @Test
    public void popUpGoesOnInAWindowOverOtherAppsUntilItIsTapped() {
        // The overlay permission is granted before the activity opens.
        ShadowSettings.setCanDrawOverlays(true);
        open(1);
        videoView.seekTo(42000);
        view(R.id.open_pop_up_video).performClick();

        // A single VideoView is added as an application overlay window; it continues the same file
        // from 42000 ms while the activity finishes.
        assertEquals(1, overlays().size());
        VideoView popUp = overlays().get(0);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) popUp.getLayoutParams()).type);
        assertEquals(PATHS[1], shadowOf(popUp).getVideoPath());
        assertEquals(42000, popUp.getCurrentPosition());
        assertTrue(popUp.isPlaying());
        assertTrue(activity.isFinishing());

        // Tapping the pop-up removes its window and stops playback.
        popUp.performClick();
        assertTrue(overlays().isEmpty());
        assertFalse(popUp.isPlaying());
    }

    @Test
    public void popUpWithoutTheOverlayPermissionAsksForItAndToastsWhenStillRefused() {
        open(0);
        // The overlay permission is not granted in this test, so the pop-up button first asks for
        // it.
        view(R.id.open_pop_up_video).performClick();

        // The request goes to the overlay settings screen for this package; a cancelled result
        // gives a toast, adds no overlay, and leaves the activity open.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:videoplayer.hdvideo.player", request.intent.getDataString());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Draw over other app permission not available. Closing the application",
                ShadowToast.getTextOfLatestToast());
        assertTrue(overlays().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
