/*
 * Base adapter that shows folders first and then files as one list, reusing row views through a
 * view holder and leaving data loading and row binding to subclasses. File entries are cast to
 * Selectable wherever checks are read or set, so each must implement it, and check changes reach
 * the Callback as one any-checked flag. clearState, which the constructor also runs, resets the
 * lists, selection and mode.
 */
package videoplayer.hdvideo.player.storage.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;

import java.util.ArrayList;
import java.util.List;

import videoplayer.hdvideo.player.R;

public abstract class FileListAdapter extends BaseAdapter {
    protected Context context;
    protected List<?> files;
    protected List<?> folders;
    protected LayoutInflater inflater;
    protected Callback listener;
    protected boolean selectionMode;
    /**
     * Null until setSelectedPosition first runs; until then the position getters return -1.
     */
    private Selection selection;

    class ViewHolder {
        View itemLayout;
        ImageView preview;
        TextView title;
        TextView detail;
        CheckBox checkBox;
    }

    public interface Callback {
        void onItemClick(Object item);

        void onSelect(Selectable selectable);

        void onSelectionChanged(boolean anyChecked);
    }

    public interface Marker {
    }

    public interface Selectable {
        boolean isChecked();

        void setChecked(boolean checked);
    }

    class Selection {
        public int position;
        public int previousPosition;

        Selection() {
        }
    }

    public abstract void setData(List<?> folderRecords, List<?> videos, int selectedPosition);

    /**
     * Called from getView for each row once the holder tag is set.
     */
    abstract void bindView(View view, int i);

    public FileListAdapter(Context context, Callback callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = callback;
        clearState();
    }

    /**
     * Only files change; folder checks stay as they are. The Callback gets the requested value
     * even when the file list is null or empty.
     */
    public void setAllSelected(boolean selected) {
        if (this.files != null) {
            for (Selectable checked : (List<Selectable>) (List) this.files) {
                checked.setChecked(selected);
            }
        }
        this.listener.onSelectionChanged(selected);
        notifyDataSetChanged();
    }

    /**
     * Switching mode in either direction clears every file check, which also reports false to the
     * Callback.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        setAllSelected(false);
        notifyDataSetChanged();
    }

    public int getPreviousPosition() {
        if (this.selection != null) {
            return this.selection.previousPosition;
        }
        return -1;
    }

    /**
     * Example: 2 folders and 3 files give 5; a null list adds nothing.
     */
    public int getCount() {
        int i = 0;
        if (this.folders != null) {
            i = 0 + this.folders.size();
        }
        return this.files != null ? i + this.files.size() : i;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Example: with 2 folders, position 1 returns folders.get(1) and position 3 returns
     * files.get(1); null comes back only when the file list is null.
     */
    public Object getItem(int i) {
        if (this.folders == null || this.folders.size() <= i) {
            // A null folder list counts as zero folders, as in getCount.
            return this.files != null ? this.files.get(this.folders == null ? i : i - this.folders.size()) : null;
        }
        return this.folders.get(i);
    }

    /**
     * Scans files only, so checked folders are never returned; setData must have run, as the list
     * is read without a null check.
     */
    public List<?> getCheckedItems() {
        ArrayList arrayList = new ArrayList();
        for (Object next : this.files) {
            if (((Selectable) next).isChecked()) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    public boolean hasNoSelection() {
        return this.selection == null || this.selection.position == -1;
    }

    /**
     * A row is inflated only when no recycled view is given; the holder stored as its tag lets
     * bindView reach the child views without new lookups.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.arrow_valut_item_file_hide, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.preview = (ImageView) view.findViewById(R.id.img_pre_preview);
            viewHolder.title = (TextView) view.findViewById(R.id.pre_preView_txt);
            viewHolder.detail = (TextView) view.findViewById(R.id.tv_detail);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.item_file_checkbox);
            viewHolder.itemLayout = view.findViewById(R.id.file_hide_layout_item);
            view.setTag(viewHolder);
        }
        bindView(view, i);
        return view;
    }

    public int getSelectedPosition() {
        if (this.selection != null) {
            return this.selection.position;
        }
        return -1;
    }

    /**
     * Stops at the first checked file and reports true, else false, so an empty list reports
     * false; folder checks are not counted.
     */
    protected void updateSelectAllState() {
        for (Selectable checked : (List<Selectable>) (List) this.files) {
            if (checked.isChecked()) {
                this.listener.onSelectionChanged(true);
                return;
            }
        }
        this.listener.onSelectionChanged(false);
    }

    /**
     * Checks the item and redraws but does not notify the Callback, unlike updateSelectAllState.
     */
    public void selectItem(Selectable selectable) {
        selectable.setChecked(true);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged.
     */
    public void clearState() {
        this.folders = null;
        this.files = null;
        this.selection = null;
        this.selectionMode = false;
    }

    protected void vibrateDevice(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
    }

    /**
     * Example: setting 4 and then 7 leaves position 7 and previousPosition 4.
     */
    protected void setSelectedPosition(int i) {
        // previousPosition is -1 when the selection is first created, and the old position after.
        if (this.selection == null) {
            this.selection = new Selection();
            this.selection.previousPosition = -1;
        } else {
            this.selection.previousPosition = this.selection.position;
        }
        this.selection.position = i;
    }
}
