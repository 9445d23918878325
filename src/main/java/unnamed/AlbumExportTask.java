/*
 * Background runnable that exports each selected item through SecretFileManager, using its id,
 * stored path and original path, and bumps the activity's progress count. It posts a progress
 * update for each export that succeeds, then posts a finishing update after the loop.
 */
package unnamed;

import com.brinedor.secretalbum.SecretAlbumActivity;
import com.brinedor.secretalbum.SecretGridItem;

/**
 * 导出照片线程
 * 
 *
 */
public class AlbumExportTask implements Runnable {
	
	final SecretAlbumActivity activity;
	public AlbumExportTask(SecretAlbumActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		if (SecretAlbumActivity.getSelectedItems(activity).size() > 0) {
			SecretAlbumActivity.setProgressCount(activity,0);
			for (SecretGridItem deleteitem : SecretAlbumActivity.getSelectedItems(activity)) {
				String newpath = deleteitem.getMediaItem().getNewpath();
				String origpath = deleteitem.getMediaItem().getOrigPath();
				int id = deleteitem.getMediaItem().getId();
				String exportpath = SecretFileManager.getInstance().exportFile(id, newpath,origpath);
				SecretAlbumActivity.incrementProgressCount(activity);
				// A null or empty returned path counts as a failed export, so that item stays in
				// the grid and gets no progress message.
				if (exportpath != null && exportpath.length() > 0) {
					SecretAlbumActivity.getGridItems(activity).remove(deleteitem);
					activity.runOnUiThread(new ExportProgressUpdater(this,origpath));
				}
			}
		}
		activity.runOnUiThread(new ExportFinishedUpdater(this));

		
	}

}
