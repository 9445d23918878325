/*
 * Supplies thumbnail cells for a horizontal list of lighting filter items held in an ArrayList of
 * TImageFilterInfo. getView inflates one of two row layouts, chosen by the mode fixed at
 * construction, and keeps a ThumbnailViewHolder in each row's tag. It badges the icon through
 * setViewStateByInfo and hands the item to the ImageWorker for loading. posViewMap remembers which
 * row view currently shows which position, so setSelectPosition and replaceAblsulateInfo can
 * update a visible row without rebinding the whole list. Selection is tracked both as an index and
 * as the last StatusImageView marked selected.
 */
package com.brinedor.fotoproedit.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.crashlytics.android.Crashlytics;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.view.StatusImageView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.DisplayUtil;
import unnamed.EventLogger;
import unnamed.FiveStarRatePrefs;
import unnamed.ImageWorker;
import unnamed.ThumbnailViewHolder;
import unnamed.WeChatShareHelper;

/**
 * 光影前端adapter
 */
public class LightingHorizontalListAdapter extends BaseAdapter {

    private static final String TAG = "LightingHorizontalListAdapter";
    private final Context mContext;
    ImageWorker imageWorker = null;
    ArrayList<TImageFilterInfo> mItemList;
    /**
     * Maps a list position to the row view last bound to it; getView removes stale entries for
     * recycled rows so a view is not left mapped to two positions.
     */
    HashMap<Integer, View> posViewMap = new HashMap<>();
    WeChatShareHelper wechatAssistant;
    /**
     * The StatusImageView most recently marked selected, unmarked by setSelectPosition before the
     * new one is marked.
     */
    StatusImageView mCurSelectedItem;
    /**
     * -1 means nothing is selected; getView compares every bound position against this value.
     */
    private int curSelectedIndex = -1;
    private LayoutInflater mInflater;
    /**
     * Decides which row layout getView inflates; the three-argument constructor leaves it at
     * Lighthorizontal.
     */
    private SelectedlightHorizontal mSelectedHorizontal = SelectedlightHorizontal.Lighthorizontal;

    public enum SelectedlightHorizontal {

        Lighthorizontal,//光效
        NewborderLighthorizontal//美化边框
    }

    public LightingHorizontalListAdapter(Context context, ImageWorker imageWorker, ArrayList<TImageFilterInfo> itemList)

