/*
 * Wraps the caller's list without copying it, so replaceAblsulateInfo changes that same list.
 * getView builds square ImageViews at a fixed dimension, with padding and background chosen per
 * item. Scenes are matched by resId, never by reference, so a downloaded info can take its
 * placeholder's place.
 */
package com.calmedex.pip.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calmedex.activity.R;
import com.calmedex.model.res.EResType;

import java.util.List;

import unnamed.ImageWorker;

/**
 * The picture-in-picture strip: one square icon per scene, the chosen one marked, the ones still
 * on the server (to download) on their own colour.
 */
public class PIPHorizontalListAdapter extends BaseAdapter {
    final Context context;
    final ImageWorker imageWorker;
    final List<TDFSceneInfo> infos;
    /**
     * -1 marks no item, since no position equals it.
     */
    int selectPosition = -1;

    public PIPHorizontalListAdapter(Context context, ImageWorker imageWorker, List<TDFSceneInfo> infos) {
        this.context = context;
        this.imageWorker = imageWorker;
        this.infos = infos;
    }

    public int getCount() {
        return infos.size();
    }

    public Object getItem(int position) {
        return infos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /** The place of the scene with that info's resId, or -1. */
    public int getPositionByInfo(TDFSceneInfo info) {
        // A null info skips the loop and gives -1. The first scene with an equal resId wins.
        for (int i = 0; info != null && i < infos.size(); i++) {
            if (infos.get(i).resId == info.resId) {
                return i;
            }
        }
        return -1;
    }

    public boolean isExistInfoById(int resId) {
        for (TDFSceneInfo info : infos) {
            if (info.resId == resId) {
                return true;
            }
        }
        return false;
    }

    /** Puts the info in the place of the scene with its resId (a downloaded one for its placeholder). */
    public void replaceAblsulateInfo(TDFSceneInfo info) {
        int position = getPositionByInfo(info);
        if (position >= 0) {
            // The list is changed in place and the strip is redrawn. An info whose resId is not in
            // the list is ignored.
            infos.set(position, info);
            notifyDataSetChanged();
        }
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // Every call triggers a full redraw, even when the position is unchanged.
        notifyDataSetChanged();
    }

    public int getItemWdithByInfo(TDFSceneInfo info) {
        // Every scene gets the same square size from this dimension, whatever the info.
        return context.getResources().getDimensionPixelSize(R.dimen.pip_listview_scene_icon_size);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TDFSceneInfo info = infos.get(position);
        // A recycled view is reused only when it is an ImageView, and any other view is replaced.
        // Its size and background are set again below because they depend on the position.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = getItemWdithByInfo(info);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // The padding is a twelfth of the size on every side; for example, a 96 px icon gets 8 px.
        view.setPadding(size / 12, size / 12, size / 12, size / 12);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Selection takes precedence: the chosen item gets the selected colour even when it is
        // still online.
        view.setBackgroundResource(position == selectPosition ? R.color.pip_item_selected
                : info.getResType() == EResType.ONLINE ? R.color.pip_item_online : R.color.pip_item_normal);
        if (info.getResType() == EResType.RES) {
            // A RES scene's icon holds a resource id as a decimal string. Integer.parseInt throws
            // NumberFormatException on any other text.
            view.setImageResource(Integer.parseInt(info.icon));
        } else if (imageWorker != null) {
            imageWorker.loadImage(info, view);
        }
        return view;
    }
}
