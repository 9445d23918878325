/*
 * Feeds a horizontal strip of border thumbnails from the list it was given, reading that list
 * directly. getView builds each row through bindRow, badges it through showState according to
 * whether the border manager has the border, and hands the picture to the image worker. bindRow
 * and showState are static, so other strips can reuse them. setSelectPosition moves the frame, and
 * replaceAblsulateInfo swaps in a border's new info by resId.
 */
package com.brinedor.fotoproedit.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.activity.R;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.view.StatusImageView;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.DisplayUtil;
import unnamed.EventLogger;
import unnamed.FiveStarRatePrefs;
import unnamed.ImageWorker;
import unnamed.ThumbnailViewHolder;
import unnamed.WeChatShareHelper;

/**
 * The border strip: one thumbnail per border, the chosen one framed, and a badge on those not on
 * the device yet (to download, or locked until a rating, a share or another app).
 */
public class BorderHorizontalListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ImageWorker imageWorker;
    private final ArrayList<TBorderRes> mItemList;
    private final SelectedHorizontal mSelectedHorizontal;
    /**
     * Index of the framed row; -1 frames none.
     */
    private int curSelectedIndex = -1;

    public enum SelectedHorizontal {
        Borderhorizontal,//边框
        Newborderhorizontal//美化边框
    }

    public BorderHorizontalListAdapter(Context context, ImageWorker imageWorker, ArrayList<TBorderRes> itemList) {
        // Defaults to the plain border screen's row layout.
        this(context, imageWorker, itemList, SelectedHorizontal.Borderhorizontal);
    }

    public BorderHorizontalListAdapter(Context context, ImageWorker imageWorker, ArrayList<TBorderRes> itemList, SelectedHorizontal selectedHorizontal) {
        mContext = context;
        this.imageWorker = imageWorker;
        mItemList = itemList;
        mSelectedHorizontal = selectedHorizontal;
    }

    @Override
    public int getCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TBorderRes info = mItemList.get(position);
        View row = bindRow(mContext, convertView, parent, mSelectedHorizontal == SelectedHorizontal.Newborderhorizontal,
                getItemWdithByInfo(info), position == curSelectedIndex);
        ThumbnailViewHolder holder = (ThumbnailViewHolder) row.getTag();
        // A border counts as installed when the border manager knows its resId; the badge follows
        // from that and from the material's locks.
        showState(holder.iconView, info, EventLogger.getInstance().getBorderManager().isExistInfoByResId(info.resId));
        imageWorker.loadImage(info, holder.statusImage);
        return row;
    }

    /** A strip row (the new border screen's or the plain one), width px wide, its picture framed when chosen. */
    public static View bindRow(Context context, View convertView, ViewGroup parent, boolean newBorder, int width, boolean selected) {
        View row = convertView;
        if (row == null) {
            // Only a newly inflated row gets a holder. A recycled row keeps the holder it got when
            // inflated, so convertView must be a row this method made.
            row = LayoutInflater.from(context).inflate(newBorder ? R.layout.item_newborder_light_list
                    : R.layout.item_light_list, parent, false);
            ThumbnailViewHolder holder = new ThumbnailViewHolder(null);
            holder.statusImage = (StatusImageView) row.findViewById(R.id.light_item_image);
            holder.iconView = (ImageView) row.findViewById(R.id.light_item_badge);
            row.setTag(holder);
        }
        // Width and frame are set on every bind, new or recycled, so a reused row never keeps
        // another border's.
        row.getLayoutParams().width = width;
        ((ThumbnailViewHolder) row.getTag()).statusImage.setIsSelected(selected);
        return row;
    }

    /**
     * The badge: none for a material on the device; else a lock for another app not installed,
     * a share not made (with WeChat there), a rating not given, or else the download mark.
     */
    public static void showState(ImageView badge, TResInfo info, boolean installed) {
        // Hidden first, so a recycled badge never lingers on an installed material.
        badge.setVisibility(View.INVISIBLE);
        // An installed ONLINE material still shows the download mark, because the locks are
        // checked only when the material is not installed.
        if (installed && info.getResType() != EResType.ONLINE) {
            return;
        }
        // The checks run in turn and each later one overwrites an earlier one. So another app's
        // lock beats the share lock, which beats the rating lock, which beats the download mark.
        int resId = R.drawable.img_filter_download;
        if (!installed) {
            if (info.needReviewing && !FiveStarRatePrefs.isFiveStarRated()) {
                resId = R.drawable.ic_rate_five;
            }
            if (info.needSharing && info.wxdlShareInfo != null && new WeChatShareHelper(badge.getContext()).isWechatInstalled()
                    && !AnalyticsTracker.hasShared(info)) {
                resId = R.drawable.ic_sharing;
            }
            // An otherAppStoreId of four characters or fewer, or the text "null" in any case,
            // counts as none.
            if (info.otherAppStoreId != null && info.otherAppStoreId.length() > 4 && !info.otherAppStoreId.equalsIgnoreCase("null")
                    && !AppUtils.isAppInstalled(badge.getContext(), info.otherAppStoreId)) {
                resId = R.drawable.ic_other_app;
            }
        }
        badge.setImageResource(resId);
        badge.setVisibility(View.VISIBLE);
    }

    /** Every border takes the same width: 50 dp. */
    public int getItemWdithByInfo(TResInfo info) {
        // info is not looked at.
        return DisplayUtil.dpToPx(mContext, 50.0F);
    }

    public void setSelectPosition(int position) {
        curSelectedIndex = position;
        notifyDataSetChanged();
    }

    public int getPositionByInfo(TBorderRes info) {
        // Returns the first match by resId; a null info or no match gives -1.
        for (int i = 0; info != null && i < getCount(); i++) {
            if (mItemList.get(i).resId == info.resId) {
                return i;
            }
        }
        return -1;
    }

    public boolean isExistInfoById(int resId) {
        for (int i = 0; i < getCount(); i++) {
            if (mItemList.get(i).resId == resId) {
                return true;
            }
        }
        return false;
    }

    /** The entry with the same resId takes the new info's place (a border just downloaded). */
    public void replaceAblsulateInfo(TBorderRes info) {
        int position = getPositionByInfo(info);
        // A border not in the list is ignored.
        if (position >= 0) {
            mItemList.set(position, info);
            notifyDataSetChanged();
        }
    }
}
