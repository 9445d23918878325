/*
 * Click listener that calls the activity's static showMenu and then turns select mode on,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 进入选择状态的按钮点击事件
 * 
 *
 */
public class ShowMenuClickListener implements View.OnClickListener{

	final SecretAlbumActivity activity;
	
	public ShowMenuClickListener(SecretAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SecretAlbumActivity.showMenu(activity);
		SecretAlbumActivity.setSelectMode(activity, true);
	}

}
