/*
 * Builds the long-strip collage screen from the activity's selected photos, sorted into
 * LinkImageItems. buildRows rebuilds every row from items and the current style whenever the order
 * or style changes. Scrolling calls recycleHidden, which frees bitmaps of rows out of view and
 * loads them again on return. Taps go to the activity with the photo's position, and photo tools
 * exchange full-size bitmaps through currentBitmap and replaceCurrent. getResultBitmap decodes
 * every file again to draw the strip at 1080 px. The static getters give the helper classes access
 * to package-private state.
 */
package com.calmedex.activity.link;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedex.activity.R;
import com.calmedex.activity.compose2.ComposePhotoesActivity2;
import com.calmedex.activity.link.model.TPhotoLinkComposeInfo;
import com.calmedex.activity.link.view.LinkBaseView;
import com.calmedex.activity.link.view.LinkImageView;
import com.calmedex.view.compose2.Compose2LinkFramesView;
import com.calmedex.view.compose2.Compose2ProeditFreeBottomBar$EImgMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import unnamed.CodecConstants;
import unnamed.CropImagesTask;
import unnamed.DateTimeComparator;
import unnamed.EventLogger;
import unnamed.ImageHandler;
import unnamed.ImageSaver;
import unnamed.LinkFrameClickCallback;
import unnamed.LinkImageItem;
import unnamed.RecycleSubImagesTask;
import unnamed.TextEditConfirmListener;

/**
 * The long-strip collage: the photos one under another in the order they were taken (EXIF date),
 * each with a caption if the style has them. A long press on a photo, then a tap on another,
 * swaps the two; a tap on a photo brings up its bar. Photos scrolled out of sight let go of their
 * bitmaps and load again when they come back.
 */
public class CollageLinkFragement extends Fragment implements LinkFrameClickCallback {
    /**
     * The saved strip's width. Style spacing is given in pixels of this width.
     */
    static final int SAVE_WIDTH = 1080;
    /**
     * The height of each caption band in the saved strip, in pixels.
     */
    static final int CAPTION_HEIGHT = 96;
    ComposePhotoesActivity2 activity;
    /**
     * Items in display order. Each item's id is its index in the activity's selection and stays
     * the same after swaps, while its position in this list changes.
     */
    final ArrayList<LinkImageItem> items = new ArrayList<LinkImageItem>();
    /**
     * Maps each photo view to the bitmap load last gave it.
     */
    public final HashMap<LinkImageView, Bitmap> imageBitmaps = new HashMap<LinkImageView, Bitmap>();
    final ImageHandler imageHandler = new ImageHandler(this);
    TPhotoLinkComposeInfo style;
    ScrollView scroll;
    LinearLayout strip;
    Compose2LinkFramesView framesView;
    View editPanel;
    EditText editText;
    View editingView;
    LinkImageView currentImageView;
    /**
     * The item from the last long press, waiting for a second photo to swap with. null means no
     * swap is pending.
     */
    LinkImageItem swapFrom;

