/*
 * Provides a horizontally scrolling row of tool items. init adds the filter, scene, light, crop
 * and rotate items in that order. addItem is public, so callers can append further items after
 * construction. Each item is tagged with its id, and its touch and click listeners receive this
 * view, whose mCallback is set through setCallback.
 */
package com.calmedex.view.compose2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brinedor.fotoproedit.view.ui.scroll.ItemView;

import unnamed.ItemSelectedCallback;
import unnamed.ScrollItemClickListener2;
import unnamed.ScrollItemTouchListener;

public class TProEditFreeScrollView extends HorizontalScrollView{
	private static final String TAG = "TFilterListScrollView";
	private LinearLayout mLayout;
	
	/**
	 * Public so the listener objects can report selections through it; it stays null until
	 * setCallback is called.
	 */
	public ItemSelectedCallback mCallback;
	
	public TProEditFreeScrollView(Context context) {
		super(context);
		init();
	}

	public TProEditFreeScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public void setCallback(ItemSelectedCallback callback){
		this.mCallback = callback;
	}
	
	
	private final void init(){
		// One horizontal row is the scroll view's only child, and all items go into it.
		mLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mLayout.setLayoutParams(params);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		setHorizontalScrollBarEnabled(false);
		addView(mLayout);
		
		// Titles are looked up here, outside addItem's try block, so a missing string resource
		// throws from init instead of being logged.
		addItem(R.drawable.ic_bottom_lj,"filter",getContext().getString(R.string.proedit_tool_fa));
		
		addItem(R.drawable.ic_bottom_mbg,"scene",getContext().getString(R.string.qubier_scene));
		
		addItem(R.drawable.ic_bottom_light,"light",getContext().getString(R.string.proedit_tool_ylfh));
		
		addItem(R.drawable.ic_bottom_crop,"crop",getContext().getString(R.string.proedit_tool_crop));
		
		addItem(R.drawable.ic_bottom_xz,"rotate",getContext().getString(R.string.proedit_tool_xzfz));		
	}
		
	@SuppressLint("NewApi")
	public void addItem(int iconRes, final String name, String title){
		// addView is the last step, so if a resource lookup such as getDrawable throws
		// NotFoundException, the item is left out of the row entirely instead of being added half
		// configured.
		try {
			ItemView imgView = new ItemView(getContext(), null);
			imgView.setIconRes(iconRes);
			imgView.setText(title);
			imgView.setIconColor(0xFF3A3A3A);
			imgView.setTextColor(0xFF3A3A3A);

			imgView.setTag(name);
			imgView.setBackgroundDrawable(getResources().getDrawable(R.drawable.brinedor_color_press_layout));
			imgView.setClickable(true);
			imgView.setOnTouchListener(new ScrollItemTouchListener(this));
			imgView.setOnClickListener(new ScrollItemClickListener2(this));
			mLayout.addView(imgView);	


		}catch(Resources.NotFoundException e){
			Log.e(TAG,e.getMessage());
		}
	}
	
	/**
	 * Public and initially null; nothing in this class assigns it.
	 */
	public View mCurSelectedItem;
	
	
}
