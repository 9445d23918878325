/*
 * Builds a vertical list of tag-type rows once, in the constructor, pairing TYPES and TITLES by
 * index. selectedType is the state shared between taps and initItemSelect. A tap on another type
 * records it, reselects the rows and reports onPanelSwitched. A tap on the row already shown
 * unselects it and reports onHide instead.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calmedex.activity.R;

import unnamed.DisplayUtil;
import unnamed.TagHideCallback;
import unnamed.TagPanelCallback2;

/**
 * The tag types, one under the other. Tapping a type shows its styles; tapping the shown type
 * again hides them.
 */
public class TProEditTagTypeScrollView extends ScrollView {
    /**
     * Must stay parallel to TITLES, and the array order is the display order, so 200 (position)
     * comes last. The starting selectedType must appear here for any row to begin selected.
     */
    static final int[] TYPES = {201, 202, 203, 204, 205, 206, 200};
    static final int[] TITLES = {R.string.tag_type_modern, R.string.tag_type_cool, R.string.tag_type_animal,
            R.string.tag_type_object, R.string.tag_type_food, R.string.tag_type_holiday, R.string.tag_type_position};
    private final LinearLayout mLayout;
    private TagPanelCallback2 listener;
    private TagHideCallback tagItemListener;
    /**
     * Starts at 201, so the first row (modern) is selected when the list is built.
     */
    private int selectedType = 201;

    public TProEditTagTypeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        setVerticalScrollBarEnabled(false);
        addView(mLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < TYPES.length; i++) {
            TextView item = new TextView(context);
            item.setText(TITLES[i]);
            item.setTag(TYPES[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColorStateList(R.color.tag_type_text));
            item.setBackgroundResource(R.drawable.tag_style_item_bg);
            item.setSelected(TYPES[i] == selectedType);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
            mLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(context, 44)));
        }
    }

    public void setListener(TagPanelCallback2 listener) {
        this.listener = listener;
    }

    public void setTagItemListener(TagHideCallback listener) {
        this.tagItemListener = listener;
    }

    void onItemClick(View v) {
        int type = (Integer) v.getTag();
        // Both tests are needed. After a hide, the row is unselected while selectedType still
        // equals its type, so the next tap passes this check and shows the panel again. Trace: tap
        // 202 selects it and switches the panel; tap 202 again unselects it and hides; a third tap
        // on 202 sees isSelected false, reselects it and switches again.
        if (type == selectedType && v.isSelected()) {
            v.setSelected(false);
            if (tagItemListener != null) {
                tagItemListener.onHide();
            }
            return;
        }
        selectedType = type;
        initItemSelect(true);
        if (listener != null) {
            listener.onPanelSwitched(type);
        }
    }

    /** Marks the chosen type (true) or none (false). */
    public void initItemSelect(boolean select) {
        // With false, every row is unselected but selectedType is kept, so a later call with true
        // restores the same row.
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            View item = mLayout.getChildAt(i);
            item.setSelected(select && (Integer) item.getTag() == selectedType);
        }
    }
}
