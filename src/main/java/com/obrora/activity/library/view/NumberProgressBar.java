/*
 * Horizontal progress bar, styled through progressBarStyleHorizontal as the default style
 * attribute, with a fixed maximum of 100.
 */
package com.obrora.activity.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A download's progress, 0 to 100, as a bar.
 */
public class NumberProgressBar extends ProgressBar {
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
