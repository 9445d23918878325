/*
 * A FrameLayout panel for choosing the background of a free collage. It shows a paged list of
 * style infos and a colour picker, and it has a button that opens an online library overlay on top
 * of the hosting activity. The style list comes from one of two style managers, chosen by
 * freeComposeType: COMPOSE_11 uses one manager and every other type uses the rect manager. Local
 * picks and colour picks go to the FreeBgClickCallback. The online path is: btnLibraryClicked
 * shows the overlay, requestOnline and parseJsonData fill sectionInfos, a grid click leads to
 * goDownloadInfo and then to a download manager, and downloadFinishedNewResInfo refreshes both
 * lists. setActivity must run before any library call, and the activity must be a
 * ComposePhotoesActivity2 because several methods cast to it.
 */
package com.calmedex.view.compose2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.comlib.util.ImageCache;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoComposeRectStyleManager;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoFreeComposeStyleManager;
import com.calmedex.activity.R;
import com.calmedex.activity.compose2.ComposePhotoesActivity2;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;
import com.calmedex.service.material.TComposeFreeStyleManager;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;
import com.calmedex.view.compose2.color.ColorSelectView;
import com.calmedex.view.compose2.freebg.FreeCollageBgPagerAdapter;
import com.calmedex.view.compose2.freebg.FreeCollageBgScrollPageView;
import com.calmedex.view.compose2.indicate.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DisplayUtil;
import unnamed.CollectionPhotoWorker;
import unnamed.OnlineCategory;
import unnamed.OnlineResSection;
import unnamed.OnlineResManager;
import unnamed.JsonParser;
import unnamed.DownloadChecker;
import unnamed.NetworkUtil;
import unnamed.FreeRectStyleDownloadManager;
import unnamed.FreeStyleDownloadManager;
import unnamed.ServerUrlProvider;
import unnamed.BtnLibraryClickListener;
import unnamed.RequestDialogClickListener;
import unnamed.JsonRequestCallback;
import unnamed.FreeStyleDownloadCallback2;
import unnamed.RectStyleDownloadCallback;
import unnamed.ResultReceiver;
import unnamed.GestureListener;
import unnamed.NewInfoCheckCallback;
import unnamed.DelayedShowRunnable;
import unnamed.OnlineMaskClickListener;
import unnamed.GlobalLayoutListener2;
import unnamed.OnlineScrollListener;
import unnamed.OnlineTouchListener;
import unnamed.FreeBgClickCallback;
import unnamed.ComposeInfoFactory;
import unnamed.ColorSelectListener;
import unnamed.GridItemListener2;
import unnamed.DownloadTask;
import unnamed.ImageCacheConfig;
import unnamed.ImageWorker;
import unnamed.EventLogger;
import unnamed.GridItemListener;