    {
        this.mContext = context;
        this.imageWorker = imageWorker;
        this.mItemList = itemList;
        wechatAssistant = new WeChatShareHelper(context);
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Same setup as the other constructor, plus the row layout mode, which stays fixed for the
     * adapter's lifetime.
     */
    public LightingHorizontalListAdapter(Context context, ImageWorker imageWorker, ArrayList<TImageFilterInfo> itemList, SelectedlightHorizontal selectedHorizontal)
    {
        this.mContext = context;
        this.imageWorker = imageWorker;
        this.mItemList = itemList;
        wechatAssistant = new WeChatShareHelper(context);
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mSelectedHorizontal = selectedHorizontal;


    }

    /**
     * Empties the previous list object before adopting the new one, then forgets every remembered
     * row because positions may now refer to different items.
     */
    public void setDataList(ArrayList<TImageFilterInfo> itemList)
    {
        if (this.mItemList != null)
        {
            this.mItemList.clear();
        }
        this.mItemList = itemList;
        posViewMap.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Inserts at index 0 so the new item is shown first; a null list or null info is ignored, and
     * the rebinding triggered by the notify remaps positions in posViewMap.
     */
    public void addNewInfo(TImageFilterInfo info)
    {
        if (mItemList != null && info != null)
        {
            mItemList.add(0, info);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the first item whose name matches case-insensitively, then re-badges only that row;
     * with no match nothing changes and no notify is sent.
     */
    public void replaceAblsulateInfo(TImageFilterInfo info)
    {
        if (mItemList != null && info != null)
        {
            int replaceIndex = -1;
            for (int i = 0; i < mItemList.size(); i++)
            {
                TImageFilterInfo item = mItemList.get(i);
                String name = item.name;
                if (name.equalsIgnoreCase(info.name))
                {
                    replaceIndex = i;
                    break;
                }
            }
            if (replaceIndex != -1)
            {
                mItemList.set(replaceIndex, info);
                refreshItemUIByInfo(replaceIndex, info);
            }
        }
    }

    /**
     * Only a row currently in posViewMap is redrawn; if the item is off screen nothing happens
     * here and the next getView applies the new info.
     */
    private void refreshItemUIByInfo(int idx, TImageFilterInfo info)
    {
        View curItemView = posViewMap.get(idx);
        if (curItemView != null)
        {
            if (info != null)
            {
                ThumbnailViewHolder vh = (ThumbnailViewHolder) curItemView.getTag();
                if (vh != null)
                {
                    ImageView iconView = vh.iconView;
                    setViewStateByInfo(iconView, info);
                }
            }
        }
    }

    public void clear()
    {
        if (mItemList != null)
        {
            mItemList.clear();
        }
        posViewMap.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        ThumbnailViewHolder viewHolder = null;
        TImageFilterInfo info;
        try {
            info = (TImageFilterInfo) getItem(position);
            if (rowView != null) {
                // A recycled view arrives: drop the entry for this position and the entry for
                // whatever position the view showed before, keeping the map one view per position.
                posViewMap.remove(Integer.valueOf(position));
                posViewMap.values().remove(rowView);
            }

            // The two branches differ only in the layout resource; both expect a StatusImageView
            // and an ImageView with the same ids.
            if (rowView == null) {
                if(mSelectedHorizontal== SelectedlightHorizontal.NewborderLighthorizontal){
                    rowView = mInflater.inflate(2130903268, parent, false);
                    StatusImageView xivItemIcon = (StatusImageView) rowView.findViewById(2131558990);

                    ImageView iconView = (ImageView) rowView.findViewById(2131558484);
                    viewHolder = new ThumbnailViewHolder(null);
                    viewHolder.statusImage = xivItemIcon;
                    viewHolder.iconView = iconView;

                    rowView.setTag(viewHolder);
                }else
                {
                    rowView = mInflater.inflate(2130903209, parent, false);
                    StatusImageView xivItemIcon = (StatusImageView) rowView.findViewById(2131558990);

                    ImageView iconView = (ImageView) rowView.findViewById(2131558484);
                    viewHolder = new ThumbnailViewHolder(null);
                    viewHolder.statusImage = xivItemIcon;
                    viewHolder.iconView = iconView;

                    rowView.setTag(viewHolder);

                }
            } else {
                viewHolder = (ThumbnailViewHolder) rowView.getTag();
            }
            ImageView iconView = viewHolder.iconView;
            setViewStateByInfo(iconView, info);


            // Selection is re-applied on every bind because a recycled row still carries the
            // selected state of the item it showed before.
            if (position == curSelectedIndex) {
                viewHolder.statusImage.setIsSelected(true);
                mCurSelectedItem = viewHolder.statusImage;
            } else {
                viewHolder.statusImage.setIsSelected(false);
            }
            imageWorker.loadImage(info, viewHolder.statusImage);

            posViewMap.put(position, rowView);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return rowView;
    }

    /**
     * Ignores info; each item is 50 dp converted to pixels for the display, e.g. 150 px at a
     * density of 3.
     */
    public int getItemWdithByInfo(TResInfo info) {

        int itemWidth = 0;
        float oriWidth = 50.0F;
        itemWidth = DisplayUtil.dpToPx(mContext, oriWidth);
        return itemWidth;
    }

    /**
     * NameNotFoundException from the application's PackageManager means the package is absent, so
     * the method returns false.
     */
    public boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = CalmedexApplication.instance.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null ? true : false;
    }

    /**
     * Resets the icon first so a recycled view loses any earlier badge. For items the lighting
     * filter manager does not hold, a base badge is shown and later checks overwrite it in order:
     * review needed while not rated, share needed while WeChat is installed and not yet shared,
     * then a missing companion app; the last matching one wins. Items already held show a badge
     * only when their type is ONLINE.
     */
    private void setViewStateByInfo(ImageView iconView, TImageFilterInfo info) {
        iconView.setVisibility(View.INVISIBLE);
        iconView.setImageResource(2130838629);
        iconView.setScaleType(ScaleType.FIT_XY);
        if (!EventLogger.getInstance().getLightingFilterManager().isExistInfoByResId(info.resId)) {
            boolean needInstallOtherApp = false;
            // The store id counts as a package name only when it is non-null, not the literal text
            // "null" and longer than 4 characters.
            if (info.otherAppStoreId != null && !info.otherAppStoreId.equalsIgnoreCase("null") && info.otherAppStoreId.length() > 4) {
                if (!isAppInstalled(info.otherAppStoreId)) {
                    needInstallOtherApp = true;
                }
            }

            iconView.setScaleType(ScaleType.FIT_START);
            iconView.setImageResource(2130838171);
            iconView.setVisibility(View.VISIBLE);
            if (info.needReviewing && !FiveStarRatePrefs.isFiveStarRated()) {
                iconView.setScaleType(ScaleType.FIT_XY);
                iconView.setImageResource(2130838182);
                iconView.setVisibility(View.VISIBLE);
            }
            if (info.needSharing && info.wxdlShareInfo != null && wechatAssistant.isWechatInstalled()
                    && !AnalyticsTracker.hasShared(info)) {
                iconView.setScaleType(ScaleType.FIT_XY);
                iconView.setImageResource(2130838629);
                iconView.setVisibility(View.VISIBLE);
            }
            if (needInstallOtherApp) {
                iconView.setScaleType(ScaleType.FIT_XY);
                iconView.setImageResource(2130837547);
                iconView.setVisibility(View.VISIBLE);
            }
        } else {
            if (info.getResType() == EResType.ONLINE) {
                iconView.setScaleType(ScaleType.FIT_START);
                iconView.setImageResource(2130838171);
                iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Records the index for later getView calls, unmarks the previous item, and marks the new row
     * at once if it is on screen.
     */
    public void setSelectPosition(int position) {
        curSelectedIndex = position;

        if (mCurSelectedItem != null) {
            mCurSelectedItem.setIsSelected(false);
        }

        View sel_View = posViewMap.get(position);
        if (sel_View != null) {
            Log.v(TAG, "LightingHorizontalListAdapter sel_View is not null");

            ThumbnailViewHolder vh = (ThumbnailViewHolder) sel_View.getTag();
            if (vh != null) {
                StatusImageView xivItemIcon = vh.statusImage;
                xivItemIcon.setIsSelected(true);
                mCurSelectedItem = xivItemIcon;
            }
        }
    }

    /**
     * Case-insensitive name match against the current list; returns false when the list is null.
     */
    public boolean isExistInfoByName(String scene) {
        boolean ret = false;
        if (mItemList != null) {
            int arraySize = mItemList.size();
            for (int i = 0; i < arraySize; i++) {
                TImageFilterInfo filterInfo = mItemList.get(i);
                String name = filterInfo.name;
                if (name.equalsIgnoreCase(scene)) {
                    ret = true;
                    return true;
                }
            }


        }
        return ret;
    }

    /**
     * 根据Filterinfo 找到对应的index
     *
     * @param curFilterInfo
     * @return
     */
    public int getPositionByInfo(TImageFilterInfo curFilterInfo) {
        // Returns the first index whose name matches case-insensitively, or -1 for a null
        // argument, a null list or no match.
        int index = -1;
        if (curFilterInfo == null) {
            return index;
        }
        if (mItemList != null) {
            int arraySize = mItemList.size();
            for (int i = 0; i < arraySize; i++) {
                TImageFilterInfo filterInfo = mItemList.get(i);
                String name = filterInfo.name;
                if (name.equalsIgnoreCase(curFilterInfo.name)) {
                    return i;
                }
            }
        }
        return index;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout mode is fixed per adapter, so every position reports view type 0.
        return 0;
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
        // The id is the position itself, so an item's id shifts when addNewInfo inserts at the
        // front.
        return position;
    }
}
