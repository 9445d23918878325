/*
 * Runs on the UI thread after ImportTask's loop: refreshes the adapter and views, then makes the
 * select button visible.
 */
package unnamed;

import android.view.View;

import com.brinedor.secretalbum.SecretAlbumActivity;

class ImportFinishedUpdater implements Runnable {
	
	final ImportTask task;
	ImportFinishedUpdater(ImportTask task){
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.adapter.notifyDataSetChanged();
		task.activity.updateViews();
		SecretAlbumActivity.getSelectButton(task.activity).setVisibility(View.VISIBLE);

	}
}
