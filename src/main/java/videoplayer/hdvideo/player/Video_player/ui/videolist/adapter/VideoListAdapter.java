/*
 * Backs a ListView with a flat list of video file paths. setData stores the path list and a
 * VideoListData whose per-path maps supply the name, size, resolution, duration and media id shown
 * in each row. getCount reads the stored list, not the ArrayAdapter's own items. Rows reuse a view
 * holder and take their thumbnail from ThumbnailCache, or start a ThumbnailTask when
 * ThumbnailLoader.shouldLoad allows it.
 */
package videoplayer.hdvideo.player.Video_player.ui.videolist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Video_player.listing.util.SizeFormatter;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model.VideoListData;
import videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils.CustomImageView;
import videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils.ThumbnailCache;
import videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils.ThumbnailLoader;

public class VideoListAdapter extends ArrayAdapter<String>{

    private Context context;

    private List<String> paths;

    /**
     * Row layout inflated for every item; it must contain the five view ids looked up in getView.
     */
    private int layoutResId;

    private VideoListData listingData;

    /**
     * Handed to each ThumbnailDrawable as its bitmap while a thumbnail loads.
     */
    Bitmap placeholder;

    public VideoListAdapter( Context context,  int layoutResId) {
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * Only swaps references, so callers must call notifyDataSetChanged to redraw, as
     * ListTabView.bindData does.
     */
    public void setData (List<String> pathsList, VideoListData listingData) {
        this.paths = pathsList;
        this.listingData = listingData;
    }

    @Override
    public int getCount() {
        // Zero rows until setData runs; the ArrayAdapter's own item list is never filled, so this
        // override is what sizes the list.
        if (paths != null) {
            return paths.size();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Every listingData map must contain path. A missing entry is unboxed below and throws
        // NullPointerException.
        String path = paths.get(position);
        // Used only for a freshly inflated row; on reuse it is replaced by the holder stored in
        // the tag.
        ItemViewHolder holder = new ItemViewHolder();
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutResId, parent, false);
            holder.title = (TextView) view.findViewById(R.id.VideoTitleNew);
            holder.resolution = (TextView) view.findViewById(R.id.VideoResolutionNew);
            holder.size = (TextView) view.findViewById(R.id.VideoSizeNew);
            holder.thumbnail = (CustomImageView) view.findViewById(R.id.VideoThumbnailNew);
            holder.duration = (TextView) view.findViewById(R.id.VideoDurationNew);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }

        // Getting Video Info
        int videoDuration = listingData.getDurations().get(path);
        String videoName = listingData.getDisplayNames().get(path);
        // The path is written first and then replaced by the display name below, so rows show the
        // name.
        holder.title.setText(path);
        long size = listingData.getSizes().get(path);
        int width = listingData.getWidths().get(path);
        int height = listingData.getHeights().get(path);

        // The size goes to SizeFormatter.formatSize as its decimal string.
        String videoSize = SizeFormatter.formatSize(String.valueOf(size));
        // Uppercase separator, for example 1280X720.
        String videoResolution = width + "X" + height;

        holder.title.setText(videoName);
        holder.size.setText(videoSize);
        // Same split as the folder list: 90,500 ms gives 0 hours, 1 minute and 90 - 60 = 30
        // seconds, shown as "0:1:30".
        holder.duration.setText(String.format("%d:%d:%d",
                TimeUnit.MILLISECONDS.toHours(videoDuration),
                TimeUnit.MILLISECONDS.toMinutes(videoDuration) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoDuration)),
                TimeUnit.MILLISECONDS.toSeconds(videoDuration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoDuration))));
        holder.resolution.setText(videoResolution);

        // setting the thumb nail image
        long fileId = listingData.getIds().get(path);
        // Retrieve bitmap from the memory cache if present, otherwise load the image
        final Bitmap bitmap = ThumbnailCache.getInstance().getBitmapFromMemoryCache(path);
        // The cache is looked up by path, the same path the thumbnail task is given.
        if (bitmap != null) {
            holder.thumbnail.setImageBitmap(bitmap);
        }
        else
        {
            // Load the thumbnail
            if (ThumbnailLoader.shouldLoad(fileId, holder.thumbnail)) {
                // As in FolderListAdapter, the task starts only when shouldLoad returns true, and
                // its drawable is set on the view before execute.
                ThumbnailLoader.ThumbnailTask task = new ThumbnailLoader.ThumbnailTask(holder.thumbnail, context.getContentResolver(), path);
                ThumbnailLoader.ThumbnailDrawable asyncDrawable = new ThumbnailLoader.ThumbnailDrawable(context.getResources(), placeholder, task);
                holder.thumbnail.setImageDrawable(asyncDrawable);
                task.execute(String.valueOf(fileId), path);
            }
        }

        return view;
    }

    /**
     * Kept in the row's tag so reused rows skip findViewById.
     */
    private class ItemViewHolder
    {
        CustomImageView thumbnail;

        TextView title;

        TextView resolution;

        TextView size;

        TextView duration;

    }
}
