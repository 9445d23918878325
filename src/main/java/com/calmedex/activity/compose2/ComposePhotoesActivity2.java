/*
 * Loads the picked photos with CropImagesTask, which reports back through StartProcessing and
 * DidProcessed, then shows the template kind by clicking its button. Only one kind's fragment
 * lives at a time: prepareStyleSwitch removes all before a new one is added, and the fixFragment,
 * freeFragment and linkFragment fields are checked to learn which is showing. composeImages and
 * selectedImageUris stay index-aligned, so drops and swaps apply to both. Edits go out through
 * AppSession's current bitmap and return in onActivityResult; saving ends in onLinkSaved, which
 * opens the share screen and finishes this one.
 */
package com.calmedex.activity.compose2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.NewPhotoShareActivity;
import com.calmedex.activity.R;
import com.calmedex.activity.link.CollageLinkFragement;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TFrameItemInfo;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.model.res.collage.TPhotoCollageComposeInfo;
import com.calmedex.service.collage.FixComposeResourceManager.FixComposeType;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;
import com.calmedex.utility.ui.ProcessDialogFragment;
import com.calmedex.view.compose2.Compose2FreeBgView;
import com.calmedex.view.compose2.Compose2ProeditBar;
import com.calmedex.view.compose2.Compose2ProeditFreeBottomBar$EImgMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppSession;
import unnamed.CacheManager;
import unnamed.ComposeHost;
import unnamed.Compose2ProeditBarClickListener;
import unnamed.CropImagesTask;
import unnamed.EventLogger;
import unnamed.FixStyleClickListener;
import unnamed.ImageFileUtil;
import unnamed.ImageProcessCallback;
import unnamed.LinkStyleClickListener;
import unnamed.MagComposeClickListener;
import unnamed.SaveClickListener;

/**
 * The collage screen: the photos picked on the home screen ("CollageIds", file Uri strings) laid
 * out as a template, a free or a long-strip collage, or handed on to a magazine layout. A tap on a photo brings up its bar (swap it
 * with another, or edit it with a tool); save writes the collage and opens the share screen,
 * whose back comes here again.
 */
