/*
 * Hosts the online filter list: it inflates its layout, sets up the top action bar with touch and
 * item listeners, and attaches a global-layout listener to the expandable list. Filters arrive
 * through handleData, which sorts them into four section lists keyed by group name and then tells
 * the adapter to redraw. mSections fixes the section order and sectionInfos holds one list per
 * section; the constructor fills both, so every key exists before any data is grouped. The adapter
 * is not assigned here and must be set before handleData or refreshView runs.
 */
package com.brinedor.fotoproedit.activity.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.view.ui.ProEidtMainActionBarView;
import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;
import com.calmedex.ResourceOnlineLibrary.filter.TFilterGroup;
import com.calmedex.application.CalmedexApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActionBarItemListener;
import unnamed.ActionBarTouchListener;
import unnamed.FilterExpandableAdapter;
import unnamed.FilterIconLoader;
import unnamed.FilterItemListener;
import unnamed.FilterManageLayoutListener;

public class FilterManageOnlineView extends FrameLayout {
	private String TAG = "FilterManageOnlineView";

	public  FilterExpandableAdapter adapter;
	public  ExpandableListView listView;
	public  List<String> mSections = new ArrayList<String>();
	public  LinkedHashMap<String, ArrayList<TCommonFilterInfo>> sectionInfos = new LinkedHashMap<String, ArrayList<TCommonFilterInfo>>();
	public Context mContext;
	ProEidtMainActionBarView topView;
	public boolean mIsEdit = false;
	public FilterIconLoader imageWorker;

	public FilterManageOnlineView(Context context) {
		super(context);

		initView(context);
	}

	public FilterManageOnlineView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	public FilterManageOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initView(context);
	}

	public FilterItemListener lisener;

	public void setFilterCellLisener(FilterItemListener itemLisener) {// 设置cell选择的监听器
		lisener = itemLisener;
	}

	private void initView(Context context) {
		mContext = context;
		LayoutInflater sInflater = (LayoutInflater) (getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sInflater.inflate(R.layout.view_filter_manage_online, this, true);

		// 顶部的actionbar
		topView = (ProEidtMainActionBarView) findViewById(R.id.top_view);
		topView.setActionBarTitle(CalmedexApplication.appContext.getResources().getString(R.string.str_You_can_get_more_effects));
		topView.hideShareButton();
		topView.setOnTouchListener(new ActionBarTouchListener(this));
		topView.setOnActionBarItemListener(new ActionBarItemListener(this));

		// 图片滤镜下载表
		listView = (ExpandableListView) findViewById(R.id.filter_expandable_listView);

		ViewTreeObserver observer = listView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new FilterManageLayoutListener(this));

		// Sections are listed before their lists are created. configData walks mSections and
		// dereferences each lookup without a check, so every name added here needs a matching key
		// in initSectionInfos.
		initSections();
		initSectionInfos();

	}

	private void initSections() {
		mSections.add("kLOMO");
		mSections.add("kBEAUTY");
		mSections.add("kART");
		mSections.add("kSTYLE");
	}

	/**
	 * LinkedHashMap keeps these four keys in insertion order, which is the same order as
	 * mSections.
	 */
	private void initSectionInfos() {
		ArrayList<TCommonFilterInfo> ar1 = new ArrayList<TCommonFilterInfo>();
		sectionInfos.put("kLOMO", ar1);

		ArrayList<TCommonFilterInfo> ar2 = new ArrayList<TCommonFilterInfo>();
		sectionInfos.put("kBEAUTY", ar2);

		ArrayList<TCommonFilterInfo> ar3 = new ArrayList<TCommonFilterInfo>();
		sectionInfos.put("kART", ar3);

		ArrayList<TCommonFilterInfo> ar4 = new ArrayList<TCommonFilterInfo>();
		sectionInfos.put("kSTYLE", ar4);
	}

	public void setImageWorker(FilterIconLoader imageLoader) {
		imageWorker = imageLoader;
	}

	// 滤镜数据分组
	public void handleData(List<TCommonFilterInfo> infos) {
		// Both adapter calls dereference adapter without a null check, so it must be assigned
		// before any data arrives.
		configData(infos);
		adapter.notifyDataSetChanged();
	}

	public void refreshView() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the groups in place: each section list is emptied and then every info is appended
	 * to the list whose key equals its group's toString. Example: infos A(kART), B(kLOMO), C(kART)
	 * leave kLOMO=[B] and kART=[A, C], with the other two empty. Order within a section follows
	 * input order.
	 */
	private void configData(List<TCommonFilterInfo> infos) {
		for (int i = 0; i < mSections.size(); i++) {

			sectionInfos.get(mSections.get(i)).clear();
		}

		for (int i = 0; i < infos.size(); i++) {
			TCommonFilterInfo fi = infos.get(i);
			// A null group throws here. A group outside the four gets a null list, which is never
			// touched because no branch below matches it.
			ArrayList<TCommonFilterInfo> inArray = sectionInfos.get(fi.group.toString());

			if (fi.group == TFilterGroup.kLOMO) {// 加入属于此分组的信息
				inArray.add(fi);
			} else if (fi.group == TFilterGroup.kBEAUTY) {
				inArray.add(fi);
			} else if (fi.group == TFilterGroup.kART) {
				inArray.add(fi);
			} else if (fi.group == TFilterGroup.kSTYLE) {
				inArray.add(fi);
			}

		}
	}

}
