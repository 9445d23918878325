/*
 * After a successful save, dismisses the dialog and starts ProEditMainActivity with the saved path
 * under FileName and ProEditTemp set to true. It then closes the stretch activity.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;

class StretchSaveSuccessRunnable implements Runnable {
    final StretchSaveRunnable parent;
    /**
     * The path returned by ImageSaver.saveBitmap, which is sent as the FileName extra.
     */
    final String text;
    
    StretchSaveSuccessRunnable(StretchSaveRunnable parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run() {
        parent.activity.progressDialog.dismiss();
        Intent intent = new Intent(parent.activity, ProEditMainActivity.class);
        intent.putExtra("FileName", text);
        intent.putExtra("ProEditTemp", true);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}
