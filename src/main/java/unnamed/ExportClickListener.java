/*
 * Click listener that passes the activity it holds to the static onExportClick, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 导出照片按钮点击事件
 * 
 *
 */
public class ExportClickListener implements View.OnClickListener {
	
	final SecretAlbumActivity activity;
	
	public ExportClickListener(SecretAlbumActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SecretAlbumActivity.onExportClick(activity);
	}

}
