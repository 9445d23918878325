/*
 * UI-thread end of FaceMergeTask: copies originalBitmap into a new mutable ARGB_8888 renderBitmap,
 * applies the engine to it, displays it in drawView and calls onProcessFinished.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class FaceMergeUiUpdate implements Runnable {

    final FaceMergeTask task;

    FaceMergeUiUpdate(FaceMergeTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.renderBitmap = task.activity.originalBitmap
                .copy(Bitmap.Config.ARGB_8888, true);
        task.activity.renderEngine.applyTo(task.activity.renderBitmap);
        task.activity.drawView.setImageBitmap(task.activity.renderBitmap);
        task.activity.onProcessFinished();
    }
}
