/*
 * Worker thread for SaveActionListener when photoEdited is true. It captures the image at the
 * photo bitmap's size, saves it under the temp image path, and reports the result on the UI
 * thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

class SaveBitmapRunnable implements Runnable {
    final SaveActionListener owner;
    SaveBitmapRunnable(SaveActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Bitmap resBitmap = ProEditZongYiActivity.captureBitmap(owner.activity, ProEditZongYiActivity.getPhotoBitmap(owner.activity).getWidth(), ProEditZongYiActivity.getPhotoBitmap(owner.activity).getHeight());

        // A null capture skips saving and posts CaptureErrorRunnable instead.
        if (resBitmap != null) {
            try
            {
                String fullPath = ImageSaver.saveBitmap(CodecConstants.tempImagePath, resBitmap);

                // The saved file's full path goes to ZongYiOpenEditorRunnable. Any exception
                // thrown in this try block is printed and turned into a posted SaveErrorRunnable.
                owner.activity.runOnUiThread(new ZongYiOpenEditorRunnable(this, fullPath));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                owner.activity.runOnUiThread(new SaveErrorRunnable(this));
            }
        } else {
            owner.activity.runOnUiThread(new CaptureErrorRunnable(this));
        }
    }
}
