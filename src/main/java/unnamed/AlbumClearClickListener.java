/*
 * Dialog button listener that passes the activity it holds to the static onClearConfirmed on any
 * click; it does not look at the dialog or button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 清理按钮按下事件
 * 
 *
 */
public class AlbumClearClickListener implements DialogInterface.OnClickListener{

	final SecretAlbumActivity activity;
	
	public AlbumClearClickListener(SecretAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SecretAlbumActivity.onClearConfirmed(activity);
	}

}
