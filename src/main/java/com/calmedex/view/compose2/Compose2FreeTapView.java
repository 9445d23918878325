/*
 * Shows a panel with two tabs, frame styles and backgrounds, plus a close button, and creates the
 * selector view for each tab on first use. initView inflates the layout and attaches listener
 * objects that receive this view to the two tab buttons and the close button. The compose type,
 * photo count, activity and callbacks are copied into a child selector only when that child is
 * created. So setViewWith and the listener setters should run before the first tab click.
 * Switching tabs hides the other child instead of removing it. resetAllSubViews drops both
 * children, so the next click builds them again.
 */
package com.calmedex.view.compose2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;

import unnamed.DisplayUtil;
import unnamed.FreeBgClickCallback;
import unnamed.FreeFrameClickCallback;
import unnamed.FreeStylesClickListener;
import unnamed.FreeBackgroundClickListener;
import unnamed.CloseTouchListener;
import unnamed.CloseClickListener;
import unnamed.FreeTapListener;

public class Compose2FreeTapView extends FrameLayout {
	
	public Button btnCloseView;
	public FreeTapListener mListener;
	public void setListener(FreeTapListener listener) {
		mListener = listener;
	}

	FrameLayout btn_free_styles;// free_frame
	FrameLayout freeCollageViewContainer;

	FrameLayout btn_free_background;// free_bg

	TextView txt_free_styles;
	TextView txt_free_background;

	Compose2FreeFramesView freeFrameSelectorView;
	public Compose2FreeBgView freeBgSelectorView;
	FreeFrameClickCallback freeFrameListener;
	FreeBgClickCallback freeBgListener;

	FreeComposeType curFreeComposeType; // 1:1 or 4:3
	int mImageCount;

	int curSelectSquareFrameIndex; // for 1:1  frameShow
	int curSelectSquareBgIndex; // for 1:1  bgShow
	int curSelectRectFrameIndex; // for 4:3  frameShow
	int curSelectRectBgIndex; // for 4:3  bgShow
	
	
	Activity mActivity;

	public void setFreeStylesSelected() {
		onFreeStylesClicked();
	}

	public Compose2FreeTapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public Compose2FreeTapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public Compose2FreeTapView(Context context) {
		super(context);
		initView();
	}

	/**
	 * These values are only stored. Children that already exist keep their old settings; only
	 * children created afterwards see the new values.
	 */
	public void setViewWith(Activity pActivity, FreeComposeType composeType, int photoCount) {
		mActivity = pActivity;
		curFreeComposeType = composeType;
		mImageCount = photoCount;
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_compose_free_selector, this, true);
		
		txt_free_styles = (TextView) findViewById(R.id.img_free_styles);
		btn_free_styles = (FrameLayout) findViewById(R.id.layout_free_styles_click);
		btn_free_styles.setOnClickListener(new FreeStylesClickListener(this));
		
		txt_free_background = (TextView) findViewById(R.id.txt_free_background);
		btn_free_background = (FrameLayout) findViewById(R.id.layout_free_bg_click);
		btn_free_background.setOnClickListener(new FreeBackgroundClickListener(this));
		
		btnCloseView = (Button) findViewById(R.id.btn_free_tap_close);
		btnCloseView.setOnTouchListener(new CloseTouchListener(this));
        btnCloseView.setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * Returns the background selector's last square style for COMPOSE_11 and its last rect style
	 * for any other type. Returns null if no background selector exists, for example before the
	 * first background click or after resetAllSubViews.
	 */
	public TPhotoFreeComposeStyleInfo getLastComposeStyleInfo(FreeComposeType composeType) {
		if (freeBgSelectorView != null) {
			if (composeType == FreeComposeType.COMPOSE_11) {
				return freeBgSelectorView.lastSquareStyleInfo;
			} else { // 4:3
				return freeBgSelectorView.lastRectStyleInfo;
			}
		}
		return null;
	}
	
	public void setComposeFreeFrameListener(FreeFrameClickCallback callback) {
		this.freeFrameListener = callback;
	}
	
	public void setComposeFreeBgListener(FreeBgClickCallback callback) {
		this.freeBgListener = callback;
	}
	