public class ComposePhotoesActivity2 extends FullscreenActivity implements ImageProcessCallback,
        Compose2ProeditBarClickListener {
    /**
     * Request code for a tool screen; onActivityResult ignores any other.
     */
    static final int REQUEST_TOOL = 0x200;
    static final int LOAD_SIZE = 1080;

    /**
     * Uri strings in the same order as composeImages; they go back to the share screen along with
     * the saved picture.
     */
    public ArrayList<String> selectedImageUris = new ArrayList<String>();
    public ArrayList<Bitmap> composeImages = new ArrayList<Bitmap>();
    public CollageStylesType collageStyle;
    public FixComposeType fixComposeType = FixComposeType.COMPOSE_11;
    public FreeComposeType freeComposeType = FreeComposeType.COMPOSE_11;
    public TPhotoFreeComposeStyleInfo freeStyleInfo;
    public TPhotoFreeFrameLayoutInfo freeFrameInfo;
    public FixFragment2 fixFragment;
    public FreeFragment2 freeFragment;
    public CollageLinkFragement linkFragment;
    public TextView styleTitleText;
    public CollageStyleBar styleBar;
    public View fixIndicator, freeIndicator, linkIndicator;
    public View saveButton;
    public boolean isInitialStyle = true;
    public boolean isFixStyle;
    public boolean isRatio43;
    public Bitmap resultBitmap;
    Object currentComposeType;
    /**
     * Canvas shape as width to height; both are 0 while the long strip is shown.
     */
    int ratioWidth = 1, ratioHeight = 1;
    Compose2ProeditBar proeditBar;
    View maskView;
    /**
     * Index into composeImages of the photo whose bar is up; -1 when none is chosen.
     */
    int selectedIndex = -1;
    /**
     * Set by the swap button: the next tap on another photo exchanges it with the one at
     * selectedIndex.
     */
    boolean swapMode;
    ProcessDialogFragment processDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_photoes2);
        ArrayList<String> ids = getIntent().getStringArrayListExtra("CollageIds");
        if (ids != null) {
            selectedImageUris = ids;
        }
        styleTitleText = (TextView) findViewById(R.id.compose_style_title);
        styleBar = (CollageStyleBar) findViewById(R.id.compose_style_bar);
        fixIndicator = findViewById(R.id.compose_fix_indicator);
        freeIndicator = findViewById(R.id.compose_free_indicator);
        linkIndicator = findViewById(R.id.compose_link_indicator);
        saveButton = findViewById(R.id.compose_save);
        saveButton.setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.compose_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.compose_fix_style).setOnClickListener(new FixStyleClickListener(this));
        findViewById(R.id.compose_free_style).setOnClickListener(new ComposeHost(this));
        findViewById(R.id.compose_link_style).setOnClickListener(new LinkStyleClickListener(this));
        findViewById(R.id.compose_mag_style).setOnClickListener(new MagComposeClickListener(this));
        proeditBar = (Compose2ProeditBar) findViewById(R.id.compose_proedit_bar);
        proeditBar.setOnCompose2ProeditBarClickListener(this);
        maskView = findViewById(R.id.compose_mask);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (String uri : selectedImageUris) {
            uris.add(Uri.parse(uri));
        }
        // StartProcessing and DidProcessed are this task's callbacks; the requestCode they carry
        // is not looked at.
        CropImagesTask task = new CropImagesTask();
        task.setCallback(this);
        task.setTargetSize(LOAD_SIZE);
        task.setImageUris(uris);
        task.execute(uris);
    }

    public void StartProcessing(int requestCode) {
        showProcessing(true);
    }

    /** The photos are loaded (unreadable ones left out): the collage starts as a template. */
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        showProcessing(false);
        // Walks backwards so removing an entry does not shift the ones still to be checked; the
        // uri at the same index goes too, keeping both lists aligned, which relies on one result
        // per uri in the same order.
        for (int i = bitmaps.size() - 1; i >= 0; i--) {
            if (bitmaps.get(i) == null) {
                bitmaps.remove(i);
                selectedImageUris.remove(i);
            }
        }
        composeImages.clear();
        composeImages.addAll(bitmaps);
        // With no readable photo there is nothing to lay out, so the screen closes after a
        // message.
        if (composeImages.isEmpty()) {
            Toast.makeText(this, R.string.IDS_Process_Failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Clicking the template button runs its listener as if the user had chosen it, so the
        // first layout takes the same path as a later switch.
        findViewById(R.id.compose_fix_style).performClick();
    }

    public static void setCurrentComposeType(ComposePhotoesActivity2 activity, Object type) {
        activity.currentComposeType = type;
    }

    /** Before another kind is shown: the bar closes and the kind shown so far goes. */
    public static void prepareStyleSwitch(ComposePhotoesActivity2 activity) {
        activity.hideEditViews();
        // commitAllowingStateLoss lets the removal go through even after the activity's state was
        // saved, at the cost of it not being restored.
        for (Fragment fragment : new Fragment[] {activity.fixFragment, activity.freeFragment, activity.linkFragment}) {
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        // All three must be cleared, because the other methods tell the current kind by which
        // field is non-null.
        activity.fixFragment = null;
        activity.freeFragment = null;
        activity.linkFragment = null;
    }

    /** The canvas's shape, width to height; refresh redraws the collage shown. */
    public static void setComposeRatio(ComposePhotoesActivity2 activity, int width, int height, boolean refresh) {
        activity.ratioWidth = width;
        activity.ratioHeight = height;
        // Only the free kind's canvas is asked to lay out again; the other kinds just keep the new
        // numbers.
        if (refresh && activity.freeFragment != null && activity.freeFragment.canvasView != null) {
            activity.freeFragment.canvasView.requestLayout();
        }
    }

    /** The long strip has no fixed shape. */
    public static void prepareLinkStyle(ComposePhotoesActivity2 activity) {
        activity.ratioWidth = 0;
        activity.ratioHeight = 0;
    }

    public void showFixCompose(FixComposeType type, TPhotoCollageComposeInfo info, TFrameItemInfo frame) {
        // Assigning replaces the field but removes no fragment already added; prepareStyleSwitch
        // does that removal.
        fixFragment = new FixFragment2();
        fixFragment.setComposeData(this, type, info, frame);
        getSupportFragmentManager().beginTransaction().add(R.id.popup_fragment_container, fixFragment, "fixFragment")
                .commitAllowingStateLoss();
    }

    /** The photo bar closes and no photo waits to be swapped. */
    public void hideEditViews() {
        proeditBar.setVisibility(View.GONE);
        swapMode = false;
        selectedIndex = -1;
        // The canvasView checks skip fragments whose view has not been built yet.
        if (fixFragment != null && fixFragment.canvasView != null) {
            fixFragment.stopEditing();
        }
        if (freeFragment != null && freeFragment.canvasView != null) {
            freeFragment.canvasView.selected = -1;
            freeFragment.refresh();
        }
    }

    /**
     * A photo of the collage tapped: after swap, it changes places with the photo chosen before;
     * else it is chosen and its bar comes up.
     */
    public void onPhotoTapped(int index, Compose2ProeditFreeBottomBar$EImgMode mode) {
        // A swap needs a photo chosen earlier and a different tap; in the long strip taps never
        // swap here, because that kind swaps through its own fragment in onSwapClicked.
        if (swapMode && selectedIndex >= 0 && index != selectedIndex && mode != Compose2ProeditFreeBottomBar$EImgMode.Link) {
            // Both lists are swapped so each uri stays with its bitmap.
            Collections.swap(composeImages, selectedIndex, index);
            Collections.swap(selectedImageUris, selectedIndex, index);
            hideEditViews();
            refreshCollage();
            return;
        }
        swapMode = false;
        selectedIndex = index;
        // When both exist the template is the one marked; in the long strip neither is set and
        // only the bar comes up.
        if (fixFragment != null) {
            fixFragment.canvasView.selected = index;
            fixFragment.refresh();
        } else if (freeFragment != null) {
            freeFragment.canvasView.selected = index;
            freeFragment.refresh();
        }
        proeditBar.setEImgMode(mode);
        proeditBar.setVisibility(View.VISIBLE);
    }

    void refreshCollage() {
        if (fixFragment != null) {
            fixFragment.refresh();
        }
        if (freeFragment != null) {
            freeFragment.refresh();
        }
    }

    public void onSwapClicked() {
        if (linkFragment != null) {
            linkFragment.startSwap();
            proeditBar.setVisibility(View.GONE);
            return;
        }
        // Nothing moves yet; the next onPhotoTapped on another photo completes the swap.
        swapMode = true;
        proeditBar.setVisibility(View.GONE);
        Toast.makeText(this, R.string.collage_swap_tip, Toast.LENGTH_SHORT).show();
    }

    public void onCloseClicked() {
        hideEditViews();
    }

    /** The chosen photo goes to the tool of that tag; an accepted result takes its place. */
    public void onItemSelected(String id) {
        Class<? extends Activity> tool = ProEditMainActivity.toolFor(id);
        // In the long strip the fragment supplies the photo; otherwise the chosen index is
        // bounds-checked, so a stale index yields null and no tool opens.
        Bitmap photo = linkFragment != null ? linkFragment.currentBitmap()
                : selectedIndex >= 0 && selectedIndex < composeImages.size() ? composeImages.get(selectedIndex) : null;
        if (tool == null || photo == null) {
            Toast.makeText(this, R.string.proedit_tool_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // The photo goes through the shared session rather than the intent, and the tool's result
        // comes back the same way.
        AppSession.getInstance().setCurrentBitmap(photo);
        proeditBar.setVisibility(View.GONE);
        startActivityForResult(new Intent(this, tool), REQUEST_TOOL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap edited = AppSession.getInstance().getCurrentBitmap();
        // A cancelled tool, another request code or an empty session leaves the collage as it was.
        if (requestCode != REQUEST_TOOL || resultCode != RESULT_OK || edited == null) {
            return;
        }
        if (linkFragment != null) {
            linkFragment.replaceCurrent(edited);
        } else if (selectedIndex >= 0 && selectedIndex < composeImages.size()) {
            composeImages.set(selectedIndex, edited);
            refreshCollage();
        }
    }

    public void prepareForSave() {
        showProcessing(true);
    }

    public void showProcessing(boolean show) {
        // Guarded so repeated show calls leave one dialog; hiding stores what dismiss returns, so
        // a later show can make a new one.
        if (show && processDialog == null) {
            processDialog = ProcessDialogFragment.show(this, getString(R.string.processing));
        } else if (!show) {
            processDialog = ProcessDialogFragment.dismiss(processDialog);
        }
    }

    /** A template or free collage written to the editor's folder: kept in the user's, then shared. */
    public static void onComposeSaved(ComposePhotoesActivity2 activity, String path, boolean isFix, boolean is43) {
        // The event name combines kind and ratio: a template at 4:3 logs Collage_Saved_Fix43, a
        // free square one Collage_Saved_Free11.
        EventLogger.logEvent("Collage_Saved_" + (isFix ? "Fix" : "Free") + (is43 ? "43" : "11"));
        // Same file name, placed in the user's save folder.
        File saved = new File(ImageFileUtil.getSavePath(), new File(path).getName());
        try {
            saved.getParentFile().mkdirs();
            Files.copy(new File(path).toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            saved = new File(path);
        }
        onLinkSaved(activity, saved);
    }

    /** The saved collage goes to the gallery and the share screen, which can come back here. */
    public static void onLinkSaved(ComposePhotoesActivity2 activity, File file) {
        activity.showProcessing(false);
        activity.saveButton.setEnabled(true);
        ImageFileUtil.scanFile(file.getPath(), activity);
        Intent intent = new Intent(activity, NewPhotoShareActivity.class);
        intent.putExtra(NewPhotoShareActivity.ImageUriToShare, Uri.fromFile(file).toString());
        // Together with CollageIds this lets the share screen come back to a collage of the same
        // photos.
        intent.putExtra("colloageReIn", true);
        intent.putStringArrayListExtra("CollageIds", activity.selectedImageUris);
        activity.startActivity(intent);
        // The screen is finished, so a return from the share screen builds it again from the uris
        // instead of resuming it.
        activity.finish();
    }

    /** The online styles cover the screen: the kinds bar is masked. */
    public void setOnlineModeOn() {
        maskView.setVisibility(View.VISIBLE);
    }

    public void setOnlineModeOff() {
        maskView.setVisibility(View.GONE);
    }

    public CacheManager getCacheManager() {
        return CalmedexApplication.cacheManager;
    }

    /** The online styles' list shows what the background panel found. */
    public void refreshOnlineList() {
        // Only the free kind has a background panel; with no list view yet there is nothing to
        // fill.
        Compose2FreeBgView bg = freeFragment == null ? null : freeFragment.tapView.freeBgSelectorView;
        if (bg == null || bg.listView == null) {
            return;
        }
        // The adapter is made once, sized from the list view's width and height at that moment;
        // later calls leave it as it is.
        if (bg.adapterOnline == null) {
            bg.adapterOnline = new OnlineGridViewAdapter(this, bg.sectionInfos, bg.listView.getWidth(),
                    bg.listView.getHeight(), bg.getDimensionPixelSize(), bg.mImageWorker);
            bg.adapterOnline.setItemListener(bg);
            bg.listView.setAdapter(bg.adapterOnline);
        }
    }

    @Override
    public void onBackPressed() {
        Compose2FreeBgView bg = freeFragment == null ? null : freeFragment.tapView.freeBgSelectorView;
        // While the online library is open, back closes it instead of leaving the screen.
        if (bg != null && bg.isShow) {
            bg.dismissOnlineLibView();
        } else {
            super.onBackPressed();
        }
    }
}
