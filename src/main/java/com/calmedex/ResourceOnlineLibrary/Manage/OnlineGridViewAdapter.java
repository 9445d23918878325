/*
 * Flattens an ordered map of section names to materials into list rows, a title row followed by
 * rows of up to columns icons, and builds each row's views on demand. Column count and spacing are
 * fixed at construction from the given width and thumbnail size. The row list is rebuilt only in
 * the constructor and in notifyDataSetChanged, and getCount, getItem and getView all read that
 * list.
 */
package com.calmedex.ResourceOnlineLibrary.Manage;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.activity.R;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.GridItemListener;
import unnamed.ImageWorker;

/**
 * The online panel's list: each section's title over its materials' icons, as many to a row as
 * fit the list's width at the thumbnail size. A tap on an icon goes to the item listener with the
 * section's name and the material's place in it. The rows follow the sections map: whoever
 * changes it calls notifyDataSetChanged, which lays the rows out again.
 */
public class OnlineGridViewAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, not copied; getView reads a section's materials from it each time a row
     * is drawn.
     */
    private final LinkedHashMap<String, ArrayList<TResInfo>> sections;
    private final int thumbSize;
    private final int columns;
    private final int gap;
    private final ImageWorker imageWorker;
    private GridItemListener itemListener;
    private List<Object> rows;

    public OnlineGridViewAdapter(Context context, LinkedHashMap<String, ArrayList<TResInfo>> sections, int width, int height,
            int thumbSize, ImageWorker imageWorker) {
        this.context = context;
        this.sections = sections;
        // At least 1, so the column sum below never divides by zero.
        this.thumbSize = Math.max(1, thumbSize);
        // Each icon needs its size plus an eighth plus 1 px: width 720 with thumbnails of 100
        // gives 720 / 113 = 6 columns, and there is always at least one column.
        this.columns = Math.max(1, width / (this.thumbSize + this.thumbSize / 8 + 1));
        // Leftover width split into columns + 1 equal gaps: (720 - 600) / 7 = 17 px, never
        // negative.
        this.gap = Math.max(0, (width - columns * this.thumbSize) / (columns + 1));
        this.imageWorker = imageWorker;
        this.rows = rows();
    }

    public void setItemListener(GridItemListener listener) {
        itemListener = listener;
    }

    /** The space between two icons of a row (and at its ends). */
    public int gapBetweenChildrenInRow() {
        return gap;
    }

    /** Each row: a section's name (String) or {section name, first index} of a row of icons. */
    private List<Object> rows() {
        List<Object> rows = new ArrayList<Object>();
        for (Map.Entry<String, ArrayList<TResInfo>> section : sections.entrySet()) {
            rows.add(section.getKey());
            // A section of 13 materials with 6 columns gives rows starting at 0, 6 and 12; an
            // empty section gets only its title.
            for (int i = 0; i < section.getValue().size(); i += columns) {
                rows.add(new Object[] {section.getKey(), i});
            }
        }
        return rows;
    }

    @Override
    public void notifyDataSetChanged() {
        rows = rows();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Titles (0) and icon rows (1) are told apart so the list hands back a recycled view of
        // the matching kind.
        return getItem(position) instanceof String ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = getItem(position);
        if (row instanceof String) {
            // Only title views are reused; icon rows are built anew on every call.
            TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            title.setText((String) row);
            title.setTextColor(Color.WHITE);
            title.setPadding(gap, gap, gap, 0);
            return title;
        }
        String name = (String) ((Object[]) row)[0];
        int first = (Integer) ((Object[]) row)[1];
        ArrayList<TResInfo> infos = sections.get(name);
        LinearLayout line = new LinearLayout(context);
        // AbsListView.LayoutParams because the row is a direct child of the list; its height is
        // one thumbnail.
        line.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbSize));
        line.setGravity(Gravity.CENTER_VERTICAL);
        // The last row of a section may be short: with 13 materials, the row starting at 12 holds
        // one icon.
        for (int i = first; i < Math.min(first + columns, infos.size()); i++) {
            ImageView icon = new ImageView(context);
            icon.setId(R.id.online_grid_item);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            icon.setBackgroundColor(Color.DKGRAY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize, thumbSize);
            params.leftMargin = gap;
            line.addView(icon, params);
            if (imageWorker != null) {
                imageWorker.loadImage(infos.get(i), icon);
            }
            final TResInfo info = infos.get(i);
            final String section = name;
            final int index = i;
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // The index is the material's place in its section, not its place in the
                        // list.
                        itemListener.onGridItemClicked(info, section, index);
                    }
                }
            });
        }
        return line;
    }
}
