/*
 * Lets the user place tag views on a photo and then saves a capture of the result. onCreate binds
 * the layout views, wires listener objects that are each built with this activity, fills seven
 * style lists from TTagManager and watches the tag layer's first layout. layoutPhotoFrame then
 * fits the tag layer to the photo's aspect ratio and records the photo rectangle and scale that
 * other code reads through the static accessors. addTag puts each new TTagView into
 * photoContainer. onAccept hides the tags' wave views before a capture thread starts, and
 * saveBitmap sends the resulting bitmap either to a save task or to AppSession. Back presses close
 * any open overlay before leaving.
 */
package com.brinedor.fotoproedit.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.ad.FotoAdFactory;
import com.brinedor.fotoproedit.activity.tagtag.TProEditTagStylesScrollView;
import com.brinedor.fotoproedit.activity.tagtag.TProEditTagTypeScrollView;
import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;
import com.brinedor.fotoproedit.activity.tagtag.TagListView;
import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListView;
import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ExifReader;
import unnamed.PhotoLayoutListener;
import unnamed.TagPanelCallback;
import unnamed.TagSubPanelCallback;
import unnamed.TagViewRemoveListener;
import unnamed.TagViewTouchListener;
import unnamed.TagViewLayoutListener;
import unnamed.TagDeleteConfirmListener;
import unnamed.TagDialogDismissListener;
import unnamed.TagDragGestureListener;
import unnamed.TagTapGestureListener;
import unnamed.VisibilityAnimationListener;
import unnamed.TagLibraryOpenListener;
import unnamed.TagBitmapCaptureTask;
import unnamed.EditCloseCallback;
import unnamed.BitmapSaveTask2;
import unnamed.TagCategoryClickListener;
import unnamed.TagGroupClickListener;
import unnamed.TagTouchListener;
import unnamed.TagImageCallback;
import unnamed.TagPanelSwitcher;
import unnamed.TagRemoveListener;
import unnamed.TagHideListener;
import unnamed.AppSession;
import unnamed.StyleSelectCallback;
import unnamed.ConfirmDialogBuilder;
import unnamed.TagHideCallback;
import unnamed.TagPanelCallback2;
import unnamed.BorderActionListener;
import unnamed.GpsLocation;
import unnamed.EventLogger;
import unnamed.PageTracker;
import unnamed.AnalyticsTracker;
import unnamed.CropImagesTask;
import unnamed.ImageProcessCallback;
import unnamed.ServerUrlProvider;
import unnamed.AppUtils;
import unnamed.DisplayUtil;

/**
 * Implements BorderActionListener so the action bar, given this activity in onCreate, can call
 * back into onAccept and onCancel.
 */
public class ProEditTagActivity extends FullscreenActivity implements BorderActionListener {
    /**
     * Intent extra key for the source image URI string; onCreate reads it to look for EXIF GPS
     * data.
     */
    public static String selectedImageUriKey = "selected_image_uri";
    /**
     * Store and key names passed to AnalyticsTracker in addTag; the stored count limits how often
     * the hold-press hint overlay is shown.
     */
    public static String tagHoldPressTipKey = "tag_hold_press_tip";
    public static String tagHoldPressTipCountKey = "tag_hold_press_tip_count";
    private Button confirmButton;
    private ImageView leftHandle;
    private ImageView rightHandle;
    private ImageView photoView;
    private FrameLayout photoContainer;
    private FrameLayout tagLayer;
    RelativeLayout adContainer;
    private FrameLayout leftPanel;
    private FrameLayout rightPanel;
    private ProEidtActionBarView actionBar;
    private FrameLayout stylesPanel;
    private FrameLayout typePanel;
    private TagListView tagListView;
    private TagPlaceListView tagPlaceListView;
    private TagResourceOnlineLibraryView onlineLibraryView;
    private TProEditTagTypeScrollView typeScrollView;
    private TProEditTagStylesScrollView coolStylesView;
    private TProEditTagStylesScrollView positionStylesView;
    private TProEditTagStylesScrollView holidayStylesView;
    private TProEditTagStylesScrollView presetStylesView;
    private TProEditTagStylesScrollView animalStylesView;
    private TProEditTagStylesScrollView objectStylesView;
    private TProEditTagStylesScrollView foodStylesView;
    /**
     * Tab code of the chosen style list. The codes run from 200 to 206 and are mapped to lists in
     * unselectPreviousTab; onCreate starts it at 201.
     */
    private int selectedTab; // 选中的标签分类
    /**
     * Tab that was on show before the current one; unselectPreviousTab clears its list only when
     * it differs from selectedTab.
     */
    private int previousTab;
    private int selectedGroup;
    /**
     * Tag view that other classes mark as selected through the static setter.
     */
    private TTagView selectedTagView;
    /**
     * Last TTagView created by addTag; it is set only when the tag info lookup succeeded.
     */
    private TTagView newestTagView;
    private GestureDetector photoGestureDetector, tagGestureDetector;
    /**
     * Touch positions shared with other classes through the static getters; they are never
     * reassigned here, so readers always see the same two objects.
     */
    private PointF touchStart = new PointF();
    private PointF touchCurrent = new PointF();
    private boolean dragging = false;
    private String titleText; // 进度显示信息
    private ProcessDialogFragment progressDialogFragment;
    /**
     * Set true by addTag, even when the tag info lookup fails. closeOnlineLibrary and
     * onBackPressed use it to decide between reshowing the styles panel and hiding the type panel.
     */
    private boolean tagAdded = false;
    /**
     * Replaced by layoutPhotoFrame with the fitted layer's bounds in its parent's coordinates;
     * photoRectF holds the same size at origin (0,0), in the layer's own coordinates.
     */
    private Rect photoRect = new Rect(); // 当前背景图片坐标
    private RectF photoRectF = new RectF(); // 背景图片在标签层内的坐标
    /**
     * Resource id of the chosen style; populateTagLists marks the item with this id as selected in
     * each list.
     */
    private int selectedResId; // 选中标签
    /**
     * When false, showStylesPanel re-initialises the type selector and animates the styles panel
     * in, then sets it back to true so the animation runs only once.
     */
    private boolean typeSelectionReady = true; // 标签分类选择动画
    /**
     * Receives one generated name per tag added, in the order the tags were added.
     */
    private ArrayList<String> tagNames = new ArrayList<>();
    /**
     * True only until the first populateTagLists call, which selects index 0 of the preset list
     * instead of matching selectedResId.
     */
    private boolean firstLoad = true; // 第一次加载
    CropImagesTask imageLoader;
    private ProgressDialog progressDialog;
    /**
     * Read from the "IsFromTieTie" extra; when true, onAccept skips logging the "Tag" event.
     */
    boolean fromTieTie = false; // 是否从贴贴页面过来
    boolean editing = false;
    public boolean tagTouched = false;
    public boolean tagMoved = false;

