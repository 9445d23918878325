/*
 * Writes the activity's source bitmap through ImageSaver to the temporary image path. It then
 * posts StretchSaveSuccessRunnable with the returned path, or StretchSaveFailRunnable if any
 * exception is thrown.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewStretchActivity;

public class StretchSaveRunnable implements Runnable {
    final ProEditNewStretchActivity activity;
    
    public StretchSaveRunnable(ProEditNewStretchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String filePath = ImageSaver.saveBitmap(CodecConstants.tempImagePath, ProEditNewStretchActivity.getSourceBitmap(activity));
            activity.runOnUiThread(new StretchSaveSuccessRunnable(this,filePath));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new StretchSaveFailRunnable(this));
        }

    }
}
