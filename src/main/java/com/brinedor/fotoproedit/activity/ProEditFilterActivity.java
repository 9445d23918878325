/*
 * Shows a photo with a filtered copy drawn over it in a second image view, and lets the user pick
 * a filter from four group bars or download more. The photo arrives through the URI callback.
 * showImage then shows it, and loadFilters syncs the filter manager with the downloaded packs and
 * fills the bars on a worker thread. A picked filter is rendered on another thread with GPUImage
 * and handed to BitmapResultHandler. Accept blends it over the photo at the preview's opacity and
 * posts the result to saveHandler.
 */
package com.brinedor.fotoproedit.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.brinedor.beautyui.NewFilterScrollView;
import com.brinedor.fotoproedit.activity.filter.FilterManageOnlineView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;
import com.calmedex.ResourceOnlineLibrary.filter.TFilterGroup;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.imagelib.filter.TImageFilterManager;
import com.calmedex.model.res.EResType;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.json.JSONObject;

import unnamed.AnimationEndListener;
import unnamed.BitmapResultHandler;
import unnamed.BorderActionListener;
import unnamed.CropImagesTask;
import unnamed.EventLogger;
import unnamed.FilterHideRunnable;
import unnamed.FilterIconLoader;
import unnamed.FilterLoadRunnable;
import unnamed.FilterMessageHandler;
import unnamed.FilterProcessCallback;
import unnamed.FilterSelectListener2;
import unnamed.FilterSelectionListener;
import unnamed.FilterTabClickListener;
import unnamed.FilterTabOneClickListener;
import unnamed.FilterTabTwoClickListener;
import unnamed.LayoutReadyListener;
import unnamed.OnlineResManager;
import unnamed.OnlineResourceListener;
import unnamed.OpacitySeekBarListener;
import unnamed.ProcessTabClickListener;
import unnamed.ResourceManager;
import unnamed.ShowPanelARunnable;
import unnamed.ShowPanelBRunnable;
import unnamed.ShowPanelCRunnable;
import unnamed.ShowPanelDRunnable;
import unnamed.TextEditState;
import unnamed.ToolbarClickListener;

/**
 * The filter tool: the built-in and downloaded filters in four groups (lomo, beauty, art, style),
 * one bar each under its tab. A picked filter shows over the photo at the strength the opacity
 * slider sets; accept hands the result to the session (or, in direct-save mode, saves it and opens
 * the hub on the file). "More" opens the library's filter packs to download and pick from.
 */
