/*
 * A FrameLayout that inflates its own layout and sends the cancel and accept buttons' clicks to
 * one BorderActionListener; its setters change the title and the accept button's background, text
 * and visibility.
 */
package com.brinedor.fotoproedit.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmedex.activity.R;

import unnamed.BorderActionListener;

/**
 * A tool's top bar: cancel on the left, the tool's title, accept (or next) on the right.
 */
public class ProEidtActionBarView extends FrameLayout {
    TextView titleView;
    Button cancelButton;
    Button acceptButton;
    BorderActionListener listener;

    public ProEidtActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this frame, so its views become children of this view and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_proedit_action_bar, this, true);
        titleView = (TextView) findViewById(R.id.action_bar_title);
        cancelButton = (Button) findViewById(R.id.action_bar_cancel);
        acceptButton = (Button) findViewById(R.id.action_bar_accept);
        // Clicks before setOnAcceptListener is called, or after it is given null, do nothing.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        acceptButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAccept();
                }
            }
        });
    }

    public void setActionBarTitle(String title) {
        titleView.setText(title);
    }

    public void setOnAcceptListener(BorderActionListener listener) {
        this.listener = listener;
    }

    public void setAcceptBarResId(int resId) {
        // Replaces the accept button's background with the given drawable resource.
        acceptButton.setBackgroundResource(resId);
    }

    public void setSaveTitle(String title) {
        acceptButton.setText(title);
    }

    public void setIsNextButtonShow(boolean show) {
        // INVISIBLE keeps the button's space, so the title does not move when the button is
        // hidden.
        acceptButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
