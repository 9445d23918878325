/*
 * Inflates its layout into this frame and handles clicks on the back and manage buttons itself,
 * passing them on to one OnActionBarItemListener; the share button is looked up only so it can be
 * hidden.
 */
package com.brinedor.fotoproedit.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmedex.activity.R;

/**
 * The top bar of an editor panel: back on the left, the title, then share and manage (the
 * library's downloads) on the right.
 */
public class ProEidtMainActionBarView extends FrameLayout implements View.OnClickListener {

    public interface OnActionBarItemListener {
        void onBackClicked();

        void onManageClicked();
    }

    private final TextView titleView;
    private final View shareButton;
    private OnActionBarItemListener listener;

    public ProEidtMainActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_proedit_main_action_bar, this, true);
        titleView = (TextView) findViewById(R.id.main_action_bar_title);
        shareButton = findViewById(R.id.main_action_bar_share);
        findViewById(R.id.main_action_bar_back).setOnClickListener(this);
        findViewById(R.id.main_action_bar_manage).setOnClickListener(this);
    }

    public void setActionBarTitle(String title) {
        titleView.setText(title);
    }

    public void hideShareButton() {
        // GONE gives the button's space back to the layout.
        shareButton.setVisibility(GONE);
    }

    public void setOnActionBarItemListener(OnActionBarItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only back and manage are registered here, so any click other than back is taken as
        // manage; when no listener is set, clicks are dropped.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.main_action_bar_back) {
            listener.onBackClicked();
        } else {
            listener.onManageClicked();
        }
    }
}
