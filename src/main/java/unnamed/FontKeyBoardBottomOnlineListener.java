/*
 * Passes online font events from the bottom panel to the keyboard view's listener: picking an
 * online font and asking for online fonts. Each call reads mListener at that moment and does
 * nothing if it is null.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontKeyBoardBottomView;
import com.brinedor.fotoproedit.activity.font.FontOnlineInfo;

public class FontKeyBoardBottomOnlineListener implements FontOnlineListener {

    final FontKeyBoardBottomView view;

    public FontKeyBoardBottomOnlineListener(FontKeyBoardBottomView owner) {
        this.view = owner;
    }

    @Override
    public void onOnlineFontSelected(FontOnlineInfo info) {
        if (view.mListener != null) {
            view.mListener.onOnlineFontSelected(info);
        }
    }

    @Override
    public void onOnlineFontRequested() {
        if (view.mListener != null) {
            view.mListener.onOnlineFontRequested();
        }
    }
}
