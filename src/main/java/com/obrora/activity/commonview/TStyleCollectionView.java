/*
 * Inflates t_style_collection_view into this LinearLayout when built from XML attributes; that is
 * its only constructor, and initTabItems does nothing, so all content comes from the layout.
 */
package com.obrora.activity.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class TStyleCollectionView extends LinearLayout {
    public TStyleCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.t_style_collection_view, this, true);
    }

    public void initTabItems() {
    }
}
