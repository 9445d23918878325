/*
 * Builds the guide page in code: a tappable text with a check-box drawable, then a next button.
 * Both clicks go to helper listener objects that are given this view. They reach the owner through
 * the public lisener field, which the owner must set before the user taps.
 */
package com.calmedex.activity.guide;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.activity.R;

import unnamed.DisplayUtil;
import unnamed.GuideCheckClickListener;
import unnamed.GuideListener;
import unnamed.GuideNextClickListener;

/**
 * A guide page: a "don't show again" check and a next button, reported to the listener.
 */
public class GuideView extends LinearLayout {
    public TextView btnCheck;
    public GuideListener lisener;

    public GuideView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        btnCheck = new TextView(context);
        // Fixed ids let the listener objects and layouts find these views.
        btnCheck.setId(R.id.guide_check);
        btnCheck.setText(R.string.guide_dont_show);
        btnCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.guide_check_box, 0, 0, 0);
        btnCheck.setCompoundDrawablePadding(DisplayUtil.dpToPx(context, 8));
        // btnCheck is public so that this listener can update the check it shows.
        btnCheck.setOnClickListener(new GuideCheckClickListener(this));
        addView(btnCheck);
        Button next = new Button(context);
        next.setId(R.id.guide_next);
        next.setText(R.string.guide_next);
        next.setOnClickListener(new GuideNextClickListener(this));
        addView(next);
    }
}
