/*
 * Hosts the video listing screen. It builds the MainScreenView content, reads the saved sort mode
 * and starts a VideoLoaderPresenter, whose onLoaded callback delivers a VideoListData. That data
 * is held in listingData and pushed to the list and folder fragments once they register through
 * the setters. A toolbar query narrows names and folderVideos by filtering paths and folderPaths,
 * and a blank query restores them. Item actions start playback in VideoViewActivity with the
 * current data, or hand delete, hide, share and rename to FileActions along with the presenter.
 */
package videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

import videoplayer.hdvideo.player.AdConfig;
import videoplayer.hdvideo.player.AppItem;
import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Splash_Screen;
import videoplayer.hdvideo.player.Video_player.VideoViewActivity;
import videoplayer.hdvideo.player.Video_player.ui.main.view.MainScreenContract;
import videoplayer.hdvideo.player.Video_player.ui.main.view.MainScreenView;
import videoplayer.hdvideo.player.Video_player.listing.util.FileSearcher;
import videoplayer.hdvideo.player.Video_player.listing.util.FolderGrouper;
import videoplayer.hdvideo.player.Video_player.listing.util.actions.FileActions;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.VideoLoaderPresenter;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.VideoPresenter;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model.VideoListData;
import videoplayer.hdvideo.player.Video_player.videolisting.swipetabfragments.ListFragement.presenter.ListFragmentImpl;
import videoplayer.hdvideo.player.Video_player.videolisting.swipetabfragments.folderlistfragment.presenter.FolderListFragmentImpl;

