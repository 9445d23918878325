/*
 * Lets the user pick a lighting overlay, preview it blended over the picture, and commit the
 * result to the shared editing session. onCreate builds a horizontal list of online entries not
 * yet stored locally, followed by the local filters. Tapping a local entry blends its frame over
 * previewBitmap into previewView. Tapping an online entry, or a grid item in the lazily built
 * selection panel, checks the resource with DownloadChecker and downloads it; a finished download
 * can rebuild the list through applyFilterInfo. groupKey and itemPosition link a grid pick back to
 * its entry in onlineGroups, and the static accessors give the listener and callback classes
 * access to this private state.
 */
package com.brinedor.fotoproedit.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.comlib.util.ImageCache;
import com.brinedor.fotoproedit.model.LightingHorizontalListAdapter;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.ResourceOnlineLibrary.lighting.TLightingFilterManager;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;
import jp.co.cyberagent.android.gpuimage.grafika.BEAUTYCAM_FILTER_TYPE;

import org.json.JSONObject;

import unnamed.FilterChooseClickListener;
import unnamed.ToggleBarClickListener;
import unnamed.OnlineGridLayoutListener;
import unnamed.OnlineListScrollListener;
import unnamed.ActivityTouchForwarder;
import unnamed.EmptyDialogClickListener;
import unnamed.OnlineLibraryCallback;
import unnamed.NotifyAdapterRunnable;
import unnamed.FilterDownloadListener;
import unnamed.CheckedVisibilityListener;
import unnamed.SeekBarTextListener;
import unnamed.ProcessBitmapLayoutListener;
import unnamed.ShareSuccessReceiver;
import unnamed.GestureEventListener;
import unnamed.BackgroundUpdateCallback;
import unnamed.DialogNoOpClickListener;
import unnamed.InitActivityRunnable;
import unnamed.BorderActionListener;
import unnamed.CacheManager;
import unnamed.BlendModeConverter;
import unnamed.BlendFilter;
import unnamed.EventLogger;
import unnamed.AnalyticsTracker;
import unnamed.DisplayUtil;
import unnamed.AppUtils;
import unnamed.GridItemListener;
import unnamed.OnlineResSection;
import unnamed.OnlineCategory;
import unnamed.OnlineResManager;
import unnamed.JsonParser;
import unnamed.DownloadChecker;
import unnamed.NetworkUtil;
import unnamed.ResourceDownloader;
import unnamed.ServerUrlProvider;
import unnamed.DownloadTask;
import unnamed.ImageCacheConfig;
import unnamed.ImageWorker;
import unnamed.AppSession;
import unnamed.LightApplyCallback;
import unnamed.ThumbnailLoader2;

/**
 * 滤镜模块
 */
public class ProEditLightActivity extends FullscreenActivity implements AdapterView.OnItemClickListener, BorderActionListener, GridItemListener {
    private final String logTag = "ProEditLightActivity";
    HorizontalListView filterList;
    LightingHorizontalListAdapter lightingAdapter;
    private ProgressDialog progressDialog;
    private Button actionButton;
    private SeekBar opacitySeekBar;
    private ToggleButton toggleButton;
    private FrameLayout container;
    /**
     * Unfiltered base picture that every blend reads; blends always produce a new bitmap, so this
     * one is never overwritten by a preview, and onAccept falls back to it when no frame is
     * picked.
     */
    private Bitmap previewBitmap;
    /**
     * Set to true in onCreate right after the process dialog is requested; public so other classes
     * can read it.
     */
    public boolean loaded;
    private ImageView previewView;
    /**
     * Value of the "webresname" intent extra, or null when the extra is absent; exposed only
     * through getWebResName.
     */
    private String webResName;
    /**
     * Filled lazily by getResourceManager from CalmedexApplication.cacheManager; read it through
     * that getter, not directly.
     */
    private CacheManager resourceManager;
    /**
     * Non-null exactly while a dialog created by showProcessDialog is open, so repeated show calls
     * do not stack dialogs.
     */
    private ProcessDialogFragment processDialog;
    ProEidtActionBarView actionBar;
    /**
     * Inflated and added to the window once, by the first successful showSelectionPanel;
     * afterwards it is only shown or hidden.
     */
    private View selectionPanel;
    /**
     * Last online resource handed to selectResInfo, kept so the download checker and later
     * callbacks can reach it.
     */
    private TResInfo selectedResInfo;

    /**
     * Title passed to the next process dialog; it starts as null and is only set in
     * dismissProcessDialog, so the first dialog gets a null title.
     */
    private String pageTitle;
    /**
     * Created in onCreate and used to post the delayed panel setup in showSelectionPanel.
     */
    private Handler handler;

