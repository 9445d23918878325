/*
 * UI-thread end of FaceRenderTask: rebuilds renderBitmap as a mutable ARGB_8888 copy of
 * originalBitmap, applies the engine, shows it in drawView and calls onProcessFinished.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class FaceRenderUi implements Runnable {

    final FaceRenderTask task;

    FaceRenderUi(FaceRenderTask task) {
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
