/*
 * Holds the filter items in one horizontal LinearLayout, so callers reach an item as a child of
 * getChildAt(0). Items are added by name or by string id and all show one shared thumbnail. Their
 * clicks go to a FilterItemClickListener built on this view. selectItem only moves the selected
 * state and scrolls to the item. setThumbnail hands the bitmap to a handler as a message instead
 * of touching the views.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.FilterItemClickListener;
import unnamed.FilterSelectListener2;
import unnamed.WeakImageHandler;

/**
 * A row of filters to pick from (filterItemView), each tagged with its place in the row. A tap on
 * another item than the selected one selects it and tells the callback.
 */
public class NewFilterScrollView extends HorizontalScrollView {
    /**
     * The item shown selected, or null; selectItem and removeAllItems keep it in step with the
     * row.
     */
    public View mCurSelectedItem;
    public FilterSelectListener2 mCallback;
    /** The thumbnail every item shows (the photo, small). */
    public Bitmap mThumbnail;
    private final LinearLayout itemsLayout;
    /**
     * setThumbnail sends it messages with what 0 and the bitmap as obj.
     */
    private final WeakImageHandler imageHandler = new WeakImageHandler(this, this);

    public NewFilterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes a single child, so every item goes into this row.
        addView(itemsLayout);
    }

    public void setCallback(FilterSelectListener2 callback) {
        mCallback = callback;
    }

    public void addFilterItem(Context context, String name) {
        addFilterItem(context, name, name);
    }

    /** Adds an item showing displayName (a library filter's name in the user's language). */
    public void addFilterItem(Context context, String name, String displayName) {
        filterItemView item = new filterItemView(context, displayName);
        // The tag is the count before adding, which is the item's index; the third item gets 2.
        item.setTag(itemsLayout.getChildCount());
        // Items added after showThumbnail get the stored bitmap; before that they get null.
        item.setImage(mThumbnail);
        item.setOnClickListener(new FilterItemClickListener(this));
        itemsLayout.addView(item);
    }

    /** Adds a filter named by a string resource; its item is tagged with that id. */
    public void addFilterItem(Context context, int nameId) {
        addFilterItem(context, context.getString(nameId));
        // Replaces the index tag, so items added this way carry their string id instead of their
        // place.
        itemsLayout.getChildAt(itemsLayout.getChildCount() - 1).setTag(nameId);
    }

    public int getItemCount() {
        return itemsLayout.getChildCount();
    }

    public void removeAllItems() {
        itemsLayout.removeAllViews();
        // Forgetting the removed item stops the next selectItem from deselecting a view no longer
        // in the row.
        mCurSelectedItem = null;
    }

    /** Shows the item at that place as the selected one, without telling the callback. */
    public void selectItem(int position) {
        if (mCurSelectedItem != null) {
            mCurSelectedItem.setSelected(false);
        }
        // getChildAt gives null for a position outside the row, which leaves nothing selected.
        mCurSelectedItem = itemsLayout.getChildAt(position);
        if (mCurSelectedItem != null) {
            mCurSelectedItem.setSelected(true);
            smoothScrollTo(mCurSelectedItem.getLeft(), 0);
        }
    }

    /** Sets the items' thumbnail; may be called off the UI thread. */
    public void setThumbnail(Bitmap bitmap) {
        imageHandler.obtainMessage(0, bitmap).sendToTarget();
    }

    /** On the UI thread: every item, and the ones added later, show the thumbnail. */
    public void showThumbnail(Bitmap bitmap) {
        mThumbnail = bitmap;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            ((filterItemView) itemsLayout.getChildAt(i)).setImage(bitmap);
        }
    }
}
