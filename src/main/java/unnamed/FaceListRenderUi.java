/*
 * UI-thread end of FaceListRenderTask: replaces renderBitmap with a fresh mutable ARGB_8888 copy
 * of originalBitmap, lets the engine draw onto it, shows it in drawView and calls
 * onProcessFinished.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class FaceListRenderUi implements Runnable {

    final FaceListRenderTask task;

    FaceListRenderUi(FaceListRenderTask task) {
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
