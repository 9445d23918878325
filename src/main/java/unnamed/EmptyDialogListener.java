/*
 * Dialog button listener whose onClick has an empty body for every button; it only keeps the
 * activity it was given.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 空空如也的按钮点击事件
 * 
 *
 */
public class EmptyDialogListener implements DialogInterface.OnClickListener {
	
	final SecretAlbumActivity activity;
	
	public EmptyDialogListener(SecretAlbumActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
