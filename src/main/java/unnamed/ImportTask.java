/*
 * Background runnable that imports each importList entry in order, posting a progress update after
 * each one and a finishing update at the end.
 */
package unnamed;

import com.brinedor.secretalbum.SecretAlbumActivity;

public class ImportTask implements Runnable{
	
	final SecretAlbumActivity activity;
	public ImportTask(SecretAlbumActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		for(int i =0;i<activity.importList.size();i++){
			// The count is set before the import, so it is 1-based: index 0 shows 1.
			SecretAlbumActivity.setProgressCount(activity,i+1);
			SecretAlbumActivity.importItem(activity,activity.importList.get(i));
			activity.runOnUiThread(new ImportProgressUpdater(this));
		}
		activity.runOnUiThread(new ImportFinishedUpdater(this));
	}

}
