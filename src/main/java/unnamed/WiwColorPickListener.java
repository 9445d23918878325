/*
 * Applies a picked colour to the big text and to the colour button.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * A colour picked: the big text takes it, and the colour button shows it.
 */
public class WiwColorPickListener implements ColorPickListener {
    final TWiwActivity activity;

    public WiwColorPickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorPicked(int color) {
        // The mask drops the alpha byte, so 0x80336699 reaches the text as 0x336699; the button
        // keeps the full value.
        activity.centerTextView.setBigTextColor(color & 0xFFFFFF);
        activity.colorIconTwo.setColor(color);
    }
}
