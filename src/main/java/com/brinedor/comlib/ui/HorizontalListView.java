/*
 * Lays out every adapter item, not only the visible ones, side by side starting at -mOffset; each
 * item is as high as the list and as wide as it measures. Scrolling only shifts the laid-out
 * children and updates mOffset, clamped to the row's width. A data change, a new adapter or a new
 * size sets mDataChanged; the next onLayout then rebinds all items, reusing the old children by
 * position. A drag feeds scrollByHorizolOffset, and a tap reports an item click for the child
 * under it, whose index is its adapter position.
 */
package com.brinedor.comlib.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose items stand side by side in one row, as high as the list; a drag scrolls it
 * sideways and a tap on an item is an item click. The row's views are reused as convert views.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /** How far the row is scrolled to the left, in pixels. */
    private int mOffset;
    /** The width of all items side by side, as of the last layout. */
    private int mTotalWidth;
    /** Whether the items must be bound from the adapter again at the next layout. */
    private boolean mDataChanged = true;
    private final GestureDetector mGesture;
    /**
     * Data changes don't rebind at once; they mark the row and request a layout, and onLayout does
     * the rebinding.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down keeps the rest of the gesture coming, since onTouchEvent
                // returns the detector's answer.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is old minus new x, so dragging left grows the offset and the items
                // follow the finger.
                scrollByHorizolOffset((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect hit = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hit);
                    // Hit rects are in this view's coordinates, like the event. Child i is adapter
                    // position i because bindItems adds one child per item, in order.
                    if (hit.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // The old adapter stops requesting layouts for this list.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mOffset = 0;
        mDataChanged = true;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls the row so that the item at that position starts at the left edge. */
    @Override
    public void setSelection(int position) {
        // Only laid-out children count, so nothing moves before the first layout.
        if (position >= 0 && position < getChildCount()) {
            // A child's left edge plus the offset is its x in the whole row; offset 120 and left
            // 80 give 200.
            scrollTo(getChildAt(position).getLeft() + mOffset);
        }
    }

    /** Scrolls the row by dx pixels (positive: the items move left). */
    public void scrollByHorizolOffset(int dx) {
        scrollTo(mOffset + dx);
    }

    /**
     * Scrolls the row so that x pixels of it lie left of the view. The laid-out items are only
     * moved; before the first layout, or while one is pending, the next layout places them.
     */
    public void scrollTo(int x) {
        // While a layout is pending the children are about to be placed again, so the raw x is
        // kept and onLayout clamps it.
        if (mDataChanged || isLayoutRequested()) {
            mOffset = x;
            requestLayout();
            return;
        }
        int offset = clampOffset(x);
        // Old minus new: going from 100 to 150 gives dx = -50, and every child moves 50 pixels
        // left.
        int dx = mOffset - offset;
        mOffset = offset;
        if (dx != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
            invalidate();
        }
    }

    /** The row can't be scrolled past its ends. */
    private int clampOffset(int x) {
        // The range is 0 to total minus width; an 800-wide row in a 300-wide view gives 0..500. A
        // row narrower than the view has a negative upper end, so the offset stays 0.
        return Math.max(0, Math.min(x, mTotalWidth - getWidth()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGesture.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces a full rebind from the adapter at the next layout.
        mDataChanged = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        if (mDataChanged) {
            mDataChanged = false;
            bindItems();
        }
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A set width is kept exactly; wrap or match lets the child take its own width.
            int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            total += child.getMeasuredWidth();
        }
        mTotalWidth = total;
        // The total or the width may have changed since the last scroll, so the offset is clamped
        // again.
        mOffset = clampOffset(mOffset);
        int x = -mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
    }

    /** Binds every item from the adapter, handing each the view it had as its convert view. */
    private void bindItems() {
        List<View> old = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        // The InLayout variants don't request another layout from inside onLayout.
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Old child i is offered as the convert view for position i, whatever its type; the
            // adapter may return it or a new view.
            View child = mAdapter.getView(i, i < old.size() ? old.get(i) : null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // The default is as wide as the item wants and as high as the list.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
        }
    }
}
