/*
 * Runs a photo-editing screen where the user picks a border from a horizontal strip, previews it
 * on the image and either commits or discards the result. The strip lists online borders that are
 * not yet installed ahead of the installed ones. Tapping an installed border renders a preview
 * through BorderBitmapTask, while tapping an online one goes through DownloadChecker and
 * BorderDownloadManager first. A bottom panel, inflated on first use, shows online borders grouped
 * by section title in borderMap, filled from a cached JSON object or a server request. The fields
 * selectedRes, pendingRes, fromOnline, currentCategory and categoryPosition carry the user's
 * choice from tap to download to apply, and every show and hide dialog helper does nothing while
 * the activity is paused.
 */
package com.brinedor.fotoproedit.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.comlib.util.ImageCache;
import com.brinedor.fotoproedit.model.BorderHorizontalListAdapter;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.ResourceOnlineLibrary.border.TBorderManager;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.BorderClickListener;
import unnamed.BorderTouchListener;
import unnamed.BorderDialogClickListener;
import unnamed.BorderJsonCallback;
import unnamed.BorderRefreshRunnable;
import unnamed.BorderDownloadListener;
import unnamed.BorderJsonListener;
import unnamed.BorderShareReceiver;
import unnamed.BorderGestureListener;
import unnamed.BorderLoadRunnable;
import unnamed.BorderBitmapCallback;
import unnamed.BorderApplyCallback;
import unnamed.BorderLoadRunnable2;
import unnamed.BorderToggleClickListener;
import unnamed.BorderLayoutListener;
import unnamed.AppSession;
import unnamed.BorderActionListener;
import unnamed.CacheManager;
import unnamed.EventLogger;
import unnamed.DisplayUtil;
import unnamed.GridItemListener;
import unnamed.CollectionPhotoWorker;
import unnamed.OnlineResSection;
import unnamed.OnlineCategory;
import unnamed.OnlineResManager;
import unnamed.JsonParser;
import unnamed.DownloadChecker;
import unnamed.NetworkUtil;
import unnamed.BorderBitmapTask;
import unnamed.BorderDownloadManager;
import unnamed.ServerUrlProvider;
import unnamed.DownloadTask;
import unnamed.ImageCacheConfig;
import unnamed.ImageWorker;
import unnamed.OnlineListScrollListener;
import unnamed.ThumbImageWorker;

public class ProEditBorderActivity extends FullscreenActivity implements AdapterView.OnItemClickListener, BorderActionListener, GridItemListener {
    /**
     * Bordered preview of the image. It is compared by reference with originalBitmap in
     * processBorder and onAccept, so being the same object means no border has been rendered yet.
     */
    public Bitmap previewBitmap;
    public Bitmap originalBitmap;
    /**
     * Set to true just before an installed border is rendered; while it is true, onItemClick
     * ignores taps on installed (non-online) items.
     */
    public boolean borderSelected = false;
    public ImageView imageView;
    /**
     * True while the bottom panel is open. In that state the back key closes the panel instead of
     * leaving, and grid clicks in onGridItemClicked are only handled then.
     */
    public boolean panelShowing = false;
    public boolean panelEnabled = true;
    ProEidtActionBarView actionBarView;
    Handler handler;
    private BorderHorizontalListAdapter borderAdapter;
    private HorizontalListView borderListView;
    private BroadcastReceiver materialReceiver = null;
    private View bottomPanel;
    private ListView panelListView;
    private OnlineGridViewAdapter onlineAdapter = null;
    /**
     * Maps a section title to the online border infos in that section that are not installed; a
     * LinkedHashMap keeps sections in the order parseBorderJson first inserted them.
     */
    private LinkedHashMap<String, ArrayList<TResInfo>> borderMap = new LinkedHashMap<String, ArrayList<TResInfo>>();
    private TResInfo selectedRes;
    /**
     * Last border handed to processBorder; onAccept logs its resId.
     */
    private TResInfo pendingRes;
    /**
     * True when the current online selection came from the strip rather than the panel grid;
     * applyBorderRes then shows the loading dialog before rendering.
     */
    private boolean fromOnline = false;
    private CacheManager appCache;
    /**
     * Index within borderMap.get(currentCategory) of the grid item last clicked; -1 means no grid
     * item, which makes removeOnlineItem return early.
     */
    private int categoryPosition = -1;
    private String currentCategory;
    private ImageWorker onlineLoader;
    private ImageWorker localLoader;
    private Button applyButton;
    private ProgressDialog progressDialog;
    private GestureDetector gestureDetector;
    /**
     * Read from the launching intent's "webBorderResId" extra; stays -1 when there is no intent or
     * no such extra.
     */
    private int webBorderResId = -1;


