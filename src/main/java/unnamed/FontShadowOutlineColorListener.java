/*
 * Passes a color picked in the outline color selector to the edit view's listener as an outline
 * color. Touch begin and end are ignored.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontShadowOutlineEditView;

public class FontShadowOutlineColorListener implements ColorSelectListener {

    final FontShadowOutlineEditView view;

    public FontShadowOutlineColorListener(FontShadowOutlineEditView owner) {
        this.view = owner;
    }

    @Override
    public void TouchBegin() {

    }

    @Override
    public void TouchEnd() {

    }

    @Override
    public void onColorSelector(int color) {
        if (view.mListener != null) {
            view.mListener.onOutlineColorChanged(color);
        }
    }
}
