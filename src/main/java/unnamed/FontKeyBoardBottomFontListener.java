/*
 * Passes a font chosen in the bottom panel to the keyboard view's listener. The listener is read
 * at call time, and the choice is dropped when it is null.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontKeyBoardBottomView;
import com.brinedor.fotoproedit.model.FontInfo;

public class FontKeyBoardBottomFontListener implements FontInfoListener {

    final FontKeyBoardBottomView view;

    public FontKeyBoardBottomFontListener(FontKeyBoardBottomView owner) {
        this.view = owner;
    }

    @Override
    public void onFontSelected(FontInfo info) {
        if (view.mListener != null) {
            view.mListener.onFontSelected(info);
        }
    }
}