public class VideoListingActivity extends AppCompatActivity
        implements VideoPresenter.OnVideosLoadedListener, ItemActionListener{


    /**
     * Loads videos in the current sort mode and reports each result to onLoaded; it is also passed
     * to FileActions for delete, hide and rename.
     */
    VideoLoaderPresenter sortPresenter;

    /**
     * The last query and whether it is non-blank are kept so onLoaded can re-apply the filter to
     * freshly loaded data.
     */
    String searchQuery;
    boolean searchActive;
    /**
     * Null until the first onLoaded; the playback and item-menu handlers read it without a null
     * check, so they rely on a load having finished.
     */
    VideoListData listingData;
    private int sortType;
    MainScreenView toolbar;
    ListFragmentImpl listFragment;
    FolderListFragmentImpl folderFragment;

    // sort types: 0/1 name asc/desc, 2/3 date asc/desc, 4/5 size asc/desc
    private void checkSortItem(Menu menu){

        switch (sortType){
            case 0:
                menu.findItem(R.id.sort_name_asc).setChecked(true);
                break;

            case 1:
                menu.findItem(R.id.sort_name_dsc).setChecked(true);
                break;

            case 2:
                menu.findItem(R.id.sort_date_asc).setChecked(true);
                break;

            case 3:
                menu.findItem(R.id.sort_date_dsc).setChecked(true);
                break;

            case 4:
                menu.findItem(R.id.sort_size_asc).setChecked(true);
                break;

            case 5:
                menu.findItem(R.id.sort_size_dsc).setChecked(true);
                break;

            // Any value outside 0 to 5 checks date descending, the same mode as the default 3 used
            // when nothing is stored.
            default:
                menu.findItem(R.id.sort_date_dsc).setChecked(true);
        }
    }

    /**
     * Does nothing until both the list fragment has registered and the first load has arrived.
     */
    public void refreshListFragment(){
        if (listFragment != null && listingData != null) {
            listFragment.updateData(listingData);
        }
    }

    @Override
    public void playAllVideos(String path, int pos) {

        // A copy of getNames, the current and possibly search-filtered paths, is sent as
        // EXTRA_VIDEOS together with the whole listingData and pos.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(listingData.getNames());

        startActivity(new Intent(getApplicationContext(), VideoViewActivity.class)
                .putExtra("EXTRA_VIDEOLIST_INFO", listingData)
                .putExtra("EXTRA_VIDEOS", list)
                .putExtra("EXTRA_POSITION", pos)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }

    /**
     * Builds an AdMob banner with AdConfig.adUnitId, loads it and adds it to l_adview; any
     * exception is swallowed, leaving the screen without a banner.
     */
    public void loadAdMobBanner() {
        try {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdUnitId(AdConfig.adUnitId);
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(adRequest);
            ((LinearLayout) findViewById(R.id.l_adview)).addView(adView);
        } catch (Exception e) {
        }
    }

    public void loadFacebookBanner() {
        try {
            // Builds a 320x50 Facebook banner with the first ad config's author value as its
            // placement id, adds it to adViewContainer and loads it; exceptions, including a
            // missing ad config, are ignored.
            RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            com.facebook.ads.AdView adView2 = new com.facebook.ads.AdView(this,Splash_Screen.adConfigs.get(0).author, com.facebook.ads.AdSize.BANNER_320_50);
            adViewContainer.addView(adView2);
            adView2.loadAd();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = new MainScreenView(this, null);
        setContentView(toolbar.getRootView());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setTitle("Video Player");

        toolbar.getViewPager();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Date descending (3) is the default when nothing is saved; once the presenter has its
        // listener, results arrive in onLoaded.
        sortType = pref.getInt("sort_type", 3);
        sortPresenter = new VideoLoaderPresenter(this, sortType);
        sortPresenter.setOnLoadedListener(this);
        ArrayList<AppItem> adConfigs = Splash_Screen.adConfigs;
        // Only the first ad config decides the banner: title "fb" loads a Facebook banner, "admob"
        // an AdMob one, anything else none.
        if (adConfigs != null && adConfigs.size() > 0) {
            if (Splash_Screen.adConfigs.get(0).title.equals("fb")) {
                loadFacebookBanner();
            }
            if (Splash_Screen.adConfigs.get(0).title.equals("admob")) {
                loadAdMobBanner();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Search is bound to the toolbar, whose QueryListener set below receives each query.
        toolbar.bindSearchMenu(menu.findItem(R.id.action_search));

        MainScreenContract.QueryListener queryListener = new MainScreenContract.QueryListener() {
            @Override
            public void onQuery(String query) {
                searchQuery = query;
                // Before the first load there is nothing to filter; onLoaded applies the query.
                if (listingData == null) {
                    searchActive = !query.trim().equals("");
                    return;
                }
                // A blank query restores the full lists in place by clearing names and
                // folderVideos and copying back paths and folderPaths, so listingData keeps the
                // same collection objects. A non-blank query replaces them with newly built
                // filtered collections.
                if (query.trim().equals("")) {
                    searchActive = false;
                    listingData.getNames().clear();
                    listingData.getNames().addAll(listingData.getPaths());
                    listingData.getFolderVideos().clear();
                    listingData.getFolderVideos().putAll(listingData.getFolderPaths());
                } else {
                    searchActive = true;
                    listingData.setNames(FileSearcher.searchFiles(query, listingData.getPaths()));
                    listingData.setFolderVideos(FileSearcher.searchFolders(query, listingData.getFolderPaths()));
                }
                // Folder names are recomputed from whatever folderVideos now holds: the list of
                // the first folder ending in "/VSMP", or null.
                listingData.setFolderNames(FolderGrouper.findVsmpFolder(listingData.getFolderVideos()));

                // Each fragment is updated only if it has registered through its setter.
                if (listFragment != null) {
                    listFragment.updateData(listingData);
                }
                if (folderFragment != null) {
                    folderFragment.updateData(listingData);
                }
            }
        };

        toolbar.setQueryListener(queryListener);
        checkSortItem(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each sort item persists its code through saveSortType and marks itself checked; the
        // codes are the ones checkSortItem maps back to items.
        switch (item.getItemId()) {
            case R.id.sort_name_asc:
                saveSortType(0);
                item.setChecked(true);
                break;

            case R.id.sort_name_dsc:
                saveSortType(1);
                item.setChecked(true);
                break;

            case R.id.sort_date_asc:
                saveSortType(2);
                item.setChecked(true);
                break;

            case R.id.sort_date_dsc:
                saveSortType(3);
                item.setChecked(true);
                break;

            case R.id.sort_size_asc:
                saveSortType(4);
                item.setChecked(true);
                break;

            case R.id.sort_size_dsc:
                saveSortType(5);
                item.setChecked(true);
                break;

            // Other items (home/up, search) keep the chosen sort order.
            default:
                return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void playFolderVideos(String videoFolder, int pos) {

        ArrayList<String> list = new ArrayList<>();
        // videoFolder must be a key of the current folderVideos. With a search active, that map
        // holds only folders with matches, and a missing key makes get return null, so addAll
        // throws.
        list.addAll(listingData.getFolderVideos().get(videoFolder));

        startActivity(new Intent(getApplicationContext(), VideoViewActivity.class)
                .putExtra("EXTRA_VIDEOLIST_INFO", listingData)
                .putExtra("EXTRA_VIDEOS", list)
                .putExtra("EXTRA_POSITION", pos)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }

    /**
     * Stores the code under "sort_type", the key onCreate reads, with apply() writing in the
     * background, then passes it to the presenter through setSortMode.
     */
    private void saveSortType(int sortType) {

        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(this).edit();

        editor.putInt("sort_type", sortType);
        editor.apply();
        sortPresenter.setSortMode(sortType);

    }
    public MainScreenView getToolbar(){
        return toolbar;
    }
    @Override
    public void onLoaded(VideoListData data) {

        // Replaces the held data with the new load. With a search active, the saved query is
        // applied to the new paths; otherwise names and folderVideos are reset from paths and
        // folderPaths.
        listingData = data;

        if (searchActive) {
            listingData.setNames(FileSearcher.searchFiles(searchQuery, listingData.getPaths()));
            listingData.setFolderVideos(FileSearcher.searchFolders(searchQuery, listingData.getFolderPaths()));
        } else {
            if (listingData.getNames() != null) {
                listingData.getNames().clear();
            }
            listingData.getNames().addAll(listingData.getPaths());
            if (listingData.getFolderVideos() != null) {
                listingData.getFolderVideos().clear();
            }
            listingData.getFolderVideos().putAll(listingData.getFolderPaths());
        }
        // Folder names are derived only after folderVideos is final, then both fragments are
        // refreshed.
        listingData.setFolderNames(FolderGrouper.findVsmpFolder(listingData.getFolderVideos()));


        refreshFolderList();
        refreshListFragment();
    }
    public void refreshFolderList(){
        if (folderFragment != null && listingData != null) {
            folderFragment.updateData(listingData);
        }
    }
    public void setListFragment(ListFragmentImpl listFragment){
        this.listFragment = listFragment;
    }

    public void setFolderFragment(FolderListFragmentImpl folderFragment){
        this.folderFragment = folderFragment;
    }


    @Override
    public void onItemMenuSelected(String path, int option) {
        // Delete and hide look up the path's id in getIds and pass the presenter along; share
        // needs only the path; unlisted options do nothing.
        switch (option){
            case(R.id.long_press_menu_delete):
                FileActions.delete(this, path,
                        listingData.getIds().get(path), sortPresenter);
                break;

            case(R.id.long_press_menu_hidevideo):
                FileActions.hideVideo(this, path,
                        listingData.getIds().get(path), sortPresenter);
                break;

            case(R.id.long_press_menu_share):
                FileActions.share(this, path);
                break;

            case(R.id.long_press_menu_rename):
                // Rename starts from the path's display name, not from the path itself.
                String title = listingData.getDisplayNames().get(path);

                String withoutExt = "";
                String ext = "";

                // Only the text before the last dot is offered for editing, and the
                // extension is added back. "clip.v1.mp4" splits into "clip.v1" and ".mp4". A name
                // like ".hidden", whose dot is at index 0, is kept whole with an empty extension.
                int dotIndex = title.lastIndexOf('.');
                if (dotIndex > 0) {
                    withoutExt = title.substring(0, dotIndex);
                    ext = title.substring(dotIndex, title.length());
                } else {
                    withoutExt = title;
                }



                // The editable base and the extension are passed separately, with the path, its id
                // and the presenter.
                FileActions.rename(this, withoutExt,
                        path, ext, listingData.getIds().get(path),sortPresenter);


        }
    }
}
