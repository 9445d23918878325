/*
 * Gives the close button the press-dimming of PressAlphaTouchListener, holding the bar it belongs
 * to.
 */
package unnamed;

import com.calmedex.view.compose2.Compose2ProeditBar;

/** The photo bar's close button dims while pressed. */
public class BarCloseTouchListener extends PressAlphaTouchListener {
    final Compose2ProeditBar bar;

    public BarCloseTouchListener(Compose2ProeditBar bar) {
        this.bar = bar;
    }
}
