/*
 * Inflates the filter panel into this vertical layout and wires the seek bar, the reset button and
 * the filter row to listener objects built on this container. The current filter's string id and
 * strength are kept in public fields. The container reports through mListener, which a subclass or
 * caller must set, and setFilters fills the row.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.calmedex.activity.R;

import unnamed.ContainerClickListener;
import unnamed.FilterSeekBarListener;
import unnamed.FilterSelectAdapter;

/**
 * A live filter panel: the strength bar with its reset button over a row of filters (each item
 * tagged with its name's string id). Picking a filter sets its default strength and names it to
 * the listener; moving the bar tells the listener the strength (0..1).
 */
public class NewFilterContainer extends LinearLayout {
    public interface ContainerListener {
        void onNameSelected(String name);

        void onValueChanged(float value);

        void onReset();
    }

    public ContainerListener mListener;
    /**
     * String resource id of the current filter, compared with the ids the items are tagged with; 0
     * until set.
     */
    public int curFilterId;
    /**
     * Strength on the 0..1 scale, 0.7 to begin with.
     */
    public float curFilterValue = 0.7f;
    public SeekBar mFilterSeekBar;
    public NewFilterScrollView mFilterScrollView;

    public NewFilterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_new_filter_container, this, true);
        mFilterSeekBar = (SeekBar) findViewById(R.id.filter_container_seekbar);
        mFilterSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this));
        findViewById(R.id.filter_container_reset).setOnClickListener(new ContainerClickListener(this));
        mFilterScrollView = (NewFilterScrollView) findViewById(R.id.filter_container_list);
        mFilterScrollView.setCallback(new FilterSelectAdapter(this));
    }

    /** The filters to offer, by their names' string ids. */
    public void setFilters(int[] nameIds) {
        // Clearing also drops the row's selection, so a new list starts with nothing selected.
        mFilterScrollView.removeAllItems();
        for (int id : nameIds) {
            // The ids' order becomes the row's order, and each item ends up tagged with its id.
            mFilterScrollView.addFilterItem(getContext(), id);
        }
    }
}
