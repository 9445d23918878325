/*
 * Builds a horizontally scrolling row of ten icon-and-label items, each carrying an int tag, and
 * tracks which one is selected. Both constructors call init, which creates one horizontal
 * LinearLayout as the scroll view's only child and fills it through addItem. Every item gets a
 * SceneItemClickListener bound to this view. setBtnSelected later selects the item whose tag
 * matches and clears the rest, recording the match in mCurSelectedItem, which is public along with
 * mCallback.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.SceneItemClickListener;
import unnamed.SceneScrollCallback;

public class TProEditSceneScrollView extends HorizontalScrollView {
	private static final String TAG = "TFilterListScrollView";
	/**
	 * The scroll view's single child; HorizontalScrollView accepts only one direct child, so every
	 * item goes into this layout instead.
	 */
	private LinearLayout mLayout;
	public View mCurSelectedItem;
	public SceneScrollCallback mCallback;
	private List<Bitmap> bmList = new ArrayList<Bitmap>();

	public TProEditSceneScrollView(Context context) {
		super(context);
		init();
	}

	public TProEditSceneScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setCallback(SceneScrollCallback callback) {
		this.mCallback = callback;
	}

	private final void init() {
		this.mLayout = new LinearLayout(this.getContext());
		// WRAP_CONTENT width lets the row grow wider than the screen so it can scroll, while
		// MATCH_PARENT height fills the strip.
		this.mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		this.mLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.setHorizontalScrollBarEnabled(false);
		this.addView(this.mLayout);

		// each item is tagged with a string resource id
		this.addItem(2130838136, 2131099938, getResources().getString(2131099938));
		this.addItem(2130838130, 2131099727, getResources().getString(2131099727));
		this.addItem(2130838133, 2131100261, getResources().getString(2131100261));
		this.addItem(2130838134, 2131099858, getResources().getString(2131100244));
		this.addItem(2130838132, 2131100260, getResources().getString(2131100260));
		this.addItem(2130838137, 2131100237, getResources().getString(2131100237));
		this.addItem(2130838135, 2131100265, getResources().getString(2131100265));
		this.addItem(2130838131, 2131100388, getResources().getString(2131100388));
		this.addItem(2130838615, 2131100397, getResources().getString(2131100397));
		this.addItem(2130838614, 2131100393, getResources().getString(2131100393));
	}

	/**
	 * Items are appended at the end of the row, so the display order follows the call order in
	 * init. A Resources.NotFoundException thrown while the item is built is logged, and that item
	 * is left out because addView is never reached.
	 */
	public void addItem(int normalImage, int tag, String titlename) {
		try {
			ItemView myView = new ItemView(this.getContext(), null);
			myView.setIconRes(normalImage);
			myView.setText(titlename);
			// -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
			myView.setTextColor(-1);
			// The int is boxed to an Integer here, and setBtnSelected casts it back, so tags set
			// on children must stay Integers.
			myView.setTag(tag);
			myView.setBackgroundResource(2130838478);
			myView.setClickable(true);
			myView.setOnClickListener(new SceneItemClickListener(this));
			this.mLayout.addView(myView);
		} catch (Resources.NotFoundException e) {
			Log.e("TFilterListScrollView", e.getMessage());
		}

	}

	/**
	 * Checks every child. If several children share the tag, all of them are selected and
	 * mCurSelectedItem ends on the last one. If none match, all are cleared but mCurSelectedItem
	 * keeps its previous view.
	 */
	public void setBtnSelected(int type) {
		for (int index = 0; index < this.mLayout.getChildCount(); ++index) {
			View childView = this.mLayout.getChildAt(index);
			if (childView instanceof ItemView) {
				if (((Integer) childView.getTag()).intValue() == type) {
					this.mCurSelectedItem = childView;
					this.mCurSelectedItem.setSelected(true);
				} else {
					childView.setSelected(false);
				}
			}
		}

	}

}
