/*
 * Inflates layout_compose_mask_view into this view. The one-argument constructor passes null
 * attributes so the view can be created from code.
 */
package com.calmedex.view.compose2;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class Compose2MaskView extends FrameLayout {
    public Compose2MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_compose_mask_view, this, true);
    }

    public Compose2MaskView(Context context) {
        this(context, null);
    }

}