public class Compose2FreeBgView extends FrameLayout implements GridItemListener,
        ColorSelectListener, GridItemListener2 {

    /**
     * Used as the log tag and as a prefix of the log messages in requestOnline.
     */
    private final String TAG = "Compose2FreeBgView";

    /**
     * Stays null until setActivity gets an activity; the library, request and download methods
     * return early while it is null.
     */
    public Activity activity;

    public Button btnLibrary;
    /**
     * Receives the chosen background; colour picks and local style picks are passed on only while
     * this is set.
     */
    FreeBgClickCallback callback;

    View module_free_bg_container;
    FreeCollageBgScrollPageView pageViewer;
    ColorSelectView colorSelectView1;
    CirclePageIndicator circlePageIndicator1;

    /**
     * Reset to false on each grid click.
     */
    private boolean isRecommendInfo = false;

    View layout_compose_free_bg_selector_container;
    /**
     * One instance is reused for every colour pick and changed in place, so each pick hands the
     * callback the same object with new values.
     */
    TPhotoFreeComposeStyleInfo bg_color_info = new TPhotoFreeComposeStyleInfo();

    /**
     * Defaults to the square type; only the three-argument constructor and setFreeComposeType
     * change it.
     */
    public TComposeFreeStyleManager.FreeComposeType freeComposeType = TComposeFreeStyleManager.FreeComposeType.COMPOSE_11;

    int displayHeight;
    Handler handler;

    public Compose2FreeBgView(Context context) {
        this(context, null);
    }

    /**
     * Created once, on the first changeAdapter call, and reused afterwards; a type switch only
     * replaces its data.
     */
    FreeCollageBgPagerAdapter adapter;



    /**
     * Keeps the default COMPOSE_11 type and builds the square style pager.
     */
    public Compose2FreeBgView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_compose2_free_bg, this, true);

        initView();
    }

    /**
     * Sets the type before inflating, so that initView builds the pager from the manager for this
     * type.
     */
    public Compose2FreeBgView(final Context context, AttributeSet attributeSet,
                              TComposeFreeStyleManager.FreeComposeType freeComposeType) {
        super(context, attributeSet);
        this.freeComposeType = freeComposeType;

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_compose2_free_bg, this, true);

        initView();
    }

    /**
     * Remembered selection per type; field initializers run before the constructor bodies, so
     * these defaults already exist when initView calls changeAdapter.
     */
    TPhotoFreeComposeStyleInfo lastSquareStyleInfo = ComposeInfoFactory.createStyleInfo(TComposeFreeStyleManager.FreeComposeType.COMPOSE_11);
    TPhotoFreeComposeStyleInfo lastRectStyleInfo = ComposeInfoFactory.createStyleInfo(TComposeFreeStyleManager.FreeComposeType.COMPOSE_43);

    /**
     * Stores the info in the slot for the current type only; the pager is not refreshed until the
     * next changeAdapter call.
     */
    public void setSelectedStyleInfo(TPhotoFreeComposeStyleInfo info) {
        if (freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11) {
            this.lastSquareStyleInfo = info;
        } else {
            this.lastRectStyleInfo = info;
        }
    }

    public TComposeFreeStyleManager.FreeComposeType getFreeComposeType() {
        return freeComposeType;
    }

    /**
     * When the type really changes, the overlay, the online adapter and the parsed sections are
     * dropped, because parseJsonData filtered them for the old type. The pager is then rebuilt
     * around the remembered pick of the new type. Setting the same type rebuilds nothing.
     */
    public void setFreeComposeType(TComposeFreeStyleManager.FreeComposeType freeComposeType) {
        if (this.freeComposeType != freeComposeType) {
            if (onlineView != null && onlineView.getParent() instanceof ViewGroup) {
                ((ViewGroup) onlineView.getParent()).removeView(onlineView);
            }
            this.onlineView = null;
            this.adapterOnline = null;
            if (sectionInfos != null) {
                sectionInfos.clear();
            }

            this.freeComposeType = freeComposeType;
            if (freeComposeType == FreeComposeType.COMPOSE_11) {
                changeAdapter(lastSquareStyleInfo);
            } else {
                changeAdapter(lastRectStyleInfo);
            }
        } else {
            this.freeComposeType = freeComposeType;
        }
    }


    /**
     * Finds the child views, sizes and wires the colour picker and the library button, starts the
     * new-info check and builds the pager for the current type. It also creates the broadcast
     * receiver, which is registered only later, in setActivity.
     */
    private void initView() {
        handler = new Handler();

        pageViewer = (FreeCollageBgScrollPageView) this.findViewById(R.id.collage_bg_page_scrollpagerView);

        module_free_bg_container = this.findViewById(R.id.module_free_bg_container);
        // The screen width in pixels minus 25 dp on each side.
        int global_margin_width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dpToPx(getContext(), 25.0F) - DisplayUtil.dpToPx(getContext(), 25.0F);
        colorSelectView1 = (ColorSelectView) this.findViewById(R.id.colorSelect);
        // For example, on a 1080 px wide screen at density 3 the width is 1080 − 75 − 75 = 930 px,
        // and the 36 dp item size is 108 px.
        colorSelectView1.setMaxSizeWithDoubleLine(global_margin_width, DisplayUtil.dpToPx(getContext(), 36.0F));
        colorSelectView1.setOnColorSelectorListener(this);
        circlePageIndicator1 = (CirclePageIndicator) this.findViewById(R.id.repPageIndicator);
        btnLibrary = (Button) this.findViewById(R.id.btnLibrary);
        btnLibrary.setOnClickListener(new BtnLibraryClickListener(this));


        checkNewInfo();

        if (freeComposeType == FreeComposeType.COMPOSE_11) {
            changeAdapter(lastSquareStyleInfo);
        } else {
            changeAdapter(lastRectStyleInfo);
        }
        // Created here but registered only when setActivity receives a non-null activity.
        mDefaultReceiver = new ResultReceiver(this);

        gestureDetector = new GestureDetector(getActivity(), new GestureListener(this));
    }

    /**
     * Hands a callback wrapping this view to the OnlineResManager singleton; the callback handles
     * the result.
     */
    private void checkNewInfo() {

        final NewInfoCheckCallback callback = new NewInfoCheckCallback(this);
        OnlineResManager.getInstance().checkNewInfo(callback);
    }


    /**
     * Saves the current epoch milliseconds, as a string, as the last check time for the resource
     * type that matches the compose type, then resets the library button background.
     */
    private void updateResCheckTime() {
        String curTimeStr = String.valueOf(new Date().getTime());
        EOnlineResType resType = freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11 ?
                EOnlineResType.FREE_COLLAGE_STYLE : EOnlineResType.FREE_RECT_COLLAGE_STYLE;
        OnlineResManager.getInstance().saveLastCheckTime(resType, curTimeStr);
        if (btnLibrary != null)
            btnLibrary.setBackgroundResource(R.drawable.online_library_bg);

    }


    /**
     * Loads every item from the manager for the current type, gives them to the shared adapter and
     * marks the selected one. It rebinds the pager and then the page indicator, so the indicator
     * counts the new pages, and finally scrolls to the page that holds the selection.
     */
    public void changeAdapter(TPhotoFreeComposeStyleInfo selectedInfo) {
        List<TPhotoFreeComposeStyleInfo> infos = null;
        if (freeComposeType == TComposeFreeStyleManager.FreeComposeType.COMPOSE_11) {
            infos = getFreeComposeStyleManager().allItem();
        } else {
            infos = getRectStyleManager().allItem();
        }

        if (adapter == null) {
            adapter = new FreeCollageBgPagerAdapter();
            adapter.setListener(this);
        }

        adapter.setData(infos);
        adapter.setSelectedInfo(selectedInfo);
        pageViewer.setDataAdapter(adapter);
        int position = adapter.getPositionOf(selectedInfo);

        circlePageIndicator1.setViewPager(pageViewer.getPager());
        circlePageIndicator1.setCentered(true);
        circlePageIndicator1.notifyDataSetChanged();

        pageViewer.setSelectedPageIndex(position);

    }


    public Activity getActivity() {
        return activity;
    }

    /**
     * A non-null activity is stored and the receiver is registered for it on each such call. A
     * null argument unregisters and clears the activity only when both an activity and a receiver
     * exist; otherwise it does nothing.
     */
    public void setActivity(Activity activity) {
        if (activity != null) {
            this.activity = activity;
            onRegisterReceiver();
        } else {
            if (this.activity != null && mDefaultReceiver != null) {
                this.activity.unregisterReceiver(mDefaultReceiver);
                this.activity = null;
            }
        }

    }

    public void setOnFreeBgClickListener(FreeBgClickCallback callback) {
        this.callback = callback;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    /**
     * Builds a plain colour background with no frame image, no tiling and a margin of 3 on every
     * side. The photo background contrasts with the colour: red gives a white photo background,
     * and Color.WHITE gives black. The pager selection is cleared before the callback is told, so
     * no style page stays highlighted.
     */
    @Override
    public void onColorSelector(int color) {
        bg_color_info.margin = new RectF();
        bg_color_info.backgroundColor = color;
        bg_color_info.photoFrameImageURL = null;
        bg_color_info.isTiledBgImage = false;
        if (color != Color.WHITE) {
            bg_color_info.photoBackgroundColor = Color.WHITE;
        } else {
            bg_color_info.photoBackgroundColor = Color.BLACK;
        }

        bg_color_info.margin = new RectF(3, 3, 3, 3);
        bg_color_info.isAvailable = true;
        if (callback != null) {
            adapter.resItemSelected(null);
            callback.onFreeBgSelected(bg_color_info);
        }
    }

    /**
     * A local item becomes the remembered pick for the current type and is sent to the callback;
     * an item of type ONLINE is neither stored nor sent.
     */
    @Override
    public void onItemSelected(TPhotoFreeComposeStyleInfo info) {
        if (info.getResType() == EResType.ONLINE) {
            Log.v("aa", "on line resource");
            OnlineResSection section = new OnlineResSection();
            if (freeComposeType == FreeComposeType.COMPOSE_11) {
                section.resType = EOnlineResType.FREE_COLLAGE_STYLE;
            } else {
                section.resType = EOnlineResType.FREE_RECT_COLLAGE_STYLE;
            }
        } else {
            if (freeComposeType == FreeComposeType.COMPOSE_11) {
                this.lastSquareStyleInfo = info;
            } else {
                this.lastRectStyleInfo = info;
            }

            if (callback != null) {
                callback.onFreeBgSelected(info);
            }
        }
    }


    /**
     * Puts a banner into the overlay's bottom area; any exception is logged to Crashlytics and
     * swallowed, so the overlay still opens. It relies on onlineView already being inflated.
     */
    protected void createAdView() {

        try {
            FotoAdFactory.createAdBanner(activity, onlineView.findViewById(R.id.llayBottom));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    /**
     * Does nothing unless the overlay is marked as shown; otherwise it slides the overlay down and
     * notifies the callback.
     */
    public void dismissOnlineLibView() {
        if (isShow) {
            isShow = false;
            animation(false);
            if (callback != null)
                callback.onOnlineLibHide();
        }
    }

    /**
     * Needs an activity and a network connection; offline, it shows a toast and stops. isShow is
     * set first, so grid clicks count from now on. The first call inflates the overlay, attaches
     * it to the activity and wires its listeners. Later calls reuse the overlay, replay the show
     * animation and repeat the ad step.
     */
    public final void btnLibraryClicked(View v) {
        if (activity == null)
            return;

        if (!NetworkUtil.isNetworkAvailable(activity)) {
            Resources res = activity.getResources();
            String msg = res.getString(R.string.status_network_unavailable);
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            return;
        }

        if (activity != null) {
            isShow = true;
            btnLibrary.setBackgroundDrawable(getResources().getDrawable(R.drawable.online_library_bg));

            if (callback != null)
                callback.onOnlineLibShow();

            if (onlineView == null) {
                mImageWorker = getImageWorker();

                // low-density screens get the compact online layout
                if (CalmedexApplication.appContext.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM)
                    onlineView = LayoutInflater.from(getContext()).inflate(R.layout.module_online2_6p, null);
                else
                    onlineView = LayoutInflater.from(getContext()).inflate(R.layout.module_online2, null);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.BOTTOM;

                // Attaches the overlay to the activity's content at full size, anchored at the
                // bottom; only setFreeComposeType detaches it again.
                activity.addContentView(onlineView, params);
                View adView = onlineView.findViewById(R.id.layout_online_content);
                // When the app reports ad-free, the content gets a 50 dp bottom margin; otherwise
                // a banner is created.
                if (CalmedexApplication.getInstance().isAdFree(activity)) {
                    FrameLayout.LayoutParams adLayoutParams = (LayoutParams) adView.getLayoutParams();
                    adLayoutParams.setMargins(0, 0, 0, DisplayUtil.dpToPx(activity, 50.0F));
                    adView.requestLayout();
                } else {
                    createAdView();
                }

                animation(true);

                ((ComposePhotoesActivity2) activity).setOnlineModeOn();

                // Runs DelayedShowRunnable on this view's handler 550 ms after the show animation
                // has started.
                handler.postDelayed(new DelayedShowRunnable(this), 550);

                FrameLayout maskView = (FrameLayout) onlineView.findViewById(R.id.flayMask);

                maskView.setOnClickListener(new OnlineMaskClickListener(this));

                // These list listeners are attached once, when the overlay is first inflated, and
                // they stay on the reused overlay.
                listView = (ListView) onlineView.findViewById(R.id.listView);
                listView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener2(this));
                listView.setOnScrollListener(new OnlineScrollListener(this));
                listView.setOnTouchListener(new OnlineTouchListener(this));
            } else {
                animation(true);

                View adView = onlineView.findViewById(R.id.layout_online_content);
                if (CalmedexApplication.getInstance().isAdFree(activity)) {
                    FrameLayout.LayoutParams adLayoutParams = (LayoutParams) adView.getLayoutParams();
                    adLayoutParams.setMargins(0, 0, 0, DisplayUtil.dpToPx(activity, 50.0F));
                    adView.requestLayout();
                } else {
                    createAdView();
                }
            }

        }

    }

    public TResInfo downloadInfo;

    /**
     * No-op until the overlay exists. Hiding sets it to INVISIBLE, not GONE, so it stays attached
     * and keeps its layout.
     */
    public void animation(boolean show) {
        if (onlineView != null) {
            if (show) {
                Animation animationShow = AnimationUtils.loadAnimation(getActivity(), R.anim.translucent_show_from_bottom);
                onlineView.startAnimation(animationShow);
                onlineView.setVisibility(View.VISIBLE);
            } else {
                Animation animationHide = AnimationUtils.loadAnimation(getActivity(), R.anim.translucent_hide_to_bottom);
                onlineView.startAnimation(animationHide);
                onlineView.setVisibility(View.INVISIBLE);

            }
        }
    }


    public View onlineView;

    public OnlineGridViewAdapter adapterOnline = null;

    /**
     * Maps each section name to its items of the current type that are not yet installed.
     * parseJsonData fills it, notifyDataChanged prunes it and a type change clears it. Insertion
     * order keeps sections in JSON order; a repeated name replaces the list but keeps its first
     * position.
     */
    public LinkedHashMap<String, ArrayList<TResInfo>> sectionInfos = new LinkedHashMap<String, ArrayList<TResInfo>>();

    public GestureDetector gestureDetector;

    /**
     * True while the overlay counts as open; grid clicks and dismissOnlineLibView both check it.
     */
    public boolean isShow = false;

    public boolean viewIsFirstShow = true;

    public ListView listView;

    private BroadcastReceiver mDefaultReceiver = null;

    public ImageWorker mImageWorker;
    private ImageWorker mCollectionPhotoWorker = null;

    /**
     * Builds the worker once: a disk cache in PNG format and a memory cache of 5 percent,
     * registered through the activity's support fragment manager. Later calls return the same
     * worker.
     */
    private ImageWorker getImageWorker() {
        if (null == mCollectionPhotoWorker) {
            ImageCacheConfig cacheConfig = new ImageCacheConfig(getContext(), ImageCache.DEFAULT_CACHE_DIR);
            cacheConfig.diskCacheEnabled = true;
            cacheConfig.compressFormat = Bitmap.CompressFormat.PNG;
            cacheConfig.setMemCacheSizePercent(0.05f);

            mCollectionPhotoWorker = new CollectionPhotoWorker(getContext(), getDimensionPixelSize());
            mCollectionPhotoWorker.addImageCache(
                    ((ComposePhotoesActivity2) activity).getSupportFragmentManager(), cacheConfig);
        }
        return mCollectionPhotoWorker;
    }

    /**
     * Item size for library thumbnails, read from a dimension resource in pixels.
     */
    public final int getDimensionPixelSize() {
        return getResources().getDimensionPixelSize(R.dimen.library_photo_size);
    }


    @Override
    public void TouchBegin() {

    }

    @Override
    public void TouchEnd() {

    }

    private String sectionName;
    /**
     * The -1 sentinel, together with a null sectionName, keeps notifyDataChanged inactive until a
     * grid item has been clicked.
     */
    private int position = -1;

    /**
     * Clicks only count while the overlay is shown. The section and position of the last click are
     * stored.
     */
    @Override
    public void onGridItemClicked(TResInfo info, String sectionName, int position) {
        if (isShow) {
            System.out.println(info.getName());
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                Resources res = getResources();
                String msg = res.getString(R.string.status_network_unavailable);
                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                return;
            }

            this.isRecommendInfo = false;
            this.sectionName = sectionName;
            this.position = position;
            goDownloadInfo(info);
        }
    }

    /**
     * Removes every item that the matching manager now holds, i.e. whose download has finished. A
     * section emptied this way is removed entirely so no empty header stays in the list. Nothing
     * happens before the first grid click.
     */
    public void notifyDataChanged() {
        // remove the downloaded items from their sections and refresh the list
        if (sectionName == null || position == -1)
            return;

        // Tracks whether anything was removed, so the adapter is refreshed only on a real change.
        boolean changed = false;
        Iterator<Map.Entry<String, ArrayList<TResInfo>>> it = sectionInfos.entrySet().iterator();
        while (it.hasNext()) {
            ArrayList<TResInfo> list = it.next().getValue();
            // Walks backwards so a removal does not shift items not yet visited. For [a, b, c]
            // with b and c installed, i=2 removes c, i=1 removes b, and a stays.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (isInstalled(list.get(i))) {
                    list.remove(i);
                    changed = true;
                }
            }
            if (list.size() == 0)
                it.remove();
        }

        if (changed)
            adapterOnline.notifyDataSetChanged();

    }

    /** Whether the current compose type's manager already holds the style. */
    private boolean isInstalled(TResInfo info) {
        return freeComposeType == FreeComposeType.COMPOSE_11 ? getFreeComposeStyleManager().isExistInfoByResId(info.resId)
                : getRectStyleManager().isExistInfoByResId(info.resId);
    }

    /**
     * Registers the receiver for a single action string; it runs again on each non-null
     * setActivity call.
     */
    protected void onRegisterReceiver() {

        if (activity != null) {
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");

            if (activity != null) {
                activity.registerReceiver(mDefaultReceiver, mFilter);
            }

        }
    }

    private TPhotoFreeComposeStyleManager getFreeComposeStyleManager() {
        return EventLogger.getInstance().getFreeStyleManager();
    }

    private TPhotoComposeRectStyleManager getRectStyleManager() {
        return EventLogger.getInstance().getFreeRectStyleManager();
    }

    /**
     * Offline, it shows an alert with an OK button and stops. Otherwise it tries the cached JSON
     * first, and if that gives at least one section for the current type, the list is shown
     * without a network request. Failing that, it fetches the library from the server with a 20 s
     * timeout and passes the result to JsonRequestCallback.
     */
    public final void requestOnline() {
        if (activity == null) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle(getResources().getString(R.string.alert));
            builder.setMessage(getResources().getString(R.string.network));

            builder.setPositiveButton(getResources().getString(R.string.ok), new RequestDialogClickListener(this));
            builder.show();

            return;
        }

        JSONObject coolJson = null;
        JSONObject js = ((ComposePhotoesActivity2) activity).getCacheManager().getJsonObject("json_newAllOnline_library");

        boolean refresh = true;
        if (js != null) {
            coolJson = js;
            Log.v(TAG, TAG + "get data from Cache");
            // For example, cached JSON whose sections of the current type are all installed gives
            // false here, so the data is fetched again from the server.
            refresh = parseJsonData(coolJson) ? false : true;
            if (!refresh) {
                LoadOnlineListViewData();
            }
        }

        if (refresh) {
            Log.v(TAG, TAG + "get data from server");
            String onlineUrl = ServerUrlProvider.getOnlineLibraryUrl();
            DownloadTask dTask = new DownloadTask();
            dTask.setTimeout(20000);
            dTask.execute(CalmedexApplication.appContext, onlineUrl, new JsonRequestCallback(this));
        }

    }

    /**
     * The check time is updated before the activity check, so it is saved even when there is no
     * activity. Any exception from the list refresh is swallowed.
     */
    public final void LoadOnlineListViewData() {
        updateResCheckTime();

        if (activity == null)
            return;

        try {
            // Refresh UI
            ((ComposePhotoesActivity2) activity).refreshOnlineList();

            if (adapterOnline != null) {
                adapterOnline.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }

    }


    /**
     * Walks the categories and their sections and keeps only sections whose resType matches the
     * compose type. For each kept section it stores the items not yet installed; a section with
     * none is skipped. A parse exception stops the walk quietly and keeps what was already stored.
     * The map is not cleared first, so entries from earlier calls also count toward a true result.
     */
    public final boolean parseJsonData(JSONObject json) {

        if (json == null || json.length() == 0) {
            return false;
        }

        EOnlineResType desType = EOnlineResType.FREE_COLLAGE_STYLE;
        EOnlineResType parseResType = freeComposeType == FreeComposeType.COMPOSE_11 ?
                EOnlineResType.FREE_COLLAGE_STYLE : EOnlineResType.FREE_RECT_COLLAGE_STYLE;

        if (json != null) {
            try {
                ArrayList<OnlineCategory> categories = JsonParser.parseCategories(json);
                if (categories != null && categories.size() > 0) {
                    for (int i = 0; i < categories.size(); i++) {
                        OnlineCategory category = categories.get(i);

                        ArrayList<OnlineResSection> sections = category.sections;
                        if (sections != null && sections.size() > 0) {
                            for (int j = 0; j < sections.size(); j++) {
                                OnlineResSection section = sections.get(j);

                                EOnlineResType type = section.resType;
                                if (type == parseResType) {

                                    String sectionName = section.name;
                                    ArrayList<TResInfo> infos = section.resInfos;
                                    if (infos != null && infos.size() > 0) {

                                        ArrayList<TResInfo> list = new ArrayList<TResInfo>();
                                        for (int k = 0; k < infos.size(); k++) {
                                            TResInfo info = infos.get(k);

                                            if (!isInstalled(info)) {
                                                list.add(info);
                                            }
                                        }

                                        if (list.size() > 0) {
                                            sectionInfos.put(sectionName, list);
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

        if (sectionInfos.size() == 0) {
            return false;
        }

        return true;

    }


    /**
     * Stops on a null info, on a missing activity or when offline (with a toast). The info is kept
     * in downloadInfo, and when DownloadChecker.check() returns true no download starts.
     */
    public void goDownloadInfo(TResInfo info) {
        if (info == null || getActivity() == null)
            return;

        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            Resources res = getActivity().getResources();
            String msg = res.getString(R.string.status_network_unavailable);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            return;
        }

        downloadInfo = info;
        if (new DownloadChecker(getActivity(), downloadInfo).check())
            return;

        if (downloadInfo != null)
            downloadOnlineInfo(info);
    }

    /**
     * Routes square items to the free-style download manager and every other type to the rect
     * manager.
     */
    public final void downloadOnlineInfo(TResInfo info) {
        if (info != null) {
            if (freeComposeType == FreeComposeType.COMPOSE_11) {
                downloadFreeStyleInfo(info);
            } else {
                downloadFreeRectStyleInfo(info);
            }
        }
    }


    private void downloadFreeStyleInfo(TResInfo info) {
        final FreeStyleDownloadCallback2 callback = new FreeStyleDownloadCallback2(this);
        FreeStyleDownloadManager.getInstance().download(info, callback);
    }

    private void downloadFreeRectStyleInfo(TResInfo info) {
        final RectStyleDownloadCallback callback = new RectStyleDownloadCallback(this);
        FreeRectStyleDownloadManager.getInstance().download(info, callback);
    }


    /**
     * Rebuilds the pager from the manager, which now holds the new item, but keeps the remembered
     * selection instead of the new one. It then removes the now-installed items from the online
     * sections, using the same managers through isInstalled.
     */
    public final void downloadFinishedNewResInfo(TPhotoFreeComposeStyleInfo info) {
        if (freeComposeType == FreeComposeType.COMPOSE_11) {
            changeAdapter(lastSquareStyleInfo);
        } else {
            changeAdapter(lastRectStyleInfo);
        }
        notifyDataChanged();

    }


}
