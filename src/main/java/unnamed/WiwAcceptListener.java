/*
 * Handles the accept and cancel buttons of the word-in-word screen. Accept renders the result at
 * the size of the preview's bitmap. In normal mode it hands that bitmap to AppSession and closes
 * with RESULT_OK once the commit reports back. In direct-save mode it writes a temp file and opens
 * the editor on it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;
import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Accept: the photo with the texts drawn on it at its own size goes back to the editor, or in
 * direct-save mode is saved and opened in it. Cancel leaves with nothing changed.
 */
public class WiwAcceptListener implements BorderActionListener {
    final TWiwActivity activity;

    public WiwAcceptListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        // With nothing shown yet there is nothing to render, so the tap is ignored.
        if (activity.previewImageView == null) {
            return;
        }
        Bitmap shown = ((BitmapDrawable) activity.previewImageView.getDrawable()).getBitmap();
        // Using the shown bitmap's width and height keeps the result at the photo's own size
        // rather than the view's size.
        final Bitmap result = activity.createResultBitmap(shown.getWidth(), shown.getHeight());
        if (result == null) {
            Toast.makeText(activity, com.calmedex.activity.R.string.tip_edit_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!activity.directToSave) {
            // Finishing waits for the commit callback, so the editor receives the new bitmap
            // before this screen closes.
            AppSession.getInstance().commitEditBitmap(new EditCloseListener() {
                public void onEditClosed() {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }, result, activity);
            return;
        }
        try {
            Intent intent = new Intent(activity, ProEditMainActivity.class);
            intent.putExtra("FileName", ImageSaver.saveBitmap(CodecConstants.tempImagePath, result));
            intent.putExtra("ProEditTemp", true);
            activity.startActivity(intent);
            activity.finish();
        } catch (java.io.IOException e) {
            Toast.makeText(activity, com.calmedex.activity.R.string.IDS_Process_Failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel() {
        activity.exitActivity();
    }
}