    /**
     * Static accessors that expose this activity's private fields and methods to outside code;
     * each one only reads, assigns or forwards to the given instance.
     */
    public static OnlineGridViewAdapter setOnlineAdapter(ProEditBorderActivity proEditBorderActivity, OnlineGridViewAdapter onlineGridViewAdapter) {
        return proEditBorderActivity.onlineAdapter = onlineGridViewAdapter;
    }

    public static TResInfo getSelectedRes(ProEditBorderActivity proEditBorderActivity) {
        return proEditBorderActivity.selectedRes;
    }

    public static void showBorderPanel(ProEditBorderActivity proEditBorderActivity, View view) {
        proEditBorderActivity.openBorderPanel(view);
    }

    public static void applyBorderFor(ProEditBorderActivity proEditBorderActivity, TBorderRes tBorderRes) {
        proEditBorderActivity.applyBorderRes(tBorderRes);
    }

    public static boolean parseCachedBorders(ProEditBorderActivity proEditBorderActivity, JSONObject jSONObject) {
        return proEditBorderActivity.parseBorderJson(jSONObject);
    }

    public static int getWebBorderResId(ProEditBorderActivity proEditBorderActivity) {
        return proEditBorderActivity.webBorderResId;
    }

    public static void triggerOnlineLoad(ProEditBorderActivity proEditBorderActivity) {
        proEditBorderActivity.loadOnlineBorders();
    }

    public static ListView getPanelListView(ProEditBorderActivity proEditBorderActivity) {
        return proEditBorderActivity.panelListView;
    }

    public static int getPanelThumbSize(ProEditBorderActivity proEditBorderActivity) {
        return proEditBorderActivity.getThumbSize();
    }

    public static LinkedHashMap getBorderMap(ProEditBorderActivity proEditBorderActivity) {
        return proEditBorderActivity.borderMap;
    }

    public static ImageWorker getOnlineLoaderOf(ProEditBorderActivity proEditBorderActivity) {
        return proEditBorderActivity.getOnlineLoader();
    }

    public static OnlineGridViewAdapter getOnlineAdapter(ProEditBorderActivity proEditBorderActivity) {
        return proEditBorderActivity.onlineAdapter;
    }

    public static GestureDetector getGestureDetector(ProEditBorderActivity proEditBorderActivity) {
        return proEditBorderActivity.gestureDetector;
    }

    public static void refreshBorderPanel(ProEditBorderActivity proEditBorderActivity) {
        proEditBorderActivity.refreshBorders();
    }

    public static Button getApplyButton(ProEditBorderActivity proEditBorderActivity) {
        return proEditBorderActivity.applyButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, otherwise the framework throws, so
        // the title and fullscreen flags are set right after super.onCreate.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.proedit_border_external_activity);

        // Created on the main thread, so the delayed work posted through it in openBorderPanel
        // runs on the UI thread.
        handler = new Handler();

        borderListView = (HorizontalListView) findViewById(R.id.borderGridView);

        // Must run after borderListView is looked up, because it installs the adapter and click
        // listener on that view.
        populateBorderList();
        Intent intent = getIntent();
        if (intent != null)
            webBorderResId = intent.getIntExtra("webBorderResId", -1);

        actionBarView = (ProEidtActionBarView) findViewById(R.id.action_bar);
        String capstr = getString(R.string.border_title);
        actionBarView.setActionBarTitle(capstr);
        actionBarView.setOnAcceptListener(this);

        applyButton = (Button) findViewById(R.id.apply_border_btn);
        applyButton.setOnClickListener(new BorderClickListener(this));

        imageView = (ImageView) findViewById(R.id.imageView);


        // originalBitmap is still null at this point, so getSourceBitmap falls back to the
        // session's current bitmap, and that becomes the original.
        originalBitmap = getSourceBitmap();
        imageView.setImageBitmap(originalBitmap);

        // The receiver object has to exist before registerMaterialReceiver, which registers this
        // exact field.
        materialReceiver = new BorderShareReceiver(this);
        registerMaterialReceiver();

        gestureDetector = new GestureDetector(this, new BorderGestureListener(this));
        subscribeOnlineUpdates();


        (new android.os.Handler()).postDelayed(new BorderLoadRunnable(this), 100);
    }


