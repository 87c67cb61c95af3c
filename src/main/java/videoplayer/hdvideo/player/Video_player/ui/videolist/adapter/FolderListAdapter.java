/*
 * Feeds an expandable list in which each group is a folder path and each child is a video file
 * path in that folder. setData supplies the folder order, the folder-to-files map and a
 * VideoListData whose per-path maps give each child's name, size, resolution, duration and media
 * id. Group rows show the folder name, the file count and the parent path. Child rows reuse a view
 * holder and take their thumbnail from ThumbnailCache, or start a ThumbnailTask when
 * ThumbnailLoader.shouldLoad allows it. Before setData runs, the adapter reports zero groups.
 */
package videoplayer.hdvideo.player.Video_player.ui.videolist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.Video_player.listing.util.SizeFormatter;
import videoplayer.hdvideo.player.Video_player.videolisting.activity.presenter.loader.model.VideoListData;
import videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils.CustomImageView;
import videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils.ThumbnailCache;
import videoplayer.hdvideo.player.Video_player.videolisting.utils.thumbnailutils.ThumbnailLoader;

public class FolderListAdapter extends BaseExpandableListAdapter{

    /**
     * Keyed by the exact strings in folderPaths; each key's list holds that folder's children in
     * display order.
     */
    HashMap<String, List<String>> folderVideos;

    /**
     * Sets the group order; every entry must also be a key in folderVideos, because child counts
     * are looked up there.
     */
    ArrayList<String> folderPaths;

    Context context;

    private Bitmap placeholder;

    private VideoListData listingData;

    public FolderListAdapter(Context context) {
        this.context = context;
        // A blank 100x100 ARGB_8888 bitmap, created once and shared by every pending thumbnail
        // drawable.
        placeholder = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    }

    /**
     * Only stores references, so the caller must call notifyDataSetChanged afterwards. The
     * listingData's maps must hold every listed path.
     */
    public void setData (HashMap<String, List<String>> folderVideos, ArrayList<String> folderPaths, VideoListData listingData)
    {
        this.folderVideos = folderVideos;
        this.folderPaths = folderPaths;
        this.listingData  = listingData;
    }

    @Override
    public int getGroupCount() {
        // Null until setData runs, which leaves the list empty.
        if (folderPaths == null)
            return 0;
        else
            return folderPaths.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Once data is set, the folder path at groupPosition must map to a list in folderVideos.
        if (folderVideos == null)
            return 0;
        else
            return folderVideos.get(folderPaths.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return folderPaths.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return folderVideos.get(folderPaths.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change whenever the data does, which matches hasStableIds
        // returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String folderPath = (String) getGroup(groupPosition);
        // to get the folder name only from the bigger path
        int lastIndex = folderPath.lastIndexOf("/");
        // For "/storage/emulated/0/Movies", lastIndex is 19 and the folder name is "Movies".
        String last_word = folderPath.substring(lastIndex + 1);

        int childCount = getChildrenCount(groupPosition);
        View row = convertView;
        // A row is inflated only when none is recycled; on reuse all three texts are overwritten
        // below, so no stale values remain.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.videoplayer_tab_folderlist_parent, parent, false);
        }

        TextView folderName = (TextView) row.findViewById(R.id.parent_txt);
        TextView countInFolder = (TextView) row.findViewById(R.id.videoCount);
        TextView folderPath_actual = (TextView) row.findViewById(R.id.folder_path);
        folderName.setText(last_word);
        // Concatenating with "" turns the count into text; passing the int directly would be read
        // as a string resource id.
        countInFolder.setText(childCount + "");
        // Parent directory without its trailing slash, "/storage/emulated/0" in the example above.
        // A path without "/" gives lastIndex -1, and substring(0, -1) throws, so every folder path
        // needs a slash.
        folderPath_actual.setText(folderPath.substring(0, lastIndex));
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Every listingData map must hold filePath. A missing entry is unboxed or dereferenced below
        // and throws.
        String filePath = (String) getChild(groupPosition, childPosition);
        // The holder caches the five child widgets on the row's tag, so findViewById runs only
        // when a row is first inflated.
        ChildViewHolder holder;

        // obtaining the child view
        View videoChild = convertView;
        if (videoChild == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                videoChild = inflater.inflate(R.layout.videoplayer_tab_child, parent, false);
            holder = new ChildViewHolder();
            holder.title = (TextView) videoChild.findViewById(R.id.VideoTitleNew);
            holder.resolution = (TextView) videoChild.findViewById(R.id.VideoResolutionNew);
            holder.size = (TextView) videoChild.findViewById(R.id.VideoSizeNew);
            holder.thumbnail = (CustomImageView) videoChild.findViewById(R.id.VideoThumbnailNew);
            holder.duration = (TextView) videoChild.findViewById(R.id.VideoDurationNew);
            videoChild.setTag(holder);

        }
        else
        {
             holder = (ChildViewHolder) videoChild.getTag();
        }

        // Name of the video file to be used inside the child element
        holder.title.setText(listingData.getDisplayNames().get(filePath));

        // Size of the video file
        String size = SizeFormatter.formatSize(listingData.getSizes().get(filePath).toString());
        holder.size.setText(size);

        // Resolution of the video file
        int width = listingData.getWidths().get(filePath);
        int height = listingData.getHeights().get(filePath);
        // Lowercase separator, for example 1920x1080.
        holder.resolution.setText((width + "x" + height));

        // Duration of the video file
        long videoDuration = listingData.getDurations().get(filePath);

        // Each field is the remainder after the larger unit: 3,723,000 ms gives hours 1, minutes
        // 62 - 60 = 2 and seconds 3723 - 3720 = 3, shown as "1:2:3" without zero padding.
        holder.duration.setText(String.format("%d:%d:%d",
                TimeUnit.MILLISECONDS.toHours(videoDuration),
                TimeUnit.MILLISECONDS.toMinutes(videoDuration) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoDuration)),
                TimeUnit.MILLISECONDS.toSeconds(videoDuration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoDuration))));

        // setting the thumb nail image
        long fileId = listingData.getIds().get(filePath);
        // Retrieve bitmap from the memory cache if present, otherwise load the image
        final Bitmap bitmap = ThumbnailCache.getInstance().getBitmapFromMemoryCache(filePath);
        // A cached bitmap is shown at once and no task is started.
        if (bitmap != null) {
            holder.thumbnail.setImageBitmap(bitmap);
        }
        else
        {
            // Load the thumbnail
            if (ThumbnailLoader.shouldLoad(fileId, holder.thumbnail)) {
                // Reached only when shouldLoad returned true for this id and view; otherwise no
                // task starts and the view keeps its current drawable.
                ThumbnailLoader.ThumbnailTask task = new ThumbnailLoader.ThumbnailTask(holder.thumbnail, context.getContentResolver(), filePath);
                ThumbnailLoader.ThumbnailDrawable asyncDrawable = new ThumbnailLoader.ThumbnailDrawable(context.getResources(), placeholder, task);
                // The drawable carries both the placeholder and the task and is set before
                // execute, so the view holds its pending task while the task runs.
                holder.thumbnail.setImageDrawable(asyncDrawable);
                // The id is passed as a string alongside the path; the path also went to the
                // constructor.
                task.execute(String.valueOf(fileId), filePath);
            }
        }
        return videoChild;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True so that clicks on video rows reach the list's child click listener.
        return true;
    }

    /**
     * Holds the child row's widgets and is stored as the row's tag.
     */
    private class ChildViewHolder
    {
        CustomImageView thumbnail;
        TextView title;
        TextView resolution;
        TextView size;
        TextView duration;
    }
}
