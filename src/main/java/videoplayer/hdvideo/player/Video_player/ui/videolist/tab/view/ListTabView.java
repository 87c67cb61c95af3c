/*
 * Builds the flat video list tab. It inflates the tab layout, attaches a VideoListAdapter that
 * uses the shared child row layout, and exposes the ObservableListView and root view to its owner.
 * bindData pushes a new path list and its VideoListData into the adapter and redraws the list.
 */
package videoplayer.hdvideo.player.Video_player.ui.videolist.tab.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.util.List;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Video_player.ui.videolist.adapter.VideoListAdapter;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model.VideoListData;

public class ListTabView implements ListContract {

    VideoListAdapter adapter;
    ObservableListView listView;
    View rootView;

    public ListTabView(Context context, ViewGroup container, LayoutInflater inflater) {
        // Inflated without attaching, so the owner decides where the root view is placed.
        rootView = inflater.inflate(R.layout.videoplayer_tab_videolist, container, false);
        adapter = new VideoListAdapter(context, R.layout.videoplayer_tab_child);
        // Cast to ObservableListView so the owner can attach scroll callbacks through getListView.
        listView = (ObservableListView)rootView.findViewById(R.id.ListView);
        listView.setAdapter(adapter);
    }

    public ObservableListView getListView() {
        return listView;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * setData only swaps references, so notifyDataSetChanged is needed to redraw. Every path in
     * data needs entries in listingData's maps.
     */
    public void bindData(List<String> data, VideoListData listingData) {
        adapter.setData(data, listingData);
        adapter.notifyDataSetChanged();
    }
}
