/*
 * Calls DigitClickListener.showInput for the given activity when run; any delay comes from whoever
 * schedules it.
 */
package unnamed;

import com.brinedor.secret.SecretMainActivity;

/**
 * Run shortly after a PIN was taken, so its last dot shows for a moment before the dots go.
 */
public class ClearInputRunnable implements Runnable {
    final SecretMainActivity activity;

    public ClearInputRunnable(SecretMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DigitClickListener.showInput(activity);
    }
}
