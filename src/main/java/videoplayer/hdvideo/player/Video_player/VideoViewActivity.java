/*
 * Full-screen video player screen that plays one entry from a list of video paths passed in the
 * launching intent and steps through that list. bindViews reads the extras and looks up the views,
 * setupListeners wires the buttons, seek bars and player callbacks, and onCreate then clicks the
 * play button once to start the first video. Scroll gestures seek when horizontal, or change
 * window brightness (left half) and music volume (right half) when vertical; taps show or hide the
 * controls, which a delayed task hides again. A repeating progress task moves the seek bar and
 * time labels, and a lock mode stops taps and horizontal seeking until the lock icon is tapped.
 */
package videoplayer.hdvideo.player.Video_player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model.VideoListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoViewActivity extends Activity implements VideoPlayerMarker {

    /**
     * Static, so it keeps its value across instances of this screen for the life of the process;
     * the play button sets it to 1 the first time it starts a video.
     */
    public static int initialized = 0;
    /**
     * Set to 1 whenever the window is switched to full screen and to 0 when a single tap leaves
     * full screen.
     */
    static int immersiveMode;
    /**
     * Request code for the overlay-permission settings screen, matched in onActivityResult.
     */
    private static final int REQUEST_OVERLAY_PERMISSION = 1;
    /**
     * Both are saved by onPause. onResume seeks back only when savedPosition is above 0, so the
     * initial -1, or a pause at position 0, leaves playback where it is.
     */
    boolean wasPlaying = false;
    int savedPosition = -1;
    /**
     * Set in onPrepared on API 16 and later; the audio track dialog calls selectTrack on it.
     */
    MediaPlayer mediaPlayer;
    LinearLayout lockLayout;
    ImageView pauseButton;
    ImageButton landscapeButton, portraitButton;
    ImageView lock, popUpButton, forward, rewind, playIcon, lockedIcon, sizeScreenButton, sizeBackButton, hundredScreenButton;
    ImageButton playButton;
    TextView currentPositionText, leftTimeText, volumeText, brightnessText, screenSizesText;
    SeekBar rightPressSeek, leftPressSeek, videoSeekBar;
    View musicControls, headerView;
    Bundle bundle;
    private VideoListData videoListInfo;
    /**
     * seekByGesture checks unlocked, while single taps check isLocked. Both flip together on lock
     * and unlock, but forward, rewind and loadVideo also change unlocked on its own.
     */
    boolean unlocked = true;
    int currentIndex;
    VideoView videoView;
    TextView titleText;
    View controlsView;
    Context context;
    private SeekBar brightnessSeekBar, volumeSeekBar;
    private ContentResolver contentResolver;
    /**
     * -1 means no brightness gesture is in progress; the first vertical scroll on the left half
     * captures the window brightness here, and ACTION_UP resets it.
     */
    private float startBrightness = (float) -1.0;
    private Handler handler = new Handler();
    /**
     * Hides the controls bar and header and switches the window to full screen. It is posted with
     * delays from the tap, play and setup handlers; its own removeCallbacks drops any other
     * pending copy, so one run ends a burst of scheduled hides.
     */
    private Runnable hideControlsTask = new Runnable() {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            if (controlsView.getVisibility() == View.VISIBLE) {
                controlsView.setVisibility(View.GONE);
            }
            if (headerView.getVisibility() == View.VISIBLE) {
                headerView.setVisibility(View.GONE);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            immersiveMode = 1;
            controlsView.removeCallbacks(hideControlsTask);
        }
    };
    private AudioManager audioManager;
    boolean isLocked = false;
    /**
     * Ends a gesture seek: once a second has passed since lastSeekTime, it unmutes the music
     * stream muted by seekByGesture, hides the position text, and hides the controls too if video
     * is playing. If it runs earlier, it re-posts itself for another second. Example: a seek at
     * 5000 ms posts it for about 6000 ms; a further seek at 5600 ms replaces it with one at about
     * 6600 ms.
     */
    private Runnable hideSeekOverlayTask = new Runnable() {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            Long now = SystemClock.uptimeMillis();
            if (now >= lastSeekTime + 1000) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                scrollPositionText.setVisibility(View.GONE);
                if (videoView.isPlaying())
                    controlsView.setVisibility(View.GONE);
                videoView.removeCallbacks(hideSeekOverlayTask);
            } else {
                videoView.postDelayed(hideSeekOverlayTask, 1000);
            }
        }
    };
    private Activity hostActivity;
    /**
     * maxVolume is filled by updateMaxVolume at the start of each scroll; startVolume is -1
     * between gestures, like startBrightness.
     */
    private int maxVolume, startVolume = -1;
    /**
     * Uptime stamps of the last gesture seek and the last brightness or volume change. onScroll
     * unboxes both, so onCreate sets them before any gesture can arrive; each kind of gesture is
     * ignored for 1000 ms after the other.
     */
    Long lastSeekTime = null, lastAdjustTime = null;
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Tests the FLAG_FULLSCREEN bit in the window's current flags.
        public boolean isFullscreen() {
            return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        @SuppressLint({"NewApi", "WrongConstant"})
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap only hides the controls, and only while video plays; it never shows
            // them.
            if (videoView.isPlaying()) {
                controlsView.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                immersiveMode = 1;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Deltas run from the touch-down event e1 to the current point, so they grow across
            // one continuous scroll. deltaX is negative when the finger moves right, which
            // seekByGesture treats as forward; deltaY is positive when the finger moves up.
            float deltaX = e1.getRawX() - e2.getRawX(), deltaY = e1.getRawY() - e2.getRawY();
            Long now = SystemClock.uptimeMillis();
            updateMaxVolume();
            // The larger axis wins. Horizontal movement needs more than 20 px and vertical more
            // than 60 px before anything happens.
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                if (Math.abs(deltaX) > 20) {
                    // Horizontal seeking waits 1000 ms after the last volume or brightness change,
                    // so sideways drift during an adjustment does not seek.
                    if (now >= lastAdjustTime + 1000) {

                        lastSeekTime = now;
                        seekByGesture(deltaX < 0);
                    }
                }
            } else if (Math.abs(deltaY) > 60) {
                // Likewise, vertical adjustment is blocked for 1000 ms after a seek.
                if (now < lastSeekTime + 1000) {
                    return true;
                }
                // The left half of the screen adjusts brightness (col 1) and the right half volume
                // (col 2); a touch exactly at the midpoint does neither. The delta is a fraction
                // of screen height: a 540 px upward drag on a 1080 px screen gives 0.5.
                if (e1.getX() < 0.5 * getScreenWidth(context)) {
                    lastAdjustTime = now;
                    adjustByGesture(deltaY / getScreenHeight(context), 1);
                } else if (e1.getX() > 0.5 * getScreenWidth(context)) {
                    lastAdjustTime = now;
                    adjustByGesture(deltaY / getScreenHeight(context), 2);
                }
            }
            return true;
        }

        @Override
        @SuppressLint("WrongConstant")
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Cancels any pending hide first, so the 5 s timer below restarts from this tap. While
            // locked, only this cancel happens.
            controlsView.removeCallbacks(hideControlsTask);
            if (!isLocked) {
                // Controls and header toggle independently, so if one was hidden and the other
                // shown, they swap.
                if (controlsView.getVisibility() == View.GONE) {
                    controlsView.setVisibility(View.VISIBLE);

                } else {
                    controlsView.setVisibility(View.GONE);

                }
                if (headerView.getVisibility() == View.GONE) {
                    headerView.setVisibility(View.VISIBLE);
                } else {
                    headerView.setVisibility(View.GONE);
                }

                controlsView.postDelayed(hideControlsTask, 5000);

                // Leaves full screen if it was on and enters it otherwise, alongside the
                // visibility toggle above.
                if (isFullscreen()) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    immersiveMode = 0;
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    immersiveMode = 1;
                }
            }
            return super.onSingleTapConfirmed(e);
        }
    };

    public double currentPosition = 0;
    /**
     * Click handler taking a View; it runs the same path as the back key.
     */
    public void backArrowListener(View view) {
        onBackPressed();
    }

    @SuppressLint("WrongConstant")
    public void enlistAudioTracks(View view) {
        // The track lists are built by onPrepared, so before the video is prepared, or below API
        // 16, this shows the toast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && trackNames != null && trackNames.size() > 0) {
            final Dialog dialog = new Dialog(VideoViewActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.videoplayer_audiotracks_dialog);
            // Pauses through the lifecycle method so that savedPosition and wasPlaying are
            // recorded; the dismiss listener's onResume call restores them.
            onPause();
            final RadioGroup trackGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
            // One radio button per audio track, added in the same order as trackNames and
            // trackIndices, so a button's child index maps back to the player track index.
            for (int j = 0; j < trackNames.size(); j++) {
                RadioButton audioTrack = new RadioButton(VideoViewActivity.this);
                audioTrack.setText(trackNames.get(j));
                audioTrack.setTextColor(getResources().getColor(R.color.white));
                // The button for the currently selected player track starts checked.
                if (trackIndices.get(j) == selectedTrack) {
                    audioTrack.setChecked(true);
                    audioTrack.setButtonDrawable(R.drawable.ic_radio_button_checked);
                } else audioTrack.setButtonDrawable(R.drawable.ic_radio_button_unchecked);
                trackGroup.addView(audioTrack);
            }
            trackGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Example: with audio at player tracks 1 and 3, checking the second button
                    // gives child index 1 and selectedTrack 3.
                    RadioButton btn = (RadioButton) trackGroup.findViewById(checkedId);
                    int btnIndex = trackGroup.indexOfChild(btn);
                    selectedTrack = trackIndices.get(btnIndex);
                    btn.setButtonDrawable(R.drawable.ic_radio_button_checked);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mediaPlayer.selectTrack(selectedTrack);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    onResume();
                }
            });
            dialog.show();
        } else
            Toast.makeText(VideoViewActivity.this, "No Audio track found", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the overlay-permission screen: if permission is now granted, the pop-up button
        // is clicked again to open the floating player.
        if (requestCode == REQUEST_OVERLAY_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                popUpButton.performClick();
            } else {
                Toast.makeText(this, "Draw over other app permission not available. Closing the application", Toast.LENGTH_SHORT).show();
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Stops playback if it is running, then finishes the activity.
        super.onBackPressed();
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the status bar and pins the requested orientation to landscape; portrait
        // does the reverse. The matching orientation button is hidden, so only the switch to the
        // other orientation shows.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                landscapeButton.setVisibility(View.GONE);
                portraitButton.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                break;
            case Configuration.ORIENTATION_PORTRAIT:

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                landscapeButton.setVisibility(View.VISIBLE);
                portraitButton.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                break;
        }
    }

    @Override
    @SuppressLint({"NewApi", "WrongConstant"})
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Seeds both gesture timestamps, which onScroll unboxes and compares.
        Long now = SystemClock.uptimeMillis();
        lastSeekTime = now;
        lastAdjustTime = now;
        setContentView(R.layout.videoplayer_video_view);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Order matters: bindViews fills the views and the video list that setupListeners uses,
        // and the play button's listener must exist before performClick, which starts the first
        // video.
        bindViews();
        setupListeners();
        playButton.performClick();
        new InterstitialAd(VideoViewActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the position and play state for onResume, which is also called directly after
        // the audio track dialog closes.
        savedPosition = videoView.getCurrentPosition();
        if (videoView.isPlaying()) {
            videoView.pause();
            wasPlaying = true;
        } else
            wasPlaying = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a positive saved position triggers a seek; playback restarts only if it was running
        // when paused.
        if (savedPosition > 0) {
            videoView.seekTo(savedPosition);
            if (wasPlaying) videoView.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress updater re-posts itself; a closed player stops it.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // At the end of each touch, the start levels reset so the next gesture reads fresh volume
        // and brightness, and the volume and brightness bars and labels hide after 3 s.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            startVolume = -1;
            startBrightness = -1;
            volumeSeekBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    volumeSeekBar.setVisibility(View.GONE);
                }
            }, 3000);
            volumeText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    volumeText.setVisibility(View.GONE);
                }
            }, 3000);
            brightnessSeekBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brightnessSeekBar.setVisibility(View.GONE);
                }
            }, 3000);
            brightnessText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brightnessText.setVisibility(View.GONE);
                }
            }, 3000);
        }
        // Every event, ACTION_UP included, is passed to the gesture detector; returning true keeps
        // the rest of the touch stream coming.
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Pixel size of the default display, read from its metrics; used to split the screen into
     * halves and to scale vertical drags.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @SuppressLint("WrongConstant")
    private void bindViews()
    {
        headerView = findViewById(R.id.video_header);
        titleText = (TextView) findViewById(R.id.video_title);
        popUpButton = (ImageView) findViewById(R.id.open_pop_up_video);
        context = this;
        hostActivity = this;

        // Intent extras: EXTRA_VIDEOLIST_INFO holds display names and durations keyed by path,
        // EXTRA_VIDEOS holds the path list, and EXTRA_POSITION holds the starting index, 0 if
        // absent.
        bundle = this.getIntent().getExtras();
        videoListInfo = (VideoListData) this.getIntent().getSerializableExtra("EXTRA_VIDEOLIST_INFO");
        videoPaths = (ArrayList) this.getIntent().getSerializableExtra("EXTRA_VIDEOS");
        currentIndex = this.getIntent().getIntExtra("EXTRA_POSITION", 0);
        currentVideoPath = videoPaths.get(currentIndex).toString();
        scrollPositionText = (TextView) findViewById(R.id.scroll_position);
        currentPositionText = (TextView) findViewById(R.id.current_position);
        leftTimeText = (TextView) findViewById(R.id.left_time);

        // Total length from the listing data, shown as unpadded h:m:s. For example, 3,725,000 ms
        // gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so "1:2:5".
        long millis = videoListInfo.getDurations().get(currentVideoPath);
        leftTimeText.setText(String.format("%d:%d:%d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));

        videoView = (VideoView) findViewById(R.id.videoView);
        volumeText = (TextView) findViewById(R.id.textvolume);
        brightnessText = (TextView) findViewById(R.id.textbrightness);
        playButton = (ImageButton) findViewById(R.id.play_button);
        leftPressSeek = (SeekBar) findViewById(R.id.left_press);
        rightPressSeek = (SeekBar) findViewById(R.id.right_press);
        pauseButton = (ImageView) findViewById(R.id.pause_btn);
        playIcon = (ImageView) findViewById(R.id.play_btn);
        playIcon.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        // musicControls and controlsView are looked up from the same id, so both fields refer to
        // one view.
        musicControls = findViewById(R.id.music_controls);
        musicControls.setVisibility(View.GONE);
        forward = (ImageView) findViewById(R.id.forward_btn);
        rewind = (ImageView) findViewById(R.id.rewind_btn);
        videoSeekBar = (SeekBar) findViewById(R.id.video_seekbar);
        lock = (ImageView) findViewById(R.id.lock);
        lockedIcon = (ImageView) findViewById(R.id.locked);
        lockLayout = (LinearLayout) findViewById(R.id.laylock);
        controlsView = findViewById(R.id.music_controls);

        // Sets the source only; playback starts from the play button click in onCreate.
        videoView.setVideoPath(currentVideoPath);
        titleText.setText(videoListInfo.getDisplayNames().get(currentVideoPath));
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seekbar);
        volumeSeekBar = (SeekBar) findViewById(R.id.volume_seekbar);
        contentResolver = getContentResolver();

        // The volume and brightness bars stay hidden until a vertical gesture shows them.
        brightnessSeekBar.setVisibility(View.GONE);
        volumeSeekBar.setVisibility(View.GONE);
        volumeText.setVisibility(View.GONE);
        brightnessText.setVisibility(View.GONE);
        portraitButton = (ImageButton) findViewById(R.id.switch_to_portrait);
        landscapeButton = (ImageButton) findViewById(R.id.switch_to_landscape);
        landscapeButton.setVisibility(View.VISIBLE);
        portraitButton.setVisibility(View.GONE);
        lock.setVisibility(View.GONE);
        videoSeekBar.setVisibility(View.GONE);
        // Hardware volume keys act on the music stream, the same stream that the volume gesture
        // changes and seek gestures mute.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        sizeScreenButton = (ImageView) findViewById(R.id.size_screen);
        sizeBackButton = (ImageView) findViewById(R.id.size_screenback);
        screenSizesText = (TextView) findViewById(R.id.screen_sizes);
        // The three size buttons form a cycle with one visible at a time: crop leads to fit, fit
        // leads to 100%, and 100% leads back to crop.
        sizeScreenButton.setVisibility(View.VISIBLE);
        screenSizesText.setVisibility(View.GONE);
        sizeBackButton.setVisibility(View.GONE);

        hundredScreenButton = (ImageView) findViewById(R.id.hundred_screensize);
        hundredScreenButton.setVisibility(View.GONE);
    }
    private void setupListeners() {
        getWindowManager().getDefaultDisplay();
        // Controls start visible and hide after 3 s unless a pause cancels the hide.
        controlsView.postDelayed(hideControlsTask, 3000);
        popUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission, the settings screen asks for it; onActivityResult then
                // clicks again or toasts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY_PERMISSION);
                    return;
                }
                // The current video goes on from here in a small window over other apps; a tap on
                // it stops and removes it.
                final WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
                // Built on the application context rather than this activity, which finishes below
                // once the view is added.
                final VideoView popUpView = new VideoView(getApplicationContext());
                popUpView.setVideoPath(currentVideoPath);
                // Continues from the main player's position.
                popUpView.seekTo(videoView.getCurrentPosition());
                popUpView.start();
                popUpView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popUpView.stopPlayback();
                        windowManager.removeView(popUpView);
                    }
                });
                // Half the screen width by a quarter of its height, with the overlay window type
                // on API 26 and later and the phone window type before that. The window is not
                // focusable, so keys still go to the app underneath.
                windowManager.addView(popUpView, new WindowManager.LayoutParams(getScreenWidth(context) / 2,
                        getScreenHeight(context) / 4, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
                finish();
            }
        });
        lockedIcon.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Locking sets isLocked, which stops taps from toggling the controls, and clears
                // unlocked, which stops horizontal seeking; the lock icon becomes the visible way
                // to undo it.
                unlocked = false;
                isLocked = true;
                controlsView.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
                lock.setVisibility(View.VISIBLE);
                lockLayout.setEnabled(false);
                sizeBackButton.setEnabled(false);
                hundredScreenButton.setEnabled(false);

                screenSizesText.setEnabled(false);

                leftPressSeek.setEnabled(false);
                rightPressSeek.setEnabled(false);
                volumeSeekBar.setEnabled(false);
                brightnessSeekBar.setEnabled(false);
                videoSeekBar.setEnabled(false);
                rewind.setEnabled(false);
                playIcon.setEnabled(false);
                forward.setEnabled(false);
                lockedIcon.setTag("a");
                controlsView.setEnabled(false);

            }
        });
        hundredScreenButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // 100% mode: width is 1000 dp scaled by density (2000 px at density 2) with 150 px
                // side margins; height is left as the previous mode set it.
                screenSizesText.setVisibility(View.VISIBLE);
                screenSizesText.setText("100%");
                screenSizesText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        screenSizesText.setVisibility(View.GONE);
                    }
                }, 2000);
                sizeBackButton.setVisibility(View.GONE);
                hundredScreenButton.setVisibility(View.GONE);
                sizeScreenButton.setVisibility(View.VISIBLE);
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                lp.width = (int) (1000 * metrics.density);
                lp.leftMargin = 150;
                lp.rightMargin = 150;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                videoView.setLayoutParams(lp);
            }
        });
        sizeBackButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Fit mode: the view takes the display's full pixel size with no margins.
                screenSizesText.setVisibility(View.VISIBLE);
                screenSizesText.setText("FIT TO SCREEN");
                screenSizesText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        screenSizesText.setVisibility(View.GONE);
                    }
                }, 2000);
                sizeBackButton.setVisibility(View.GONE);
                sizeScreenButton.setVisibility(View.GONE);
                hundredScreenButton.setVisibility(View.VISIBLE);

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                lp.width = metrics.widthPixels;
                lp.height = metrics.heightPixels;
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                lp.topMargin = 0;
                lp.bottomMargin = 0;
                videoView.setLayoutParams(lp);
            }
        });
        sizeScreenButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Crop mode: a 400 by 300 dp box (1200 by 900 px at density 3) with 150 px
                // raw-pixel margins on every side.
                screenSizesText.setVisibility(View.VISIBLE);
                screenSizesText.setText("CROP");
                screenSizesText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        screenSizesText.setVisibility(View.GONE);
                    }
                }, 2000);
                sizeBackButton.setVisibility(View.VISIBLE);
                sizeScreenButton.setVisibility(View.GONE);
                hundredScreenButton.setVisibility(View.GONE);
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();

                lp.width = (int) (400 * metrics.density);
                lp.height = (int) (300 * metrics.density);
                lp.leftMargin = 150;
                lp.rightMargin = 150;
                lp.topMargin = 150;
                lp.bottomMargin = 150;
                videoView.setLayoutParams(lp);
            }
        });
        lock.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Unlocking re-enables the controls and shows them, with whichever of pause or
                // play matches the current state.
                unlocked = true;
                lockLayout.setEnabled(true);
                lock.setVisibility(View.GONE);
                leftPressSeek.setEnabled(true);
                rightPressSeek.setEnabled(true);
                volumeSeekBar.setEnabled(true);
                brightnessSeekBar.setEnabled(true);
                controlsView.setEnabled(true);
                videoSeekBar.setEnabled(true);
                rewind.setEnabled(true);
                playIcon.setEnabled(true);
                forward.setEnabled(true);
                isLocked = false;
                lock.setTag("b");
                videoSeekBar.setVisibility(View.VISIBLE);
                rewind.setVisibility(View.VISIBLE);
                forward.setVisibility(View.VISIBLE);
                controlsView.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
                if (videoView.isPlaying()) {
                    pauseButton.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.INVISIBLE);
                } else {
                    pauseButton.setVisibility(View.GONE);
                    playIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // Pausing keeps the controls up by cancelling the pending hide; the progress
                // updater keeps running.
                musicControls.setVisibility(View.VISIBLE);

                playIcon.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);

                controlsView.removeCallbacks(hideControlsTask);


                videoView.pause();
            }
        });
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // Resuming hides the controls after only 1 s.
                pauseButton.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.INVISIBLE);
                playButton.setVisibility(View.GONE);
                controlsView.postDelayed(hideControlsTask, 1000);
                immersiveMode = 1;

                videoView.start();
            }
        });
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Wraps past the end: with 5 videos, index 4 goes to 0. loadVideo sets unlocked
                // back to true.
                unlocked = false;
                if (currentIndex + 1 == videoPaths.size()) {
                    currentIndex = 0;
                } else {
                    currentIndex++;
                }
                playCurrentVideo();

            }
        });
        rewind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                unlocked = false;
                // Wraps before the start: index 0 goes to the last video.
                if (currentIndex == 0) {
                    currentIndex = videoPaths.size() - 1;
                } else {
                    currentIndex--;
                }
                playCurrentVideo();

            }
        });
        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int pos = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the updater's setProgress calls arrive with fromUser
                // false. Progress is in milliseconds, because the max is set to the duration.
                if (videoView != null && fromUser) {
                    pos = progress;
                    videoView.seekTo(pos);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onCompletion(MediaPlayer mp) {

                // After the last video, playback stops and the play button shows; otherwise it
                // advances through the forward handler, so completion never wraps to the first
                // video.
                if (currentIndex + 1 == videoPaths.size()) {
                    playIcon.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    controlsView.post(hideControlsTask);
                } else {
                    forward.performClick();
                }
            }
        });

        new Handler();
        // Keeps the display on while the video view is shown.
        videoView.setKeepScreenOn(true);

        portraitButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                landscapeButton.setVisibility(View.VISIBLE);
                portraitButton.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        landscapeButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                landscapeButton.setVisibility(View.GONE);
                portraitButton.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        getWindow();
        brightnessSeekBar.setMax(100);
        rightPressSeek.setMax(100);
        // The bar uses the stream's own volume steps and starts at the current level.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic setProgress too, which is how adjustVolume's gesture
                // changes reach the audio stream. Percentage example: progress 9 of max 15 gives
                // 60; a progress of 0 skips the division.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                int percentage = progress;
                if (percentage > 0)
                    percentage = progress * 100 / maxVolume;
                volumeText.setText(String.valueOf(percentage));
            }

            @Override
            public void onStartTrackingTouch(
                    SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        volumeSeekBar.setKeyProgressIncrement(1);
        brightnessSeekBar.setKeyProgressIncrement(1);
        try {
            Settings.System.getInt(
                    contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        videoView.requestFocus();
        // An empty click listener makes the controls bar clickable, so taps on it are consumed
        // there and do not reach onTouchEvent.
        controlsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    // If video is already playing, the click stops playback entirely rather than
                    // pausing it.
                    videoView.stopPlayback();
                    videoView.setZOrderOnTop(true);

                } else {
                    // Otherwise it prepares the UI, starts playback, seeks to the START_FROM extra
                    // (0 when absent, the Bundle.getInt default) and starts the progress updater
                    // after 10 ms.
                    videoSeekBar.setMax(videoListInfo.getDurations().get(currentVideoPath));
                    playButton.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    immersiveMode = 1;

                    playIcon.setVisibility(View.INVISIBLE);
                    pauseButton.setVisibility(View.VISIBLE);
                    videoSeekBar.setVisibility(View.VISIBLE);
                    videoView.setZOrderOnTop(false);


                    videoView.start();
                    videoView.seekTo(bundle.getInt("START_FROM"));
                    // bundle is a copy of the extras, so the start position is removed from both.
                    bundle.remove("START_FROM");
                    getIntent().removeExtra("START_FROM");
                    currentPosition = videoView.getCurrentPosition();
                    videoSeekBar.setProgress((int) currentPosition);
                    handler.postDelayed(progressUpdater, 10);

                    musicControls.setVisibility(View.VISIBLE);
                    headerView.setVisibility(View.VISIBLE);
                    // initialized is static, so this branch runs only for the first playback in
                    // the process.
                    if (initialized == 0) {
                        videoSeekBar.setMax(videoListInfo.getDurations().get(currentVideoPath));
                        initialized = 1;
                    }

                }
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onPrepared(final MediaPlayer mp) {
                // Runs for each prepared video, clearing the background and rebuilding the track
                // lists from scratch.
                videoView.setBackgroundColor(Color.TRANSPARENT);
                trackNames = new ArrayList<String>();
                trackIndices = new ArrayList<Integer>();
                // Stays -1 unless an audio track is found.
                selectedTrack = -1;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    findViewById(R.id.ic_audio_tracks).setVisibility(View.VISIBLE);
                    MediaPlayer.TrackInfo trackInfo[] = mp.getTrackInfo();
                    int unnamedCount = 0;
                    for (int i = 0; i < trackInfo.length; i++) {
                        if (trackInfo[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                            String trackName = "";
                            String trackLang = trackInfo[i].getLanguage();
                            // Tracks with language "und" or no language are numbered among
                            // themselves ("Audio track #1", "Audio track #2"); others are named in
                            // their own language, so "fr" gives "français".
                            if (trackLang.equals("und") || trackLang.isEmpty()) {
                                unnamedCount++;
                                trackName = "Audio track #" + unnamedCount;
                            } else {
                                Locale loc = new Locale(trackLang);
                                trackName = loc.getDisplayLanguage(loc);
                            }
                            trackNames.add(trackName);
                            trackIndices.add(i);
                            String trackLabel = i + " : " + trackName;
                        }
                    }
                    // The first audio track is marked as selected by default.
                    if (!trackIndices.isEmpty())
                        selectedTrack = trackIndices.get(0);

                    mediaPlayer = mp;
                }
            }
        });
    }

    private Runnable progressUpdater = new Runnable() {
        @SuppressLint("NewApi")
        @Override
        public void run() {
            // Removes its own pending posts so repeated play clicks do not stack extra update
            // loops, then re-posts every 100 ms until onDestroy removes it.
            handler.removeCallbacks(progressUpdater);
            currentPosition = videoView.getCurrentPosition();
            // Once a position is reported, the bar's max switches to the player's own duration.
            if (videoView.getCurrentPosition() > 0) {
                videoSeekBar.setMax(videoView.getDuration());
                videoSeekBar.setProgress(videoView.getCurrentPosition());
            }
            double positionMs = currentPosition;
            String curTime;
            // Example: 3,725,000 ms is 1 hour, (3,725,000 mod 3,600,000) / 60,000 = 2 minutes and
            // 5 seconds, shown as 01:02:05; 125,000 ms shows as 02:05.
            int minute = (int) ((positionMs % (1000 * 60 * 60)) / (1000 * 60));
            int seconds = (int) (((positionMs % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
            int hour = (int) (positionMs / (1000 * 60 * 60));
            if (hour > 0) {
                curTime = String.format("%02d:%02d:%02d", hour, minute, seconds);
                currentPositionText.setText(String.format("%02d:%02d:%02d", hour, minute, seconds));
            } else {
                curTime = String.format("%02d:%02d", minute, seconds);
                currentPositionText.setText(String.format("%02d:%02d", minute, seconds));
            }
            // The same text feeds the position overlay shown during gesture seeks.
            scrollPositionText.setText(curTime);
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Reads the music stream's maximum step; the volume bar's percentage and adjustVolume scale by
     * it.
     */
    public void updateMaxVolume() {
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Declared after gestureListener, so that listener is already set when this initializer runs;
     * Java runs field initializers in textual order.
     */
    GestureDetector gestureDetector = new GestureDetector(gestureListener);

    /**
     * True only when there is an active network that reports itself available and connected; any
     * exception gives false.
     */
    public boolean isNetworkAvailable() {
        try {

            ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                return true;
            }

            return false;
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    public void playCurrentVideo() {

        // Loads the video at currentIndex and starts it, resetting the seek bar, restarting the
        // progress updater and scheduling a 3 s hide of the controls.
        videoView.stopPlayback();
        loadVideo(currentIndex);
        videoSeekBar.setMax(videoListInfo.getDurations().get(currentVideoPath));

        playButton.setVisibility(View.GONE);

        playIcon.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        videoSeekBar.setVisibility(View.VISIBLE);
        videoView.setZOrderOnTop(false);
        videoView.start();
        currentPosition = videoView.getCurrentPosition();
        videoSeekBar.setProgress((int) currentPosition);
        handler.postDelayed(progressUpdater, 100);

        musicControls.setVisibility(View.VISIBLE);
        controlsView.postDelayed(hideControlsTask, 3000);

    }

    private void loadVideo(int index) {
        String video = videoPaths.get(index).toString();
        currentVideoPath = video;
        // The bars are disabled on each switch; only the unlock handler enables them again.
        volumeSeekBar.setEnabled(false);
        brightnessSeekBar.setEnabled(false);
        unlocked = true;
        videoView.stopPlayback();
        videoView.setVideoPath(video);
        titleText.setText(videoListInfo.getDisplayNames().get(video));
        videoView.seekTo(100);

        currentPositionText.setText("00:00");
        // Both the remaining-time label and the seek overlay show the full length; the progress
        // updater replaces the overlay text on its next run.
        long miliseconds = videoListInfo.getDurations().get(currentVideoPath);
        leftTimeText.setText(String.format("%d:%d:%d", TimeUnit.MILLISECONDS.toHours(miliseconds), TimeUnit.MILLISECONDS.toMinutes(miliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(miliseconds)), TimeUnit.MILLISECONDS.toSeconds(miliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(miliseconds))));
        scrollPositionText.setText(String.format("%d:%d:%d", TimeUnit.MILLISECONDS.toHours(miliseconds), TimeUnit.MILLISECONDS.toMinutes(miliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(miliseconds)), TimeUnit.MILLISECONDS.toSeconds(miliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(miliseconds))));


    }

    @SuppressLint("WrongConstant")
    private void adjustVolume(float delta) {
        volumeSeekBar.setVisibility(View.VISIBLE);
        volumeText.setVisibility(View.VISIBLE);
        // The starting level is read once per gesture and reset on ACTION_UP, because the delta is
        // measured from the touch-down point.
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0.01f)
                startVolume = 0;
        }
        // Example: with max 15, start 5 and delta 0.4, the result is 5 + 6 = 11; results are
        // clamped to 0..max. setProgress then drives the stream volume through the bar's listener.
        int delta_volume = (int) (maxVolume * delta);
        int volume = startVolume + delta_volume;
        if (volume > maxVolume)
            volume = maxVolume;
        if (volume < 0.01f)
            volume = 0;
        volumeSeekBar.setProgress(volume);
    }

    public void adjustByGesture(float delta, int col) {

        // The delta is doubled, so a drag over half the screen height spans the full range.
        if (col == 1) {
            adjustBrightness(delta * 2);
        } else {
            adjustVolume(delta * 2);
        }
    }

    int seekPosition;

    public void seekByGesture(boolean forward) {

        // Seeks only when the player allows that direction and the screen is not locked.
        if (((forward && videoView.canSeekForward()) ||
                (!forward && videoView.canSeekBackward())) && unlocked) {

            if (controlsView.getVisibility() == View.GONE) {
                controlsView.setVisibility(View.VISIBLE);
            }
            // The music stream is muted during gesture seeks; hideSeekOverlayTask, re-posted here
            // each time, unmutes it a second after the last seek.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            videoView.removeCallbacks(hideSeekOverlayTask);
            if (scrollPositionText.getVisibility() == View.GONE)
                scrollPositionText.setVisibility(View.VISIBLE);
            videoView.postDelayed(hideSeekOverlayTask, 1000);
            if (forward) {
                Log.i("ViewGestureListener", "Forwarding");
                seekPosition = videoView.getCurrentPosition();
                // Each qualifying scroll event moves 700 ms from the current position.
                seekPosition = videoView.getCurrentPosition() + 700;
                videoView.seekTo(seekPosition);

            } else {
                Log.i("ViewGestureListener", "Rewinding");
                seekPosition = videoView.getCurrentPosition();
                seekPosition = videoView.getCurrentPosition() - 700;
                videoView.seekTo(seekPosition);

            }
        }
    }

    private void adjustBrightness(float delta) {
        if (startBrightness == -1) {
            // The window's screenBrightness is negative when it follows the system setting, so
            // that case starts from 0.01.
            startBrightness = hostActivity.getWindow().getAttributes().screenBrightness;
            if (startBrightness <= 0.01f) {
                startBrightness = 0.01f;
            }
        }
        brightnessSeekBar.setVisibility(View.VISIBLE);
        brightnessText.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams params = hostActivity.getWindow().getAttributes();
        // Example: a start of 0.3 and a delta of 0.5 give 0.8, shown as 80; results are clamped to
        // 0.01..1.0. Only this window's brightness changes, not the system setting.
        params.screenBrightness = startBrightness + delta;

        if (params.screenBrightness >= 1.0f) {
            params.screenBrightness = 1.0f;
        } else if (params.screenBrightness <= 0.01f) {
            params.screenBrightness = 0.01f;
        }
        hostActivity.getWindow().setAttributes(params);
        float perc = (params.screenBrightness * 100);
        brightnessSeekBar.setProgress((int) perc);
        brightnessText.setText(String.valueOf((int) perc));
    }

    TextView scrollPositionText;
    /**
     * Raw list from the EXTRA_VIDEOS extra; each entry becomes a path through toString.
     */
    ArrayList videoPaths = new ArrayList();
    private String currentVideoPath;
    /**
     * Null until the first onPrepared; trackIndices holds the player track indices of audio
     * tracks, in step with trackNames.
     */
    List<Integer> trackIndices;
    List<String> trackNames;
    int selectedTrack;
}
