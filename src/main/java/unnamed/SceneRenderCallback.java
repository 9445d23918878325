/*
 * Takes the full-size GL render, blends it over the source bitmap by the activity's progress
 * value, and saves the blended picture on a new thread through SaveTask.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditSceneActivity;

/**
 * The GL scene rendered at full size: laid over the source at the intensity slider's strength
 * (as the preview shows it) and handed on (SaveTask).
 */
public class SceneRenderCallback {
    final ProEditSceneActivity activity;

    public SceneRenderCallback(ProEditSceneActivity activity) {
        this.activity = activity;
    }

    public void onRendered(Bitmap rendered) {
        Bitmap picture = ProEditSceneActivity.blendWithProgress(activity, rendered,
                ProEditSceneActivity.getSourceBitmap(activity));
        // Saving runs on its own thread, since SaveTask may write a file.
        new Thread(new SaveTask(activity, picture)).start();
    }
}
