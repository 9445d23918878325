/*
 * A horizontal strip of VideoStickerIconItemView cells held in one LinearLayout. createScrollView
 * rebuilds it from a sticker list, and createScrollViewForSwipeFace rebuilds it from swipe-face
 * infos. Every cell gets a StickerItemClickListener bound to this view. A cell whose resId equals
 * the requested index is selected during the build and reported to mlistener. Icons that need
 * downloading go through BitmapLoader, and the others are decoded on the spot.
 * updateScrollViewByResId later applies a download result to each cell holding that resId.
 */
package com.brinedor.tiezhicam;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

import unnamed.BitmapLoader;
import unnamed.StickerImageLoadCallback;
import unnamed.StickerItemClickListener;
import unnamed.StickerSelectListener;
import unnamed.VideoStickerManager;
import unnamed.AppUtils;

public class VideoStickerIconScrollView extends HorizontalScrollView {
	private LinearLayout mLayout; // 容器
	/**
	 * Default index for the overloads without one; it is compared with resId, not with a position
	 * in the list.
	 */
	public int curSelectedId = 0; // 当前选中的ResID
	public View mCurSelItem; // 当前选中的Item
	public StickerSelectListener mlistener;// 视频特效选中的监听器

	public boolean mIsSetting = false; // 是否设置

	private BitmapLoader mImageLoader; // 图片加载

	public VideoStickerIconScrollView(Context context) {
		super(context);
		init();
	}

	public VideoStickerIconScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setIsSetting(boolean t) {
		mIsSetting = t;
	}

	private void init() {
		mLayout = new LinearLayout(getContext());
		mLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.setScrollbarFadingEnabled(true);
		this.setHorizontalScrollBarEnabled(false);
		addView(mLayout);
		this.setSmoothScrollingEnabled(true);
		mImageLoader = new BitmapLoader(getContext());
	}

	public void createScrollView(ArrayList<VideoStickerInfo> items,
			boolean isshowoff, StickerSelectListener listener) {
		// A null or empty list leaves the current cells in place.
		if (items == null || items.size() <= 0)
			return;
		createScrollView(items, isshowoff, curSelectedId, listener);
	}

	public void createScrollView(ArrayList<VideoStickerInfo> items,
			boolean isshowoff, int index, StickerSelectListener listener) {
		createScrollView(items, isshowoff, false, index, listener);
	}

	public void createScrollView(ArrayList<VideoStickerInfo> items,
			boolean isshowoff, boolean isshowad, StickerSelectListener listener) {
		if (items == null || items.size() <= 0)
			return;
		createScrollView(items, isshowoff, isshowad, curSelectedId, listener);
	}

	/* 创建滚动条 */
	public void createScrollView(ArrayList<VideoStickerInfo> items,
			boolean isshowoff, boolean isShowAd, int index,
			StickerSelectListener listener) {
		// Each build starts from an empty container.
		if (mLayout.getChildCount() > 0) {
			mLayout.removeAllViews();
		}
		// 是否展示None
		if (isshowoff) {
			VideoStickerInfo noneInfo = new VideoStickerInfo();
			noneInfo.curinfostate = VideoStickerInfo.INFOSTATE.NONESTATE;
			noneInfo.resId = 0;
			noneInfo.needLoad = false;
			noneInfo.icon = "assets/videosticker/btn_stickerbg_none.png";
			// The none cell has resId 0, so an index of 0 selects it.
			if (index == 0) {
				addItem(noneInfo, true);
			} else {
				addItem(noneInfo, false);
			}
		}

		// The ad cell is added only when the package named by schemeUrl is not installed. Its
		// resId of -1 keeps it out of the index matching below.
		if (isShowAd
				&& !AppUtils.isAppInstalled(getContext(),
						"snapchat.msqrd.instagram.face.swap.video.camera.stickers")) {
			// Ad
			VideoStickerInfo gridd = new VideoStickerInfo();

			gridd.resId = -1;
			gridd.icon = "assets/videosticker/videosticker_gallery_swipeface.png";
			gridd.needLoad = false;
			gridd.schemeUrl = "snapchat.msqrd.instagram.face.swap.video.camera.stickers";
			gridd.dlUrl = "https://ad.apps.fm/Kd3AKS0w2_CB_NUDtI2HDeQTCSQDLqUDXLgTW2piAe4-PewppyetDwjgZAyvU-316P7MTbVT-dilyUoUlB3xELIr8uQsDzJVyfM3r3tLDEc8Ey30P0N096J3L25ssjZbQPlx_TD6rxN-qPfE1qK9Yg";
			gridd.curinfostate = VideoStickerInfo.INFOSTATE.ADSTATE;
			addItem(gridd, false);
		}

		mlistener = listener;
		for (int i = 0; i < items.size(); i++) {
			VideoStickerInfo info = items.get(i);

			// With index 1005, the cell whose resId is 1005 is selected and reported. If several
			// items match, each one is reported and the last becomes mCurSelItem.
			if (index == info.resId) {
				addItem(info, true);
			} else {
				addItem(info, false);
			}
		}
	}

