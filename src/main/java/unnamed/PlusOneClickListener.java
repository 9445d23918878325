/*
 * Starts the activity that the +1 button supplies, for a result on the share screen.
 */
package unnamed;

import android.content.Intent;

import com.calmedex.activity.NewPhotoShareActivity;
import com.google.android.gms.plus.PlusOneButton;

public class PlusOneClickListener implements PlusOneButton.OnPlusOneClickListener {
    final NewPhotoShareActivity activity;

    public PlusOneClickListener(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    /** Opens what the +1 button hands over; its request code is the one it was initialized with. */
    @Override
    public void onPlusOneClick(Intent intent) {
        // The result comes back to the share activity's onActivityResult, alongside its other
        // requests.
        activity.startActivityForResult(intent, 0);
    }
}
