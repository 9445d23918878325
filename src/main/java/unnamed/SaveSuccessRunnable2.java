/*
 * Runs on the UI thread after a successful save. It hides the progress indicator, opens the main
 * editor with the saved file name and a ProEditTemp flag, and then finishes the tag activity.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;

class SaveSuccessRunnable2 implements Runnable {

    SaveSuccessRunnable2(BitmapSaveTask2 task, String name) {
        saver = task;
        path = name;
    }

    final BitmapSaveTask2 saver;
    final String path;

    @Override
    public void run() {
        saver.activity.dismissProgress();

        Intent intent = new Intent(saver.activity, ProEditMainActivity.class);
        // The extras are looked up by these exact string keys, so a receiver must use the same
        // spellings.
        intent.putExtra("FileName", path);
        intent.putExtra(
                "ProEditTemp",
                true);

        saver.activity.startActivity(intent);
        // finish follows startActivity, so the tag screen leaves the back stack once the main
        // editor is launched.
        saver.activity.finish();
    }

}