	/**
	 * Each child is taken out of the layout and its reference set to null. The frame selector
	 * first releases its adapter through clear, and the background selector loses its activity
	 * reference. The next tab click creates a new child with the current settings.
	 */
	public void resetAllSubViews() {
		if (freeFrameSelectorView != null) {
			removeView(freeFrameSelectorView);
			freeFrameSelectorView.clear();
			freeFrameSelectorView = null;
		}
		if (freeBgSelectorView != null) {
			removeView(freeBgSelectorView);
			freeBgSelectorView.setActivity(null);
			freeBgSelectorView = null;
		}
	}

	@SuppressLint("ResourceAsColor")
	public final void onFreeStylesClicked() {
		// The selected tab's label turns 0xFF007AFF and the other label turns white.
		txt_free_styles.setTextColor(0xFF007AFF);
		txt_free_background.setTextColor(Color.WHITE);
		// hide the background selector
		if (freeBgSelectorView != null) freeBgSelectorView.setVisibility(View.INVISIBLE);
		if (freeFrameSelectorView == null) {
			// Built only on the first click after creation or reset. The listener is attached
			// before setPhotosCount fills the adapter with the current type and photo count.
			freeFrameSelectorView = new Compose2FreeFramesView(getContext(),null, curFreeComposeType);
			freeFrameSelectorView.setOnFreeFrameClickListener(freeFrameListener);
			freeFrameSelectorView.setPhotosCount(mImageCount, curFreeComposeType);	
			// add child to parent view
		    FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
		    		FrameLayout.LayoutParams.FILL_PARENT,
		    		DisplayUtil.dpToPx(getContext(), 150));
			// The child fills the width, is 150 dp tall, and is pinned to the top with a 40 dp top
			// margin.
			mParams.gravity = Gravity.TOP;
    		mParams.topMargin = DisplayUtil.dpToPx(getContext(), 40);
			addView(freeFrameSelectorView, mParams);
		} else {
			freeFrameSelectorView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Reports the background selector's isShow flag, or false if that selector has not been
	 * created.
	 */
	public boolean isOnlineLibShow() {
		if (freeBgSelectorView != null) {
			return freeBgSelectorView.isShow;
		}
		return false;
	}
	public void dismissOnlineLibView() {
		if (freeBgSelectorView != null) {
			freeBgSelectorView.dismissOnlineLibView();
		}
	}
	

	@SuppressLint("ResourceAsColor")
	public final void onFreeBackroungClicked() {
		txt_free_background.setTextColor(0xFF007AFF);
		txt_free_styles.setTextColor(Color.WHITE);
		// hide the frame selector
		if (freeFrameSelectorView != null) freeFrameSelectorView.setVisibility(View.INVISIBLE);

		if (freeBgSelectorView == null) {
			freeBgSelectorView = new Compose2FreeBgView(getContext(),null,curFreeComposeType);
			freeBgSelectorView.setActivity(mActivity);
			freeBgSelectorView.setOnFreeBgClickListener(freeBgListener);
			// add child to parent view
		    FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
		    		FrameLayout.LayoutParams.FILL_PARENT,
		    		DisplayUtil.dpToPx(getContext(), 150));
			mParams.gravity = Gravity.TOP;
    		mParams.topMargin = DisplayUtil.dpToPx(getContext(), 40);
			addView(freeBgSelectorView, mParams);
		} else {
			freeBgSelectorView.setVisibility(View.VISIBLE);
		}
	}
    
	/**
	 * The type is saved for children created later and passed on to an existing background
	 * selector. An existing frame selector is not updated here.
	 */
	public void setFreeComposeType(FreeComposeType composeType) {
		curFreeComposeType = composeType;
		if (freeBgSelectorView != null) {
			freeBgSelectorView.setFreeComposeType(curFreeComposeType);
		}
	}
	
	/**
	 * Does nothing until the background selector has been created.
	 */
	public void setFreeComposeBg(TPhotoFreeComposeStyleInfo styleInfo) {
		if (freeBgSelectorView != null) {
			freeBgSelectorView.setSelectedStyleInfo(styleInfo);
		}
	}
	
}
