/*
 * Click listener that calls the activity's static onSelectClick and then turns select mode on, in
 * that order.
 */
package unnamed;

import android.view.View;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 选择按钮点击事件
 * 
 *
 */
public class SelectClickListener implements View.OnClickListener{

	final SecretAlbumActivity activity;
	
	public SelectClickListener(SecretAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SecretAlbumActivity.onSelectClick(activity);
		SecretAlbumActivity.setSelectMode(activity, true);	
	}
		
}
