/*
 * Shows the album's hidden photos in a grid and runs import, delete and export on them. gridItems
 * mirrors the file manager's items, and each SecretGridItem carries its own selection flag. Select
 * mode swaps the add button for select-all, delete and export; leaving it clears every flag. Long
 * work runs on a new thread behind a non-cancelable progress dialog, which updateViews closes. The
 * static methods taking the activity give listener classes access to its private state.
 */
package com.brinedor.secretalbum;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.activity.photoselector.SinglePhotoSelectorActivity;

import java.util.ArrayList;

import unnamed.AlbumActionClickListener;
import unnamed.AlbumClearClickListener;
import unnamed.AlbumDeleteTask;
import unnamed.AlbumExportTask;
import unnamed.AlbumItemClickListener;
import unnamed.AlbumItemViewHolder;
import unnamed.AnalyticsTracker;
import unnamed.DeleteClickListener2;
import unnamed.EmptyDialogClickListener2;
import unnamed.EmptyDialogListener;
import unnamed.ExportCheckChangeListener;
import unnamed.ExportClickListener;
import unnamed.FinishClickListener;
import unnamed.ImageViewCallback;
import unnamed.ImportClickListener;
import unnamed.ImportTask;
import unnamed.SecretFileManager;
import unnamed.SelectClickListener;
import unnamed.ShowMenuClickListener;
import unnamed.ThumbnailLoader;

/**
 * The secret album, opened after the PIN: the hidden photos in a grid; add moves photos in,
 * select marks them for delete or export (back to where they came from).
 */
public class SecretAlbumActivity extends FullscreenActivity {
    /** The key the album's PIN is stored under. */
    public static String albumMode = "secret_album";
    /**
     * Request code for the photo picker started by onAddClick; onActivityResult acts only on
     * results carrying it.
     */
    static final int REQUEST_IMPORT = 0x21;
    /**
     * The export tip shows while its stored counter is below this value; at this count, export
     * starts at once.
     */
    static final int EXPORT_TIP_OFF = 5;

