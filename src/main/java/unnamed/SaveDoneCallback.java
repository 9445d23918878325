/*
 * Runs once AppSession has committed the blended bitmap. It logs the frame resource id and a
 * "Frames" event, then returns a result and closes the screen with the bottom-out animation.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

class SaveDoneCallback implements EditCloseListener {
    final BlendResultRunnable runnable;

    SaveDoneCallback(BlendResultRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onEditClosed() {
        EventLogger.logResId(ProEditNewBorderActivity.getFrameStats(runnable.task.activity));
        EventLogger.logEvent("Frames");
        // -1 is Activity.RESULT_OK.
        runnable.task.activity.setResult(-1);
        runnable.task.activity.hideProgress();
        runnable.task.activity.finish();
        runnable.task.activity.overridePendingTransition(0, R.anim.act_bottom_out);
    }
}
