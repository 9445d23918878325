/*
 * Shows photos in a three-column grid of fixed-height cells, each a centre-cropped thumbnail with
 * a number badge in its top-right corner when the photo's selection index is above zero.
 * Thumbnails are decoded downsampled and kept in an LRU cache keyed by path. setFileList swaps the
 * list, and refresh redraws after selection changes.
 */
package com.brinedor.photoselector.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectedPhoto;

/**
 * A grid of photo thumbnails; a picked photo shows its number in its corner.
 */
public class PhotoGridView extends GridView {
    static final int THUMB_SIZE = 160;
    /**
     * LruCache counts each entry as one by default, so this holds up to 120 thumbnails and evicts
     * the least recently used one.
     */
    final LruCache<String, Bitmap> thumbnails = new LruCache<String, Bitmap>(120);
    List<SelectedPhoto> files = new ArrayList<SelectedPhoto>();
    final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell gets the image at child 0 and the badge at child 1; the binding below
            // finds them by those indexes, so that order must not change.
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, THUMB_SIZE));
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                TextView number = new TextView(getContext());
                number.setBackgroundColor(0xFF1E88E5);
                number.setTextColor(0xFFFFFFFF);
                number.setPadding(8, 2, 8, 2);
                cell.addView(number, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.RIGHT));
            }
            SelectedPhoto photo = files.get(position);
            ((ImageView) cell.getChildAt(0)).setImageBitmap(thumbnail(photo.getPath()));
            TextView number = (TextView) cell.getChildAt(1);
            number.setText(String.valueOf(photo.getSelectionIndex()));
            // An index of 0 or below hides the badge, so unselected photos show no number.
            number.setVisibility(photo.getSelectionIndex() > 0 ? View.VISIBLE : View.GONE);
            return cell;
        }
    };

    public PhotoGridView(Context context) {
        super(context);
        setNumColumns(3);
        setHorizontalSpacing(4);
        setVerticalSpacing(4);
        setAdapter(adapter);
    }

    public void setFileList(List<SelectedPhoto> files) {
        // The list is kept as given, not copied, so a caller that changes it and then calls
        // refresh sees the change.
        this.files = files;
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    Bitmap thumbnail(String path) {
        Bitmap bitmap = thumbnails.get(path);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Samples down so the shorter side lands near THUMB_SIZE: a 3000x4000 image gives
            // 3000/160 = 18, which the decoder rounds down to the power of two 16, about 187x250.
            // A failed bounds read leaves outWidth at -1, and max keeps the sample at 1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMB_SIZE);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            // A failed decode is not cached, so it is tried again on the next getView.
            if (bitmap != null) {
                thumbnails.put(path, bitmap);
            }
        }
        return bitmap;
    }
}
