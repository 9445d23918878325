/*
 * Runs on the UI thread after each imported item and sets the progress dialog to the importing
 * text plus count/total from importList, for example "...2/7" after the second of seven.
 */
package unnamed;

import com.brinedor.secretalbum.SecretAlbumActivity;

class ImportProgressUpdater implements Runnable {
	
	final ImportTask task;
	ImportProgressUpdater(ImportTask task){
		this.task = task;
	}

	@Override
	public void run() {
		String localtip =task.activity.getResources().getString(R.string.album_importing);
		int nowcount = SecretAlbumActivity.getProgressCount(task.activity);
		int allcount = task.activity.importList.size();
		SecretAlbumActivity.getProgressDialog(task.activity).setMessage(localtip+"..."+nowcount+"/"+allcount);
	}
}
