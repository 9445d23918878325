/*
 * Shows a single filter tile: a square image area, a title, a download progress bar, a tip icon,
 * and a bottom state bar whose icon shows whether the filter is ready to use or needs downloading.
 * handleDateInfo stores the filter in mInfo and redraws from it, and refreshUIByData decides the
 * state and, for filters not yet downloaded, which tip to show. Taps on the image area and on the
 * state bar go to separate listener classes that each receive this cell. onClicked either reports
 * a downloaded filter to the item listener or, when DownloadChecker.check returns false, starts a
 * download that reports back through a listener holding this cell.
 */
package com.brinedor.fotoproedit.activity.filter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrora.activity.library.view.NumberProgressBar;
import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import unnamed.AppUtils;
import unnamed.DisplayUtil;
import unnamed.DownloadChecker;
import unnamed.FilterCellAnimationListener;
import unnamed.FilterCellClickListener;
import unnamed.FilterCellDownloadListener;
import unnamed.FilterCellSecondClickListener;
import unnamed.FilterItemListener;
import unnamed.FiveStarRatePrefs;
import unnamed.ResourceDownloader;
import unnamed.ResourceManager;
import unnamed.WeChatShareHelper;

public class TFilterViewCell extends LinearLayout
{

	public ImageView img_tip;
	public ImageView img_state;
	private TextView title;

	private Context mContext;
	private static final String TAG = "TFilterViewCell";

	/**
	 * 25 dp is converted to pixels once, when the class is initialized.
	 * LibraryFilterExpandableChildView adds it to the image width to get the cell height.
	 */
	public static int KStateLayoutHeight = DisplayUtil.dpToPx(CalmedexApplication.appContext, 25.0F);