    /**
     * Rebuilds the strip adapter from scratch. It also runs again from applyBorderRes when a
     * border is not found in the current adapter. For example, with 2 uninstalled online borders
     * and 3 installed ones, the list holds 5 items with the online ones at positions 0 and 1.
     */
    private void populateBorderList() {

        Iterator<TBorderRes> iterator = getBorderManager().allItem().iterator();
        ArrayList<TBorderRes> localBorders = new ArrayList<TBorderRes>();
        while (iterator.hasNext()) {
            localBorders.add(iterator.next());
        }

        ArrayList<TBorderRes> newOnlineBorders = getNewOnlineBorders();

        // The installed list is never null here; only newOnlineBorders can be null (when offline),
        // and it is then treated as empty.
        int localSize = localBorders != null ? localBorders.size() : 0;
        int onlineSize = newOnlineBorders != null ? newOnlineBorders.size() : 0;
        // Online borders not yet downloaded come first, followed by the local ones
        final ArrayList<TBorderRes> masterList = new ArrayList(localSize + onlineSize);
        if (newOnlineBorders != null && newOnlineBorders.size() > 0) {
            for (int i = 0; i < newOnlineBorders.size(); i++) {
                masterList.add(newOnlineBorders.get(i));
            }
        }
        if (localBorders != null && localBorders.size() > 0) {
            for (int i = 0; i < localBorders.size(); i++) {
                masterList.add(localBorders.get(i));
            }
        }

        // A new adapter replaces any previous one, so any earlier selection position is dropped.
        borderAdapter = new BorderHorizontalListAdapter(this, getLocalLoader(), masterList);
        borderListView.setAdapter(borderAdapter);
        borderListView.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the bitmap from the view before the receiver is unregistered; the receiver is
        // only unregistered if it was created.
        imageView.setImageBitmap(null);
        if (materialReceiver != null)
            unregisterReceiver(materialReceiver);
    }

