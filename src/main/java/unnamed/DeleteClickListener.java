/*
 * Drops the last character of the activity's outputBuffer and redraws the dots through
 * DigitClickListener.showInput.
 */
package unnamed;

import android.view.View;

import com.brinedor.secret.SecretMainActivity;

/**
 * The PIN pad's delete key: takes back the last digit typed.
 */
public class DeleteClickListener implements View.OnClickListener {
    final SecretMainActivity activity;

    public DeleteClickListener(SecretMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On an empty buffer nothing is removed, but the dots are still redrawn.
        if (activity.outputBuffer.length() > 0) {
            activity.outputBuffer.setLength(activity.outputBuffer.length() - 1);
        }
        DigitClickListener.showInput(activity);
    }
}
