/*
 * Dialog button listener that calls the activity's confirmAction on any click, whatever the dialog
 * or button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 相册的确定选择操作
 * 
 *
 */
public class AlbumActionClickListener implements DialogInterface.OnClickListener{

	final SecretAlbumActivity activity;
	
	public AlbumActionClickListener(SecretAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.confirmAction();
	}

}
