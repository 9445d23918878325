/*
 * Passes each text editing event from the bottom panel to the keyboard view's listener, one for
 * one: label updates and changes, color, alpha, outline, shadow, confirm and cancel. Every method
 * reads mListener when it runs, so setting or clearing the listener takes effect at once, and
 * events are dropped while it is null.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontKeyBoardBottomView;
import com.brinedor.fotoproedit.activity.font.FontTextLabelInfo;

public class FontKeyBoardBottomTextListener implements FontTextListener {

    final FontKeyBoardBottomView view;

    public FontKeyBoardBottomTextListener(FontKeyBoardBottomView owner) {
        this.view = owner;
    }

    @Override
    public void onLabelUpdated(FontTextLabelInfo info) {
        if (view.mListener != null) {
            view.mListener.onLabelUpdated(info);
        }
    }

    @Override
    public void onColorChanged(int color) {
        if (view.mListener != null) {
            view.mListener.onColorChanged(color);
        }
    }

    @Override
    public void onAlphaChanged(int alpha) {
        if (view.mListener != null) {
            view.mListener.onAlphaChanged(alpha);
        }
    }

    /**
     * The int is called color here, but it is passed on as the outline value.
     */
    @Override
    public void onOutlineChanged(int color) {
        if (view.mListener != null) {
            view.mListener.onOutlineChanged(color);
        }
    }

    /**
     * The int is called color here, but it is passed on as the shadow value.
     */
    @Override
    public void onShadowChanged(int color) {
        if (view.mListener != null) {
            view.mListener.onShadowChanged(color);
        }
    }

    @Override
    public void onLabelChanged(FontTextLabelInfo info) {
        if (view.mListener != null) {
            view.mListener.onLabelChanged(info);
        }
    }

    @Override
    public void onConfirm() {
        if (view.mListener != null) {
            view.mListener.onConfirm();
        }
    }

    @Override
    public void onCancel() {
        if (view.mListener != null) {
            view.mListener.onCancel();
        }
    }
}
