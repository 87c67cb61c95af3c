package videoplayer.hdvideo.player.hide.item;

import java.util.ArrayList;
import java.util.List;

import videoplayer.hdvideo.player.storage.adapter.FileListAdapter;
import videoplayer.hdvideo.player.storage.model.MediaRecord;

/**
 * A vault folder row that can be checked in selection mode.
 */
public class FolderItem extends MediaRecord implements FileListAdapter.Selectable {
    private boolean checked;

    public FolderItem(MediaRecord record) {
        super(record.getId(), record.getParentId(), record.getPath(), record.getDateAdded());
    }

    public static List<FolderItem> wrap(List<?> records) {
        List<FolderItem> items = new ArrayList<>();
        for (Object record : records) {
            items.add(new FolderItem((MediaRecord) record));
        }
        return items;
    }

    /** The folder's name is what MediaRecord keeps as its path. */
    public String getName() {
        return getPath();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
