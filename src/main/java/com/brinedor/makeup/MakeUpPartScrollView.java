/*
 * Shows a horizontal strip of part items. init builds a horizontal LinearLayout, fills it through
 * intialAdjustItems with six PartItemView entries tagged 0 to 5, and adds it as the scroll view's
 * only child. Each item gets its own ScrollItemClickListener bound to this view, and that listener
 * can reach the public mCurSelectedItem, mCurSelFlag and mListener fields. setStartScroll scrolls
 * so that an item close to either edge moves further into view.
 */
package com.brinedor.makeup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.PartScrollListener;
import unnamed.ScrollItemClickListener;

public class MakeUpPartScrollView extends HorizontalScrollView {
   private LinearLayout mLayout;
   public PartItemView mCurSelectedItem;
   public int mCurSelFlag;
   public PartScrollListener mListener;

   public MakeUpPartScrollView(Context context) {
      super(context);
      this.init();
   }

   public MakeUpPartScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public void setListener(PartScrollListener listener) {
      this.mListener = listener;
   }

   /**
    * Existing children are removed first, so calling this again rebuilds the strip rather than
    * appending to it. Item 0 becomes the selected item and mCurSelFlag is set to 0.
    */
   public void intialAdjustItems(boolean adjustMode) {
      if(this.mLayout.getChildCount() > 0) {
         this.mLayout.removeAllViews();
      }

      this.mCurSelectedItem = (PartItemView)this.addItem(2131099796, 0);
      this.mCurSelFlag = 0;
      this.addItem(2131099798, 1);
      this.addItem(2131099799, 2);
      this.addItem(2131099800, 3);
      this.addItem(2131099740, 4);
      this.addItem(2131099780, 5);
      this.mCurSelectedItem.setSelected(true);
   }

   private final void init() {
      this.mLayout = new LinearLayout(this.getContext());
      this.mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      this.mLayout.setOrientation(LinearLayout.HORIZONTAL);
      this.setScrollbarFadingEnabled(true);
      this.setOverScrollMode(OVER_SCROLL_NEVER);
      this.setHorizontalScrollBarEnabled(false);
      this.intialAdjustItems(true);
      this.mLayout.setWeightSum(5.0F);
      this.addView(this.mLayout);
      this.mLayout.setBackgroundColor(this.getResources().getColor(2131296267));
   }

   public View addItem(int textResId, int index) {
      PartItemView itemView = new PartItemView(this.getContext(), (AttributeSet)null);
      itemView.setResorce(textResId);
      // The tag stores the item's position as an Integer, so click handling can tell which of the
      // six items was tapped.
      itemView.setTag(Integer.valueOf(index));
      itemView.setOnClickListener(new ScrollItemClickListener(this));
      this.mLayout.addView(itemView);
      return itemView;
   }

   /**
    * Example: with a 1000 px viewport, 150 px items and scrollX 0, an item at left 800 passes 700
    * < 800 < 1150 and scrolls to 800 - 1000 + 300 = 100. An item at left 100 with scrollX 200 has
    * offset -100, which lies between -150 and 150, so it scrolls to 100 - 150 = -50;
    * HorizontalScrollView clamps that to 0.
    */
   public final void setStartScroll(View view) {
      int scrollWidth = this.getWidth();
      int itemLeft = view.getLeft();
      int itemWidth = view.getWidth();
      int scrollX = this.getScrollX();
      if(itemLeft - scrollX > scrollWidth - itemWidth * 2 && itemLeft - scrollX < scrollWidth + itemWidth) {
         this.smoothScrollTo(itemLeft - scrollWidth + itemWidth * 2, view.getTop());
      }

      if(itemLeft - scrollX < itemWidth && itemLeft - scrollX >= -view.getWidth()) {
         this.smoothScrollTo(itemLeft - itemWidth, view.getTop());
      }

   }
}
