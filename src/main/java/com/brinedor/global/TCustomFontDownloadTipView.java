/*
 * Inflates its layout into a vertical LinearLayout and fills in the font's name and size. The
 * confirm and cancel buttons get listener objects built on this view. The BooleanCallback is
 * stored in the public field lisener.
 */
package com.brinedor.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.activity.R;

import unnamed.BooleanCallback;
import unnamed.FontTipCancelClickListener;
import unnamed.FontTipConfirmClickListener;

/**
 * Asks whether to download the font a text needs, naming it and its size.
 */
public class TCustomFontDownloadTipView extends LinearLayout {
    public BooleanCallback lisener;
    private final TextView nameView;
    private final TextView sizeView;

    public TCustomFontDownloadTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_font_download_tip, this, true);
        nameView = (TextView) findViewById(R.id.font_tip_name);
        sizeView = (TextView) findViewById(R.id.font_tip_size);
        findViewById(R.id.font_tip_confirm).setOnClickListener(new FontTipConfirmClickListener(this));
        findViewById(R.id.font_tip_cancel).setOnClickListener(new FontTipCancelClickListener(this));
    }

    public void setLisener(BooleanCallback lisener) {
        this.lisener = lisener;
    }

    public void setDisplayName(String name) {
        // The name is passed as the argument of the font_tip_name format string.
        nameView.setText(getResources().getString(R.string.font_tip_name, name));
    }

    public void setSize(String size) {
        // A null size shows empty text.
        sizeView.setText(size == null ? "" : size);
    }
}
