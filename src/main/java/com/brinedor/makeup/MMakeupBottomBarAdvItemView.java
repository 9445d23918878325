/*
 * A part-row button that sets its title, title colour and icon from resource ids. It always passes
 * false for one-key, so its title is never made bold.
 */
package com.brinedor.makeup;

import android.content.Context;
import android.util.AttributeSet;

/** A button of the makeup bar's part row: icon and title that follow its selected state. */
public class MMakeupBottomBarAdvItemView extends MMakeUpAdvItemView {
    public MMakeupBottomBarAdvItemView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    public void setResourceID(int titleId, int colorId, int iconId) {
        tx_tip.setText(titleId);
        // A colour state list resource lets the title colour switch by itself when setSelected
        // changes the view's state.
        tx_tip.setTextColor(getResources().getColorStateList(colorId));
        imgview.setImageResource(iconId);
    }
}
