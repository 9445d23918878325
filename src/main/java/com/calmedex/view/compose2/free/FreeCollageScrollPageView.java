/*
 * Hosts a full-size ViewPager created in code and passes the adapter and the current page through
 * to it. getPager exposes the pager so other views, such as a page indicator, can attach to it.
 */
package com.calmedex.view.compose2.free;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A pager of selector pages; the collage's selectors put their adapters in it.
 */
public class FreeCollageScrollPageView extends FrameLayout {
    final ViewPager pager;

    public FreeCollageScrollPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDataAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public ViewPager getPager() {
        return pager;
    }

    public void setSelectedPageIndex(int index) {
        // The page index from CollageItemPagerAdapter.getPositionOf is what belongs here to show a
        // given item.
        pager.setCurrentItem(index);
    }
}
