/*
 * Backs a list of two switch rows from three parallel arrays indexed by position: a tag, a title
 * resource and a default state. getView inflates a row only when no recycled view is offered,
 * keeps its title and switch in a holder stored as the view's tag, and on every call rebinds the
 * title, the switch's tag and its state. One listener instance is shared by every row's switch.
 */
package com.calmedex.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinedor.beautyui.gpuimage.sample.utils.SlideSwitch;

import unnamed.SwitchAdapterClickListener;
import unnamed.SwitchTagHelper;
import unnamed.SwitchViewHolder;

/**
 * The settings rows that carry a switch: sharing and location. Each switch is tagged with its
 * SwitchTagHelper tag; turning it goes through SwitchAdapterClickListener.
 */
public class SettingHasSwitchAdapter extends BaseAdapter {
    /**
     * The three arrays must keep the same length and order; getCount reads only TAGS, so a shorter
     * TITLES or DEFAULTS would throw for the last rows.
     */
    static final String[] TAGS = {SwitchTagHelper.shareTag, SwitchTagHelper.gpsTag};
    static final int[] TITLES = {R.string.setting_switch_share, R.string.setting_switch_gps};
    /**
     * Passed to getSwitchState as each row's default: false for the share row, true for the
     * location row.
     */
    static final boolean[] DEFAULTS = {false, true};

    public final Context mContext;
    final SwitchAdapterClickListener listener = new SwitchAdapterClickListener(this);

    public SettingHasSwitchAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return TAGS.length;
    }

    @Override
    public Object getItem(int position) {
        return TAGS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh view gets a holder and the listener; a recycled one keeps them, so
        // everything that depends on position must be set after this block.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.setting_item_switch, parent, false);
            SwitchViewHolder holder = new SwitchViewHolder(this, listener);
            holder.titleView = convertView.findViewById(R.id.setting_item_title);
            holder.slideSwitch = (SlideSwitch) convertView.findViewById(R.id.setting_switch);
            holder.slideSwitch.setSwitchClickListener(listener);
            convertView.setTag(holder);
        }
        SwitchViewHolder holder = (SwitchViewHolder) convertView.getTag();
        holder.titleView.setText(TITLES[position]);
        // Set on every bind, since a recycled switch may have served the other row.
        holder.slideSwitch.setTag(TAGS[position]);
        holder.slideSwitch.setState(SwitchTagHelper.getSwitchState(TAGS[position], mContext, DEFAULTS[position]));
        return convertView;
    }
}
