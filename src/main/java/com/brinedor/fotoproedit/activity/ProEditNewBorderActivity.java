/*
 * Lets the user edit one photo with three kinds of overlay, each picked from its own horizontal
 * strip: light filters, borders and multi-image compose layouts. selectedState records which tab
 * is active. The tab click handlers change it and rebuild the other strips, and onItemClick uses
 * it to decide what a tapped item means. Items already on the device are applied through
 * background tasks that draw into preview views added to imageContainer. Online items go through
 * DownloadChecker and a downloader, and when a download completes the strip entry is replaced and
 * the item applied. A slide-up online panel lists more downloadable items, parsed into
 * onlineResMap from cached or fetched JSON. onAccept commits whichever preview exists, either into
 * the app session or, when directSave is set, through the save tasks.
 */
package com.brinedor.fotoproedit.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.brinedor.ad.FotoAdFactory;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.comlib.util.ImageCache;
import com.brinedor.fotoproedit.model.BorderHorizontalListAdapter;
import com.brinedor.fotoproedit.model.LightingHorizontalListAdapter;
import com.brinedor.fotoproedit.view.ProeditMagComposeView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.global.ImageView_Color;
import com.obrora.activity.commonview.TStyleCollectionView1;
import com.obrora.activity.lib.StyleListAdapter;
import com.obrora.activity.library.activity.NewMagCountListActivity;
import com.obrora.activity.library.model.TResTypeManager;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.ResourceOnlineLibrary.border.TBorderManager;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.ResourceOnlineLibrary.compose.ObroRaType;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoMagComposeManager;
import com.calmedex.ResourceOnlineLibrary.lighting.TLightingFilterManager;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.ImageContainerLayoutListener;
import unnamed.NewBorderProcessCallback;
import unnamed.ApplyFrameBlendTask;
import unnamed.SaveBorderImageTask;
import unnamed.ApplyBorderCallback;
import unnamed.SaveTextTask;
import unnamed.ApplyComposeCallback;
import unnamed.SaveBitmapTask;
import unnamed.ResourceWaitTask;
import unnamed.ApplyFilterTask;
import unnamed.NewBorderBitmapCallback;
import unnamed.NewBorderLayoutReadyListener;
import unnamed.ShowPanelOneRunnable;
import unnamed.ShowPanelTwoRunnable;
import unnamed.ShowPanelThreeRunnable;
import unnamed.ApplySelectionRunnable;
import unnamed.DownloadProgressCallback;
import unnamed.NoOpDialogClickListener;
import unnamed.RefreshRunnable;
import unnamed.ToggleBannerClickListener;
import unnamed.NewBorderLayoutListener;
import unnamed.OnlineListScrollListener;
import unnamed.NewBorderClickListener;
import unnamed.NewBorderTouchListener;
import unnamed.NewBorderDialogClickListener;
import unnamed.NewBorderJsonCallback;
import unnamed.NewBorderAdapterNotifier;
import unnamed.NewBorderAdapterNotifierTwo;
import unnamed.NewBorderDownloadListener;
import unnamed.NewBorderFocusRunnable;
import unnamed.NewBorderLoadingListener;
import unnamed.PhotoComposeHeightComparator;
import unnamed.NewBorderButtonClickListener;
import unnamed.NewBorderBroadcastReceiver;
import unnamed.NewBorderViewClickListener;
import unnamed.NewBorderAlphaSeekBarListener;
import unnamed.NewBorderGestureListener;
import unnamed.NewBorderSecondaryClickListener;
import unnamed.AppSession;
import unnamed.ActionNames;
import unnamed.ThumbImageWorker;
import unnamed.LoadingStateListener;
import unnamed.BorderActionListener;
import unnamed.CacheManager;
import unnamed.EventLogger;
import unnamed.PageTracker;
import unnamed.DisplayUtil;
import unnamed.MagImageWorker;
import unnamed.MagDownloadManager;
import unnamed.PhotoComposeDownloadListener;
import unnamed.GridItemListener;
import unnamed.CollectionPhotoWorker;
import unnamed.OnlineResSection;
import unnamed.OnlineCategory;
import unnamed.JsonParser;
import unnamed.ComposeInfoRepository;
import unnamed.OnlineResManager;
import unnamed.DownloadChecker;
import unnamed.NetworkUtil;
import unnamed.BorderBitmapTask;
import unnamed.BorderDownloadManager;
import unnamed.ResourceDownloader;
import unnamed.CropImagesTask;
import unnamed.ImageProcessCallback;
import unnamed.ServerUrlProvider;
import unnamed.DownloadTask;
import unnamed.ImageCacheConfig;
import unnamed.ImageWorker;

/**
 * Serves as the click listener for all three strips, the accept/cancel listener set on the action
 * bar in onCreate, the grid-item listener for the online panel and the compose download listener
 * passed to MagDownloadManager. The SurfaceHolder callbacks have empty bodies.
 */
