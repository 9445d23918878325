/*
 * Lets the user lay a two-line text over a photo and restyle it with preset background filters,
 * then render the result into a new bitmap. The source image arrives either from a crop task fed
 * by an intent URI or from a background loader, and configView then fits the image container to
 * the screen and stacks a preview image and a text view in it. Helper listener objects built in
 * the constructor hold this activity and read or change its public fields, which is how filter
 * taps, text edits and keyboard layout changes reach it. A global layout listener drives
 * onKeyboardChange, which sizes the bottom panels and calls moveEditor, and closeTextEditor undoes
 * that layout.
 */
package com.brinedor.wiw.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.crashlytics.android.Crashlytics;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.fotoproedit.activity.font.FontTFontView;
import com.brinedor.fotoproedit.model.FontInfo;
import com.brinedor.fotoproedit.view.ui.FontPreViewDialog;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.global.ImageView_Color;
import com.brinedor.global.TCustomTextInputView;
import com.brinedor.wiw.view.TMultyColorView;
import com.brinedor.wiw.view.TWiwTextCenterView;
import com.brinedor.wiw.view.TWiwTextFilterScrollView;
import com.brinedor.wiw.view.TWiwTextGroupListView;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.application.CalmedexApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.grafika.BEAUTYCAM_FILTER_TYPE;

import unnamed.AppSession;
import unnamed.FontInfoListener;
import unnamed.ColorPickListener;
import unnamed.StringCallback;
import unnamed.EventLogger;
import unnamed.PageTracker;
import unnamed.WiwBackClickListener;
import unnamed.WiwTextGroupListHandler;
import unnamed.WiwFilterItemHandler;
import unnamed.AdvancedFilterRunnable;
import unnamed.NormalFilterRunnable;
import unnamed.OpenGroupListClickListener;
import unnamed.FontColorClickListener;
import unnamed.LetterSpacingClickListener;
import unnamed.WiwFontInfoListener;
import unnamed.WiwColorPickListener;
import unnamed.WiwMultyColorListener;
import unnamed.AlphaSeekBarListener;
import unnamed.WiwCenterTextListener;
import unnamed.WiwTextInputCallback;
import unnamed.WiwKeyboardLayoutListener;
import unnamed.KeyboardShownRunnable;
import unnamed.ViewAnimationListener;
import unnamed.SlideAnimationListener;
import unnamed.KeyboardButtonClickListener;
import unnamed.StyleButtonClickListener;
import unnamed.WiwAcceptListener;
import unnamed.LoadSourceBitmapRunnable;
import unnamed.AdvancedThumbnailFilterRunnable;
import unnamed.NormalThumbnailFilterRunnable;
import unnamed.WiwCropCallback;
import unnamed.TextFilterItem;
import unnamed.MultyColorSelectorListener;
import unnamed.TextCenterViewListener;
import unnamed.TextFilterItemListener;
import unnamed.TextGroupItem;
import unnamed.TextGroupListListener;
import unnamed.CropImagesTask;
import unnamed.ImageProcessCallback;
import unnamed.ServerUrlProvider;
import unnamed.BitmapUtils;
import unnamed.AppUtils;
import unnamed.DisplayUtil;

public class TWiwActivity extends FullscreenActivity  {

	/**
	 * Created by initCallback in onCreate before any crop can start, then handed to the task in
	 * startCrop.
	 */
	ImageProcessCallback cropCallback;
	/**
	 * Kept so onDestroy can detach the callback from a task that is still running.
	 */
	CropImagesTask cropTask;
	
	RelativeLayout adContainer;
	LinearLayout bottomContainer;
	FrameLayout textContainer;
	FrameLayout topLayout;
	FrameLayout imageContainer;
	public FrameLayout loadingView;
	public FontTFontView fontView;
	public LinearLayout toolbarLayout;
	FrameLayout buttonOne;
	ImageView_Color colorIconOne;
	FrameLayout buttonTwo;
	public ImageView_Color colorIconTwo;
	FrameLayout buttonThree;
	public ImageView_Color colorIconThree;
	
	public RelativeLayout groupLayout;
	
	View backButton;
	public EditText inputEdit;
	public RelativeLayout contentLayout;
	private Bitmap previewBitmap;
	private FontPreViewDialog fontPreviewDialog;
	private FontInfo fontInfo;
	
	/**
	 * Set true in onCreate and cleared once configView finds a usable, unrecycled source bitmap.
	 */
	boolean firstLoad;
	
