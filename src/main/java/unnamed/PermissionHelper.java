/*
 * Collects the camera and microphone permissions still missing. With none missing the callback
 * runs at once; otherwise the system asks the user, and the answer reaches the activity's
 * permission result under REQUEST_PERMISSIONS.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

/**
 * The camera's and microphone's permissions: asks for those not granted yet; when all are, the
 * callback is told at once.
 */
public class PermissionHelper {
    public static final int REQUEST_PERMISSIONS = 0x5a1;

    public static void request(Activity activity, EmptyCallback callback) {
        ArrayList<String> missing = new ArrayList<String>();
        // Before API 23 permissions are granted at install, so the list stays empty and the
        // callback runs straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            callback.onEmpty();
        } else {
            // The callback is not called on this path, so the activity must handle the result
            // itself.
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }
}
