/*
 * Group positions map to folder names through the folders list, which is built from the key set of
 * the pushed folder map. Child positions index that folder's video list in the same map. The last
 * pushed data is kept so a long press can resolve a flat row to its video path. Child clicks and
 * long presses go to the hosting activity as ItemActionListener, and long presses reuse the List
 * tab's shared menu.
 */
package videoplayer.hdvideo.player.Video_player.videolisting.swipetabfragments.folderlistfragment.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import videoplayer.hdvideo.player.Video_player.folderlist.view.FolderListViewImpl;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.ItemActionListener;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.VideoListingActivity;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model.VideoListData;
import videoplayer.hdvideo.player.Video_player.videolisting.swipetabfragments.ListFragement.presenter.ListFragmentImpl;
import videoplayer.hdvideo.player.Video_player.videolisting.swipetabfragments.folderlistfragment.ObservableFolderList.ObservableExpandableListView;

/**
 * The Folders tab: one group per folder with its videos as children. It registers with
 * VideoListingActivity, which pushes each load and each search result to it.
 */
public class FolderListFragmentImpl extends Fragment {

    private FolderListViewImpl folderListView;

    private ItemActionListener listener;

    private VideoListData data;

    // The folders shown, in group order.
    private ArrayList<String> folders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoListingActivity activity = (VideoListingActivity) getActivity();
        listener = activity;
        folderListView = new FolderListViewImpl(activity, container, inflater);

        // It is final because the long-press listener converts positions through it.
        final ObservableExpandableListView listView = folderListView.getListView();
        listView.setScrollViewCallbacks(activity.getToolbar());
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Passes the folder name and the child's index within it; for example, group 1,
                // child 3 plays from the fourth video of the second folder.
                listener.playFolderVideos(folders.get(groupPosition), childPosition);
                return true;
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long-press position counts every visible row, groups and children together,
                // so it is first converted to a packed group/child position.
                long packed = listView.getExpandableListPosition(position);
                // Only a child, a video, has a menu.
                if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    // Returning false on a group row leaves the long press unconsumed.
                    return false;
                }
                String folder = folders.get(ExpandableListView.getPackedPositionGroup(packed));
                // The group index picks the folder and the child index picks its video; for
                // example, group 0, child 2 gives the third path of the first folder.
                ListFragmentImpl.showItemMenu(view, data.getFolderVideos().get(folder)
                        .get(ExpandableListView.getPackedPositionChild(packed)), listener);
                return true;
            }
        });

        // Registration happens after the view exists, so a refresh that pushes data through
        // updateData gets bound.
        activity.setFolderFragment(this);
        activity.refreshFolderList();
        return folderListView.getRootView();
    }

    public void updateData(VideoListData data) {
        if (folderListView != null) {
            this.data = data;
            // The key set is copied into a list so groups can be looked up by index. The same list
            // is handed to the view, which keeps group order and lookup in step.
            folders = new ArrayList<>(data.getFolderVideos().keySet());
            folderListView.showFolders(data.getFolderVideos(), folders, data);
        }
    }
}