    /**
     * Returns null when there is no network, which populateBorderList treats as an empty list.
     * Otherwise it returns a TBorderRes copy of each online BORDER info whose resId is not
     * installed, or an empty list if the manager has no collection.
     */
    private ArrayList<TBorderRes> getNewOnlineBorders() {
        boolean isConnected = NetworkUtil.isNetworkAvailable(this);
        if (!isConnected) {
            return null;
        }
        ArrayList<TBorderRes> onlineBorders = new ArrayList<TBorderRes>();
        List<TResInfo> collection = OnlineResManager.getInstance().getResInfosByType(EOnlineResType.BORDER);
        if (collection != null) {
            Iterator<TResInfo> localIt2 = collection.iterator();
            while (localIt2.hasNext()) {
                TResInfo info = localIt2.next();
                if (!getBorderManager().isExistInfoByResId(info.resId)) {
                    TBorderRes utilRes = new TBorderRes();
                    utilRes.name = info.name;
                    utilRes.icon = info.icon;
                    utilRes.otherAppStoreId = info.otherAppStoreId;

                    utilRes.dlUrl = info.dlUrl;
                    utilRes.shareStyleID = info.shareStyleID;
                    utilRes.needReviewing = info.needReviewing;
                    utilRes.needSharing = info.needSharing;
                    utilRes.wxdlShareInfo = info.wxdlShareInfo;
                    utilRes.sinadlShareInfo = info.sinadlShareInfo;

                    // The ONLINE type is what onItemClick checks to send these entries through the
                    // download path instead of rendering them directly.
                    utilRes.setResType(EResType.ONLINE);
                    utilRes.isDownloading = false;
                    utilRes.zipUrl = info.zipUrl;
                    utilRes.resId = info.resId;
                    utilRes.version = info.version;
                    onlineBorders.add(utilRes);
                }
            }

        }
        return onlineBorders;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the hide calls because both helpers return immediately while
        // isActivityPause is true; this closes dialogs that could not be removed during the pause.
        if (isActivityPause) {
            isActivityPause = false;
            hideNetworkDialog();
            hideLoadingDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        isActivityPause = true;
    }

    private void processBorder(TBorderRes borderRes) {
        Log.v("test", "show process");
        // While paused nothing is rendered, and pendingRes is not updated either.
        if (isActivityPause) {
            return;
        }

        pendingRes = borderRes;

        // The old preview is recycled only when the application asks for it and only if it is a
        // separate, live bitmap, never the original. It is detached from the view first so the
        // view does not draw a recycled bitmap.
        if (CalmedexApplication.shouldRecycleBitmaps() && previewBitmap != this.originalBitmap
                && null != this.previewBitmap && !previewBitmap.isRecycled()) {
            imageView.setImageBitmap(null);
            previewBitmap.recycle();
            previewBitmap = null;
        }

        // The task receives the source bitmap, not previewBitmap, and BorderBitmapCallback
        // receives its result.
        BorderBitmapTask procssTask = new BorderBitmapTask();
        procssTask.setParams(this, getSourceBitmap(), borderRes);
        procssTask.setCallback(new BorderBitmapCallback(this));
        procssTask.execute();
    }

    public Bitmap getSourceBitmap() {
        // Falls back to the session's current bitmap when the original is missing or recycled.
        Bitmap source = originalBitmap;
        if (source == null || source.isRecycled()) {
            source = AppSession.getInstance().getCurrentBitmap();
        }
        return source;
    }

    @Override
    public void onAccept() {
        EventLogger.logEvent("Border");
        if (pendingRes != null) {
            EventLogger.logResId(pendingRes.resId);
        }
        try {
            // Only a preview that is a different object from the original is committed through
            // AppSession, with a loading dialog while it works. Otherwise the screen closes with
            // the slide-out animation and nothing is committed. Exceptions are printed and leave
            // the activity open.
            if (previewBitmap != null && previewBitmap != originalBitmap) {
                showLoadingDialog();
                AppSession.getInstance().commitEditBitmap(new BorderApplyCallback(this), previewBitmap, this);
            } else {
                hideLoadingDialog();
                this.finish();
                this.overridePendingTransition(0, R.anim.out_from_top);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Managed dialog ids: 1 is the apply wait message, 2 is the network tip, 3 has no message,
        // and any other id returns null. Each created dialog is also stored in progressDialog.
        ProgressDialog progressDialog = null;
        switch (id) {
            case 1:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.dialog_wait_apply));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                this.progressDialog = progressDialog;
                break;
            case 2:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.network_tip));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                this.progressDialog = progressDialog;
                break;
            case 3:
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                this.progressDialog = progressDialog;
                break;
        }
        return progressDialog;
    }

    public void showLoadingDialog() {
        if (isActivityPause)
            return;
        showDialog(1);
    }

    public void hideLoadingDialog() {
        if (isActivityPause)
            return;
        // removeDialog discards the managed dialog, so the next showDialog(1) builds a new one
        // through onCreateDialog; the shared progressDialog field is cleared whichever dialog it
        // held.
        removeDialog(1);
        progressDialog = null;
    }

    public void showNetworkDialog() {
        if (isActivityPause) return;
        showDialog(2);
    }

    public void hideNetworkDialog() {
        if (isActivityPause) return;
        removeDialog(2);
        progressDialog = null;
    }

    @Override
    public void onCancel() {
        try {
            // Reports RESULT_CANCELED to the caller; any exception while finishing is ignored.
            setResult(RESULT_CANCELED);
            this.finish();
            this.overridePendingTransition(0, R.anim.out_from_top);
        } catch (Exception ex) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts (repeat count 0). With the panel open it closes the
        // panel and consumes the event; otherwise onCancel finishes the activity and the event
        // still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (bottomPanel != null && panelShowing) {
                panelShowing = false;
                setPanelVisible(false);
                return true;
            } else {
                onCancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void registerMaterialReceiver() {
        // Listens for three material actions and delivers all of them to the single
        // BorderShareReceiver.
        IntentFilter intent = new IntentFilter();
        intent.addAction("ACTION_MATERIAL_ADDED");
        intent.addAction("ACTION_MATERIAL_REMOVE");
        intent.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");
        registerReceiver(materialReceiver, intent);
    }

    private TBorderManager getBorderManager() {
        // The border manager comes from the EventLogger singleton and decides which resIds count
        // as installed.
        return EventLogger.getInstance().getBorderManager();
    }

    protected void showAdBanner() {
        try {
            // Any failure while creating the banner is only logged to the crash reporter, so the
            // panel still opens.
            FotoAdFactory.createAdBanner(this, findViewById(android.R.id.content));
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    public void showPanel() {
        openBorderPanel(null);
    }

    /**
     * The first call inflates the panel, adds it over the content and wires its listeners; later
     * calls only animate the existing panel back in.
     */
    private void openBorderPanel(View v) {
        panelShowing = true;

        // The apply button gets the btn_next background whenever the panel opens;
        // markOnlineUpdated sets the same background.
        applyButton.setBackgroundResource(R.drawable.btn_next);
        if (bottomPanel == null) {
            // Inflate the online border panel on first use

            DisplayMetrics metrics = CalmedexApplication.appContext.getResources().getDisplayMetrics();

            // Screens at or below default density (160 dpi) get the low-resolution panel layout.
            if (metrics.densityDpi <= DisplayMetrics.DENSITY_DEFAULT) {
                bottomPanel = LayoutInflater.from(this).inflate(R.layout.border_panel_lowres, null);
            } else {
                bottomPanel = LayoutInflater.from(this).inflate(R.layout.border_panel, null);
            }
            // Full-size layout params with bottom gravity place the panel over the existing
            // content instead of replacing it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.BOTTOM;
            addContentView(bottomPanel, params);

            View adArea = bottomPanel.findViewById(R.id.adBannerArea);
            // Ad-free users get a 50 dp bottom margin on the ad area in place of a banner;
            // everyone else gets showAdBanner.
            if (CalmedexApplication.getInstance().isAdFree(this)) {
                ((FrameLayout.LayoutParams) adArea.getLayoutParams()).setMargins(0, 0, 0, DisplayUtil.dpToPx(this, 50.0F));
                adArea.requestLayout();
            } else {
                showAdBanner();
            }

            // The panel is shown at once with a loading dialog, and its content loads 550 ms later
            // through BorderLoadRunnable2.
            setPanelVisible(true);
            showLoadingDialog();
            handler.postDelayed(new BorderLoadRunnable2(this), 550);

            FrameLayout bottomPanelHandle = (FrameLayout) findViewById(R.id.pannelHandle);
            bottomPanelHandle.setOnClickListener(new BorderToggleClickListener(this));

            // The panel's list, scroll and touch listeners are attached only once, on the first
            // inflation.
            panelListView = (ListView) bottomPanel.findViewById(R.id.panelListView);

            panelListView.getViewTreeObserver().addOnGlobalLayoutListener(new BorderLayoutListener(this));

            panelListView.setOnScrollListener(new OnlineListScrollListener(this));
            panelListView.setOnTouchListener(new BorderTouchListener(this));
        } else {
            // Open the panel
            setPanelVisible(true);
        }


    }


    /**
     * Callers must make sure bottomPanel exists; onKeyDown checks it and openBorderPanel creates
     * it first. Hiding uses INVISIBLE, so the panel keeps its layout space.
     */
    public void setPanelVisible(boolean visible) {
        if (visible) {

            Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_up_in_bounce);
            bottomPanel.startAnimation(in);
            bottomPanel.setVisibility(View.VISIBLE);

        } else {

            Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
            bottomPanel.startAnimation(out);
            bottomPanel.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Created lazily and reused. It uses a PNG disk cache in the default directory and a memory
     * cache sized at 5 percent, and decodes at the thumbnail size.
     */
    private ImageWorker getLocalLoader() {
        if (localLoader == null) {
            ImageCacheConfig config = new ImageCacheConfig(getApplicationContext(), ImageCache.DEFAULT_CACHE_DIR);
            config.diskCacheEnabled = true;
            config.compressFormat = Bitmap.CompressFormat.PNG;
            config.setMemCacheSizePercent(0.05f);
            localLoader = new ThumbImageWorker(this, getThumbSize());
            localLoader.addImageCache(getSupportFragmentManager(), config);
        }
        return localLoader;
    }

    /**
     * Same cache settings and directory as the local loader, but backed by a
     * CollectionPhotoWorker, and also created only once.
     */
    private ImageWorker getOnlineLoader() {
        if (onlineLoader == null) {
            ImageCacheConfig config = new ImageCacheConfig(getApplicationContext(), ImageCache.DEFAULT_CACHE_DIR);
            config.diskCacheEnabled = true;
            config.compressFormat = Bitmap.CompressFormat.PNG;
            config.setMemCacheSizePercent(0.05f);
            onlineLoader = new CollectionPhotoWorker(this, getThumbSize());
            onlineLoader.addImageCache(getSupportFragmentManager(), config);
        }
        return onlineLoader;
    }

    private int getThumbSize() {
        // The thumbnail dimension converted to whole pixels for this screen's density.
        return getResources().getDimensionPixelSize(R.dimen.item_thumbnail_size);
    }

    public CacheManager getAppCache() {
        // Taken lazily from the application's shared cache manager on first use.
        if (appCache == null) {
            appCache = CalmedexApplication.cacheManager;
        }
        return appCache;
    }

    private void loadOnlineBorders() {
        // Offline, only an alert is shown and no data is loaded.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.network_connect_error));
            alertDialogBuilder.setMessage(getResources().getString(2131099915));
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.setting_ok), new BorderDialogClickListener(this));
            alertDialogBuilder.show();
        } else {
            boolean needRequest = false;
            // The cached JSON is tried first. If it is missing, or parses to no usable borders
            // (for example when every listed border is already installed), the library is
            // requested from the server with a 20 second timeout and the reply goes to
            // BorderJsonCallback.
            JSONObject onlineBorder = getAppCache().getJsonObject("json_newAllOnline_library");
            if (onlineBorder != null) {
                Log.v("ProEditBorderActivity", "ProEditBorderActivityget data from Cache");

                if (parseBorderJson(onlineBorder)) {
                    refreshBorders();
                } else {
                    needRequest = true;
                }
            } else {
                needRequest = true;
            }


            if (needRequest) {
                Log.v("ProEditBorderActivity", "ProEditBorderActivityget data from server");
                String url = ServerUrlProvider.getOnlineLibraryUrl();
                DownloadTask task = new DownloadTask();
                task.setTimeout(20000);
                task.execute(CalmedexApplication.appContext, url, new BorderJsonCallback(this));
            }
        }
    }


    /**
     * Walks categories, then sections, keeps only BORDER sections, and within them keeps only
     * infos whose resId is not installed; a section with nothing left is skipped. borderMap is not
     * cleared here, so a repeated title replaces its list, entries from earlier calls stay, and
     * the result is true whenever the map ends up non-empty. A parse exception is swallowed and
     * ends the walk.
     */
    private boolean parseBorderJson(final JSONObject onlineBorder) {
        if (onlineBorder == null || onlineBorder.length() == 0)
            return false;

        if (onlineBorder != null) {
            try {
                TBorderManager materialMgr = getBorderManager();

                ArrayList<OnlineCategory> catList = JsonParser.parseCategories(onlineBorder);
                if (catList != null && catList.size() > 0) {
                    for (int i = 0; i < catList.size(); i++) {
                        OnlineCategory onlineC = catList.get(i);
                        ArrayList<OnlineResSection> sections = onlineC.sections;
                        if (sections != null && sections.size() > 0) {
                            for (int j = 0; j < sections.size(); j++) {
                                OnlineResSection section = sections.get(j);
                                if (section.resType == EOnlineResType.BORDER) {
                                    String sectionTitle = section.title;
                                    ArrayList<TResInfo> infos = section.resInfos;
                                    if (infos != null && infos.size() > 0) {
                                        ArrayList<TResInfo> qualifedInfos = new ArrayList<TResInfo>();
                                        for (int k = 0; k < infos.size(); k++) {
                                            TResInfo info = infos.get(k);
                                            if (!materialMgr.isExistInfoByResId(info.resId)) {
                                                qualifedInfos.add(info);
                                            }
                                        }

                                        if (qualifedInfos.size() > 0) {
                                            borderMap.put(sectionTitle, qualifedInfos);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }

        if (borderMap.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    private void refreshBorders() {
        // The last-check time is saved before the UI refresh. runOnUiThread runs the refresh at
        // once when already on the UI thread and posts it otherwise.
        markOnlineUpdated();
        runOnUiThread(new BorderRefreshRunnable(this));
    }

    @Override
    public void onGridItemClicked(TResInfo info, String category, int position) {

        // Grid clicks are ignored while the panel is closed. When online, the clicked category and
        // position are saved so removeOnlineItem can drop this entry once the border is applied;
        // fromOnline stays false, so no extra loading dialog is shown there.
        if (panelShowing) {
            System.out.println(info.getName());
            boolean isConnected = NetworkUtil.isNetworkAvailable(this);
            if (!isConnected) {
                String tip = this.getResources().getString(R.string.network_disconnected_tip);
                Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
            } else {
                fromOnline = false;
                currentCategory = category;
                categoryPosition = position;
                selectOnlineRes(info);
            }

        }

    }

    public void selectOnlineRes(TResInfo info) {
        // A null info is ignored, and offline only a toast is shown. Otherwise the info becomes
        // selectedRes and is downloaded only when DownloadChecker.check() returns false.
        if (info == null) {
            return;
        }

        boolean isConnected = NetworkUtil.isNetworkAvailable(this);
        if (!isConnected) {
            String tip = this.getResources().getString(R.string.network_disconnected_tip);
            Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
        } else {
            selectedRes = info;

            DownloadChecker checker = new DownloadChecker(this, selectedRes);
            if (!checker.check() && selectedRes != null) {
                downloadOnlineBorder(info);
            }
        }
    }

    private void applyBorderRes(TBorderRes res) {
        // Nothing happens without a border or before the strip view exists.
        if (res == null || borderListView == null) {
            return;
        }
        if (borderAdapter != null) {
            // If the strip already has an entry with this resId, it is replaced in place and
            // selected. Otherwise the whole list is rebuilt and position 0 is selected.
            if (borderAdapter.isExistInfoById(res.resId)) {
                borderAdapter.replaceAblsulateInfo(res);
                int position = borderAdapter.getPositionByInfo(res);
                borderAdapter.setSelectPosition(position);

            } else {
                populateBorderList();
                borderAdapter.setSelectPosition(0);
            }

            // Removing the grid entry needs both the panel and its adapter; removeOnlineItem calls
            // notifyDataSetChanged on that adapter.
            if (bottomPanel != null && onlineAdapter != null) {
                removeOnlineItem();
            }

        }

        // Marks a border as in progress, so onItemClick ignores further installed-border taps,
        // before the render starts.
        borderSelected = true;
        if (fromOnline) {
            showLoadingDialog();
        }
        processBorder(res);
    }

    public void downloadOnlineBorder(TResInfo item) {
        if (item == null) {
            return;
        }

        // The download is handled by the shared BorderDownloadManager singleton, and its progress
        // and result go to BorderDownloadListener.
        BorderDownloadManager borderManager = BorderDownloadManager.getInstance();
        borderManager.download(item, new BorderDownloadListener(this));
    }

    public void removeOnlineItem() {
        // Strip selections set categoryPosition to -1, so this only removes entries that came from
        // a grid click. Example: category "A" holds 3 infos and position 1 was clicked; after
        // removal 2 remain under "A", and if none remained the title would be dropped from the
        // map.
        if (currentCategory == null || categoryPosition == -1) {
            return;
        }

        ArrayList<TResInfo> infos = borderMap.get(currentCategory);
        if (infos != null && categoryPosition > -1 && categoryPosition < infos.size()) {
            infos.remove(categoryPosition);
            if (infos.size() == 0) {
                borderMap.remove(currentCategory);
                this.onlineAdapter.notifyDataSetChanged();
            } else {
                // Putting the list back under an existing key keeps that key's original place in
                // the LinkedHashMap.
                borderMap.put(currentCategory, infos);
                this.onlineAdapter.notifyDataSetChanged();
            }
        }

    }

    private void subscribeOnlineUpdates() {
        // Registers a BorderJsonListener with the online resource manager's new-info check.
        OnlineResManager.getInstance().checkNewInfo(new BorderJsonListener(this));
    }

    private void markOnlineUpdated() {
        // Stores the current epoch time in milliseconds, as a decimal string, as the last check
        // time for BORDER resources.
        long now = new Date().getTime();
        String ts = String.valueOf(now);
        OnlineResManager.getInstance().saveLastCheckTime(EOnlineResType.BORDER, ts);

        if (applyButton != null) {
            applyButton.setBackgroundResource(R.drawable.btn_next);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only TBorderRes items are handled. The item is highlighted and scrolled into view before
        // any download or render starts.
        if (borderAdapter != null && borderAdapter.getItem(position) != null && borderAdapter.getItem(position) instanceof TBorderRes) {
            TBorderRes info = (TBorderRes) borderAdapter.getItem(position);
            Log.v("ProEditBorderActivity", "ProEditBorderActivity info rid:" + info.resId + " type:" + info.getResType());
            highlightItem(position);
            scrollToItem(position, view);
            // Online items clear the grid location so removeOnlineItem does nothing for them, then
            // go through the network and download path.
            if (info.getResType() == EResType.ONLINE) {
                fromOnline = true;
                currentCategory = null;
                categoryPosition = -1;
                selectOnlineRes(info);
            } else {
                // Installed items are rendered only when no border is already marked in progress,
                // and the loading dialog is shown first.
                if (!borderSelected) {
                    borderSelected = true;
                    showLoadingDialog();
                    processBorder(info);
                }
            }

        }

    }

    private void highlightItem(int position) {
        if (borderListView != null && borderListView.getAdapter() != null) {
            BorderHorizontalListAdapter adapter = (BorderHorizontalListAdapter) borderListView.getAdapter();
            // Positions at or past the adapter's count are ignored, so the selection never points
            // outside the list.
            if (position < adapter.getCount()) {
                adapter.setSelectPosition(position);
            }

        }
    }

    /**
     * Scrolls the strip so the tapped item's neighbour on the side nearer the list's centre also
     * becomes visible, using a 5 dp gap (for example 10 px).
     */
    private void scrollToItem(int position, View view) {
        if (borderListView != null && borderListView.getAdapter() != null) {
            int total = borderListView.getAdapter().getCount();
            int itemLeft = view.getLeft();
            int itemRight = view.getRight();
            int itemWidth = view.getWidth();
            int listViewWidth = borderListView.getWidth();
            int leftRightMargin = DisplayUtil.dpToPx(this, 5);
            // The item's centre is in the left half of the list, so room is made for the previous
            // item.
            if (itemWidth / 2 + itemLeft < listViewWidth / 2) {
                if (position > 0 && borderAdapter != null) {
                    TBorderRes resInfo = (TBorderRes) borderAdapter.getItem(position - 1);
                    int leftItemWidth = borderAdapter.getItemWdithByInfo(resInfo);
                    // Example: itemLeft 20, previous item 100 wide, gap 10 gives 20 - 110 < 0, so
                    // diff is 90 and the strip scrolls left by 90.
                    if (itemLeft - (leftItemWidth + leftRightMargin) < 0) {
                        int diff = leftItemWidth + leftRightMargin - itemLeft;
                        Log.d("ProEditBorderActivity", "ProEditBorderActivity left scroll:" + diff);
                        borderListView.scrollByHorizolOffset(-diff);
                    }
                } else if (position == 0) {
                    borderListView.scrollTo(0);
                }
            } else {
                // The item's centre is in the right half, so room is made for the next item, which
                // needs a gap on each side.
                if (position + 1 < total && borderAdapter != null) {
                    TBorderRes resInfo = (TBorderRes) borderAdapter.getItem(position + 1);
                    int rightItemWidth = borderAdapter.getItemWdithByInfo(resInfo);

                    // Example: list width 720, itemRight 650, next item 100 wide, gap 10 gives 650
                    // + 100 + 20 = 770 > 720, so the strip scrolls right by 50.
                    if (itemRight + rightItemWidth + (leftRightMargin * 2) > listViewWidth) {
                        int diff = itemRight + rightItemWidth + (leftRightMargin * 2) - listViewWidth;
                        borderListView.scrollByHorizolOffset(diff);
                        Log.d("ProEditBorderActivity", "ProEditBorderActivity right scroll:" + diff);
                    }


                } else if (position + 1 == total) {
                    // For the last item, the strip scrolls by itemRight minus the list width,
                    // which lines the item's right edge up with the list's right edge.
                    int diff = itemRight - listViewWidth;
                    borderListView.scrollByHorizolOffset(diff);
                }
            }
        }
    }
}
