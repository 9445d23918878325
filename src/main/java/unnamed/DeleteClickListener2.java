/*
 * Click listener that passes the activity it was built with to the static onDeleteClick, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 删除图片量按钮点击事件
 * 
 *
 */
public class DeleteClickListener2 implements View.OnClickListener {
	
	final SecretAlbumActivity activity;
	
	public DeleteClickListener2(SecretAlbumActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SecretAlbumActivity.onDeleteClick(activity);
	}
}
