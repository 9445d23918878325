/*
 * Keeps the free collage's state: the photos, the chosen background style, the photo layout and
 * whether the canvas is square or 4:3. setCallback and setComposeData must run before the view is
 * created. onCreateView wires the tap panel so that layout and background picks come back through
 * onFrameClick and onFreeBgSelected. Both handlers only swap fields and call apply(), which pushes
 * everything into the canvas, reloads the background picture when needed and copies the current
 * style and layout back to the activity. getResultBitmap renders the canvas at 1080.
 */
package com.calmedex.activity.compose2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calmedex.activity.R;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;
import com.calmedex.view.compose2.Compose2FreeTapView;
import com.calmedex.view.compose2.Compose2ProeditFreeBottomBar$EImgMode;

import java.io.File;
import java.util.ArrayList;

import unnamed.ComposeInfoFactory;
import unnamed.EventLogger;
import unnamed.FreeBgClickCallback;
import unnamed.FreeFrameClickCallback;
import unnamed.FreeTapListener;

/**
 * The free collage: the photos placed and turned as the chosen layout says, on a 1:1 or 4:3
 * canvas with the chosen background (a colour or a style). The panel under it switches layouts
 * and backgrounds; a tap on the canvas beside the photos brings the closed panel back.
 */
public class FreeFragment2 extends Fragment implements CollageCanvasView.CellListener, FreeFrameClickCallback,
        FreeBgClickCallback, FreeTapListener {
    ComposePhotoesActivity2 activity;
    TPhotoFreeComposeStyleInfo styleInfo;
    TPhotoFreeFrameLayoutInfo frameInfo;
    FreeComposeType type;
    /**
     * This list is shared with the canvas, and its size sets how many frames a layout must have.
     */
    ArrayList<Bitmap> images;
    public CollageCanvasView canvasView;
    public Compose2FreeTapView tapView;
    /** The file canvasView.backgroundImage was decoded from. */
    String backgroundPath;

    /**
     * Must be called before onCreateView, which passes the activity to the canvas and the tap
     * panel.
     */
    public void setCallback(ComposePhotoesActivity2 activity) {
        this.activity = activity;
    }

    public void setComposeData(TPhotoFreeComposeStyleInfo styleInfo, TPhotoFreeFrameLayoutInfo frameInfo,
                               FreeComposeType type, ArrayList<Bitmap> images) {
        this.type = type;
        this.images = images;
        // A missing style falls back to the factory default for the type. A layout is kept only if
        // it has one frame per photo; for example, a 3-frame layout with 4 photos is replaced by
        // the factory's 4-photo layout. images must not be null.
        this.styleInfo = styleInfo != null ? styleInfo : ComposeInfoFactory.createStyleInfo(type);
        this.frameInfo = frameInfo != null && frameInfo.frames.size() == images.size() ? frameInfo
                : ComposeInfoFactory.getInfo(type, images.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_compose_free, container, false);
        canvasView = new CollageCanvasView(activity);
        canvasView.setId(R.id.collage_canvas);
        canvasView.listener = this;
        ((ViewGroup) root.findViewById(R.id.collage_canvas_holder)).addView(canvasView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        tapView = (Compose2FreeTapView) root.findViewById(R.id.free_tap_view);
        // The panel is told the type and photo count so it can offer matching layouts. This
        // fragment then receives its layout, background and tap events.
        tapView.setViewWith(activity, type, images.size());
        tapView.setComposeFreeFrameListener(this);
        tapView.setComposeFreeBgListener(this);
        tapView.setListener(this);
        tapView.setFreeStylesSelected();
        apply();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The panel's sub-views are reset when the fragment's view goes away.
        tapView.resetAllSubViews();
    }

    void apply() {
        canvasView.images = images;
        canvasView.frames = frameInfo.frames;
        canvasView.rotations = frameInfo.rotations;
        // The ratio is height over width from the activity; for example, 4 wide by 3 high gives
        // 0.75.
        canvasView.ratio = (float) activity.ratioHeight / activity.ratioWidth;
        canvasView.backgroundColor = styleInfo.backgroundColor;
        // Rect styles and other styles keep their background files in different managers. fileOf
        // maps the style's image address to a local file, or to null when there is none.
        File bg = (styleInfo.isRectBoolean ? EventLogger.getInstance().getFreeRectStyleManager()
                : EventLogger.getInstance().getFreeStyleManager()).fileOf(styleInfo, styleInfo.backgroundImageURL);
        String path = bg == null ? null : bg.getPath();
        // The picture is decoded again only when the style's background file is another one.
        if (path == null || !path.equals(backgroundPath) || canvasView.backgroundImage == null) {
            backgroundPath = path;
            canvasView.backgroundImage = path == null ? null : BitmapFactory.decodeFile(path);
        }
        canvasView.tiled = styleInfo.isTiledBgImage;
        // Only the left margin is used, as one border width for every photo. A style with no
        // margin gets no border.
        canvasView.photoBorder = styleInfo.margin == null ? 0 : styleInfo.margin.left;
        canvasView.photoBorderColor = styleInfo.photoBackgroundColor;
        canvasView.requestLayout();
        canvasView.invalidate();
        // The activity is given the same style and layout objects after every change.
        activity.freeStyleInfo = styleInfo;
        activity.freeFrameInfo = frameInfo;
    }

    public void refresh() {
        canvasView.invalidate();
    }

    /**
     * Called for every layout pick. Only a change of type also changes the canvas ratio, tells the
     * panel, and restores the style last used for that type, or the default if there is none.
     */
    public void onFrameClick(FreeComposeType newType, TPhotoFreeFrameLayoutInfo info) {
        if (newType != type) {
            type = newType;
            activity.freeComposeType = newType;
            if (newType == FreeComposeType.COMPOSE_43) {
                // apply reads activity.ratioHeight and ratioWidth at the end of this method, so
                // the ratio call has to come before it.
                ComposePhotoesActivity2.setComposeRatio(activity, 4, 3, false);
            } else {
                ComposePhotoesActivity2.setComposeRatio(activity, 1, 1, false);
            }
            tapView.setFreeComposeType(newType);
            TPhotoFreeComposeStyleInfo last = tapView.getLastComposeStyleInfo(newType);
            styleInfo = last != null ? last : ComposeInfoFactory.createStyleInfo(newType);
        }
        // The layout is replaced even when the type is unchanged.
        frameInfo = info;
        apply();
    }

    public void onFreeBgSelected(TPhotoFreeComposeStyleInfo info) {
        styleInfo = info;
        apply();
    }

    public void onOnlineLibShow() {
        activity.setOnlineModeOn();
    }

    public void onOnlineLibHide() {
        activity.setOnlineModeOff();
    }

    public void onFreeTapClose() {
        // Closing only hides the panel. A tap outside the photos in onCellClicked shows it again.
        tapView.setVisibility(View.GONE);
    }

    public void onCellClicked(int index) {
        if (index >= 0) {
            activity.onPhotoTapped(index, Compose2ProeditFreeBottomBar$EImgMode.Free);
        } else {
            activity.hideEditViews();
            tapView.setVisibility(View.VISIBLE);
        }
    }

    public Bitmap getResultBitmap() {
        // The saved image is always 1080 px wide, whatever the screen size.
        return canvasView.render(1080);
    }
}
