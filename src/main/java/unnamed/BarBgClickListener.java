/*
 * Forwards a tap on the area around the photo bar to the bar's listener as a close, like the close
 * button; with no listener set the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2ProeditBar;

/** A tap beside the photo bar closes it. */
public class BarBgClickListener implements View.OnClickListener {
    final Compose2ProeditBar bar;

    public BarBgClickListener(Compose2ProeditBar bar) {
        this.bar = bar;
    }

    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onCloseClicked();
        }
    }
}
