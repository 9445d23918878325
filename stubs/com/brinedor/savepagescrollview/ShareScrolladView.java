/*
 * Stand-in for the save page's share list from the maker's save-page library (can't be had): one
 * row per share target, in this order: Facebook, Twitter, Instagram, Tumblr, Sina Weibo, Qzone,
 * QQ, WeChat, WeChat Moments, Line, more (the system chooser). A tap hands the target's name to
 * the callback. Until hideMaskView(true, ...) the rows are dimmed, while the photo is saved.
 */
package com.brinedor.savepagescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calmedex.activity.R;

import unnamed.ItemSelectedCallback;

public class ShareScrolladView extends ScrollView {
    static final String[] NAMES = {"sync_facebook", "sync_twitter", "sync_instagram", "sync_tumblr", "sync_sina",
            "sync_qqzone", "sync_qq", "sync_wechat", "sync_moment", "sync_line", "sync_more"};
    static final int[] LABELS = {R.string.share_facebook, R.string.share_twitter, R.string.share_instagram,
            R.string.share_tumblr, R.string.share_sina, R.string.share_qqzone, R.string.share_qq,
            R.string.share_wechat, R.string.share_moment, R.string.share_line, R.string.share_more};
    final LinearLayout list;
    TextView instagramRow;
    ItemSelectedCallback callback;

    public ShareScrolladView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
        for (int i = 0; i < NAMES.length; i++) {
            final String name = NAMES[i];
            TextView row = new TextView(context);
            row.setText(LABELS[i]);
            row.setTextColor(0xFF263238);
            row.setTextSize(18);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(32, 24, 32, 24);
            row.setBackgroundResource(R.drawable.brinedor_color_press_layout);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.itemSelected(name, null);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (name.equals("sync_instagram")) {
                instagramRow = row;
            }
        }
    }

    public void setCallback(ItemSelectedCallback callback) {
        this.callback = callback;
    }

    /** Shows a "new" mark beside Instagram. */
    public void setInstagramNewViewVisibility(boolean visible) {
        String label = getResources().getString(R.string.share_instagram);
        instagramRow.setText(visible ? label + "  " + getResources().getString(R.string.main_item_new) : label);
    }

    /** hide: undims the rows; then runs onDone, when given. */
    public void hideMaskView(boolean hide, Runnable onDone) {
        list.setAlpha(hide ? 1f : 0.4f);
        if (onDone != null) {
            onDone.run();
        }
    }
}
