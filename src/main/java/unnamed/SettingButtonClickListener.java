/*
 * Button handler that calls prepareSecretAlbum and then openSecretAlbum, without the readiness
 * check that the list row makes.
 */
package unnamed;

import android.view.View;

import com.calmedex.activity.SettingActivity;

public class SettingButtonClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingButtonClickListener(SettingActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.prepareSecretAlbum(activity);
		activity.openSecretAlbum(activity);
	}
}
