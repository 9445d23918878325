/*
 * A horizontally scrolling strip of tabs whose only child is a horizontal LinearLayout.
 * addTabBarItems replaces that layout's children with one TabItemView per item. Each view records
 * its list position in index and shares a single click listener built with this bar.
 */
package com.brinedor.sketch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.TabBarListener;
import unnamed.TabClickListener;
import unnamed.TabItemView;
import unnamed.TiezhiTabItem;

public class TTiezhiTabBar extends HorizontalScrollView {

    private static final CharSequence EMPTY_TITLE = "";
    public TabBarListener listener;
    public TabItemView mCurrentSelectedTabView;

	private int mSelectedTabIndex;

    private final LinearLayout mTabLayout;
    /**
     * A single listener instance, built with this bar, serves every tab view.
     */
    private final View.OnClickListener mTabClickListener = new TabClickListener(this);

    public TTiezhiTabBar(Context context){
    	this(context, null);
    }

    
    public TTiezhiTabBar(Context context, AttributeSet attrs){
        super(context,attrs);
        // A HorizontalScrollView may hold only one direct child, so all tabs go into this inner
        // layout.
        mTabLayout = new LinearLayout(getContext());
        setHorizontalScrollBarEnabled(false);
        mTabLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout);
    }

    
    private void addTabItemView(int index,TiezhiTabItem item){
    	TabItemView itemview = new TabItemView(this,getContext());
    	itemview.index = index;
    	itemview.setFocusable(true);
    	itemview.setOnClickListener(mTabClickListener);
    	itemview.setTabItem(item);
    	// Weight 0 keeps each tab at its wrapped width, so a long row scrolls instead of being
    	// squeezed.
    	mTabLayout.addView(itemview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,0));
    }
    public void addTabBarItems(ArrayList<TiezhiTabItem> tTiezhiTabItems){
    	// Clearing first makes repeated calls replace the tabs rather than append to them.
    	mTabLayout.removeAllViews();
    	final int count = tTiezhiTabItems.size();
    	
        for (int i = 0; i < count; i++) {
            addTabItemView(i,tTiezhiTabItems.get(i));
           }
    	
    	
    	 // Pulls a stale selection back into range, for example count 3 with index 5 gives 2.
    	 if (mSelectedTabIndex > count) {
             mSelectedTabIndex = count - 1;
         }
    	 requestLayout();
    	
    }

  
}
