/*
 * Provides a horizontally scrolling strip of tool items. init places one LinearLayout row inside
 * the scroll view and appends the items in a fixed left-to-right order. Each item carries its id
 * string as its view tag, and its touch and click listeners receive this bar. The owning view
 * registers an ItemSelectedCallback through setItemSelectedCallback. setMode stores the current
 * image mode.
 */
package com.calmedex.view.compose2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brinedor.fotoproedit.view.ui.scroll.ItemView;

import unnamed.AppUtils;
import unnamed.DisplayUtil;
import unnamed.FreeItemClickListener;
import unnamed.FreeItemTouchListener;
import unnamed.ItemSelectedCallback;

public class Compose2ProeditFreeBottomBar extends HorizontalScrollView
{
	/**
	 * The single row that holds every item; a HorizontalScrollView accepts only one direct child,
	 * so items are added here and not to this view.
	 */
	private LinearLayout mLayout;
	Compose2ProeditFreeBottomBar$EImgMode mMode;
	
	/**
	 * Public so the click listener objects, which are given this bar, can reach the callback.
	 */
	public ItemSelectedCallback listener;
	
	public Compose2ProeditFreeBottomBar(Context context)
	{
		super(context);
		init();
	}
	
	public Compose2ProeditFreeBottomBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	private void init(){
		mLayout = new LinearLayout(getContext());
		// The width wraps the items so the row can grow wider than the screen and scroll; the
		// height fills the bar.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mLayout.setLayoutParams(params);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		setHorizontalScrollBarEnabled(false);
		addView(mLayout);
		
		// The order of these calls sets the on-screen order, starting with "scene" at the left.
		initItemView("scene", getContext().getResources().getString(R.string.qubier_scene),R.drawable.ic_bottom_mbg);
		
		initItemView("filter", getContext().getResources().getString(R.string.proedit_tool_fa),R.drawable.ic_bottom_lj);
		
		initItemView("font", getContext().getResources().getString(R.string.proedit_tool_wz),R.drawable.ic_bottom_wz);
		
		initItemView("crop", getContext().getResources().getString(R.string.proedit_tool_jq),R.drawable.ic_bottom_jq);
		
		initItemView("sketch", getContext().getResources().getString(R.string.proedit_tool_ms),R.drawable.ic_bottom_ms);
		
		// Both branches add the same "zimu" item and label; only the icon drawable depends on the
		// resolution check.
		if(DisplayUtil.isHighResolution())
		{
			initItemView("zimu", getContext().getString(R.string.str_proedit_tool_zimu), R.drawable.ic_bottom_zmq_20);
		}else
		{
			initItemView("zimu", getContext().getString(R.string.str_proedit_tool_zimu), R.drawable.ic_bottom_zmq_30);
		}
		
		// This item exists only when AppUtils.isChinese() is true, and its label is a literal
		// rather than a string resource, so in other cases the row has one item fewer.
		if(AppUtils.isChinese())
		{
			initItemView("wordinword", "字中字", R.drawable.ic_bottom_zzz);
		}
		
		initItemView("mosaic",getContext().getResources().getString(R.string.proedit_tool_mk),R.drawable.ic_bottom_mk);
		
		initItemView("adjust",getContext().getResources().getString(R.string.proedit_tool_tzhb),R.drawable.ic_adjust);
		
		initItemView("frame", getContext().getResources().getString(R.string.proedit_tool_boder),R.drawable.ic_bottom_bk);
		
		initItemView("lightPen",getContext().getResources().getString(R.string.proedit_tool_light),R.drawable.ic_bottom_gm);
		
		initItemView("stretch", getContext().getString(R.string.str_proedit_tool_stretch), R.drawable.ic_bottom_sz);
		
		initItemView("slim", getContext().getString(R.string.str_proedit_tool_slim), R.drawable.slimimg);
		
		initItemView("draw", getContext().getString(R.string.str_proedit_draw),R.drawable.proedit_crop_free);
		
		initItemView("tag", getContext().getString(R.string.str_proedit_tu),R.drawable.ic_bottom_tag);
		
	}
	
	/**
	 * name becomes the view tag and title the visible text, so the id is kept separate from the
	 * localised label.
	 */
	private void initItemView(String name,String title,int resId){
		ItemView imgView = new ItemView(getContext(), null);		
		imgView.setIconRes(resId);
		imgView.setIconColor(0xFF3A3A3A);
		imgView.setTextColor(0xFF3A3A3A);
		imgView.setText(title);
		imgView.setTag(name);
		imgView.setBackgroundDrawable(getResources().getDrawable(R.drawable.brinedor_color_press_layout));
		imgView.setClickable(true);
		// Unlike the click listener, the touch listener is also handed the item view itself.
		imgView.setOnTouchListener(new FreeItemTouchListener(this, imgView));
		imgView.setOnClickListener(new FreeItemClickListener(this));
		mLayout.addView(imgView);
	}
	
	public void setMode(Compose2ProeditFreeBottomBar$EImgMode mode)
	{
		this.mMode = mode;
	}

	public void setItemSelectedCallback(ItemSelectedCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * Starts at 0, before any click time has been stored.
	 */
	public long last_click_time = 0;
}
