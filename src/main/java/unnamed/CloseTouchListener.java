/*
 * Holds the Compose2FreeTapView it was built for; all touch handling is inherited from
 * PressAlphaTouchListener.
 */
package unnamed;

import com.calmedex.view.compose2.Compose2FreeTapView;

/** The panel's close button dims while pressed. */
public class CloseTouchListener extends PressAlphaTouchListener {
    final Compose2FreeTapView view;

    public CloseTouchListener(Compose2FreeTapView view) {
        this.view = view;
    }
}
