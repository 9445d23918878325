/*
 * Click listener that finishes the activity it holds, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 离开按钮按下事件
 * 
 *
 */
public class FinishClickListener implements View.OnClickListener{

	final SecretAlbumActivity activity;
	
	public FinishClickListener(SecretAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
