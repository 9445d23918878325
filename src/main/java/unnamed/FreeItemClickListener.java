/*
 * Keeps the last accepted time on the bar, so the interval holds across all of its items.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.Compose2ProeditFreeBottomBar;

/**
 * Reports a tapped tool by its tag. A tap within CLICK_INTERVAL_MS of the last one is dropped,
 * so a double tap opens one tool.
 */
public class FreeItemClickListener implements View.OnClickListener {
    static final long CLICK_INTERVAL_MS = 500;
    final Compose2ProeditFreeBottomBar bar;

    public FreeItemClickListener(Compose2ProeditFreeBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Only accepted taps move the time. Taps at 1000, 1300 and 1600 ms keep the first and
        // third, since the third comes 600 ms after 1000.
        if (now - bar.last_click_time < CLICK_INTERVAL_MS) {
            return;
        }
        bar.last_click_time = now;
        if (bar.listener != null) {
            // The tag must be a String for the cast; the listener may be absent.
            bar.listener.itemSelected((String) v.getTag(), null);
        }
    }
}