	public ImageView previewImageView;
	public TWiwTextCenterView centerTextView;
	public TWiwTextGroupListView textGroupListView;
	public TCustomTextInputView textInputView;
	public TWiwTextFilterScrollView filterScrollView;
	public SeekBar alphaSeekBar;
	TMultyColorView colorView;
	ProEidtActionBarView actionBarView;
	//底纹数据集合
	List<TextFilterItem> filterItems;
	//文字数据集合
	List<TextGroupItem> textItems;
	//当前底纹item
	TextFilterItem selectedFilter;
	//事件回调
	TextGroupListListener textGroupListener;
	TextFilterItemListener filterItemListener;

	/**
	 * Full-size image; configView exits the activity when it is still null.
	 */
	public Bitmap sourceBitmap;
	
	/**
	 * Read from the "ISDIRECTTOSAVE" intent extra; when true the image comes from the crop task
	 * and exitActivity skips its custom exit transition.
	 */
	public boolean directToSave = false;
	public boolean isTextEditing = false;
	/**
	 * Source pixels per rendered pixel, set in configView; a 2000 px wide image shown 1000 px wide
	 * gives 2.
	 */
	float scaleFactor = 1;
	float imageAspect = 1;
	float screenAspect = 1;
	
	/**
	 * Stays 0 until onKeyboardChange sees a visible-frame gap over 100 px; closeTextEditor uses a
	 * positive value to pick which edit text owns the keyboard.
	 */
	public int keyboardHeight;
	public boolean flagV = false;
	public boolean flagF = false;
	/**
	 * Advanced by updateTextStyle and taken modulo the text item count to pick the next text
	 * group.
	 */
	private int textIndex = 0;
	/**
	 * When true, updateTextStyle keeps the current text and only restyles it.
	 */
	public boolean textLocked = false;
	/**
	 * moveEditor grows the text container only while this is below the target margin, so text
	 * already above the keyboard is not pushed.
	 */
	public int curTextBottom;
	View.OnClickListener buttonOneClick;
	View.OnClickListener buttonTwoClick ;
	View.OnClickListener buttonThreeClick ;
	FontInfoListener fontInfoListener ;
	public ColorPickListener colorPickListener ;
	MultyColorSelectorListener multyColorListener ;
	TextCenterViewListener centerTextListener ;
	StringCallback textInputListener ;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	/**
	 * Image container margins recorded after configView centres it; moveEditor shifts the image
	 * from containerTopMargin and closeTextEditor returns the editor to containerBottomMargin.
	 */
	int containerBottomMargin;
	int containerTopMargin;

	/**
	 * Builds the lists and every listener up front, each holding this activity, so they exist
	 * before onCreate attaches them to views.
	 */
	public TWiwActivity()
	{
		textItems = new ArrayList<TextGroupItem>();
		
		filterItems = new ArrayList<TextFilterItem>();
		
		textGroupListener = new WiwTextGroupListHandler(this);
		
		filterItemListener = new WiwFilterItemHandler(this);
		
		buttonOneClick = new OpenGroupListClickListener(this);

		buttonTwoClick = new FontColorClickListener(this);

		buttonThreeClick = new LetterSpacingClickListener(this);

		fontInfoListener = new WiwFontInfoListener(this);

		colorPickListener = new WiwColorPickListener(this);

		multyColorListener = new WiwMultyColorListener(this);

		centerTextListener = new WiwCenterTextListener(this);

		textInputListener = new WiwTextInputCallback(this);

		layoutListener = new WiwKeyboardLayoutListener(this);
	}
	
	/** 
	 * Called when the activity is first created. 
	 */  
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		this.firstLoad = true;
		setContentView(2130903107);
		
		// Must run before startCrop below, which passes cropCallback to the crop task.
		this.initCallback();

		this.loadingView = (FrameLayout)findViewById(R.id.loadingView);
		// The loading view is shown and animated while the source image is still being produced.
		this.loadingView.setVisibility(View.VISIBLE);
		Animation rotate = AnimationUtils.loadAnimation(this, 2130968624);
		this.loadingView.startAnimation(rotate);
		
		this.backButton = findViewById(R.id.Button_Back);
		this.backButton.setOnClickListener(new WiwBackClickListener(this));
		this.topLayout = (FrameLayout)findViewById(R.id.topLayout);
		this.textContainer = (FrameLayout)findViewById(R.id.textContainerView);
		this.imageContainer = (FrameLayout)findViewById(R.id.imageContainer);
		this.adContainer = (RelativeLayout)findViewById(R.id.adContainer);
		
