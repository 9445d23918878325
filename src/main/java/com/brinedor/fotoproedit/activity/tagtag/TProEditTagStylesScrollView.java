/*
 * Shows a horizontally scrolling row of square style previews, all held in one inner LinearLayout.
 * addItem appends each preview and stores its style id as the view's tag. A tap clears the
 * selected state of every item, selects the tapped one, and passes its id to the listener. Items
 * stay until clearScollViewItem removes them, so a caller that refills the row for another type
 * clears it first.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmedex.activity.R;

import java.io.InputStream;

import unnamed.DisplayUtil;
import unnamed.StyleSelectCallback;

/**
 * A strip of tag style previews of one type; a tap selects one and reports its id.
 */
public class TProEditTagStylesScrollView extends HorizontalScrollView {
    private final LinearLayout mLayout;
    private StyleSelectCallback listener;

    public TProEditTagStylesScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView holds a single child. The row's width wraps its content so it can
        // grow past the screen and scroll.
        addView(mLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(StyleSelectCallback listener) {
        this.listener = listener;
    }

    /** Appends a preview (an asset when isLocal, else a file) for the style resId. */
    public void addItem(String previewImg, boolean isLocal, int resId, boolean selected) {
        ImageView item = new ImageView(getContext());
        item.setImageBitmap(load(previewImg, isLocal));
        item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int pad = DisplayUtil.dpToPx(getContext(), 4);
        item.setPadding(pad, pad, pad, pad);
        item.setBackgroundResource(R.drawable.tag_style_item_bg);
        // The style id rides on the view's tag, and onClick reads it back as an Integer. That cast
        // relies on resId being boxed here.
        item.setTag(resId);
        item.setSelected(selected);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every item first keeps at most one item selected after a tap. The
                // selected flag passed to addItem does not clear the others.
                setAllUnselected();
                v.setSelected(true);
                if (listener != null) {
                    listener.onStyleSelected((Integer) v.getTag());
                }
            }
        });
        // Each cell is a 56dp square, and the 4dp padding on every side leaves 48dp for the
        // picture.
        int size = DisplayUtil.dpToPx(getContext(), 56);
        mLayout.addView(item, new LinearLayout.LayoutParams(size, size));
    }

    /**
     * Returns null for a null file path or an asset that can't be opened or decoded, and the
     * ImageView then shows nothing.
     */
    private Bitmap load(String path, boolean isLocal) {
        if (!isLocal) {
            return path == null ? null : BitmapFactory.decodeFile(path);
        }
        // try-with-resources closes the asset stream even when decoding fails.
        try (InputStream in = getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public void setAllUnselected() {
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            mLayout.getChildAt(i).setSelected(false);
        }
    }

    public void clearScollViewItem() {
        mLayout.removeAllViews();
    }
}
