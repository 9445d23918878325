/*
 * Lays out one row of the filter list as up to three fixed-size TFilterViewCell views placed side
 * by side inside a FrameLayout. Cell width and height are computed once from the screen width, the
 * cell spacing and the state-bar height. The constructor writes these sizes into each cell's
 * layout params and passes them to the cell's reLayout. handleDataInfos then binds one to three
 * filter infos to the cells, gives each cell the row's click listener and, if an icon loader was
 * supplied, starts loading its image.
 */
package com.brinedor.fotoproedit.activity.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;
import com.calmedex.application.CalmedexApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtil;
import unnamed.FilterIconLoader;
import unnamed.FilterItemListener;
import unnamed.LayoutUtils;

public class LibraryFilterExpandableChildView extends FrameLayout {
	private final String TAG = "LibraryFilterExpandableChildView";
	/**
	 * These sizes are static, so they are computed once when the class is initialized, using the
	 * screen width at that moment; nothing here recomputes them later.
	 */
	private static int kCellSpace = LayoutUtils.getCellSpace();
	// 每行有 3个
	private static int kCellCountPerLine = 3;
	// kCellWidth 的计算方法 要注意
	private static int kCellWidth = (DisplayUtil.getScreenWidth(CalmedexApplication.appContext) - (kCellCountPerLine + 1) * kCellSpace)
	        / 3;
	/**
	 * Row height covers the top gap, a square image as wide as the cell, and the state bar below
	 * it. Each cell gets this minus the gap, which is kCellWidth + KStateLayoutHeight.
	 */
	private static int kCellHeight = kCellSpace + kCellWidth + TFilterViewCell.KStateLayoutHeight;

	TFilterViewCell filterViewCell1;
	TFilterViewCell filterViewCell2;
	TFilterViewCell filterViewCell3;
	Context mContext;
	FilterIconLoader mImageWorker;
	private FilterItemListener listener;

	public LibraryFilterExpandableChildView(Context context, FilterIconLoader inImageWorker) {
		super(context);
		mContext = context;
		mImageWorker = inImageWorker;
		LayoutInflater sInflater = (LayoutInflater) (getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sInflater.inflate(R.layout.filter_expandable_list_child_view, this, true);

		filterViewCell1 = (TFilterViewCell) findViewById(R.id.filterViewCell1);
		filterViewCell2 = (TFilterViewCell) findViewById(R.id.filterViewCell2);
		filterViewCell3 = (TFilterViewCell) findViewById(R.id.filterViewCell3);

		FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) filterViewCell1.getLayoutParams();
		flParams.width = kCellWidth;
		flParams.height = kCellHeight - kCellSpace;
		flParams.topMargin = kCellSpace;
		flParams.leftMargin = kCellSpace;

		FrameLayout.LayoutParams flParams2 = (FrameLayout.LayoutParams) filterViewCell2.getLayoutParams();
		flParams2.width = kCellWidth;
		flParams2.height = kCellHeight - kCellSpace;
		flParams2.topMargin = kCellSpace;
		// Left margins step by one gap plus one cell width. With the numbers above they are 12,
		// 368 and 724, so the third cell ends at 1068 and leaves a 12 px gap at the right edge.
		flParams2.leftMargin = kCellSpace * 2 + kCellWidth * 1;

		FrameLayout.LayoutParams flParams3 = (FrameLayout.LayoutParams) filterViewCell3.getLayoutParams();
		flParams3.width = kCellWidth;
		flParams3.height = kCellHeight - kCellSpace;
		flParams3.topMargin = kCellSpace;
		flParams3.leftMargin = kCellSpace * 3 + kCellWidth * 2;

		filterViewCell1.requestLayout();
		filterViewCell2.requestLayout();
		filterViewCell3.requestLayout();

		// reLayout sizes each cell's square image area and state bar to the width just set on the
		// cell itself.
		filterViewCell1.reLayout(kCellWidth, kCellHeight - kCellSpace);
		filterViewCell2.reLayout(kCellWidth, kCellHeight - kCellSpace);
		filterViewCell3.reLayout(kCellWidth, kCellHeight - kCellSpace);

	}

	/**
	 * The listener is copied into the cells only inside handleDataInfos. It must be set before
	 * binding, because a later call does not reach cells that are already bound.
	 */
	public void setItemClickListener(FilterItemListener listener) {
		this.listener = listener;
	}

	private List<TCommonFilterInfo> mInfos = new ArrayList<TCommonFilterInfo>();

	/**
	 * Binds by list size. Cells without data are made INVISIBLE rather than GONE, so they keep
	 * their slot and the three-column grid holds. A size of 0 or above 3 falls to the default
	 * branch and changes nothing, so the cells keep what they showed before. The list is kept by
	 * reference.
	 */
	public void handleDataInfos(List<TCommonFilterInfo> infos) {
		mInfos = infos;
		switch (mInfos.size()) {
		case 1:
			filterViewCell2.setVisibility(INVISIBLE);
			filterViewCell3.setVisibility(INVISIBLE);
			filterViewCell1.setVisibility(VISIBLE);

			filterViewCell1.handleDateInfo(mInfos.get(0));
			filterViewCell1.setItemClickLisener(listener);
			// Icons load only when a loader was passed to the constructor; without one, the cell
			// keeps whatever image it already had.
			if (mImageWorker != null) {
				mImageWorker.loadImage(mInfos.get(0), filterViewCell1.getImageView());
			}

			break;
		case 2:

			filterViewCell3.setVisibility(INVISIBLE);
			filterViewCell1.setVisibility(VISIBLE);

			filterViewCell1.handleDateInfo(mInfos.get(0));
			filterViewCell1.setItemClickLisener(listener);
			if (mImageWorker != null) {
				mImageWorker.loadImage(mInfos.get(0), filterViewCell1.getImageView());
			}

			filterViewCell2.setVisibility(VISIBLE);

			filterViewCell2.handleDateInfo(mInfos.get(1));
			filterViewCell2.setItemClickLisener(listener);
			if (mImageWorker != null) {
				mImageWorker.loadImage(mInfos.get(1), filterViewCell2.getImageView());
			}
			break;
		case 3:
			filterViewCell1.setVisibility(VISIBLE);

			filterViewCell1.setItemClickLisener(listener);
			filterViewCell1.handleDateInfo(mInfos.get(0));
			if (mImageWorker != null) {
				mImageWorker.loadImage(mInfos.get(0), filterViewCell1.getImageView());
			}

			filterViewCell2.setVisibility(VISIBLE);
			filterViewCell2.setItemClickLisener(listener);
			filterViewCell2.handleDateInfo(mInfos.get(1));
			if (mImageWorker != null) {
				mImageWorker.loadImage(mInfos.get(1), filterViewCell2.getImageView());
			}

			filterViewCell3.setVisibility(VISIBLE);
			filterViewCell3.setItemClickLisener(listener);
			filterViewCell3.handleDateInfo(mInfos.get(2));
			if (mImageWorker != null) {
				mImageWorker.loadImage(mInfos.get(2), filterViewCell3.getImageView());
			}
			break;
		default:

			break;
		}
	}
}
