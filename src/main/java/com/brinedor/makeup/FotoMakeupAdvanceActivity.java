/*
 * Loads the photo from the "imageUrl" path, scaled to at most MAX_SIZE on a side, and keeps two
 * mutable copies: originalBitmap without makeup, and renderBitmap, which drawView shows. All
 * engine work runs in order on one background thread, asyncTask. Face detection comes first, then
 * each refresh, which settles what is rendered (the look's layers for the parts partState
 * includes, or the single parts) and hands it to FaceListRenderTask. onProcessFinished closes the
 * detection dialog and clicks the one-key item once. The makeup bar's panels reach the screen's
 * state only through the static accessors, which mostly store a value, show or hide the slider, or
 * call refresh.
 */
package com.brinedor.makeup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.beautyui.NewTouchImageView;
import com.brinedor.sketch.info.TTieZhiListInfo;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdvanceNoOpCallback;
import unnamed.AdvanceProgressUpdater;
import unnamed.BitmapUtils;
import unnamed.ButtonClickListener;
import unnamed.CanvasTouchListener;
import unnamed.DisplayUtil;
import unnamed.EditItem;
import unnamed.EditType;
import unnamed.FaceCollection;
import unnamed.FaceConfig;
import unnamed.FaceDetectResult;
import unnamed.FaceDetectTask;
import unnamed.FaceListRenderTask;
import unnamed.FaceMergeTask;
import unnamed.FaceRenderTask;
import unnamed.FaceSelectClickListener;
import unnamed.FaceSwitchTouchListener;
import unnamed.FilterInfo;
import unnamed.FilterItem;
import unnamed.ImageFileUtil;
import unnamed.ImageInfo;
import unnamed.ImageRefreshTask;
import unnamed.LayoutReadyListener3;
import unnamed.LookData;
import unnamed.MakeUpAdvanceHandler;
import unnamed.MakeUpDataManager;
import unnamed.MakeUpType;
import unnamed.MakeUpTypeRemover;
import unnamed.NativeEngine;
import unnamed.PartSelectListener;
import unnamed.PartState;

/**
 * Makeup on one photo ("imageUrl", a file path): finds the faces (with several, the user picks
 * one, and can change it later), then puts on one-key looks or single parts from the makeup bar,
 * with their strength on the slider, and decorations over the picture. Holding a finger on the
 * picture shows it without makeup. The adjust screen ("towhere" = "adjust" opens it at once) works
 * on the picture with the beauty steps. Save writes the made-up picture and opens the share
 * screen. The bar's panels reach the screen's state through the static accessors.
 */
public class FotoMakeupAdvanceActivity extends FragmentActivity implements PartSelectListener {
    /** The longest side a photo is made up at. */
    static final int MAX_SIZE = 1024;
    /**
     * How long a finger must rest on the picture before it is shown without makeup; a move or a
     * second finger within that time cancels it.
     */
    static final long COMPARE_DELAY_MS = 200;

    /**
     * Does face detection and makeup rendering; it is reached from the UI thread and from tasks on
     * asyncTask.
     */
    public NativeEngine renderEngine = new NativeEngine();
    /**
     * A single thread, so tasks run one at a time in the order given; refresh's settings always
     * land before the render that follows them.
     */
    public final ExecutorService asyncTask = Executors.newSingleThreadExecutor();
    /**
     * Created while the activity is built on the main thread, so its posts run there.
     */
    public final Handler handlerToAddActionQueue = new Handler();
    /** Shows the photo without makeup while a finger is held on it. */
    public Runnable changeProgressIndicator;

    /** The photo without makeup, and the made-up one shown. */
    public Bitmap originalBitmap;
    public Bitmap renderBitmap;

    /**
     * Taken from the engine each time a face is chosen or the picker is built.
     */
    public FaceCollection faces;
    /**
     * Index into faces of the face the makeup goes on; showFaceSelector marks its thumbnail.
     */
    public int selectedFaceId;
    /**
     * When true, thumbnails are not marked as chosen, and adjust does not open by itself at the
     * first finish.
     */
    public boolean isMultiFaceMode;
    public boolean deleteOldSelected;
    /** Shown picture width over photo width, for the face marks. */
    public float scale = 1f;
    /** How soft a part's edge is drawn, in eye distances. */
    public float sizePara = 0.2f;
    public PointF start;

