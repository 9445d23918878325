/*
 * One cell of a sticker strip, inflated from item_view_video_sticker, that shows an icon, a
 * selection frame, a download badge (loadview), a progress bar and a music mark for the TResInfo
 * it holds. setVideoStickerInfo resets the badges and chooses which ones to show from the info's
 * type and flags. startDownloadStickerInfo hands a VideoStickerInfo to StickerDownloadManager and
 * shows the progress bar, and updateViewDldData then shows the result. The progress bar's
 * visibility also serves as the flag that blocks a second start from this cell.
 */
package com.brinedor.tiezhicam;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.calmedex.model.res.TResInfo;

import unnamed.NetworkUtil;
import unnamed.StickerDownloadManager;

public class VideoStickerIconItemView extends LinearLayout {

	ImageView imageview;
	FrameLayout selectview;
	ImageView loadview;
	boolean isNone = false;
	TResInfo curstickerinfo;
	ProgressBar progressBar;
	ImageView musicview;

	public VideoStickerIconItemView(Context context) {
		super(context);
		init();
	}

	public VideoStickerIconItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.item_view_video_sticker, this,
				true);

		imageview = (ImageView) view.findViewById(R.id.imageview);
		selectview = (FrameLayout) view.findViewById(R.id.selectview);
		loadview = (ImageView) view.findViewById(R.id.loadview);
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		// Hidden until a download is started or found running.
		progressBar.setVisibility(View.GONE);
		musicview = (ImageView) view.findViewById(R.id.imge_music_logo);
		MNewImageItemView mNewImageItemView = (MNewImageItemView) view
				.findViewById(R.id.imageitemview);
		mNewImageItemView.setResourceID(R.drawable.download_icon,
				getResources().getColor(R.color.text_color),
				getResources().getColor(R.color.text_color));

	}

	public TResInfo getCurstickerinfo() {
		return curstickerinfo;
	}

	public void startDownloadStickerInfo() {
		// A visible bar means a download is already under way, so a repeated tap returns without
		// starting another.
		if (progressBar.getVisibility() == View.VISIBLE) {
			return;
		}

		if (!NetworkUtil.isNetworkAvailable(getContext())) {
			Toast.makeText(getContext(), R.string.you_need_network, Toast.LENGTH_SHORT).show();
			return;
		}

		// Only VideoStickerInfo items can be downloaded; a null or swipe-face info does nothing
		// once the network check has passed.
		if (curstickerinfo != null
				&& curstickerinfo instanceof VideoStickerInfo) {
			progressBar.setVisibility(View.VISIBLE);
			StickerDownloadManager.getInstance().startDownload(
					(VideoStickerInfo) curstickerinfo);
		}
	}

	public void setVideoStickerInfo(TResInfo curstickerinfo) {
		setVideoStickerInfo(curstickerinfo, null);
	}

	public ImageView getImageview() {
		return imageview;
	}

	/**
	 * A non-null bmp replaces the info's icon, marks the cell isNone and shows no badges. Without
	 * a bitmap, a VideoStickerInfo leaves the icon for the caller to set, while a
	 * VideoStickerSwipeFaceInfo loads its icon here.
	 */
	public void setVideoStickerInfo(TResInfo curstickerinfo, Bitmap bmp) {
		this.curstickerinfo = curstickerinfo;
		// All badges are cleared first, so a previous info's badges do not remain when this is
		// called again.
		loadview.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		musicview.setVisibility(View.GONE);

		if (bmp != null) {
			isNone = true;
			imageview.setImageBitmap(bmp);
		} else {
			if (curstickerinfo != null) {
				isNone = false;
				if (curstickerinfo instanceof VideoStickerInfo) {
					if (((VideoStickerInfo) this.curstickerinfo).needLoad) {
						loadview.setVisibility(View.VISIBLE);
						// A download already running for this resId keeps the progress bar
						// visible.
						if (StickerDownloadManager.getInstance().isDownloading(
								curstickerinfo.resId)) {
							progressBar.setVisibility(View.VISIBLE);
						}
					}

					if (((VideoStickerInfo) this.curstickerinfo).baseInfo.hasMusic) {
						musicview.setVisibility(View.VISIBLE);
					} else {
						musicview.setVisibility(View.GONE);
					}
				} else if (curstickerinfo instanceof VideoStickerSwipeFaceInfo) {
					Bitmap iconBmp = ((VideoStickerSwipeFaceInfo) curstickerinfo)
							.getIconImage();
					imageview.setImageBitmap(iconBmp);
				}

			}
		}

		// Every new info starts deselected; addItem applies the real selection afterwards.
		this.setSelected(false);
	}

	/**
	 * For a VideoStickerInfo that needs loading, true shows icon_download_sticker and false shows
	 * icon_sticker_load. For any other info type, loadview is left as it is.
	 */
	public void setLoadViewImage(boolean isloading) {
		if (curstickerinfo instanceof VideoStickerInfo) {
			if (((VideoStickerInfo) curstickerinfo).needLoad) {
				loadview.setVisibility(View.VISIBLE);
				if (isloading) {
					loadview.setImageResource(R.drawable.icon_download_sticker);
				} else {
					loadview.setImageResource(R.drawable.icon_sticker_load);
				}
			} else {
				loadview.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (selected) {
			selectview.setVisibility(VISIBLE);
		} else {
			selectview.setVisibility(GONE);
		}
	}

	/**
	 * On success the cell adopts the downloaded info and shows its icon. On failure the old info
	 * is kept and only the badge and the bar change.
	 */
	public void updateViewDldData(boolean isSuccess, VideoStickerInfo info) {
		if (isSuccess) {
			curstickerinfo = info;
			// Passing false here hides the badge if the new info no longer needs loading.
			setLoadViewImage(false);
			progressBar.setVisibility(View.GONE);
			// A failed decode is only printed, and the previous image stays.
			try {
				Bitmap bmp = ((VideoStickerInfo) curstickerinfo).getIconImage();
				this.getImageview().setImageBitmap(bmp);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			setLoadViewImage(true);
			progressBar.setVisibility(View.GONE);
		}
	}

}
