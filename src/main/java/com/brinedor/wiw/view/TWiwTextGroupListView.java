/*
 * Reads a string array as pairs of big word and line, shows each pair as one row, and hands the
 * matching pair to the listener on a tap.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calmedex.activity.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextGroupItem;
import unnamed.TextGroupListListener;

/**
 * The preset texts of word-in-word, a big word and the line under it each.
 */
public class TWiwTextGroupListView extends ListView {
    private final ArrayList<TextGroupItem> items = new ArrayList<TextGroupItem>();
    private TextGroupListListener listener;

    public TWiwTextGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] texts = getResources().getStringArray(R.array.wiw_text_groups);
        ArrayList<String> rows = new ArrayList<String>();
        // Stops before an unpaired last entry: 5 strings give 2 pairs.
        for (int i = 0; i + 1 < texts.length; i += 2) {
            items.add(new TextGroupItem(texts[i], texts[i + 1]));
            // Rows and items grow together, so a row's position is its item's index in items.
            rows.add(texts[i] + "  " + texts[i + 1]);
        }
        setAdapter(new ArrayAdapter<String>(context, R.layout.view_tag_text_item, rows));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The listener is read at tap time, so it may be set after construction.
                    listener.onTextGroupSelected(items.get(position));
                }
            }
        });
    }

    public void setTWiwTextGroupListLisener(TextGroupListListener listener) {
        this.listener = listener;
    }

    public List<TextGroupItem> getTextGroupItems() {
        // Returns the list itself, not a copy; changing it does not change the rows, which were
        // built once.
        return items;
    }
}
