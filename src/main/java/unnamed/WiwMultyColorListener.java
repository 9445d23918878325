/*
 * Forwards a grid colour to the activity's colorPickListener, so the grid and the picker apply
 * colours the same way.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * A colour tapped in the grid is the text's colour.
 */
public class WiwMultyColorListener implements MultyColorSelectorListener {
    final TWiwActivity activity;

    public WiwMultyColorListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        activity.colorPickListener.onColorPicked(color);
    }
}
