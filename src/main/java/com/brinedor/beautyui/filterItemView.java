/*
 * Builds a vertical item in code: a square, centre-cropped thumbnail above a one-line label, on
 * the tab_button background. The label is fixed at construction and read back by getText; setImage
 * swaps the thumbnail.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.activity.R;

import unnamed.DisplayUtil;

/**
 * One item of a filter bar: the photo's thumbnail over the filter's name. Its tag is its place in
 * the bar; selected, it shows in the selected colour.
 */
public class filterItemView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    public filterItemView(Context context, String text) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundResource(R.drawable.tab_button);
        // 52 dp converted to pixels; this is the thumbnail's width and height.
        int size = DisplayUtil.dpToPx(context, 52);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setSingleLine(true);
        // The label is 12 dp wider than the thumbnail, so a longer name has room on both sides
        // before it is cut to one line.
        addView(textView, new LayoutParams(size + DisplayUtil.dpToPx(context, 12), LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
