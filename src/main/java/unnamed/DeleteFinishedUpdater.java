/*
 * Runs on the UI thread after AlbumDeleteTask: refreshes the adapter, clears the selection,
 * updates the views and leaves select mode.
 */
package unnamed;

import com.brinedor.secretalbum.SecretAlbumActivity;

class DeleteFinishedUpdater implements Runnable {
	
	final AlbumDeleteTask task;
	DeleteFinishedUpdater(AlbumDeleteTask task){
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.adapter.notifyDataSetChanged();
		SecretAlbumActivity.getSelectedItems(task.activity).clear();
		task.activity.updateViews();
		task.activity.exitSelectMode();
	}
}
