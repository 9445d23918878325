/*
 * A horizontal scroll view that passes every touch it receives to a GestureDetector driven by an
 * HScrollGestureListener built with this view. It lets the base class intercept touches from its
 * children only while scrolling is switched on through setScrollingEnabled, and scrolling starts
 * off. The scroll bar is hidden when the view is built, and an HScrollListener set through
 * setListener is kept in mlisnter.
 */
package com.brinedor.tiezhicam;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import unnamed.HScrollGestureListener;
import unnamed.HScrollListener;

public class VideoStickerCaptureHScrollView extends HorizontalScrollView {

	private boolean mScrollable = false;
	GestureDetector mGesture;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * init() creates the detector.
	 */
	private GestureDetector.SimpleOnGestureListener gestureListener = new HScrollGestureListener(
			this);

	public HScrollListener mlisnter;

	public void setListener(HScrollListener t) {
		mlisnter = t;
	}

	public VideoStickerCaptureHScrollView(Context context) {
		super(context);
		init();
	}

	public VideoStickerCaptureHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mGesture = new GestureDetector(getContext(), gestureListener);
		setHorizontalScrollBarEnabled(false);
	}

	public void setScrollingEnabled(boolean enabled) {
		mScrollable = enabled;
	}

	public boolean isScrollable() {
		return mScrollable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		mGesture.onTouchEvent(ev);

		// Returning true claims every gesture, and the base class's onTouchEvent is never called.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// While disabled, touches go straight to the children.
		if (mScrollable == false)
			return false;

		return super.onInterceptTouchEvent(ev);
	}
}