    /**
     * Must be called before onCreateView, which reads the activity's selected image URIs.
     */
    public void setCallback(ComposePhotoesActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collage_link, container, false);
        scroll = (ScrollView) root.findViewById(R.id.link_scroll);
        strip = (LinearLayout) root.findViewById(R.id.link_strip);
        editPanel = root.findViewById(R.id.link_edit_panel);
        editText = (EditText) root.findViewById(R.id.link_edit_text);
        root.findViewById(R.id.link_edit_confirm).setOnClickListener(new TextEditConfirmListener(this));
        framesView = (Compose2LinkFramesView) root.findViewById(R.id.link_frames_view);
        framesView.setOnComposeLinkFrameViewClick(this);
        root.findViewById(R.id.link_style_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                framesView.setVisibility(framesView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        scroll.getViewTreeObserver().addOnScrollChangedListener(new android.view.ViewTreeObserver.OnScrollChangedListener() {
            public void onScrollChanged() {
                recycleHidden();
            }
        });
        for (int i = 0; i < activity.selectedImageUris.size(); i++) {
            // The id is the photo's index in the selection, and the path is the URI's path used as
            // a file path.
            items.add(new LinkImageItem(i, Uri.parse(activity.selectedImageUris.get(i)).getPath()));
        }
        Collections.sort(items, new DateTimeComparator(this));
        // The first style from the link service is the starting style.
        style = EventLogger.getInstance().getLinkService().getAllLinkComposeInfo().get(0);
        buildRows();
        return root;
    }

    int displayWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Throws the rows away and builds them again, so any dimmed or marked state on the old views
     * is lost. Each row takes its photo from the item's bitmap when it still has one.
     */
    void buildRows() {
        strip.removeAllViews();
        strip.setBackgroundColor(style.backgroundColor);
        // Spacing is scaled from the 1080-px strip to the screen with integer division; for
        // example, spacing 24 on a 720-px screen gives 24 * 720 / 1080 = 16 px.
        int gap = style.spacing * displayWidth() / SAVE_WIDTH;
        // The strip has the gap on top and at the sides, and each row adds it below itself, so it
        // also sits between rows and after the last one.
        strip.setPadding(gap, gap, gap, 0);
        for (final LinkImageItem item : items) {
            final LinkBaseView row = new LinkBaseView(getActivity(), item.id);
            row.setPadding(0, 0, 0, gap);
            row.caption.setVisibility(style.hasCaption ? View.VISIBLE : View.GONE);
            // Captions are white only on exactly opaque black and black on every other colour;
            // getResultBitmap uses the same rule.
            row.caption.setTextColor(style.backgroundColor == 0xFF000000 ? 0xFFFFFFFF : 0xFF000000);
            row.caption.setText(item.caption);
            row.caption.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    // Edits go straight into the item, so captions survive rebuilds and reordering
                    // and end up in the saved strip.
                    item.caption = s.toString();
                }
            });
            row.caption.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startEditing(v);
                }
            });
            row.subImage1().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onImageClicked(item, (LinkImageView) v);
                }
            });
            row.subImage1().setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    // The pressed photo is dimmed to show that it is waiting for a partner.
                    // Returning true keeps the long press from also counting as a click.
                    swapFrom = item;
                    v.setAlpha(0.6f);
                    Toast.makeText(getActivity(), R.string.collage_swap_tip, Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
            load(item, row.subImage1());
            strip.addView(row);
        }
    }

    /**
     * Decodes the file at screen width only when the item has no bitmap or it was recycled.
     * Otherwise the existing bitmap is reused, so a rebuild does not decode again.
     */
    void load(LinkImageItem item, LinkImageView view) {
        if (item.bitmap == null || item.bitmap.isRecycled()) {
            item.bitmap = CropImagesTask.decode(Uri.fromFile(new java.io.File(item.path)), displayWidth());
        }
        view.setImageBitmap(item.bitmap);
        imageBitmaps.put(view, item.bitmap);
    }

    /**
     * There are three cases. With another photo waiting, the two swap places and the strip is
     * rebuilt. Tapping the waiting photo again cancels the swap and undims it. Any other tap
     * remembers the view and reports the photo's current position in items to the activity.
     */
    void onImageClicked(LinkImageItem item, LinkImageView view) {
        if (swapFrom != null && swapFrom != item) {
            // indexOf works on the current order, so swaps can be chained; for example, swapping
            // positions 0 and 2 moves item 2 to the top.
            Collections.swap(items, items.indexOf(swapFrom), items.indexOf(item));
            swapFrom = null;
            buildRows();
            return;
        }
        if (swapFrom == item) {
            swapFrom = null;
            view.setAlpha(1f);
            return;
        }
        currentImageView = view;
        activity.onPhotoTapped(items.indexOf(item), Compose2ProeditFreeBottomBar$EImgMode.Link);
    }

    /** The photo bar's swap: the photo tapped last waits for the one to change places with. */
    public void startSwap() {
        if (currentImageView != null) {
            // This goes through the long-click listener set in buildRows, so the bar's swap
            // behaves exactly like a long press.
            currentImageView.performLongClick();
        }
    }

    LinkImageItem currentItem() {
        // The view's tag is read as an item id and turned into the item's current position,
        // because swaps move items away from their ids.
        return currentImageView == null ? null : items.get(getItemIndex(this, (Integer) currentImageView.getTag()));
    }

    /** The tapped photo at full size, for a tool. */
    public Bitmap currentBitmap() {
        LinkImageItem item = currentItem();
        // The file is decoded again at 1080 wide instead of handing out the screen-size bitmap.
        return item == null ? null : CropImagesTask.decode(Uri.fromFile(new java.io.File(item.path)), SAVE_WIDTH);
    }

    /** A tool's result replaces the tapped photo (kept as a file, so it loads again later). */
    public void replaceCurrent(Bitmap edited) {
        LinkImageItem item = currentItem();
        if (item == null) {
            return;
        }
        try {
            // The edited image is written to the temp path and the item points at that file from
            // now on. If saving fails, the method returns and the item keeps its old file and
            // bitmap.
            item.path = ImageSaver.saveBitmap(CodecConstants.tempImagePath, edited);
        } catch (Exception e) {
            return;
        }
        // The screen copy keeps the edited image's aspect; for example, 2160x1620 on a 1080 screen
        // becomes 1080x810. Math.max keeps the height at least 1 for very wide images.
        item.bitmap = Bitmap.createScaledBitmap(edited, displayWidth(),
                Math.max(1, edited.getHeight() * displayWidth() / edited.getWidth()), true);
        // The new bitmap is passed to imageHandler as message 0.
        imageHandler.sendMessage(Message.obtain(imageHandler, 0, item.bitmap));
    }

    /**
     * Runs on every scroll change. A row on screen whose item has no bitmap is loaded again, and a
     * row out of view that still holds one is freed later through the row's message queue.
     */
    void recycleHidden() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            LinkBaseView row = (LinkBaseView) strip.getChildAt(i);
            LinkImageItem item = items.get(getItemIndex(this, (Integer) row.subImage1().getTag()));
            if (isViewOnScreen(this, row)) {
                if (item.bitmap == null) {
                    load(item, row.subImage1());
                }
            } else if (item.bitmap != null) {
                // A row whose photo was freed already has nothing left to free.
                row.post(new RecycleSubImagesTask(this, row));
            }
        }
    }

    void startEditing(View caption) {
        // The caption view is remembered so the confirm listener can find it through
        // getEditingView.
        editingView = caption;
        editText.setText(((TextView) caption).getText());
        editPanel.setVisibility(View.VISIBLE);
        editText.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput(EditText view) {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void onLinkFrameClick(TPhotoLinkComposeInfo info) {
        style = info;
        // A new style changes the gaps and captions of every row, so the whole strip is rebuilt.
        buildRows();
    }

    /** The strip 1080 wide: each photo at the strip's width inside the gaps, its caption under it. */
    public Bitmap getResultBitmap() {
        // The spacing is used without scaling because the output is already 1080 wide. Photos fill
        // the width inside both side gaps; spacing 24 gives 1080 - 48 = 1032.
        int gap = style.spacing, width = SAVE_WIDTH - 2 * gap, captionHeight = style.hasCaption ? CAPTION_HEIGHT : 0;
        ArrayList<Bitmap> photos = new ArrayList<Bitmap>();
        // The first pass decodes every photo to add up the height: the top gap, then each photo's
        // scaled height, caption band and gap. For example, a 1080x810 photo at width 1032 takes
        // 810 * 1032 / 1080 = 774 px.
        int height = gap;
        for (LinkImageItem item : items) {
            Bitmap photo = CropImagesTask.decode(Uri.fromFile(new java.io.File(item.path)), SAVE_WIDTH);
            photos.add(photo);
            height += (photo == null ? 0 : photo.getHeight() * width / photo.getWidth()) + captionHeight + gap;
        }
        Bitmap result = Bitmap.createBitmap(SAVE_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(style.backgroundColor);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Caption text is half the band height, 48 px, centred across the strip. Its baseline at
        // 0.65 of the band puts it at y + 62.4.
        text.setTextSize(CAPTION_HEIGHT / 2f);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(style.backgroundColor == 0xFF000000 ? 0xFFFFFFFF : 0xFF000000);
        int y = gap;
        for (int i = 0; i < items.size(); i++) {
            Bitmap photo = photos.get(i);
            // A photo that failed to decode takes no height, but its caption band and gap are
            // still drawn, so both passes add up to the same height.
            if (photo != null) {
                int h = photo.getHeight() * width / photo.getWidth();
                canvas.drawBitmap(photo, null, new Rect(gap, y, gap + width, y + h), null);
                // Each full-size decode is recycled as soon as it is drawn.
                photo.recycle();
                y += h;
            }
            if (captionHeight > 0) {
                canvas.drawText(items.get(i).caption, SAVE_WIDTH / 2f, y + CAPTION_HEIGHT * 0.65f, text);
                y += captionHeight;
            }
            y += gap;
        }
        return result;
    }

    public static LinkImageView getCurrentImageView(CollageLinkFragement fragment) {
        return fragment.currentImageView;
    }

    public static boolean isViewOnScreen(CollageLinkFragement fragment, LinkBaseView view) {
        // A row counts as on screen if any part of it overlaps the visible scroll window; for
        // example, with scrollY 500 and height 800 the window is 500 to 1300, so a row from 1250
        // to 1700 counts.
        int top = fragment.scroll.getScrollY(), bottom = top + fragment.scroll.getHeight();
        return view.getBottom() > top && view.getTop() < bottom;
    }

    /**
     * A linear search for the position of the item with this id, returning -1 if there is none.
     */
    public static int getItemIndex(CollageLinkFragement fragment, int id) {
        for (int i = 0; i < fragment.items.size(); i++) {
            if (fragment.items.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    public static ArrayList<LinkImageItem> getItems(CollageLinkFragement fragment) {
        return fragment.items;
    }

    public static View getEditingView(CollageLinkFragement fragment) {
        return fragment.editingView;
    }

    public static EditText getEditText(CollageLinkFragement fragment) {
        return fragment.editText;
    }

    public static View getEditPanel(CollageLinkFragement fragment) {
        return fragment.editPanel;
    }
}
