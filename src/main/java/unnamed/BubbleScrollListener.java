/*
 * Called with the chosen bubble's tag number and its font each time an item is tapped.
 */
package unnamed;

import com.brinedor.fotoproedit.model.FontInfo;

/**
 * A text bubble chosen in the bubble strip, with the font it comes with.
 */
public interface BubbleScrollListener {
    void onBubbleSelected(int tag, FontInfo font);
}
