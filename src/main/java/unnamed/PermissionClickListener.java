/*
 * Opens the app's details page in the system settings when the fragment is attached, then closes
 * the permission dialog either way.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.brinedor.tiezhicam.VideoStickerFragment;

/**
 * The permission dialog's button: opens this app's page in the system settings.
 */
public class PermissionClickListener implements View.OnClickListener {
    final VideoStickerFragment fragment;

    public PermissionClickListener(VideoStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The package name comes from the activity, so a detached fragment skips the settings
        // page. The dialog below is still dismissed.
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", fragment.getActivity().getPackageName(), null)));
        }
        VideoStickerFragment.dismissPermissionDialog(fragment);
    }
}
