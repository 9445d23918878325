/*
 * Row view for an expandable list of downloaded materials. SetDataItem rebuilds its cells from a
 * ChildItemsHolder, each cell carrying its TResInfo as tag, and onClick hands that item and the
 * row's type to the listener. Edit mode and the divider line are set from outside. setEditMode
 * must come before SetDataItem to change the delete marks.
 */
package com.obrora.activity.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.activity.R;
import com.calmedex.model.res.TResInfo;

import unnamed.ChildItemsHolder;

/**
 * One row of the manage list: up to three downloaded materials (icon and name), a tap on one
 * reported with its type; in edit mode each shows a delete mark.
 */
public class LibraryAllExpandableChildView extends LinearLayout implements View.OnClickListener {

    public interface ItemClickListener {
        void onItemClick(TResInfo item, EOnlineResType resType);
    }

    private final View line;
    private final LinearLayout cells;
    private final int itemSize;
    private ItemClickListener listener;
    private EOnlineResType resType;
    private boolean editMode;

    public LibraryAllExpandableChildView(Context context, int itemSize) {
        super(context);
        this.itemSize = itemSize;
        setOrientation(VERTICAL);
        // Inflated into this view itself, so the line and cells are found on it.
        LayoutInflater.from(context).inflate(R.layout.view_library_child_row, this, true);
        line = findViewById(R.id.library_row_line);
        cells = (LinearLayout) findViewById(R.id.library_row_cells);
    }

    public void hideLine() {
        line.setVisibility(GONE);
    }

    public void showLine() {
        line.setVisibility(VISIBLE);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        // Only read while cells are built, so the delete marks change on the next SetDataItem.
        this.editMode = editMode;
    }

    public void SetDataItem(ChildItemsHolder holder, EOnlineResType resType) {
        this.resType = resType;
        // Old cells are dropped first, so a reused row shows only the new items.
        cells.removeAllViews();
        for (TResInfo item : holder.items) {
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.view_library_child_item, cells, false);
            // An itemSize of 0 or less leaves the cell's width to its content.
            cell.getLayoutParams().width = itemSize > 0 ? itemSize : LayoutParams.WRAP_CONTENT;
            ((ImageView) cell.findViewById(R.id.manage_online_icon)).setImageBitmap(item.getIconBitmap());
            ((TextView) cell.findViewById(R.id.manage_online_name)).setText(item.getName());
            cell.findViewById(R.id.manage_online_delete).setVisibility(editMode ? VISIBLE : GONE);
            cell.setTag(item);
            cell.setOnClickListener(this);
            cells.addView(cell);
        }
    }

    public void onClick(View cell) {
        if (listener != null) {
            // resType is the one from the latest SetDataItem call.
            listener.onItemClick((TResInfo) cell.getTag(), resType);
        }
    }
}
