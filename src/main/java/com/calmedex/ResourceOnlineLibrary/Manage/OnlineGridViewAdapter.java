package com.calmedex.ResourceOnlineLibrary.Manage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import unnamed.DisplayUtil;
import unnamed.GridItemListener;
import unnamed.ImageWorker;

/**
 * The online panel's grid: each section's title, then its materials in rows of as many as fit
 * the list's width (each about itemSize px wide). A tap on a material goes to the item listener.
 */
public class OnlineGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final LinkedHashMap<String, ArrayList<TResInfo>> sections;
    private final ImageWorker imageWorker;
    private final int gap;
    private final int columns;
    private final int itemSize;
    private GridItemListener itemListener;

    public OnlineGridViewAdapter(Context context, LinkedHashMap<String, ArrayList<TResInfo>> sections, int width, int height,
                                 int itemSize, ImageWorker imageWorker) {
        this.context = context;
        this.sections = sections;
        this.imageWorker = imageWorker;
        gap = DisplayUtil.dpToPx(context, 8);
        columns = Math.max(1, (width - gap) / (Math.max(itemSize, 1) + gap));
        this.itemSize = Math.max(1, (width - gap * (columns + 1)) / columns);
    }

    public void setItemListener(GridItemListener listener) {
        itemListener = listener;
    }

    public int gapBetweenChildrenInRow() {
        return gap;
    }

    /** The rows: a section title ({title, -1}) or a row of its materials from an index ({title, first}). */
    private List<Object[]> rows() {
        List<Object[]> rows = new ArrayList<Object[]>();
        for (Map.Entry<String, ArrayList<TResInfo>> section : sections.entrySet()) {
            rows.add(new Object[] {section.getKey(), -1});
            for (int i = 0; i < section.getValue().size(); i += columns) {
                rows.add(new Object[] {section.getKey(), i});
            }
        }
        return rows;
    }

    @Override
    public int getCount() {
        return rows().size();
    }

    @Override
    public Object getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String title = (String) rows().get(position)[0];
        int first = (Integer) rows().get(position)[1];
        if (first < 0) {
            TextView header = new TextView(context);
            header.setText(title);
            header.setTextColor(0xFF3A3A3A);
            header.setPadding(gap, gap, gap, 0);
            return header;
        }
        LinearLayout row = new LinearLayout(context);
        row.setPadding(gap, 0, 0, 0);
        List<TResInfo> infos = sections.get(title);
        for (int i = first; i < Math.min(first + columns, infos.size()); i++) {
            final TResInfo info = infos.get(i);
            final int index = i;
            LinearLayout cell = new LinearLayout(context);
            cell.setId(R.id.online_grid_item);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            icon.setBackgroundColor(0xFFDDDDDD);
            cell.addView(icon, new LinearLayout.LayoutParams(itemSize, itemSize));
            TextView name = new TextView(context);
            name.setText(info.name);
            name.setSingleLine(true);
            cell.addView(name);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onGridItemClicked(info, title, index);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = gap;
            row.addView(cell, params);
            if (imageWorker != null) {
                imageWorker.loadImage(info, icon);
            }
        }
        return row;
    }
}
