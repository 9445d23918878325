/*
 * Shows one list row per item in a mixed list that refresh rebuilds. FontInfo rows go to the font
 * callback, while FontOnlineInfo rows and the final request row go to the online callback. Fonts
 * come from FontTextManager; the online rows and the request row exist only once an online
 * callback is set, since refresh checks for it.
 */
package com.brinedor.fotoproedit.activity.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.fotoproedit.model.FontInfo;
import com.calmedex.activity.R;

import java.util.ArrayList;

import unnamed.DisplayUtil;
import unnamed.FontInfoListener;
import unnamed.FontOnlineListener;

/**
 * The fonts to choose from, each name written in its font: those on the device, then (with an
 * online listener) the library's fonts to download and a row that asks for them.
 */
public class FontTFontView extends FrameLayout {
    /**
     * Holds FontInfo, FontOnlineInfo and, as the last row, the Integer resource id of the request
     * text; the adapter and the click handler branch on the type.
     */
    private final ArrayList<Object> items = new ArrayList<Object>();
    private final BaseAdapter adapter;
    private FontInfoListener callback;
    private FontOnlineListener onlineCallback;

    public FontTFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ListView list = new ListView(context);
        list.setId(R.id.font_list);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setMinHeight(DisplayUtil.dpToPx(getContext(), 44));
                row.setPadding(DisplayUtil.dpToPx(getContext(), 16), 0, 0, 0);
                row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                row.setTextColor(0xFFFFFFFF);
                row.setTextSize(18);
                Object item = items.get(position);
                if (item instanceof FontInfo) {
                    row.setText(((FontInfo) item).displayName);
                    // getTypeface returns null for a font it cannot load, which leaves the row in
                    // the default face.
                    row.setTypeface(FontTextManager.instance().getTypeface((FontInfo) item));
                } else if (item instanceof FontOnlineInfo) {
                    row.setText(getResources().getString(R.string.font_download, ((FontOnlineInfo) item).getName()));
                    // Rows are recycled, so the face is reset here; otherwise a row that once
                    // showed a font could keep that font's face.
                    row.setTypeface(null);
                } else {
                    // Any other item is the request row that refresh adds last.
                    row.setText(R.string.font_more_online);
                    row.setTypeface(null);
                }
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = items.get(position);
                if (item instanceof FontInfo) {
                    if (callback != null) {
                        callback.onFontSelected((FontInfo) item);
                    }
                } else if (item instanceof FontOnlineInfo) {
                    onlineCallback.onOnlineFontSelected((FontOnlineInfo) item);
                } else {
                    onlineCallback.onOnlineFontRequested();
                }
            }
        });
        // Runs before any callback is set, so at first only the device's fonts are listed.
        refresh();
    }

    public void setCallback(FontInfoListener callback) {
        this.callback = callback;
    }

    public void setOnlineCallback(FontOnlineListener onlineCallback) {
        this.onlineCallback = onlineCallback;
        // The list is rebuilt so the online rows and the request row appear now that they can be
        // answered.
        refresh();
    }

    /** Lists the fonts again (after a download or the online list came). */
    public void refresh() {
        // The order is fixed: device fonts, then the library's fonts not yet downloaded, then the
        // request row. With no online callback, only device fonts are listed.
        items.clear();
        items.addAll(FontTextManager.instance().getLocalFonts());
        if (onlineCallback != null) {
            items.addAll(FontTextManager.instance().getOnlineFonts());
            items.add(R.string.font_more_online);
        }
        adapter.notifyDataSetChanged();
    }
}