    public ImageAdapter adapter;
    /**
     * Filled by onActivityResult with the one picked path just before ImportTask starts.
     */
    public ArrayList<String> importList = new ArrayList<String>();
    private final ArrayList<SecretGridItem> gridItems = new ArrayList<SecretGridItem>();
    /**
     * Rebuilt by collectSelection from the items' flags before a delete or export, and readable
     * through getSelectedItems.
     */
    private final ArrayList<SecretGridItem> selectedItems = new ArrayList<SecretGridItem>();
    private boolean selectMode;
    private int progressCount;
    private ProgressDialog progressDialog;
    private TextView titleView;
    private View emptyView, selectButton, selectAllButton, addButton, deleteButton, exportButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.encrypt_image_grid_fragment);
        titleView = (TextView) findViewById(R.id.album_title);
        emptyView = findViewById(R.id.album_empty);
        selectButton = findViewById(R.id.album_select);
        selectAllButton = findViewById(R.id.album_select_all);
        addButton = findViewById(R.id.album_add);
        deleteButton = findViewById(R.id.album_delete);
        exportButton = findViewById(R.id.album_export);
        findViewById(R.id.album_back).setOnClickListener(new FinishClickListener(this));
        selectButton.setOnClickListener(new ShowMenuClickListener(this));
        selectAllButton.setOnClickListener(new SelectClickListener(this));
        addButton.setOnClickListener(new ImportClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener2(this));
        exportButton.setOnClickListener(new ExportClickListener(this));
        // Grid items are built from the file manager's items before the adapter exists, so the
        // first layout shows them all.
        for (SecretFileManager.MediaItem item : SecretFileManager.getInstance().getItems()) {
            gridItems.add(new SecretGridItem(item));
        }
        adapter = new ImageAdapter();
        GridView grid = (GridView) findViewById(R.id.album_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AlbumItemClickListener(this));
        // The dialog must exist before updateViews runs, because updateViews asks whether it is
        // showing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        updateViews();
    }

    public class ImageAdapter extends BaseAdapter {
        final ThumbnailLoader loader = new ThumbnailLoader(new ImageViewCallback(this));

        @Override
        public int getCount() {
            return gridItems.size();
        }

        @Override
        public Object getItem(int position) {
            return gridItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a new cell is inflated and given a holder; recycled cells reuse the holder
            // stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(SecretAlbumActivity.this).inflate(R.layout.view_encryptitem, parent, false);
                AlbumItemViewHolder holder = new AlbumItemViewHolder();
                holder.imageView = convertView.findViewById(R.id.encrypt_item_image);
                holder.progressBar = convertView.findViewById(R.id.encrypt_item_progress);
                holder.button = convertView.findViewById(R.id.encrypt_item_check);
                convertView.setTag(holder);
            }
            AlbumItemViewHolder holder = (AlbumItemViewHolder) convertView.getTag();
            SecretGridItem item = gridItems.get(position);
            // INVISIBLE, not GONE, keeps the check mark's room in the layout.
            holder.button.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            // Clearing first keeps a recycled cell from showing its former photo until the loader
            // delivers this one.
            holder.imageView.setImageBitmap(null);
            loader.load(item.getMediaItem().getNewpath(), holder.imageView, true);
            return convertView;
        }
    }

    /** Count and empty view; the select button only when there are photos; closes the progress. */
    public void updateViews() {
        // In select mode the title is fixed text. Otherwise it carries the photo count; for
        // example, 12 photos fill the string's placeholder with 12.
        titleView.setText(selectMode ? getString(R.string.album_select_title)
                : getString(R.string.album_title, gridItems.size()));
        emptyView.setVisibility(gridItems.isEmpty() ? View.VISIBLE : View.GONE);
        // The select button appears only outside select mode and only when there is at least one
        // photo.
        selectButton.setVisibility(!selectMode && !gridItems.isEmpty() ? View.VISIBLE : View.GONE);
        // Dismissing only when showing lets updateViews serve after a task and after a plain UI
        // change alike.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void exitSelectMode() {
        // The flag is cleared before updateViews so that call restores the normal title and the
        // select button.
        selectMode = false;
        for (SecretGridItem item : gridItems) {
            item.setSelected(false);
        }
        selectAllButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        exportButton.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        updateViews();
        adapter.notifyDataSetChanged();
    }

    /** Export, after the tip. */
    public void confirmAction() {
        startTask(R.string.album_exporting, new AlbumExportTask(this));
    }

    /**
     * The task runs on a new thread, not the UI thread, and Android views may be touched only from
     * the UI thread. The dialog cannot be cancelled, so it stays up until updateViews dismisses
     * it.
     */
    void startTask(int tip, Runnable task) {
        progressDialog.setMessage(getString(tip));
        progressDialog.show();
        new Thread(task).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful pick from onAddClick that carries a Uri; a cancelled pick
        // changes nothing.
        if (requestCode == REQUEST_IMPORT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Cleared first so the list holds only this pick.
            importList.clear();
            importList.add(data.getData().getPath());
            startTask(R.string.album_importing, new ImportTask(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves select mode first; only outside select mode does back close the album.
        if (selectMode) {
            exitSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    static boolean collectSelection(SecretAlbumActivity a) {
        // Rebuilt from scratch each time, so items unselected since the last call drop out.
        a.selectedItems.clear();
        for (SecretGridItem item : a.gridItems) {
            if (item.isSelected()) {
                a.selectedItems.add(item);
            }
        }
        return !a.selectedItems.isEmpty();
    }

    public static void onAddClick(SecretAlbumActivity a) {
        a.startActivityForResult(new Intent(a, SinglePhotoSelectorActivity.class), REQUEST_IMPORT);
    }

    /**
     * A null result from importFile adds no cell. The adapter reads gridItems directly, so an
     * added cell shows only after notifyDataSetChanged.
     */
    public static void importItem(SecretAlbumActivity a, String path) {
        SecretFileManager.MediaItem item = SecretFileManager.getInstance().importFile(path);
        if (item != null) {
            a.gridItems.add(new SecretGridItem(item));
        }
    }

    public static void onDeleteClick(SecretAlbumActivity a) {
        // With nothing selected, a notice is shown and no confirmation is asked.
        if (!collectSelection(a)) {
            new AlertDialog.Builder(a).setMessage(R.string.album_none_selected)
                    .setPositiveButton(R.string.OK, new EmptyDialogListener(a)).show();
            return;
        }
        // The confirmation message carries the selected count, for example 3 for three marked
        // photos.
        new AlertDialog.Builder(a).setMessage(a.getString(R.string.album_delete_confirm, a.selectedItems.size()))
                .setPositiveButton(R.string.album_delete, new AlbumClearClickListener(a))
                .setNegativeButton(R.string.cancel, null).show();
    }

    public static void onClearConfirmed(SecretAlbumActivity a) {
        a.startTask(R.string.album_deleteing, new AlbumDeleteTask(a));
    }

    public static void onExportClick(SecretAlbumActivity a) {
        if (!collectSelection(a)) {
            new AlertDialog.Builder(a).setMessage(R.string.album_none_selected)
                    .setPositiveButton(R.string.OK, new EmptyDialogClickListener2(a)).show();
            return;
        }
        // The counter is read from this activity's own preferences file. At 0 to 4 the tip shows;
        // at 5 or more, export starts at once.
        int shown = a.getSharedPreferences("SecretAlbumActivity", 0).getInt("exportClickTip", 0);
        if (shown >= EXPORT_TIP_OFF) {
            a.confirmAction();
            return;
        }
        // The incremented count is stored before the tip appears, so each shown tip counts once.
        AnalyticsTracker.saveValue(a.getApplicationContext(), "SecretAlbumActivity", "exportClickTip", shown + 1);
        CheckBox never = new CheckBox(a);
        never.setText(R.string.album_export_tip_never);
        // The checkbox listener gets the count as it was read before this click.
        never.setOnCheckedChangeListener(new ExportCheckChangeListener(a, shown));
        new AlertDialog.Builder(a).setMessage(R.string.album_export_tip).setView(never)
                .setPositiveButton(R.string.OK, new AlbumActionClickListener(a)).show();
    }

    /** Select mode's menu: delete and export in place of add. */
    public static void showMenu(SecretAlbumActivity a) {
        a.addButton.setVisibility(View.GONE);
        a.selectButton.setVisibility(View.GONE);
        a.selectAllButton.setVisibility(View.VISIBLE);
        a.deleteButton.setVisibility(View.VISIBLE);
        a.exportButton.setVisibility(View.VISIBLE);
    }

    /** Marks every photo. */
    public static void onSelectClick(SecretAlbumActivity a) {
        // Every item is flagged, not just the visible ones, and the grid redraws with check marks.
        for (SecretGridItem item : a.gridItems) {
            item.setSelected(true);
        }
        a.adapter.notifyDataSetChanged();
    }

    public static boolean isSelectMode(SecretAlbumActivity a) {
        return a.selectMode;
    }

    public static void setSelectMode(SecretAlbumActivity a, boolean on) {
        if (!on) {
            a.exitSelectMode();
            return;
        }
        // The flag is set before showMenu and updateViews, so the title switches to select mode
        // and the select button stays hidden.
        a.selectMode = true;
        showMenu(a);
        a.updateViews();
    }

    public static void selectItemAt(SecretAlbumActivity a, int position) {
        // A position past the last item is ignored; this method sets the flag and never clears it.
        if (position < a.gridItems.size()) {
            a.gridItems.get(position).setSelected(true);
            a.adapter.notifyDataSetChanged();
        }
    }

    public static ArrayList<SecretGridItem> getGridItems(SecretAlbumActivity a) {
        // Returns the live list itself; changes to it show in the grid once the adapter is
        // notified.
        return a.gridItems;
    }

    public static ArrayList<SecretGridItem> getSelectedItems(SecretAlbumActivity a) {
        return a.selectedItems;
    }

    public static int getProgressCount(SecretAlbumActivity a) {
        return a.progressCount;
    }

    public static void setProgressCount(SecretAlbumActivity a, int count) {
        a.progressCount = count;
    }

    public static void incrementProgressCount(SecretAlbumActivity a) {
        a.progressCount++;
    }

    public static ProgressDialog getProgressDialog(SecretAlbumActivity a) {
        return a.progressDialog;
    }

    public static View getSelectButton(SecretAlbumActivity a) {
        return a.selectButton;
    }
}
