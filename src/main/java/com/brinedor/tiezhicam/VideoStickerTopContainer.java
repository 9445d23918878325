/*
 * The top bar of the sticker camera screen, inflated from video_sticker_top_view. Its flash, back
 * and camera-switch buttons are wired to click listeners built with this container. Callers update
 * it through the two setFlashState overloads and setSwitchEnable. They also store a
 * TopContainerListener and a flash flag here for other code to read.
 */
package com.brinedor.tiezhicam;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.TopFlashClickListener;
import unnamed.TopBackClickListener;
import unnamed.TopSwitchClickListener;
import unnamed.TopContainerListener;

public class VideoStickerTopContainer extends FrameLayout {

	public static enum CamSwitchState {
		On, Off, Auto, None
	}

	private ImageView mBtnFlash;
	private ImageView mBtnBack;
	private ImageView mBtnSwitchCamera;

	/**
	 * Only stored; nothing in this class reads it.
	 */
	private int mFlashFlag;

	public void setFlashFlag(int flashFlag) {
		mFlashFlag = flashFlag;
	}

	public TopContainerListener mListener;

	public void setListener(TopContainerListener listener) {
		mListener = listener;
	}

	/**
	 * Sets the button's image with setImageResource, while the CamSwitchState overload sets its
	 * background, so the two draw on different layers of the same button.
	 */
	public void setFlashState(int visibility, int res) {
		if (mBtnFlash != null) {
			mBtnFlash.setVisibility(visibility);
			mBtnFlash.setImageResource(res);
		}
	}

	// 设置切换摄像头按钮是否可用
	public void setSwitchEnable(boolean isEnable) {
		// Disabling the button blocks its click listener but leaves the button visible.
		if (mBtnSwitchCamera != null) {
			mBtnSwitchCamera.setEnabled(isEnable);
		}
	}

	public VideoStickerTopContainer(Context context) {
		super(context);
		init();
	}

	public VideoStickerTopContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.video_sticker_top_view, this, true);

		mBtnFlash = (ImageView) findViewById(R.id.btn_video_sticker_flash);
		mBtnFlash.setOnClickListener(new TopFlashClickListener(this));

		mBtnBack = (ImageView) findViewById(R.id.btn_video_sticker_back);
		mBtnBack.setOnClickListener(new TopBackClickListener(this));

		mBtnSwitchCamera = (ImageView) findViewById(R.id.btn_video_sticker_camera);
		mBtnSwitchCamera.setOnClickListener(new TopSwitchClickListener(this));
	}

	/**
	 * Auto, Off and On show the button with a matching background; None or null hides it.
	 */
	public void setFlashState(CamSwitchState state) {
		mBtnFlash.setVisibility(View.VISIBLE);
		if (state == CamSwitchState.Auto) {
			mBtnFlash
					.setBackgroundResource(R.drawable.icon_camera_top_flash_auto);
		} else if (state == CamSwitchState.Off) {
			mBtnFlash
					.setBackgroundResource(R.drawable.icon_camera_top_flash_off);
		} else if (state == CamSwitchState.On) {
			mBtnFlash.setBackgroundResource(R.drawable.icon_camera_top_flash_on);
		} else {
			mBtnFlash.setVisibility(View.GONE);
		}

	}

}
