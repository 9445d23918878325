/*
 * Copies the source bitmap onto the result bitmap on the calling thread. It then switches to the
 * UI thread to hide the loading view, mark the current scene and close the progress dialog.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditSceneActivity;

/**
 * Off the UI thread once the preview is laid out: the result picture starts as the source, then
 * the loading view goes and the current scene shows as selected.
 */
public class PreviewSetupTask implements Runnable {
    final ProEditSceneActivity activity;

    public PreviewSetupTask(ProEditSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap result = ProEditSceneActivity.getResultBitmap(activity);
        // Drawn at the origin with no paint, so the result starts as a plain copy. The result
        // bitmap must be mutable, because Canvas rejects immutable ones.
        new Canvas(result).drawBitmap(ProEditSceneActivity.getSourceBitmap(activity), 0, 0, null);
        // Views may only be touched on the UI thread, so the screen updates wait until the copy is
        // done and are posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProEditSceneActivity.getLoadingContainer(activity).setVisibility(View.GONE);
                activity.sceneScrollView.setBtnSelected(ProEditSceneActivity.getCurrentItem(activity));
                activity.dismissProcessDialog();
            }
        });
    }
}
