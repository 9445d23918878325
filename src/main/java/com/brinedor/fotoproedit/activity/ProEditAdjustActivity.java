/*
 * Loads one picture and previews eight colour adjustments on it through a colour filter on the
 * image view. On accept it renders the same matrix into a new bitmap off the UI thread. Each
 * adjustment keeps its own slider value in adjustValues, keyed by name. The slider edits only the
 * one named by currentAdjustType, and every change rebuilds the whole matrix from all eight. The
 * listener and runnable classes, which sit in another package, reach this package-private state
 * through the public static accessors.
 */
package com.brinedor.fotoproedit.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdjustApplyRunnable;
import unnamed.AdjustFilterClickListener;
import unnamed.AdjustProcessCallback;
import unnamed.AdjustSaveRunnable;
import unnamed.AdjustSeekBarListener;
import unnamed.BorderActionListener;
import unnamed.CropImagesTask;

/**
 * The adjust tool: eight adjustments (brightness, contrast, saturation, exposure, warmth, tint,
 * hue, sepia) set one at a time on a single slider, whose middle leaves the picture as it is.
 * With "ProEditTemp" the result is written to a file and the hub opened on it.
 */
public class ProEditAdjustActivity extends FullscreenActivity implements BorderActionListener {
    /**
     * Index i matches buttonIds[i] and adjustButtons[i] in onCreate; each name is a key of
     * adjustValues and is read by buildMatrix.
     */
    static final String[] ADJUST_TYPES = {"brightness", "contrast", "saturation", "exposure", "warmth", "tint", "hue", "sepia"};
    /**
     * The slider value that leaves a channel unchanged; amount maps 0..100 onto -1..1 around it.
     */
    static final int NEUTRAL = 50;
    View[] adjustButtons = new View[ADJUST_TYPES.length];
    /**
     * Every type must have an entry, because amount unboxes the stored value and a missing key
     * would throw NullPointerException.
     */
    final Map<String, Integer> adjustValues = new HashMap<String, Integer>();
    String currentAdjustType = ADJUST_TYPES[0];
    int currentProgress = NEUTRAL;
    boolean ignoreProgressChange;
    boolean proEditTemp;
    SeekBar seekBar;
    ImageView imageView;
    Bitmap editBitmap;
    ColorMatrix adjustFilter;
    ProcessDialogFragment processDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proedit_adjust);
        imageView = (ImageView) findViewById(R.id.adjust_image_view);
        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.actionBarView);
        actionBar.setActionBarTitle(getString(R.string.proedit_tool_tzhb));
        actionBar.setOnAcceptListener(this);
        seekBar = (SeekBar) findViewById(R.id.adjust_seekbar);
        seekBar.setOnSeekBarChangeListener(new AdjustSeekBarListener(this));
        int[] buttonIds = {R.id.adjust_brightness, R.id.adjust_contrast, R.id.adjust_saturation, R.id.adjust_exposure,
                R.id.adjust_warmth, R.id.adjust_tint, R.id.adjust_hue, R.id.adjust_sepia};
        for (int i = 0; i < ADJUST_TYPES.length; i++) {
            // Every adjustment starts at neutral, where buildMatrix yields the identity:
            // brightness and offsets 0, scales 1, hue angle 0, sepia strength 0.
            adjustValues.put(ADJUST_TYPES[i], NEUTRAL);
            adjustButtons[i] = findViewById(buttonIds[i]);
            // The tag is the adjustment's name, the same string used as the key in adjustValues.
            adjustButtons[i].setTag(ADJUST_TYPES[i]);
            adjustButtons[i].setOnClickListener(new AdjustFilterClickListener(this));
        }
        // Brightness, the starting currentAdjustType, starts selected.
        adjustButtons[0].setSelected(true);

        proEditTemp = getIntent().getBooleanExtra("ProEditTemp", false);
        String imageUri = getIntent().getStringExtra("KIMAGEURI");
        // Shown before the picture is fetched, either by URI through the callback or else on a new
        // thread.
        showProcessDialog();
        if (imageUri != null) {
            CropImagesTask.loadOne(imageUri, new AdjustProcessCallback(this));
        } else {
            new Thread(new AdjustSaveRunnable(this)).start();
        }
    }

    /**
     * At most one dialog: a call while one is showing does nothing.
     */
    public void showProcessDialog() {
        if (processDialog == null) {
            processDialog = ProcessDialogFragment.show(this, getString(R.string.processing));
        }
    }

    public void hideProcessDialog() {
        // Keeps whatever dismiss returns, so showProcessDialog opens a new dialog only when that
        // is null.
        processDialog = ProcessDialogFragment.dismiss(processDialog);
    }

    /**
     * These static accessors let the listener and runnable classes in another package reach the
     * package-private fields; button i here is adjustButtons[i - 1].
     */
    public static View getFirstAdjustButton(ProEditAdjustActivity activity) {
        return activity.adjustButtons[0];
    }

    public static View getSecondAdjustButton(ProEditAdjustActivity activity) {
        return activity.adjustButtons[1];
    }

    public static View getThirdAdjustButton(ProEditAdjustActivity activity) {
        return activity.adjustButtons[2];
    }

    public static View getFourthAdjustButton(ProEditAdjustActivity activity) {
        return activity.adjustButtons[3];
    }

    public static View getFifthAdjustButton(ProEditAdjustActivity activity) {
        return activity.adjustButtons[4];
    }

    public static View getSixthAdjustButton(ProEditAdjustActivity activity) {
        return activity.adjustButtons[5];
    }

    public static View getSeventhAdjustButton(ProEditAdjustActivity activity) {
        return activity.adjustButtons[6];
    }

    public static View getEighthAdjustButton(ProEditAdjustActivity activity) {
        return activity.adjustButtons[7];
    }

    public static void setCurrentAdjustType(ProEditAdjustActivity activity, String type) {
        activity.currentAdjustType = type;
    }

    public static String getCurrentAdjustType(ProEditAdjustActivity activity) {
        return activity.currentAdjustType;
    }

    public static Map<String, Integer> getAdjustValues(ProEditAdjustActivity activity) {
        return activity.adjustValues;
    }

    public static void setIgnoreProgressChange(ProEditAdjustActivity activity, boolean ignore) {
        activity.ignoreProgressChange = ignore;
    }

    public static boolean isIgnoreProgressChange(ProEditAdjustActivity activity) {
        return activity.ignoreProgressChange;
    }

    public static SeekBar getSeekBar(ProEditAdjustActivity activity) {
        return activity.seekBar;
    }

    public static void setCurrentProgress(ProEditAdjustActivity activity, int progress) {
        activity.currentProgress = progress;
    }

    public static ColorMatrix getAdjustFilter(ProEditAdjustActivity activity) {
        return activity.adjustFilter;
    }

    public static Bitmap getEditBitmap(ProEditAdjustActivity activity) {
        return activity.editBitmap;
    }

    public static void setEditBitmap(ProEditAdjustActivity activity, Bitmap bitmap) {
        activity.editBitmap = bitmap;
    }

    public static boolean isProEditTemp(ProEditAdjustActivity activity) {
        return activity.proEditTemp;
    }

    /** Shows the picture with the adjustments set so far. */
    public static void showEditBitmap(ProEditAdjustActivity activity) {
        activity.imageView.setImageBitmap(activity.editBitmap);
        // Rebuilt from every stored value, so a picture shown after the slider has moved gets the
        // adjustments already set.
        activity.adjustFilter = buildMatrix(activity.adjustValues);
        activity.imageView.setColorFilter(new ColorMatrixColorFilter(activity.adjustFilter));
    }

    /** Sets the current adjustment to progress and shows the picture with it. */
    public static void applyAdjustProgress(ProEditAdjustActivity activity, int progress) {
        // Only the current type's value changes and the whole matrix is rebuilt, so switching type
        // keeps the others; brightness 75 and contrast 100 both stay in effect.
        activity.adjustValues.put(activity.currentAdjustType, progress);
        activity.adjustFilter = buildMatrix(activity.adjustValues);
        activity.imageView.setColorFilter(new ColorMatrixColorFilter(activity.adjustFilter));
    }

    /** All the adjustments as one colour matrix; each value runs 0..100 with 50 neutral. */
    static ColorMatrix buildMatrix(Map<String, Integer> values) {
        // Each step is added with postConcat, so it acts after the ones before it: brightness
        // first, sepia last. Order matters: contrast stretches around 128 after brightness has
        // already shifted the channels.
        ColorMatrix matrix = new ColorMatrix();
        // Adds up to ±80 to red, green and blue: value 75 gives amount 0.5 and t = 40.
        float t = amount(values, "brightness") * 80;
        matrix.postConcat(new ColorMatrix(new float[] {1, 0, 0, 0, t, 0, 1, 0, 0, t, 0, 0, 1, 0, t, 0, 0, 0, 1, 0}));
        // The scale c runs 0.2..1.8, and the offset keeps 128 fixed since 128·c + 128·(1 − c) =
        // 128. Value 100 gives c = 1.8 and offset −102.4, so 200 becomes 257.6 before clamping.
        float c = 1 + amount(values, "contrast") * 0.8f;
        float offset = 128 * (1 - c);
        matrix.postConcat(new ColorMatrix(new float[] {c, 0, 0, 0, offset, 0, c, 0, 0, offset, 0, 0, c, 0, offset, 0, 0, 0, 1, 0}));
        ColorMatrix saturation = new ColorMatrix();
        // Saturation runs 0..2: value 0 gives grey, 50 leaves it, 100 doubles it.
        saturation.setSaturation(1 + amount(values, "saturation"));
        matrix.postConcat(saturation);
        // Multiplies the channels by 2^amount: 0.5 at value 0, 1 at 50, 2 at 100.
        float e = (float) Math.pow(2, amount(values, "exposure"));
        matrix.postConcat(new ColorMatrix(new float[] {e, 0, 0, 0, 0, 0, e, 0, 0, 0, 0, 0, e, 0, 0, 0, 0, 0, 1, 0}));
        // Warmth adds w to red and takes it from blue, up to 40. Tint takes g from green, so
        // values below 50 make g negative and raise green.
        float w = amount(values, "warmth") * 40;
        float g = amount(values, "tint") * 40;
        matrix.postConcat(new ColorMatrix(new float[] {1, 0, 0, 0, w, 0, 1, 0, 0, -g, 0, 0, 1, 0, -w, 0, 0, 0, 1, 0}));
        // Hue: a turn about the grey axis (1,1,1), which leaves greys as they are.
        double radians = Math.toRadians(amount(values, "hue") * 180);
        // Rotation about the unit grey axis: cos + d on the diagonal, d = (1 − cos)/3, q = sin/√3.
        // Value 100 turns 180°, value 0 turns −180°. At 50, cos = 1 and d = q = 0, giving the
        // identity.
        float cos = (float) Math.cos(radians), d = (1 - cos) / 3, q = (float) (Math.sin(radians) / Math.sqrt(3));
        matrix.postConcat(new ColorMatrix(new float[] {cos + d, d - q, d + q, 0, 0, d + q, cos + d, d - q, 0, 0,
                d - q, d + q, cos + d, 0, 0, 0, 0, 0, 1, 0}));
        // The strength k = |s| blends the identity toward the tone rows: k = 0.3 keeps 70% of each
        // channel and adds 30% of its tone row.
        float s = amount(values, "sepia");
        float k = Math.abs(s);
        // Negative values use the same three rows in reverse order, so the red and blue outputs
        // swap.
        float[] tone = s >= 0 ? new float[] {0.393f, 0.769f, 0.189f, 0.349f, 0.686f, 0.168f, 0.272f, 0.534f, 0.131f}
                : new float[] {0.272f, 0.534f, 0.131f, 0.349f, 0.686f, 0.168f, 0.393f, 0.769f, 0.189f};
        // A 4×5 row-major colour matrix: entry row*5 + col, with column 4 the offset; only the 3×3
        // colour block is filled in the loop.
        float[] sepia = new float[20];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                sepia[row * 5 + col] = (row == col ? 1 - k : 0) + k * tone[row * 3 + col];
            }
        }
        // Index 18 is alpha's own multiplier (row 3, column 3); left at 0, every pixel would turn
        // fully transparent.
        sepia[18] = 1;
        matrix.postConcat(new ColorMatrix(sepia));
        return matrix;
    }

    static float amount(Map<String, Integer> values, String type) {
        // Maps 0..100 to -1..1: 0 → -1, 25 → -0.5, 50 → 0, 100 → 1.
        return (values.get(type) - NEUTRAL) / (float) NEUTRAL;
    }

    /**
     * True once any adjustment is off neutral, which lets onAccept skip rendering when the picture
     * would come out unchanged.
     */
    boolean isAdjusted() {
        for (int value : adjustValues.values()) {
            if (value != NEUTRAL) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAccept() {
        // No picture, or nothing changed: editBitmap is handed over as it is, at once on this
        // thread and with no dialog.
        if (editBitmap == null || !isAdjusted()) {
            new AdjustApplyRunnable(this, editBitmap).run();
            return;
        }
        showProcessDialog();
        // Built now on the UI thread, so slider moves made while the thread runs don't reach this
        // render.
        final ColorMatrix filter = buildMatrix(adjustValues);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh ARGB_8888 bitmap the size of editBitmap; the paint's filter bakes in
                // what the preview only showed on the view.
                Bitmap result = Bitmap.createBitmap(editBitmap.getWidth(), editBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                paint.setColorFilter(new ColorMatrixColorFilter(filter));
                new Canvas(result).drawBitmap(editBitmap, 0, 0, paint);
                // The result goes back through the UI thread.
                runOnUiThread(new AdjustApplyRunnable(ProEditAdjustActivity.this, result));
            }
        }).start();
    }

    @Override
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
        // Set after finish as this screen's exit animation; 0 gives the screen below no enter
        // animation.
        overridePendingTransition(0, R.anim.activity_from_top_to_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 lets a held back key cancel only once; the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
