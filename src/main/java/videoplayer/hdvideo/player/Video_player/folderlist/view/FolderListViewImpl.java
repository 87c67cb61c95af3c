/*
 * Builds the folder tab's view. The constructor inflates the folder-list layout, finds its
 * expandable list and attaches one FolderListAdapter. showFolders later hands new folder data to
 * that same adapter and asks it to redraw. The list and root view are exposed so a host can place
 * and observe them.
 */
package videoplayer.hdvideo.player.Video_player.folderlist.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Video_player.ui.videolist.adapter.FolderListAdapter;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model.VideoListData;
import videoplayer.hdvideo.player.Video_player.videolisting.swipetabfragments.folderlistfragment.ObservableFolderList.ObservableExpandableListView;

public class FolderListViewImpl implements FolderListView {

    ObservableExpandableListView listView;
    FolderListAdapter adapter;
    View rootView;

    public FolderListViewImpl(Context context, ViewGroup container, LayoutInflater inflater){
        // Inflated with attachToRoot false, so whoever receives rootView must add it to a parent.
        rootView = inflater.inflate(R.layout.videoplayer_tab_folderlist, container, false);
        listView = (ObservableExpandableListView) rootView.findViewById(R.id.expandablelistview);
        adapter = new FolderListAdapter(context);
        listView.setAdapter(adapter);
    }


    public ObservableExpandableListView getListView(){
        return listView;
    }

    public View getRootView(){
        return rootView;
    }


    public void showFolders(HashMap<String, List<String>> videoData,
                                  ArrayList<String> folderNames, VideoListData listingData) {
        adapter.setData(videoData, folderNames, listingData);
        adapter.notifyDataSetChanged();
    }

}