    @SuppressWarnings("unused")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_proedit_light);

        AnalyticsTracker.saveValue(CalmedexApplication.appContext, "ADFilterInfoManager", "bIsForAD", "false");
        {
            handler = new Handler();

            actionBar = (ProEidtActionBarView) findViewById(R.id.id_action_bar);

            String barTitle = getString(R.string.beta_phoeditor_filter);

            actionBar.setActionBarTitle(barTitle);
            actionBar.setOnAcceptListener(this);

            if (getIntent() != null) {
                // Stays null when the activity was started without the "webresname" extra.
                webResName = getIntent().getStringExtra("webresname");
            }

            filterList = (HorizontalListView) findViewById(R.id.effect_filter_list);

            // Needs filterList assigned just above, because the adapter and item-click listener
            // are attached to it.
            setupFilterList();

            actionButton = (Button) findViewById(R.id.id_filter_choose);
            actionButton.setOnClickListener(new FilterChooseClickListener(this));

            toggleButton = (ToggleButton) findViewById(R.id.filter_opacity_value_btn);
            // All three labels read 100% so the toggle matches the seek bar's starting progress of
            // 100 whichever state it is in.
            toggleButton.setText(String.valueOf(100) + "%");
            toggleButton.setTextOff(String.valueOf(100) + "%");
            toggleButton.setTextOn(String.valueOf(100) + "%");
            toggleButton.setOnCheckedChangeListener(new CheckedVisibilityListener(this));

            opacitySeekBar = (SeekBar) findViewById(R.id.filter_opacity_seekBar);
            opacitySeekBar.setProgress(100);
            opacitySeekBar.setOnSeekBarChangeListener(new SeekBarTextListener(this));

            {
                {
                    // The dialog stays open until dismissProcessDialog runs; it covers the wait
                    // until the container has been laid out.
                    showProcessDialog();
                    loaded = true;
                }
            }

            container = (FrameLayout) findViewById(R.id.container);
            // A global layout listener fires after the view tree is measured, so work that depends
            // on the container's size waits until then.
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ProcessBitmapLayoutListener(this));

        }

        this.materialReceiver = new ShareSuccessReceiver(this);
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("ACTION_MATERIAL_ADDED");
        actionFilter.addAction("ACTION_MATERIAL_REMOVE");
        actionFilter.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");
        // Registered here and unregistered in onDestroy; both calls must stay paired, or the
        // receiver leaks or unregistering throws.
        registerReceiver(this.materialReceiver, actionFilter);

        this.gestureDetector = new GestureDetector(this, new GestureEventListener(this));
        // Starts the online check last, after the list, buttons and receiver exist for the
        // callback to update.
        loadLightResources();
    }

	@Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.materialReceiver);
    }

    /**
     * Any exception from building the banner is only reported to Crashlytics, so a failing ad does
     * not stop the selection panel from opening.
     */
    protected void showAdBanner() {
        try {
            FotoAdFactory.createAdBanner(this, findViewById(android.R.id.content));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

	@Override
    protected void onResume() {
        super.onResume();
    }

	@Override
    protected void onPause() {
        super.onPause();
    }

	@Override
    protected void onStart() {
        super.onStart();

    }

	@Override
    protected void onStop() {
        super.onStop();
    }

    private void loadLightResources() {
        // Asks the online resource manager for new entries; BackgroundUpdateCallback receives the
        // answer.
        OnlineResManager.getInstance().checkNewInfo(new BackgroundUpdateCallback(this));
    }

    private void requestOnlineRefresh() {

        {
            // Current time in milliseconds since the epoch, stored as a string as the last check
            // time for light filters.
            String thumbVersionInfo = String.valueOf(new Date().getTime());

            OnlineResManager.getInstance().saveLastCheckTime(EOnlineResType.LIGHT_FILTER, thumbVersionInfo);
            // 在线
        }

        // The button may still be null if this runs before onCreate has found it, so the
        // background is swapped only when it exists.
        if (actionButton != null) {
            actionButton.setBackgroundResource(R.drawable.sl_edt_filter_download_online);
        }
    }

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The seek bar is shown only while the toggle is unchecked, so a checked toggle keeps the
        // slider hidden across picks.
        toggleButton.setVisibility(View.VISIBLE);
        if (!toggleButton.isChecked()) {
            opacitySeekBar.setVisibility(View.VISIBLE);
        }

        TImageFilterInfo filterLightingInfo = (TImageFilterInfo) lightingAdapter.getItem(position);
        String lightFilerName = filterLightingInfo.filterName;

        selectItem(position);
        scrollToItem(position, view);

        Log.v(logTag, "ProEditLightActivitylightFilerName:" + lightFilerName);

        // Online entries are downloaded, not previewed; groupKey null and itemPosition -1 make
        // refreshOnlineGroup skip the grid, because this pick did not come from it. The cast
        // relies on TImageFilterInfo being a TResInfo.
        if (filterLightingInfo.getResType() == EResType.ONLINE) {
            onlineSelection = true;
            groupKey = null;
            itemPosition = -1;
            selectResInfo((TResInfo) filterLightingInfo);
        } else {
            showFilterPreview(filterLightingInfo);
        }

    }

    private void showFilterPreview(TImageFilterInfo filterInfo) {
        if (filterInfo != null) {
            // Remembered even when the entry has no frame, so onAccept uses this entry while the
            // preview keeps its previous image.
            selectedFilterInfo = filterInfo;
            Bitmap frameBitmap = filterInfo.getFrameBitmap();
            if (frameBitmap != null) {
                // The preview uses the filter's own opacity; the slider value is applied only in
                // onAccept.
                previewView.setImageBitmap(blendFrame(filterInfo, frameBitmap, filterInfo.opacity));
            }
        }
    }

    /**
     * The filter's frame blended over previewBitmap at that opacity, as a new bitmap: previewBitmap
     * itself stays unfiltered for the next filter.
     */
    private Bitmap blendFrame(TImageFilterInfo filterInfo, Bitmap frameBitmap, float opacity) {
        // A new GPUImage is built for each blend, so successive previews share no GPU state.
        GPUImage imageGl = new GPUImage(this);
        BlendFilter gpuFrameFilter = (BlendFilter) GPUImageBeautyFilterFactory.a(this,
                BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_BLEND);
        gpuFrameFilter.setBlendBitmap(frameBitmap);
        // The filter stores its blend mode as an index, which is converted to the GPU blend mode
        // here.
        gpuFrameFilter.setBlendMode(BlendModeConverter.toGpuBlendModeFromIndex(filterInfo.BlendMode));
        gpuFrameFilter.setOpacity(opacity);
        imageGl.setFilter(gpuFrameFilter);
        // Reads previewBitmap and returns a separate result, leaving the base picture untouched
        // for the next blend.
        return imageGl.getBitmapWithFilterApplied(previewBitmap);
    }

    private void selectItem(int position) {
        if (filterList != null && filterList.getAdapter() != null) {
            LightingHorizontalListAdapter adapter = (LightingHorizontalListAdapter) filterList.getAdapter();
            // Positions at or past the end of the adapter are ignored, so a stale position cannot
            // select a missing row.
            if (position < adapter.getCount()) {
                adapter.setSelectPosition(position);
            }
        }
    }

    /**
     * Scrolls the list so the neighbour of the tapped item becomes visible: the left neighbour
     * when the item's centre lies in the left half of the list, otherwise the right neighbour.
     */
    private void scrollToItem(int position, View headView) {
        if (filterList != null && filterList.getAdapter() != null) {

            int itemCount = filterList.getAdapter().getCount();
            int itemLeftPos = headView.getLeft();
            int itemRightPos = headView.getRight();
            int itemWidth = headView.getWidth();
            int listWidth = filterList.getWidth();
            int itemSpacing = DisplayUtil.dpToPx(this, 5.0f);

            // left
            boolean leftIsScroll = (itemLeftPos + itemWidth / 2) < listWidth / 2;

            if (leftIsScroll) {
                if (position > 0 && lightingAdapter != null) {

                    TResInfo info = (TResInfo) lightingAdapter.getItem(position - 1);
                    int lastItemWidth = lightingAdapter.getItemWdithByInfo(info);
                    // Example: previous item 120 wide, spacing 10 px (5 dp at density 2) and item
                    // left edge 20 give 120 + 10 - 20 = 110, so the list scrolls back by 110 and
                    // the previous item fits with its spacing. A result of zero or less means it
                    // is already visible.
                    int leftOffset = lastItemWidth + itemSpacing - itemLeftPos;
                    if (leftOffset>0) {
                        Log.d(logTag, "ProEditLightActivity left scroll:" + leftOffset);
                        filterList.scrollByHorizolOffset(-leftOffset);
                    }
                } else if (position == 0) {
                    // The first item has no left neighbour, so the list simply returns to its
                    // start.
                    filterList.scrollTo(0);
                }
            } else {
                if (position + 1 < itemCount && lightingAdapter != null) {
                    TResInfo info = (TResInfo) lightingAdapter.getItem(position + 1);
                    int nextItemWidth = lightingAdapter.getItemWdithByInfo(info);
                    // Example: right edge 680, next item 120 wide, spacing 10 and list 720 give
                    // 120 + 20 + 680 = 820 > 720, so the list scrolls forward by 100.
                    if (nextItemWidth + itemSpacing * 2 + itemRightPos > listWidth) {
                        int rightOffset = (nextItemWidth + itemSpacing * 2 + itemRightPos) - listWidth;
                        filterList.scrollByHorizolOffset(rightOffset);
                        Log.d(logTag, "ProEditLightActivity right scroll:" + rightOffset);
                    }

                } else if (position + 1 == itemCount) {
                    // The last item has no right neighbour; the scroll is the amount its right
                    // edge overflows the list width.
                    int rightOffset = itemRightPos - listWidth;
                    filterList.scrollByHorizolOffset(rightOffset);
                }
            }

        }
    }

    @Override
    public void onAccept() {
        // Logged on every accept, before checking whether anything was picked.
        EventLogger.logEvent("Light");

        showProcessDialog();

        if (selectedFilterInfo != null) {
            // The event map's single key is the UI language name and its value is the picked
            // filter's name.
            String lanugage = !AppUtils.isChinese() ? "English" : "Chinese";
            Map<String, String> comAdviewMap = new HashMap<String, String>();
            comAdviewMap.put(lanugage, selectedFilterInfo.name);
            FlurryAgent.logEvent("ProEdit_LightResUes", comAdviewMap);
        }

        // The picked light, at the opacity the slider shows, goes to the session, which hands it
        // back to the editor (LightApplyCallback); with none picked the picture stays as it is.
        Bitmap result = previewBitmap;
        Bitmap frameBitmap = selectedFilterInfo != null ? selectedFilterInfo.getFrameBitmap() : null;
        if (frameBitmap != null && previewBitmap != null) {
            result = blendFrame(selectedFilterInfo, frameBitmap, selectedFilterInfo.opacity * opacitySeekBar.getProgress() / 100f);
        }
        // result is null when there is no base picture (or the blend gives none); the activity
        // then closes as cancelled instead of committing nothing.
        if (result == null) {
            dismissProcessDialog();
            onCancel();
            return;
        }
        // The process dialog shown above is not dismissed on this path; LightApplyCallback
        // receives the session's answer.
        AppSession.getInstance().commitEditBitmap(new LightApplyCallback(this), result, this);
    }


    public void showProcessDialog() {
        // Exceptions, such as showing a fragment after the state was saved, are swallowed, so the
        // field may stay null and a later call will try again.
        try {
            if (processDialog == null) {
                processDialog = ProcessDialogFragment.newInstance(getPageTitle());
                processDialog.setCancelable(true);
                processDialog.show(getSupportFragmentManager(), "process");
            }
        } catch (Exception e) {
        }

    }

    public void dismissProcessDialog() {
        try {
            if (processDialog != null) {
                // Allowing state loss lets the dialog close even after onSaveInstanceState; the
                // title is then reset so the next dialog shows the processing text.
                processDialog.dismissAllowingStateLoss();
                setPageTitle(getResources().getString(R.string.str_jigsaw_control_process));
                processDialog = null;
            }
        } catch (Exception e) {
        }

        // Also closes the plain progress dialog, so one call clears both kinds of waiting UI.
        dismissProgressDialog();
    }

    protected void dismissProgressDialog() {
        // 如果progressDialog不为空，且onShow标志成立，则关闭progressDialog
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
            }
        }
    }

    private TLightingFilterManager getLightingFilterManager() {
        // Fetched from the EventLogger singleton on each call, so callers always see that
        // manager's current contents.
        return EventLogger.getInstance().getLightingFilterManager();
    }

    /**
     * Returns null when offline and an empty list when nothing is missing locally; setupFilterList
     * treats both as zero online entries.
     */
    private ArrayList<TImageFilterInfo> buildOnlineFilterList() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            return null;
        }

        ArrayList<TImageFilterInfo> onlineLightingFilterList = new ArrayList<TImageFilterInfo>();

        List<TResInfo> thumbLightFilters = OnlineResManager.getInstance().getResInfosByType(EOnlineResType.LIGHT_FILTER);

        if (thumbLightFilters != null) {

            for (TResInfo resInfo : thumbLightFilters) {
                // Resources whose resId the local manager already holds are skipped, so a
                // downloaded filter never appears twice.
                boolean existByResId = getLightingFilterManager().isExistInfoByResId(resInfo.resId);
                if (existByResId == false) {
                    TImageFilterInfo onlineLightingFilterInfo = new TImageFilterInfo();
                    onlineLightingFilterInfo.name = resInfo.name;
                    onlineLightingFilterInfo.icon = resInfo.icon;
                    onlineLightingFilterInfo.otherAppStoreId = resInfo.otherAppStoreId;
                    onlineLightingFilterInfo.dlUrl = resInfo.dlUrl;
                    onlineLightingFilterInfo.needReviewing = resInfo.needReviewing;
                    onlineLightingFilterInfo.shareStyleID = resInfo.shareStyleID;
                    onlineLightingFilterInfo.needSharing = resInfo.needSharing;
                    onlineLightingFilterInfo.wxdlShareInfo = resInfo.wxdlShareInfo;
                    onlineLightingFilterInfo.sinadlShareInfo = resInfo.sinadlShareInfo;
                    // Each copy is marked ONLINE and not downloading; onItemClick uses the ONLINE
                    // type to route a tap to the download path.
                    onlineLightingFilterInfo.setResType(EResType.ONLINE);
                    onlineLightingFilterInfo.isDownloading = false;
                    onlineLightingFilterInfo.zipUrl = resInfo.zipUrl;
                    onlineLightingFilterInfo.resId = resInfo.resId;
                    onlineLightingFilterInfo.version = resInfo.version;
                    onlineLightingFilterList.add(onlineLightingFilterInfo);
                }

            }
        }

        return onlineLightingFilterList;
    }

    /**
     * Rebuilds the whole list each time: online entries first, then local ones, so position 0 is
     * the first online entry whenever any exists.
     */
    private void setupFilterList() {
        // local
        Iterator<TImageFilterInfo> localFilterInfos = getLightingFilterManager().getAllItems().iterator();
        ArrayList<TImageFilterInfo> localLightFilterInfos = new ArrayList<TImageFilterInfo>();
        while (localFilterInfos.hasNext()) {
            TImageFilterInfo localFilterInfo = localFilterInfos.next();
            localLightFilterInfos.add(localFilterInfo);
        }

        // online
        ArrayList<TImageFilterInfo> onlineLightFilterInfos = buildOnlineFilterList();

        int localFilterSize = localLightFilterInfos.size();
        int onlineFilterSize = onlineLightFilterInfos != null ? onlineLightFilterInfos.size() : 0;
        // Presized to the combined count, so adding both groups does not grow the array.
        ArrayList<TImageFilterInfo> newFilterInfos = new ArrayList<TImageFilterInfo>(onlineFilterSize + localFilterSize);

        // 插入online
        if (onlineLightFilterInfos != null && onlineLightFilterInfos.size() > 0) {
            for (int i = 0; i < onlineLightFilterInfos.size(); i++) {
                TImageFilterInfo tImageFilterInfo = onlineLightFilterInfos.get(i);
                newFilterInfos.add(tImageFilterInfo);
            }
        }

        // 插入本地
        if (localLightFilterInfos != null && localLightFilterInfos.size() > 0) {
            for (int i = 0; i < localLightFilterInfos.size(); i++) {
                TImageFilterInfo tImageFilterInfo = localLightFilterInfos.get(i);
                newFilterInfos.add(tImageFilterInfo);
            }
        }

        // The thumbnail loader is cached by createFilterListAdapter, so rebuilding the list reuses
        // the same loader and its caches.
        lightingAdapter = new LightingHorizontalListAdapter(this, createFilterListAdapter(), newFilterInfos);

        filterList.setAdapter(lightingAdapter);
        filterList.setOnItemClickListener(this);
    }

    @Override
    public void onCancel() {
        try {
            // The caller receives RESULT_CANCELED; the exit animation is set after finish so it
            // applies to this closing transition.
            setResult(RESULT_CANCELED);
            finish();
            overridePendingTransition(0, R.anim.proedit_to_main_out);
        } catch (Exception e) {
        }

    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts; key repeats from a held button fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // With the panel open, back only hides it and consumes the event; otherwise the
            // activity cancels.
            if (selectionPanel != null && panelShown) {
                this.panelShown = false;
                setPanelVisible(false);
                return true;
            } else {
                onCancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showSelectionPanel(View panelHeadView) {

        // Offline users get an alert and the panel is neither built nor shown.
        if (!NetworkUtil.isNetworkAvailable(ProEditLightActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ProEditLightActivity.this);
            builder.setTitle(getResources().getString(R.string.str_home_action_notice));
            builder.setMessage(getResources().getString(R.string.str_message_check_network));
            builder.setPositiveButton(getResources().getString(R.string.str_home_action_ok), new DialogNoOpClickListener(this));
            builder.show();
        } else {

            this.panelShown = true;
            if (selectionPanel == null) {

                // Screens at 160 dpi or less get the low-density panel layout; all others get the
                // standard one.
                if (CalmedexApplication.appContext.getResources().getDisplayMetrics().densityDpi <= 160) {
                    this.selectionPanel = LayoutInflater.from(this).inflate(R.layout.layout_panelview_low_class, null);
                } else {
                    this.selectionPanel = LayoutInflater.from(this).inflate(R.layout.layout_panelview, null);
                }

                FrameLayout.LayoutParams panelLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                panelLayoutParams.gravity = Gravity.BOTTOM;

                addContentView(this.selectionPanel, panelLayoutParams);

                View panelContentView = this.selectionPanel.findViewById(R.id.ly_pacelist_content);

                // Ad-free users get a 50 dp bottom margin on the panel content instead of a
                // banner.
                if (CalmedexApplication.getInstance().isAdFree(this)) {
                    FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) panelContentView
                            .getLayoutParams();
                    contentLayoutParams.setMargins(0, 0, 0, DisplayUtil.dpToPx(this, 50.0f));
                    panelContentView.requestLayout();
                } else {
                    this.showAdBanner();
                }

                setPanelVisible(true);

                // The dialog covers the delay before InitActivityRunnable runs, 550 ms after the
                // panel was added and its entry animation started.
                showProcessDialog();
                handler.postDelayed(new InitActivityRunnable(this), 550);

                // This listener and the list listeners below are attached only in this
                // first-inflation branch, so they are never registered twice.
                FrameLayout privacyView = (FrameLayout) this.findViewById(R.id.page_enclosingborder_panel);
                privacyView.setOnClickListener(new ToggleBarClickListener(this));

                this.onlineList = (ListView) selectionPanel.findViewById(R.id.id_gridview_background);
                this.onlineList.getViewTreeObserver().addOnGlobalLayoutListener(new OnlineGridLayoutListener(this));
                this.onlineList.setOnScrollListener(new OnlineListScrollListener(this));
                this.onlineList.setOnTouchListener(new ActivityTouchForwarder(this));
            } else {
                setPanelVisible(true);
            }

        }
    }

    /**
     * Requires selectionPanel to be non-null; both callers in this class check or create it first.
     */
    public void setPanelVisible(boolean isVisible) {

        if (isVisible) {
            Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
            this.selectionPanel.startAnimation(enterAnimation);
            this.selectionPanel.setVisibility(View.VISIBLE);

        } else {
            Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
            this.selectionPanel.startAnimation(exitAnimation);
            // INVISIBLE, so the hidden panel keeps its layout space.
            this.selectionPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resolved once and then cached in the field.
     */
    public CacheManager getResourceManager() {
        if (this.resourceManager == null) {
            this.resourceManager = CalmedexApplication.cacheManager;
        }
        return this.resourceManager;
    }

    /**
     * Maps each light-filter section name to the resources not yet stored locally; LinkedHashMap
     * keeps sections in the order first parsed, and only non-empty lists are stored.
     */
    private LinkedHashMap<String, ArrayList<TResInfo>> onlineGroups = new LinkedHashMap<String, ArrayList<TResInfo>>();

    private void fetchOnlineData() {

        // Offline, only an alert is shown; neither the cache nor the server is read.
        if (!NetworkUtil.isNetworkAvailable(ProEditLightActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ProEditLightActivity.this);
            builder.setTitle(getResources().getString(R.string.str_home_action_notice));
            builder.setMessage(getResources().getString(R.string.str_message_check_network));
            builder.setPositiveButton(getResources().getString(R.string.str_home_action_ok), new EmptyDialogClickListener(this));
            builder.show();
        } else {

            boolean needCheckServer = true;

            // The cached library JSON is tried first; a successful parse skips the network request
            // entirely.
            JSONObject jsonObject = getResourceManager().getJsonObject("json_newAllOnline_library");
            if (jsonObject != null) {
                Log.v(logTag, "ProEditLightActivityget data from Cache");
                needCheckServer = !parseOnlineData(jsonObject);
                if (needCheckServer == false) {
                    markOnlineLoaded();
                }
            }

            if (needCheckServer) {
                Log.v(logTag, "ProEditLightActivityget data from server");

                String serverString = ServerUrlProvider.getOnlineLibraryUrl();
                DownloadTask downloadTask = new DownloadTask();
                // The download gets a timeout of 20000; OnlineLibraryCallback receives the
                // server's reply.
                downloadTask.setTimeout(20000);
                downloadTask.execute(CalmedexApplication.appContext, serverString, new OnlineLibraryCallback(this));
            }

        }
    }

    /**
     * Returns true only when onlineGroups ends up non-empty; null or empty JSON returns false at
     * once.
     */
    private boolean parseOnlineData(JSONObject jsonObject) {

        boolean isParseDataSuccess = jsonObject != null && jsonObject.length() != 0;

        if (isParseDataSuccess) {

            try {
                TLightingFilterManager manager = getLightingFilterManager();
                ArrayList<OnlineCategory> onlineCategories = JsonParser.parseCategories(jsonObject);
                if (onlineCategories != null && onlineCategories.size() > 0) {
                    // 只要light部分
                    for (int i = 0; i < onlineCategories.size(); i++) {

                        OnlineCategory category = onlineCategories.get(i);
                        ArrayList<OnlineResSection> sections = category.sections;
                        if (sections != null && sections.size() > 0) {
                            for (int j = 0; j < sections.size(); j++) {
                                OnlineResSection download = sections.get(j);
                                // Sections of every other resource type are ignored.
                                if (download.resType == EOnlineResType.LIGHT_FILTER) {
                                    String checkKey = download.name;
                                    ArrayList<TResInfo> resInfos = download.resInfos;
                                    if (resInfos != null && resInfos.size() > 0) {

                                        ArrayList<TResInfo> result = new ArrayList<TResInfo>();

                                        for (int k = 0; k < resInfos.size(); k++) {
                                            TResInfo info = resInfos.get(k);
                                            // Resources already stored locally are dropped, so the
                                            // grid only offers missing ones.
                                            boolean existInfoByResId = manager.isExistInfoByResId(info.resId);
                                            if (existInfoByResId == false) {
                                                result.add(info);
                                            }
                                        }

                                        if (result.size() > 0) {
                                            // A later section with the same name replaces the
                                            // earlier list. onlineGroups is never cleared here, so
                                            // groups from earlier parses stay and can make a
                                            // failed parse still return true.
                                            onlineGroups.put(checkKey, result);
                                        }

                                    }
                                }
                            }
                        }

                    }
                }

            } catch (Exception e) {
            }

            // Any exception during parsing is swallowed; success then depends only on groups
            // collected before it was thrown.
            isParseDataSuccess = onlineGroups.size() != 0;
        }

        return isParseDataSuccess;
    }

    private GestureDetector gestureDetector;

    private BroadcastReceiver materialReceiver = null;
    /**
     * Column count for the online grid, exposed through getColumnCount.
     */
    private int columnCount = 4;
    private OnlineGridViewAdapter onlineAdapter = null;

    /**
     * Index of the picked item inside the groupKey list, or -1 when the last pick did not come
     * from the grid.
     */
    private int itemPosition = -1;

    private String groupKey;
    private ListView onlineList;

    public boolean panelShown = false;
    public boolean acceptInput = true;
    /**
     * True after a pick from the horizontal list and false after a grid pick.
     */
    private boolean onlineSelection = false;

    /**
     * Records the check time, then posts the adapter refresh to the UI thread, so this may be
     * called from any thread.
     */
    private void markOnlineLoaded() {
        requestOnlineRefresh();
        runOnUiThread(new NotifyAdapterRunnable(this));
    }

    private ImageWorker filterListAdapter = null;
    private ImageWorker materialListAdapter = null;

    /**
     * Built once: a PNG disk cache plus an in-memory cache sized at 5% of the memory limit, with
     * item padding from grid_photo_spacing.
     */
    private ImageWorker createFilterListAdapter() {
        if (filterListAdapter == null) {
            ImageCacheConfig config = new ImageCacheConfig(this.getApplicationContext(), ImageCache.DEFAULT_CACHE_DIR);
            config.diskCacheEnabled = true;
            config.compressFormat = Bitmap.CompressFormat.PNG;
            config.setMemCacheSizePercent(0.05f);

            int padding = this.resolveItemSpacing();
            filterListAdapter = new ThumbnailLoader2(this, padding);
            filterListAdapter.addImageCache(getSupportFragmentManager(), config);
        }
        return filterListAdapter;
    }

    private TImageFilterInfo selectedFilterInfo = null;

    /**
     * Same configuration as the filter-list loader, but a separate instance so the panel's grid
     * keeps its own loader.
     */
    private ImageWorker createMaterialAdapter() {
        if (materialListAdapter == null) {
            ImageCacheConfig config = new ImageCacheConfig(this.getApplicationContext(), ImageCache.DEFAULT_CACHE_DIR);
            config.diskCacheEnabled = true;
            config.compressFormat = Bitmap.CompressFormat.PNG;
            config.setMemCacheSizePercent(0.05f);

            int padding = this.resolveItemSpacing();
            materialListAdapter = new ThumbnailLoader2(this, padding);
            materialListAdapter.addImageCache(getSupportFragmentManager(), config);
        }
        return materialListAdapter;
    }

    private int resolveItemSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.grid_photo_spacing);
    }

    @Override
    public void onGridItemClicked(TResInfo emptyInfo, String groupKey, int childPosition) {
        // Grid taps are ignored while the panel is hidden.
        if (panelShown) {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                Toast.makeText(this, getResources().getString(R.string.str_pro_no_network_alert), Toast.LENGTH_LONG).show();
            } else {
                // Storing the group and child index lets refreshOnlineGroup remove this item once
                // its download completes.
                this.groupKey = groupKey;
                this.itemPosition = childPosition;
                this.onlineSelection = false;

                selectResInfo(emptyInfo);
            }
        }
    }

    public void selectResInfo(TResInfo model) {

        if (model != null) {

            if (!NetworkUtil.isNetworkAvailable(this)) {
                Toast.makeText(this, getResources().getString(R.string.str_pro_no_network_alert), Toast.LENGTH_LONG).show();
            } else {

                selectedResInfo = model;
                DownloadChecker downloadChecker = new DownloadChecker(this, selectedResInfo);
                // check() returning true means the resource is locked, and nothing is downloaded.
                boolean isLocked = downloadChecker.check();
                if (!isLocked) {
                    if (selectedResInfo != null) {
                        downloadOnlineResource(model);
                    }
                }
            }
        }
    }

    private void downloadOnlineResource(TResInfo info) {

        if (info != null) {
            // FilterDownloadListener receives the outcome of the download.
            ResourceDownloader.getInstance().download(info, new FilterDownloadListener(this));
        }

    }

    private void updateFilterList(TImageFilterInfo newFilterInfo) {
        if (newFilterInfo != null && filterList != null) {
            // The list is rebuilt first, so a filter now stored locally leaves the online part;
            // then it is replaced in place or added and selected at position 0.
            setupFilterList();
            if (lightingAdapter != null) {

                boolean existInfoByName = lightingAdapter.isExistInfoByName(newFilterInfo.name);
                if (existInfoByName) {
                    lightingAdapter.replaceAblsulateInfo(newFilterInfo);
                    int position = lightingAdapter.getPositionByInfo(newFilterInfo);
                    lightingAdapter.setSelectPosition(position);
                } else {
                    lightingAdapter.addNewInfo(newFilterInfo);
                    lightingAdapter.setSelectPosition(0);
                }

                // 更新在线
                if (selectionPanel != null && onlineAdapter != null) {
                    // Runs only when the panel and its adapter exist, since the grid is what shows
                    // onlineGroups.
                    refreshOnlineGroup();
                }

            }
            showFilterPreview(newFilterInfo);
        }
    }

    public void refreshOnlineGroup() {

        // itemPosition is -1 unless the last pick was a grid item, so this does nothing for
        // downloads started from the horizontal list.
        if (groupKey != null && itemPosition != -1) {
            ArrayList<TResInfo> group = onlineGroups.get(groupKey);
            if (group != null && itemPosition > -1 && itemPosition < group.size()) {

                // Removes the downloaded item. When the group becomes empty it is dropped so the
                // grid shows no empty section; otherwise put on an existing key keeps its place in
                // the LinkedHashMap order.
                group.remove(itemPosition);

                if (group.size() == 0) {
                    onlineGroups.remove(groupKey);
                    onlineAdapter.notifyDataSetChanged();
                } else {
                    onlineGroups.put(groupKey, group);
                    onlineAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Static accessors give the listener and callback classes access to private state; they return
     * the live objects held in the fields, not copies.
     */
    public static HorizontalListView getFilterList(ProEditLightActivity activity) {
        return activity.filterList;
    }

    public static Button getActionButton(ProEditLightActivity activity) {
        return activity.actionButton;
    }

    public static SeekBar getOpacitySeekBar(ProEditLightActivity activity) {
        return activity.opacitySeekBar;
    }

    public static ToggleButton getToggleButton(ProEditLightActivity activity) {
        return activity.toggleButton;
    }

    public static FrameLayout getContainer(ProEditLightActivity activity) {
        return activity.container;
    }

    public static int getColumnCount(ProEditLightActivity activity) {
        return activity.columnCount;
    }

    public static Bitmap getPreviewBitmap(ProEditLightActivity activity) {
        return activity.previewBitmap;
    }

    public static void setPreviewBitmap(ProEditLightActivity activity, Bitmap bitmap) {
        activity.previewBitmap = bitmap;
    }

    public static ImageView getPreviewView(ProEditLightActivity activity) {
        return activity.previewView;
    }

    public static void setPreviewView(ProEditLightActivity activity, ImageView view) {
        activity.previewView = view;
    }

    public static String getWebResName(ProEditLightActivity activity) {
        return activity.webResName;
    }

    public static TResInfo getSelectedResInfo(ProEditLightActivity activity) {
        return activity.selectedResInfo;
    }

    public static TImageFilterInfo getSelectedFilterInfo(ProEditLightActivity activity) {
        return activity.selectedFilterInfo;
    }

    public static GestureDetector getGestureDetector(ProEditLightActivity activity) {
        return activity.gestureDetector;
    }

    public static ListView getOnlineList(ProEditLightActivity activity) {
        return activity.onlineList;
    }

    public static LinkedHashMap<String, ArrayList<TResInfo>> getOnlineGroups(ProEditLightActivity activity) {
        return activity.onlineGroups;
    }

    public static OnlineGridViewAdapter getOnlineAdapter(ProEditLightActivity activity) {
        return activity.onlineAdapter;
    }

    public static void setOnlineAdapter(ProEditLightActivity activity, OnlineGridViewAdapter adapter) {
        activity.onlineAdapter = adapter;
    }

    /**
     * Creates the material loader on its first call.
     */
    public static ImageWorker getMaterialAdapter(ProEditLightActivity activity) {
        return activity.createMaterialAdapter();
    }

    public static int getItemSpacing(ProEditLightActivity activity) {
        return activity.resolveItemSpacing();
    }

    /**
     * Merges the parsed groups into onlineGroups and returns whether any group exists.
     */
    public static boolean parseOnlineJson(ProEditLightActivity activity, JSONObject json) {
        return activity.parseOnlineData(json);
    }

    public static void finishOnlineLoad(ProEditLightActivity activity) {
        activity.markOnlineLoaded();
    }

    public static void triggerOnlineLoad(ProEditLightActivity activity) {
        activity.fetchOnlineData();
    }

    /**
     * Rebuilds the list around the given filter, updates the grid and previews the filter.
     */
    public static void applyFilterInfo(ProEditLightActivity activity, TImageFilterInfo info) {
        activity.updateFilterList(info);
    }

    public static void downloadOnlineInfo(ProEditLightActivity activity, TResInfo info) {
        activity.downloadOnlineResource(info);
    }
}
