/*
 * End step of the filter panel's hide animation: it makes the panel invisible and clears
 * panelAnimating.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class FilterHideRunnable implements Runnable {
    final ProEditFilterActivity activity;

    public FilterHideRunnable(ProEditFilterActivity proEditFilterActivity) {
        this.activity = proEditFilterActivity;
    }

    @Override
    public void run() {
        this.activity.filterPanel.setVisibility(View.INVISIBLE);
        // Cleared last, so panelAnimating stays true until the panel is actually hidden.
        this.activity.panelAnimating = false;
    }
}
