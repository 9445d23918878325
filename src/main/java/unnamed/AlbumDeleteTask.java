/*
 * Background runnable that deletes each selected item through SecretFileManager, using the item's
 * id and stored path, and bumps the activity's progress count. A progress update is posted only
 * for a delete that succeeds; the finishing update is posted in every case, even when nothing was
 * selected.
 */
package unnamed;

import com.brinedor.secretalbum.SecretAlbumActivity;
import com.brinedor.secretalbum.SecretGridItem;

/**
 * 删除照片线程
 * 
 *
 */
public class AlbumDeleteTask implements Runnable {
	
	final SecretAlbumActivity activity;
	
	public AlbumDeleteTask(SecretAlbumActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		if(SecretAlbumActivity.getSelectedItems(activity).size()>0){
			SecretAlbumActivity.setProgressCount(activity,0);
			for(SecretGridItem deleteitem :SecretAlbumActivity.getSelectedItems(activity)){
				String deletepath = deleteitem.getMediaItem().getNewpath();
				int deleteid = deleteitem.getMediaItem().getId();
				boolean result = SecretFileManager.getInstance().deleteFile(deleteid, deletepath);
				SecretAlbumActivity.incrementProgressCount(activity);
				if(result){
					// The item leaves the grid list here, off the UI thread; the adapter learns of
					// it only in DeleteFinishedUpdater.
					SecretAlbumActivity.getGridItems(activity).remove(deleteitem);
					activity.runOnUiThread(new DeleteProgressUpdater(this));
				}
			}
		}
		activity.runOnUiThread(new DeleteFinishedUpdater(this));
	}
}
