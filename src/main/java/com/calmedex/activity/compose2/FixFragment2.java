/*
 * Shows the chosen photos in the cells of a fixed template and renders the result at 1080 px. The
 * host calls setComposeData first; onCreateView then builds the canvas and a bar of preview icons
 * for the templates that fit the current photo count. Every change funnels into apply(), which
 * copies the template, photos, border and ratio into the canvas and marks the chosen icon. The
 * ratio buttons and template icons only change type or composeInfo and call apply again. Taps on
 * the canvas come back through onCellClicked and go to the activity.
 */
package com.calmedex.activity.compose2;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmedex.activity.R;
import com.calmedex.model.res.TFrameItemInfo;
import com.calmedex.model.res.collage.TPhotoCollageComposeInfo;
import com.calmedex.service.collage.FixComposeResourceManager;
import com.calmedex.service.collage.FixComposeResourceManager.FixComposeType;
import com.calmedex.view.compose2.Compose2ProeditFreeBottomBar$EImgMode;

import java.util.List;

/**
 * The template collage: the photos fill the cells of the chosen template, on a square or 4:3
 * canvas; the template bar lists the templates for the number of photos.
 */
public class FixFragment2 extends Fragment implements CollageCanvasView.CellListener {
    /**
     * The host activity. Its composeImages list feeds the canvas and decides which templates are
     * offered, and its fixComposeType is kept equal to type.
     */
    ComposePhotoesActivity2 activity;
    FixComposeType type;
    TPhotoCollageComposeInfo composeInfo;
    TFrameItemInfo frameInfo;
    public CollageCanvasView canvasView;
    LinearLayout templateBar;

    /**
     * Must be called before the view is created, because onCreateView and apply read all four
     * fields.
     */
    public void setComposeData(ComposePhotoesActivity2 activity, FixComposeType type, TPhotoCollageComposeInfo info, TFrameItemInfo frame) {
        this.activity = activity;
        this.type = type;
        this.composeInfo = info;
        this.frameInfo = frame;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_compose_fix, container, false);
        // The canvas is built in code and stretched over the holder, so it is created fresh every
        // time the view is created.
        canvasView = new CollageCanvasView(activity);
        canvasView.setId(R.id.collage_canvas);
        canvasView.listener = this;
        ((ViewGroup) root.findViewById(R.id.collage_canvas_holder)).addView(canvasView,
                new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        root.findViewById(R.id.fix_ratio_11).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setType(FixComposeType.COMPOSE_11);
            }
        });
        root.findViewById(R.id.fix_ratio_43).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setType(FixComposeType.COMPOSE_43);
            }
        });
        templateBar = (LinearLayout) root.findViewById(R.id.fix_template_list);
        int size = getResources().getDimensionPixelSize(R.dimen.collage_item_size);
        // The templates offered depend only on how many photos are being composed.
        List<TPhotoCollageComposeInfo> infos = new FixComposeResourceManager().getComposeInfos(activity.composeImages.size());
        for (final TPhotoCollageComposeInfo info : infos) {
            ImageView cell = new ImageView(activity);
            cell.setImageBitmap(icon(info, size));
            cell.setBackgroundResource(R.drawable.collage_item_bg);
            cell.setPadding(6, 6, 6, 6);
            // The tag holds the template object itself, so apply can find the chosen icon by
            // comparing tags with composeInfo by identity.
            cell.setTag(info);
            cell.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    composeInfo = info;
                    apply();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The gap before each icon is an eighth of the icon size; for example, 96 px icons are
            // spaced 12 px apart.
            params.setMargins(size / 8, 0, 0, 0);
            templateBar.addView(cell, params);
        }
        // This runs after the bar is filled, so the first apply can already mark the selected
        // icon.
        apply();
        return root;
    }

    /**
     * Draws a template's preview by rendering a throwaway canvas at the icon size. The same 1x1
     * grey bitmap fills every cell, and the cell inset is a fixed 30 instead of the frame's
     * border.
     */
    Bitmap icon(TPhotoCollageComposeInfo info, int size) {
        CollageCanvasView preview = new CollageCanvasView(activity);
        preview.frames = info.frames;
        preview.cellInset = 30;
        preview.images = new java.util.ArrayList<Bitmap>();
        Bitmap grey = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        grey.eraseColor(0xFF9E9E9E);
        for (RectF f : info.frames) {
            preview.images.add(grey);
        }
        return preview.render(size);
    }

    void setType(FixComposeType type) {
        this.type = type;
        activity.fixComposeType = type;
        apply();
    }

    void apply() {
        canvasView.frames = composeInfo.frames;
        canvasView.images = activity.composeImages;
        canvasView.backgroundColor = frameInfo.color;
        // The frame's border width is multiplied by 1080, the size getResultBitmap renders at, and
        // then halved.
        canvasView.cellInset = frameInfo.borderWidth * 1080 / 2;
        // The ratio is height over width: 4:3 gives 3/4 = 0.75, and anything else gives a square.
        canvasView.ratio = type == FixComposeType.COMPOSE_43 ? 0.75f : 1f;
        for (int i = 0; i < templateBar.getChildCount(); i++) {
            // A template given through setComposeData that is not one of the objects in the bar
            // leaves every icon unmarked.
            templateBar.getChildAt(i).setSelected(templateBar.getChildAt(i).getTag() == composeInfo);
        }
        // A layout pass is requested because a new ratio can change the canvas size, not just what
        // it draws.
        canvasView.requestLayout();
        canvasView.invalidate();
    }

    /** The photos changed (swapped, or one came back from a tool). */
    public void refresh() {
        // A redraw is enough because canvasView.images is the activity's composeImages list
        // itself, so changes to that list show up directly.
        canvasView.invalidate();
    }

    public void onCellClicked(int index) {
        if (index >= 0) {
            // A non-negative index is a photo's position in composeImages. It goes to the activity
            // with the template editing mode.
            activity.onPhotoTapped(index, Compose2ProeditFreeBottomBar$EImgMode.Module);
        } else {
            activity.hideEditViews();
        }
    }

    /** No photo stays marked. */
    public void stopEditing() {
        // postInvalidate, unlike invalidate, also works when called off the UI thread.
        canvasView.selected = -1;
        canvasView.postInvalidate();
    }

    public Bitmap getResultBitmap() {
        // The saved image is always 1080 px wide, whatever the screen size.
        return canvasView.render(1080);
    }
}
