package com.calmedex.view.compose2;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.DisplayUtil;

public class Compose2ModuleBarView extends FrameLayout {
    View ly_module_sub_container;

    public Compose2ModuleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_compose_module_bar, this, true);
        ly_module_sub_container = findViewById(R.id.ly_module_sub_container);
        // Three quarters of the screen width, e.g. 1080 gives 810. That value is already in pixels
        // and becomes the sub-container's width directly.
        int size = (int) (DisplayUtil.getScreenWidth(getContext()) * 3.0f / 4.0f);
        ly_module_sub_container.getLayoutParams().width = size;
        // The layout params are changed in place rather than through setLayoutParams, so a new
        // layout pass has to be requested.
        ly_module_sub_container.requestLayout();

    }

}