	public TFilterViewCell(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public TFilterViewCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public FilterItemListener lisener;

	public void setItemClickLisener(FilterItemListener itemLisener) { // 设置cell选择的监听器
		lisener = itemLisener;
	}

	protected ImageView imageView;
	private FrameLayout image_layout;
	public NumberProgressBar progressBar; // 下载进度
	public FrameLayout state_layout;

	/**
	 * Both constructors run this, so weChatShare, which refreshUIByData reads, exists before any
	 * data is bound.
	 */
	private void initView() {
		LayoutInflater sInflater = (LayoutInflater) (getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sInflater.inflate(R.layout.view_filter_child_view_cell, this, true);

		imageView = (ImageView) findViewById(R.id.imageView);
		image_layout = (FrameLayout) findViewById(R.id.image_layout);
		image_layout.setOnClickListener(new FilterCellClickListener(this));

		img_tip = (ImageView) findViewById(R.id.img_tip);

		title = (TextView) findViewById(R.id.txt_title);// 滤镜名称

		state_layout = (FrameLayout) findViewById(R.id.state_layout);// 底部状态
		state_layout.setOnClickListener(new FilterCellSecondClickListener(this));
		img_state = (ImageView) findViewById(R.id.img_state);

		progressBar = (NumberProgressBar) findViewById(R.id.number_progress_bar);// 下载进度条

		weChatShare = new WeChatShareHelper(getContext());
	}

	/**
	 * Only the width argument is used. The image area becomes width by width, and the state bar
	 * takes the same width while keeping its height from the layout.
	 */
	public void reLayout(int width, int height) {
		FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) image_layout.getLayoutParams();
		param.width = width;
		param.height = width;

		FrameLayout.LayoutParams iParam = (FrameLayout.LayoutParams) state_layout.getLayoutParams();
		iParam.width = width;

		image_layout.requestLayout();
		state_layout.requestLayout();
	}

	public TCommonFilterInfo mInfo;

	public void handleDateInfo(TCommonFilterInfo info) {
		mInfo = info;

		refreshUIByData(mInfo);
	}

	/**
	 * Does nothing for null info. The title is read from mInfo rather than the argument, so mInfo
	 * is expected to be that same object, as it is when called from handleDateInfo or
	 * showFlipAnimation. The progress bar is hidden on every redraw.
	 */
	public void refreshUIByData(final TCommonFilterInfo info) {
		if (info != null) {
			title.setText(mInfo.name);
			progressBar.setVisibility(INVISIBLE);
			if (ResourceManager.getInstance().isDownloaded(info.resId)) {
				// 已下载
				img_tip.setVisibility(INVISIBLE);
				// The high byte is alpha: 0x007aff is fully transparent, while 0xff007aff below is
				// the same blue at full opacity. Only filters that are not downloaded show a
				// coloured bar.
				state_layout.setBackgroundColor(0x007aff);
				img_state.setBackgroundResource(R.drawable.img_filter_using);
			} else {
				// 未下载
				img_tip.setVisibility(VISIBLE);
				state_layout.setBackgroundColor(0xff007aff);
				img_state.setBackgroundResource(R.drawable.img_filter_download);
				// Tips are checked in priority order: needing another app, then a pending
				// five-star rating, then a pending share; the first match wins. The store id must
				// be non-null, not the text "null" in any letter case, longer than four
				// characters, and belong to an app that is not installed.
				boolean needDLApp = info.otherAppStoreId != null && !info.otherAppStoreId.equalsIgnoreCase("null")
				        && info.otherAppStoreId.length() > 4
				        && !AppUtils.isAppInstalled(getContext(), info.otherAppStoreId);
				if (needDLApp) {
					// 配置指向其他app
					img_tip.setImageResource(R.drawable.ic_other_app);
					img_tip.setVisibility(VISIBLE);
				} else if (info.needReviewing && !FiveStarRatePrefs.isFiveStarRated()) {
					// 配置指向 5星，还未评分
					img_tip.setVisibility(VISIBLE);
					img_tip.setImageResource(R.drawable.ic_rate_five);
				} else if ((mInfo.needSharing && !info.hasSharedInfo())
				        && info.wxdlShareInfo != null
				        && (weChatShare.isWechatInstalled())) {
					// 配置指向 未分享（且分享的信息存在 以及 可以分享）
					img_tip.setImageResource(R.drawable.ic_sharing);
					img_tip.setVisibility(VISIBLE);
				} else {
					img_tip.setVisibility(INVISIBLE);
				}
			}
		}
	}

	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * A downloaded filter is reported with false as the second argument. Otherwise the download
	 * starts only when DownloadChecker.check returns false. Nothing happens before data is bound.
	 */
	public final void onClicked() {

		if (mInfo != null) {

			if (ResourceManager.getInstance().isDownloaded(mInfo.resId)) {
				if (lisener != null) {
					lisener.onSelected(mInfo, false);
				}
			} else if (!new DownloadChecker(mContext, mInfo).check()) {
				downloadOnlineInfo(mInfo);
			}
		}
	}

	/**
	 * TCommonFilterInfo is passed here as its TResInfo supertype. Download results come back
	 * through FilterCellDownloadListener, which is given this cell.
	 */
	private void downloadOnlineInfo(final TResInfo _onlineInfo) {
		if (_onlineInfo == null) {
			return;
		}
		ResourceDownloader.getInstance().download(_onlineInfo, new FilterCellDownloadListener(this));
	}

	WeChatShareHelper weChatShare;

	@SuppressLint("NewApi")
	public void showFlipAnimation() {
		// The animator classes exist from API 11 on. Below that level the cell just redraws
		// without animating.
		if (Build.VERSION.SDK_INT >= 11) {
			AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_right_in);

			set.addListener(new FilterCellAnimationListener(this));

			set.setTarget(this);
			// AnimatorSet.setDuration applies 300 ms to every child animation, replacing the
			// durations given in the resource.
			set.setDuration(300L);
			set.start();
		} else {
			refreshUIByData(mInfo);
		}
	}
}
