/*
 * Base pager adapter for the collage selectors. Subclasses supply each item's picture through icon
 * and react to a tap through onPicked. instantiateItem builds a LinearLayout page of up to
 * PER_PAGE image cells, each tagged with its item, and keeps every live page in pages so refresh
 * can move the selection mark in place. destroyItem and release drop pages from that list again.
 * getItemPosition always returns POSITION_NONE, so each setData rebuilds all pages.
 */
package com.calmedex.view.compose2.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmedex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of picture cells, four a page, for the collage's selectors; a tap selects a cell and
 * reports its item. Each page is a row with the id collage_item_page.
 */
public abstract class CollageItemPagerAdapter<T> extends PagerAdapter {
    static final int PER_PAGE = 4;
    protected List<T> infos = new ArrayList<T>();
    /**
     * Compared by identity in refresh and instantiateItem, so an equal but distinct object does
     * not show as selected. getPositionOf uses indexOf, which compares with equals.
     */
    protected T selected;
    final ArrayList<ViewGroup> pages = new ArrayList<ViewGroup>();

    protected abstract Bitmap icon(T info, int size);

    protected abstract void onPicked(T info);

    public void setData(List<T> infos) {
        this.infos = infos == null ? new ArrayList<T>() : infos;
        notifyDataSetChanged();
    }

    public void setSelectedInfo(T info) {
        selected = info;
        refresh();
    }

    /** The page that holds the item. */
    public int getPositionOf(T info) {
        int i = infos.indexOf(info);
        // An item not in the list goes to page 0; an item at index 9 is on page 9 / 4 = 2.
        return i < 0 ? 0 : i / PER_PAGE;
    }

    public void release() {
        for (ViewGroup page : pages) {
            // After release, refresh finds no pages until the pager instantiates them again.
            page.removeAllViews();
        }
        pages.clear();
    }

    void refresh() {
        for (ViewGroup page : pages) {
            for (int i = 0; i < page.getChildCount(); i++) {
                // Marks only the cell whose tagged item is the very object selected; a null
                // selection marks none.
                page.getChildAt(i).setSelected(page.getChildAt(i).getTag() == selected);
            }
        }
    }

    @Override
    public int getCount() {
        // Never below 1, so an empty list still shows one blank page. 9 items need 3 pages.
        return Math.max(1, (infos.size() + PER_PAGE - 1) / PER_PAGE);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager destroy and re-create every page on notifyDataSetChanged, so new data
        // and icons always appear.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setId(R.id.collage_item_page);
        // The cell size in pixels, which is also the size asked of icon.
        int size = context.getResources().getDimensionPixelSize(R.dimen.collage_item_size);
        // Page p holds indices p * 4 up to the list's end or p * 4 + 3: with 9 items, page 2 holds
        // only index 8.
        for (int i = position * PER_PAGE; i < Math.min(infos.size(), (position + 1) * PER_PAGE); i++) {
            final T info = infos.get(i);
            ImageView cell = new ImageView(context);
            // icon is called again every time a page is built, including each rebuild after
            // setData.
            cell.setImageBitmap(icon(info, size));
            cell.setBackgroundResource(R.drawable.collage_item_bg);
            cell.setPadding(6, 6, 6, 6);
            cell.setTag(info);
            cell.setSelected(info == selected);
            cell.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The selection mark moves before the subclass is told, so a listener that
                    // reads the selection sees the new item.
                    setSelectedInfo(info);
                    onPicked(info);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // A gap of size / 8 on the left, top and right, and none at the bottom.
            params.setMargins(size / 8, size / 8, size / 8, 0);
            page.addView(cell, params);
        }
        container.addView(page);
        pages.add(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removing the page here keeps refresh and release from touching views the pager has
        // already dropped.
        pages.remove(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
