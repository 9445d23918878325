/*
 * Applies a chosen scene filter to one photo and saves or renders the result. onCreate sets up the
 * views, shows a progress dialog and, when the intent asks for it, starts a CropImagesTask on the
 * image Uri. Once a source bitmap exists and the container has a width, setupPreview sizes the GL
 * surface and both image views to the fitted image and starts PreviewSetupTask. onItemSelected
 * routes five scene ids to ApplyEffectTask threads by numeric index, four to the GL surface by
 * filter name with topImage as an alpha overlay, and the original id to the plain source. onAccept
 * then saves through SaveTask, renders through SceneRenderCallback, or closes. The public static
 * accessors give those helper classes read and write access to the private state.
 */
package com.brinedor.fotoproedit.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.crashlytics.android.Crashlytics;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.fotoproedit.view.ui.scroll.TProEditSceneScrollView;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagerender.ImageGLSurfaceView;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SceneAlphaSeekBarListener;
import unnamed.SceneLayoutListener;
import unnamed.SceneProcessCallback;
import unnamed.PreviewSetupTask;
import unnamed.ApplyEffectTask;
import unnamed.SaveTask;
import unnamed.SceneRenderCallback;
import unnamed.BorderActionListener;
import unnamed.SceneScrollCallback;
import unnamed.EventLogger;
import unnamed.PageTracker;
import unnamed.CropImagesTask;
import unnamed.ImageProcessCallback;
import unnamed.ServerUrlProvider;
import unnamed.SceneRender;
// import unnamed.BeautyEngine; (makeup's engine, not in the build yet; the field below is unused)
import unnamed.RectFitUtil;

/**
 * Listens to the GL surface holder, the action bar's accept and cancel, and item choices from the
 * scene scroll view.
 */
public class ProEditSceneActivity extends FullscreenActivity implements SurfaceHolder.Callback, BorderActionListener, SceneScrollCallback {

    //about opengl surface draw group
    private ImageGLSurfaceView glSurfaceView;
    /**
     * Null until setupPreview takes it from the GL surface; onAccept skips GL rendering while it
     * is null.
     */
    private SceneRender render;

    private SeekBar intensitySeekBar;
    /**
     * Intensity per scene id from 0 to 1; onItemSelected turns it into seek bar progress and the
     * overlay alpha.
     */
    private HashMap<Integer, Float> sceneAlphas;
    private ImageView topImage;
    private ImageView bottomImage;

    public TProEditSceneScrollView sceneScrollView;

    private Bitmap sourceBitmap;
    private Bitmap resultBitmap;


    private final String logTag = "ProEditSceneActivity";
    /**
     * Read from the launching intent; it decides whether accepting the original item saves or just
     * closes.
     */
    private boolean directedToSave = false;

    static {
        // Loads the native library when the class loads; a failure is reported to Crashlytics
        // instead of being thrown.
        try {
            System.loadLibrary("fotobeautyengine");
        } catch (Throwable e) {
            Crashlytics.logException(e);
        }
    }

    ProEidtActionBarView actionBarView;
    private ProcessDialogFragment processDialog;
    private String processTag;

    RelativeLayout adContainer;
    // private BeautyEngine filter;
    private int padding = 4;
    private FrameLayout sourceContainer;
    /**
     * Starts on the original item, so accepting without a choice takes the original branch of
     * onAccept.
     */
    private int currentItem = R.string.str_original;

    private boolean adjusting = false;
    private boolean processing = false;

    private FrameLayout loadingContainer;

    CropImagesTask sceneProcessor;

