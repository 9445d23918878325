/*
 * Shows a horizontally scrolling row of bubble items, each bound to a FontInfo, and keeps the
 * current choice in mCurSelectedItem. init builds one horizontal LinearLayout as the scroll view's
 * only child and adds two items through addItem, with fonts made by a FontInfoFactory. Each item's
 * click listener receives this view, and listener is the public hook set by setCallback.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brinedor.fotoproedit.model.FontInfo;

import unnamed.BubbleItemClickListener;
import unnamed.BubbleScrollListener;
import unnamed.FontInfoFactory;

public class TProEditTextBubbleScrollView extends HorizontalScrollView {
	private static final String TAG = "TProEditTextBubbleScrollView";

	private LinearLayout mLayout;
	public BubbleItemView mCurSelectedItem;
	public BubbleScrollListener listener;

	public TProEditTextBubbleScrollView(Context context) {
		super(context);
		init();
	}

	public TProEditTextBubbleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setCallback(BubbleScrollListener callback) {
		this.listener = callback;
	}

	private final void init() {
		this.mLayout = new LinearLayout(this.getContext());
		this.mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		this.mLayout.setOrientation(LinearLayout.HORIZONTAL);

		final FontInfoFactory factory = new FontInfoFactory();
		this.setHorizontalScrollBarEnabled(false);
		this.addView(this.mLayout);

		this.addItem(2130838531, 0, factory.create("sans"));
		this.addItem(2130837852, 1, factory.create("HEADOH"));
	}

	/**
	 * The row order follows the call order. Any exception while an item is being built is caught
	 * and logged, and that item is not added if the exception comes before addView.
	 */
	public void addItem(int normalImage, int tag, FontInfo font) {
            try {
				BubbleItemView myView = new BubbleItemView(this.getContext(), null);

				myView.setIconRes(normalImage);
				myView.setTag(tag);
				myView.setBackgroundResource(2130838478);
				myView.setFont(font);
				myView.setClickable(true);

				// the first item starts out selected
				if(tag==0){
					myView.setSelected(true);
					mCurSelectedItem = myView;
				} else {
					myView.setSelected(false);
				}
				myView.setOnClickListener(new BubbleItemClickListener(this));
				this.mLayout.addView(myView);
            } catch (Exception e) {
                Log.e("TProEditTextBubbleScrollView", e.getMessage());
            }

	}

}
