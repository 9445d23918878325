/*
 * Fills the inherited filter row with FilterTypes.NAMES and serves as its own ContainerListener,
 * forwarding picks and strength changes to a FilterChangeListener. The current filter is found by
 * looking up curFilterId in NAMES, so the row's order must match that array. Swipes and reset
 * click an item, so they take the same path as a tap.
 */
package com.brinedor.beautyui.gpuimage.sample.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brinedor.beautyui.NewFilterContainer;

import unnamed.FilterChangeListener;
import unnamed.FilterTypes;

/**
 * The sticker camera's live filter panel (FilterTypes' filters): a pick, a swipe over the preview
 * or the reset button (back to the original) chooses the filter, the bar its strength; both are
 * handed to the listener.
 */
public class CameraFilterScrollView extends NewFilterContainer implements NewFilterContainer.ContainerListener {
    FilterChangeListener listener;

    public CameraFilterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(FilterTypes.NAMES);
        mListener = this;
    }

    public void setListener(FilterChangeListener listener) {
        this.listener = listener;
    }

    int selectedIndex() {
        for (int i = 0; i < FilterTypes.NAMES.length; i++) {
            if (FilterTypes.NAMES[i] == curFilterId) {
                return i;
            }
        }
        // -1 when curFilterId matches no entry of NAMES.
        return -1;
    }

    /** Shows the filter of that name as the chosen one, without telling the listener. */
    public void setItemSelected(String name) {
        int index = FilterTypes.indexOf(getContext(), name);
        // A name FilterTypes doesn't know is ignored.
        if (index >= 0) {
            curFilterId = FilterTypes.NAMES[index];
            mFilterScrollView.selectItem(index);
        }
    }

    /** A swipe: the next filter (true) or the one before, when there is one. */
    public void setScrollSelected(boolean next) {
        // With nothing selected, "next" gives index 0 and "previous" gives -2, which is skipped.
        int index = selectedIndex() + (next ? 1 : -1);
        // getChildAt(0) is the row layout, and clicking its item runs the same path as a tap.
        if (index >= 0 && index < FilterTypes.NAMES.length) {
            ((ViewGroup) mFilterScrollView.getChildAt(0)).getChildAt(index).performClick();
        }
    }

    @Override
    public void onNameSelected(String name) {
        if (listener != null) {
            listener.onFilterSelected("camera", selectedIndex(), name);
        }
        // Moves the bar to the stored strength; 0.7 with a max of 100 gives 70.
        mFilterSeekBar.setProgress(Math.round(curFilterValue * mFilterSeekBar.getMax()));
    }

    @Override
    public void onValueChanged(float value) {
        if (listener != null) {
            listener.onValueChanged(value);
        }
    }

    /**
     * Clicking the row's first item picks it as a tap would.
     */
    @Override
    public void onReset() {
        ((ViewGroup) mFilterScrollView.getChildAt(0)).getChildAt(0).performClick();
    }
}
