/*
 * Runs on the UI thread after each successful delete and sets the progress dialog to the deleting
 * text plus count/selected, for example "...2/5". The count is read when this runs, not when it
 * was posted.
 */
package unnamed;

import com.brinedor.secretalbum.SecretAlbumActivity;

class DeleteProgressUpdater implements Runnable {
	
	final AlbumDeleteTask task;
	DeleteProgressUpdater(AlbumDeleteTask task){
		this.task = task;
	}

	@Override
	public void run() {
		String localtip =task.activity.getResources().getString(R.string.album_deleteing);
		int nowcount = SecretAlbumActivity.getProgressCount(task.activity);
		int allcount = SecretAlbumActivity.getSelectedItems(task.activity).size();
		SecretAlbumActivity.getProgressDialog(task.activity).setMessage(localtip+"..."+nowcount+"/"+allcount);
	}
}
