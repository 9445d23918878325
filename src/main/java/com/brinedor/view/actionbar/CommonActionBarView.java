package com.brinedor.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;

import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;

import unnamed.ActionBarClickListener;
import unnamed.BorderActionListener;

/**
 * The top bar of the app's other screens: the tools' bar (back on the left, title, accept on the
 * right) reporting to an ActionBarClickListener.
 */
public class CommonActionBarView extends ProEidtActionBarView {

    public CommonActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAcceptListener(final ActionBarClickListener listener) {
        setOnAcceptListener(new BorderActionListener() {
            public void onAccept() {
                listener.acceptClicked();
            }

            public void onCancel() {
                listener.backClicked();
            }
        });
    }
}
