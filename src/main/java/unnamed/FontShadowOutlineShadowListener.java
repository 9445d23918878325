/*
 * Passes a color picked in the shadow color selector to the edit view's listener as a shadow
 * color. Touch begin and end are ignored.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontShadowOutlineEditView;

public class FontShadowOutlineShadowListener implements ColorSelectListener {

    final FontShadowOutlineEditView view;

    public FontShadowOutlineShadowListener(FontShadowOutlineEditView owner) {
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
            view.mListener.onShadowColorChanged(color);
        }
    }
}