    /**
     * Read from the intent in onCreate. When true, onCreate loads the image named by "KIMAGEURI"
     * and saveBitmap saves through BitmapSaveTask2 rather than committing to AppSession.
     */
    private boolean directedToSave = false;
    /** The styles list on show (tab code), kept by the tab switcher. */
    private int pendingTab = 201;
    /** dirty: the tag layer has had its first layout; exiting: the photo came before it. */
    public boolean dirty = false;
    public boolean exiting = false;

    /**
     * The static get/set methods from here on expose private fields and methods to other classes;
     * each setter stores the value and returns it unchanged.
     */
    public static int getPendingTab(ProEditTagActivity activity) {
        return activity.pendingTab;
    }

    public static int setPendingTab(ProEditTagActivity activity, int pendingTab) {
        activity.pendingTab = pendingTab;
        return pendingTab;
    }

    public static FrameLayout getStylesPanel(ProEditTagActivity activity) {
        return activity.stylesPanel;
    }

    public static int getSelectedGroup(ProEditTagActivity activity) {
        return activity.selectedGroup;
    }

    public static ArrayList getTagNames(ProEditTagActivity activity) {
        return activity.tagNames;
    }

    public static void unselectPreviousTab(ProEditTagActivity activity) {
        activity.unselectPreviousTab();
    }

    public static PointF getTouchStart(ProEditTagActivity activity) {
        return activity.touchStart;
    }

    public static PointF getTouchCurrent(ProEditTagActivity activity) {
        return activity.touchCurrent;
    }

    public static int getPreviousTab(ProEditTagActivity activity) {
        return activity.previousTab;
    }

    public static int getSelectedResId(ProEditTagActivity activity) {
        return activity.selectedResId;
    }

    public static void showStylesPanel(ProEditTagActivity activity) {
        activity.showStylesPanel();
    }

    public static boolean isTagAdded(ProEditTagActivity activity) {
        return activity.tagAdded;
    }

    public static FrameLayout getTypePanel(ProEditTagActivity activity) {
        return activity.typePanel;
    }

    public static TTagView getSelectedTagView(ProEditTagActivity activity) {
        return activity.selectedTagView;
    }

    public static boolean isDragging(ProEditTagActivity activity) {
        return activity.dragging;
    }

    public static GestureDetector getPhotoGestureDetector(ProEditTagActivity activity) {
        return activity.photoGestureDetector;
    }

    public static Rect getPhotoRect(ProEditTagActivity activity) {
        return activity.photoRect;
    }

    public static void hideTapHint(ProEditTagActivity activity) {
        activity.hideTapHint();
    }

    public static TProEditTagTypeScrollView getTypeScrollView(ProEditTagActivity activity) {
        return activity.typeScrollView;
    }

    public static RectF getPhotoRectF(ProEditTagActivity activity) {
        return activity.photoRectF;
    }

    public static float getPhotoScale(ProEditTagActivity activity) {
        return activity.photoScale;
    }

    public static int setSelectedTab(ProEditTagActivity activity, int selectedTab) {
        activity.selectedTab = selectedTab;
        return selectedTab;
    }

    public static Rect getViewRect(ProEditTagActivity activity, View view) {
        return activity.getViewRect(view);
    }

    public static TTagView setSelectedTagView(ProEditTagActivity activity, TTagView selectedTagView) {
        activity.selectedTagView = selectedTagView;
        return selectedTagView;
    }

    public static TagResourceOnlineLibraryView setOnlineLibraryView(ProEditTagActivity activity, TagResourceOnlineLibraryView onlineLibraryView) {
        activity.onlineLibraryView = onlineLibraryView;
        return onlineLibraryView;
    }

    public static void saveBitmap(ProEditTagActivity activity, Bitmap bitmap) {
        activity.saveBitmap(bitmap);
    }

    public static void showTapHint(ProEditTagActivity activity, Point point) {
        activity.showTapHint(point);
    }

    public static void animateView(ProEditTagActivity activity, View view, int resId, long duration, long offset, boolean visible) {
        activity.animateView(view, resId, duration, offset, visible);
    }

    public static void addTag(ProEditTagActivity activity, String strName, int resId, int group) {
        activity.addTag(strName, resId, group);
    }

    public static boolean isDirectedToSave(ProEditTagActivity activity) {
        return activity.directedToSave;
    }

    public static boolean setDragging(ProEditTagActivity activity, boolean dragging) {
        activity.dragging = dragging;
        return dragging;
    }

