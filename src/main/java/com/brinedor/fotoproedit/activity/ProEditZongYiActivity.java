/*
 * Runs the caption editor. onCreate wires the editor view, the font tip panel, the text input with
 * its container and the caption list to listener objects, registers a receiver for share results
 * and requests the online caption list. It then loads the photo, from KIMAGEURI or on a background
 * thread, behind a loading dialog. The public static accessors let those listener and runnable
 * classes read and change this activity's private state. The photo arrives through
 * setPreviewBitmap and refreshPreview, and the first time it arrives the caption list is scheduled
 * to open; keyboardHeight and textInputTop decide where the text input sits.
 */
package com.brinedor.fotoproedit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.activity.font.FontTextManager;
import com.brinedor.fotoproedit.activity.zimu.TZiMuEditView;
import com.brinedor.fotoproedit.activity.zimu.TZiMuListView;
import com.brinedor.fotoproedit.model.FontInfo;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.global.TCustomFontDownloadTipView;
import com.brinedor.global.TCustomTextInputView;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.utility.ui.ProcessDialogFragment;

import org.json.JSONObject;

import unnamed.AnimationVisibilityListener;
import unnamed.AppSession;
import unnamed.CacheManager;
import unnamed.CropImagesTask;
import unnamed.DownloadTask;
import unnamed.FontPanelListener;
import unnamed.HideViewRunnable;
import unnamed.LayoutReadyListener2;
import unnamed.SaveActionListener;
import unnamed.ServerUrlProvider;
import unnamed.ShareResultReceiver;
import unnamed.ShowViewRunnable;
import unnamed.TextInputListener;
import unnamed.TextStyleListener;
import unnamed.ZiMuRequestCallback;
import unnamed.ZongYiButtonClickListener;
import unnamed.ZongYiImageCallback;
import unnamed.ZongYiLoadRunnable;
import unnamed.ZongYiPanelClickListener;
import unnamed.ZongYiZiMuListener;

/**
 * Captions ("zimu", variety-show style) on the photo: pick a style from the list (the app's own
 * and the online ones, whose list is cached as "json_zimuLibrary"), type its text, save. The bar's
 * left button takes the captions off again. In direct-save mode the result is saved and opened in
 * the editor; otherwise it goes back to the editor as its picture.
 */
public class ProEditZongYiActivity extends FullscreenActivity {
    static final String ZIMU_CACHE_KEY = "json_zimuLibrary";
    public TZiMuEditView editorView;
    public TCustomFontDownloadTipView textStyleView;
    public TCustomTextInputView textInputView;
    public TZiMuListView zimuListView;
    public View bottomBar;
    public FontInfo selectedFont;
    /**
     * True while the caption list is up. toggleZiMuList sets it when showing, and its hide branch
     * does not clear it here.
     */
    public boolean zimuListShown;
    public boolean textEditing;
    /**
     * Comes from KISDERECTEDTOSAVE_STRING. When it is set and a URI is given, the photo loads from
     * that URI.
     */
    public boolean photoEdited;
    public boolean zimuLoaded;
    /**
     * Zero or less means no keyboard is up, and updateTextInputLayout then puts the input back at
     * textInputTop.
     */
    public int keyboardHeight;
    private FrameLayout textInputContainer;
    private Bitmap photoBitmap;
    private int textInputTop;
    /**
     * Makes the delayed list opening in refreshPreview happen only once, on the first photo that
     * is not null.
     */
    private boolean listOpened;
    /**
     * Null while no loading dialog is up, which keeps showLoading from opening a second one.
     */
    private ProcessDialogFragment loading;
    private ShareResultReceiver shareReceiver;

    public static FontTextManager getFontManager(ProEditZongYiActivity activity) {
        return FontTextManager.instance();
    }

    public static CacheManager getZiMuCache(ProEditZongYiActivity activity) {
        return CalmedexApplication.cacheManager;
    }

    public static Bitmap getPhotoBitmap(ProEditZongYiActivity activity) {
        return activity.photoBitmap;
    }

    public static void setPreviewBitmap(ProEditZongYiActivity activity, Bitmap bitmap) {
        activity.photoBitmap = bitmap;
    }

    /** Shows the photo; the first time, the caption styles come up. */
    public static void refreshPreview(ProEditZongYiActivity activity) {
        // Runs with a null photo too; only the list opening waits for a real photo.
        activity.editorView.setPhoto(activity.photoBitmap);
        if (!activity.listOpened && activity.photoBitmap != null) {
            activity.listOpened = true;
            // Opens 300 ms later. Handler() binds to the calling thread's looper, so this has to
            // be called on a looper thread such as the UI thread.
            new Handler().postDelayed(new ShowViewRunnable(activity), 300);
        }
    }

