/*
 * Binds folder and hidden-video rows for the base adapter, after setData wraps the raw lists into
 * item objects. A video row loads a small thumbnail after a short delay. In selection mode a tap
 * toggles its check; otherwise a tap starts Hideenvideoplay_Actvity and a long press goes to the
 * Callback. Folder rows toggle their check in selection mode and otherwise go to the Callback.
 * Rows are recycled, so each bind clears the image and title and tags the preview with its current
 * item.
 */
package videoplayer.hdvideo.player.storage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.applockvault.service.HideVideoManager;
import videoplayer.hdvideo.player.applockvault.vault.Hideenvideoplay_Actvity;
import videoplayer.hdvideo.player.hide.item.FolderItem;
import videoplayer.hdvideo.player.hide.item.VideoItem;
import videoplayer.hdvideo.player.storage.model.VideoInfo;

public class HiddenVideoAdapter extends FileListAdapter {
    public HiddenVideoAdapter(Context context, Callback callback) {
        super(context, callback);
    }

    /**
     * videos must hold VideoInfo objects for VideoItem.wrap; folderRecords go to FolderItem.wrap
     * as given.
     */
    public void setData(List<?> folderRecords, List<?> videos, int selectedPosition) {
        this.folders = FolderItem.wrap(folderRecords);
        this.files = VideoItem.wrap((List<VideoInfo>) videos);
        // The list redraws after both inputs are wrapped.
        setSelectedPosition(selectedPosition);
        notifyDataSetChanged();
    }

    protected void bindView(View view, final int i) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Cleared first so a recycled row does not show the last item's thumbnail or title; the
        // detail text is overwritten only for videos.
        viewHolder.preview.setImageBitmap(null);
        viewHolder.title.setText("");
        Object item = getItem(i);
        // The row's current item, so a thumbnail task of an item the row showed before is dropped.
        viewHolder.preview.setTag(R.id.img_pre_preview, item);
        if (item instanceof VideoItem) {
            final VideoItem videoItem = (VideoItem) item;
            // The Handler binds to the looper of the calling thread, so the thumbnail is built on
            // that thread 100 ms later, not on a worker thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Reference comparison, so only the very same item object lets the task
                    // continue.
                    if (viewHolder.preview.getTag(R.id.img_pre_preview) != videoItem) {
                        return;
                    }
                    // A 96 by 96 micro-kind thumbnail from the file path; a null result falls back
                    // to the avi_1 drawable.
                    Bitmap createThumbnail = HideVideoManager.createThumbnail(videoItem.getPath(), 96, 96, MediaStore.Video.Thumbnails.MICRO_KIND);
                    if (createThumbnail != null) {
                        try {
                            // Glide shows avi_1 while loading and ic_error if the load fails; an
                            // exception during setup also falls back to avi_1.
                            RequestBuilder<Drawable> request = Glide.with(HiddenVideoAdapter.this.context).load(createThumbnail);
                            request.apply(new RequestOptions().placeholder(R.drawable.avi_1).error(R.drawable.ic_error));
                            request.into(viewHolder.preview);
                        } catch (Exception unused) {
                            viewHolder.preview.setImageResource(R.drawable.avi_1);
                        }
                    } else {
                        viewHolder.preview.setImageResource(R.drawable.avi_1);
                    }
                }
            }, 100);
            // Box state comes from the item, so it follows the item rather than the recycled row.
            viewHolder.checkBox.setChecked(videoItem.isChecked());
            viewHolder.title.setText(videoItem.getTitle());
            viewHolder.detail.setText(videoItem.getDetail());
            if (this.selectionMode) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // Tap flips the item and its box together, then recomputes the any-checked flag
                // for the Callback.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        videoItem.setChecked(!videoItem.isChecked());
                        viewHolder.checkBox.setChecked(videoItem.isChecked());
                        HiddenVideoAdapter.this.updateSelectAllState();
                    }
                });
                viewHolder.itemLayout.setOnLongClickListener(null);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
                // Outside selection mode the hidden box reads unchecked whatever the item holds.
                viewHolder.checkBox.setChecked(false);
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The extra is the adapter position, which counts folders before files.
                        HiddenVideoAdapter.this.context.startActivity(new Intent(HiddenVideoAdapter.this.context, Hideenvideoplay_Actvity.class).putExtra("HIDE_POSITION", i).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                });
                viewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        // Buzzes for 100 ms, then passes the item to onSelect.
                        HiddenVideoAdapter.this.vibrateDevice(HiddenVideoAdapter.this.context);
                        HiddenVideoAdapter.this.listener.onSelect(videoItem);
                        // Consumed, so the release does not also fire the tap handler.
                        return true;
                    }
                });
            }
        } else if (item instanceof FolderItem) {
            final FolderItem folderItem = (FolderItem) item;
            // Folders get a fixed icon and no thumbnail task; the preview tag now holds this
            // folder, so a pending video task for this row stops.
            viewHolder.preview.setImageResource(R.drawable.folder);
            viewHolder.title.setText(folderItem.getName());
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // In selection mode a folder tap only flips its check, on the row as well, and
                    // does not open the folder.
                    if (HiddenVideoAdapter.this.selectionMode) {
                        boolean isChecked = folderItem.isChecked();
                        // The clicked view is itemLayout, so this needs itemLayout to carry the
                        // ViewHolder tag that getView sets on the inflated row.
                        ViewHolder tag = (ViewHolder) view.getTag();
                        folderItem.setChecked(!isChecked);
                        tag.checkBox.setChecked(folderItem.isChecked());
                        HiddenVideoAdapter.this.updateSelectAllState();
                        return;
                    }
                    // Outside selection mode the folder goes to onItemClick, only if a Callback
                    // exists.
                    if (HiddenVideoAdapter.this.listener != null) {
                        HiddenVideoAdapter.this.listener.onItemClick(folderItem);
                    }
                }
            });
        }
    }
}
