/*
 * Inflates a layout containing two tab bars and fills them with fixed lists of items. Each item
 * pairs a string resource with an int code: codes 101–107 for the style bar and 201–209 for the
 * scene bar. Every constructor runs bindingViews and then initData, and that order matters because
 * initData uses both bar fields, which bindingViews assigns. Each bar gets a listener object
 * constructed with this view, which is how tab events on either bar are routed back here.
 */
package com.brinedor.sketch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brinedor.sketch.R;

import java.util.ArrayList;

import unnamed.FilterViewListener;
import unnamed.SceneTabListener;
import unnamed.StyleTabListener;
import unnamed.TiezhiTabItem;

public class TTiezhiFilterView extends LinearLayout{


	/**
	 * Both bars are looked up in bindingViews and stay null until it has run.
	 */
	private TTiezhiTabBar mStyleBar;
	private TTiezhiTabBar mSceneBar;
	/**
	 * Not assigned anywhere in this class, so it stays null until outside code sets it.
	 */
	public FilterViewListener listener;

	@SuppressWarnings("unused")
	public TTiezhiFilterView(Context context) {
		super(context);
		// Binding must come first: initData dereferences mStyleBar and mSceneBar, which are null
		// before bindingViews.
		bindingViews();
		initData();
	}

	public TTiezhiFilterView(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
		bindingViews();
		initData();
	}

    public TTiezhiFilterView(Context context, AttributeSet attr) {
        super(context, attr);
		bindingViews();
		initData();
    }
    
    /**
     * Inflating with attachToRoot true adds the layout's views under this view, so findViewById on
     * this view can reach style_tab_bar and scene_tab_bar. Both ids must be TTiezhiTabBar views,
     * or the casts fail.
     */
    private void bindingViews(){
    	LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
    		      (Context.LAYOUT_INFLATER_SERVICE);
    			inflater.inflate(R.layout.fragment_tiezhi_filter_view,this,true);			
    			mStyleBar = (TTiezhiTabBar)findViewById(R.id.style_tab_bar);
    			// The listener objects receive this view, so both bars report back to the same
    			// filter view.
    			mStyleBar.listener = new StyleTabListener(this);
    			mSceneBar = (TTiezhiTabBar)findViewById(R.id.scene_tab_bar);
    			mSceneBar.listener = new SceneTabListener(this);
    }

	private void initData(){
		initStyleData();
		initSceneData();    	
	}
	
    /**
     * Tabs appear in list order, and here the codes rise with position: the first tab, "all", is
     * 101 and the seventh is 107.
     */
    private void initStyleData(){
    		ArrayList<TiezhiTabItem> styleTabItems = new ArrayList<TiezhiTabItem>();
    			
    		TiezhiTabItem allTabItem = new TiezhiTabItem(getResources().getString(R.string.all),101);
    		TiezhiTabItem cuteTabItem = new TiezhiTabItem(getResources().getString(R.string.cute),102);
    		TiezhiTabItem loveTabItem = new TiezhiTabItem(getResources().getString(R.string.love),103);
    		TiezhiTabItem tiandishenTabItem = new TiezhiTabItem(getResources().getString(R.string.tiandishen),104);
    		TiezhiTabItem xingkongTabItem = new TiezhiTabItem(getResources().getString(R.string.xingkong),105);
    		TiezhiTabItem eularTabItem = new TiezhiTabItem(getResources().getString(R.string.eular),106);
    		TiezhiTabItem jijieTabItem = new TiezhiTabItem(getResources().getString(R.string.jijie),107);

    		styleTabItems.add(allTabItem);
    		styleTabItems.add(cuteTabItem);
    		styleTabItems.add(loveTabItem);
    		styleTabItems.add(tiandishenTabItem);
    		styleTabItems.add(xingkongTabItem);
    		styleTabItems.add(eularTabItem);
    		styleTabItems.add(jijieTabItem);
    		mStyleBar.addTabBarItems(styleTabItems);
     }
     private void initSceneData(){
    		ArrayList<TiezhiTabItem> sceneTabItems = new ArrayList<TiezhiTabItem>();
    			
    		// Codes here do not follow add order. The first tab is 203 and the second is 201, so a
    		// tab's position can't be turned into its code by arithmetic.
    		TiezhiTabItem muwuTabItem = new TiezhiTabItem(getResources().getString(R.string.muwu),203);
    		TiezhiTabItem biaoqingTabItem = new TiezhiTabItem(getResources().getString(R.string.biaoqing),201);
    		TiezhiTabItem jingjieTabItem = new TiezhiTabItem(getResources().getString(R.string.jingjie),204);
    		TiezhiTabItem dongwuTabItem = new TiezhiTabItem(getResources().getString(R.string.dongwu),202);
    		TiezhiTabItem zhiwuTabItem = new TiezhiTabItem(getResources().getString(R.string.zhiwu),205);
    		TiezhiTabItem feizhuliuTabItem = new TiezhiTabItem(getResources().getString(R.string.feizhuliu),207);
    		TiezhiTabItem tianqiTabItem = new TiezhiTabItem(getResources().getString(R.string.tianqi),208);
    		TiezhiTabItem ertongTabItem = new TiezhiTabItem(getResources().getString(R.string.ertong),206);
    		TiezhiTabItem shusuTabItem = new TiezhiTabItem(getResources().getString(R.string.shusu),209);
    		
    		sceneTabItems.add(muwuTabItem);
    		sceneTabItems.add(biaoqingTabItem);
    		sceneTabItems.add(jingjieTabItem);
    		sceneTabItems.add(dongwuTabItem);
    		sceneTabItems.add(zhiwuTabItem);
    		sceneTabItems.add(feizhuliuTabItem);
    		sceneTabItems.add(tianqiTabItem);
    		sceneTabItems.add(ertongTabItem);
    		sceneTabItems.add(shusuTabItem);
    		
    		// addTabBarItems clears the bar first, so calling initSceneData again replaces the
    		// tabs rather than duplicating them.
    		mSceneBar.addTabBarItems(sceneTabItems);

    }
}
