/*
 * Lets the user put text labels on a photo, style them and drag them into place. The photo comes
 * from the app session, or, when the intent asks for a direct save and gives an image URI, is
 * loaded off the screen while a processing dialog shows. Every edit from the text field, the font
 * panel or a touch changes only currentLabel; restyle then rebuilds its layout with onTextCreate,
 * and refreshLabels redraws all labels onto one reused display bitmap. Accepting draws the labels
 * onto a fresh copy of the photo, which is either saved on a new thread or committed to the
 * session.
 */
package com.brinedor.fotoproedit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brinedor.fotoproedit.activity.font.FontKeyBoardBottomView;
import com.brinedor.fotoproedit.activity.font.FontOnlineInfo;
import com.brinedor.fotoproedit.activity.font.FontTextLabelInfo;
import com.brinedor.fotoproedit.activity.font.FontTextManager;
import com.brinedor.fotoproedit.model.FontInfo;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.AppSession;
import unnamed.BorderActionListener;
import unnamed.CropImagesTask;
import unnamed.DownloadChecker;
import unnamed.FontEditListener;
import unnamed.FontExitCallback;
import unnamed.FontImageSaveTask;
import unnamed.FontLoadCallback;
import unnamed.FontProcessCallback;
import unnamed.FontTextWatcher;
import unnamed.KeyboardLayoutListener;

/**
 * Text labels on the photo: type a text, choose its font, colour, outline and shadow in the panel
 * that takes the keyboard's place, drag it where it goes; "+" starts another label. Accepting
 * draws the labels on the picture (or, in direct-save mode, saves it and opens the editor on it).
 */
public class ProEditFontActivity extends FullscreenActivity implements BorderActionListener, FontEditListener {
    /**
     * Key for the stored keyboard height, which onCreate reads back.
     */
    static final String KEYBOARD_HEIGHT_KEY = "font_keyboard_height";
    private View rootLayout;
    private View toolbarLayout;
    private FontKeyBoardBottomView fontPanel;
    private ImageView imageView;
    private EditText textInput;
    private Bitmap sourceBitmap;
    private final ArrayList<FontTextLabelInfo> labels = new ArrayList<FontTextLabelInfo>();
    /**
     * The label every panel callback edits. It is null until addLabel first runs.
     */
    private FontTextLabelInfo currentLabel;
    private FontInfo currentFontInfo;
    private boolean skippingTextChange;
    /**
     * Set by updateLabel just before it puts a label's text into the field itself. Outside code
     * can read or set it through the static accessors below.
     */
    private int keyboardHeight;
    private boolean directedToSave;
    private ProcessDialogFragment processingDialog;
    /**
     * The last touch point in photo pixels. Each move step shifts the label by the difference from
     * it.
     */
    private float lastX, lastY;
    /** What the image view shows: the labels drawn over sourceBitmap, redrawn in place on each change. */
    private Bitmap displayBitmap;
    /** The photo displayBitmap was made for. */
    private Bitmap displaySource;

    /**
     * Static accessors give code holding an activity reference access to private state. Each one
     * only reads or writes its field.
     */
    public static FontTextLabelInfo getCurrentLabel(ProEditFontActivity activity) {
        return activity.currentLabel;
    }

    public static FontInfo getCurrentFontInfo(ProEditFontActivity activity) {
        return activity.currentFontInfo;
    }

    public static FontKeyBoardBottomView getFontPanel(ProEditFontActivity activity) {
        return activity.fontPanel;
    }

    public static View getRootLayout(ProEditFontActivity activity) {
        return activity.rootLayout;
    }

    public static View getToolbarLayout(ProEditFontActivity activity) {
        return activity.toolbarLayout;
    }

    public static int getKeyboardHeight(ProEditFontActivity activity) {
        return activity.keyboardHeight;
    }

    public static void setKeyboardHeight(ProEditFontActivity activity, int height) {
        activity.keyboardHeight = height;
    }

