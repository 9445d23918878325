/*
 * A Button whose text colour follows its enabled state once setSelectedColor has set the pair.
 */
package com.brinedor.beautyui.newui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

/** A button whose text shows whether it can be pressed. */
public class MNewCanSelButton extends Button {
    public MNewCanSelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedColor(int enabledColor, int disabledColor) {
        // The first matching state set wins, and the empty set matches any state, so disabled text
        // gets the second colour.
        setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_enabled}, {}}, new int[] {enabledColor, disabledColor}));
    }
}
