/*
 * Click listener for the sculpt bar's first button; it reads the bar's callback field at click
 * time, so a callback set after the listener was attached is still used.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.view.ui.scroll.TProEditStretchSculptBar;

/**
 * The sculpt bar's stretch button: tells the bar's callback, if one is set yet.
 */
public class StretchSculptFirstClickListener implements View.OnClickListener {
    final TProEditStretchSculptBar bar;

    public StretchSculptFirstClickListener(TProEditStretchSculptBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // Taps made before any callback is set do nothing and are not remembered.
        if (bar.callback != null) {
            bar.callback.onStretchSelected();
        }
    }
}