	/**
	 * Builds without any selection. A fixed GALLERY entry comes first, followed by the given items
	 * in order.
	 */
	public void createScrollViewForSwipeFace(
			ArrayList<VideoStickerSwipeFaceInfo> items,
			StickerSelectListener listener) {
		mlistener = listener;
		mLayout.removeAllViews();

		// 添加第一个默认
		VideoStickerSwipeFaceInfo swipeFaceInfo = new VideoStickerSwipeFaceInfo();
		swipeFaceInfo.mCurInfoUse = VideoStickerSwipeFaceInfo.INFO_USE.GALLERY;
		swipeFaceInfo.needLoad = false;
		swipeFaceInfo.icon = "assets/videosticker/videosticker_gallery_swipeface.png";
		addItem(swipeFaceInfo, false);

		for (int i = 0; i < items.size(); i++) {
			VideoStickerSwipeFaceInfo info = items.get(i);
			addItem(info, false);
		}
	}

	/* 添加Item */
	private void addItem(TResInfo info, boolean isSelected) {
		VideoStickerIconItemView item = new VideoStickerIconItemView(
				getContext(), null);
		item.setVideoStickerInfo(info);
		item.setClickable(true);
		item.setOnClickListener(new StickerItemClickListener(this));

		if (info != null) {
			try {
				if (info instanceof VideoStickerInfo) {
					// Items that need loading have their icon handed to BitmapLoader with a
					// callback holding this view and the cell; other icons are decoded here on the
					// caller's thread.
					if (((VideoStickerInfo) info).needLoad) {
						mImageLoader.submitLoad(info.icon,
								new StickerImageLoadCallback(this, item));
					} else {
						Bitmap bmp = ((VideoStickerInfo) info).getIconImage();
						item.getImageview().setImageBitmap(bmp);
					}
				}
			} catch (Throwable e) {
				// A decode error is printed, and the cell is still added without an icon.
				e.printStackTrace();
			}
		}

		// Selection is applied and reported before the cell is added, so the listener runs during
		// the build.
		item.setSelected(isSelected);
		if (isSelected) {
			mCurSelItem = item;
			if (this.mlistener != null)
				this.mlistener.onStickerSelected(info);
		}

		mLayout.addView(item);

	}

	/* 更新视图 */
	public void updateScrollViewByResId(int resId, boolean dldSucc) {
		// The sticker is looked up once, before the loop; success needs it to be found in
		// VideoStickerManager.
		VideoStickerInfo info = VideoStickerManager.getInstance()
				.findSticker(resId);

		for (int i = 0; i < mLayout.getChildCount(); i++) {
			View v = mLayout.getChildAt(i);

			// Only item cells are checked.
			if (!(v instanceof VideoStickerIconItemView))
				continue;

			TResInfo curinfo = ((VideoStickerIconItemView) v)
					.getCurstickerinfo();
			if (curinfo == null) {
				continue;
			}

			if (resId != curinfo.resId) {
				continue;
			}

			// Success with no sticker found leaves the cell unchanged. Failure passes null because
			// updateViewDldData does not use the info on failure.
			if (dldSucc) {
				if (info != null) {
					((VideoStickerIconItemView) v).updateViewDldData(dldSucc,
							info);
				}
			} else {
				((VideoStickerIconItemView) v).updateViewDldData(dldSucc,
						null);
			}

		}
	}
}
