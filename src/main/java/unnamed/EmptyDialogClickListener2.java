/*
 * Dialog button listener that does nothing for any button; it only stores the activity passed to
 * its constructor.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 空空如也的按钮点击事件
 * 
 *
 */
public class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
	
	final SecretAlbumActivity activity;
	
	public EmptyDialogClickListener2(SecretAlbumActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
