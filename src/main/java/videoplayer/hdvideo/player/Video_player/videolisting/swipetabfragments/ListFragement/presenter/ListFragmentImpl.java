/*
 * Clicks on a row go to the hosting activity as an ItemActionListener. A tap asks it to play all
 * videos from that row. A long press opens a popup, and the chosen item is handed back with the
 * row's path. The paths field holds the list last passed to the view, so a row position is looked
 * up in the same list the view was bound with.
 */
package videoplayer.hdvideo.player.Video_player.videolisting.swipetabfragments.ListFragement.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.util.ArrayList;
import java.util.List;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Video_player.ui.videolist.tab.view.ListTabView;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.ItemActionListener;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.VideoListingActivity;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model.VideoListData;

/**
 * The List tab: every listed video in one list. It registers with VideoListingActivity, which
 * pushes each load and each search result to it.
 */
public class ListFragmentImpl extends Fragment {

    private ListTabView listTabView;

    private ItemActionListener listener;

    // The paths shown, in row order.
    private List<String> paths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if any other activity hosts this fragment. The same
        // activity object serves as both listener and toolbar source.
        VideoListingActivity activity = (VideoListingActivity) getActivity();
        listener = activity;
        listTabView = new ListTabView(activity, container, inflater);

        ObservableListView listView = listTabView.getListView();
        listView.setScrollViewCallbacks(activity.getToolbar());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped path together with its position; for example, the third row
                // gives index 2.
                listener.playAllVideos(paths.get(position), position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showItemMenu(view, paths.get(position), listener);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        // The view is built before the fragment registers and asks for a refresh, so data pushed
        // back to updateData at that point is bound.
        activity.setListFragment(this);
        activity.refreshListFragment();
        return listTabView.getRootView();
    }

    public void updateData(VideoListData data) {
        // Until onCreateView has built the view, pushed data is ignored and paths keeps its old
        // content.
        if (listTabView != null) {
            paths = data.getNames();
            listTabView.bindData(paths, data);
        }
    }

    /** The long-press menu of one video; the Folders tab shows it too. */
    public static void showItemMenu(View anchor, final String path, final ItemActionListener listener) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.inflate(R.menu.long_press_menu);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the path and the menu item id are passed on; the listener decides what each
                // item does.
                listener.onItemMenuSelected(path, item.getItemId());
                return true;
            }
        });
        menu.show();
    }
}
