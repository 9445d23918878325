/*
 * On the UI thread it hides the scroll view's mask and shows the save-hint layout with the save
 * path. It then schedules HideSaveHintTask one second later.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

class ShowSaveHintTask implements Runnable {
    final SaveDelayTask parent;

    ShowSaveHintTask(SaveDelayTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        parent.activity.shareScrollView.hideMaskView(true, null);
        parent.activity.shareSaveTextViewLayout.setVisibility(View.VISIBLE);

        parent.activity.shareSaveTextview.setText(parent.activity.getResources().getString(R.string.share_image_saved) + ":" + ImageFileUtil.getSavePath());

        // new Handler() binds to the current looper, which is the UI thread because SaveDelayTask
        // posts this through runOnUiThread.
        new Handler().postDelayed(new HideSaveHintTask(this), 1000);
    }
}
