/*
 * Group header view that inflates its layout into itself. It is filled by three calls: one for the
 * title and edit state, one for the open or closed glyph, and one for an image.
 */
package com.obrora.activity.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.activity.R;

import unnamed.GroupActionListener;

/**
 * The header of a group in the library's lists: an optional image, the title, and whether the
 * group is open.
 */
public class LibraryExpandableGroupView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView stateView;
    private GroupActionListener listener;

    public LibraryExpandableGroupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_library_group, this, true);
        imageView = (ImageView) findViewById(R.id.library_group_image);
        titleView = (TextView) findViewById(R.id.library_group_title);
        stateView = (TextView) findViewById(R.id.library_group_state);
    }

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }

    public void handleDataWithTitleAndMode(String title, boolean editMode) {
        titleView.setText(title);
        // Edit mode is shown through the title's selected state.
        titleView.setSelected(editMode);
    }

    public void handleDataWithState(boolean expanded) {
        // One glyph when open, another when closed.
        stateView.setText(expanded ? "\u25BE" : "\u25B8");
    }

    /**
     * resId is a drawable resource id; the image is set and made visible on each call.
     */
    public void handleImageData(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
    }
}