		RelativeLayout.LayoutParams imageContainerParams = (RelativeLayout.LayoutParams)imageContainer.getLayoutParams();
		// Without ads the image container's top margin shrinks to 5 dp and the ad area is removed;
		// configView later reads these margins, so this adjustment has to come first.
		if (!ServerUrlProvider.shouldShowAd(this)) {
			imageContainerParams.topMargin = DisplayUtil.dpToPx(this, 5);
			this.adContainer.setVisibility(View.GONE);
		}
		this.filterScrollView = (TWiwTextFilterScrollView)findViewById(R.id.filterScrollView);
		this.filterScrollView.setOnWiwTextFilterItemViewLisener(this.filterItemListener);
		// The filter list is filled before the scroll view builds its items from it.
		initFilterItems();
		this.filterScrollView.fillScrollViewWithTextFilterItems(this.filterItems);
		this.textGroupListView = (TWiwTextGroupListView)findViewById(R.id.textGroupListView);
		this.textGroupListView.setTWiwTextGroupListLisener(this.textGroupListener);
		// Replaces the constructor's list with the one owned by the group list view; configView
		// reads index 0 and updateTextStyle divides by its size, so it must not be empty.
		this.textItems = this.textGroupListView.getTextGroupItems();
		this.contentLayout = (RelativeLayout)findViewById(R.id.contentLayout);
		this.groupLayout = (RelativeLayout)findViewById(R.id.groupLayout);
		
		this.alphaSeekBar = (SeekBar)findViewById(R.id.alphaSeekBar);
		// Alpha runs from 0 to 255 and starts fully opaque.
		this.alphaSeekBar.setMax(255);
		this.alphaSeekBar.setProgress(255);
		this.alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
		this.colorView = (TMultyColorView)findViewById(R.id.multyColorSelectView);
		this.colorView.setOnMultyColorSelectorLisener(this.multyColorListener);
		this.fontView = (FontTFontView)findViewById(R.id.fontSelectView);
		this.fontView.setCallback(this.fontInfoListener);
		this.inputEdit = (EditText)findViewById(R.id.inputText);  

		this.toolbarLayout = (LinearLayout)findViewById(R.id.bottomToolbarLayout);
		this.buttonOne = (FrameLayout)findViewById(R.id.buttonOne);
		this.buttonOne.setOnClickListener(buttonOneClick);
		this.colorIconOne = (ImageView_Color)findViewById(R.id.openGroupListIcon);
		this.buttonTwo = (FrameLayout)findViewById(R.id.buttonTwo);
		this.buttonTwo.setOnClickListener(buttonTwoClick);
		this.colorIconTwo = (ImageView_Color)findViewById(R.id.fontColorIcon);
		this.buttonThree = (FrameLayout)findViewById(R.id.buttonThree);
		this.buttonThree.setOnClickListener(buttonThreeClick);
		this.colorIconThree = (ImageView_Color)findViewById(R.id.letterspacingIcon);
		
		this.textInputView = (TCustomTextInputView)findViewById(R.id.textInputView);
		this.textInputView.setTCustomTextInputLisener(this.textInputListener);

		// Every layout pass of contentLayout runs the keyboard listener, which is how keyboard
		// show and hide are detected.
		contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		
		inputEdit.clearFocus();
		
		bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer);
		// Kept invisible until moveEditor opens the editor.
		bottomContainer.setVisibility(View.INVISIBLE);
		
		FrameLayout buttonKeyboard = (FrameLayout)findViewById(R.id.buttonKeyboard);
		buttonKeyboard.setOnClickListener(new KeyboardButtonClickListener(this));
		
		FrameLayout buttonStyle = (FrameLayout)findViewById(R.id.buttonStyle);
		buttonStyle.setOnClickListener(new StyleButtonClickListener(this));
		
		// The keyboard starts hidden even though an EditText is on screen.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		this.actionBarView = (ProEidtActionBarView)findViewById(R.id.wiw_actionbar);
		this.actionBarView.setActionBarTitle("字中字");
		this.actionBarView.setOnAcceptListener(new WiwAcceptListener(this));
		
		Intent mIntent = getIntent();
		if (mIntent != null) {
			mIntent = getIntent();
			this.directToSave = mIntent.getBooleanExtra("ISDIRECTTOSAVE", false);
			// In the direct-save path a crop starts only when the URI string extra is present;
			// otherwise this method starts no image load.
			if (directToSave) {
				String imagestring = mIntent.getStringExtra("KIMAGEURISTRING");
				if (imagestring != null) {
					ArrayList<Uri> imageList = new ArrayList<Uri>();
					imageList.add(Uri.parse(imagestring));
					startCrop(imageList);
				}
				
			} else {
				// Otherwise the source bitmap is loaded on a separate thread so onCreate returns
				// without waiting.
				Thread thread = new Thread(new LoadSourceBitmapRunnable(this));
				thread.start();
			}

		}


	}
	
	/**
	 * Builds ten preset filters, each with a label, two alpha and colour pairs, a filter type and
	 * a boolean that is true only for the first; alpha values are in the 0 to 255 range and
	 * colours are RGB without alpha.
	 */
	private void initFilterItems() {
		
		TextFilterItem item1 = new TextFilterItem("模糊",
						255, 0xffffff,
						255, 0xffffff,
						BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_BEGIN,true);
	    // Each index equals the item's list position, which applyFilter's lookup and the event
	    // logged in createResultBitmap depend on.
	    item1.index = 0;
		this.filterItems.add(item1);
		
		TextFilterItem item2 = new TextFilterItem("旅行",
						127, 0, 
						127, 0, 
						BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_LVXING,false);
		item2.index = 1;
		this.filterItems.add(item2);
		
		TextFilterItem item3 = new TextFilterItem("我们",
						0x99, 0xffffff,
						0xcc, 0xffffff,
						BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_WOMEN,false);
		item3.index = 2;
		this.filterItems.add(item3);
		
		TextFilterItem item4 = new TextFilterItem("毕业",
						255, 0xffefca,
						255, 0xffefca,
						BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_BIYE,false);
		item4.index = 3;
		this.filterItems.add(item4);

		TextFilterItem item5 = new TextFilterItem("这是我",
						255, 0xffffff,
						255, 0xffffff,
						BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_ZHESHIWO,false);
		item5.index = 4;
		this.filterItems.add(item5);	
		
		TextFilterItem item6 = new TextFilterItem("小确幸",
						0xff, 0xf0dcca, 
						0xff, 0xf0dcca, 
						BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_XIAOQUEXING,false);
		item6.index = 5;
		this.filterItems.add(item6);
		
		TextFilterItem item7 = new TextFilterItem("闺蜜",
						0xff, 0xfe819f,
						0xff, 0xfcabbe,
						BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_GUIMI,false);
		item7.index = 6;
		this.filterItems.add(item7);
		
		TextFilterItem item8 = new TextFilterItem("生活",
				        0xad, 0x000000, 
				        0xad, 0x000000, 
				        BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_SHENGHUO,false);
		item8.index = 7;
		this.filterItems.add(item8);
		
		TextFilterItem item9 = new TextFilterItem("处女座",
						0xff, 0xfffc94 ,
						0xff, 0xfffc94 ,
						BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_CHUNVZUO,false);
		item9.index = 8;
		this.filterItems.add(item9);
		
		TextFilterItem item10 = new TextFilterItem("瘦子",
						0xff, 0xe64997,
						0xff, 0xe64997,
						BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_SHOUZI,false);
		item10.index = 9;
		this.filterItems.add(item10);

		
		
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the preview bitmap's pixels; the null and recycled checks make a second call
		// harmless.
		if (previewBitmap != null && !previewBitmap.isRecycled()) {
			previewBitmap.recycle();
			previewBitmap = null;
		}
		if(cropTask!=null){
			// Detaches the callback so a crop finishing after destroy no longer reaches this
			// activity.
			cropTask.setCallback((ImageProcessCallback)null);
		}
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		// The banner is recreated on every resume while ads are enabled.
		if (ServerUrlProvider.shouldShowAd(this)) {
			FotoAdFactory.createAdBanner(this, adContainer);
		}
		PageTracker.getInstance().trackPage(CalmedexApplication.appContext,"字中字页面");
	}
	
	/**
	 * Filters one thumbnail on a new thread; calls while paused or with an index at or past the
	 * list size do nothing, and isAdvanced picks which runnable does the work.
	 */
	public void applyFilter(Bitmap bmp,int index) {
		if (isActivityPause) {
			return;
		}
		if (index >= this.filterItems.size()) {
			return;
		}
		TextFilterItem filterItem = this.filterItems.get(index);
		if (filterItem.isAdvanced) {
			Thread thread = new Thread(new AdvancedThumbnailFilterRunnable(this,bmp,filterItem,index));
			thread.start();
		}
		else {
			Thread thread = new Thread(new NormalThumbnailFilterRunnable(this,filterItem,bmp,index));
			thread.start();
		}
	}
	
	public void exitActivity() {
		// Leaving this way always reports a cancelled result to the caller.
		this.setResult(RESULT_CANCELED);
		finish();
		if (!directToSave) {
			// The custom exit animation is used only when the activity was not opened to save
			// directly.
			this.overridePendingTransition(0, 2130968582);
		}
	}
	
	private void initCallback() {
				this.cropCallback = new WiwCropCallback(this);
	}
	
	@SuppressLint("ShowToast")
	public void configView() {
		// Without a source image there is nothing to edit, so the activity logs and closes.
		if (sourceBitmap == null) {
			Log.e("configView", "The bitmap is null");
			exitActivity();
			return;
		}

		if (this.sourceBitmap != null && this.sourceBitmap.isRecycled() == false) {
			this.firstLoad = false;
			// One small scaled copy is shared: every filter item first shows it as is, then
			// filtering starts from index 0.
			Bitmap filterBmp = BitmapUtils.scaleBitmap(this.sourceBitmap, 120, 120);
			
			Iterator<TextFilterItem> it = this.filterItems.iterator();
			while (it.hasNext()) {
				TextFilterItem filter = it.next();
				filterScrollView.setBmpByFilterItem(filter, filterBmp);
			}
			
			this.applyFilter(filterBmp,0);
		}
		
		// Aspect fit: a 2000x1000 image (aspect 2) in a 1000x1500 area (aspect 0.667) is wider, so
		// it renders 1000x500, scaleFactor is 2 and the 1000 px spare height is split 500 above
		// and 500 below.
		this.imageAspect = (float)sourceBitmap.getWidth() / (float)sourceBitmap.getHeight();
		RelativeLayout.LayoutParams layoutParmas = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
		DisplayMetrics dMetrics = getResources().getDisplayMetrics();
		//最终imageContainer存放区域长高
		float containerWidth = dMetrics.widthPixels - (layoutParmas.leftMargin + layoutParmas.rightMargin);
		float containerHeight = dMetrics.heightPixels - (layoutParmas.topMargin + layoutParmas.bottomMargin);
		this.screenAspect = containerWidth / containerHeight;
		
		//最终显示图片尺寸
		float renderWidth = 0;
		float renderHeight = 0;
		
		if (this.imageAspect > this.screenAspect) {
			//图片更宽
			renderWidth = containerWidth;
			renderHeight = renderWidth / this.imageAspect;
		}
		else {
			//显示区域更宽
			renderHeight = containerHeight;
			renderWidth = renderHeight * this.imageAspect;
		}
		//缩放因子（显示图片与原图像素点的比）
		this.scaleFactor = (float)sourceBitmap.getWidth() / renderWidth;
		//imageContainer存放区域富裕尺寸
		float extraX = containerWidth - renderWidth;
		float extraY = containerHeight - renderHeight;
		
		// Adding half the spare space to each opposite margin centres the rendered image inside
		// the original area.
		layoutParmas.width = (int)renderWidth;
		layoutParmas.height = (int)renderHeight;
		layoutParmas.leftMargin = (int)(layoutParmas.leftMargin + extraX / 2.0f);
		layoutParmas.rightMargin = (int)(layoutParmas.rightMargin + extraX / 2.0f);
		layoutParmas.bottomMargin = (int)(layoutParmas.bottomMargin + extraY / 2.0f);
		layoutParmas.topMargin = (int)(layoutParmas.topMargin + extraY / 2.0f);
	
		imageContainer.setLayoutParams(layoutParmas);
		// Recorded after centring so moveEditor and closeTextEditor have a fixed baseline to
		// return to.
		this.containerBottomMargin = layoutParmas.bottomMargin;
		this.containerTopMargin = layoutParmas.topMargin;
		
		// The preview and the text view share one size and centre gravity, so text coordinates
		// line up with the displayed image.
		FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(layoutParmas.width, layoutParmas.height);
		imageParams.gravity = Gravity.CENTER;
		
		this.previewImageView = new ImageView(this);
		this.imageContainer.addView(this.previewImageView, imageParams);
		this.previewImageView.setImageBitmap(sourceBitmap);
		
		this.centerTextView = new TWiwTextCenterView(this);
		// The first text group is the starting content; updateTextStyle moves on from it.
		this.centerTextView.setContentText(this.textItems.get(0).bigText, this.textItems.get(0).smallText);
		this.centerTextView.setLisener(this.centerTextListener);
		
		this.imageContainer.addView(this.centerTextView, imageParams);

	}
	
	/**
	 * Marks the item in the scroll view, stores it for the event createResultBitmap logs, and runs
	 * the full-size filter on a new thread chosen by isAdvanced.
	 */
	public void selectFilter(TextFilterItem item) {
		this.filterScrollView.setSelectedByFilterItem(item);
		this.selectedFilter = item;
		if (item.isAdvanced) {
			//高级滤镜
			Thread thread = new Thread(new AdvancedFilterRunnable(this,item));
			thread.start();
		}
		else {
			//普通滤镜
			Thread thread = new Thread(new NormalFilterRunnable(this,item));
			thread.start();
		}
	}
	
	/**
	 * Applies the filter's alpha and colour to both lines, then, unless locked, shows the next
	 * text group; textIndex is bumped before use, so the first call shows group 1, and with 5
	 * groups a textIndex of 4 becomes 5 and wraps to group 0.
	 */
	public void updateTextStyle(TextFilterItem filterItem) {
		this.centerTextView.setBigTextAlpha(filterItem.bigTextAlpha);
		this.centerTextView.setBigTextColor(filterItem.bigTextColor);
		this.centerTextView.setSmallTextAlpha(filterItem.smallTextAlpha);
		this.centerTextView.setSmallTextColor(filterItem.smallTextColor);
		if (!textLocked) {
			textIndex++;
			int curIndex = textIndex%this.textItems.size();
			TextGroupItem textItem = this.textItems.get(curIndex);
			this.centerTextView.setStrBig(textItem.bigText);
			this.centerTextView.setStrSmall(textItem.smallText);
		}
	}
	
	public void closeTextEditor() {
		// A measured keyboard means the text input view's own edit text holds focus; otherwise the
		// hidden inputEdit does.
		if (keyboardHeight > 0) {
			hideKeyboardFor(this.textInputView.getEditText());
			this.textInputView.getEditText().clearFocus();
		}
		else {
			hideKeyboardFor(inputEdit);
	        inputEdit.clearFocus();
		}

        this.centerTextView.cancelSelected();
        
        // The group list is animated out only when it is showing, since animateView ignores views
        // that are not visible.
        if(this.textGroupListView.getVisibility() == View.VISIBLE) {
        	animateView(this.textGroupListView, 2130968644, 300, false);
        }
        this.contentLayout.setVisibility(View.INVISIBLE);
        this.textInputView.setVisibility(View.INVISIBLE);
        // Slides the toolbar down by its own height plus the image height, far enough to leave the
        // screen.
        slideView(this.toolbarLayout, 0,this.toolbarLayout.getHeight()+this.imageContainer.getHeight(), 300,false);
        this.toolbarLayout.setVisibility(View.INVISIBLE);
        animateView(this.groupLayout, 2130968644, 300, false);
        this.groupLayout.setVisibility(View.INVISIBLE);
        animateView(this.fontView, 2130968644, 300, false);
        this.fontView.setVisibility(View.INVISIBLE);
        
        // Closing collapses the text container, restores the ad and hides the bottom container.
        this.moveEditor(containerBottomMargin, 300, true);
        
        this.isTextEditing = false;
	}
	
	/**
	 * Pins the input view and toolbar at the keyboard height; the colour grid gets what is left
	 * after the seek bar and 10 dp, e.g. 800 - 60 - 30 = 710 px at density 3, and is laid out in
	 * four rows.
	 */
	public void setLayoutBottom(int bmargin) {
		FrameLayout.LayoutParams inputParmas = (FrameLayout.LayoutParams)this.textInputView.getLayoutParams();
        inputParmas.bottomMargin = bmargin;
        FrameLayout.LayoutParams toolbarParmas = (FrameLayout.LayoutParams)this.toolbarLayout.getLayoutParams();
        toolbarParmas.bottomMargin = bmargin;
    
        RelativeLayout.LayoutParams colorViewParams = (RelativeLayout.LayoutParams)colorView.getLayoutParams();
        colorViewParams.height = bmargin - this.alphaSeekBar.getHeight() - DisplayUtil.dpToPx(this, 10);
        this.colorView.setMaxSizeWithMultyLine(4, DisplayUtil.getScreenWidth(getApplicationContext()), colorViewParams.height);

        FrameLayout.LayoutParams fontViewParams = (FrameLayout.LayoutParams)this.fontView.getLayoutParams();
        fontViewParams.height = bmargin;
	}
	
	//键盘弹起视图调整
	public void onKeyboardChange() {
		// The keyboard height is the screen height minus the visible window frame; with 1920 px
		// screen and a 1100 px frame it is 820, and gaps of 100 px or less are treated as no
		// keyboard.
		Rect r = new Rect();  
        contentLayout.getWindowVisibleDisplayFrame(r);  
        int screenHeight = getResources().getDisplayMetrics().heightPixels;  
        int heightDifference = screenHeight - (r.bottom - r.top);  
        Log.e("TWiwActivity", "heightDifference：" + heightDifference);
        if (heightDifference > 100) {
        	// True only the first time a keyboard is measured since keyboardHeight was last 0.
        	boolean flag = (keyboardHeight == 0);
        	keyboardHeight = heightDifference;
        	this.setLayoutBottom(keyboardHeight);
        	this.textInputView.setVisibility(View.VISIBLE);
        	
        	// After the first measurement, or when inputEdit was not the focused field, focus
        	// moves to the text input view's edit text; otherwise the editor is lifted above
        	// keyboard plus toolbar and a runnable is posted 10 ms later.
        	if (!flag || !this.inputEdit.isFocused()) {

        		this.textInputView.getEditText().requestFocus();
        	}
        	else {

        		this.moveEditor(keyboardHeight + this.toolbarLayout.getHeight(), 300, false);
        		Handler mHandler = new Handler();
        		mHandler.postDelayed(new KeyboardShownRunnable(this), 10);
        	}
    	}
        else {
        	// Without a keyboard the floating input view is hidden.
        	this.textInputView.setVisibility(View.INVISIBLE);
        }
	}
	
	/**
	 * The soft keyboard is requested only when the view actually accepts focus.
	 */
	public void showKeyboard(View inputText){
        if (inputText.requestFocus()) {  
        	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
            imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);   
        }  
    }  
	
	private void hideKeyboardFor(View inputText) {
		 hideKeyboard();
	}

    /**
     * getCurrentFocus can return null when nothing is focused; the resulting exception is caught
     * and printed, leaving the keyboard as it is.
     */
    private void hideKeyboard() {
        try {
           ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Crop size comes from the "setting_func_img_quality" value in the "SP" preferences: 0 gives
	 * 1280 (960 on low-end devices), any other value gives 960 (640 on low-end); any exception is
	 * printed and no crop runs.
	 */
	private void startCrop(ArrayList<Uri> uriList) {
		try {
			this.cropTask = new CropImagesTask();
			this.cropTask.setCallback(this.cropCallback);
			this.cropTask.setImageUris(uriList);
			//设置尺寸
			 int cropSize = 960;
			 SharedPreferences sharedPreferences = getSharedPreferences("SP", 0);
			 int k = sharedPreferences.getInt("setting_func_img_quality", 0);
			 if (k == 0) {
			    cropSize = !CalmedexApplication.isLowEndDevice ? 1280 : 960;
			 } else {
			    cropSize =  CalmedexApplication.isLowEndDevice ? 640 : 960;
			 }
			 
			this.cropTask.setTargetSize(cropSize);
			
			this.cropTask.execute(new ArrayList[]{uriList});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Falls back to the session's current bitmap when this activity's copy is missing or recycled.
	 */
	public Bitmap getSourceBitmap() {
		if (this.sourceBitmap != null && this.sourceBitmap.isRecycled() != true) {
			return this.sourceBitmap;
		}
		else {
			return AppSession.getInstance().getCurrentBitmap();
		}
		
	}
	
	/**
	 * Renders the export: a new ARGB_8888 bitmap receives the preview's current, possibly
	 * filtered, bitmap at its own pixel size from the top-left corner, then the text view draws
	 * into the given size; on exception or out of memory the error is logged and the bitmap is
	 * returned as far as it got, or null if allocation failed.
	 */
	public Bitmap createResultBitmap(int resultWidth, int resultHeight) {
		Log.e("TWiwActivity", "TWiwActivity:scale " + this.scaleFactor);
		if (this.selectedFilter != null) {
		   EventLogger.logWiwFilter(this.selectedFilter.index);
		}
		Bitmap bmp = null;
		try {
			bmp = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(4);
			// The preview drawable is read rather than sourceBitmap so the selected filter's
			// effect is included when still available.
			Bitmap effectBmp = ((BitmapDrawable)this.previewImageView.getDrawable()).getBitmap();
			if (effectBmp != null && effectBmp.isRecycled() == false) {
				canvas.drawBitmap(effectBmp, 0, 0, paint);
			}
			else {
				canvas.drawBitmap(this.sourceBitmap, 0, 0, paint);
			}
			
			this.centerTextView.drawResultInCanvas(canvas, resultWidth, resultHeight);
		} catch (Exception e) {
			Crashlytics.logException(e);
		} catch (OutOfMemoryError oom) {
			Crashlytics.logException(oom);
		}
		
		return bmp;
	}

	/**
	 * Plays a resource animation only on a visible, non-null view; the listener receives isVisible
	 * and the view, and any exception is swallowed.
	 */
	private void animateView(final View animateView, int animId, long durationMS, boolean isVisible) {
		try {
			if (animateView == null || animateView.getVisibility() != View.VISIBLE) {
				return;
			}
			Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), animId);
			anim.setDuration(durationMS);

			anim.setAnimationListener(new ViewAnimationListener(this, isVisible, animateView));
			animateView.startAnimation(anim);
		} catch (Exception e) {

		}

	}
	
	/**
	 * Same rules as animateView, but slides the view vertically between the two offsets.
	 */
	private void slideView(final View animateView, int fromYDelta, int toYDelta, long durationMS, boolean isVisible) {
		try {
			if (animateView == null || animateView.getVisibility() != View.VISIBLE) {
				return;
			}
			Animation anim = new TranslateAnimation(0, 0, fromYDelta, toYDelta); 
			anim.setDuration(durationMS);

			anim.setAnimationListener(new SlideAnimationListener(this, isVisible, animateView));
			animateView.startAnimation(anim);
		} catch (Exception e) {

		}
	}
	
	/**
	 * Adds the container's bottom margin to the text bottom measured inside the text view, giving
	 * an offset from the bottom of the image area.
	 */
	public int getTextBottomOffset(){
		return ((int)this.centerTextView.getCurTextFormBomttom()) + containerBottomMargin;
	}
	
	/**
	 * Opening shows the bottom container at toMargin and animates the ad out; closing restores the
	 * ad and hides the container. The image then moves up when needed: with toMargin 900,
	 * curTextBottom 700 and 20 dp as 60 px, the text container becomes 260 px tall and the image
	 * top margin drops by 260.
	 */
	public void moveEditor(int toMargin,long durationMS, boolean isClose) {
		Log.e("make animation", "containerBottom : " + containerBottomMargin + ", bottom:" + toMargin + ", curtextbuttom : " + this.curTextBottom);
		
		//底部键盘消失动画与底部工具栏变化
		if (!isClose) {
			this.bottomContainer.setVisibility(View.VISIBLE);
			animateView(adContainer, 2130968584, durationMS, false);
			FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams)this.bottomContainer.getLayoutParams();
			containerParams.bottomMargin = toMargin;
			this.bottomContainer.requestLayout();
		}
		else {
			this.adContainer.setVisibility(View.VISIBLE);
			this.bottomContainer.setVisibility(View.INVISIBLE);
			animateView(adContainer, 2130968585, durationMS, true);
		}
		//图片容器变化
		if (this.curTextBottom < toMargin || isClose){
			try {
				RelativeLayout.LayoutParams textContainerParams = (RelativeLayout.LayoutParams)this.textContainer.getLayoutParams();
				int lastHeight = textContainerParams.height;
				if (isClose) {
					textContainerParams.height = 0;
				}
				else {
					textContainerParams.height = toMargin - this.curTextBottom + DisplayUtil.dpToPx(this, 20);
				}
				// The change in height lets the translate animation start the image at its old
				// position and ease it to the new one instead of jumping.
				int deltaHeight = textContainerParams.height - lastHeight;
				RelativeLayout.LayoutParams imageContainerParams = (RelativeLayout.LayoutParams)this.imageContainer.getLayoutParams();
				imageContainerParams.topMargin = containerTopMargin - textContainerParams.height;
				
				this.textContainer.requestLayout();
				this.imageContainer.requestLayout();
				Animation anim = new TranslateAnimation(0, 0, deltaHeight, 0); 
				anim.setDuration(durationMS);
				this.imageContainer.startAnimation(anim);
				
			} catch (Exception e) {
				
			}

		}

	}
	
	

}
