/*
 * Runs on the UI thread after each successful export. It asks ImageFileUtil to scan the item's
 * original path, then sets the progress dialog to the exporting text plus count/selected, for
 * example "...3/4".
 */
package unnamed;

import com.brinedor.secretalbum.SecretAlbumActivity;

class ExportProgressUpdater implements Runnable {
	
	final AlbumExportTask task;
	final String path;
	ExportProgressUpdater(AlbumExportTask task,String origpath){
		this.task = task;
		this.path = origpath;
	}

	@Override
	public void run() {
		ImageFileUtil.scanFile(path, task.activity.getApplicationContext());
		String localtip =task.activity.getResources().getString(R.string.album_exporting);
		int nowcount = SecretAlbumActivity.getProgressCount(task.activity);
		int allcount = SecretAlbumActivity.getSelectedItems(task.activity).size();
		SecretAlbumActivity.getProgressDialog(task.activity).setMessage(localtip+"..."+nowcount+"/"+allcount);
	}
}
