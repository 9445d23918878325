/*
 * Marks position as the selected item and then scrolls to it using the given view; both happen
 * together as one posted step.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class ApplySelectionRunnable implements Runnable {
    final View view;
    final ProEditNewBorderActivity activity;
    final int position;

    public ApplySelectionRunnable(ProEditNewBorderActivity activity, int position, View view) {
        this.activity = activity;
        this.position = position;
        this.view = view;
    }

    @Override
    public void run() {
        ProEditNewBorderActivity.setSelectedIndex(activity, position);
        ProEditNewBorderActivity.scrollToItem(activity, position, view);
    }
}
