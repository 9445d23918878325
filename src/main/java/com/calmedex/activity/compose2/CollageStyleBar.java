/*
 * Marks one of three kind buttons as selected: turning one on first clears all three, so at most
 * one stays marked, while turning one off touches only that button.
 */
package com.calmedex.activity.compose2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calmedex.activity.R;

/**
 * The collage screen's kinds (template, free, long strip, magazine); the kind shown is marked.
 */
public class CollageStyleBar extends LinearLayout {
    public CollageStyleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void mark(int id, boolean on) {
        if (on) {
            findViewById(R.id.compose_fix_style).setSelected(false);
            findViewById(R.id.compose_free_style).setSelected(false);
            findViewById(R.id.compose_link_style).setSelected(false);
        }
        findViewById(id).setSelected(on);
    }

    /**
     * The template kind's button; setFreeStatus and setLinkStatus do the same for theirs, and no
     * setter here marks the magazine button.
     */
    public void setModeludeStatus(boolean on) {
        mark(R.id.compose_fix_style, on);
    }

    public void setFreeStatus(boolean on) {
        mark(R.id.compose_free_style, on);
    }

    public void setLinkStatus(boolean on) {
        mark(R.id.compose_link_style, on);
    }
}