    public NewTouchImageView drawView;
    public SelectedFaceView selectedFaceLayout;
    public LinearLayout selectFaceLayout;
    public View iconShadeLayout;
    public View iconShade;
    MakeUpTieZhiView tieZhiView;
    MakeUpAdvBottomBarView bottomBar;
    MakeUpPartSelectedView partView;
    View progressLayout;
    SeekBar progressBar;
    TextView progressText;
    View noFaceHint;
    CanvasTouchListener touchHandler;
    ProcessDialogFragment progressDialog;
    MakeUpAdjustDetailFragment adjustFragment;

    /** What is rendered: the look's layers on the chosen parts, or the single parts. */
    public ArrayList<EditItem> items = new ArrayList<>();
    /** Face-painting elements, rendered merged into one layer. */
    public ArrayList<EditItem> currentAddedEditItemList = new ArrayList<>();
    /** Parts put on one by one, with no look. */
    final ArrayList<EditItem> partItems = new ArrayList<>();
    final ArrayList<TTieZhiListInfo> decorateList = new ArrayList<>();
    final PartState partState = new PartState();
    /**
     * The picked look, or null when parts are put on one by one; its scale is the look's strength.
     */
    FilterItem currentFilterItem;
    /**
     * The part the slider edits while updating is true; the last of its values is the strength.
     */
    EditItem currentEditItem;
    FilterInfo currentFilterInfo;
    ImageInfo currentImageInfo;
    EditType currentType;
    EditType makeUpType;
    boolean itemSelected;
    boolean typeFlag;
    /**
     * true: the slider edits currentEditItem; false: it edits the look's strength.
     */
    boolean updating;
    boolean pendingChange;
    float progressValue;
    int currentIndex;

    /** The single part re-rendered while its strength moves (FaceRenderTask). */
    public EditItem editItem;
    public float renderAlpha;
    public float max = 1f;

