/*
 * Dialog button handler that opens the backUrl of the selected share info in whichever app handles
 * a VIEW intent for it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calmedex.activity.NewPhotoShareActivity;

public class OpenBackUrlListener implements DialogInterface.OnClickListener {
    final NewPhotoShareActivity activity;

    public OpenBackUrlListener(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null or empty URL does nothing, because compareTo with an empty string returns zero
        // only for an empty string.
        if (activity.selectSahreInfo.backUrl != null && activity.selectSahreInfo.backUrl.compareTo("") != 0) {
            Uri uri = Uri.parse(activity.selectSahreInfo.backUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
        }
    }
}
