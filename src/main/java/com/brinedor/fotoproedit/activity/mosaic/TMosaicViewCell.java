/*
 * A list cell view that shows one resource thumbnail with a badge for its state. Data set through
 * handleDateInfo loads the image through an optional ImageWorker and then picks the badge. The
 * badge is hidden for resources the mosaic manager already holds; otherwise it shows an other-app,
 * review, share or download icon. onClicked either hands the stored entry to the item listener or,
 * when DownloadChecker.check() returns false, starts a download whose callback is bound to this
 * cell. The image worker must be set before handleDateInfo for the image to be loaded.
 */
package com.brinedor.fotoproedit.activity.mosaic;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrora.activity.library.view.NumberProgressBar;
import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import unnamed.AppUtils;
import unnamed.CellClickListener;
import unnamed.DownloadCallback;
import unnamed.DownloadChecker;
import unnamed.DisplayUtil;
import unnamed.DownloadManager;
import unnamed.FiveStarRatePrefs;
import unnamed.FlipAnimationListener;
import unnamed.ImageWorker;
import unnamed.ItemClickListener;
import unnamed.WeChatShareHelper;

public class TMosaicViewCell extends LinearLayout {

    protected ImageView imageView;

    private Context mContext;
    private FrameLayout cellLayout;
    public ImageView img_tip;
    public NumberProgressBar progressBar;
    private WeChatShareHelper weChatShare;
    /**
     * 25dp converted once to pixels when the class is loaded.
     */
    public static int KStateLayoutHeight = DisplayUtil.dpToPx(CalmedexApplication.appContext, 25.0F);

    private static final String TAG = TMosaicViewCell.class.getSimpleName();

    public TMosaicViewCell(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public TMosaicViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {

        // The layout is attached to this view, so the findViewById calls after it find its
        // children.
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.a_view_effect_cell, this, true);
        imageView = (ImageView) findViewById(R.id.img_effect);
        cellLayout = (FrameLayout) findViewById(R.id.FrameLayout_custom);
        cellLayout.setOnClickListener(new CellClickListener(this));
        img_tip = (ImageView) findViewById(R.id.vip_tip);
        progressBar = (NumberProgressBar) findViewById(R.id.pbar_update);
        weChatShare = new WeChatShareHelper(getContext());
    }

    public void setItemClickLisener(ItemClickListener lisener) {
        this.lisener = lisener;
    }

    /**
     * Resizes only the inner frame, whose params are cast to FrameLayout.LayoutParams, and then
     * requests a new layout.
     */
    public void reLayout(int width, int height) {
        // reLayout
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cellLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        cellLayout.requestLayout();
    }

    public void setImageWorker(ImageWorker mImageWorker) {
        this.mImageWorker = mImageWorker;
    }

    /**
     * Stores the info for later clicks. Without an image worker no image is loaded, but the badge
     * is still refreshed.
     */
    public void handleDateInfo(TResInfo info) {
        mInfo = info;

        if (mImageWorker != null) {
            mImageWorker.loadImage(info, imageView);
        }

        refreshUIByData(info);
    }

    public void refreshUIByData(TResInfo info) {
        if (info != null) {

            // For a resource the manager already holds, the tip is hidden and the thumbnail is
            // replaced by the icon file decoded from the online entry.
            if (TMosaicFileManager.getInstance().isExistInfoByResId(info.resId)) {
                // 已经下载
                img_tip.setVisibility(View.INVISIBLE);

                TMosaicResInfo file = TMosaicFileManager.getInstance().getInfoByResId(info.resId);
                imageView.setImageBitmap(BitmapFactory.decodeFile(file.icon));
            } else {
                img_tip.setVisibility(View.VISIBLE);
                // Badges are tried in a fixed order: other app, then review, then share, then
                // download, and the first match wins. The other-app badge needs an id that is not
                // null, not the text "null", longer than four characters, and for an app that is
                // not installed.
                if (info.otherAppStoreId != null && !info.otherAppStoreId.equalsIgnoreCase("null")
                        // has other package name and it is not installed
                        && info.otherAppStoreId.length() > 4 && !AppUtils.isAppInstalled(getContext(), info.otherAppStoreId)) {
                    img_tip.setImageResource(R.drawable.res_icon_other);
                    img_tip.setVisibility(View.VISIBLE);
                } else if (info.needReviewing // needs review
                        && !FiveStarRatePrefs.isFiveStarRated()) { // hasn't been reviewed
                    img_tip.setVisibility(View.VISIBLE);

                    img_tip.setImageResource(R.drawable.review_icon);
                } else if (mInfo.needSharing // needs share
                        && !info.hasSharedInfo() // hasn't been shared
                        && info.wxdlShareInfo != null && weChatShare.isWechatInstalled()) // 微信分享
                {

                    img_tip.setImageResource(R.drawable.sharedl_icon);
                    img_tip.setVisibility(View.VISIBLE);
                } else {
                    // Visibility was already set to visible above, so only the image changes here.
                    img_tip.setImageResource(R.drawable.res_icon_download);
                }
            }

        }

    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Does nothing until an info has been set.
     */
    public final void onClicked() {
        if (mInfo != null) {

            // A held resource is passed to the listener as the manager's own entry; any other
            // resource is downloaded only when the checker's check() returns false.
            if (TMosaicFileManager.getInstance().isExistInfoByResId(mInfo.resId)) {

                if (lisener != null) {
                    lisener.onItemClick(TMosaicFileManager.getInstance().getInfoByResId(mInfo.resId));
                }
            } else if (!new DownloadChecker(mContext,mInfo).check()) {
                // 检测广告、评分需求 直接下载
                downloadOnlineInfo(mInfo);
            }
        }
    }

    private void downloadOnlineInfo(TResInfo info) {
        // download online
        if (info != null) {
            // The callback receives this cell.
            DownloadManager.getInstance().download(info, new DownloadCallback(this));
        }
    }

    private ItemClickListener lisener;
    public TResInfo mInfo;

    private ImageWorker mImageWorker;

    @SuppressLint("NewApi")
    public void showFlipAnimation() {
        // From API level 11 a 300 ms flip animator runs with a listener bound to this cell; older
        // devices just refresh the badge without animating.
        if (Build.VERSION.SDK_INT >= 11) {
            AnimatorSet f = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flipping_out);
            f.addListener(new FlipAnimationListener(this));
            f.setTarget(this);
            f.setDuration(300).start();
        } else {
            refreshUIByData(mInfo);
        }
    }

}
