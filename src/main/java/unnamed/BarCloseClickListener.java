/*
 * Forwards the close button's tap to the bar's listener. The listener is read at tap time, so one
 * set later still gets it; null does nothing.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2ProeditBar;

/** The photo bar's close button. */
public class BarCloseClickListener implements View.OnClickListener {
    final Compose2ProeditBar bar;

    public BarCloseClickListener(Compose2ProeditBar bar) {
        this.bar = bar;
    }

    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onCloseClicked();
        }
    }
}
