/*
 * Stand-in for Google Play services' +1 button (a sign-in service that can't be had): with no
 * account to +1 from, a click hands the listener a plain view of the page given to initialize().
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class PlusOneButton extends TextView {

    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    OnPlusOneClickListener listener;
    String url;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && url != null) {
                    listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }

    public void setOnPlusOneClickListener(OnPlusOneClickListener listener) {
        this.listener = listener;
    }

    /**
     * activityRequestCode is unused; with no listener a click does nothing, where Play services
     * starts the +1 activity itself.
     */
    public void initialize(String url, int activityRequestCode) {
        this.url = url;
    }
}
