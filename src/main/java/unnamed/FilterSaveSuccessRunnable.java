/*
 * Direct-save success path: it opens ProEditMainActivity on the temporary file and closes the
 * filter screen.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;

class FilterSaveSuccessRunnable implements Runnable {
    final String filePath;
    final FilterSaveRunnable task;

    FilterSaveSuccessRunnable(FilterSaveRunnable filterSaveRunnable, String filePath2) {
        this.task = filterSaveRunnable;
        this.filePath = filePath2;
    }

    @Override
    public void run() {
        this.task.handler.activity.hideProgress();
        Intent intent = new Intent(this.task.handler.activity, ProEditMainActivity.class);
        // The editor receives the saved path under "FileName", and "ProEditTemp" set to true, the
        // same extras the crop screen sends.
        intent.putExtra("FileName", this.filePath);
        intent.putExtra("ProEditTemp", true);
        this.task.handler.activity.startActivity(intent);
        // finish comes after startActivity, so the filter screen leaves once the editor is
        // launched.
        this.task.handler.activity.finish();
    }
}