    /**
     * The "towhere" value from the intent; "adjust" opens the adjust screen once a face is ready.
     */
    String towhere;
    /**
     * Keeps updateFaceViews from adding its layout listener more than once.
     */
    boolean faceMarksListening;
    /**
     * true until the first onProcessFinished, so that method's first-time steps run only once.
     */
    boolean firstFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makeup_advance);
        drawView = (NewTouchImageView) findViewById(R.id.makeup_draw_view);
        selectedFaceLayout = (SelectedFaceView) findViewById(R.id.makeup_selected_face);
        selectFaceLayout = (LinearLayout) findViewById(R.id.makeup_select_face);
        iconShadeLayout = findViewById(R.id.makeup_change_face_layout);
        iconShade = findViewById(R.id.makeup_change_face);
        tieZhiView = (MakeUpTieZhiView) findViewById(R.id.makeup_tiezhi_view);
        bottomBar = (MakeUpAdvBottomBarView) findViewById(R.id.makeup_bottom_bar);
        partView = (MakeUpPartSelectedView) findViewById(R.id.makeup_parts);
        progressLayout = findViewById(R.id.makeup_strength_panel);
        progressBar = (SeekBar) findViewById(R.id.makeup_strength);
        progressText = (TextView) findViewById(R.id.makeup_strength_text);
        noFaceHint = findViewById(R.id.makeup_no_face);

        // A single CanvasTouchListener handles the picture's touches; it is kept for
        // getTouchHandler.
        touchHandler = new CanvasTouchListener(this);
        drawView.setOnTouchListener(touchHandler);
        changeProgressIndicator = new ImageRefreshTask(this);
        findViewById(R.id.saveImages).setOnClickListener(new ButtonClickListener(this));
        findViewById(R.id.makeup_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.makeup_adjust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdjust();
            }
        });
        findViewById(R.id.makeup_random).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomBar.changeToOnKeyType();
                bottomBar.showRandomOnkey(true);
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onStrengthChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The bar's callbacks are given this screen, and the part picker and the bar share
        // partState.
        bottomBar.setListener(new MakeUpAdvanceHandler(this));
        bottomBar.setWuListener(new MakeUpTypeRemover(this));
        bottomBar.setSeekBarListen(new AdvanceProgressUpdater(this));
        bottomBar.setDownLoadButtonListener(new AdvanceNoOpCallback(this));
        bottomBar.curSelectDecrateElementArray = new ArrayList<>();
        bottomBar.initSetting(partState);
        partView.initSetting(partState, this);

        String path = getIntent().getStringExtra("imageUrl");
        towhere = getIntent().getStringExtra("towhere");
        bottomBar.setMakeUpImgUri(path);
        // Decoded within MAX_SIZE on each side; with no path, or a file that fails to decode, the
        // screen shows a toast and closes.
        Bitmap photo = path == null ? null : BitmapUtils.decodeBitmap(path, MAX_SIZE, MAX_SIZE, true);
        if (photo == null) {
            Toast.makeText(this, R.string.IDS_Process_Failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Two mutable copies: originalBitmap stays without makeup, and renderBitmap is the one
        // shown and drawn on.
        originalBitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        renderBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawView.setImageBitmap(renderBitmap);
        showProgressDialog();
        // Detection is the first task on asyncTask, so every later refresh runs after it.
        asyncTask.execute(new FaceDetectTask(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets queued tasks finish but refuses new ones, so any execute after this throws
        // RejectedExecutionException.
        asyncTask.shutdown();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the adjust screen is open, the back key goes to it and does not close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && adjustFragment != null) {
            adjustFragment.handleBackKey(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void showProgressDialog() {
        // Only one dialog at a time: progressDialog is replaced by whatever dismiss returns, and a
        // new dialog is shown only when that value is null.
        if (progressDialog == null) {
            progressDialog = ProcessDialogFragment.show(this, getString(R.string.processing));
        }
    }

    /** Work that showed the dialog is done. The first time, the looks are shown. */
    public void onProcessFinished() {
        progressDialog = ProcessDialogFragment.dismiss(progressDialog);
        if (firstFinish) {
            firstFinish = false;
            // Clicking the one-key item at the first finish shows the looks, as a tap would.
            findViewById(R.id.item_tc_onekey).performClick();
            // With several faces, adjust waits: onFaceSelected opens it once a face is picked.
            if ("adjust".equals(towhere) && !isMultiFaceMode) {
                showAdjust();
            }
        }
    }

    public void onNoFaceDetected() {
        noFaceHint.setVisibility(View.VISIBLE);
        // With no face, decorations are placed on the whole picture with no face data.
        tieZhiView.setPicture(drawView, originalBitmap.getWidth(), originalBitmap.getHeight(), null);
    }

    /** A face is chosen: the makeup so far goes on it. */
    public void onFaceSelected() {
        faces = renderEngine.getFaces();
        selectFaceLayout.setVisibility(View.GONE);
        FaceDetectResult face = new FaceDetectResult();
        // Fills face with the engine's result for selectedFaceId.
        renderEngine.getFaceResult(face, selectedFaceId);
        tieZhiView.setPicture(drawView, originalBitmap.getWidth(), originalBitmap.getHeight(), face);
        refresh();
        // adjustFragment == null keeps a second adjust screen from opening; !firstFinish keeps
        // this path from running before onProcessFinished's own.
        if ("adjust".equals(towhere) && adjustFragment == null && !firstFinish) {
            showAdjust();
        }
    }

    /** Fits the face marks over the shown picture; the change-face button shows with several faces. */
    public void updateFaceViews() {
        RectF shown = new RectF(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
        // Gives the photo's rectangle on screen: for example, a 1000 × 800 photo fitted at scale
        // 0.5 with 100 pixels above it gives 500 × 400 at top 100.
        drawView.getImageMatrix().mapRect(shown);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectedFaceLayout.getLayoutParams();
        // At least 1 pixel each way, so a picture not yet laid out does not give the marks a zero
        // size.
        params.width = Math.max(1, (int) shown.width());
        params.height = Math.max(1, (int) shown.height());
        params.leftMargin = (int) shown.left;
        params.topMargin = (int) shown.top;
        selectedFaceLayout.setLayoutParams(params);
        if (!faceMarksListening) {
            faceMarksListening = true;
            selectedFaceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener3(this));
        }
        // The change-face button shows only when there is more than one face.
        iconShadeLayout.setVisibility(renderEngine.getFaceCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /** After another face was picked: mark it and put the makeup on it. May be called off the UI thread. */
    public void showFaceMaskLayout() {
        // Both steps touch views, so they run on the UI thread whichever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFaceSelected();
                updateFaceViews();
            }
        });
    }

    /** A strip of the faces found, to pick one from. */
    public void showFaceSelector() {
        faces = renderEngine.getFaces();
        selectFaceLayout.removeAllViews();
        // Each thumbnail is 64 dp square and shows its face's crop behind the makeup_item_bg
        // image.
        int size = DisplayUtil.dpToPx(this, 64);
        for (int i = 0; i < faces.getCount(); i++) {
            RectF box = faces.get(i).face;
            // The face box is clamped to the photo, so a box running past an edge still crops.
            Rect crop = new Rect(Math.max(0, (int) box.left), Math.max(0, (int) box.top),
                    Math.min(originalBitmap.getWidth(), (int) box.right), Math.min(originalBitmap.getHeight(), (int) box.bottom));
            ImageView thumb = new ImageView(this);
            thumb.setBackgroundDrawable(new BitmapDrawable(getResources(),
                    Bitmap.createBitmap(originalBitmap, crop.left, crop.top, Math.max(1, crop.width()), Math.max(1, crop.height()))));
            thumb.setImageResource(R.drawable.makeup_item_bg);
            // The tag is the face's index in faces.
            thumb.setTag(i);
            thumb.setSelected(i == selectedFaceId && !isMultiFaceMode);
            // Each thumbnail, and the strip itself, get listeners built on the same faces and 0.9.
            thumb.setOnClickListener(new FaceSelectClickListener(this, faces, 0.9f));
            selectFaceLayout.addView(thumb, new LinearLayout.LayoutParams(size, size));
        }
        selectFaceLayout.setOnTouchListener(new FaceSwitchTouchListener(this, faces, 0.9f));
        selectFaceLayout.clearAnimation();
        selectFaceLayout.setVisibility(View.VISIBLE);
    }

    /** Works on a smaller photo when its longest side is over the size times the factor. */
    public void setSuitableOriginalBitmapSize(float factor) {
        // For example, factor 0.75 gives a limit of 768, so a 1024 × 768 photo becomes 768 × 576
        // with k = 0.75; a photo within the limit is left alone.
        int limit = (int) (MAX_SIZE * factor);
        int longest = Math.max(originalBitmap.getWidth(), originalBitmap.getHeight());
        if (longest > limit) {
            float k = (float) limit / longest;
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap, (int) (originalBitmap.getWidth() * k),
                    (int) (originalBitmap.getHeight() * k), true).copy(Bitmap.Config.ARGB_8888, true);
            // renderBitmap and the engine's face data are rebuilt from the smaller photo, so all
            // three match in size.
            renderBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            drawView.setImageBitmap(renderBitmap);
            renderEngine.reloadFaceData(getAssets(), originalBitmap);
        }
    }

    public void onCanvasTouchDown() {
        // Posted rather than run, so a quick tap never shows the compare; onCanvasTouchMove takes
        // it back.
        handlerToAddActionQueue.postDelayed(changeProgressIndicator, COMPARE_DELAY_MS);
    }

    /** A moving or second finger is not a hold: no compare. */
    public void onCanvasTouchMove() {
        handlerToAddActionQueue.removeCallbacks(changeProgressIndicator);
    }

    public FotoMakeupAdvanceActivity geiEditDetailActivity() {
        return this;
    }

    /** Renders the makeup afresh: the look on the chosen parts, or the single parts. */
    void refresh() {
        // Built on the UI thread from the current state, so later changes to the look or the parts
        // do not reach this render.
        final ArrayList<EditItem> render = new ArrayList<>();
        if (currentFilterItem != null) {
            for (EditItem layer : currentFilterItem.layers) {
                // Takes only the look's layers for parts that partState includes; a layer with no
                // type is left out.
                if (layer.type != null && partState.includes(layer.type)) {
                    render.add(layer);
                }
            }
        } else {
            render.addAll(partItems);
        }
        // The strength is read now as well; it is 1 for single parts.
        final float strength = currentFilterItem != null ? currentFilterItem.scale : 1f;
        asyncTask.execute(new Runnable() {
            @Override
            public void run() {
                renderEngine.applyEffect(FaceConfig.DEFAULT, null);
                renderEngine.setStrength(strength);
                // items is set on the background thread just before FaceListRenderTask runs there,
                // so that task gets this list.
                items = render;
            }
        });
        asyncTask.execute(new FaceListRenderTask(this));
    }

    void onStrengthChanged(int progress) {
        // progress runs from 0 to 100 and is shown as a percentage.
        progressText.setText(progress + "%");
        if (updating && currentEditItem != null && !currentEditItem.values.isEmpty()) {
            // While a part is being edited, its last value takes the strength (progress 60 stores
            // 0.6), and only that part is re-rendered through FaceRenderTask.
            currentEditItem.values.set(currentEditItem.values.size() - 1, progress / 100f);
            editItem = currentEditItem;
            renderAlpha = progress / 100f;
            asyncTask.execute(new FaceRenderTask(this));
        } else if (currentFilterItem != null) {
            // Otherwise, with a look, its scale changes and the whole makeup renders again; with
            // neither, only the text changes.
            currentFilterItem.scale = progress / 100f;
            refresh();
        }
    }

    @Override
    public void onPartSelected(PartState state) {
        // The state is copied into partState, which the bar and the part picker share.
        partState.copyFrom(state);
        refresh();
    }

    /** Opens the adjust screen on the photo, with the current look (or the first one) as its steps. */
    void showAdjust() {
        // Only one adjust screen at a time.
        if (adjustFragment != null) {
            return;
        }
        // With no look picked, the first of the data manager's looks supplies the steps.
        FilterItem look = currentFilterItem != null ? currentFilterItem : MakeUpDataManager.getInstance().getLooks(this).get(0);
        adjustFragment = MakeUpAdjustDetailFragment.newInstance();
        adjustFragment.setLookData(new LookData(look.colorHex, look.layers, look.scale, null));
        findViewById(R.id.makeup_adjust_container).setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the fragment be added even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.makeup_adjust_container, adjustFragment, "adjust").commitAllowingStateLoss();
    }

    /** The adjust screen closes; a picture handed back becomes the photo the makeup goes on. */
    public void onAdjustDone(Bitmap adjusted) {
        if (adjustFragment == null) {
            return;
        }
        // Clearing adjustFragment makes the back key and showAdjust work as they did before it
        // opened.
        getSupportFragmentManager().beginTransaction().remove(adjustFragment).commitAllowingStateLoss();
        adjustFragment = null;
        findViewById(R.id.makeup_adjust_container).setVisibility(View.GONE);
        if (adjusted != null) {
            // The returned picture is copied, so the caller keeps its own; null leaves the photo
            // as it was.
            originalBitmap = adjusted.copy(Bitmap.Config.ARGB_8888, true);
            refresh();
        }
    }

    /** Writes the made-up photo with its decorations where the settings say, then opens the share screen. */
    public void saveImages() {
        // Decorations are drawn onto a copy, so the shown picture stays without them.
        final Bitmap result = renderBitmap.copy(Bitmap.Config.ARGB_8888, true);
        tieZhiView.drawStickers(new Canvas(result));
        showProgressDialog();
        ImageFileUtil.saveAndShare(this, result, new Runnable() {
            @Override
            public void run() {
                // The dialog closes in the callback given to ImageFileUtil.saveAndShare.
                progressDialog = ProcessDialogFragment.dismiss(progressDialog);
            }
        });
    }

    // The makeup bar's panels (MakeUpAdvanceHandler, MakeUpTypeRemover, AdvanceProgressUpdater)
    // reach the screen's state through these.

    public static FilterItem getCurrentFilterItem(FotoMakeupAdvanceActivity a) {
        return a.currentFilterItem;
    }

    /** A new look (or none) replaces the single parts put on so far. */
    public static void setFilterItem(FotoMakeupAdvanceActivity a, FilterItem look) {
        a.currentFilterItem = look;
        // A look and single parts never mix: setting the look clears the parts.
        a.partItems.clear();
    }

    public static EditItem getCurrentEditItem(FotoMakeupAdvanceActivity a) {
        return a.currentEditItem;
    }

    /** The part being edited; a new one joins the look's layers, or the single parts when there is no look. */
    public static void setEditItem(FotoMakeupAdvanceActivity a, EditItem item) {
        a.currentEditItem = item;
        if (item != null) {
            // A part already in the list is not added again.
            ArrayList<EditItem> target = a.currentFilterItem != null ? a.currentFilterItem.layers : a.partItems;
            if (!target.contains(item)) {
                target.add(item);
            }
        }
    }

    public static FilterInfo getCurrentFilterInfo(FotoMakeupAdvanceActivity a) {
        return a.currentFilterInfo;
    }

    public static void setFilterInfo(FotoMakeupAdvanceActivity a, FilterInfo info) {
        a.currentFilterInfo = info;
    }

    public static ImageInfo getCurrentImageInfo(FotoMakeupAdvanceActivity a) {
        return a.currentImageInfo;
    }

    public static void setImageInfo(FotoMakeupAdvanceActivity a, ImageInfo info) {
        a.currentImageInfo = info;
    }

    /** The single parts put on with no look. */
    public static ArrayList<EditItem> getItemList(FotoMakeupAdvanceActivity a) {
        return a.partItems;
    }

    public static ArrayList<EditItem> getEditItems(FotoMakeupAdvanceActivity a) {
        return a.currentAddedEditItemList;
    }

    /** Takes the face-painting element with that text off; false when there was none. */
    public static boolean removeEditItem(FotoMakeupAdvanceActivity a, EditItem item) {
        // Matches by text alone, ignoring case. Only the first match is removed, and returning at
        // once keeps the loop from going on over the changed list.
        for (EditItem added : a.currentAddedEditItemList) {
            if (added.text.equalsIgnoreCase(item.text)) {
                // Returns remove's own result, which is true here because the element was found.
                return a.currentAddedEditItemList.remove(added);
            }
        }
        return false;
    }

    /** The face-painting elements changed: render them merged. */
    public static void notifyDataChanged(FotoMakeupAdvanceActivity a) {
        // Queued behind any refresh already waiting on asyncTask.
        a.asyncTask.execute(new FaceMergeTask(a));
    }

    public static void resetDecorations(FotoMakeupAdvanceActivity a) {
        a.refresh();
    }

    public static ArrayList<TTieZhiListInfo> getDecorateList(FotoMakeupAdvanceActivity a) {
        return a.decorateList;
    }

    public static MakeUpTieZhiView getTieZhiView(FotoMakeupAdvanceActivity a) {
        return a.tieZhiView;
    }

    public static MakeUpAdvBottomBarView getDecorateHandler(FotoMakeupAdvanceActivity a) {
        return a.bottomBar;
    }

    public static NewTouchImageView getImageView(FotoMakeupAdvanceActivity a) {
        return a.drawView;
    }

    public static CanvasTouchListener getTouchHandler(FotoMakeupAdvanceActivity a) {
        return a.touchHandler;
    }

    public static SeekBar getProgressBar(FotoMakeupAdvanceActivity a) {
        return a.progressBar;
    }

    /** One strength slider serves the colour and the shape. */
    public static SeekBar getSecondProgressBar(FotoMakeupAdvanceActivity a) {
        return a.progressBar;
    }

    /** The look's strength, 1 with no look. */
    public static float getScale(FotoMakeupAdvanceActivity a) {
        return a.currentFilterItem != null ? a.currentFilterItem.scale : 1f;
    }

    public static void setProgressValue(FotoMakeupAdvanceActivity a, float value) {
        a.progressValue = value;
    }

    /** Sets the slider and shows it (there must be a face to put makeup on); flag shows its percentage. */
    public static void setProgressValueWithFlag(FotoMakeupAdvanceActivity a, int progress, boolean flag) {
        // The slider panel shows only when the engine has a face; the value and the text are set
        // either way.
        if (a.renderEngine.hasFace()) {
            a.progressLayout.setVisibility(View.VISIBLE);
        }
        // setProgress also calls onProgressChanged when the value changes, so this can re-render
        // through onStrengthChanged.
        a.progressBar.setProgress(progress);
        a.progressText.setText(progress + "%");
        // INVISIBLE keeps the text's space when flag is false.
        a.progressText.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    /** One-key mode: a whole look is picked, not a single part. */
    public static boolean isSingleMode(FotoMakeupAdvanceActivity a) {
        return a.itemSelected;
    }

    public static void setItemSelected(FotoMakeupAdvanceActivity a, boolean selected) {
        a.itemSelected = selected;
    }

    public static void setTypeFlag(FotoMakeupAdvanceActivity a, boolean flag) {
        a.typeFlag = flag;
    }

    public static void setPendingChange(FotoMakeupAdvanceActivity a, boolean pending) {
        a.pendingChange = pending;
    }

    /** Single parts are edited: the slider moves the part, and the look's part picker goes. */
    public static void refreshMode(FotoMakeupAdvanceActivity a) {
        // Same as setUpdating(a, true).
        setUpdating(a, true);
    }

    /** false: the slider moves the look's strength, and the look's part picker shows. */
    public static void setUpdating(FotoMakeupAdvanceActivity a, boolean updating) {
        a.updating = updating;
        // The look's part picker hides while a single part is edited.
        a.partView.setVisibility(updating ? View.GONE : View.VISIBLE);
    }

    public static void setCurrentType(FotoMakeupAdvanceActivity a, EditType type) {
        a.currentType = type;
    }

    public static void setTypeWithFlag(FotoMakeupAdvanceActivity a, EditType type, boolean flag) {
        a.currentType = type;
        a.typeFlag = flag;
    }

    /** The part new colours and shapes are for. */
    public static EditType getConfig(FotoMakeupAdvanceActivity a) {
        return a.currentType;
    }

    /** The slider now works on this part (null: on the look) and shows. */
    public static void setMakeUpType(FotoMakeupAdvanceActivity a, EditType type) {
        a.makeUpType = type;
        // The panel shows whether or not there is a face.
        a.progressLayout.setVisibility(View.VISIBLE);
    }

    /** Makeup goes on a part only when there is a face to put it on. */
    public static boolean isTypeAvailable(FotoMakeupAdvanceActivity a, EditType type) {
        // false for a null part or when no face was found.
        return type != null && a.renderEngine.hasFace();
    }

    public static FilterInfo findFilterInfo(FotoMakeupAdvanceActivity a, String title) {
        // Looked up in MakeUpDataManager by title; a is not used.
        return MakeUpDataManager.getInstance().findColor(title);
    }

    /** The lipstick finish new colours take. */
    public static int getDataSource(FotoMakeupAdvanceActivity a) {
        return a.currentIndex;
    }

    public static void setCurrentIndex(FotoMakeupAdvanceActivity a, int index) {
        a.currentIndex = index;
    }

    /** Nothing to adjust: the slider goes, and the makeup is rendered as it now stands. */
    public static void resetEditing(FotoMakeupAdvanceActivity a) {
        // Hides the slider, then renders.
        a.progressLayout.setVisibility(View.GONE);
        a.refresh();
    }

    public static void refreshPanel(FotoMakeupAdvanceActivity a) {
        // Only hides the slider; nothing is rendered.
        a.progressLayout.setVisibility(View.GONE);
    }

    public static void refreshView(FotoMakeupAdvanceActivity a) {
        a.refresh();
    }

    /** true: the part being edited was taken off, so it goes from the makeup. */
    public static void setDisplayFlag(FotoMakeupAdvanceActivity a, boolean removed) {
        // The part is taken from the look's layers, or from the single parts when there is no
        // look, and the makeup is then rendered again without it.
        if (removed && a.currentEditItem != null) {
            (a.currentFilterItem != null ? a.currentFilterItem.layers : a.partItems).remove(a.currentEditItem);
            a.currentEditItem = null;
            a.refresh();
        }
    }
}
