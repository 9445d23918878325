/*
 * Stand-in for the save page's native ad item (an ad service that can't be had): no ad is
 * served, so the item stays empty.
 */
package com.brinedor.savepagescrollview;

import android.content.Context;
import android.widget.FrameLayout;

public class FotoFbNativeAdViewItem extends FrameLayout {

    public FotoFbNativeAdViewItem(Context context) {
        super(context);
    }

    /** Asks for the ad to show; none is served. */
    public void setData() {
    }
}
