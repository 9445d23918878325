/*
 * Shows a short toast with the save-failed text, reaching the activity through the save task's
 * handler and fragment.
 */
package unnamed;

import android.widget.Toast;

class SaveErrorToastRunnable implements Runnable {
    final ResultSaveTask task;

    SaveErrorToastRunnable(ResultSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        String failStr = task.handler.fragment.mStyleActivity.getResources().getString(R.string.PIP_Pic_Save_Failed_Please_Check_Sdcard);
        Toast.makeText(task.handler.fragment.mStyleActivity, failStr, Toast.LENGTH_SHORT).show();
    }
}
