/*
 * Inherits everything from FreeCollageScrollPageView unchanged and only gives the background pager
 * its own type.
 */
package com.calmedex.view.compose2.freebg;

import android.content.Context;
import android.util.AttributeSet;

import com.calmedex.view.compose2.free.FreeCollageScrollPageView;

/** The free collage's background pager. */
public class FreeCollageBgScrollPageView extends FreeCollageScrollPageView {
    public FreeCollageBgScrollPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