    public static int setSelectedGroup(ProEditTagActivity activity, int selectedGroup) {
        activity.selectedGroup = selectedGroup;
        return selectedGroup;
    }

    public static void layoutPhotoFrame(ProEditTagActivity activity) {
        activity.layoutPhotoFrame();
    }

    public static boolean setTypeSelectionReady(ProEditTagActivity activity, boolean typeSelectionReady) {
        activity.typeSelectionReady = typeSelectionReady;
        return typeSelectionReady;
    }

    public static int setSelectedResId(ProEditTagActivity activity, int selectedResId) {
        activity.selectedResId = selectedResId;
        return selectedResId;
    }

    public static ImageView getPhotoView(ProEditTagActivity activity) {
        return activity.photoView;
    }

    public static boolean setTagAdded(ProEditTagActivity activity, boolean tagAdded) {
        activity.tagAdded = tagAdded;
        return tagAdded;
    }

    public static int setPreviousTab(ProEditTagActivity activity, int previousTab) {
        activity.previousTab = previousTab;
        return previousTab;
    }

    public static FrameLayout getTagLayer(ProEditTagActivity activity) {
        return activity.tagLayer;
    }

    public static TagResourceOnlineLibraryView getOnlineLibraryView(ProEditTagActivity activity) {
        return activity.onlineLibraryView;
    }

    public static FrameLayout getPhotoContainer(ProEditTagActivity activity) {
        return activity.photoContainer;
    }

    public static TProEditTagStylesScrollView getPresetStylesView(ProEditTagActivity activity) {
        return activity.presetStylesView;
    }

    public static TProEditTagStylesScrollView getPositionStylesView(ProEditTagActivity activity) {
        return activity.positionStylesView;
    }

    public static TProEditTagStylesScrollView getFoodStylesView(ProEditTagActivity activity) {
        return activity.foodStylesView;
    }

    public static TProEditTagStylesScrollView getAnimalStylesView(ProEditTagActivity activity) {
        return activity.animalStylesView;
    }

    public static TProEditTagStylesScrollView getObjectStylesView(ProEditTagActivity activity) {
        return activity.objectStylesView;
    }

    public static TProEditTagStylesScrollView getCoolStylesView(ProEditTagActivity activity) {
        return activity.coolStylesView;
    }

    public static TProEditTagStylesScrollView getHolidayStylesView(ProEditTagActivity activity) {
        return activity.holidayStylesView;
    }

    public static void populateTagLists(ProEditTagActivity activity) {
        activity.populateTagLists();
    }

    public static void closeOnlineLibrary(ProEditTagActivity activity) {
        activity.closeOnlineLibrary();
    }

    public static TagListView getTagListView(ProEditTagActivity activity) {
        return activity.tagListView;
    }

    public static void createTagList(ProEditTagActivity activity) {
        activity.createTagList();
    }

    public static void showSidePanels(ProEditTagActivity activity) {
        activity.showSidePanels();
    }

    public static TagPlaceListView getTagPlaceListView(ProEditTagActivity activity) {
        return activity.tagPlaceListView;
    }

    public static void createPlaceList(ProEditTagActivity activity) {
        activity.createPlaceList();
    }

    public static GpsLocation getGpsLocation(ProEditTagActivity activity) {
        return activity.gpsLocation;
    }

    public static void hideSidePanels(ProEditTagActivity activity) {
        activity.hideSidePanels();
    }

    public static GestureDetector getTagGestureDetector(ProEditTagActivity activity) {
        return activity.tagGestureDetector;
    }

    public static boolean isTypeSelectionReady(ProEditTagActivity activity) {
        return activity.typeSelectionReady;
    }

    public static int getSelectedTab(ProEditTagActivity activity) {
        return activity.selectedTab;
    }

    public static void hideAllStyleLists(ProEditTagActivity activity) {
        activity.hideAllStyleLists();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(2130903103);
        photoContainer = (FrameLayout) findViewById(2131558836);
        tagLayer = (FrameLayout) findViewById(2131558508);
        adContainer = (RelativeLayout) findViewById(2131558499);
        // The tag layer's layout params are fetched first so that, when no ad is shown, its top
        // margin can be cut to 5 dp as the ad container is removed with GONE.
        FrameLayout.LayoutParams tagLp = (FrameLayout.LayoutParams) tagLayer.getLayoutParams();

        if (!ServerUrlProvider.shouldShowAd(this)) {
            tagLp.topMargin = DisplayUtil.dpToPx(this, 5.0F);
            adContainer.setVisibility(View.GONE);
        }

        leftPanel = (FrameLayout) findViewById(2131558838);
        rightPanel = (FrameLayout) findViewById(2131558840);
        // Each handle is looked up inside its own side panel rather than in the whole window.
        leftHandle = (ImageView) leftPanel.findViewById(2131558839);
        rightHandle = (ImageView) rightPanel.findViewById(2131558841);
        photoView = (ImageView) findViewById(2131558723);
        stylesPanel = (FrameLayout) findViewById(2131558843);
        presetStylesView = (TProEditTagStylesScrollView) findViewById(2131558846);
        holidayStylesView = (TProEditTagStylesScrollView) findViewById(2131558847);
        animalStylesView = (TProEditTagStylesScrollView) findViewById(2131558849);
        positionStylesView = (TProEditTagStylesScrollView) findViewById(2131558848);
        foodStylesView = (TProEditTagStylesScrollView) findViewById(2131558850);
        coolStylesView = (TProEditTagStylesScrollView) findViewById(2131558851);
        objectStylesView = (TProEditTagStylesScrollView) findViewById(2131558852);
        typeScrollView = (TProEditTagTypeScrollView) findViewById(2131558854);
        actionBar = (ProEidtActionBarView) findViewById(2131558563);
        typePanel = (FrameLayout) findViewById(2131558720);
        confirmButton = (Button) findViewById(2131558844);
        tapHintLayout = (FrameLayout) findViewById(2131558837);
        // The tap hint stays hidden until showTapHint places it and makes it visible.
        tapHintLayout.setVisibility(View.GONE);

        // 连接各控件及对应Listener
        coolStylesView.setListener(styleSelectListener);
        // All seven style lists share one style listener, so a pick in any list reaches the same
        // callback; the type scroller gets separate listeners for a category pick and for an item
        // pick.
        presetStylesView.setListener(styleSelectListener);
        holidayStylesView.setListener(styleSelectListener);
        animalStylesView.setListener(styleSelectListener);
        positionStylesView.setListener(styleSelectListener);
        foodStylesView.setListener(styleSelectListener);
        objectStylesView.setListener(styleSelectListener);
        typeScrollView.setListener(typeSelectListener);
        typeScrollView.setTagItemListener(tagItemSelectListener);

        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the flag stays false, and it stays false as well when there is no
            // intent.
            directedToSave = intent.getBooleanExtra("KISDERECTEDTOSAVE_STRING", false);

        }

