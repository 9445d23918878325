/*
 * Success path of CropSaveRunnable: it opens ProEditMainActivity on the saved file and closes the
 * crop screen.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;

class CropSaveSuccessRunnable implements Runnable {
    final CropSaveRunnable save;
    final String filePath;

    CropSaveSuccessRunnable(CropSaveRunnable cropSaveRunnable, String filePath2) {
        this.save = cropSaveRunnable;
        this.filePath = filePath2;
    }

    @Override
    public void run() {
        this.save.activity.hideProgress();
        Intent intent = new Intent(this.save.activity, ProEditMainActivity.class);
        // The editor receives the saved path under "FileName", and "ProEditTemp" set to true.
        intent.putExtra("FileName", this.filePath);
        intent.putExtra("ProEditTemp", true);
        this.save.activity.startActivity(intent);
        // finish comes after startActivity, so the crop screen leaves once the editor is launched.
        this.save.activity.finish();
    }
}
