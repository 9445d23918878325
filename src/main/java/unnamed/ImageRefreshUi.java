/*
 * Displays activity.originalBitmap in drawView on the UI thread, replacing any rendered bitmap
 * shown before.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class ImageRefreshUi implements Runnable {

    final ImageRefreshTask task;

    ImageRefreshUi(ImageRefreshTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.drawView
                .setImageBitmap(task.activity.originalBitmap);
    }
}
