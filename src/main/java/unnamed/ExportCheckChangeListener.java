/*
 * Checkbox listener that saves an "exportClickTip" value through AnalyticsTracker.saveValue: 5
 * when checked, otherwise the stored position plus one, so position 2 saves 3. Each change is also
 * logged at error level.
 */
package unnamed;

import android.util.Log;
import android.widget.CompoundButton;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 导出提示的勾选事件
 * 
 */

public class ExportCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final SecretAlbumActivity activity;
	final int position;
	
	public ExportCheckChangeListener(SecretAlbumActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.e("checkstyle", "ischeck"+isChecked+" "+ position);
		if(isChecked){
			AnalyticsTracker.saveValue(activity.getApplicationContext(),"SecretAlbumActivity","exportClickTip",5);
		}else{
			AnalyticsTracker.saveValue(activity.getApplicationContext(),"SecretAlbumActivity","exportClickTip",position+1);
		}
		
	}

}