    /** Takes the captions off the photo. */
    public static void resetPreview(ProEditZongYiActivity activity) {
        // Clearing and then refreshing shows the bare photo again. The list does not reopen
        // because listOpened stays true.
        activity.editorView.clear();
        refreshPreview(activity);
    }

    public static Bitmap captureBitmap(ProEditZongYiActivity activity, int width, int height) {
        return activity.editorView.drawResult(width, height);
    }

    public static void showLoading(ProEditZongYiActivity activity, boolean show, String message) {
        if (show && activity.loading == null) {
            // An empty message falls back to the generic processing text, and a show request while
            // a dialog is up does nothing.
            activity.loading = ProcessDialogFragment.show(activity, message.length() > 0 ? message
                    : activity.getString(R.string.processing));
        } else if (!show) {
            activity.loading = ProcessDialogFragment.dismiss(activity.loading);
        }
    }

    public static FrameLayout getTextInputContainer(ProEditZongYiActivity activity) {
        return activity.textInputContainer;
    }

    public static int getTextInputTop(ProEditZongYiActivity activity) {
        return activity.textInputTop;
    }

    public static void setTextInputTop(ProEditZongYiActivity activity, int top) {
        activity.textInputTop = top;
    }

    /** Puts the text input that far from the top of the screen. */
    public static void moveTextInput(ProEditZongYiActivity activity, int top) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.textInputView.getLayoutParams();
        // The params are set again only when the margin changes, so no new layout is requested
        // when nothing moved.
        if (params.topMargin != top) {
            params.topMargin = top;
            activity.textInputView.setLayoutParams(params);
        }
    }

    public static void updateTextInputLayout(ProEditZongYiActivity activity) {
        // While a keyboard is up, the input's position is left to scrollToEditText and
        // scrollToKeyboard.
        if (activity.keyboardHeight <= 0) {
            moveTextInput(activity, activity.textInputTop);
        }
    }

    /** Slides the text input up by the offset (show) or back. */
    public static void animateTextInput(ProEditZongYiActivity activity, int offset, long duration, boolean show) {
        // Showing moves the view from its place up by offset, and hiding starts offset up and
        // comes back; an offset of 200 runs y from 0 to -200 px. The animation only moves the
        // drawing, not the top margin that moveTextInput sets.
        Animation move = show ? new TranslateAnimation(0, 0, 0, -offset) : new TranslateAnimation(0, 0, -offset, 0);
        move.setDuration(duration);
        activity.textInputView.startAnimation(move);
    }

    /** Keeps the text field above the keyboard. */
    public static void scrollToEditText(ProEditZongYiActivity activity, EditText editText) {
        // Top margin = container height - keyboard height - input height, so the input's bottom
        // meets the keyboard's top; with 1600 - 700 - 120 the margin is 780.
        moveTextInput(activity, activity.textInputContainer.getHeight() - activity.keyboardHeight
                - activity.textInputView.getHeight());
    }

    public static void animateTextPanel(ProEditZongYiActivity activity, View panel, int animRes, int duration, boolean visible) {
        // The panel is made visible first so the animation can be seen even when hiding. The final
        // visibility is handed to AnimationVisibilityListener through the visible flag.
        panel.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, animRes);
        animation.setDuration(duration);
        animation.setAnimationListener(new AnimationVisibilityListener(activity, visible, panel));
        panel.startAnimation(animation);
    }

    /** Puts the chosen font on the caption when the device has it. */
    public static void applyTextStyle(ProEditZongYiActivity activity) {
        // A font not yet on the device gives no typeface, and the caption keeps its current font.
        if (FontTextManager.instance().getTypeface(activity.selectedFont) != null) {
            activity.editorView.setFontDownloadFinished(FontTextManager.instance().getTypeface(activity.selectedFont));
        }
    }

    /** Shows the caption styles, or puts them away. */
    public static void toggleZiMuList(ProEditZongYiActivity activity) {
        if (activity.zimuListShown) {
            // Hiding slides the list out for 300 ms, and the hide runnable is posted after the
            // same delay, when the slide has ended.
            animateTextPanel(activity, activity.zimuListView, R.anim.slide_out_down, 300, false);
            new Handler().postDelayed(new HideViewRunnable(activity), 300);
        } else {
            activity.zimuListShown = true;
            animateTextPanel(activity, activity.zimuListView, R.anim.slide_in_up, 300, true);
            // The list is told it is shown right after its slide-in starts.
            activity.zimuListView.onShown();
        }
    }

    /** The photo's captions take the screen (a style chosen, or the list closed): the styles make way. */
    public static void setPanelShown(ProEditZongYiActivity activity, boolean shown) {
        // Only closes an open list; a false flag or a closed list does nothing.
        if (shown && activity.zimuListShown) {
            toggleZiMuList(activity);
        }
    }

    /** The online styles from the cached answer. */
    public static void refreshZiMuList(ProEditZongYiActivity activity) {
        // Marks loading as done and hands the list the cached JSON under ZIMU_CACHE_KEY.
        activity.zimuListView.setIsFinishLoad(true);
        activity.zimuListView.setOnlineJson(getZiMuCache(activity).getJsonObject(ZIMU_CACHE_KEY));
    }

    public static boolean isValidZiMuResponse(ProEditZongYiActivity activity, JSONObject response) {
        // An answer counts as valid when it has a "data" array; the entries inside are not
        // checked.
        return response.optJSONArray("data") != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proedit_zongyi);
        editorView = (TZiMuEditView) findViewById(R.id.zongyi_editor);
        textStyleView = (TCustomFontDownloadTipView) findViewById(R.id.zongyi_font_tip);
        textInputView = (TCustomTextInputView) findViewById(R.id.zongyi_text_input);
        textInputContainer = (FrameLayout) findViewById(R.id.zongyi_text_input_container);
        // bottomBar and textInputContainer refer to the same view.
        bottomBar = textInputContainer;
        zimuListView = (TZiMuListView) findViewById(R.id.zongyi_zimu_list);
        editorView.setCallback(new TextStyleListener(this));
        textStyleView.setLisener(new FontPanelListener(this));
        textInputView.setTCustomTextInputLisener(new TextInputListener(this));
        textInputContainer.setOnClickListener(new ZongYiPanelClickListener(this));
        // Measurements such as the container's height are only valid after a layout pass, so
        // layout-dependent setup waits for this listener.
        textInputContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener2(this));
        zimuListView.setListener(new ZongYiZiMuListener(this));
        findViewById(R.id.zongyi_zimu_button).setOnClickListener(new ZongYiButtonClickListener(this));
        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.zongyi_action_bar);
        actionBar.setActionBarTitle(getString(R.string.zimu_title));
        ((Button) actionBar.findViewById(R.id.action_bar_cancel)).setText(R.string.zimu_reset);
        actionBar.setOnAcceptListener(new SaveActionListener(this));
        shareReceiver = new ShareResultReceiver(this);
        // RECEIVER_NOT_EXPORTED means apps other than this one cannot send to this receiver; it is
        // unregistered in onDestroy.
        registerReceiver(shareReceiver, new IntentFilter("ACTION_MAG_MATERIAL_SHARETOWECHAT"), RECEIVER_NOT_EXPORTED);
        // Default place for the text input: a quarter of the screen height, e.g. 480 px on a
        // screen 1920 px high.
        textInputTop = getResources().getDisplayMetrics().heightPixels / 4;
        // Starts before the photo load, so the list can be ready by the time it opens.
        requestZiMuLibrary();

        photoEdited = getIntent().getBooleanExtra("KISDERECTEDTOSAVE_STRING", false);
        String uri = getIntent().getStringExtra("KIMAGEURI");
        // The empty message selects the generic processing text.
        showLoading(this, true, "");
        if (photoEdited && uri != null) {
            CropImagesTask.loadOne(uri, new ZongYiImageCallback(this));
        } else {
            new Thread(new ZongYiLoadRunnable(this)).start();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate and removes the receiver before the activity goes
        // away.
        unregisterReceiver(shareReceiver);
        super.onDestroy();
    }

    /** The online caption styles: the cached list, else the server's (then cached). */
    void requestZiMuLibrary() {
        // A cached answer skips the network: it is shown at once and zimuLoaded is set.
        if (getZiMuCache(this).getJsonObject(ZIMU_CACHE_KEY) != null) {
            zimuLoaded = true;
            refreshZiMuList(this);
            return;
        }
        // The URL is the server base plus "zimu/all.json", and the answer goes to
        // ZiMuRequestCallback.
        new DownloadTask().execute(this, ServerUrlProvider.getServerUrl() + "zimu/all.json", new ZiMuRequestCallback(this));
    }

    /** The picture being edited, to put captions on. */
    public Bitmap buildZiMuBitmap() {
        return AppSession.getInstance().getCurrentBitmap();
    }

    /** Puts the text input and the keyboard away. */
    public void closeTextEditor() {
        View focus = getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so that step is
        // skipped.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        textInputContainer.setVisibility(View.INVISIBLE);
        textInputView.setVisibility(View.INVISIBLE);
        // Hides the editor's label line and clears textEditing, ending edit mode after the input
        // is hidden.
        editorView.setLabelLineHidden();
        textEditing = false;
    }

    /** Lifts the text input above a keyboard of that height. */
    public void scrollToKeyboard(int height) {
        // Uses the same formula as scrollToEditText, but with the height passed in instead of the
        // stored keyboardHeight.
        moveTextInput(this, textInputContainer.getHeight() - height - textInputView.getHeight());
    }
}
