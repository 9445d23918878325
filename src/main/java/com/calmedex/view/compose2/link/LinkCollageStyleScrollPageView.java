/*
 * Inherits everything from FreeCollageScrollPageView unchanged and only gives the strip's style
 * pager its own type.
 */
package com.calmedex.view.compose2.link;

import android.content.Context;
import android.util.AttributeSet;

import com.calmedex.view.compose2.free.FreeCollageScrollPageView;

/** The long strip's style pager. */
public class LinkCollageStyleScrollPageView extends FreeCollageScrollPageView {
    public LinkCollageStyleScrollPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
