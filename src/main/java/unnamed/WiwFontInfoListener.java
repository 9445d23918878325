/*
 * Looks up the chosen font's typeface through the shared FontTextManager and sets it on the centre
 * text view.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontTextManager;
import com.brinedor.fotoproedit.model.FontInfo;
import com.brinedor.wiw.activity.TWiwActivity;

/**
 * A font chosen: both texts take it.
 */
public class WiwFontInfoListener implements FontInfoListener {
    final TWiwActivity activity;

    public WiwFontInfoListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(FontInfo info) {
        activity.centerTextView.setTypeface(FontTextManager.instance().getTypeface(info));
    }
}