public class ProEditFilterActivity extends FullscreenActivity
        implements FilterSelectListener2, BorderActionListener, OnlineResourceListener {
    static final String TAG = "ProEditFilterActivity";

    /**
     * The online panel of filter packs; onItemClicked shows it and updateFilterPanel slides it
     * away.
     */
    public FilterManageOnlineView filterPanel;
    /**
     * Set when the panel starts sliding down; while set, the more button and further closes do
     * nothing.
     */
    public boolean panelAnimating;
    /**
     * Whether the last pick differs from the filter current before it.
     */
    public boolean filterChanged;
    /**
     * sourceBitmap is the photo as loaded. processedBitmap is the one shown and blended over, set
     * from sourceBitmap in showImage when still null. softenedBitmap, when set, is the base for
     * the beauty group.
     */
    public Bitmap sourceBitmap;
    public Bitmap softenedBitmap;
    public Bitmap processedBitmap;
    /**
     * The same four views as bars[0..3], in that order; the group layout fields point to them too.
     */
    public NewFilterScrollView lomoBar, beautyBar, artBar, styleBar;
    public View firstGroupLayout, secondGroupLayout, thirdGroupLayout, fourthGroupLayout;

    /**
     * The latest preview render for currentFilterName, or null while it renders or when no filter
     * is picked.
     */
    Bitmap filteredBitmap;
    String currentFilterName;
    /**
     * 0 lomo, 1 beauty, 2 art, 3 style; indexes bars, tabs and itemsOf.
     */
    int currentGroup;
    /**
     * True while a preview render is under way; onAccept then renders again instead of using
     * filteredBitmap.
     */
    boolean filterLoading;
    boolean layoutReady;
    /** The photo comes by the intent's URI (CropImagesTask), not from the session. */
    boolean bitmapLoaded;
    /**
     * True until showImage runs, so the photo is shown and the filters loaded only once.
     */
    boolean needsShowImage = true;
    boolean directSave;
    /**
     * Skips the reload on the onResume that directly follows onCreate.
     */
    boolean resumedOnce;
    boolean lomoPending = true, beautyPending = true, artPending = true, stylePending = true;
    /**
     * Each bar's filters in bar order after the no-filter item: bar position p holds items.get(p -
     * 1).
     */
    final List<TextEditState> lomoItems = new ArrayList<TextEditState>();
    final List<TextEditState> beautyItems = new ArrayList<TextEditState>();
    final List<TextEditState> artItems = new ArrayList<TextEditState>();
    final List<TextEditState> styleItems = new ArrayList<TextEditState>();
    View imageContainer;
    View animatedPanel;
    ImageView sourceImage;
    ImageView filterView;
    View[] tabs;
    NewFilterScrollView[] bars;
    BitmapResultHandler resultHandler;
    FilterMessageHandler saveHandler;
    ProcessDialogFragment processDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proedit_filter);
        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.actionBarView);
        actionBar.setActionBarTitle(getString(R.string.proedit_tool_fa));
        actionBar.setOnAcceptListener(this);
        imageContainer = findViewById(R.id.filter_image_container);
        sourceImage = (ImageView) findViewById(R.id.filter_source_image);
        filterView = (ImageView) findViewById(R.id.filter_preview_image);
        animatedPanel = findViewById(R.id.filter_group_panel);
        // This order fixes the group numbers used throughout: 0 lomo, 1 beauty, 2 art, 3 style.
        bars = new NewFilterScrollView[] {(NewFilterScrollView) findViewById(R.id.filter_bar_lomo),
                (NewFilterScrollView) findViewById(R.id.filter_bar_beauty), (NewFilterScrollView) findViewById(R.id.filter_bar_art),
                (NewFilterScrollView) findViewById(R.id.filter_bar_style)};
        firstGroupLayout = lomoBar = bars[0];
        secondGroupLayout = beautyBar = bars[1];
        thirdGroupLayout = artBar = bars[2];
        fourthGroupLayout = styleBar = bars[3];
        tabs = new View[] {findViewById(R.id.filter_tab_lomo), findViewById(R.id.filter_tab_beauty),
                findViewById(R.id.filter_tab_art), findViewById(R.id.filter_tab_style)};
        tabs[0].setOnClickListener(new FilterTabClickListener(this));
        tabs[1].setOnClickListener(new ProcessTabClickListener(this));
        tabs[2].setOnClickListener(new FilterTabOneClickListener(this));
        tabs[3].setOnClickListener(new FilterTabTwoClickListener(this));
        // Lomo starts as the selected tab.
        tabs[0].setSelected(true);
        findViewById(R.id.filter_more).setOnClickListener(new ToolbarClickListener(this));
        ((SeekBar) findViewById(R.id.filter_opacity_seekbar)).setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        filterPanel = (FilterManageOnlineView) findViewById(R.id.filter_manage_online);
        filterPanel.setFilterCellLisener(new FilterSelectionListener(this));
        filterPanel.setImageWorker(new FilterIconLoader(this, getResources().getDimensionPixelSize(R.dimen.filter_cell_icon)));
        resultHandler = new BitmapResultHandler(this);
        saveHandler = new FilterMessageHandler(this);

        showProgress();
        directSave = getIntent().getBooleanExtra("KISDERECTEDTOSAVE_STRING", false);
        String imageUri = getIntent().getStringExtra("KIMAGEURI");
        if (imageUri != null) {
            // Set before loadOne is called, so it is already true when the callback runs.
            bitmapLoaded = true;
            CropImagesTask.loadOne(imageUri, new FilterProcessCallback(this));
        }
        // Called after every layout pass of the image container.
        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }

    /** Coming back from the library's downloads: a pack may be gone, the filters are read again. */
    @Override
    protected void onResume() {
        super.onResume();
        // Filters are reread only once a photo has been shown.
        if (resumedOnce && processedBitmap != null) {
            for (int i = 0; i < bars.length; i++) {
                // Bars and item lists are emptied together, so bar positions and item indexes stay
                // in step.
                bars[i].removeAllItems();
                itemsOf(i).clear();
            }
            loadFilters();
            // A current filter whose pack is gone is dropped, and the preview is redrawn without
            // it.
            if (currentFilterName != null && getFilterManager().imageFilterInfoWithName(currentFilterName) == null) {
                currentFilterName = null;
                refreshPreview(this);
            }
            // An open online panel asks the library for its list again.
            if (filterPanel.getVisibility() == View.VISIBLE) {
                OnlineResManager.getInstance().checkNewInfo(this);
            }
        }
        resumedOnce = true;
    }

    static TImageFilterManager getFilterManager() {
        return EventLogger.getInstance().getFilterManager();
    }

    /** Installs the downloaded packs' filters, drops those no longer downloaded, and fills the bars. */
    void loadFilters() {
        TImageFilterManager manager = getFilterManager();
        List<TCommonFilterInfo> downloaded = ResourceManager.getInstance().getDownloadedInfos();
        Set<String> names = new HashSet<String>();
        // Every downloaded pack not yet known to the manager is installed; names collects all of
        // them for the removal pass below.
        for (TCommonFilterInfo info : downloaded) {
            names.add(info.filterName);
            if (manager.imageFilterInfoWithName(info.filterName) == null) {
                manager.installFilter(info);
            }
        }
        // Iterates a copy because removeFilter may change the manager's own list. Only NETWORK
        // filters no longer downloaded are removed; other filters always stay.
        for (String name : new ArrayList<String>(manager.mKeyOderArray)) {
            TImageFilterInfo info = manager.imageFilterInfoWithName(name);
            if (info != null && info.getResType() == EResType.NETWORK && !names.contains(name)) {
                manager.removeFilter(name);
            }
        }
        // The group lists are built here on the UI thread; the worker gets them along with the
        // manager's filter map.
        new Thread(new FilterLoadRunnable(this, groupNames(TImageFilterManager.kFilterCatalogeLomo, TFilterGroup.kLOMO, downloaded),
                manager.mFilterDict, groupNames(TImageFilterManager.kFilterCatalogeBeauty, TFilterGroup.kBEAUTY, downloaded),
                groupNames(TImageFilterManager.kFilterCatalogeArts, TFilterGroup.kART, downloaded),
                groupNames(TImageFilterManager.kFilterCatalogeStyle, TFilterGroup.kSTYLE, downloaded))).start();
    }

    /**
     * Built-in names come first, in the manager's order, then that group's downloads not already
     * listed. Built-in [A, B] with downloads X and A gives [A, B, X]; a catalogue with no
     * built-ins gives only downloads.
     */
    static List<String> groupNames(String cataloge, TFilterGroup group, List<TCommonFilterInfo> downloaded) {
        List<String> names = new ArrayList<String>();
        List<String> builtIn = getFilterManager().filterNamesByCatalogeName(cataloge);
        if (builtIn != null) {
            names.addAll(builtIn);
        }
        for (TCommonFilterInfo info : downloaded) {
            if (info.group == group && !names.contains(info.filterName)) {
                names.add(info.filterName);
            }
        }
        return names;
    }

    List<TextEditState> itemsOf(int group) {
        // Any value other than 0, 1 or 2 gives the style list.
        return group == 0 ? lomoItems : group == 1 ? beautyItems : group == 2 ? artItems : styleItems;
    }

    public void showProgress() {
        // At most one dialog: a call while one is showing does nothing.
        if (processDialog == null) {
            processDialog = ProcessDialogFragment.show(this, getString(R.string.processing));
        }
    }

    public void hideProgress() {
        // Keeps what dismiss returns, so showProgress opens a new dialog only when that is null.
        processDialog = ProcessDialogFragment.dismiss(processDialog);
    }

    /** Shows the photo and fills the filter bars. */
    public static void showImage(ProEditFilterActivity activity) {
        // Cleared first, so needsShowImage turns false and the photo is shown once.
        activity.needsShowImage = false;
        if (activity.processedBitmap == null) {
            // With no processed copy, the loaded photo itself is shown and filtered.
            activity.processedBitmap = activity.sourceBitmap;
        }
        activity.sourceImage.setImageBitmap(activity.processedBitmap);
        activity.loadFilters();
    }

    /** A filter picked in one of the bars (tag: its place, 0 being no filter). */
    @Override
    public void onFilterSelected(int tag, Object source, String name) {
        int group = 0;
        // Finds the bar that sent the pick and clears the selection in the other three; a source
        // matching no bar leaves group 0.
        for (int i = 0; i < bars.length; i++) {
            if (bars[i] == source) {
                group = i;
            } else {
                bars[i].selectItem(-1);
            }
        }
        currentGroup = group;
        // Tag 0 is the no-filter item; tag t picks the group's item t − 1.
        String filterName = tag == 0 ? null : itemsOf(group).get(tag - 1).text;
        // From X to no filter counts as changed; from no filter to no filter, or from X to X, does
        // not.
        filterChanged = filterName == null ? currentFilterName != null : !filterName.equals(currentFilterName);
        currentFilterName = filterName;
        refreshPreview(this);
    }

    /** Draws the current filter over the photo off the UI thread; the result comes to BitmapResultHandler. */
    public static void refreshPreview(final ProEditFilterActivity activity) {
        // Cleared first, so no older render stays in use while the new one runs.
        activity.filteredBitmap = null;
        // No filter: the overlay is cleared at once, without a thread.
        if (activity.currentFilterName == null) {
            activity.filterLoading = false;
            refreshImageView(activity);
            return;
        }
        activity.filterLoading = true;
        // Base and name are read on the UI thread before the worker starts.
        final Bitmap base = activity.filterBase();
        final String name = activity.currentFilterName;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap rendered = renderFilter(activity, name, base);
                activity.resultHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the handler's thread: a render for a filter no longer current
                        // is dropped, so a slow earlier render can't overwrite a later pick.
                        if (name.equals(activity.currentFilterName)) {
                            activity.resultHandler.dispatchMessage(activity.resultHandler.obtainMessage(0, rendered));
                        }
                    }
                });
            }
        }).start();
    }

    /** The beauty group's filters start from the softened photo. */
    Bitmap filterBase() {
        // Beauty is group 1; other groups, or no softened copy, use processedBitmap.
        return currentGroup == 1 && softenedBitmap != null ? softenedBitmap : processedBitmap;
    }

    /** Hands the GPU renderer the named filter's steps (lookup tables, curves, blends) and renders the picture. */
    static Bitmap renderFilter(Context context, String name, Bitmap base) {
        GPUImage gpuImage = new GPUImage(context);
        // A new GPUImage on every call, so concurrent renders never share one instance.
        gpuImage.setFilter(getFilterManager().gpuFilterWithName(name));
        return gpuImage.getBitmapWithFilterApplied(base);
    }

    /** The filtered picture laid over base at that opacity (0 keeps base, 1 is the filtered one). */
    static Bitmap blend(Bitmap base, Bitmap filtered, float opacity) {
        // A mutable ARGB_8888 copy, so base itself is left as it was.
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Opacity is clamped to 0..1 and then scaled: 0.5 gives alpha 128 (127.5 rounded), and 1.3
        // gives 255.
        paint.setAlpha(Math.round(Math.max(0, Math.min(1, opacity)) * 255));
        // A null source rect and a destination the size of base scale the whole filtered picture
        // to fit base.
        new Canvas(result).drawBitmap(filtered, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        return result;
    }

    @Override
    public void onAccept() {
        // Nothing to save before the photo is in.
        if (processedBitmap == null) {
            return;
        }
        showProgress();
        // The preview's alpha is taken as the opacity, so the saved picture uses the strength that
        // was on screen.
        final float opacity = filterView.getAlpha();
        // A preview still rendering may belong to an older pick, so it is ignored and the filter
        // is rendered again below.
        final Bitmap shown = filterLoading ? null : filteredBitmap;
        final String filterName = currentFilterName;
        // Captured now, because currentGroup may change while the thread runs.
        final Bitmap base = filterBase();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                // With no filter picked, result stays null and saveHandler gets null.
                if (filterName != null) {
                    // The filtered picture is laid over processedBitmap, whichever base it was
                    // rendered from.
                    result = blend(processedBitmap, shown != null ? shown : renderFilter(ProEditFilterActivity.this, filterName, base), opacity);
                }
                // Delivered as message 0 on the handler's own thread.
                saveHandler.obtainMessage(0, result).sendToTarget();
            }
        }).start();
    }

    @Override
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(0, R.anim.edit_fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back first closes an open online panel and only otherwise leaves the screen; the key
            // is consumed either way, and repeats are ignored.
            if (filterPanel.getVisibility() == View.VISIBLE) {
                updateFilterPanel(this, true);
            } else {
                onCancel();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The library's list for the online panel (null when the server can't be reached). */
    @Override
    public void onResourceChecked(JSONObject json) {
        // A null answer brings the warning, but the panel is still handed the manager's list for
        // it.
        if (json == null) {
            Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_LONG).show();
        }
        filterPanel.handleData(ResourceManager.getInstance().getOnlineInfos(json));
    }

    /** The "more" button: the library's filter packs slide in. */
    public static void onItemClicked(ProEditFilterActivity activity, View view) {
        // Ignored while the panel is sliding away.
        if (view.getId() == R.id.filter_more && !activity.panelAnimating) {
            activity.filterPanel.setVisibility(View.VISIBLE);
            activity.filterPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_slide_up));
            OnlineResManager.getInstance().checkNewInfo(activity);
        }
    }

    /**
     * Slides the online panel away. True when the caller has nothing more to do: it asked only to
     * close the panel, or the panel is busy with its own animation.
     */
    public static boolean updateFilterPanel(ProEditFilterActivity activity, boolean dismissOnly) {
        // Already sliding: a second close does nothing.
        if (activity.panelAnimating) {
            return true;
        }
        if (activity.filterPanel.getVisibility() == View.VISIBLE) {
            activity.panelAnimating = true;
            Animation out = AnimationUtils.loadAnimation(activity, R.anim.top_slide_down);
            activity.filterPanel.startAnimation(out);
            // FilterHideRunnable runs once the slide-down's duration has passed.
            activity.filterPanel.postDelayed(new FilterHideRunnable(activity), out.getDuration());
        }
        // Returned whether or not the panel was open.
        return dismissOnly;
    }

    /** A filter pack just downloaded: installed, and added to its group's bar. */
    public static void applyFilterInfo(ProEditFilterActivity activity, TCommonFilterInfo info) {
        TImageFilterManager manager = getFilterManager();
        // A pack that is already installed only refreshes the panel.
        if (manager.imageFilterInfoWithName(info.filterName) == null) {
            manager.installFilter(info);
            // The group's ordinal picks the bar, so TFilterGroup's order must match the bars:
            // lomo, beauty, art, style.
            int group = info.group.ordinal();
            NewFilterScrollView bar = activity.bars[group];
            // Only a bar that already has items gets the new one, so the bar and its item list
            // grow together.
            if (bar.getItemCount() > 0) {
                bar.addFilterItem(activity, info.filterName, info.getDisplayName());
                TextEditState state = new TextEditState(activity, null);
                state.text = info.filterName;
                state.index = group;
                activity.itemsOf(group).add(state);
            }
        }
        activity.filterPanel.refreshView();
    }

    /** Slides a group's bar in, with the current filter shown selected in it. */
    public static void showGroup(ProEditFilterActivity activity, List<TextEditState> items, int group) {
        Animation in = AnimationUtils.loadAnimation(activity, R.anim.top_slide_up);
        in.setAnimationListener(new AnimationEndListener(activity));
        // One runnable type per group, chosen by 0 to 3. runOnUiThread runs it at once on the UI
        // thread, or else posts it there.
        Runnable show = group == 0 ? new ShowPanelARunnable(activity, in) : group == 1 ? new ShowPanelBRunnable(activity, in)
                : group == 2 ? new ShowPanelCRunnable(activity, in) : new ShowPanelDRunnable(activity, in);
        activity.runOnUiThread(show);
        // Bar positions are one past item indexes because position 0 is the no-filter item; a
        // filter not in this group selects nothing.
        int index = indexOfFilter(activity, items, activity.currentFilterName);
        if (index >= 0) {
            activity.showFilterItem(group, index + 1);
        }
    }

    /** Makes that group's bar the one shown and its tab the selected one. */
    public static void setCurrentGroup(ProEditFilterActivity activity, int group) {
        activity.currentGroup = group;
        for (int i = 0; i < activity.bars.length; i++) {
            // INVISIBLE keeps each hidden bar's space, so switching groups doesn't shift the
            // layout.
            activity.bars[i].setVisibility(i == group ? View.VISIBLE : View.INVISIBLE);
            activity.tabs[i].setSelected(i == group);
        }
    }

    public void showFilterItem(int group, int position) {
        bars[group].selectItem(position);
    }

    public static int indexOfFilter(ProEditFilterActivity activity, List<TextEditState> items, String name) {
        // A null name or an empty list gives -1.
        for (int i = 0; name != null && i < items.size(); i++) {
            if (name.equals(items.get(i).text)) {
                return i;
            }
        }
        return -1;
    }

    public static void resetTabSelection(ProEditFilterActivity activity) {
        for (View tab : activity.tabs) {
            tab.setSelected(false);
        }
    }

    public static void setTabSelected(ProEditFilterActivity activity, View tab, boolean selected) {
        tab.setSelected(selected);
    }

    /** May run off the UI thread: the bars get the photo's thumbnail through their handlers. */
    public static void setThumbnail(ProEditFilterActivity activity, Bitmap thumbnail) {
        for (NewFilterScrollView bar : activity.bars) {
            bar.setThumbnail(thumbnail);
        }
    }

    public static void setFilteredBitmap(ProEditFilterActivity activity, Bitmap bitmap) {
        // Storing a render also ends the loading state, so onAccept may reuse it.
        activity.filteredBitmap = bitmap;
        activity.filterLoading = false;
    }

    public static void refreshImageView(ProEditFilterActivity activity) {
        activity.filterView.setImageBitmap(activity.filteredBitmap);
    }

    /**
     * These static accessors let the listener, runnable and handler classes in another package
     * reach the package-private state.
     */
    public static ImageView getFilterView(ProEditFilterActivity activity) {
        return activity.filterView;
    }

    public static View getImageContainer(ProEditFilterActivity activity) {
        return activity.imageContainer;
    }

    public static View getAnimatedPanel(ProEditFilterActivity activity) {
        return activity.animatedPanel;
    }

    public static Context getFilterContext(ProEditFilterActivity activity) {
        return activity;
    }

    public static boolean isDirectSave(ProEditFilterActivity activity) {
        return activity.directSave;
    }

    public static Bitmap getCurrentResult(ProEditFilterActivity activity) {
        return activity.filteredBitmap;
    }

    public static boolean isLayoutReady(ProEditFilterActivity activity) {
        return activity.layoutReady;
    }

    public static void setLayoutReady(ProEditFilterActivity activity, boolean ready) {
        activity.layoutReady = ready;
    }

    public static boolean isBitmapLoaded(ProEditFilterActivity activity) {
        return activity.bitmapLoaded;
    }

    /** A photo has come in and is not shown yet. */
    public static boolean needsShowImage(ProEditFilterActivity activity) {
        // False while processedBitmap is null, even though needsShowImage starts true.
        return activity.needsShowImage && activity.processedBitmap != null;
    }

    public static void setNeedsShowImage(ProEditFilterActivity activity, boolean needs) {
        activity.needsShowImage = needs;
    }

    public static void setFilterLoading(ProEditFilterActivity activity, boolean loading) {
        activity.filterLoading = loading;
    }

    public static String getCurrentFilterName(ProEditFilterActivity activity) {
        return activity.currentFilterName;
    }

    public static void setCurrentFilterName(ProEditFilterActivity activity, String name) {
        activity.currentFilterName = name;
    }

    public static List<TextEditState> getLomoItems(ProEditFilterActivity activity) {
        return activity.lomoItems;
    }

    public static List<TextEditState> getBeautyItems(ProEditFilterActivity activity) {
        return activity.beautyItems;
    }

    public static List<TextEditState> getArtItems(ProEditFilterActivity activity) {
        return activity.artItems;
    }

    public static List<TextEditState> getStyleItems(ProEditFilterActivity activity) {
        return activity.styleItems;
    }

    public static View getLomoTabView(ProEditFilterActivity activity) {
        return activity.tabs[0];
    }

    public static View getBeautyTabView(ProEditFilterActivity activity) {
        return activity.tabs[1];
    }

    public static View getArtTabView(ProEditFilterActivity activity) {
        return activity.tabs[2];
    }

    public static View getStyleTabView(ProEditFilterActivity activity) {
        return activity.tabs[3];
    }

    public static boolean isLomoPending(ProEditFilterActivity activity) {
        return activity.lomoPending;
    }

    public static void setLomoPending(ProEditFilterActivity activity, boolean pending) {
        activity.lomoPending = pending;
    }

    public static boolean isBeautyPending(ProEditFilterActivity activity) {
        return activity.beautyPending;
    }

    public static void setBeautyPending(ProEditFilterActivity activity, boolean pending) {
        activity.beautyPending = pending;
    }

    public static boolean isArtPending(ProEditFilterActivity activity) {
        return activity.artPending;
    }

    public static void setArtPending(ProEditFilterActivity activity, boolean pending) {
        activity.artPending = pending;
    }

    public static boolean isStylePending(ProEditFilterActivity activity) {
        return activity.stylePending;
    }

    public static void setStylePending(ProEditFilterActivity activity, boolean pending) {
        activity.stylePending = pending;
    }
}
