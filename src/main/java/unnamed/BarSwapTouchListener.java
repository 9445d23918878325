/*
 * Gives the swap button the press-dimming of PressAlphaTouchListener, holding the bar it belongs
 * to.
 */
package unnamed;

import com.calmedex.view.compose2.Compose2ProeditBar;

/** The photo bar's swap button dims while pressed. */
public class BarSwapTouchListener extends PressAlphaTouchListener {
    final Compose2ProeditBar bar;

    public BarSwapTouchListener(Compose2ProeditBar bar) {
        this.bar = bar;
    }
}
