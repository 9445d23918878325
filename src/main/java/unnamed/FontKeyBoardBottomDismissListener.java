/*
 * Passes a dismiss request from a bottom sub-view up to the keyboard view's own listener, and does
 * nothing when that listener is not set.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontKeyBoardBottomView;

public class FontKeyBoardBottomDismissListener implements FontBottomViewCallback {

    final FontKeyBoardBottomView view;

    public FontKeyBoardBottomDismissListener(FontKeyBoardBottomView owner) {
        this.view = owner;
    }

    @Override
    public void onRequestDismiss() {
        if (view.mListener != null) {
            view.mListener.onRequestDismiss();
        }
    }
}
