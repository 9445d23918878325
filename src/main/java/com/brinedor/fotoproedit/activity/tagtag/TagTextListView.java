/*
 * Serves as the base for the tag text pickers. It inflates a field, an OK button, a close button,
 * a list and an empty note. Tapping a list item or OK sends that text to submit, and the close
 * button calls close; each subclass decides what these mean. Subclasses refill the list only
 * through show.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedex.activity.R;

import java.util.List;

/**
 * A text for a tag: typed into the field, or picked from the list below it.
 */
abstract class TagTextListView extends FrameLayout {
    final EditText input;
    final TextView emptyView;
    /**
     * Owned by this view. Subclasses fill it only through show, which clears it first.
     */
    final ArrayAdapter<String> adapter;

    TagTextListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tag_text_list, this, true);
        // Being clickable keeps taps from falling through to the views beneath the panel.
        setClickable(true);
        input = (EditText) findViewById(R.id.tag_text_input);
        emptyView = (TextView) findViewById(R.id.tag_text_empty);
        adapter = new ArrayAdapter<String>(context, R.layout.view_tag_text_item);
        ListView list = (ListView) findViewById(R.id.tag_text_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's text is passed as is.
                submit(adapter.getItem(position));
            }
        });
        findViewById(R.id.tag_text_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is passed untrimmed and may be empty.
                submit(input.getText().toString());
            }
        });
        findViewById(R.id.tag_text_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /** Shows these texts (or the given note when there are none) under an empty field. */
    void show(List<String> items, int emptyText) {
        // Every refill also clears whatever was typed in the field.
        input.setText("");
        adapter.clear();
        adapter.addAll(items);
        emptyView.setText(emptyText);
        // The note's text is always set, but it is visible only when the list is empty.
        emptyView.setVisibility(items.isEmpty() ? VISIBLE : GONE);
    }

    abstract void submit(String text);

    abstract void close();
}
