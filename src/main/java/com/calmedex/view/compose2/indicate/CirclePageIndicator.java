/*
 * Draws one dot per page of the attached ViewPager, fills the current page's dot with another
 * colour, and redraws when a page is selected. setViewPager registers this view as the pager's
 * page-change listener and takes the current page. The page count is read from the adapter on each
 * draw.
 */
package com.calmedex.view.compose2.indicate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one per page, the current page's filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    ViewPager pager;
    boolean centered;
    int current;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // setOnPageChangeListener replaces any listener set on the pager before.
        pager.setOnPageChangeListener(this);
        current = pager.getCurrentItem();
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /**
     * A redraw is enough after an adapter change, because onDraw reads the count afresh.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    int count() {
        // With no pager or adapter the count is 0 and nothing is drawn.
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // The radius is a quarter of the height and dot centres are four radii apart, leaving a
        // gap of one diameter. A height of 20 gives r = 5 and a step of 20.
        float r = getHeight() / 4f, step = r * 4;
        // Centred: a width of 200 with 3 pages starts at (200 - 40) / 2 = 80, so dots sit at 80,
        // 100 and 120. Otherwise the first dot starts one diameter from the left.
        float x = centered ? (getWidth() - step * (count - 1)) / 2 : r * 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFF007AFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * step, getHeight() / 2f, r, paint);
        }
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }
}