public class ProEditNewBorderActivity extends FullscreenActivity implements SurfaceHolder.Callback,
        AdapterView.OnItemClickListener, BorderActionListener, PhotoComposeDownloadListener, GridItemListener {
    /**
     * Top banner area. When ServerUrlProvider.shouldShowAd is false, onCreate sets it to GONE and
     * gives imageContainer a 5dp top margin instead. Otherwise onResume fills it with a banner on
     * every resume.
     */
    public RelativeLayout adContainer;
    /**
     * Caps the online placeholders put at the front of each strip. The three fetchOnline* methods
     * stop adding at 2, so with five undownloaded online borders only the first two in list order
     * appear.
     */
    final int maxSelection = 2;
    /**
     * onResume applies this compose resId through applyMagResId when it is greater than 0.
     * applyMagInfo and downloadFinished reset it to -1, so it is applied at most once.
     */
    public int pendingMagResId = -1;
    /**
     * Set when a compose download finishes. onStop then runs the manager's asynArchive once and
     * clears the flag.
     */
    private boolean needsArchive;
    /**
     * Created and registered in onCreate, unregistered in onDestroy when non-null.
     */
    private BroadcastReceiver materialReceiver;
    /**
     * onDestroy recycles each bitmap still live in this list and empties it, but only when the
     * list is non-null.
     */
    private List<Bitmap> recycleBitmaps;
    /**
     * Becomes true in onContainerReady. Until then the tab handlers ignore clicks, and resource
     * loading is deferred through pendingLoad.
     */
    private boolean dataReady;
    /**
     * Starts as None, so nothing is selected and no strip item does anything until a tab is
     * clicked. Read by onItemClick, parseOnlineJson, onGridItemClicked, getShareItem and
     * openMaterial to decide between light, border and compose.
     */
    private SelectedState selectedState;
    private int lightSelectPos;
    private int borderSelectPos;
    /**
     * Starts at 30. Each applied compose sets it to that compose's resId, and getComposeStats
     * exposes it.
     */
    private int currentComposeResId;
    /**
     * Both this and savedWebLightId are read from the same "WEBLIGHTID" extra with default -1. On
     * a restored instance they stay -1, because only the intent path sets them.
     */
    public int webLightId;
    public int webBorderId;
    public int savedWebLightId;
    /**
     * In the direct-save flow, receives the result of the CropImagesTask started in startCropTask.
     */
    ImageProcessCallback imageProcessCallback;
    /**
     * Set when resource loading is requested before imageContainer has reported its size.
     * onContainerReady clears it and runs waitForResources.
     */
    public boolean pendingLoad;
    /**
     * Set on every tab change. showOnlinePanel then drops the existing panel references, so the
     * next panel is inflated and filled for the new tab's resource type.
     */
    public boolean panelDirty;
    /**
     * clearOtherStates shows this layer while the light tab is active and hides it otherwise.
     */
    public ImageView lightLayer;
    int lightIndex;
    public boolean lightCreated;
    public boolean borderCreated;
    /**
     * onAccept commits the light preview only when lightFilter is non-null. clearOtherStates
     * recycles lightBitmap and borderBitmap and nulls them when their tab is not active.
     */
    public Bitmap lightBitmap;
    public TImageFilterInfo lightFilter;
    public Bitmap borderBitmap;
    /**
     * Last covered height above 100 px seen by updateKeyboardOffset. A value of 0 means no open
     * keyboard has been measured yet.
     */
    int keyboardHeight;
    /**
     * Handed to each new ProeditMagComposeView as its text edit listener.
     */
    private LoadingStateListener textEditListener;
    /**
     * Snapshot of the light filters on the device, taken once in the constructor.
     */
    ArrayList<TImageFilterInfo> allFilters;
    /**
     * onCreate adds one entry. Its size is the image count used to filter compose layouts and is
     * passed to NewMagCountListActivity.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    List<TPhotoComposeInfo> magInfos = new ArrayList<TPhotoComposeInfo>();
    HorizontalListView lightList;
    LightingHorizontalListAdapter lightAdapter;
    HorizontalListView borderList;
    private BorderHorizontalListAdapter borderAdapter;
    TStyleCollectionView1 styleCollectionView;
    TStyleCollectionView1 magCollectionView;
    HorizontalListView magList;
    StyleListAdapter magAdapter;
    MagImageWorker magImageWorker;
    ImageView magActionView;
    ProEidtActionBarView actionBar;
    /**
     * Read from the intent in onCreate. It decides whether onAccept commits the edit to the
     * session or hands the result to the save tasks.
     */
    boolean directSave = false;
    CropImagesTask cropImagesTask;
    /**
     * true when an online light placeholder is tapped in the strip, false when it is chosen from
     * the online grid. The same split holds for pendingBorderOnline.
     */
    private boolean pendingLightOnline = false;
    /**
     * The online light item last chosen. getShareItem returns it while the light tab is active.
     */
    private TResInfo pendingLightRes;
    private TImageFilterInfo selectedFilter;
    private OnlineGridViewAdapter onlineAdapter = null;
    /**
     * Together with currentCategory, identifies the grid entry that removeOnlineItem deletes after
     * a download. Strip taps set them to -1 and null, so a download started from the strip removes
     * nothing from the grid.
     */
    private int categoryPosition = -1;
    /**
     * Maps a section title to the online items not yet on the device. Insertion order is kept so
     * the grid shows sections in JSON order.
     */
    private LinkedHashMap<String, ArrayList<TResInfo>> onlineResMap = new LinkedHashMap<>();
    private View onlinePanel;
    private ListView onlineListView;
    /**
     * Set once the online panel is opened with a network connection. onGridItemClicked ignores
     * clicks until then.
     */
    public boolean onlineEnabled = false;
    private ImageWorker onlineImageWorker;
    private String currentCategory;
    FrameLayout mainFrame;
    /**
     * At most one progress dialog exists. showProgress does nothing while this is non-null, and
     * hideProgress dismisses it and clears it.
     */
    private ProcessDialogFragment progressDialog;
    RelativeLayout bannerContainer;
    public boolean adShown = false;
    private TResInfo pendingBorderRes;
    private TBorderRes selectedBorder;
    private boolean pendingBorderOnline = false;
    /**
     * While true, onItemClick does not start another local border build. Both onItemClick and
     * applyBorderRes set it before applyBorder runs.
     */
    public boolean borderBusy = false;
    /**
     * Posts the compose-strip selection work so it runs after the current click has returned.
     */
    protected Handler mainHandler = new Handler();
    private ImageWorker thumbWorker;
    private TPhotoMagComposeManager magComposeManager;
    /**
     * Looked up from composeResId in onCreate and replaced by applyMagResId. Each refreshMagList
     * highlights this layout and scrolls to it when it is in the strip.
     */
    private TPhotoComposeInfo initialMagInfo;
    /**
     * The compose item waiting on DownloadChecker or a download started by onMagInfoSelected.
     */
    private TPhotoComposeInfo pendingMagInfo;
    private String logTag = "MagComposeActivity";
    private FrameLayout imageContainer;
    private Button cancelButton;
    private LinearLayout tabIndicator;
    private ProeditMagComposeView magComposeView;
    private FrameLayout lightPanel;
    private FrameLayout borderPanel;
    private RelativeLayout magPanel;
    private RelativeLayout textInputLayout;
    private ImageView_Color lightTab;
    private ImageView_Color borderTab;
    private ImageView_Color magTab;
    public int composeResId = 0;
    /**
     * Assigned twice in onCreate, with the later Handler kept. It delays the RefreshRunnable in
     * showOnlinePanel by 550 ms.
     */
    private Handler uiHandler;
    /**
     * Starts invisible at progress 100. onItemClick shows it only for light items, and the border
     * and compose paths hide it.
     */
    private SeekBar alphaSeekBar;
    private ImageView lightPreview;
    private ImageView borderPreview;
    private GestureDetector gestureDetector;
    private Bitmap sourceBitmap;
    private Button toggleButton;
    /**
     * Holds the text input row. updateKeyboardOffset reads its visible frame on each layout pass
     * to measure the keyboard.
     */
    private RelativeLayout keyboardLayout;
    private EditText decorateEdit;
    private EditText textEdit;
    private CacheManager appCache;
    boolean initialized = true;
    boolean loading = false;
    /** Flinging the online panel down closes it. */
    public boolean swipeEnabled = true;
    /** The online panel is closed by its handle (ToggleBannerClickListener). */
    public boolean adHidden;
    /** Read by the light and border result callbacks: when set, the accept runs once the new result is shown. */
    public boolean framePendingAction;
    public boolean borderPendingAction;
    /**
     * Both this and selectedBorderResId start at -1 and change only through the static setters.
     * getFrameStats and getBorderStats expose them.
     */
    private int selectedFrameResId = -1;
    private int selectedBorderResId = -1;


    /**
     * Sets every default before onCreate runs. loadAllFilters is called here, so the filter
     * manager reached through EventLogger must already be available when the activity object is
     * constructed.
     */
    public ProEditNewBorderActivity() {
        needsArchive = false;
        materialReceiver = null;
        recycleBitmaps = null;
        dataReady = false;
        selectedState = SelectedState.None;
        lightSelectPos = -1;
        borderSelectPos = -1;
        currentComposeResId = 30;
        webLightId = -1;
        webBorderId = -1;
        savedWebLightId = -1;
        imageProcessCallback = new NewBorderProcessCallback(this);
        pendingLoad = false;
        panelDirty = false;
        lightLayer = null;
        lightIndex = 0;
        lightCreated = false;
        borderCreated = false;
        lightBitmap = null;
        lightFilter = null;
        borderBitmap = null;
        keyboardHeight = 0;
        textEditListener = new NewBorderLoadingListener(this);
        allFilters = loadAllFilters();

    }

    /**
     * Static accessors take the activity as an argument so the helper classes can reach its
     * private state.
     */
    public static OnlineGridViewAdapter getAdapter(ProEditNewBorderActivity activity) {
        return activity.onlineAdapter;
    }

    public static void setAdapter(ProEditNewBorderActivity activity, OnlineGridViewAdapter adapter) {
        activity.onlineAdapter = adapter;
    }

    public static ListView getGridView(ProEditNewBorderActivity activity) {
        return activity.onlineListView;
    }

    public static LinkedHashMap<String, ArrayList<TResInfo>> getBorderList(ProEditNewBorderActivity activity) {
        return activity.onlineResMap;
    }

    public static ImageWorker getOnlineImageWorker(ProEditNewBorderActivity activity) {
        return activity.getOnlineImageWorker();
    }

    public static GestureDetector getGestureDetector(ProEditNewBorderActivity activity) {
        return activity.gestureDetector;
    }

    public static SelectedState getSelectedState(ProEditNewBorderActivity activity) {
        return activity.selectedState;
    }

    public static Bitmap getSourceBitmap(ProEditNewBorderActivity activity) {
        return activity.sourceBitmap;
    }

    public static void setSourceBitmap(ProEditNewBorderActivity activity, Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
    }

    public static FrameLayout getImageContainer(ProEditNewBorderActivity activity) {
        return activity.imageContainer;
    }

    public static ImageView getFrameImageView(ProEditNewBorderActivity activity) {
        return activity.lightPreview;
    }

    public static ImageView getBorderImageView(ProEditNewBorderActivity activity) {
        return activity.borderPreview;
    }

    public static SeekBar getOpacitySeekBar(ProEditNewBorderActivity activity) {
        return activity.alphaSeekBar;
    }

    public static LinearLayout getPanelContainer(ProEditNewBorderActivity activity) {
        return activity.tabIndicator;
    }

    public static FrameLayout getPanelOne(ProEditNewBorderActivity activity) {
        return activity.lightPanel;
    }

    public static FrameLayout getPanelTwo(ProEditNewBorderActivity activity) {
        return activity.borderPanel;
    }

    public static RelativeLayout getPanelThree(ProEditNewBorderActivity activity) {
        return activity.magPanel;
    }

    public static RelativeLayout getStatusView(ProEditNewBorderActivity activity) {
        return activity.keyboardLayout;
    }

    public static RelativeLayout getProgressView(ProEditNewBorderActivity activity) {
        return activity.textInputLayout;
    }

    public static EditText getTitleView(ProEditNewBorderActivity activity) {
        return activity.decorateEdit;
    }

    public static EditText getSearchView(ProEditNewBorderActivity activity) {
        return activity.textEdit;
    }

    public static TPhotoMagComposeManager getComposeResManager(ProEditNewBorderActivity activity) {
        return activity.getMagComposeManager();
    }

    public static int getFrameStats(ProEditNewBorderActivity activity) {
        return activity.selectedFrameResId;
    }

    public static int getBorderStats(ProEditNewBorderActivity activity) {
        return activity.selectedBorderResId;
    }

    public static int getComposeStats(ProEditNewBorderActivity activity) {
        return activity.currentComposeResId;
    }

    public static void setSelectedFrameResId(ProEditNewBorderActivity activity, int resId) {
        activity.selectedFrameResId = resId;
    }

    public static void setSelectedBorderResId(ProEditNewBorderActivity activity, int resId) {
        activity.selectedBorderResId = resId;
    }

    public static TResInfo getShareMaterial(ProEditNewBorderActivity activity) {
        return activity.getShareItem();
    }

    /** The online light or border (by the tab) waiting for its unlock, or null. */
    public TResInfo getShareItem() {
        // Whenever the tab is anything but light, including None and compose, this returns the
        // pending border item.
        return selectedState == SelectedState.LightState ? pendingLightRes : pendingBorderRes;
    }

    /** Downloads the light or border that a share unlocked. */
    public void openMaterial(TResInfo material) {
        // Any state other than LightState, including the compose tab, sends the item to the border
        // downloader.
        if (selectedState == SelectedState.LightState) {
            downloadLightRes(material);
        } else {
            downloadBorder(material);
        }
    }

    /**
     * Stores the filter as the current selection so OnLightClicked can restore the highlight
     * later. The adapter position is passed to setSelectPosition without a range check.
     */
    public static void selectFilter(ProEditNewBorderActivity activity, TImageFilterInfo filterInfo) {
        activity.selectedFilter = filterInfo;
        if (activity.lightAdapter != null) {
            activity.lightAdapter.setSelectPosition(activity.lightAdapter.getPositionByInfo(filterInfo));
        }
    }

    public static void applyFilter(ProEditNewBorderActivity activity, TImageFilterInfo filterInfo) {
        activity.applyLightFilter(filterInfo);
    }

    /**
     * Stores the border as the current selection so OnBorderClicked can restore the highlight
     * later. The adapter position is passed through without a check.
     */
    public static void selectBorder(ProEditNewBorderActivity activity, TBorderRes border) {
        activity.selectedBorder = border;
        if (activity.borderAdapter != null) {
            activity.borderAdapter.setSelectPosition(activity.borderAdapter.getPositionByInfo(border));
        }
    }

    public static void applyBorder(ProEditNewBorderActivity activity, TBorderRes border) {
        activity.applyBorder(border);
    }

    /**
     * Only moves the highlight. Unlike the light and border selectors, it keeps no selected
     * compose in a field.
     */
    public static void selectCompose(ProEditNewBorderActivity activity, TPhotoComposeInfo composeInfo) {
        if (activity.magAdapter != null) {
            activity.magAdapter.setSelectPosition(activity.magAdapter.getIndexByInfo(composeInfo));
        }
    }

    public static void applyCompose(ProEditNewBorderActivity activity, TPhotoComposeInfo composeInfo) {
        activity.applyMagInfo(composeInfo);
    }

    public static void setSelectedIndex(ProEditNewBorderActivity activity, int position) {
        activity.highlightMagItem(position);
    }

    public static void scrollToItem(ProEditNewBorderActivity activity, int position, View view) {
        activity.scrollMagToItem(position, view);
    }

    public static void onFilterDownloaded(ProEditNewBorderActivity activity, TImageFilterInfo filterInfo) {
        activity.onLightFilterReady(filterInfo);
    }

    public static void onBorderDownloaded(ProEditNewBorderActivity activity, TBorderRes border) {
        activity.applyBorderRes(border);
    }

    /**
     * Returns true only when onlineResMap holds at least one entry after parsing. That can include
     * entries left from earlier calls.
     */
    public static boolean parseLibrary(ProEditNewBorderActivity activity, JSONObject json) {
        return activity.parseOnlineJson(json);
    }

    public static void applyLightState(ProEditNewBorderActivity activity) {
        activity.notifyLightAdapter();
    }

    public static void applyBorderState(ProEditNewBorderActivity activity) {
        activity.notifyBorderAdapter();
    }

    public static void refresh(ProEditNewBorderActivity activity) {
        activity.loadOnlineData();
    }

    /** A material was removed: the strips are built again from what is on the device. */
    public static void refreshMaterials(ProEditNewBorderActivity activity) {
        activity.refreshLightList();
        activity.refreshBorderList();
        activity.refreshMagList();
    }

    /**
     * This hook and onSecondaryClick below lead to the same place: both open the online panel for
     * the active tab.
     */
    public static void handleViewClick(ProEditNewBorderActivity activity, View view) {
        activity.onConfirmClicked(view);
    }

    public static void onSecondaryClick(ProEditNewBorderActivity activity, View view) {
        activity.onConfirmClicked(view);
    }

    /**
     * Despite its name, pushes the typed decorate text into the compose view and closes the text
     * input row and keyboard.
     */
    public static void togglePanel(ProEditNewBorderActivity activity) {
        activity.applyDecorateText();
    }

    public static void onLayoutReady(ProEditNewBorderActivity activity) {
        activity.updateKeyboardOffset();
    }

    public static void onStatusShown(ProEditNewBorderActivity activity) {
        activity.showKeyboard();
    }

    public static void refreshLayout(ProEditNewBorderActivity activity) {
        activity.keyboardLayout.requestLayout();
    }

    /**
     * Hides both keyboard rows and dismisses the soft keyboard without applying the typed text.
     */
    public static void hideStatusView(ProEditNewBorderActivity activity) {
        activity.keyboardLayout.setVisibility(View.INVISIBLE);
        activity.textInputLayout.setVisibility(View.INVISIBLE);
        activity.hideKeyboard();
    }

    public static void runPendingAction(ProEditNewBorderActivity activity) {
        activity.onAccept();
    }

    /** The picture area has its size: the picture is loaded now if the screen waits for it. */
    public static void onContainerReady(ProEditNewBorderActivity activity) {
        // Marks the size as known before checking pendingLoad, so a later onSourceReady loads at
        // once instead of waiting.
        activity.dataReady = true;
        if (activity.pendingLoad) {
            activity.pendingLoad = false;
            activity.waitForResources();
        }
    }

    /** The direct-save photo is loaded: the screen sets up now, or once its picture area has its size. */
    public static void onSourceReady(ProEditNewBorderActivity activity) {
        if (activity.dataReady) {
            activity.waitForResources();
        } else {
            activity.pendingLoad = true;
        }
    }

    /** Shows (false) or closes (true) the online panel. */
    public void setAdHidden(boolean hidden) {
        // Requires onlinePanel to exist, because setOnlinePanelVisible uses it without a null
        // check.
        setOnlinePanelVisible(!hidden);
    }

    public void closeAd() {
        // Setting adHidden here matches what setOnlinePanelVisible(false) writes anyway.
        adHidden = true;
        setAdHidden(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags for no title and full screen are set before setContentView, since a
        // window feature has to be requested before content is added.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(2130903095);
        mainFrame = (FrameLayout) findViewById(2131558782);
        mainFrame.setVisibility(View.VISIBLE);
        // A restored state takes precedence over the intent, and only composeResId and one path
        // string are read from it.
        if (savedInstanceState != null) {
            composeResId = savedInstanceState.getInt("SelectedComposeInfoResId");
            String uriStrings = savedInstanceState.getString("SelectedImageUriStrings");
            Log.v(logTag, "TMG" + uriStrings);
            imagePaths.add(uriStrings);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                composeResId = intent.getIntExtra("SelectedComposeInfoResId", 0);
                String uriStrings = intent.getStringExtra("SelectedImageUriStrings");
                // An absent extra gives -1, which means no web-chosen light or border.
                webLightId = intent.getIntExtra("WEBLIGHTID", -1);
                webBorderId = intent.getIntExtra("WEBBORDERID", -1);
                savedWebLightId = intent.getIntExtra("WEBLIGHTID", -1);
                imagePaths.add(uriStrings);
            }
        }
        imageContainer = (FrameLayout) findViewById(2131558781);
        adContainer = (RelativeLayout) findViewById(2131558499);
        // The margin is changed on imageContainer's existing layout params, so it takes effect on
        // the next layout pass.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageContainer.getLayoutParams();
        if (!ServerUrlProvider.shouldShowAd(this)) {
            lp.topMargin = DisplayUtil.dpToPx(this, 5.0F);
            adContainer.setVisibility(View.GONE);
        }
        (imageContainer.getViewTreeObserver()).addOnGlobalLayoutListener(new ImageContainerLayoutListener(this));
        keyboardLayout = (RelativeLayout) findViewById(2131558801);
        keyboardLayout.setVisibility(View.INVISIBLE);
        (keyboardLayout.getViewTreeObserver()).addOnGlobalLayoutListener(new NewBorderLayoutReadyListener(this));
        textInputLayout = (RelativeLayout) findViewById(2131558803);
        textInputLayout.setVisibility(View.INVISIBLE);
        decorateEdit = (EditText) findViewById(2131558708);
        textEdit = (EditText) findViewById(2131558802);
        Button complete = (Button) findViewById(2131558804);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        complete.setOnClickListener(new NewBorderClickListener(this));
        actionBar = (ProEidtActionBarView) findViewById(2131558793);
        String title = getString(2131100153);
        actionBar.setActionBarTitle("");
        // Makes this activity the target of the action bar's accept and cancel actions, which are
        // onAccept and onCancel below.
        actionBar.setOnAcceptListener(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            // directSave changes the flow. The image at KIMAGEURI is cropped right away, the
            // resource wait below is skipped, and onApply uses the save tasks.
            directSave = intent.getBooleanExtra("KISDERECTEDTOSAVE_STRING", false);
            if (directSave) {
                String filePath = intent.getStringExtra("KIMAGEURI");
                if (filePath != null) {
                    ArrayList<Uri> dataList = new ArrayList<Uri>();
                    dataList.add(Uri.parse(filePath));
                    // The crop runs asynchronously. Its result comes back through
                    // imageProcessCallback, not by return.
                    startCropTask(dataList);
                }
            }
        }
        // Both strips are built here, before any tab is chosen, so their placeholders and local
        // items are loaded once. The tab handlers rebuild the strips that are not active.
        lightList = (HorizontalListView) findViewById(2131558722);
        refreshLightList();
        borderList = (HorizontalListView) findViewById(2131558790);
        refreshBorderList();
        styleCollectionView = (TStyleCollectionView1) findViewById(2131558792);
        lightPanel = (FrameLayout) findViewById(2131558784);
        borderPanel = (FrameLayout) findViewById(2131558787);
        magPanel = (RelativeLayout) findViewById(2131558791);
        magCollectionView = (TStyleCollectionView1) findViewById(2131558792);
        // magCollectionView and styleCollectionView are found by the same view id. The compose
        // strip is the list inside that view, and this activity handles its clicks as well.
        magList = (HorizontalListView) magCollectionView.findViewById(2131558722);
        magList.setOnItemClickListener(this);
        magComposeManager = this.getMagComposeManager();
        // composeResId 0, or any resId the manager does not know, is expected to give a null
        // initial layout. refreshMagList then selects nothing.
        initialMagInfo = magComposeManager.getComposeInfoByResId(composeResId);
        magActionView = (ImageView) magCollectionView.findViewById(2131559263);
        magActionView.setOnClickListener(new NewBorderButtonClickListener(this));
        materialReceiver = new NewBorderBroadcastReceiver(this);
        registerMaterialReceiver();
        // All three panels stay hidden until a tab click reveals one through setTabSelected.
        lightPanel.setVisibility(View.INVISIBLE);
        borderPanel.setVisibility(View.INVISIBLE);
        magPanel.setVisibility(View.INVISIBLE);
        lightTab = (ImageView_Color) findViewById(2131558800);
        borderTab = (ImageView_Color) findViewById(2131558798);
        magTab = (ImageView_Color) findViewById(2131558796);
        tabIndicator = (LinearLayout) findViewById(2131558783);
        uiHandler = new Handler();
        cancelButton = (Button) findViewById(2131558785);
        cancelButton.setOnClickListener(new NewBorderViewClickListener(this));
        alphaSeekBar = (SeekBar) findViewById(2131558719);
        alphaSeekBar.setVisibility(View.INVISIBLE);
        alphaSeekBar.setProgress(100);
        alphaSeekBar.setOnSeekBarChangeListener(new NewBorderAlphaSeekBarListener(this));
        gestureDetector = new GestureDetector(this, new NewBorderGestureListener(this));
        uiHandler = new Handler();

        toggleButton = (Button) findViewById(2131558788);
        toggleButton.setOnClickListener(new NewBorderSecondaryClickListener(this));

        // In the direct-save flow, loading waits for the crop result (onSourceReady). Otherwise it
        // starts now when the container size is known, or later through pendingLoad.
        if (!directSave) {
            if (dataReady) {
                waitForResources();
            } else {
                pendingLoad = true;
            }
        }

        // Runs last because it needs magList and initialMagInfo, which are set above.
        refreshMagList();
    }

    /**
     * Loads the given images. imageProcessCallback receives the result.
     * Any exception is only printed, and the screen stays open with no cropped image.
     */
    private void startCropTask(ArrayList<Uri> dataList) {
        try {
            // A new task is created for each call. Any failure to build or start it is only
            // printed.
            cropImagesTask = new CropImagesTask();
            cropImagesTask.setCallback(imageProcessCallback);
            cropImagesTask.setImageUris(dataList);
            cropImagesTask.execute(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only the compose resId and the path list are saved. Tab state and previews are not kept
        // across recreation.
        savedInstanceState.putInt("SelectedComposeInfoResId", composeResId);
        savedInstanceState.putStringArrayList("SelectedImageUriStrings", imagePaths);
    }

    @Override
    public void onAccept() {
        hideKeyboard();
        if (lightPreview != null) {
            if (lightFilter != null) {
                this.showProgress(this.getResources().getString(2131099971));
                // Outside direct save, the light result is blended on a new thread by
                // ApplyFrameBlendTask. In direct save, SaveBorderImageTask writes it out instead.
                // Both show the same progress message first.
                if (!directSave) {
                    Thread filterThread = new Thread(new ApplyFrameBlendTask(this));
                    filterThread.start();
                } else {
                    Thread filterThread = new Thread(new SaveBorderImageTask(this));
                    filterThread.start();
                }

            }
        } else if (borderPreview != null && borderBitmap != null) {
            this.showProgress(this.getResources().getString(2131099971));
            if (!directSave) {
                // Outside direct save, the border bitmap goes to the session singleton with
                // ApplyBorderCallback, which receives the outcome.
                AppSession.getInstance().commitEditBitmap(new ApplyBorderCallback(this), borderBitmap, this);
            } else {
                Thread saveThread = new Thread(new SaveTextTask(this));
                saveThread.start();
            }

        } else if (magComposeView != null) {
            // The compose branch commits only when the compose view returns a bitmap. A null
            // bitmap leaves the screen unchanged with no progress shown.
            Bitmap magBitmap = magComposeView.getResultBitmap();
            if (magBitmap != null) {
                this.showProgress(this.getResources().getString(2131099971));
                if (!directSave) {
                    AppSession.getInstance().commitEditBitmap(new ApplyComposeCallback(this), magBitmap, this);
                } else {
                    Thread saveThread = new Thread(new SaveBitmapTask(this, magBitmap));
                    saveThread.start();
                }
            }
        }
    }


    /**
     * Tears down every preview that does not belong to selectedState. It is called only from
     * ensureMagView, so applying a compose for the first time removes the light and border
     * previews and recycles their bitmaps.
     */
    private void clearOtherStates() {
        if (this.selectedState != SelectedState.BorderState) {
            if (this.borderPreview != null) {
                // The view is detached from its parent before its bitmap is cleared, so the
                // container no longer draws a view whose bitmap is about to be recycled.
                FrameLayout layout = (FrameLayout) this.borderPreview.getParent();
                if (layout != null) {
                    layout.removeView(this.borderPreview);
                }
                this.borderPreview.setImageBitmap(null);
                this.borderPreview = null;
            }
            if (this.borderBitmap != null) {
                // Recycling only a live bitmap keeps a second pass from recycling twice. The field
                // is cleared either way, so onAccept sees no border result.
                if (!this.borderBitmap.isRecycled()) {
                    this.borderBitmap.recycle();
                }
                this.borderBitmap = null;
            }
            // -1 clears the strip's highlight.
            if (this.borderAdapter != null) this.borderAdapter.setSelectPosition(-1);
        }

        if (this.selectedState != SelectedState.LightState) {
            if (this.lightPreview != null) {
                this.lightPreview.setVisibility(View.INVISIBLE);
                FrameLayout layout = (FrameLayout) this.lightPreview.getParent();
                if (layout != null) {
                    layout.removeView(this.lightPreview);
                }
                this.lightPreview.setImageBitmap(null);
                this.lightPreview = null;
            }

            if (this.lightBitmap != null) {
                if (!this.lightBitmap.isRecycled()) {
                    this.lightBitmap.recycle();
                }
                this.lightBitmap = null;
            }
            if (this.lightAdapter != null) this.lightAdapter.setSelectPosition(-1);
            // lightLayer is used here without a null check.
            this.lightLayer.setVisibility(View.INVISIBLE);
        } else {
            this.lightLayer.setVisibility(View.VISIBLE);
        }

        if (this.selectedState != SelectedState.MagState) {
            if (this.magComposeView != null) {
                FrameLayout frameLayout = (FrameLayout) this.magComposeView.getParent();
                if (frameLayout != null) {
                    frameLayout.removeView(this.magComposeView);
                }
                this.magComposeView = null;
            }
        } else {
            // On the compose tab the online panel fields are dropped, so the next showOnlinePanel
            // inflates a new panel.
            if (this.onlinePanel != null) {
                this.onlinePanel = null;
                this.onlineListView = null;
                this.onlineAdapter = null;
                this.onlineResMap.clear();
            }
        }
    }

    /**
     * Starts a new thread for ResourceWaitTask on every call. Callers guard with dataReady and
     * pendingLoad so it starts once the container is measured.
     */
    public void waitForResources() {
        Thread resThread = new Thread(new ResourceWaitTask(this));
        resThread.start();
    }

    /**
     * Clicking the active tab only re-selects it when it has lost its selected look. Switching
     * tabs rebuilds the border and compose strips, which clears their highlights because new
     * adapters are created, and restores the light highlight from selectedFilter.
     */
    public void OnLightClicked(View view) {
        if (dataReady) {
            if (selectedState == SelectedState.LightState) {
                if (!lightTab.isSelected()) {
                    clearSelection();
                    setTabSelected(lightTab, true);
                }
            } else {
                selectedState = SelectedState.LightState;
                panelDirty = true;
                if (selectedFilter != null && lightAdapter != null) {
                    int pos = lightAdapter.getPositionByInfo(selectedFilter);
                    lightAdapter.setSelectPosition(pos);
                }
                clearSelection();
                refreshBorderList();
                refreshMagList();
                setTabSelected(lightTab, true);
            }
        }
    }

    private void ensureLightPreview() {
        if (this.lightPreview == null) {
            this.lightCreated = true;

            // The preview takes the container's current size, so a call before layout would make a
            // 0x0 view.
            Rect rect = new Rect(0, 0, imageContainer.getWidth(), imageContainer.getHeight());

            this.lightPreview = new ImageView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    rect.width(), rect.height(), Gravity.CENTER);
            imageContainer.addView(this.lightPreview, params);
        }
    }

    /**
     * Works like OnLightClicked, but hides the opacity bar first. The tab is selected before the
     * border highlight is restored from selectedBorder.
     */
    public void OnBorderClicked(View view) {
        alphaSeekBar.setVisibility(View.INVISIBLE);
        if (dataReady) {
            if (selectedState == SelectedState.BorderState) {
                if (!borderTab.isSelected()) {
                    clearSelection();
                    setTabSelected(borderTab, true);
                }
            } else {
                selectedState = SelectedState.BorderState;
                panelDirty = true;
                clearSelection();
                setTabSelected(borderTab, true);
                if (selectedBorder != null && borderAdapter != null) {
                    int pos = borderAdapter.getPositionByInfo(selectedBorder);
                    borderAdapter.setSelectPosition(pos);
                }
                refreshLightList();
                refreshMagList();
            }
        }
    }

    private void ensureBorderPreview() {
        if (borderPreview == null) {
            borderCreated = true;

            Rect rect = new Rect(0, 0, imageContainer.getWidth(), imageContainer.getHeight());

            borderPreview = new ImageView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    rect.width(), rect.height(), Gravity.CENTER);
            imageContainer.addView(borderPreview, params);
        }
    }

    /**
     * Hides the opacity bar, then rebuilds the light and border strips when switching to the
     * compose tab. No compose view is created here. That waits for the first applied compose.
     */
    public void OnMagClicked(View view) {
        alphaSeekBar.setVisibility(View.INVISIBLE);
        if (dataReady) {
            if (selectedState == SelectedState.MagState) {
                if (!magTab.isSelected()) {
                    setTabSelected(magTab, true);
                    clearSelection();
                }
            } else {
                selectedState = SelectedState.MagState;
                panelDirty = true;
                clearSelection();
                setTabSelected(magTab, true);
                refreshLightList();
                refreshBorderList();
            }
        }
    }

    /**
     * Builds the compose view once. clearOtherStates runs first so the light and border previews
     * are gone before the compose view fills the same container.
     */
    private void ensureMagView() {
        if (magComposeView == null) {
            clearOtherStates();

            Rect rect = new Rect(0, 0, imageContainer.getWidth(), imageContainer.getHeight());

            magComposeView = new ProeditMagComposeView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    rect.width(), rect.height(), Gravity.CENTER);
            // Needs sourceBitmap to be set already. That happens through setSourceBitmap during
            // resource loading.
            magComposeView.setBitmap(sourceBitmap);
            magComposeView.setTextEditLisener(textEditListener);
            imageContainer.addView(magComposeView, params);
            imageContainer.requestLayout();
            magComposeView.requestLayout();
        }
    }



    /**
     * Makes the filter the only selection by clearing selectedBorder. ApplyFilterTask then runs on
     * a new thread behind the progress dialog, and a null filter does nothing.
     */
    private void applyLightFilter(TImageFilterInfo filterInfo) {
        if (filterInfo != null) {
            selectedFilter = filterInfo;
            selectedBorder = null;
            if (lightPreview == null) {
                ensureLightPreview();
            }
            showProgress(this.getResources().getString(2131099971));
            Thread filterThread = new Thread(new ApplyFilterTask(this, filterInfo));
            filterThread.start();
        }
    }

    /**
     * Clears selectedFilter. The border bitmap is built asynchronously, and NewBorderBitmapCallback
     * receives it together with the border.
     */
    private void applyBorder(TBorderRes border) {
        if (border != null) {
            selectedBorder = border;
            selectedFilter = null;
            if (borderPreview == null) {
                ensureBorderPreview();
            }
            // A new BorderBitmapTask runs for each call, and selectedBorder is updated before it
            // finishes.
            BorderBitmapTask bitmapTask = new BorderBitmapTask();
            bitmapTask.setParams(this, sourceBitmap, border);
            bitmapTask.setCallback(new NewBorderBitmapCallback(this, border));
            bitmapTask.execute();
        }
    }

    /**
     * pendingMagResId is cleared even when composeInfo is null. Otherwise the compose view is
     * created if needed and reloaded with the layout.
     */
    private void applyMagInfo(TPhotoComposeInfo composeInfo) {
        pendingMagResId = -1;
        if (composeInfo != null) {
            selectedFilter = null;
            selectedBorder = null;
            if (magComposeView == null) {
                ensureMagView();
            }
            // Recorded before the reload so getComposeStats matches the layout now shown.
            currentComposeResId = composeInfo.resId;
            magComposeView.reloadViewByComposeInfo(composeInfo);
        }
    }

    @Override
    public void onCancel() {
        hideKeyboard();
        // Only hides the keyboard and finishes with RESULT_CANCELED. Nothing is saved or
        // committed.
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(0, 2130968582);
    }

    /**
     * Clears all three tabs before selecting one. In the animated path, which every shown caller
     * uses, the indicator animation starts at once and the panel runnable is posted 300 ms later.
     */
    private void setTabSelected(ImageView_Color item, boolean animated) {
        lightTab.setSelected(false);
        borderTab.setSelected(false);
        magTab.setSelected(false);
        // Both animations are loaded on every call. The first is handed to the panel runnables,
        // and the second plays on the indicator.
        Animation animation = AnimationUtils.loadAnimation(this, 2130968620);
        Animation animation2 = AnimationUtils.loadAnimation(this, 2130968619);
        if (item != null && animated) {
            item.setSelected(true);
            if (item == lightTab) {
                tabIndicator.startAnimation(animation2);
                new Handler().postDelayed(new ShowPanelOneRunnable(this, animation), 300);
            }
            if (item == borderTab) {
                tabIndicator.startAnimation(animation2);
                new Handler().postDelayed(new ShowPanelTwoRunnable(this, animation), 300);
            }
            if (item == magTab) {
                tabIndicator.startAnimation(animation2);
                new Handler().postDelayed(new ShowPanelThreeRunnable(this, animation), 300);
            }
        } else {
            // Non-animated path: the chosen panel becomes visible and the other two become
            // invisible at once.
            item.setSelected(true);
            if (item == lightTab) {
                borderPanel.setVisibility(View.INVISIBLE);
                magPanel.setVisibility(View.INVISIBLE);
                lightPanel.setVisibility(View.VISIBLE);
            }
            if (item == borderTab) {
                magPanel.setVisibility(View.INVISIBLE);
                lightPanel.setVisibility(View.INVISIBLE);
                borderPanel.setVisibility(View.VISIBLE);
            }
            if (item == magTab) {
                borderPanel.setVisibility(View.INVISIBLE);
                lightPanel.setVisibility(View.INVISIBLE);
                magPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void clearPreviews() {
    }

    private void clearSelection() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (selectedState == SelectedState.LightState) {
            this.alphaSeekBar.setVisibility(View.VISIBLE);

            // In the light strip, online placeholders go to the download path with the grid
            // position cleared. Local filters apply at once.
            TImageFilterInfo info = (TImageFilterInfo) this.lightAdapter.getItem(position);
            String name = info.filterName;
            highlightLightItem(position);
            scrollLightToItem(position, view);
            EResType type = info.getResType();
            if (type == EResType.ONLINE) {
                pendingLightOnline = true;
                currentCategory = null;
                categoryPosition = -1;
                onLightOnlineSelected((TResInfo) info);
            } else {
                applyLightFilter(info);
            }
        }

        if (this.selectedState == SelectedState.BorderState) {
            this.alphaSeekBar.setVisibility(View.INVISIBLE);

            TBorderRes borderRes;
            if (borderAdapter != null) {
                // The item must be a TBorderRes, because the merged border list can contain other
                // types. Any other item is ignored.
                if (borderAdapter.getItem(position) != null && (borderAdapter.getItem(position) instanceof TBorderRes)) {
                    borderRes = (TBorderRes) borderAdapter.getItem(position);
                    Log.v("ProEditBorderActivity", "ProEditBorderActivity info rid:" + borderRes.resId + " type:" + borderRes.getResType());
                    highlightBorderItem(position);
                    scrollBorderToItem(position, view);
                    EResType type = borderRes.getResType();
                    if (type == EResType.ONLINE) {
                        this.pendingBorderOnline = true;
                        this.currentCategory = null;
                        this.categoryPosition = -1;
                        onBorderOnlineSelected((TResInfo) borderRes);
                    } else if (!this.borderBusy) {
                        this.borderBusy = true;
                        showProgress(this.getResources().getString(2131099971));
                        this.applyBorder(borderRes);
                    }
                }
            }
        }

        if (selectedState == SelectedState.MagState) {
            this.alphaSeekBar.setVisibility(View.INVISIBLE);

            if (magAdapter != null) {
                if (magAdapter.getItem(position) != null && magAdapter.getItem(position) instanceof TPhotoComposeInfo) {
                    // Posted before the item is examined, so the highlight work runs after this
                    // handler whether the layout is applied or downloaded.
                    mainHandler.post(new ApplySelectionRunnable(this, position, view));
                    TPhotoComposeInfo info = (TPhotoComposeInfo) magAdapter.getItem(position);
                    if (info != null && info instanceof TPhotoComposeInfo) {
                        // A layout not on the device starts the download flow. A local one applies
                        // at once, and its size type is remembered.
                        if (!getMagComposeManager().isExistedByResId(info.resId)) {
                            onMagInfoSelected(info);
                        } else {
                            applyMagInfo(info);
                            ObroRaType obroRaType = TPhotoComposeInfo.getObroRaType(info);
                            int i = 0;
                            // The size type maps to the saved "lastTypeInt": RECT 0, SQ 1,
                            // LANDSCAPE 2. Any other type keeps 0.
                            if (obroRaType == ObroRaType.RECT_LIB_SIZE_TYPE) {
                                i = 0;
                            } else if (obroRaType == ObroRaType.SQ_LIB_SIZE_TYPE) {
                                i = 1;
                            } else if (obroRaType == ObroRaType.LANDSCAPE_LIB_SIZE_TYPE) {
                                i = 2;
                            }
                            SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = config.edit();
                            editor.putInt("lastTypeInt", i);
                            editor.apply();
                        }
                    }
                }
            }
        }

    }

    /**
     * Offline taps only show a toast. Online, the item is kept as pending. When
     * DownloadChecker.check() returns false the download starts, and when it returns true nothing
     * more happens here.
     */
    public void onLightOnlineSelected(TResInfo onlineFilterItem) {
        if (onlineFilterItem != null) {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                Toast.makeText(this, getResources().getString(2131100472), Toast.LENGTH_LONG).show();
            } else {
                pendingLightRes = onlineFilterItem;
                if (!new DownloadChecker(this, pendingLightRes).check()) {
                    if (pendingLightRes != null) {
                        downloadLightRes(onlineFilterItem);
                    }
                }
            }
        }
    }

    /**
     * Progress and completion come back through DownloadProgressCallback. A null item is ignored.
     */
    private void downloadLightRes(TResInfo onlineFilterItem) {
        if (onlineFilterItem != null) {
            ResourceDownloader.getInstance().download(onlineFilterItem, new DownloadProgressCallback(this));
        }
    }

    /**
     * After a light download, the strip entry is updated. If an entry with the same name exists it
     * is replaced in place; otherwise the strip is rebuilt. Then it is highlighted, the grid entry
     * is removed, and the filter is applied. Nothing happens when lightList is null.
     */
    private void onLightFilterReady(TImageFilterInfo filterInfo) {
        if (filterInfo != null) {
            if (lightList != null) {
                if (this.lightAdapter != null) {
                    if (this.lightAdapter.isExistInfoByName(filterInfo.name)) {
                        this.lightAdapter.replaceAblsulateInfo(filterInfo);
                        int pos = this.lightAdapter.getPositionByInfo(filterInfo);
                        this.lightAdapter.setSelectPosition(pos);
                    } else {
                        refreshLightList();
                        int pos = this.lightAdapter.getPositionByInfo(filterInfo);
                        this.lightAdapter.setSelectPosition(pos);
                    }
                    if (this.onlinePanel != null && this.onlineAdapter != null) {
                        removeOnlineItem();
                    }
                }
                applyLightFilter(filterInfo);
            }
        }
    }

    /**
     * Removes the grid entry chosen in onGridItemClicked. For example, category "A" with three
     * items and categoryPosition 1 leaves two items. Removing the last item drops the whole
     * category. onlineAdapter must be non-null, which both callers check.
     */
    public void removeOnlineItem() {
        if (currentCategory != null && categoryPosition != -1) {
            ArrayList<TResInfo> TResInfos = onlineResMap.get(currentCategory);
            if (TResInfos != null) {
                if (categoryPosition > -1 && categoryPosition < TResInfos.size()) {
                    TResInfos.remove(categoryPosition);
                    if (TResInfos.size() == 0) {
                        onlineResMap.remove(currentCategory);
                        onlineAdapter.notifyDataSetChanged();
                    } else {
                        onlineResMap.put(currentCategory, TResInfos);
                        onlineAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Keeps the first dialog and its message while one is showing, so a second call does nothing.
     * Exceptions when showing, such as after the state is saved, are swallowed.
     */
    public void showProgress(String msg) {
        try {
            if (progressDialog == null) {
                progressDialog = ProcessDialogFragment.newInstance(msg);
                progressDialog.setCancelable(true);
                progressDialog.show(getSupportFragmentManager(), "process");
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * dismissAllowingStateLoss lets this run after the activity state has been saved.
     */
    public void hideProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismissAllowingStateLoss();
                progressDialog = null;
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Highlights the tapped light item. Only the upper bound is checked, and onItemClick passes
     * positions from the list itself.
     */
    private void highlightLightItem(int position) {
        if (lightList != null) {
            Adapter adapter = lightList.getAdapter();
            if (adapter != null) {
                LightingHorizontalListAdapter horizontalListAdapter = (LightingHorizontalListAdapter) adapter;
                if (position < horizontalListAdapter.getCount()) {
                    horizontalListAdapter.setSelectPosition(position);
                }
            }
        }
    }

    /**
     * Scrolls so the neighbour of the tapped item is visible. Example: list width 600, item left
     * 40 and width 100, so its centre 90 is left of 300; previous item width 120, padding 10 gives
     * 40-130 = -90, so the list scrolls by -90. On the right half with right 560, next width 120
     * and padding 10: 560+120+20-600 = 100 px to the right.
     */
    private void scrollLightToItem(int index, View currentView) {
        if (lightList != null) {
            Adapter adapter = lightList.getAdapter();
            if (adapter != null) {
                int count = adapter.getCount();
                int x = currentView.getLeft();
                int right = currentView.getRight();
                int w = currentView.getWidth();
                int listwidth = lightList.getWidth();
                int paddingMargin = DisplayUtil.dpToPx(this, 5f);
                boolean left = (x + w / 2) < listwidth / 2;
                if (left) {
                    if (index > 0 && this.lightAdapter != null) {
                        TResInfo beforeOne = (TResInfo) this.lightAdapter.getItem(index - 1);
                        int beforeOneWidth = this.lightAdapter.getItemWdithByInfo(beforeOne);
                        if (x - (beforeOneWidth + paddingMargin) < 0) {
                            lightList.scrollByHorizolOffset(-(beforeOneWidth + paddingMargin - x));
                        }
                    } else {
                        // The first item on the left half scrolls the list to its start.
                        if (index == 0) {
                            lightList.scrollTo(0);
                        }
                    }
                } else {
                    if (index + 1 < count && this.lightAdapter != null) {
                        TResInfo beforeOne = (TResInfo) this.lightAdapter.getItem(index + 1);
                        int beforeOneWidth = this.lightAdapter.getItemWdithByInfo(beforeOne);
                        if (right + beforeOneWidth + 2 * paddingMargin > listwidth) {
                            int scroll = right + beforeOneWidth + 2 * paddingMargin - listwidth;
                            lightList.scrollByHorizolOffset(scroll);
                        }
                    } else if (index + 1 == count) {
                        int scroll = right - listwidth;
                        lightList.scrollByHorizolOffset(scroll);
                    }
                }
            }
        }

    }

    private TLightingFilterManager getLightManager() {
        // The lighting, border and compose managers are all reached through the EventLogger
        // singleton.
        return EventLogger.getInstance().getLightingFilterManager();
    }

    /**
     * Returns null when offline and a list, possibly empty, when online. Each online light not on
     * the device is copied into a TImageFilterInfo marked ONLINE, up to maxSelection items, so the
     * strip can show it as a placeholder.
     */
    private ArrayList<TImageFilterInfo> fetchOnlineLights() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            return null;
        }

        ArrayList<TImageFilterInfo> rlt = new ArrayList<TImageFilterInfo>();
        List<TResInfo> onlineResList = OnlineResManager.getInstance().getResInfosByType(
                EOnlineResType.LIGHT_FILTER);
        if (onlineResList != null) {
            for (TResInfo info : onlineResList) {
                if (!this.getLightManager().isExistInfoByResId(info.resId) && rlt.size() < maxSelection) {
                    TImageFilterInfo shareInfo = new TImageFilterInfo();
                    shareInfo.name = info.name;
                    shareInfo.icon = info.icon;
                    shareInfo.otherAppStoreId = info.otherAppStoreId;
                    shareInfo.dlUrl = info.dlUrl;
                    shareInfo.needReviewing = info.needReviewing;
                    shareInfo.shareStyleID = info.shareStyleID;
                    shareInfo.needSharing = info.needSharing;
                    shareInfo.wxdlShareInfo = info.wxdlShareInfo;
                    shareInfo.sinadlShareInfo = info.sinadlShareInfo;
                    shareInfo.setResType(EResType.ONLINE);
                    shareInfo.isDownloading = false;
                    shareInfo.zipUrl = info.zipUrl;
                    shareInfo.resId = info.resId;
                    shareInfo.version = info.version;

                    rlt.add(shareInfo);
                }
            }
        }
        return rlt;
    }

    /**
     * Builds a new adapter from the online placeholders first, then the local filters. A rebuild
     * therefore loses the highlight, and callers set it again afterwards. The click listener is
     * attached again each time.
     */
    private void refreshLightList() {
        TLightingFilterManager filterManager = getLightManager();
        Iterator<TImageFilterInfo> iterator = filterManager.getAllItems().iterator();
        ArrayList<TImageFilterInfo> localFilters = new ArrayList<TImageFilterInfo>();
        while (iterator.hasNext()) {
            localFilters.add(iterator.next());
        }
        ArrayList<TImageFilterInfo> onlineFilters = fetchOnlineLights();
        int count = localFilters.size();
        int onlineCount = onlineFilters != null ? onlineFilters.size() : 0;
        ArrayList<TImageFilterInfo> mergedFilters = new ArrayList<TImageFilterInfo>(
                onlineCount + count);
        if (onlineFilters != null && onlineFilters.size() > 0) {
            for (int i1 = 0; i1 < onlineFilters.size(); i1++) {
                mergedFilters.add(onlineFilters.get(i1));
            }
        }
        if (localFilters != null && localFilters.size() > 0) {
            for (int i = 0; i < localFilters.size(); i++) {
                mergedFilters.add(localFilters.get(i));
            }
        }
        lightAdapter = new LightingHorizontalListAdapter(this,
                getThumbWorker(), mergedFilters,
                LightingHorizontalListAdapter.SelectedlightHorizontal.NewborderLighthorizontal);
        lightList.setAdapter(lightAdapter);
        lightList.setOnItemClickListener(this);
    }

    /**
     * Created once and shared by the light and border strips. Thumbnails are cached on disk as
     * PNG, with 5% of memory for the memory cache.
     */
    private ImageWorker getThumbWorker() {
        if (thumbWorker == null) {
            ImageCacheConfig cacheConfig = new ImageCacheConfig(this.getApplicationContext(), ImageCache.DEFAULT_CACHE_DIR);
            cacheConfig.diskCacheEnabled = true;
            cacheConfig.compressFormat = Bitmap.CompressFormat.PNG;
            cacheConfig.setMemCacheSizePercent(0.05f);
            thumbWorker = new ThumbImageWorker(this, getThumbSize());
            thumbWorker.addImageCache(this.getSupportFragmentManager(), cacheConfig);
        }
        return thumbWorker;
    }

    private int getThumbSize() {
        // The thumbnail size comes from a dimension resource, so it scales with the device.
        return this.getResources().getDimensionPixelSize(2131361834);
    }

    /**
     * Offline, shows an alert and does nothing else. Online, it inflates the panel once per tab (a
     * tablet and a phone layout exist), adds it at the bottom of the window, shows it with a
     * progress dialog, and starts RefreshRunnable after 550 ms. Later calls only show the existing
     * panel again.
     */
    private void showOnlinePanel(View view) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(2131100130));
            builder.setMessage(getResources()
                    .getString(2131099915));
            builder.setPositiveButton(
                    getResources().getString(2131100452),
                    new NoOpDialogClickListener(this));
            builder.show();
        } else {
            onlineEnabled = true;

            // A tab change since the last panel clears the fields and the map, so the panel is
            // built again for the new resource type.
            if (panelDirty && onlinePanel != null) {
                panelDirty = false;
                if (onlinePanel != null) {
                    onlinePanel = null;
                    onlineListView = null;
                    onlineAdapter = null;
                    onlineResMap.clear();
                }
            }
            if (onlinePanel == null) {
                if (CalmedexApplication.isTablet()) {
                    onlinePanel = LayoutInflater.from(this).inflate(
                            2130903275, null);
                } else {
                    onlinePanel = LayoutInflater.from(this).inflate(
                            2130903274, null);
                }

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.BOTTOM;
                addContentView(onlinePanel, lp);
                View adlayout = onlinePanel.findViewById(2131559356);
                // When isAdFree returns true, the view gets 50dp top and bottom margins. Otherwise
                // the panel's banner area is filled when shouldShowAd allows it.
                boolean opeShow = CalmedexApplication.getInstance().isAdFree(this);
                if (opeShow) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adlayout.getLayoutParams();
                    layoutParams.setMargins(0, DisplayUtil.dpToPx(this, 50.0F), 0, DisplayUtil.dpToPx(this, 50.0F));
                    adlayout.requestLayout();
                } else {

                    bannerContainer = (RelativeLayout) onlinePanel.findViewById(2131558499);
                    if (ServerUrlProvider.shouldShowAd(this)) {
                        FotoAdFactory.createAdBanner(this, bannerContainer);
                    }
                }
                setOnlinePanelVisible(true);
                showProgress(this.getResources().getString(2131099971));
                uiHandler.postDelayed(new RefreshRunnable(this), 550);
                FrameLayout myad = (FrameLayout) onlinePanel.findViewById(2131558485);
                myad.setOnClickListener(new ToggleBannerClickListener(this));
                onlineListView = (ListView) onlinePanel
                        .findViewById(2131559055);
                onlineListView
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(new NewBorderLayoutListener(this));
                onlineListView.setOnScrollListener(new OnlineListScrollListener(this));

                onlineListView.setOnTouchListener(new NewBorderTouchListener(this));
            } else {
                setOnlinePanelVisible(true);
            }
        }
    }

    /**
     * onlinePanel must be non-null. Showing and hiding play different animations, and adHidden is
     * kept as the inverse of visible.
     */
    public void setOnlinePanelVisible(boolean visible) {
        adHidden = !visible;
        if (visible) {
            Animation animation = AnimationUtils.loadAnimation(this, 2130968615);
            onlinePanel.startAnimation(animation);
            onlinePanel.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, 2130968616);
            onlinePanel.startAnimation(animation);
            onlinePanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Offline, shows an alert. Online, it first tries the cached JSON; if that parses to at least
     * one entry, only the active tab's adapter is notified. Otherwise the library JSON is fetched
     * with a 20-second timeout, and NewBorderJsonCallback receives it.
     */
    private void loadOnlineData() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(2131100130));
            builder.setMessage(getResources()
                    .getString(2131099915));
            builder.setPositiveButton(
                    getResources().getString(2131100452),
                    new NewBorderDialogClickListener(this));
            builder.show();
        } else {
            boolean fetchRemote = true;
            JSONObject json = this.getAppCache().getJsonObject(
                    "json_newAllOnline_library");
            if (json != null) {
                Log.v("ProEditNewBorderActivity", "ProEditNewBorderActivityget data from Cache");
                if (parseOnlineJson(json)) {
                    fetchRemote = false;

                    if (selectedState == SelectedState.LightState) {
                        notifyLightAdapter();
                    }
                    if (selectedState == SelectedState.BorderState) {
                        notifyBorderAdapter();
                    }
                }
            }

            if (fetchRemote) {
                Log.v("ProEditNewBorderActivity", "ProEditNewBorderActivityget data from server");
                String url = ServerUrlProvider.getOnlineLibraryUrl();
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.setTimeout(20 * 1000);
                downloadTask.execute(CalmedexApplication.appContext, url,
                        new NewBorderJsonCallback(this));
            }
        }
    }

    /**
     * Taken from the application's cache manager on first use and kept afterwards.
     */
    public CacheManager getAppCache() {
        if (appCache == null) {
            appCache = CalmedexApplication.cacheManager;
        }
        return appCache;
    }

    /**
     * Walks categories, then sections, and keeps only the sections whose type matches the active
     * tab. Items already on the device are dropped, and each non-empty list is stored under its
     * section title, so a later section with the same title replaces an earlier one. The map is
     * not cleared first, and on the compose tab nothing is added.
     */
    private boolean parseOnlineJson(JSONObject json) {
        if (json != null && json.length() != 0) {
            if (json != null) {
                try {
                    ArrayList<OnlineCategory> categories = JsonParser
                            .parseCategories(json);
                    if (categories != null && categories.size() > 0) {
                        for (int i = 0; i < categories.size(); i++) {
                            ArrayList<OnlineResSection> sections = categories
                                    .get(i).sections;
                            if (sections != null && sections.size() > 0) {
                                for (int j = 0; j < sections.size(); j++) {
                                    OnlineResSection section = sections
                                            .get(j);
                                    if (selectedState == SelectedState.LightState) {
                                        TLightingFilterManager mgr = getLightManager();
                                        if (section.resType == EOnlineResType.LIGHT_FILTER) {
                                            String title = section.title;
                                            ArrayList<TResInfo> list = section.resInfos;
                                            if (list != null && list.size() > 0) {
                                                ArrayList<TResInfo> arrayList = new ArrayList<TResInfo>();
                                                for (int m = 0; m < list.size(); m++) {
                                                    TResInfo light = list
                                                            .get(m);
                                                    if (!mgr.isExistInfoByResId(light.resId)) {
                                                        arrayList.add(light);
                                                    }
                                                }
                                                if (arrayList.size() > 0) {
                                                    onlineResMap.put(title,
                                                            arrayList);
                                                }
                                            }
                                        }
                                    }
                                    if (selectedState == SelectedState.BorderState) {
                                        TBorderManager mgr = getBorderManager();
                                        if (section.resType == EOnlineResType.BORDER) {
                                            String title = section.title;
                                            ArrayList<TResInfo> list = section.resInfos;
                                            if (list != null && list.size() > 0) {
                                                ArrayList<TResInfo> arrayList = new ArrayList<TResInfo>();
                                                for (int m = 0; m < list.size(); m++) {
                                                    TResInfo border = list
                                                            .get(m);
                                                    if (!mgr.isExistInfoByResId(border.resId)) {
                                                        arrayList.add(border);
                                                    }
                                                }
                                                if (arrayList.size() > 0) {
                                                    onlineResMap.put(title,
                                                            arrayList);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            return onlineResMap.size() != 0;
        } else {
            return false;
        }
    }


    /**
     * Stores the check time, then posts the adapter update with runOnUiThread, so this can be
     * called from a download callback's thread.
     */
    private void notifyLightAdapter() {
        markLightUpdated();
        runOnUiThread(new NewBorderAdapterNotifier(this));
    }

    private void notifyBorderAdapter() {
        markBorderUpdated();
        runOnUiThread(new NewBorderAdapterNotifierTwo(this));
    }

    /**
     * Saves the current time as milliseconds since the epoch in a string. For example, 1000 ms
     * after the epoch is saved as "1000".
     */
    private void markLightUpdated() {
        Date date = new Date();
        String utc = String.valueOf(date.getTime());
        OnlineResManager.getInstance().saveLastCheckTime(
                EOnlineResType.LIGHT_FILTER, utc);
    }

    private void markBorderUpdated() {
        Date date = new Date();
        String utc = String.valueOf(date.getTime());
        OnlineResManager.getInstance().saveLastCheckTime(EOnlineResType.BORDER,
                utc);
    }

    @Override
    public void onGridItemClicked(TResInfo onlineResItem,
                                  String category, int position) {
        if (selectedState == SelectedState.LightState) {
            if (!onlineEnabled) {
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(this)) {
                Toast.makeText(this,
                        getResources().getString(2131100472),
                        Toast.LENGTH_LONG).show();
                return;
            }
            currentCategory = category;
            categoryPosition = position;
            pendingLightOnline = false;
            onLightOnlineSelected(onlineResItem);
        }
        if (selectedState == SelectedState.BorderState && onlineEnabled) {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                Toast.makeText(this,
                        getResources().getString(2131100472),
                        Toast.LENGTH_LONG).show();
            } else {
                pendingBorderOnline = false;
                currentCategory = category;
                categoryPosition = position;
                onBorderOnlineSelected(onlineResItem);
            }

        }
    }

    /**
     * Created once for the online grid's pictures, with the same disk and memory cache settings as
     * the thumbnail worker.
     */
    private ImageWorker getOnlineImageWorker() {
        if (onlineImageWorker == null) {
            ImageCacheConfig cacheConfig = new ImageCacheConfig(this.getApplicationContext(), ImageCache.DEFAULT_CACHE_DIR);
            cacheConfig.diskCacheEnabled = true;
            cacheConfig.compressFormat = Bitmap.CompressFormat.PNG;
            cacheConfig.setMemCacheSizePercent(0.05f);
            onlineImageWorker = new CollectionPhotoWorker(this, getThumbSize());
            onlineImageWorker.addImageCache(this.getSupportFragmentManager(), cacheConfig);
        }
        return onlineImageWorker;
    }

    /**
     * Same as highlightLightItem, for the border strip.
     */
    private void highlightBorderItem(int position) {
        if (borderList != null) {
            Adapter adapter = borderList.getAdapter();
            if (adapter != null) {
                BorderHorizontalListAdapter horizontalListAdapter = (BorderHorizontalListAdapter) adapter;
                if (position < horizontalListAdapter.getCount()) {
                    horizontalListAdapter.setSelectPosition(position);
                }
            }
        }
    }

    /**
     * Same scroll rules and arithmetic as scrollLightToItem, with the neighbour's width taken from
     * the border adapter. Each scroll is logged.
     */
    private void scrollBorderToItem(int index, View currentView) {
        if (borderList != null) {
            Adapter adapter = borderList.getAdapter();
            if (adapter != null) {
                int count = adapter.getCount();
                int x = currentView.getLeft();
                int right = currentView.getRight();
                int w = currentView.getWidth();
                int listwidth = borderList.getWidth();
                int paddingMargin = DisplayUtil.dpToPx(this, 5f);
                boolean left = (x + w / 2) < listwidth / 2;
                if (left) {
                    if (index > 0 && this.borderAdapter != null) {
                        TBorderRes info = (TBorderRes) this.borderAdapter.getItem(index - 1);
                        int infoWidth = this.borderAdapter.getItemWdithByInfo(info);
                        if (x - (infoWidth + paddingMargin) < 0) {
                            int scrollLeft = infoWidth + paddingMargin - x;
                            Log.d("ProEditBorderActivity", "ProEditBorderActivity left scroll:" + scrollLeft);
                            borderList.scrollByHorizolOffset(-scrollLeft);
                        }
                    } else {
                        if (index == 0) {
                            borderList.scrollTo(0);
                        }
                    }
                } else {
                    if (index + 1 < count && this.borderAdapter != null) {
                        TBorderRes info = (TBorderRes) this.borderAdapter.getItem(index + 1);
                        int infoWidth = this.borderAdapter.getItemWdithByInfo(info);
                        if (right + infoWidth + 2 * paddingMargin > listwidth) {
                            int scroll = infoWidth + right + 2 * paddingMargin - listwidth;
                            borderList.scrollByHorizolOffset(scroll);
                            Log.d("ProEditBorderActivity", "ProEditBorderActivity right scroll:" + scroll);
                        }
                    } else if (index + 1 == count) {
                        int scroll = right - listwidth;
                        borderList.scrollByHorizolOffset(scroll);
                    }
                }
            }
        }

    }

    /**
     * Border version of onLightOnlineSelected: offline shows a toast; otherwise the item becomes
     * pending and downloads unless DownloadChecker.check() returns true.
     */
    public void onBorderOnlineSelected(TResInfo onlineBorderItem) {
        if (onlineBorderItem != null) {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                Toast.makeText(this, getResources().getString(2131100472), Toast.LENGTH_LONG).show();
            } else {
                pendingBorderRes = onlineBorderItem;
                if (!new DownloadChecker(this, pendingBorderRes).check()) {
                    if (pendingBorderRes != null) {
                        this.downloadBorder(onlineBorderItem);
                    }
                }
            }
        }
    }

    public void downloadBorder(TResInfo onlineBorderItem) {
        if (onlineBorderItem != null) {
            // NewBorderDownloadListener receives progress and completion. A null item is ignored.
            BorderDownloadManager.getInstance().download(onlineBorderItem, new NewBorderDownloadListener(this));
        }
    }

    /**
     * After a border download, the strip entry with the same resId is replaced, or the strip is
     * rebuilt if there is none. The entry is highlighted, the grid entry removed and the border
     * applied. The progress dialog is shown here only for a strip-started download.
     */
    private void applyBorderRes(TBorderRes border) {
        if (border != null) {
            if (borderList != null) {
                if (this.borderAdapter != null) {
                    // Downloaded borders are matched by resId, unlike lights, which
                    // onLightFilterReady matches by name.
                    if (this.borderAdapter.isExistInfoById(border.resId)) {
                        this.borderAdapter.replaceAblsulateInfo(border);
                        int pos = this.borderAdapter.getPositionByInfo(border);
                        this.borderAdapter.setSelectPosition(pos);
                        Log.v("ProEditNewBorderActivity", "ProEditNewBorderActivityborder.new.add" + border.resId);
                    } else {
                        refreshBorderList();
                        int pos = this.borderAdapter.getPositionByInfo(border);
                        this.borderAdapter.setSelectPosition(pos);
                        Log.v("ProEditNewBorderActivity", "ProEditNewBorderActivityborder.new.add" + border.resId);
                    }
                    if (this.onlinePanel != null && this.onlineAdapter != null) {
                        removeOnlineItem();
                    }
                }
                this.borderBusy = true;
                if (this.pendingBorderOnline) {
                    this.showProgress(this.getResources().getString(2131099971));
                }
                this.applyBorder(border);
            }
        }
    }

    private TBorderManager getBorderManager() {
        return EventLogger.getInstance().getBorderManager();
    }

    /**
     * Border version of fetchOnlineLights: null when offline; otherwise up to maxSelection online
     * borders not on the device, copied into TBorderRes entries marked ONLINE.
     */
    private ArrayList<TBorderRes> fetchOnlineBorders() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            return null;
        }
        ArrayList<TBorderRes> rlt = new ArrayList<TBorderRes>();
        List<TResInfo> onlineResList = OnlineResManager.getInstance()
                .getResInfosByType(EOnlineResType.BORDER);
        if (onlineResList != null) {
            for (TResInfo info : onlineResList) {
                if (!getBorderManager().isExistInfoByResId(info.resId) && rlt.size() < maxSelection) {
                    TBorderRes border = new TBorderRes();
                    border.name = info.name;
                    border.icon = info.icon;
                    border.otherAppStoreId = info.otherAppStoreId;
                    border.dlUrl = info.dlUrl;
                    border.shareStyleID = info.shareStyleID;
                    border.needReviewing = info.needReviewing;
                    border.needSharing = info.needSharing;
                    border.wxdlShareInfo = info.wxdlShareInfo;
                    border.sinadlShareInfo = info.sinadlShareInfo;
                    border.setResType(EResType.ONLINE);
                    border.isDownloading = false;
                    border.zipUrl = info.zipUrl;
                    border.resId = info.resId;
                    border.version = info.version;

                    rlt.add(border);
                }
            }
        }
        return rlt;
    }

    /**
     * Online border placeholders come first, then local borders. Each call builds a new adapter,
     * which loses the highlight, and attaches the click listener again.
     */
    private void refreshBorderList() {
        TBorderManager borderManager = getBorderManager();
        Iterator<TBorderRes> iterator = borderManager.allItem().iterator();
        ArrayList<TBorderRes> localBorders = new ArrayList<TBorderRes>();
        while (iterator.hasNext()) {
            localBorders.add(iterator.next());
        }
        ArrayList<TBorderRes> onlineBorders = fetchOnlineBorders();
        int count = localBorders.size();
        int onlineCount = onlineBorders != null ? onlineBorders.size() : 0;
        ArrayList<TBorderRes> mergedBorders = new ArrayList<TBorderRes>(
                onlineCount + count);

        if (onlineBorders != null && onlineBorders.size() > 0) {
            for (int i = 0; i < onlineBorders.size(); i++) {
                mergedBorders.add(onlineBorders.get(i));
            }
        }
        if (localBorders != null && localBorders.size() > 0) {
            for (int i = 0; i < localBorders.size(); i++) {
                mergedBorders.add(localBorders.get(i));
            }
        }
        borderAdapter = new BorderHorizontalListAdapter(this,  getThumbWorker(), mergedBorders,
                BorderHorizontalListAdapter.SelectedHorizontal.Newborderhorizontal);
        borderList.setAdapter(borderAdapter);
        borderList.setOnItemClickListener(this);
    }

    private void onConfirmClicked(View view) {
        // The view argument is ignored. Every caller opens the online panel.
        showOnlinePanel(null);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * The keyboard is requested only when textEdit actually takes focus.
     */
    private void showKeyboard() {
        if (textEdit != null) {
            if (textEdit.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) CalmedexApplication.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Closes the keyboard through the window token of whichever edit field qualifies. Errors are
     * printed and otherwise ignored.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) CalmedexApplication.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (decorateEdit != null && decorateEdit.isFocused()) {
                imm.hideSoftInputFromWindow(decorateEdit.getWindowToken(), 0);
            }
            if (textEdit != null && textEdit.isFocusable()) {
                imm.hideSoftInputFromWindow(textEdit.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works only while the keyboard row is visible. A covered height above 100 px counts as an
     * open keyboard. For example, screen 1920 with a visible frame 0..1100 gives 820, which
     * becomes the text row's bottom margin.
     */
    private void updateKeyboardOffset() {
        if (keyboardLayout.getVisibility() == View.VISIBLE) {
            Rect rect = new Rect();
            //获取keyboardLayout在窗体的可视区域
            keyboardLayout.getWindowVisibleDisplayFrame(rect);
            //获取屏幕的高度
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            //计算KeyboardLayout被遮住的高度距离
            int keyboardHeight = screenHeight - (rect.bottom - rect.top);
            if (keyboardHeight > 100) {
                // changed is true the first time a keyboard is measured. Only then, with textEdit
                // focused, is focus handed over through NewBorderFocusRunnable after 10 ms.
                boolean changed = this.keyboardHeight == 0;
                this.keyboardHeight = keyboardHeight;
                if (textInputLayout != null) {
                    textInputLayout.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textInputLayout.getLayoutParams();
                    // Laid out again only when the margin changes: this runs on every layout pass.
                    if (params.bottomMargin != this.keyboardHeight) {
                        params.bottomMargin = this.keyboardHeight;
                        textInputLayout.requestLayout();
                    }
                }
                if (changed && textEdit.isFocused()) {
                    new Handler().postDelayed(new NewBorderFocusRunnable(this), 10);
                } else {
                    decorateEdit.requestFocus();
                }
            } else if (this.keyboardHeight != 0) {
                keyboardLayout.setVisibility(View.INVISIBLE);
                textInputLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Takes effect only when a compose view exists. The text rows and keyboard are closed in every
     * case.
     */
    private void applyDecorateText() {
        if (magComposeView != null) {
            magComposeView.setMagComposeDecorateText(decorateEdit.getText().toString());
        }
        keyboardLayout.setVisibility(View.INVISIBLE);
        textInputLayout.setVisibility(View.INVISIBLE);
        hideKeyboard();
    }

    /**
     * Same as highlightLightItem, for the compose strip.
     */
    private void highlightMagItem(int position) {
        if (magList != null) {
            Adapter adapter = magList.getAdapter();
            if (adapter != null) {
                StyleListAdapter horizontalListAdapter = (StyleListAdapter) adapter;
                if (position < horizontalListAdapter.getCount()) {
                    horizontalListAdapter.setSelectPosition(position);
                }
            }
        }
    }

    /**
     * Compose-strip version of the neighbour scroll. It reads magList's adapter without checks, so
     * the strip must already have an adapter.
     */
    private void scrollMagToItem(int index, View currentView) {
        int count = magList.getAdapter().getCount();
        int x = currentView.getLeft();
        int right = currentView.getRight();
        int w = currentView.getWidth();
        int listwidth = magList.getWidth();
        int paddingMargin = DisplayUtil.dpToPx(this, 5f);
        boolean left = (x + w / 2) < listwidth / 2;
        if (left) {
            if (index > 0 && this.magAdapter != null) {
                TPhotoComposeInfo info = (TPhotoComposeInfo) this.magAdapter.getItem(index - 1);
                int infoWidth = this.magAdapter.getItemWdithByInfo(info);
                if (x - (infoWidth - paddingMargin) < 0) {
                    int scrollLeft = infoWidth + paddingMargin - x;
                    Log.d(logTag, logTag + "left scroll:" + scrollLeft);
                    magList.scrollByHorizolOffset(-scrollLeft);
                }
            } else {
                if (index == 0) {
                    magList.scrollTo(0);
                }
            }
        } else {
            if (index + 1 < count && this.magAdapter != null) {
                TPhotoComposeInfo info = (TPhotoComposeInfo) this.magAdapter.getItem(index + 1);
                int infoWidth = this.magAdapter.getItemWdithByInfo(info);
                if (right + infoWidth + 2 * paddingMargin > listwidth) {
                    int scroll = infoWidth + right + 2 * paddingMargin - listwidth;
                    magList.scrollByHorizolOffset(scroll);
                    Log.d(logTag, logTag + "right scroll:" + scroll);
                }
            } else if (index + 1 == count) {
                int scroll = right - listwidth;
                magList.scrollByHorizolOffset(scroll);
            }
        }
    }

    /**
     * Fetched once from the EventLogger singleton and cached, so every compose lookup uses the
     * same manager.
     */
    public TPhotoMagComposeManager getMagComposeManager() {
        if (magComposeManager == null) {
            magComposeManager = EventLogger.getInstance().getMagComposeManager();
        }
        return magComposeManager;
    }

    /**
     * Local layouts for the current image count (posters included) are sorted with
     * PhotoComposeHeightComparator. Online poster placeholders go in front of them. The new
     * adapter highlights initialMagInfo and scrolls to it when it is in the list.
     */
    private void refreshMagList() {
        TPhotoMagComposeManager manager = getMagComposeManager();
        List<TPhotoComposeInfo> localComposeInfos = manager.getInfosByImageCountWithPoster(imagePaths.size(), true);
        List<TPhotoComposeInfo> onlineComposeInfos = this.fetchOnlineMagInfos(imagePaths.size());
        int count = localComposeInfos.size();
        int onlineCount = onlineComposeInfos != null ? onlineComposeInfos.size() : 0;
        List<TPhotoComposeInfo> mergeInfos = new ArrayList<TPhotoComposeInfo>(onlineCount + count);
        if (onlineComposeInfos != null && onlineComposeInfos.size() > 0) {
            for (int i = 0; i < onlineComposeInfos.size(); i++) {
                mergeInfos.add(onlineComposeInfos.get(i));
            }
        }
        Collections.sort(localComposeInfos, new PhotoComposeHeightComparator(this));
        if (localComposeInfos != null && localComposeInfos.size() > 0) {
            for (int i = 0; i < localComposeInfos.size(); i++) {
                mergeInfos.add(localComposeInfos.get(i));
            }
        }
        magAdapter = new StyleListAdapter(this, getMagImageWorker(), mergeInfos, StyleListAdapter.SelectedmagazineHorizontal.NewborderMagazinehorizontal);
        magList.setAdapter(magAdapter);
        if (initialMagInfo != null) {
            int index = indexOfResId(mergeInfos, initialMagInfo.resId);
            if (index >= 0) {
                magAdapter.setSelectPosition(index);
                scrollMagToInfo(initialMagInfo);
            }
        }
    }

    /**
     * Compose thumbnails use a JPEG disk cache, 5% of memory and a fixed size of 200, unlike the
     * other two workers, which take their size from resources.
     */
    private MagImageWorker getMagImageWorker() {
        if (magImageWorker == null) {
            ImageCacheConfig cacheConfig = new ImageCacheConfig(this.getApplicationContext(), ImageCache.DEFAULT_CACHE_DIR);
            cacheConfig.diskCacheEnabled = true;
            cacheConfig.compressFormat = Bitmap.CompressFormat.JPEG;
            cacheConfig.setMemCacheSizePercent(0.05f);
            magImageWorker = new MagImageWorker(this, 200);
            magImageWorker.addImageCache(this.getSupportFragmentManager(), cacheConfig);
        }
        return magImageWorker;
    }

    /**
     * Returns the first index whose resId matches, or -1 when none matches or the list is null.
     */
    private int indexOfResId(List<TPhotoComposeInfo> composeInfos, int resId) {
        if (composeInfos != null) {
            for (int i = 0; i < composeInfos.size(); i++) {
                TPhotoComposeInfo composeInfo = composeInfos.get(i);
                if (composeInfo.resId == resId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * null when offline. Otherwise up to maxSelection poster layouts that take exactly imageCount
     * images and are not on the device.
     */
    private List<TPhotoComposeInfo> fetchOnlineMagInfos(int imageCount) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            return null;
        }
        List<TPhotoComposeInfo> rlt = new ArrayList<TPhotoComposeInfo>();
        List<TPhotoComposeInfo> composePosterInfos = ComposeInfoRepository.getInstance().getPosterList();
        if (composePosterInfos != null && composePosterInfos.size() > 0) {
            for (int i = 0; i < composePosterInfos.size(); i++) {
                TPhotoComposeInfo composeInfo = composePosterInfos.get(i);
                if (composeInfo.imageCount == imageCount) {
                    if (composeInfo.typeId == TResTypeManager.KRES_POSTER) {
                        if (!getMagComposeManager().isExistedByResId(composeInfo.resId)) {
                            if (rlt.size() < maxSelection) {
                                rlt.add(composeInfo);
                            }
                        }
                    }
                }
            }
        }
        return rlt;
    }

    /**
     * Scrolls by the widths and paddings of all items before index, minus the one just before it,
     * so that item stays visible. With widths 100, 120 and 110, padding 10 and index 3:
     * 110+130+120 = 360, minus 120 gives 240.
     */
    private void scrollMagToInfo(TPhotoComposeInfo composeInfo) {
        if (magAdapter != null && composeInfo != null) {
            int index = magAdapter.getIndexByInfo(composeInfo);
            int padding = DisplayUtil.dpToPx(this, 5f);
            if (index >= 0 && magAdapter != null && index < magAdapter.getCount()) {
                int scroll = 0;
                for (int i = 0; i < index; i++) {
                    TPhotoComposeInfo item = (TPhotoComposeInfo) magAdapter.getItem(i);
                    int itemWdith = magAdapter.getItemWdithByInfo(item);
                    scroll += itemWdith + padding;
                }
                if (index > 0) {
                    TPhotoComposeInfo lastItem = (TPhotoComposeInfo) magAdapter.getItem(index - 1);
                    int lastItemWidth = magAdapter.getItemWdithByInfo(lastItem);
                    scroll -= (lastItemWidth + padding);
                }
                magList.scrollByHorizolOffset(scroll);
            }
        }
    }

    /**
     * Opens the layout list filtered by this screen's image count and the poster type.
     */
    public void openMagCountList() {
        Intent intent = new Intent(ProEditNewBorderActivity.this,
                NewMagCountListActivity.class);
        intent.putExtra("initalObroRaCount", getImagePaths().size());
        intent.putExtra("INITALINSTAMAGFROMBORDER_STRING", true);
        intent.putExtra("initalObroRaType",
                TResTypeManager.KRES_POSTER);
        startActivity(intent);
        overridePendingTransition(2130968621, 2130968611);
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    /**
     * The layout becomes pending. It is downloaded unless DownloadChecker.check() returns true.
     */
    public void onMagInfoSelected(TPhotoComposeInfo composeInfo) {
        if (composeInfo != null) {
            this.pendingMagInfo = composeInfo;
            DownloadChecker downloadChecker = new DownloadChecker(this, pendingMagInfo);
            if (!downloadChecker.check()) {
                if (pendingMagInfo != null) {
                    downloadMagInfo(pendingMagInfo);
                }
            }
        }
    }

    public void downloadMagInfo(TPhotoComposeInfo composeInfo) {
        MagDownloadManager downloadManager = MagDownloadManager.getInstance();
        // Passing this activity makes downloadStart, downloadFinished and downloadFailed below
        // receive the result.
        downloadManager.download(composeInfo, this);
    }

    private void refreshMagCompose() {
        if (magComposeView != null) {
            magComposeView.reloadComposeInfo();
        }
    }

    /**
     * The receiver reacts to three actions: material added, the mag share action, and refresh.
     */
    protected void registerMaterialReceiver() {
        IntentFilter intentToReceiveFilter = new IntentFilter();
        intentToReceiveFilter.addAction("ACTION_MATERIAL_ADDED");
        intentToReceiveFilter.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");
        intentToReceiveFilter.addAction(ActionNames.ACTION_REFRESH);
        this.registerReceiver(materialReceiver, intentToReceiveFilter);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first, so no fragment is left showing once the activity is
        // destroyed.
        this.hideProgress();
        if (recycleBitmaps != null) {
            Iterator<Bitmap> iterator = recycleBitmaps.iterator();
            Bitmap bitmap = null;
            while (iterator.hasNext()) {
                bitmap = iterator.next();
                if (bitmap != null && !bitmap.isRecycled()) {
                	Log.v("ProEditNewBorderActivity", "ProEditNewBorderActivity onDestroy recycle bitmap");
                    bitmap.recycle();
                }
                iterator.remove();
            }
        }
        
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        if (materialReceiver != null) {
            unregisterReceiver(materialReceiver);
        }
        
        super.onDestroy();
        
        Log.v("ProEditNewBorderActivity", "ProEditNewBorderActivityonDestroy");
    }

    @Override
    public void downloadStart(TPhotoComposeInfo composeInfo) {
        // Shows the shared progress dialog. downloadFinished and downloadFailed hide it.
        showProgress(getResources().getString(2131099971));
    }

    @Override
    public void downloadFinished(TPhotoComposeInfo composeInfo) {
        // Registers the layout with the manager, marks it for archiving in onStop, replaces its
        // strip placeholder and applies it. A null result only hides the dialog.
        hideProgress();
        if (composeInfo != null) {
            this.pendingMagResId = -1;
            needsArchive = true;
            TPhotoMagComposeManager manager = getMagComposeManager();
            manager.MagInfoDownloadFinished(composeInfo);
            if (magAdapter != null) {
                magAdapter.replaceAblsulateInfo(composeInfo);
            }
            applyMagInfo(composeInfo);
        }

    }

    @Override
    public void downloadProgress(TPhotoComposeInfo composeInfo, float progress) {
    }

    @Override
    public void downloadFailed(TPhotoComposeInfo composeInfo) {
        hideProgress();
        Toast.makeText(
                this,
                getResources().getString(
                        2131099783),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        Log.v("ProEditNewBorderActivity", "ProEditNewBorderActivity onResume");
        super.onResume();
        // A banner is requested on every resume when ads are allowed, and the main frame plays its
        // entry animation each time.
        if (ServerUrlProvider.shouldShowAd(this)) {
            FotoAdFactory.createAdBanner(this, adContainer);
        }
        Animation slideUp = AnimationUtils.loadAnimation(this, 2130968624);
        mainFrame.startAnimation(slideUp);
        // A compose chosen elsewhere, recorded in pendingMagResId, is applied when the screen
        // comes back.
        if (pendingMagResId > 0) {
            applyMagResId(pendingMagResId);
        }
        PageTracker.getInstance().trackPage(CalmedexApplication.appContext, "边框页面");
    }

    @Override
    protected void onStop() {
        // At most one archive per stop. The flag is cleared before the asynchronous archive
        // starts.
        if (needsArchive) {
            needsArchive = false;
            TPhotoMagComposeManager manager = EventLogger.getInstance().getMagComposeManager();
            manager.asynArchive();
        }
        super.onStop();
    }

    /**
     * resId 0 is ignored, as is any call before the compose strip has an adapter. A known layout
     * becomes initialMagInfo, so the rebuilt strip highlights it before it is applied.
     */
    protected void applyMagResId(int resId) {
        this.hideProgress();
        if (resId != 0) {
            if (magAdapter != null) {
                TPhotoComposeInfo composeInfo = getMagComposeManager().getComposeInfoByResId(resId);
                if (composeInfo != null) {
                    initialMagInfo = composeInfo;
                    refreshMagList();
                    applyMagInfo(initialMagInfo);
                }
            }
        }
    }


    /**
     * Copies the lighting manager's items into a new list and skips null entries.
     */
    private ArrayList<TImageFilterInfo> loadAllFilters() {
        Iterator<TImageFilterInfo> iterator = getLightManager().getAllItems().iterator();
        ArrayList<TImageFilterInfo> filters = new ArrayList<TImageFilterInfo>();
        while (iterator.hasNext()) {
            TImageFilterInfo info = iterator.next();
            if (info != null) {
                filters.add(info);
            }
        }
        return filters;
    }

    /**
     * None is the state before any tab click. Each of the other values matches one tab, strip and
     * preview kind.
     */
    public enum SelectedState {
        None,
        LightState,
        BorderState,
        MagState
    }
}
