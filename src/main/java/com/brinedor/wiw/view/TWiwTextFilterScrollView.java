/*
 * Builds one tappable cell per style in a horizontal row and finds cells again by the item object
 * stored as each cell's tag. Thumbnails are filled in later with setBmpByFilterItem, and the
 * highlight is moved with setSelectedByFilterItem. Taps go to whichever listener is set at the
 * time of the tap.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.activity.R;

import java.util.List;

import unnamed.DisplayUtil;
import unnamed.TextFilterItem;
import unnamed.TextFilterItemListener;

/**
 * The word-in-word styles in a strip, each a thumbnail of the photo in that style with its name.
 */
public class TWiwTextFilterScrollView extends HorizontalScrollView {
    private final LinearLayout mLayout;
    private TextFilterItemListener listener;

    public TWiwTextFilterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayout = new LinearLayout(context);
        setHorizontalScrollBarEnabled(false);
        addView(mLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnWiwTextFilterItemViewLisener(TextFilterItemListener listener) {
        this.listener = listener;
    }

    public void fillScrollViewWithTextFilterItems(List<TextFilterItem> items) {
        // Old cells are dropped, so items from an earlier fill no longer match any cell.
        mLayout.removeAllViews();
        int size = DisplayUtil.dpToPx(getContext(), 72);
        for (final TextFilterItem item : items) {
            FrameLayout cell = new FrameLayout(getContext());
            cell.setTag(item);
            cell.setBackgroundResource(R.drawable.item_selected_bg);
            int pad = DisplayUtil.dpToPx(getContext(), 3);
            cell.setPadding(pad, pad, pad, pad);
            // The image view is added first, because setBmpByFilterItem takes it as child 0 of the
            // cell.
            cell.addView(new ImageView(getContext()), new FrameLayout.LayoutParams(size, size));
            TextView name = new TextView(getContext());
            name.setText(item.name);
            name.setTextColor(0xFFFFFFFF);
            name.setBackgroundColor(0x88000000);
            name.setGravity(Gravity.CENTER);
            // The name lies as a semi-transparent band over the bottom of the 72 dp square
            // thumbnail.
            cell.addView(name, new FrameLayout.LayoutParams(size, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFilterItemSelected(item);
                    }
                }
            });
            mLayout.addView(cell);
        }
    }

    private View cellOf(TextFilterItem item) {
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            // Matches by identity, not equals, so callers must pass the same object that was in
            // the filled list; null means no such cell.
            if (mLayout.getChildAt(i).getTag() == item) {
                return mLayout.getChildAt(i);
            }
        }
        return null;
    }

    public void setBmpByFilterItem(TextFilterItem item, Bitmap bitmap) {
        View cell = cellOf(item);
        // A bitmap for an item with no cell, e.g. one delivered after a refill, is dropped.
        if (cell != null) {
            ((ImageView) ((FrameLayout) cell).getChildAt(0)).setImageBitmap(bitmap);
        }
    }

    public void setSelectedByFilterItem(TextFilterItem item) {
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            // Exactly the matching cell is selected and all others cleared; an item with no cell
            // clears them all.
            mLayout.getChildAt(i).setSelected(mLayout.getChildAt(i).getTag() == item);
        }
    }
}