        // 背景图片坐标
        tagLayer.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoLayoutListener(this));

        String actionTitle = getString(2131100445);
        actionBar.setActionBarTitle(actionTitle);
        actionBar.setOnAcceptListener(this);
        // Each click and touch handler is handed this activity, through which it reaches state
        // behind the static accessors.
        confirmButton.setOnClickListener(new TagLibraryOpenListener(this));
        leftHandle.setOnClickListener(new TagCategoryClickListener(this));
        rightHandle.setOnClickListener(new TagGroupClickListener(this));
        photoView.setOnTouchListener(new TagTouchListener(this));
        // The gesture listener fields are instance initializers, so they already exist when
        // onCreate builds the detectors from them.
        tagGestureDetector = new GestureDetector(this, tagGestureListener);
        photoGestureDetector = new GestureDetector(this, photoGestureListener);

        // 加载内容列表
        populateTagLists();

        // 默认选中第一项
        selectedResId = ((TTagInfo) TTagManager.instance().getmodernTagArrays().get(0)).resId;
        // 201 is the preset tab code, and it matches the presetStylesView case in
        // unselectPreviousTab.
        selectedTab = 201;
        previousTab = selectedTab;
        // This title is the text that showProgress hands to a new progress fragment;
        // dismissProgress restores the same string.
        setTitleText(getResources().getString(2131099971));

        String imageName = getIntent().getStringExtra(selectedImageUriKey);
        fromTieTie = getIntent().getBooleanExtra("IsFromTieTie", false);

        // 检查是否有GPS坐标
        if (imageName != null) {
            // GPS lookup runs only when the caller passed an image URI.
            loadGpsFromUri(imageName);
        }

        // 加载网络标签内容
        TTagManager.instance().requestBasicOnlineArray();

        // directedToSave can be true only if the intent was non-null, so the intent is safe to
        // dereference in this branch.
        if (directedToSave) {

            String uri = intent.getStringExtra("KIMAGEURI");

            if (uri != null) {
                ArrayList<Uri> imageURIs = new ArrayList<>();
                imageURIs.add(Uri.parse(uri));
                // A one-element list is sent to the same loader that handles several URIs.
                loadPhotos(imageURIs);
            }
        }

    }

    /**
     * Runs CropImagesTask on the given URIs and sends its result to imageLoadListener. An
     * exception during setup or execute is printed, and no image loads.
     */
    private void loadPhotos(ArrayList<Uri> imageURIs) {
        try {
            imageLoader = new CropImagesTask();
            imageLoader.setCallback(imageLoadListener);
            imageLoader.setImageUris(imageURIs);
            imageLoader.execute(new ArrayList[]{imageURIs});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FrameLayout tapHintLayout;

    /**
     * 检查是否存在GPS坐标
     */
    private void loadGpsFromUri(String uriString) {
        // Reads the EXIF map and builds a GpsLocation from it. Any exception, such as a missing
        // latitude or longitude key (a null value makes parseFloat throw), leaves gpsLocation as
        // it was, null on the first call.
        Uri uri = Uri.parse(uriString);
        try {
            HashMap<String, String> exifInfo = ExifReader.readExif(this, uri);
            double latitude = Float.parseFloat(exifInfo
                    .get("TAG_GPS_LATITUDE"));
            double longitude = Float.parseFloat(exifInfo
                    .get("TAG_GPS_LONGITUDE"));
            gpsLocation = new GpsLocation();
            gpsLocation.setLatitude(latitude);
            gpsLocation.setLongitude(longitude);
        } catch (Exception e) {

        }
    }

    /**
     * 布局背景图片正确的尺寸和位置
     */
    private void layoutPhotoFrame() {
        // Needs a BitmapDrawable in photoView and a tag layer that has been measured, because both
        // sizes feed the ratios below.
        BitmapDrawable fd = (BitmapDrawable) photoView.getDrawable();
        Bitmap photo = fd.getBitmap();
        int w = photo.getWidth();
        int h = photo.getHeight();

        int tagLayerLeft = tagLayer.getLeft();
        int tagLayerTop = tagLayer.getTop();
        int tagLayerWidth = tagLayer.getWidth();
        int tagLayerHeight = tagLayer.getHeight();

        float photoRatio = (float) w / (float) h;
        float tagLayerRatio = (float) tagLayerWidth / (float) tagLayerHeight;

        // The scale is bitmap pixels per layer pixel, taken along the axis that limits the fit. A
        // 4000x3000 photo in a 1080x1200 layer has ratios 1.33 and 0.9, so width limits and the
        // scale is 4000/1080 ≈ 3.70, giving 1080x810 centered 195 px down. A 3000x4000 photo has
        // ratio 0.75 < 0.9, so height limits and the scale is 4000/1200 ≈ 3.33, giving 900x1200
        // centered 90 px in.
        float scaleFactor = (float) w / (float) tagLayerWidth;
        if (photoRatio < tagLayerRatio) {
            scaleFactor = (float) h / (float) tagLayerHeight;
        }

        int logicalW = (int) ((float) w / scaleFactor);
        int logicalH = (int) ((float) h / scaleFactor);

        int horizontalPadding = (tagLayerWidth - logicalW) / 2;
        int verticalPadding = (tagLayerHeight - logicalH) / 2;

        // The new bounds add the layer's current left and top, so the rectangle is expressed in
        // the parent's coordinates.
        int l = tagLayerLeft + horizontalPadding;
        int t = tagLayerTop + verticalPadding;
        int r = l + logicalW;
        int b = t + logicalH;

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tagLayer.getLayoutParams();
        // Gravity is forced to top-left so the margins set next act as absolute offsets inside the
        // parent.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.leftMargin = l;
        lp.topMargin = t;
        lp.width = logicalW;
        lp.height = logicalH;
        tagLayer.setLayoutParams(lp);
        // Scale and both rectangles are stored together, so every reader sees values taken from
        // the same fit.
        photoScale = scaleFactor;
        photoRect = new Rect(l, t, r, b);
        photoRectF = new RectF(0, 0, logicalW, logicalH);
        // Starts the action bar animation only after the layer has its final size.
        Animation fadeIn = AnimationUtils.loadAnimation(this,
                2130968624);
        actionBar.startAnimation(fadeIn);
    }

    /**
     * 添加需要显示的标签
     */
    private void populateTagLists() {
        // On the first fill the first preset item is selected. On later fills the item whose resId
        // equals selectedResId is selected, and the other lists always use the resId match.
        if (firstLoad) {
            for (int i = 0; i < TTagManager.instance().getmodernTagArrays()
                    .size(); ++i) {
                TTagInfo item = (TTagInfo) TTagManager.instance().getmodernTagArrays().get(i);
                if (i == 0) {
                    presetStylesView.addItem(item.previewImg,
                            item.isLocal, item.resId, true);
                } else {
                    presetStylesView.addItem(item.previewImg,
                            item.isLocal, item.resId, false);
                }
            }
            firstLoad = false;
        } else {
            for (int i = 0; i < TTagManager.instance().getmodernTagArrays()
                    .size(); ++i) {
                TTagInfo item = (TTagInfo) TTagManager.instance().getmodernTagArrays().get(i);
                if (item.resId == selectedResId) {
                    presetStylesView.addItem(item.previewImg,
                            item.isLocal, item.resId, true);
                } else {
                    presetStylesView.addItem(item.previewImg,
                            item.isLocal, item.resId, false);
                }
            }
        }

        // Each loop fills one style view from its TTagManager array, passing isLocal and resId and
        // a flag for whether the item starts selected; an empty array adds nothing.
        for (int i = 0; i < TTagManager.instance().getcoolTagArrays().size(); ++i) {
            TTagInfo item = (TTagInfo) TTagManager.instance().getcoolTagArrays().get(i);
            if (item.resId == selectedResId) {
                coolStylesView.addItem(item.previewImg, item.isLocal, item.resId, true);

            } else {
                coolStylesView.addItem(item.previewImg, item.isLocal, item.resId, false);
            }
        }

        for (int i = 0; i < TTagManager.instance().getpositionTagArrays().size(); ++i) {
            TTagInfo item = (TTagInfo) TTagManager.instance().getpositionTagArrays().get(i);
            if (item.resId == selectedResId) {
                positionStylesView.addItem(item.previewImg, item.isLocal, item.resId, true);
            } else {
                positionStylesView.addItem(item.previewImg, item.isLocal, item.resId, false);
            }
        }

        for (int i = 0; i < TTagManager.instance().getholidayTagArrays().size(); ++i) {
            TTagInfo item = (TTagInfo) TTagManager.instance().getholidayTagArrays().get(i);
            if (item.resId == selectedResId) {
                holidayStylesView.addItem(item.previewImg, item.isLocal, item.resId, true);
            } else {
                holidayStylesView.addItem(item.previewImg, item.isLocal, item.resId, false);
            }
        }

        for (int i = 0; i < TTagManager.instance().getfoodTagArrays().size(); ++i) {
            TTagInfo item = (TTagInfo) TTagManager.instance().getfoodTagArrays().get(i);
            if (item.resId == selectedResId) {
                foodStylesView.addItem(item.previewImg, item.isLocal, item.resId, true);
            } else {
                foodStylesView.addItem(item.previewImg, item.isLocal, item.resId, false);
            }
        }

        for (int i = 0; i < TTagManager.instance().getobjectTagArrays().size(); ++i) {
            TTagInfo item = (TTagInfo) TTagManager.instance().getobjectTagArrays().get(i);
            if (item.resId == selectedResId) {
                objectStylesView.addItem(item.previewImg, item.isLocal, item.resId, true);
            } else {
                objectStylesView.addItem(item.previewImg, item.isLocal, item.resId, false);
            }
        }

        for (int i = 0; i < TTagManager.instance().getanimalTagArrays().size(); ++i) {
            TTagInfo item = (TTagInfo) TTagManager.instance().getanimalTagArrays().get(i);
            if (item.resId == selectedResId) {
                animalStylesView.addItem(item.previewImg, item.isLocal, item.resId, true);
            } else {
                animalStylesView.addItem(item.previewImg, item.isLocal, item.resId, false);
            }
        }
    }

    /**
     * 取消选择上一个类型的子标签
     */
    private void unselectPreviousTab() {

        // Clears the list of the tab being left. For example, going from 201 to 203 clears
        // presetStylesView. Codes outside 200–206, or no change of tab, leave every list as it is.
        if (selectedTab != previousTab) {
            switch (previousTab) {
                case 200: {
                    positionStylesView.setAllUnselected();
                    break;
                }
                case 201: {
                    presetStylesView.setAllUnselected();
                    break;
                }
                case 202: {
                    coolStylesView.setAllUnselected();
                    break;
                }
                case 203: {
                    animalStylesView.setAllUnselected();
                    break;
                }
                case 204: {
                    objectStylesView.setAllUnselected();
                    break;
                }
                case 205: {
                    foodStylesView.setAllUnselected();
                    break;
                }
                case 206: {
                    holidayStylesView.setAllUnselected();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Adds a full-size TagListView on top of photoContainer, kept INVISIBLE so it still takes part
     * in layout; onBackPressed checks its visibility to decide what a back press closes.
     */
    private void createTagList() {
        tagListView = new TagListView(this, null);
        photoContainer.addView(tagListView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        tagListView.setVisibility(View.INVISIBLE);
        tagListView.setListener(new TagPanelCallback(this));
    }

    /**
     * Unlike the tag list, the place list is visible as soon as it is added.
     */
    private void createPlaceList() {
        tagPlaceListView = new TagPlaceListView(this, null);
        photoContainer.addView(tagPlaceListView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        tagPlaceListView.setVisibility(View.VISIBLE);
        tagPlaceListView.setListener(new TagSubPanelCallback(this));
    }

    /**
     * Hides the keyboard, tap hint and both side panels first; the two panels are then animated in
     * only when needed, so repeated calls do not replay the animations.
     */
    private void showStylesPanel() {
        hideKeyboard();
        tapHintLayout.setVisibility(View.INVISIBLE);
        leftPanel.setVisibility(View.INVISIBLE);
        rightPanel.setVisibility(View.INVISIBLE);

        if (!typeSelectionReady) {
            typeScrollView.initItemSelect(true);
            animateView(stylesPanel, 2130968646, 300, 0, true);
            typeSelectionReady = true;
        }
        if (typePanel.getVisibility() != View.VISIBLE) {
            animateView(typePanel, 2130968646, 300, 0, true);
        }

    }

    /**
     * 添加选择的标签到背景图片上
     * @param strName
     * @param resId
     * @param group
     */
    @SuppressLint("NewApi")
    private void addTag(String strName, int resId, int group) {
        // An empty name adds nothing and leaves tagAdded untouched.
        if (strName.length() < 1) {
            return;
        }

        int tagHoldPressHintTimes = AnalyticsTracker.getInt(this,
                tagHoldPressTipKey, tagHoldPressTipCountKey);
        // The hint overlay is shown only while the stored count is below 1; after the first
        // showing the stored count becomes 1. Clicking the overlay goes to TagViewRemoveListener.
        if (tagHoldPressHintTimes < 1) {
            tagHoldPressHintTimes++;
            AnalyticsTracker.putInt(this, tagHoldPressTipKey,
                    tagHoldPressTipCountKey, tagHoldPressHintTimes);

            Button tapHintView = new Button(this, null);
            tapHintView.setBackgroundColor(Color.argb(150, 0, 0, 0));
            tapHintView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            tapHintView.setText(2131100437);
            tapHintView.setTextColor(Color.WHITE);
            tapHintView.setTextSize(16f);
            tapHintView.setOnClickListener(new TagViewRemoveListener(this));
            tagLayer.addView(tapHintView);
        }

        // The new view starts INVISIBLE; TagViewLayoutListener receives the view, the tag info and
        // the name once layout runs.
        tagAdded = true;
        TTagView tagView = new TTagView(this, null);
        tagView.setVisibility(View.INVISIBLE);

        TTagInfo info = TTagManager.instance().getTagInfoByResId(group, resId);
        if (info != null) {
            selectedResId = info.resId;
            // Names come from tagCounter, so the first tag is "tagbutton0" and the next
            // "tagbutton1". When the lookup returns null the counter does not advance and no view
            // is added.
            String newStr = String.format("tagbutton%d", tagCounter);
            tagNames.add(newStr);
            tagCounter += 1;
            tagView.setTag(newStr);
            tagView.setOnTouchListener(new TagViewTouchListener(this));
            tagView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new TagViewLayoutListener(this, tagView, info, strName));
            // Tags are added to photoContainer, not to tagLayer; onAccept searches the direct
            // children of photoContainer for TTagView instances.
            photoContainer.addView(tagView);
            newestTagView = tagView;
        }
    }

    /**
     * 背景图片Zoom缩放系数
     */
    private float photoScale = 1.0f;
    /**
     * EXIF数据解析, GPS数据
     */
    private GpsLocation gpsLocation;
    /**
     * 图片处理回调
     */
    ImageProcessCallback imageLoadListener = new TagImageCallback(this);
    /**
     * 标签分类选择回调
     */
    private TagPanelCallback2 typeSelectListener = new TagPanelSwitcher(this);
    /**
     * 标签样式选择回调
     */
    private StyleSelectCallback styleSelectListener = new TagRemoveListener(this);
    /**
     * 标签分类项选择回调
     */
    private TagHideCallback tagItemSelectListener = new TagHideListener(this);

    /**
     * 隐藏系统软键盘
     */
    private void hideKeyboard() {
        // Asks the input method manager to close the keyboard only when some view holds focus,
        // since that view's window token is needed.
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(this.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            if (this != null) {
                if (this.getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Source of the suffix in generated tag names; it increases once for each tag that is added.
     */
    private int tagCounter = 0;

    /** 图片层手势监听 */
    private GestureDetector.SimpleOnGestureListener photoGestureListener = new TagDragGestureListener(
            this);
    /** 标签手势监听 */
    private GestureDetector.SimpleOnGestureListener tagGestureListener = new TagTapGestureListener(
            this);

    /**
     * 完成编辑, 隐藏标签波纹后在后台截取图片
     */
    @Override
    public void onAccept() {
        // The progress fragment goes up before the capture starts and stays until saveBitmap's
        // path dismisses it or the activity finishes.
        showProgress();
        if (!fromTieTie)
            EventLogger.logEvent("Tag");

        // The tap hint is hidden before capture so it does not appear in the image.
        tapHintLayout.setVisibility(View.INVISIBLE);

        // Only direct children of photoContainer (where the tags are) are checked. Their wave views are hidden before the
        // capture thread starts, so the waves are left out of the image.
        for (int i = 0; i < photoContainer.getChildCount(); i++) {
            View view = (View) photoContainer.getChildAt(i);
            if (view instanceof TTagView) {
                TTagView tagView = (TTagView) view;
                tagView.hiddenWaveView();
            }
        }

        // The capture runs on its own thread so the UI thread stays free while the spinner shows.
        new Thread(new TagBitmapCaptureTask(this)).start();
    }

    /**
     * 保存标签后截屏图片
     */
    private void saveBitmap(Bitmap b) {
        // A null or recycled bitmap closes the activity without saving anything.
        if ((b == null) || (b.isRecycled())) {
            finish();
        } else
            try {
                // Both paths call showProgress, which creates a fragment only when none exists, so
                // a progress fragment already showing from onAccept is kept.
                if (directedToSave) {
                    showProgress();
                    new Thread(new BitmapSaveTask2(this, b)).start();
                } else {
                    showProgress();
                    // The non-direct path passes the bitmap to AppSession with an
                    // EditCloseCallback built from this activity.
                    AppSession.getInstance().commitEditBitmap(new EditCloseCallback(this), b,
                            ProEditTagActivity.this);
                }
            } catch (Exception e) {
                // On an exception the spinner is closed and the activity finishes, so the user is
                // not left on a blocking dialog.
                dismissProgress();
                e.printStackTrace();
                finish();
            }
    }

    /*
     * 隐藏所有类型子标签界面
     */
    private void hideAllStyleLists() {
        // INVISIBLE rather than GONE keeps each list's space in the layout while hiding it.
        presetStylesView.setVisibility(View.INVISIBLE);
        holidayStylesView.setVisibility(View.INVISIBLE);
        positionStylesView.setVisibility(View.INVISIBLE);
        animalStylesView.setVisibility(View.INVISIBLE);
        coolStylesView.setVisibility(View.INVISIBLE);
        foodStylesView.setVisibility(View.INVISIBLE);
        objectStylesView.setVisibility(View.INVISIBLE);
    }

    private void hideTapHint() {
        // Guards against a call made before onCreate has bound the view.
        if (tapHintLayout != null)
            tapHintLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 引导提示信息
     *
     * @param point
     */
    private void showTapHint(Point point) {
        tapHintLayout.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tapHintLayout
                .getLayoutParams();
        // The point is used as margins, so it must be in the coordinates of the hint's parent; the
        // hint is a 35 dp square placed at that point.
        lp.leftMargin = point.x;
        lp.topMargin = point.y;
        lp.height = DisplayUtil.dpToPx(this, 35);
        lp.width = DisplayUtil.dpToPx(this, 35);
        tapHintLayout.setLayoutParams(lp);
        tapHintLayout.setVisibility(View.VISIBLE);
        // Brings the hint to the front so it draws above sibling views added later, such as tags.
        tapHintLayout.bringToFront();
    }

    @Override
    public void onCancel() {
        // The exit transition is set after finish so it applies to this activity's closing.
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(0, 2130968582);
    }

    /**
     * 退出编辑确认对话框
     */
    public void showExitDialog() {
        hideTapHint();
        // Builds a two-button confirm dialog; the positive button goes to TagDeleteConfirmListener
        // and the negative one to TagDialogDismissListener.
        ConfirmDialogBuilder mDialog = new ConfirmDialogBuilder(this);
        mDialog.setTitle(getResources().getString(2131099764));
        mDialog.setPositiveButton(
                getResources().getString(2131100114),
                new TagDeleteConfirmListener(this));
        mDialog.setNegativeButton(
                getResources().getString(2131099746),
                new TagDialogDismissListener(this));

        mDialog.build().show();
    }

    /**
     * 获取View在屏幕上的坐标
     *
     * @param view
     * @return
     */
    private Rect getViewRect(View view) {
        // Uses screen coordinates, not window or parent ones; before layout, width and height are
        // 0, so the rectangle is empty.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int w = view.getWidth();
        int h = view.getHeight();
        Rect rect = new Rect(x, y, x + w, y + h);
        return rect;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is rebuilt on every resume while ads are allowed, matching the hidden ad
        // container in onCreate when they are not.
        if (ServerUrlProvider.shouldShowAd(this)) {
            FotoAdFactory.createAdBanner(this, adContainer);
        }
        PageTracker.getInstance().trackPage(CalmedexApplication.appContext, "标签页面");
    }

    /**
     * 显示屏幕侧边标签切换按钮
     */
    private void showSidePanels() {
        // The right panel starts 100 ms after the left one, so the two appear one after the other.
        animateView(leftPanel, 2130968646, 300, 0, true);
        animateView(rightPanel, 2130968646, 300, 100, true);
    }

    /**
     * 隐藏屏幕侧边标签切换按钮
     */
    private void hideSidePanels() {
        animateView(leftPanel, 2130968647, 300, 0, false);
        animateView(rightPanel, 2130968647, 300, 100, false);
    }

    /**
     * 视图显示/隐藏动画
     *
     * @param view
     * @param resId
     * @param duration
     * @param offset
     * @param visible
     */
    private void animateView(View view, int resId, long duration, long offset,
                             boolean visible) {
        // Loads the animation resource and gives the visible flag and the view to
        // VisibilityAnimationListener. The animation's own duration and offset are overridden by
        // the arguments.
        Animation ani = AnimationUtils.loadAnimation(getApplicationContext(),
                resId);
        ani.setDuration(duration);
        ani.setStartOffset(offset);
        ani.setAnimationListener(new VisibilityAnimationListener(this,
                visible, view));
        view.startAnimation(ani);
    }

    public void showProgress() {
        try {
            // Creates at most one progress fragment at a time. Exceptions, such as showing after
            // the state has been saved, are swallowed so that the UI keeps running.
            if (progressDialogFragment == null) {
                progressDialogFragment = ProcessDialogFragment.newInstance(getTitleText());
                progressDialogFragment.setCancelable(false);
                progressDialogFragment.show(getSupportFragmentManager(), "process");
            }
        } catch (Exception e) {
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialogFragment != null) {
                // dismissAllowingStateLoss still works after the state has been saved. Clearing
                // the field lets the next showProgress create a new fragment, and the title is
                // reset for it.
                progressDialogFragment.dismissAllowingStateLoss();
                setTitleText(getResources().getString(2131099971));
                progressDialogFragment = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog = null;
        // Managed dialog ids: 1 and 2 are non-cancelable with a message, and 3 is cancelable with
        // no message. Each new dialog is also kept in progressDialog.
        switch (id) {
            case 1:
                dialog = new ProgressDialog(this);
                dialog.setMessage(getResources().getString(2131099971));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                progressDialog = dialog;
                break;
            case 2:
                dialog = new ProgressDialog(this);
                dialog.setMessage(getResources().getString(2131099786));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                progressDialog = dialog;
                break;
            case 3:
                dialog = new ProgressDialog(this);
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                progressDialog = dialog;
                break;
            default:
                dialog = null;
                break;

        }
        return dialog;
    }

    /**
     * 关闭标签在线库界面
     */
    private void closeOnlineLibrary() {
        // Closes the online library and shows the ad banner again if ads are allowed. If no tag
        // has been added yet, the type panel is animated out as well.
        showStylesPanel();
        animateView(onlineLibraryView, 2130968644, 300, 0, false);
        if (ServerUrlProvider.shouldShowAd(this)) {
            FotoAdFactory.createAdBanner(this, adContainer);
        }
        if (tagAdded) {
            if (!typeSelectionReady) {
                animateView(stylesPanel, 2130968646, 300, 0,
                        true);
                typeSelectionReady = true;
            }

        } else {
            tagAdded = false;

            animateView(typePanel, 2130968622, 300, 0,
                    false);
            if (typePanel.getVisibility() == View.VISIBLE) { // 关闭标签分类
                animateView(typePanel, 2130968622, 300, 0,
                        false);
            }
        }
    }

    /**
     * removeDialog drops the cached dialog, so the next showDialog with the same id builds a new
     * one through onCreateDialog.
     */
    public void hideSaveProgress() {
        progressDialog = null;
        removeDialog(3);
    }

    public void showSaveProgress() {
        showDialog(3);
    }

    public void showLoadingProgress() {
        showDialog(2);
    }

    public void hideLoadingProgress() {
        progressDialog = null;
        removeDialog(2);
    }

    @Override
    public void onBackPressed() {
        // Back closes the first open overlay, checked in order: tag list, place list, online
        // library. Only when none of them is visible does the activity finish with
        // RESULT_CANCELED.
        if ((tagListView != null)
                && (tagListView.getVisibility() == View.VISIBLE)) {
            showStylesPanel();
            animateView(tagListView, 2130968644, 300, 0, false);
            // Once a tag exists the styles panel returns; otherwise the type panel is animated
            // out, so the user sees the bare photo again.
            if (tagAdded) { // 关闭标签分类
                if (!typeSelectionReady) {
                    animateView(stylesPanel, 2130968646, 300, 0,
                            true);
                    typeSelectionReady = true;
                }

            } else {
                tagAdded = false;

                animateView(typePanel, 2130968622, 300, 0,
                        false);
                if (typePanel.getVisibility() == View.VISIBLE) { // 关闭标签分类
                    animateView(typePanel, 2130968622, 300, 0,
                            false);
                }
            }

        } else if ((tagPlaceListView != null)
                && (tagPlaceListView.getVisibility() == View.VISIBLE)) {
            showStylesPanel();
            animateView(tagPlaceListView, 2130968644, 300, 0, false);
            if (tagAdded) { // 关闭标签分类
                if (!typeSelectionReady) {
                    animateView(stylesPanel, 2130968646, 300, 0,
                            true);
                    typeSelectionReady = true;
                }

            } else {
                tagAdded = false;

                animateView(typePanel, 2130968622, 300, 0,
                        false);
                if (typePanel.getVisibility() == View.VISIBLE) { // 关闭标签分类
                    animateView(typePanel, 2130968622, 300, 0,
                            false);
                }
            }

        } else if ((onlineLibraryView != null)
                && (onlineLibraryView.getVisibility() == View.VISIBLE)) {
            closeOnlineLibrary();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
            overridePendingTransition(0, 2130968632);
        }
    }

    /**
     * The title is read only when a progress fragment is created, so changing it does not update a
     * fragment that is already showing.
     */
    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

}