    /**
     * One callback instance is handed to the crop task; onDestroy detaches it from the task.
     */
    ImageProcessCallback processCallback = new SceneProcessCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_proedit_scene);

        adContainer = (RelativeLayout) this.findViewById(R.id.adContainer);
        if (!ServerUrlProvider.shouldShowAd(this)) {
            adContainer.setVisibility(View.GONE);
        }

        glSurfaceView = (ImageGLSurfaceView) findViewById(R.id.glsurfaceview);
        // Shrinks the GL surface to 1x1 until setupPreview knows the image size.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) glSurfaceView.getLayoutParams();
        params.width = 1;
        params.height = 1;
        params.gravity = Gravity.CENTER;
        glSurfaceView.setLayoutParams(params);

        topImage = (ImageView) findViewById(R.id.tempImage);
        bottomImage = (ImageView) findViewById(R.id.sceneImage);


        actionBarView = (ProEidtActionBarView) findViewById(R.id.actionBarView);
        String title = getString(R.string.str_scene);
        actionBarView.setActionBarTitle(title);
        actionBarView.setOnAcceptListener(this);

        loadingContainer = (FrameLayout) findViewById(R.id.progress_container);
        loadingContainer.setVisibility(View.VISIBLE);
        Animation loadingAnim = AnimationUtils.loadAnimation(this, R.anim.seekbar_in);
        loadingContainer.startAnimation(loadingAnim);

        intensitySeekBar = (SeekBar) findViewById(R.id.intensityControl);
        // Starts at 100; setupPreview lowers it to 80 once the preview is set up.
        intensitySeekBar.setProgress(100);
        intensitySeekBar.setOnSeekBarChangeListener(new SceneAlphaSeekBarListener(this));

        setProcessTag(getResources().getString(R.string.processing));
        // Shown immediately so the user waits while the image loads.
        showProcessDialog();

        Intent intent = getIntent();
        if (intent != null) {
            // Only when this flag is true and a "KIMAGEURI" extra is present is the single Uri
            // wrapped in a list and loaded.
            directedToSave = intent.getBooleanExtra("KISDERECTEDTOSAVE_STRING", false);
            if (directedToSave) {

                String imageUri = intent.getStringExtra("KIMAGEURI");
                if (imageUri != null) {
                    ArrayList<Uri> arrUris = new ArrayList<Uri>();
                    arrUris.add(Uri.parse(imageUri));
                    startProcessing(arrUris);
                }
            }
        }

        sourceContainer = (FrameLayout) findViewById(R.id.sourceContainer);
        // Registers SceneLayoutListener on the container's global layout events; setupPreview
        // needs the container's laid-out size.
        sourceContainer.getViewTreeObserver().addOnGlobalLayoutListener(new SceneLayoutListener(this));

        sceneScrollView = (TProEditSceneScrollView) findViewById(R.id.sceneScrollView);
        sceneScrollView.setCallback(this);


        // Every listed scene starts at 0.8, which onItemSelected turns into progress 80.
        sceneAlphas = new HashMap<Integer, Float>();

        sceneAlphas.put(R.string.str_yellow, 0.8f);
        sceneAlphas.put(R.string.str_blond, 0.8f);
        sceneAlphas.put(R.string.str_scene_black_white, 0.8f);
        sceneAlphas.put(R.string.str_sepia, 0.8f);
        sceneAlphas.put(R.string.str_violet, 0.8f);
        sceneAlphas.put(R.string.str_943_10, 0.8f);
        sceneAlphas.put(R.string.str_943_20, 0.8f);
        sceneAlphas.put(R.string.str_943_15, 0.8f);
        sceneAlphas.put(R.string.str_aqua, 0.8f);
        sceneAlphas.put(R.string.str_original, 0.8f);

    }


    /**
     * The Uri list is given to the task both through setImageUris and as the execute argument. An
     * exception while starting is only printed.
     */
    private void startProcessing(ArrayList<Uri> arrUris) {
        try {
            sceneProcessor = new CropImagesTask();
            sceneProcessor.setCallback(this.processCallback);
            sceneProcessor.setImageUris(arrUris);
            // sceneProcessor.setServerUrl(ServerUrlProvider.getServerUrl()); (the task reads local
            // photos by Uri and has no server setting)

            sceneProcessor.execute(new ArrayList[]{arrUris});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupPreview() {
        // Does nothing until a live source bitmap exists and the container has been laid out, so
        // it can safely be called early.
        if (sourceBitmap != null && !sourceBitmap.isRecycled() && sourceContainer.getWidth() > 0) {
            Rect bounds = new Rect(0, 0, sourceContainer.getWidth(), sourceContainer.getHeight());
            // inset shrinks each dimension by twice the padding: a 1080x1400 container gives
            // 1072x1392 bounds.
            bounds.inset(padding, padding);
            Rect imageSize = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            Rect newFrame = RectFitUtil.fitRect(bounds, imageSize);

            // The GL surface, topImage and bottomImage all receive this same params object, so
            // they share one centered size.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) glSurfaceView.getLayoutParams();
            params.width = newFrame.width();
            params.height = newFrame.height();
            params.gravity = Gravity.CENTER;

            glSurfaceView.setLayoutParams(params);

            topImage.setLayoutParams(params);
            bottomImage.setLayoutParams(params);

            glSurfaceView.setSourceBitmap(sourceBitmap);
            render = glSurfaceView.getRender();
            glSurfaceView.getHolder().addCallback(this);

            // A blank ARGB_8888 bitmap the size of the source, stored in resultBitmap.
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            topImage.setImageBitmap(sourceBitmap);
            bottomImage.setImageBitmap(sourceBitmap);

            new Thread(new PreviewSetupTask(this)).start();

            intensitySeekBar.setProgress(80);

        }
    }

    /**
     * Set to false on the first onResume; this class does not branch on it anywhere else.
     */
    boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();

        if (ServerUrlProvider.shouldShowAd(this)) {
            FotoAdFactory.createAdBanner(this, adContainer);
        }

        if (firstResume) {
            firstResume = false;
        }

        // Forwards resume only after a render exists, matching the check in onPause.
        if (glSurfaceView != null && glSurfaceView.getRender() != null) {
            glSurfaceView.onResume();
        }
        PageTracker.getInstance().trackPage(CalmedexApplication.appContext, "场景页面");
    }

    @Override
    public void onPause() {
        super.onPause();

        if (glSurfaceView != null && glSurfaceView.getRender() != null) {
            glSurfaceView.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the task's callback so a task that finishes late no longer reaches this activity.
        if (sceneProcessor != null) {
            sceneProcessor.setCallback((ImageProcessCallback) null);
        }
    }


    @Override
    public void onItemSelected(int sceneId) {
        Log.e(logTag, "ItemSelected:" + getResources().getString(sceneId));

        float alpha = 0;
        // A scene id with no stored intensity uses 0.
        if (sceneAlphas.get(sceneId) != null) {
            alpha = sceneAlphas.get(sceneId);
        }

        // An intensity of 0.8 gives seek bar progress 80.
        int progress = (int) (alpha * 100);

        // Stored before the switch so onAccept picks the branch for the most recent choice.
        currentItem = sceneId;

        switch (sceneId) {
            case R.string.str_yellow:
                // These five scenes are computed off the UI thread by ApplyEffectTask with a
                // numeric filter index.
                applyFilterAsync(6, alpha);
                break;
            case R.string.str_blond:
                applyFilterAsync(4, alpha);
                break;
            case R.string.str_scene_black_white:
                applyFilterAsync(7, alpha);
                break;
            case R.string.str_sepia:
                applyFilterAsync(9, alpha);
                break;
            case R.string.str_violet:
                applyFilterAsync(11, alpha);
                break;
            case R.string.str_original:
                // Shows the source at full opacity and hides the intensity control.
                topImage.setImageBitmap(sourceBitmap);
                setTopAlpha(255);
                intensitySeekBar.setVisibility(View.INVISIBLE);
                break;

            case R.string.str_943_20:
            case R.string.str_aqua:
            case R.string.str_943_10:
            case R.string.str_943_15:
                if (glSurfaceView != null) {
                    topImage.setImageBitmap(sourceBitmap);
                    glSurfaceView.setFilterName(getResources().getString(sceneId));
                    glSurfaceView.setOpacity(1.f);
                    // The overlay gets the inverse of the intensity: 0.8 gives 255 - 204 = 51, so
                    // a higher intensity leaves less of the source copy visible.
                    int realAlpha = (int) (255 - (255 * alpha));
                    setTopAlpha(realAlpha);
                    intensitySeekBar.setProgress(progress);
                    intensitySeekBar.setVisibility(View.VISIBLE);
                    // Hides the bottom view for these GL-rendered scenes.
                    bottomImage.setVisibility(View.INVISIBLE);

                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows the dialog before starting the worker thread, so the user cannot act on the item until
     * processing is done.
     */
    private void applyFilterAsync(int filterIndex, float alpha) {
        showProcessDialog();
        new Thread(new ApplyEffectTask(this, filterIndex, alpha)).start();
    }

    @SuppressLint("NewApi")
    private void setTopAlpha(int alpha) {
        // ImageView.setImageAlpha is used from API 16; older versions use setAlpha(int). Both take
        // 0 to 255.
        if (Build.VERSION.SDK_INT >= 16) {
            topImage.setImageAlpha(alpha);
        } else {
            topImage.setAlpha(alpha);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onAccept() {
        EventLogger.logEvent("Scene");
        // Same grouping as onItemSelected: the five threaded scenes save, the four GL scenes
        // render, and the original either saves or closes. Ids in neither group do nothing.
        switch (currentItem) {
            case R.string.str_yellow:
            case R.string.str_blond:
            case R.string.str_scene_black_white:
            case R.string.str_sepia:
            case R.string.str_violet:
                saveScene();
                break;
            case R.string.str_943_20:
            case R.string.str_aqua:
            case R.string.str_943_10:
            case R.string.str_943_15:
                // Rendering needs the render from setupPreview; without it accepting a GL scene
                // does nothing.
                if (glSurfaceView != null && render != null) {
                    renderScene();
                }
                break;
            case R.string.str_original:
                // Saves only when the intent asked for a save and the source bitmap is still
                // usable; otherwise the activity just closes.
                if (directedToSave && sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    showProcessDialog();
                    new Thread(new SaveTask(this)).start();
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.activity_from_bottom_to_top);
                }


                break;
        }
    }

    /**
     * Any exception while starting the save closes the dialog and the activity.
     */
    private void saveScene() {

        try {
            showProcessDialog();
            new Thread(new SaveTask(this)).start();
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());

            dismissProcessDialog();
            finish();
        }

    }

    private void renderScene() {
        showProcessDialog();
        // The callback is set before requesting a frame, so it is in place when that frame is
        // drawn.
        render.setRenderCallback(new SceneRenderCallback(this));
        glSurfaceView.requestRender();
    }


    /**
     * Combines the source and filtered bitmaps using the seek bar progress as the source's
     * opacity.
     */
    private Bitmap blendWithProgress(Bitmap srcBitmap, Bitmap filteredBitmap) {

        Bitmap newBitmap = filteredBitmap;
        try {

            float alphaValue = intensitySeekBar.getProgress() / 100.0f;
            // Progress 100 returns the source and progress 0 the filtered bitmap, with no new
            // allocation.
            if (alphaValue == 1) {
                newBitmap = srcBitmap;
            } else if (alphaValue == 0) {
                // fully filtered: keep the filtered bitmap
            } else {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(4);

                Bitmap blended = Bitmap.createBitmap(filteredBitmap.getWidth(), filteredBitmap.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(blended);

                // Draws the filtered bitmap opaque, then the source on top at the progress alpha:
                // progress 80 draws the source at 204 of 255.
                canvas.drawBitmap(filteredBitmap, 0, 0, paint);
                paint.setAlpha((int) (255 * alphaValue));
                canvas.drawBitmap(srcBitmap, 0, 0, paint);
                newBitmap = blended;
            }
        } catch (Exception e) {
            // keep the bitmap chosen so far
        }

        return newBitmap;
    }


    /**
     * setupPreview registers this activity on the surface holder, but surface events trigger
     * nothing; resume and pause come from onResume and onPause.
     */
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
     * The null check keeps a second dialog from being stacked on the first; exceptions are
     * swallowed.
     */
    public void showProcessDialog() {
        try {
            if (processDialog == null) {
                processDialog = ProcessDialogFragment.newInstance(getProcessTag());
                processDialog.setCancelable(false);
                processDialog.show(getSupportFragmentManager(), "process");
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public void dismissProcessDialog() {
        try {
            if (processDialog != null) {
                processDialog.dismissAllowingStateLoss();
                // Resets the dialog text and clears the field so the next showProcessDialog
                // creates a fresh dialog.
                setProcessTag(getResources().getString(R.string.processing));
                processDialog = null;
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public String getProcessTag() {
        return processTag;
    }

    public void setProcessTag(String processTag) {
        this.processTag = processTag;
    }

    @Override
    public void onCancel() {
        // Reports RESULT_CANCELED and leaves with the same animation used when accept closes
        // without saving.
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(0, R.anim.activity_from_bottom_to_top);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held back key cancels; the event still goes on to super.
            if (event.getRepeatCount() == 0) {
                onCancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Static accessors over the private state, each taking the activity as an explicit argument.
     */
    public static ImageGLSurfaceView getGlSurfaceView(ProEditSceneActivity activity) {
        return activity.glSurfaceView;
    }

    public static SceneRender getRender(ProEditSceneActivity activity) {
        return activity.render;
    }

    public static void applyAlpha(ProEditSceneActivity activity, int alpha) {
        activity.setTopAlpha(alpha);
    }

    public static HashMap<Integer, Float> getSceneAlphas(ProEditSceneActivity activity) {
        return activity.sceneAlphas;
    }

    public static int getCurrentItem(ProEditSceneActivity activity) {
        return activity.currentItem;
    }

    public static void setAdjusting(ProEditSceneActivity activity, boolean adjusting) {
        activity.adjusting = adjusting;
    }

    public static boolean isDirectedToSave(ProEditSceneActivity activity) {
        return activity.directedToSave;
    }

    public static FrameLayout getSourceContainer(ProEditSceneActivity activity) {
        return activity.sourceContainer;
    }

    public static FrameLayout getLoadingContainer(ProEditSceneActivity activity) {
        return activity.loadingContainer;
    }

    public static boolean isProcessing(ProEditSceneActivity activity) {
        return activity.processing;
    }

    public static void setProcessing(ProEditSceneActivity activity, boolean processing) {
        activity.processing = processing;
    }

    public static Bitmap getSourceBitmap(ProEditSceneActivity activity) {
        return activity.sourceBitmap;
    }

    public static void setSourceBitmap(ProEditSceneActivity activity, Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
    }

    public static Bitmap getResultBitmap(ProEditSceneActivity activity) {
        return activity.resultBitmap;
    }

    public static void setResultBitmap(ProEditSceneActivity activity, Bitmap bitmap) {
        activity.resultBitmap = bitmap;
    }

    public static ImageView getTopImage(ProEditSceneActivity activity) {
        return activity.topImage;
    }

    public static SeekBar getIntensitySeekBar(ProEditSceneActivity activity) {
        return activity.intensitySeekBar;
    }

    /**
     * Passes its second argument as the filtered bitmap and its first as the source, which is
     * drawn on top.
     */
    public static Bitmap blendWithProgress(ProEditSceneActivity activity, Bitmap over, Bitmap under) {
        return activity.blendWithProgress(over, under);
    }
}
