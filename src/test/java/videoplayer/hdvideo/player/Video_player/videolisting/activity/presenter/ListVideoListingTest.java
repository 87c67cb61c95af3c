/*
 * Drives VideoListingActivity under Robolectric against a MediaStoreTestProvider whose "video"
 * table each test fills through video(), which also creates empty files in a temporary folder.
 * Loading is asynchronous, so start() and waitFor() pump the main looper until the list tab, the
 * folder tab and the toolbar menu show the expected rows. Tests read rows back by calling the
 * adapters' getView methods. They drive search, sort, taps and long-press popup menus, then check
 * the resulting intents, files, MediaStore rows and stored preferences. The activity field is set
 * by start(), or directly by a test, and every view helper reads it.
 */
package videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import videoplayer.hdvideo.player.MediaStoreTestProvider;
import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Video_player.VideoViewActivity;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.VideoLoaderPresenter;
import videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils.CustomImageView;
import videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils.ThumbnailCache;
import videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils.ThumbnailLoader;

@RunWith(RobolectricTestRunner.class)
public class ListVideoListingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MediaStoreTestProvider media;
    /**
     * Set by start() or built directly by a test; list(), folders() and toolbarMenu() all look
     * their views up in it, so they only work after it is assigned.
     */
    private VideoListingActivity activity;

    @Before
    public void setUp() {
        // Registered before each test; video() and rowCount() both go through its db.
        media = MediaStoreTestProvider.register();
    }

    /** Creates the file and its MediaStore row (1280x720); returns the path. */
    private String video(String folder, String name, long size, int duration, int dateAdded) throws Exception {
        // Each folder is made under the temporary root, so the parent path shown for every folder
        // group is that root.
        File dir = new File(tmp.getRoot(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // The file stays empty: size, resolution and duration shown in the list come from the row
        // values below, so size 1572864 shows as 1.50 MB on a zero-byte file.
        file.createNewFile();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", name);
        values.put("_size", size);
        values.put("duration", duration);
        values.put("width", 1280);
        values.put("height", 720);
        // date_added drives the default date-descending order: a higher value lists first.
        values.put("date_added", dateAdded);
        media.db.insert("video", null, values);
        return file.getPath();
    }

    /**
     * Polls up to 500 times, idling the main looper on each pass so posted loader and adapter work
     * runs, and sleeping 10 ms between passes. A condition therefore gets about five seconds, plus
     * looper time, before the test fails.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    private void start(int rows) throws InterruptedException {
        activity = Robolectric.buildActivity(VideoListingActivity.class).setup().get();
        // Waits for all three because the list count, the folder view and the search menu item
        // become ready at different times; requiring the exact row count keeps a test from reading
        // a half-loaded list.
        waitFor(() -> list() != null && list().getCount() == rows && folders() != null
                && toolbarMenu().findItem(R.id.action_search) != null);
    }

    private ListView list() {
        return activity.findViewById(R.id.ListView);
    }

    private ExpandableListView folders() {
        return activity.findViewById(R.id.expandablelistview);
    }

    private Menu toolbarMenu() {
        return ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getCount(); i++) {
            // Builds each row through getView instead of reading on-screen children, so titles
            // cover rows that haven't been laid out.
            titles.add(text(list().getAdapter().getView(i, null, list()), R.id.VideoTitleNew));
        }
        return titles;
    }

    private int groupOf(String folderPath) {
        ExpandableListAdapter adapter = folders().getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Groups are keyed by the absolute folder path, not the display name; the method
            // returns -1 when no group matches.
            if (adapter.getGroup(g).equals(folderPath)) {
                return g;
            }
        }
        return -1;
    }

    private PopupMenu longPressRow(int position) throws InterruptedException {
        // getChildAt only returns laid-out rows, so wait until the row at this position exists
        // before firing the listener directly.
        waitFor(() -> list().getChildCount() > position);
        list().getOnItemLongClickListener().onItemLongClick(list(), list().getChildAt(position), position, 0);
        // The long-press shows a popup, and the shadow keeps the most recent one so the test can
        // pick an item from it.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private void choose(PopupMenu menu, int itemId) {
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    private int rowCount(String selection, String... args) {
        // Counts matching rows directly in the provider's table; try-with-resources closes the
        // cursor even if the count throws.
        try (Cursor c = media.db.query("video", null, selection, args, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void loadingShowsEveryVideoInListAndFolderTabs() throws Exception {
        // 1572864 bytes is 1.5 × 1048576, shown as 1.50 MB; 3725000 ms is 3725 s, or 1 h 2 min 5
        // s, shown as 1:2:5 with no zero padding.
        String beach = video("Holiday", "beach.mp4", 1572864, 3725000, 3);
        video("Holiday", "dinner.mp4", 2048, 61000, 2);
        video("Work", "meeting.mp4", 4096, 1000, 1);
        start(3);

        // With no ad configs, no banner is added.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.l_adview)).getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildCount());
        // date_added values 3, 2 and 1 give this order under the default date-descending sort.
        assertEquals(Arrays.asList("beach.mp4", "dinner.mp4", "meeting.mp4"), titles());
        View row = list().getAdapter().getView(0, null, list());
        assertEquals("1.50 MB", text(row, R.id.VideoSizeNew));
        assertEquals("1280X720", text(row, R.id.VideoResolutionNew));
        assertEquals("1:2:5", text(row, R.id.VideoDurationNew));

        ExpandableListAdapter adapter = folders().getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        String holiday = new File(beach).getParent();
        int g = groupOf(holiday);
        // The group view shows the folder name, its parent path and its video count: Holiday holds
        // beach and dinner, so the count is 2.
        View group = adapter.getGroupView(g, false, null, folders());
        assertEquals("Holiday", text(group, R.id.parent_txt));
        assertEquals(tmp.getRoot().getPath(), text(group, R.id.folder_path));
        assertEquals("2", text(group, R.id.videoCount));
        // Children keep the list order inside a group, so beach is child 0 and dinner is child 1.
        assertEquals("dinner.mp4", text(adapter.getChildView(g, 1, false, null, folders()), R.id.VideoTitleNew));

        // Loader 0 holds data, so a presenter made now gets it at once.
        new VideoLoaderPresenter(activity, 3);
    }

    @Test
    public void sizesOverTwoGigabytesShowInGigabytes() throws Exception {
        video("V", "film.mkv", 3000000000L, 1000, 1);
        start(1);
        // 3000000000 / 1073741824 ≈ 2.794, shown with two decimals as 2.79 GB.
        assertEquals("2.79 GB", text(list().getAdapter().getView(0, null, list()), R.id.VideoSizeNew));
    }

    @Test
    public void aQueryTypedBeforeTheLoadFiltersTheLoadedList() throws Exception {
        video("Holiday", "beach.mp4", 100, 1000, 3);
        video("Work", "meeting.mp4", 100, 1000, 1);
        // Holding AsyncTask work in a paused executor keeps the load from completing, so the query
        // below is set while the list is still empty.
        PausedExecutorService loads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loads);
        activity = Robolectric.buildActivity(VideoListingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) toolbarMenu().findItem(R.id.action_search).getActionView()).setQuery("bea", false);

        // Releasing the queued tasks lets the load complete; the list must then apply the earlier
        // query instead of showing both videos.
        loads.runAll();
        waitFor(() -> list().getCount() == 1);
        assertEquals(Arrays.asList("beach.mp4"), titles());
    }

    @Test
    public void searchFiltersBothTabsByFileNameOnlyAndBlankRestores() throws Exception {
        String beach = video("Holiday", "beach.mp4", 100, 1000, 3);
        video("Holiday", "dinner.mp4", 100, 1000, 2);
        video("Work", "meeting.mp4", 100, 1000, 1);
        start(3);
        SearchView search = (SearchView) toolbarMenu().findItem(R.id.action_search).getActionView();

        // "holiday" only appears in the folder name, so an empty result in both tabs shows that
        // matching uses file names only.
        search.setQuery("holiday", false);
        assertEquals(0, list().getCount());
        assertEquals(0, folders().getExpandableListAdapter().getGroupCount());

        // Upper-case "BEA" still matches beach.mp4, so matching ignores case; the folder tab then
        // keeps only Holiday, with one child.
        search.setQuery("BEA", false);
        assertEquals(Arrays.asList("beach.mp4"), titles());
        ExpandableListAdapter adapter = folders().getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals(new File(beach).getParent(), adapter.getGroup(0));
        assertEquals(1, adapter.getChildrenCount(0));

        // A whitespace-only query counts as blank and brings back all three rows and both groups.
        search.setQuery("  ", false);
        assertEquals(3, list().getCount());
        assertEquals(2, folders().getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void sortItemReordersStoresAndIsCheckedNextTime() throws Exception {
        video("V", "a.mp4", 200, 1000, 1);
        video("V", "b.mp4", 300, 1000, 3);
        video("V", "c.mp4", 100, 1000, 2);
        start(3);
        // Default order is date descending: b (3), c (2), a (1).
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4"), titles());
        assertTrue(toolbarMenu().findItem(R.id.sort_date_dsc).isChecked());

        // Name descending gives c, b, a, and the choice is stored as sort_type 1 in the default
        // shared preferences.
        toolbarMenu().performIdentifierAction(R.id.sort_name_dsc, 0);
        waitFor(() -> titles().equals(Arrays.asList("c.mp4", "b.mp4", "a.mp4")));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sort_type", -1));
        // The search item is no sort item: the order stays.
        toolbarMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sort_type", -1));

        // A second activity reads sort_type back, so the stored item is checked and the order
        // kept.
        start(3);
        assertTrue(toolbarMenu().findItem(R.id.sort_name_dsc).isChecked());
        assertEquals(Arrays.asList("c.mp4", "b.mp4", "a.mp4"), titles());
    }

    @Test
    public void tapPlaysListFromRowAndFolderFromChild() throws Exception {
        String beach = video("Holiday", "beach.mp4", 100, 1000, 3);
        String dinner = video("Holiday", "dinner.mp4", 100, 1000, 2);
        String meeting = video("Work", "meeting.mp4", 100, 1000, 1);
        start(3);

        // Tapping position 2 sends every listed path in display order plus position 2, so the
        // player gets the whole list.
        list().performItemClick(null, 2, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(beach, dinner, meeting), intent.getStringArrayListExtra("EXTRA_VIDEOS"));
        assertEquals(2, intent.getIntExtra("EXTRA_POSITION", -1));
        assertNotNull(intent.getSerializableExtra("EXTRA_VIDEOLIST_INFO"));

        int g = groupOf(new File(beach).getParent());
        folders().expandGroup(g);
        // Child 1 of Holiday is dinner; its flat position is only valid once the group is
        // expanded.
        int flat = folders().getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, 1));
        folders().performItemClick(null, flat, 0);
        intent = shadowOf(activity).getNextStartedActivity();
        // A folder child sends only that folder's videos, with its index inside the folder.
        assertEquals(Arrays.asList(beach, dinner), intent.getStringArrayListExtra("EXTRA_VIDEOS"));
        assertEquals(1, intent.getIntExtra("EXTRA_POSITION", -1));
    }

    @Test
    public void longPressDeleteFromFolderChildRemovesFileAndRow() throws Exception {
        String beach = video("Holiday", "beach.mp4", 100, 1000, 3);
        video("Work", "meeting.mp4", 100, 1000, 1);
        start(2);
        int g = groupOf(new File(beach).getParent());
        folders().expandGroup(g);
        int flat = folders().getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, 0));
        // Waits until the expanded child row is laid out before long-pressing it through the
        // listener.
        waitFor(() -> folders().getChildCount() > flat);
        folders().getOnItemLongClickListener().onItemLongClick(folders(), folders().getChildAt(flat), flat, 0);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Delete", menu.getMenu().findItem(R.id.long_press_menu_delete).getTitle().toString());
        assertEquals(4, menu.getMenu().size());

        choose(menu, R.id.long_press_menu_delete);
        // Deleting removes the file and its MediaStore row. Holiday is left empty, so its folder
        // group goes as well.
        waitFor(() -> list().getCount() == 1);
        assertFalse(new File(beach).exists());
        assertEquals(0, rowCount("_data=?", beach));
        assertEquals(Arrays.asList("meeting.mp4"), titles());
        assertEquals(1, folders().getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void longPressHideMovesFileIntoVaultAndDropsRow() throws Exception {
        String beach = video("Holiday", "beach.mp4", 100, 1000, 3);
        video("Holiday", "dinner.mp4", 100, 1000, 2);
        ShadowMediaMetadataRetriever.addMetadata(beach, 9, "1000");
        start(2);

        // Row 0 is beach, which has the newer date_added.
        choose(longPressRow(0), R.id.long_press_menu_hidevideo);
        waitFor(() -> list().getCount() == 1);
        assertFalse(new File(beach).exists());
        // Hiding renames the file inside its own folder to a name that starts with a dot followed
        // by the original name, and removes its MediaStore row, so the list drops to one.
        assertEquals(1, new File(beach).getParentFile().list((d, n) -> n.startsWith(".beach.mp4")).length);
        assertEquals(0, rowCount("_data=?", beach));
    }

    @Test
    public void longPressShareSendsTheVideosContentUri() throws Exception {
        video("V", "a.mp4", 100, 1000, 1);
        start(1);
        choose(longPressRow(0), R.id.long_press_menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The shared stream is a content URI built from the row's id under the external video
        // collection, not the file path.
        assertEquals(Uri.parse("content://media/external/video/media/1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Opens the rename dialog for a row, checks the name offered for editing, replaces it and
     * confirms; idling then runs the rename's posted work.
     */
    private void rename(int position, String offered, String entered) throws InterruptedException {
        choose(longPressRow(position), R.id.long_press_menu_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals(offered, input.getText().toString());
        input.setText(entered);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renameKeepsExtensionAndKeepsDotOnlyNamesWhole() throws Exception {
        String clip = video("V", "clip.v1.mp4", 100, 1000, 2);
        String hidden = video("V", ".hidden", 100, 1000, 1);
        start(2);

        // For "clip.v1.mp4" the dialog offers "clip.v1", so only the last extension is split off,
        // and it comes back on the new name as holiday.mp4.
        rename(0, "clip.v1", "holiday");
        waitFor(() -> titles().contains("holiday.mp4"));
        File renamed = new File(new File(clip).getParent(), "holiday.mp4");
        assertTrue(renamed.exists());
        assertFalse(new File(clip).exists());
        // The MediaStore row now carries both the new path and the new display name.
        assertEquals(1, rowCount("_data=? AND _display_name=?", renamed.getPath(), "holiday.mp4"));

        // ".hidden" is at position 1 (date_added 1) and its only dot is leading, so the whole name
        // is offered and "seen" gets no extension.
        rename(1, ".hidden", "seen");
        waitFor(() -> titles().contains("seen"));
        assertTrue(new File(new File(hidden).getParent(), "seen").exists());
    }

    @Test
    public void rowsShowThumbnailsFromMediaStoreAndCacheThemByPath() throws Exception {
        String a = video("V", "a.mp4", 100, 1000, 2);
        String b = video("V", "b.mp4", 100, 1000, 1);
        // Every MediaStore thumbnail request returns this one bitmap, so assertSame shows the rows
        // display that very instance.
        Bitmap thumbnail = Bitmap.createBitmap(21, 8, Bitmap.Config.ARGB_8888);
        ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
        start(2);
        waitFor(() -> list().getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            CustomImageView image = list().getChildAt(i).findViewById(R.id.VideoThumbnailNew);
            // ThumbnailDrawable is the placeholder shown while loading; wait until it has been
            // replaced.
            waitFor(() -> !(image.getDrawable() instanceof ThumbnailLoader.ThumbnailDrawable));
            assertSame(thumbnail, ((BitmapDrawable) image.getDrawable()).getBitmap());
        }
        // The memory cache is keyed by the video's file path.
        assertSame(thumbnail, ThumbnailCache.getInstance().getBitmapFromMemoryCache(a));
        assertSame(thumbnail, ThumbnailCache.getInstance().getBitmapFromMemoryCache(b));
    }

    private void drag(int dy) {
        ListView list = list();
        // The down and up events frame a programmatic scroll of dy pixels; the up event lands dy
        // above the down point, like a finger moving up.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        list.scrollListBy(dy);
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 300 - dy, 0));
        // Idling 500 ms of looper time lets timed work, such as the app bar's movement, finish
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void scrollingListHidesToolbarAndScrollingBackShowsIt() throws Exception {
        // Thirty rows give the list enough height to scroll by 300 pixels.
        for (int i = 0; i < 30; i++) {
            video("V", "v" + i + ".mp4", 100, 1000, i);
        }
        start(30);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> list().getChildCount() > 0);
        AppBarLayout appBar = activity.findViewById(R.id.appBarLayout);
        int toolbarHeight = activity.findViewById(R.id.tool_bar).getHeight();
        assertTrue(toolbarHeight > 0);

        // Dragging by 300 px moves the app bar up by exactly the toolbar height, and dragging back
        // returns it to 0; both checks allow half a pixel of error.
        drag(300);
        assertEquals(-toolbarHeight, appBar.getTranslationY(), 0.5f);
        drag(-300);
        assertEquals(0, appBar.getTranslationY(), 0.5f);
    }
}
