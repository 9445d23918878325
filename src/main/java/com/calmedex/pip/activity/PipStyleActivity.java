/*
 * Holds everything the two picture-in-picture steps share, so that state survives the swap from
 * PipStyleFragment to PipProcessFragment. The setters store references as given. The first
 * fragment is added once from the intent's Uri, and goNext and goBack move between the steps
 * through the back stack.
 */
package com.calmedex.pip.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;

import com.calmedex.ResourceOnlineLibrary.pip.PipResourceManager;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.pip.model.TDFSceneInfo;
import com.calmedex.piprender.ESceneCatalog;
import com.calmedex.piprender.ESceneMode;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.util.List;

import unnamed.CacheManager;

/**
 * Picture-in-picture on the photo given as "SelectedImageUri": first the scene and the photo's
 * place in its window (PipStyleFragment), then next to a filter for the photo, the render and
 * the save (PipProcessFragment). It keeps what the two steps share: the scene, the cropped photo,
 * its blurred backdrop, the frame picture and the photo's pan and zoom.
 */
public class PipStyleActivity extends FullscreenActivity {
    /**
     * Created with the activity and never replaced, so both steps query the same manager.
     */
    private final PipResourceManager resourceManager = new PipResourceManager();
    private TDFSceneInfo currentInfo;
    private Bitmap cropBitmap;
    private Bitmap surfaceBitmap;
    private Bitmap coverBitmap;
    private Matrix displayMatrix;
    private ProcessDialogFragment processDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip_style);
        // On recreation the fragment manager restores whichever step was showing, so the style
        // fragment is added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.pip_container,
                    PipStyleFragment.newInstance(getIntent().getStringExtra("SelectedImageUri"))).commit();
        }
    }

    public PipResourceManager getResourceManager() {
        return resourceManager;
    }

    public CacheManager getCacheManager() {
        return CalmedexApplication.cacheManager;
    }

    /** The chosen scene; at first the first rectangle scene of the device. */
    public TDFSceneInfo getCurrentInfo() {
        // Loaded lazily. When the catalog is empty, null is returned, currentInfo stays null, and
        // the next call queries again.
        if (currentInfo == null) {
            List<TDFSceneInfo> scenes = resourceManager.MutableInfoArrayWithCatalog(ESceneCatalog.SCENE_RECTANGLE_SHAPE, ESceneMode.SCENE_MODE1);
            currentInfo = scenes.isEmpty() ? null : scenes.get(0);
        }
        return currentInfo;
    }

    public void setCurrentInfo(TDFSceneInfo info) {
        currentInfo = info;
    }

    /** The scene's frame picture at the scene's size. */
    public Bitmap createCoverBitmap(TDFSceneInfo info) {
        Bitmap cover = info == null ? null : info.loadBitmap(info.coverName);
        // Scaled to exactly sceneSize, so makeResultImage can draw it over the whole canvas. It
        // gives null when info is null or the picture can't be loaded.
        return cover == null ? null : Bitmap.createScaledBitmap(cover, info.sceneSize.x, info.sceneSize.y, true);
    }

    public Bitmap getMaskBitmap(TDFSceneInfo info) {
        // Unlike the cover, the mask is returned at its stored size.
        return info == null ? null : info.loadBitmap(info.maskName);
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setCoverBitmap(Bitmap bitmap) {
        coverBitmap = bitmap;
    }

    /** The photo, cropped to the size PipStyleFragment asks for. */
    public Bitmap getCropBitmap() {
        return cropBitmap;
    }

    public void setCropBitmap(Bitmap bitmap) {
        cropBitmap = bitmap;
    }

    /** The blurred backdrop the GL surface shows. */
    public Bitmap getSurfaceBitmap() {
        return surfaceBitmap;
    }

    public void setSurfaceBitmap(Bitmap bitmap) {
        surfaceBitmap = bitmap;
    }

    /** The user's pan and zoom of the photo in the window. */
    public Matrix getDisplayMatrix() {
        return displayMatrix;
    }

    public void setDisplayMatrix(Matrix matrix) {
        displayMatrix = matrix;
    }

    public void showProcessingDialog(String message) {
        // While a dialog is up, further calls do nothing, so the first message stays and dialogs
        // never stack.
        if (processDialog == null) {
            processDialog = ProcessDialogFragment.newInstance(message);
            processDialog.show(getSupportFragmentManager(), "process");
        }
    }

    public void hideProcessingDialog() {
        // Stores what dismiss returns; showProcessingDialog creates a new dialog only while that
        // stored value is null.
        processDialog = ProcessDialogFragment.dismiss(processDialog);
    }

    public void goNext() {
        // Added to the back stack, so back or goBack returns to the style step with the activity's
        // state untouched.
        getSupportFragmentManager().beginTransaction().replace(R.id.pip_container, new PipProcessFragment())
                .addToBackStack(null).commit();
    }

    public void goBack() {
        // From the process step this pops back to the style step. With nothing stacked, the
        // activity closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