    /**
     * Ignores its argument and always returns the constant key.
     */
    public static String getKeyboardHeightKey(ProEditFontActivity activity) {
        return KEYBOARD_HEIGHT_KEY;
    }

    public static boolean isSkippingTextChange(ProEditFontActivity activity) {
        return activity.skippingTextChange;
    }

    public static void setSkippingTextChange(ProEditFontActivity activity, boolean skipping) {
        activity.skippingTextChange = skipping;
    }

    public static void setSourceBitmap(ProEditFontActivity activity, Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
    }

    /** Shows the photo, with a first label in its middle when there is none yet. */
    public static void showImage(ProEditFontActivity activity) {
        // Dismissed first because the load path in onCreate showed the dialog.
        activity.dismissProcessingDialog();
        // addLabel reads sourceBitmap's size, so the photo must be set before this runs.
        if (activity.labels.isEmpty()) {
            activity.addLabel();
        }
        refreshLabels(activity);
    }

    /** Makes the label the one being edited, its text in the field. */
    public static void updateLabel(ProEditFontActivity activity, FontTextLabelInfo label) {
        activity.currentLabel = label;
        label.onTextCreate();
        // setText is called only when the text differs, and only then is the flag raised. Showing
        // a label whose text is already in the field therefore leaves the flag alone.
        if (!activity.textInput.getText().toString().equals(label.text)) {
            activity.skippingTextChange = true;
            activity.textInput.setText(label.text);
        }
    }

