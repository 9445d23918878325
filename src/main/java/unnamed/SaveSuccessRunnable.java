/*
 * UI-thread step after a successful save: dismisses the processing dialog and opens
 * ProEditMainActivity with the saved file name and a ProEditTemp flag as extras. It then finishes
 * the font activity.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;

class SaveSuccessRunnable
    implements Runnable
{
    final FontImageSaveTask parent;
    final String fileName;

    SaveSuccessRunnable(FontImageSaveTask fontImageSaveTask, String fileName)
    {

        this.parent = fontImageSaveTask;
        this.fileName = fileName;
    }

    @Override
    public void run()
    {
        parent.activity.dismissProcessingDialog();
        Intent intent = new Intent(parent.activity, ProEditMainActivity.class);
        // Holds the value returned by ImageSaver.saveBitmap.
        intent.putExtra("FileName", fileName);
        intent.putExtra("ProEditTemp", true);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}
