/*
 * Shows a paged picker of free-collage frame layouts with a circle page indicator. The constructor
 * inflates the layout into this view and finds the pager view and the indicator. setPhotosCount or
 * switch1_4_3 then builds a new adapter through changeAdapter and marks one layout as selected.
 * When the user picks an item, the adapter calls onItemSelected, which turns the item's isRect
 * flag into a compose type and passes both to the FreeFrameClickCallback. switch1_4_3 uses the
 * photoCount stored by the last setPhotosCount call, which is 0 before any call.
 */
package com.calmedex.view.compose2;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.service.material.TComposeFreeStyleManager;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;
import com.calmedex.view.compose2.free.FreeCollagePagerAdapter;
import com.calmedex.view.compose2.free.FreeCollageScrollPageView;
import com.calmedex.view.compose2.indicate.CirclePageIndicator;

import java.util.List;

import unnamed.DisplayUtil;
import unnamed.FreeFrameClickCallback;
import unnamed.ComposeInfoFactory;
import unnamed.FreeFrameItemListener;

public class Compose2FreeFramesView extends FrameLayout implements
		FreeFrameItemListener {
	List<TPhotoFreeFrameLayoutInfo> freeComposeInfos;
	int photoCount;
	int displayHeight;
	int pageHeight;

	View layout_compose_free_frame_selector_container;
	View module_free_frame_container;

	FreeCollagePagerAdapter adapter;
	FreeCollageScrollPageView freeFramesSelectorPageView;
	CirclePageIndicator circlePageIndicator1;
	
	private TComposeFreeStyleManager freeStyleManager = new TComposeFreeStyleManager();
	
	public TComposeFreeStyleManager.FreeComposeType composeType;// 1:1 or 4:3

	public Compose2FreeFramesView(Context context, AttributeSet attrs,
			TComposeFreeStyleManager.FreeComposeType type) {
		super(context, attrs);
		composeType = TComposeFreeStyleManager.FreeComposeType.COMPOSE_11;//默认1:1
		composeType = type;
		// The layout is attached to this view as the root, so its children are in place before
		// initView looks them up by id.
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_compose_free_frame_selector, this,
				true);
		initView();
	}

	public Compose2FreeFramesView(Context context) {
		this(context, null, TComposeFreeStyleManager.FreeComposeType.COMPOSE_11);
	}

	FreeFrameClickCallback callback;

	private void initView() {
		freeFramesSelectorPageView = (FreeCollageScrollPageView) findViewById(R.id.layout_compose_free_frame_selector_page_view);
		circlePageIndicator1 = (CirclePageIndicator) findViewById(R.id.layout_compose_free_frame_selector_indicate);
	}
	
	public void switch1_4_3(FreeComposeType newType) {
		composeType = newType;
		// The selected layout is looked up from the new type and the stored photo count. The
		// callback gets that same info, so the listener and the highlighted item agree.
		TPhotoFreeFrameLayoutInfo prevInfo = ComposeInfoFactory.getInfo(composeType, this.photoCount);
		changeAdapter(newType, prevInfo);
		if (callback != null) {
			callback.onFrameClick(newType, prevInfo);
		}
	}

	public void setPhotosCount(int photoCount, FreeComposeType composeType) {
		this.photoCount = photoCount;
		this.composeType = composeType;
		changeAdapter(composeType, ComposeInfoFactory.getInfo(this.composeType, this.photoCount));
	}
	
	/**
	 * The adapter reference is kept after release; the next changeAdapter call releases it again
	 * before replacing it.
	 */
	public void clear() {
		if (adapter != null) 
			adapter.release();
		
	}

	// first show and switch 1:1/4:3
	public void changeAdapter(FreeComposeType type,
			TPhotoFreeFrameLayoutInfo info) {
		// The list of layouts depends only on photoCount; the info argument only decides which
		// entry is shown as selected.
		freeComposeInfos = freeStyleManager.getFreeFrameInfos(this.photoCount);
		if (adapter != null) 
			adapter.release();
		adapter = new FreeCollagePagerAdapter();
		adapter.setInfos(freeComposeInfos);
		adapter.setSelectedInfo(info);
		freeFramesSelectorPageView.setDataAdapter(adapter);
		adapter.setItemListener(this);
		// The indicator is bound to the pager again and notified each time, so its dots follow the
		// new adapter's pages.
		circlePageIndicator1.setViewPager(freeFramesSelectorPageView.getPager());
		circlePageIndicator1.setCentered(true);
		circlePageIndicator1.notifyDataSetChanged();
	}

	public TPhotoFreeFrameLayoutInfo getDefaultComposeInfo() {
		return null;
	}

	public void setOnFreeFrameClickListener(FreeFrameClickCallback callback) {
		this.callback = callback;
	}

	public int getDisplayHeight() {
		return displayHeight + DisplayUtil.dpToPx(getContext(), 10);
	}

	@Override
	public void onItemSelected(TPhotoFreeFrameLayoutInfo info) {
		// If isRect is true the type becomes COMPOSE_43, otherwise COMPOSE_11. The field is set
		// before the callback runs, so this view's state matches what the listener is told.
		if (info.isRect) { // 4:3
			composeType = TComposeFreeStyleManager.FreeComposeType.COMPOSE_43;
		} else { //1:1
			composeType = TComposeFreeStyleManager.FreeComposeType.COMPOSE_11;
		}
		if (callback != null) {
			callback.onFrameClick(composeType, info);
		}

	}

}
