/*
 * Click listener that passes the activity it holds to the static onAddClick, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 增加Add事件
 * 
 */
public class ImportClickListener implements View.OnClickListener {
	final SecretAlbumActivity activity;
	
	public ImportClickListener(SecretAlbumActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SecretAlbumActivity.onAddClick(activity);
		
	}
}