    /** Draws the labels on the shown copy of the photo, the one being edited framed. */
    public static void refreshLabels(ProEditFontActivity activity) {
        Bitmap shown = activity.drawDisplay();
        // The frame is drawn only into the display bitmap, never into drawLabels' result, so it is
        // never part of the accepted image. A label with no text gets no frame.
        if (shown != null && activity.currentLabel != null && activity.currentLabel.text.length() > 0) {
            Paint frame = new Paint();
            frame.setStyle(Paint.Style.STROKE);
            // The stroke scales with the photo's width: 1000 px gives 5, and anything under 600 px
            // gives the minimum of 2 (399 / 200 = 1, raised to 2).
            frame.setStrokeWidth(Math.max(2, shown.getWidth() / 200));
            frame.setColor(0xAAFFFFFF);
            new Canvas(shown).drawRect(activity.currentLabel.bounds, frame);
        }
        activity.imageView.setImageBitmap(shown);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proedit_font);
        rootLayout = findViewById(R.id.font_root);
        toolbarLayout = findViewById(R.id.font_toolbar);
        fontPanel = (FontKeyBoardBottomView) findViewById(R.id.font_panel);
        imageView = (ImageView) findViewById(R.id.font_image);
        textInput = (EditText) findViewById(R.id.font_text_input);
        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.font_action_bar);
        actionBar.setActionBarTitle(getString(R.string.font_title));
        actionBar.setOnAcceptListener(this);
        fontPanel.setListener(this);
        textInput.addTextChangedListener(new FontTextWatcher(this));
        keyboardHeight = AnalyticsTracker.getInt(this, "SP", KEYBOARD_HEIGHT_KEY);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        findViewById(R.id.font_add_label).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Until the directed-save load has set the photo, the add button does nothing,
                // because addLabel needs the photo's size.
                if (sourceBitmap != null) {
                    addLabel();
                    refreshLabels(ProEditFontActivity.this);
                }
            }
        });
        findViewById(R.id.font_panel_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fontPanel.show(fontPanel.getVisibility() != View.VISIBLE);
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return moveLabel(event);
            }
        });
        // If direct save is requested but no URI is given, the else branch runs and the session's
        // bitmap is used instead.
        directedToSave = getIntent().getBooleanExtra("KISDERECTEDTOSAVE_STRING", false);
        String uri = getIntent().getStringExtra("KIMAGEURI");
        if (directedToSave && uri != null) {
            showProcessingDialog();
            CropImagesTask.loadOne(uri, new FontProcessCallback(this));
        } else {
            sourceBitmap = AppSession.getInstance().getCurrentBitmap();
            showImage(this);
        }
    }

    /** A new empty label in the photo's middle, in the font and look of the one before. */
    void addLabel() {
        FontTextLabelInfo label = new FontTextLabelInfo();
        // The new label takes the current one's look, font and alpha. The very first label keeps
        // FontTextLabelInfo's defaults.
        if (currentLabel != null) {
            label.copyLook(currentLabel);
            label.fontInfo = currentLabel.fontInfo;
            label.alpha = currentLabel.alpha;
        }
        // The text size is an eighth of the photo's width, with a floor of 12: an 800 px photo
        // gives 100, an 80 px photo gives 12.
        label.textSize = Math.max(12, sourceBitmap.getWidth() / 8f);
        label.x = sourceBitmap.getWidth() / 2f;
        label.y = sourceBitmap.getHeight() / 2f;
        labels.add(label);
        // The new label becomes the one being edited, and its empty text is put in the field.
        updateLabel(this, label);
    }

    /** A finger on the photo picks the label under it and drags it. */
    boolean moveLabel(MotionEvent event) {
        if (sourceBitmap == null || imageView.getDrawable() == null) {
            return false;
        }
        // The image view's matrix is inverted to map view coordinates to photo pixels, after
        // removing the padding the matrix does not cover. For example, at a scale of 0.5 with no
        // offset, a touch 100 px into the content lands on photo x 200.
        Matrix toPhoto = new Matrix();
        imageView.getImageMatrix().invert(toPhoto);
        float[] point = {event.getX() - imageView.getPaddingLeft(), event.getY() - imageView.getPaddingTop()};
        toPhoto.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The search runs from the end because later labels are drawn on top, so the topmost
            // label under the finger wins. If no label is hit, the current one stays selected and
            // is still dragged.
            for (int i = labels.size() - 1; i >= 0; i--) {
                if (labels.get(i).text.length() > 0 && labels.get(i).bounds.contains((int) point[0], (int) point[1])) {
                    updateLabel(this, labels.get(i));
                    break;
                }
            }
        } else if (currentLabel != null) {
            currentLabel.x += point[0] - lastX;
            currentLabel.y += point[1] - lastY;
            currentLabel.onTextCreate();
            refreshLabels(this);
        }
        // A DOWN event only sets this baseline, so a drag never starts with a jump.
        lastX = point[0];
        lastY = point[1];
        // Returning true keeps the move and up events coming to this listener.
        return true;
    }

    /** The photo with the labels on it. */
    Bitmap drawLabels() {
        if (sourceBitmap == null) {
            return null;
        }
        // A separate mutable copy, so the result has no frame and is not overwritten by later
        // redraws of the display bitmap.
        Bitmap result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawLabelsOn(new Canvas(result));
        return result;
    }

    /**
     * The photo with the labels on it in the bitmap the image view shows: made once for each photo,
     * then cleared and drawn again, so that a drag or a slider step needs no new copy.
     */
    private Bitmap drawDisplay() {
        if (sourceBitmap == null) {
            return null;
        }
        // A new copy is made only when the photo object changes, for example after an asynchronous
        // load.
        if (displayBitmap == null || displaySource != sourceBitmap) {
            displaySource = sourceBitmap;
            displayBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            // Clearing to transparent first means that, where the photo itself is transparent,
            // labels from before a move leave no trace.
            displayBitmap.eraseColor(0);
            new Canvas(displayBitmap).drawBitmap(sourceBitmap, 0, 0, null);
        }
        drawLabelsOn(new Canvas(displayBitmap));
        return displayBitmap;
    }

    private void drawLabelsOn(Canvas canvas) {
        // List order is the drawing order, which moveLabel's reverse search relies on.
        for (FontTextLabelInfo label : labels) {
            label.draw(canvas);
        }
    }

    @Override
    public void onAccept() {
        Bitmap result = drawLabels();
        // Accepting does nothing until a photo is loaded.
        if (result == null) {
            return;
        }
        showProcessingDialog();
        // The processing dialog stays up while the save thread or the session commit runs.
        if (directedToSave) {
            new Thread(new FontImageSaveTask(this, result)).start();
        } else {
            AppSession.getInstance().commitEditBitmap(new FontExitCallback(this), result, this);
        }
    }

    @Override
    public void onCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void showProcessingDialog() {
        // The field holds whatever dismiss returns, and a new dialog is shown only while that
        // value is null, so at most one dialog shows at a time.
        if (processingDialog == null) {
            processingDialog = ProcessDialogFragment.show(this, getString(R.string.processing));
        }
    }

    public void dismissProcessingDialog() {
        processingDialog = ProcessDialogFragment.dismiss(processingDialog);
    }

    /**
     * The shared tail of every style change: it rebuilds the current label's layout and redraws.
     * It does nothing when no label is current.
     */
    private void restyle() {
        if (currentLabel != null) {
            currentLabel.onTextCreate();
            refreshLabels(this);
        }
    }

    public void onRequestDismiss() {
        fontPanel.show(false);
    }

    public void onConfirm() {
        fontPanel.show(false);
    }

    public void onLabelUpdated(FontTextLabelInfo info) {
        if (currentLabel != null) {
            // Only outline width and shadow radius are taken here; onLabelChanged copies the whole
            // look with copyLook.
            currentLabel.outlineWidth = info.outlineWidth;
            currentLabel.shadowRadius = info.shadowRadius;
            restyle();
        }
    }

    public void onLabelChanged(FontTextLabelInfo info) {
        if (currentLabel != null) {
            currentLabel.copyLook(info);
            restyle();
        }
    }

    /** Loads the font (downloading it if it is online) and gives it to the label being edited. */
    public void onFontSelected(FontInfo info) {
        currentFontInfo = info;
        // The callback is registered before loadFont is called, so it is in place when loading
        // finishes.
        FontTextManager.instance().setFontDownloadCallback(new FontLoadCallback(this, info));
        FontTextManager.instance().loadFont(info, true);
    }

    /** An online font: downloaded (unless it is locked), then used. */
    public void onOnlineFontSelected(FontOnlineInfo info) {
        // Only when check returns false is the font looked up as a FontInfo and selected like a
        // local one.
        if (!new DownloadChecker(this, info).check()) {
            onFontSelected(FontTextManager.instance().fontInfoOf(info));
        }
    }

    public void onOnlineFontRequested() {
        // The panel's font list is refreshed from the runnable passed in with the request.
        FontTextManager.instance().requestOnlineFonts(new Runnable() {
            public void run() {
                fontPanel.refreshFontList();
            }
        });
    }

    public void onAlphaChanged(int alpha) {
        if (currentLabel != null) {
            currentLabel.alpha = alpha;
            restyle();
        }
    }

    public void onColorChanged(int color) {
        if (currentLabel != null) {
            currentLabel.textColor = color;
            restyle();
        }
    }

    /** An outline colour; a label without an outline gets a thin one to show it. */
    public void onOutlineChanged(int color) {
        if (currentLabel != null) {
            currentLabel.outlineColor = color;
            // Choosing a colour gives an outline that was absent a width of 2, so the colour can
            // be seen; a width of 5 stays 5.
            currentLabel.outlineWidth = Math.max(currentLabel.outlineWidth, 2);
            restyle();
        }
    }

    public void onShadowChanged(int color) {
        if (currentLabel != null) {
            currentLabel.shadowColor = color;
            // In the same way, a shadow radius of 0 becomes 4 so the new shadow colour shows.
            currentLabel.shadowRadius = Math.max(currentLabel.shadowRadius, 4);
            restyle();
        }
    }

    public void onStyleChanged(int style) {
        if (currentLabel != null) {
            currentLabel.style = style;
            restyle();
        }
    }
}
