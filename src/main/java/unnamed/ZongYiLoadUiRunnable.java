/*
 * UI-thread step after ZongYiLoadRunnable. It hides the loading indicator, then refreshes the
 * preview with the bitmap that runnable has just stored.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

class ZongYiLoadUiRunnable implements Runnable {
    final ZongYiLoadRunnable owner;
    ZongYiLoadUiRunnable(ZongYiLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProEditZongYiActivity.showLoading(owner.activity, false, "");
        ProEditZongYiActivity.refreshPreview(owner.activity);
    }
}
