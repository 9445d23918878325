/*
 * Shows link-collage styles in a paged picker with a circle indicator. The constructor inflates
 * the layout and attaches click listeners to the container, the mask and the module view. It then
 * fills the pager at once through changeAdapter, which loads every link compose info from the link
 * service reached through EventLogger.getInstance(). When the user picks an item, the adapter
 * calls onItemSelected, which passes it to the callback set by setOnComposeLinkFrameViewClick.
 */
package com.calmedex.view.compose2;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calmedex.activity.link.model.TPhotoLinkComposeInfo;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.view.compose2.indicate.CirclePageIndicator;
import com.calmedex.view.compose2.link.LinkCollageStylePagerAdapter;
import com.calmedex.view.compose2.link.LinkCollageStyleScrollPageView;

import java.util.List;

import unnamed.EventLogger;
import unnamed.DisplayUtil;
import unnamed.LinkFrameContainerClickListener;
import unnamed.LinkMaskClickListener;
import unnamed.LinkModuleClickListener;
import unnamed.LinkFrameClickCallback;
import unnamed.LinkFrameItemListener;

public class Compose2LinkFramesView extends FrameLayout implements
		LinkFrameItemListener {

	List<TPhotoLinkComposeInfo> linkComposeInfos;
	int photoCount;

	View layout_compose_link_frame_selector_container;
	View layout_mask;
	View module_link_frame_container;
	View img_close;

	LinkCollageStyleScrollPageView linkFramesSelectorPageView;
	CirclePageIndicator circlePageIndicator1;

	public Compose2LinkFramesView(Context context) {
		this(context, null);
	}

	public Compose2LinkFramesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_compose_link_frame_selector, this,
				true);
		initView();
	}

	public LinkFrameClickCallback callback;

	private void initView() {
		layout_compose_link_frame_selector_container = findViewById(R.id.layout_compose_link_frame_selector_container);
		layout_compose_link_frame_selector_container
				.setOnClickListener(new LinkFrameContainerClickListener(this));
		layout_mask = findViewById(R.id.layout_mask);
		layout_mask.setOnClickListener(new LinkMaskClickListener(this));

		linkFramesSelectorPageView = (LinkCollageStyleScrollPageView) findViewById(R.id.layout_compose_link_frame_selector_page_view);
		module_link_frame_container = findViewById(R.id.module_link_frame_container);
		module_link_frame_container
				.setOnClickListener(new LinkModuleClickListener(this));
		circlePageIndicator1 = (CirclePageIndicator) findViewById(R.id.layout_compose_free_frame_selector_indicate);
		// Called from the constructor, so the link service must already be able to return its data
		// when this view is built.
		changeAdapter();
		
	}

	public void setOnComposeLinkFrameViewClick(LinkFrameClickCallback callback) {
		this.callback = callback;
	}

	/**
	 * Each call fetches the full list again and replaces the pager's adapter with a new one.
	 */
	public void changeAdapter() {
		linkComposeInfos = EventLogger.getInstance().getLinkService().getAllLinkComposeInfo();
		LinkCollageStylePagerAdapter adapter = new LinkCollageStylePagerAdapter();
		adapter.setInfos(linkComposeInfos);
		linkFramesSelectorPageView.setDataAdapter(adapter);
		adapter.setItemListener(this);
		// The indicator is bound to the pager again and notified, so its dots match the new
		// adapter's pages.
		circlePageIndicator1.setViewPager(linkFramesSelectorPageView.getPager());
		circlePageIndicator1.setCentered(true);
		circlePageIndicator1.notifyDataSetChanged();
	}
	
	public TPhotoFreeFrameLayoutInfo getDefaultComposeInfo() {
		return null;
	}
	
	/**
	 * Always 188 dp converted to pixels, whatever the number of styles.
	 */
	public int getDisplayHeight() {
		return DisplayUtil.dpToPx(getContext(), 188);
	}

	@Override
	public void onItemSelected(TPhotoLinkComposeInfo info) {
		// With no callback set, a selection is dropped.
		if (callback != null) {
			callback.onLinkFrameClick(info);
		}
	}

}
