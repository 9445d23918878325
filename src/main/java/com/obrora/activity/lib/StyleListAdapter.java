/*
 * Adapter for a horizontal strip of magazine layouts, backed by a list it shares with its caller.
 * getView builds each row through BorderHorizontalListAdapter, passing the item's width, the
 * border flag and whether the row is the selected position. It then marks whether the layout is on
 * the device and loads its thumbnail. setSelectPosition moves the frame and redraws, while
 * getIndexByInfo and replaceAblsulateInfo find and swap an entry by resId, writing into the
 * caller's list.
 */
package com.obrora.activity.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinedor.fotoproedit.model.BorderHorizontalListAdapter;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;

import java.util.List;

import unnamed.DisplayUtil;
import unnamed.EventLogger;
import unnamed.ImageWorker;
import unnamed.ThumbnailViewHolder;

/**
 * The magazine layout strip: one thumbnail per layout, as wide as the layout's page is for the
 * strip's height, the chosen one framed, and a badge on those not on the device yet.
 */
public class StyleListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ImageWorker imageWorker;
    private final List<TPhotoComposeInfo> mItemList;
    private final SelectedmagazineHorizontal mSelectedHorizontal;
    /**
     * -1 frames nothing, since no position equals it.
     */
    private int curSelectedIndex = -1;

    public enum SelectedmagazineHorizontal {
        Magazinehorizontal,//杂志
        NewborderMagazinehorizontal//美化边框
    }

    public StyleListAdapter(Context context, ImageWorker imageWorker, List<TPhotoComposeInfo> itemList, SelectedmagazineHorizontal selectedHorizontal) {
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
        TPhotoComposeInfo info = mItemList.get(position);
        // The border flag is true only in NewborderMagazinehorizontal mode.
        View row = BorderHorizontalListAdapter.bindRow(mContext, convertView, parent,
                mSelectedHorizontal == SelectedmagazineHorizontal.NewborderMagazinehorizontal, getItemWdithByInfo(info), position == curSelectedIndex);
        // The cast needs the row from bindRow to carry a ThumbnailViewHolder as its tag.
        ThumbnailViewHolder holder = (ThumbnailViewHolder) row.getTag();
        BorderHorizontalListAdapter.showState(holder.iconView, info, EventLogger.getInstance().getMagComposeManager().isExistedByResId(info.resId));
        imageWorker.loadImage(info, holder.statusImage);
        return row;
    }

    /** The page's width for a strip item 60 dp high. */
    public int getItemWdithByInfo(TPhotoComposeInfo info) {
        // Float math keeps fractions: a 3:4 page gives 60 * 3 / 4 = 45 dp, and a height of 0 is
        // treated as 1 so the division never fails.
        return DisplayUtil.dpToPx(mContext, 60.0F * info.width / Math.max(1, info.height));
    }

    public void setSelectPosition(int position) {
        curSelectedIndex = position;
        notifyDataSetChanged();
    }

    public int getIndexByInfo(TPhotoComposeInfo info) {
        // A null info skips the loop and gives -1; otherwise the first entry with an equal resId
        // wins.
        for (int i = 0; info != null && i < getCount(); i++) {
            if (mItemList.get(i).resId == info.resId) {
                return i;
            }
        }
        return -1;
    }

    /** The entry with the same resId takes the new info's place (a layout just downloaded). */
    public void replaceAblsulateInfo(TPhotoComposeInfo info) {
        int index = getIndexByInfo(info);
        if (index >= 0) {
            // The list is the one passed in, so the caller sees the swap too.
            mItemList.set(index, info);
            notifyDataSetChanged();
        }
    }
}
