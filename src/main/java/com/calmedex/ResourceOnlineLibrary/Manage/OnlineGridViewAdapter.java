package com.calmedex.ResourceOnlineLibrary.Manage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.GridItemListener;
import unnamed.ImageWorker;

/**
 * The online materials of a tool's library panel, section by section: a row with the section's
 * name, then a row for each material (icon and name). A tap on a material reports it with its
 * section and its place there.
 */
public class OnlineGridViewAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final Context context;
    final LinkedHashMap<String, ArrayList<TResInfo>> sections;
    GridItemListener listener;
    final ImageWorker imageWorker;
    int iconSize = 96;
    final ArrayList<Object[]> rows = new ArrayList<Object[]>(); // {section, position or -1}

    public OnlineGridViewAdapter(Context context, LinkedHashMap<String, ArrayList<TResInfo>> sections,
                                 GridItemListener listener, ImageWorker imageWorker) {
        this.context = context;
        this.sections = sections;
        this.listener = listener;
        this.imageWorker = imageWorker;
        buildRows();
    }

    /** For a list of that size, icons of that size; setItemListener names the listener. */
    public OnlineGridViewAdapter(Context context, LinkedHashMap<String, ArrayList<TResInfo>> sections, int width,
                                 int height, int iconSize, ImageWorker imageWorker) {
        this(context, sections, null, imageWorker);
        this.iconSize = iconSize > 0 ? iconSize : this.iconSize;
    }

    public void setItemListener(GridItemListener listener) {
        this.listener = listener;
    }

    /** The space between the rows (as between the icon and its name). */
    public int gapBetweenChildrenInRow() {
        return 16;
    }

    void buildRows() {
        rows.clear();
        for (Map.Entry<String, ArrayList<TResInfo>> section : sections.entrySet()) {
            rows.add(new Object[] {section.getKey(), -1});
            for (int i = 0; i < section.getValue().size(); i++) {
                rows.add(new Object[] {section.getKey(), i});
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        buildRows();
        super.notifyDataSetChanged();
    }

    public int getCount() {
        return rows.size();
    }

    public Object getItem(int position) {
        Object[] row = rows.get(position);
        int index = (Integer) row[1];
        return index < 0 ? row[0] : sections.get(row[0]).get(index);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A list that hears no item clicks yet hears them through this adapter.
        if (parent instanceof AdapterView && ((AdapterView<?>) parent).getOnItemClickListener() == null) {
            ((AdapterView<?>) parent).setOnItemClickListener(this);
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(16, 8, 16, 8);
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        Object item = getItem(position);
        if (item instanceof TResInfo) {
            ImageView icon = new ImageView(context);
            row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            if (imageWorker != null) {
                imageWorker.loadImage(((TResInfo) item).getIcon(), icon);
            }
            text.setText(((TResInfo) item).getName());
            text.setPadding(16, 0, 0, 0);
        } else {
            text.setText((String) item);
            text.setTextSize(16);
        }
        row.addView(text);
        return row;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object[] row = rows.get(position);
        if ((Integer) row[1] >= 0 && listener != null) {
            listener.onGridItemClicked((TResInfo) getItem(position), (String) row[0], (Integer) row[1]);
        }
    }
}
