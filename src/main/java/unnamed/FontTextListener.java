/*
 * Callbacks from the text style page. Colours and opacity come as int values, and a whole style
 * comes as FontTextLabelInfo.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontTextLabelInfo;

/**
 * The text style page: a preset style chosen (onLabelChanged), outline or shadow sizes changed
 * (onLabelUpdated), colour, opacity, outline and shadow colours, and its OK and cancel.
 */
public interface FontTextListener {
    void onLabelUpdated(FontTextLabelInfo info);

    void onColorChanged(int color);

    void onAlphaChanged(int alpha);

    void onOutlineChanged(int color);

    void onShadowChanged(int color);

    void onLabelChanged(FontTextLabelInfo info);

    void onConfirm();

    void onCancel();
}
