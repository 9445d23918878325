/*
 * Callbacks from the font editing panel to its host: dismiss, confirm and cancel, text label
 * updates and changes, choice of a bundled or online font, and changes to alpha, color, outline,
 * shadow and style values.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontOnlineInfo;
import com.brinedor.fotoproedit.activity.font.FontTextLabelInfo;
import com.brinedor.fotoproedit.model.FontInfo;

public interface FontEditListener {

    void onRequestDismiss();

    void onConfirm();

    void onCancel();

    void onLabelUpdated(FontTextLabelInfo info);

    void onFontSelected(FontInfo info);

    void onOnlineFontSelected(FontOnlineInfo info);

    void onAlphaChanged(int alpha);

    void onColorChanged(int color);

    void onOutlineChanged(int outlineValue);

    void onShadowChanged(int shadowValue);

    void onStyleChanged(int styleValue);

    void onOnlineFontRequested();

    void onLabelChanged(FontTextLabelInfo info);
}
