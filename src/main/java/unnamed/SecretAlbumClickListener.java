/*
 * Handles taps on the secret album list. Row 0 opens the album when isSecretAlbumReady reports it
 * ready and shows the setup otherwise. Any other row starts SecretMainActivity in code mode.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.secret.SecretMainActivity;
import com.brinedor.secretalbum.SecretAlbumActivity;
import com.calmedex.activity.SettingActivity;

public class SecretAlbumClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    public SecretAlbumClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            boolean b = activity.isSecretAlbumReady(activity, SecretAlbumActivity.albumMode);
            if (!b) {
                activity.showSecretSetup(activity);
            } else {
                activity.openSecretAlbum(activity);
            }
        } else {
            SecretMainActivity.startCodeMode(activity, SecretAlbumActivity.albumMode);
            // Only this branch refreshes the adapter, and row 0 leaves the list as it is.
            activity.getSecretAdapter(activity).notifyDataSetChanged();
        }
    }
}
