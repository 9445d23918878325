/*
 * Implemented by the caption screen; the confirm flag of onTextStyleSelected tells a typing
 * request from a missing font, and top in onTextInputPosition tells where the input goes.
 */
package unnamed;

import com.brinedor.fotoproedit.model.FontInfo;

/**
 * The caption editor: a caption's text to type (confirm false, with its text and length limit),
 * or a font it needs that is not on the device (confirm true); the text input to close or move.
 */
public interface TextStyleCallback {
    void onTextEditRequested();

    void onTextStyleSelected(FontInfo fontInfo, boolean confirm, String extraText, int maxLen);

    void onTextInputPosition(boolean top);
}
