/*
 * adjustViewBounds lets the WRAP_CONTENT height follow the bitmap's aspect ratio, and FIT_CENTER
 * scales the whole photo into the view without cropping.
 */
package com.calmedex.activity.link.view;

import android.content.Context;
import android.widget.ImageView;

/** A photo of the long strip, as wide as the strip, as tall as the photo's shape makes it. */
public class LinkImageView extends ImageView {
    public LinkImageView(Context context) {
        super(context);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
