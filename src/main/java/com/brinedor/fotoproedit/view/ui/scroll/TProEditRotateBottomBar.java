/*
 * Builds four ItemViews in code, side by side with equal widths, and reports a tap on one to the
 * ItemSelectedCallback with the item's name and null.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calmedex.activity.R;

import unnamed.ItemSelectedCallback;

/**
 * The rotate tool's bar: turn left, turn right, mirror left-right, mirror top-bottom. A tap
 * reports the item's name ("left", "right", "flip-h", "flip-v").
 */
public class TProEditRotateBottomBar extends LinearLayout {
    ItemSelectedCallback listener;

    public TProEditRotateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addItem("left", R.drawable.ic_rotate_left, R.string.str_rotate_left);
        addItem("right", R.drawable.ic_rotate_right, R.string.str_rotate_right);
        addItem("flip-h", R.drawable.ic_flip_horizontal, R.string.str_flip_horizontal);
        addItem("flip-v", R.drawable.ic_flip_vertical, R.string.str_flip_vertical);
    }

    void addItem(final String name, int iconRes, int titleRes) {
        ItemView item = new ItemView(getContext(), null);
        item.setIconRes(iconRes);
        item.setText(getContext().getString(titleRes));
        // The name is also set as the item's tag; a tap before setListner is called is dropped.
        item.setTag(name);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemSelected(name, null);
                }
            }
        });
        // Width 0 with weight 1 shares the bar's width equally between the items.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setListner(ItemSelectedCallback listener) {
        this.listener = listener;
    }
}
