/*
 * Keeps up to HISTORY recent texts in SharedPreferences, joined by newlines under "texts".
 * updateListData shows that history first, then any suggestion not already in it. submit moves the
 * text to the front, trims the list to HISTORY, saves it and then reports the text to the
 * listener.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.calmedex.activity.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.TagPanelListener;

/**
 * The tag texts: the ones used lately first, then some suggestions.
 */
public class TagListView extends TagTextListView {
    static final int HISTORY = 10;
    private TagPanelListener listener;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TagPanelListener listener) {
        this.listener = listener;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("tag_history", Context.MODE_PRIVATE);
    }

    private ArrayList<String> history() {
        String saved = prefs().getString("texts", "");
        ArrayList<String> list = new ArrayList<String>();
        // Splitting an empty saved string yields one empty piece, which is skipped, as is any
        // other empty piece.
        for (String text : saved.split("\n")) {
            if (text.length() > 0) {
                list.add(text);
            }
        }
        return list;
    }

    public void updateListData() {
        ArrayList<String> items = history();
        for (String text : getResources().getStringArray(R.array.tag_suggestions)) {
            if (!items.contains(text)) {
                items.add(text);
            }
        }
        show(items, R.string.tag_list_empty);
    }

    @Override
    void submit(String text) {
        // An empty text is not saved, but it is still reported to the listener below.
        if (text.length() > 0) {
            ArrayList<String> list = history();
            // Removing the text before inserting it moves it to the front without a duplicate.
            // Example: [a, b, c] with b submitted becomes [b, a, c].
            list.remove(text);
            list.add(0, text);
            StringBuilder saved = new StringBuilder();
            // Only the first HISTORY (10) entries are written, so the oldest one drops off.
            for (String item : list.subList(0, Math.min(HISTORY, list.size()))) {
                // A newline inside a text would split it on reading, so it is stored as a space:
                // "a\nb" is saved as "a b".
                saved.append(item.replace('\n', ' ')).append('\n');
            }
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the next history() call already sees the change.
            prefs().edit().putString("texts", saved.toString()).apply();
        }
        if (listener != null) {
            listener.onSearchQuery(text);
        }
    }

    @Override
    void close() {
        if (listener != null) {
            // Closing this panel is reported through onPanelOpen.
            listener.onPanelOpen();
        }
    }
}
