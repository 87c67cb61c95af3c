/*
 * Runs the shared vault screen: onCreate wires the add, unhide and delete buttons, and selection
 * mode swaps the add button for a bar that acts on checked rows. Subclasses supply the adapter,
 * titles and data through initViews, setTitles, loadGroup and onDataLoaded, and do the unhide and
 * delete work. Each action ends by leaving selection mode and reloading the group the adapter
 * marks as selected. The lists last loaded sit in static fields so another activity can read a row
 * by position.
 */
package videoplayer.hdvideo.player.applockvault.vault;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import videoplayer.hdvideo.player.R;
import videoplayer.hdvideo.player.storage.adapter.FileListAdapter;

/**
 * The vault screen around the list: the add button, and a selection mode whose bar unhides or
 * deletes the checked files. Subclasses fill the list (initViews, loadGroup) and act on the
 * checked files.
 */
public abstract class BaseHideActivity extends AppCompatActivity implements FileListAdapter.Callback {
    /** The lists last shown, which Hideenvideoplay_Actvity reads a tapped position from. */
    static List<?> shownFolders = new ArrayList<>();
    /**
     * Starts as an empty list, so a read before any load finds no rows rather than null.
     */
    static List<?> shownFiles = new ArrayList<>();

    /**
     * Must be set by initViews; setSelectionMode and onResume use it without a null check.
     */
    protected FileListAdapter adapter;
    protected Button addButton;
    /**
     * Read in onCreate right after initViews, so a subclass sets it there.
     */
    protected int previewTitleRes;
    private TextView titleText;
    private View selectionBar;
    private Button unhideButton;
    private Button deleteButton;
    /**
     * Set through setTitles; setSelectionMode shows one of the two string resources.
     */
    private int titleRes;
    private int editTitleRes;
    /**
     * Tracked here so Back can leave selection mode instead of closing the screen.
     */
    private boolean selectionMode;

    abstract void initViews();

    protected abstract void loadGroup(int parentId);

    protected abstract void removeCheckedItems();

    protected abstract void restoreCheckedItems();

    public abstract void pickFiles();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_base_hide);
        titleText = (TextView) findViewById(R.id.hide_title);
        addButton = (Button) findViewById(R.id.hide_btn_add);
        selectionBar = findViewById(R.id.hide_selection_bar);
        unhideButton = (Button) findViewById(R.id.hide_btn_unhide);
        deleteButton = (Button) findViewById(R.id.hide_btn_delete);
        // Runs before initTexts and setSelectionMode(false), so it must create the adapter, set
        // previewTitleRes and call setTitles before those lines use them.
        initViews();
        initTexts();
        ((TextView) findViewById(R.id.hide_preview_title)).setText(previewTitleRes);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFiles();
            }
        });
        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unhide first, then reload, so the restored rows drop out of the list.
                restoreCheckedItems();
                reloadAfterAction();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order for delete: remove the checked rows, then reload.
                removeCheckedItems();
                reloadAfterAction();
            }
        });
        // Starts outside selection mode: bar hidden, add button shown, normal title.
        setSelectionMode(false);
    }

    /** Reloads the open group, which the adapter keeps as its selected position (-1 at the top). */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, so changes made while it was away appear.
        loadGroup(adapter.getSelectedPosition());
    }

    protected void initTexts() {
        unhideButton.setText(R.string.file_hide_unhide);
        deleteButton.setText(R.string.file_hide_delete);
    }

    protected void setTitles(int titleRes, int editTitleRes) {
        this.titleRes = titleRes;
        this.editTitleRes = editTitleRes;
    }

    protected void onDataLoaded(List<?> folders, List<?> files) {
        // Stored by reference; the player reads a file at list position minus the folder count, so
        // both lists must be passed in display order.
        shownFolders = folders;
        shownFiles = files;
    }

    @Override
    public void onSelect(FileListAdapter.Selectable item) {
        // The long-pressed row becomes the first checked item, and both actions are enabled at
        // once since one row is checked.
        setSelectionMode(true);
        adapter.selectItem(item);
        onSelectionChanged(true);
    }

    @Override
    public void onSelectionChanged(boolean anyChecked) {
        // Both actions are disabled while nothing is checked.
        unhideButton.setEnabled(anyChecked);
        deleteButton.setEnabled(anyChecked);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only a second press closes the activity.
        if (selectionMode) {
            setSelectionMode(false);
            return;
        }
        super.onBackPressed();
    }

    private void reloadAfterAction() {
        setSelectionMode(false);
        // The adapter's selected position is the open group, so the reload stays in the same
        // folder.
        loadGroup(adapter.getSelectedPosition());
    }

    /**
     * Keeps the flag, adapter, bar, add button and title in step: on shows the bar and edit title,
     * off shows the add button and normal title.
     */
    private void setSelectionMode(boolean on) {
        selectionMode = on;
        adapter.setSelectionMode(on);
        selectionBar.setVisibility(on ? View.VISIBLE : View.GONE);
        addButton.setVisibility(on ? View.GONE : View.VISIBLE);
        titleText.setText(on ? editTitleRes : titleRes);
    }
}
