/*
 * Delivers the scene screen's final picture from a worker thread. The one-argument constructor
 * picks the source when the selected item is the original, else the result. run either commits the
 * picture to the AppSession, which later calls onEditClosed with this task as listener, or, in
 * direct-save mode, writes it to the temp path. Back on the UI thread it then opens the main
 * editor on that file and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;
import com.brinedor.fotoproedit.activity.ProEditSceneActivity;
import com.calmedex.activity.R;

/**
 * Hands the scene's picture on, off the UI thread: the given one, else the source for
 * "original" and the result for the others. In direct-save mode it is written to a file and the
 * editor opens on it; otherwise the session takes it and the editor gets RESULT_OK.
 */
public class SaveTask implements Runnable, EditCloseListener {
    final ProEditSceneActivity activity;
    final Bitmap picture;

    public SaveTask(ProEditSceneActivity activity) {
        this(activity, ProEditSceneActivity.getCurrentItem(activity) == R.string.str_original
                ? ProEditSceneActivity.getSourceBitmap(activity) : ProEditSceneActivity.getResultBitmap(activity));
    }

    public SaveTask(ProEditSceneActivity activity, Bitmap picture) {
        this.activity = activity;
        this.picture = picture;
    }

    @Override
    public void run() {
        if (!ProEditSceneActivity.isDirectedToSave(activity)) {
            AppSession.getInstance().commitEditBitmap(this, picture, activity);
            return;
        }
        String path;
        // Any exception from the save becomes a null path, so the screen still closes without
        // opening the editor.
        try {
            path = ImageSaver.saveBitmap(CodecConstants.tempImagePath, picture);
        } catch (Exception e) {
            path = null;
        }
        // Copied into a final local so the UI-thread runnable can capture it.
        final String saved = path;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProcessDialog();
                if (saved != null) {
                    Intent intent = new Intent(activity, ProEditMainActivity.class);
                    intent.putExtra("FileName", saved);
                    intent.putExtra("ProEditTemp", true);
                    activity.startActivity(intent);
                }
                // Finishes whether or not the save worked; on failure the user returns with
                // nothing opened.
                activity.finish();
            }
        });
    }

    /** The session took the picture: back to the editor. */
    @Override
    public void onEditClosed() {
        activity.setResult(Activity.RESULT_OK);
        activity.dismissProcessDialog();
        activity.finish();
        activity.overridePendingTransition(0, R.anim.activity_from_bottom_to_top);
    }
}
