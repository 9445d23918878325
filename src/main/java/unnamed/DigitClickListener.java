/*
 * Drives the PIN screen through state kept on SecretMainActivity: outputBuffer holds the digits
 * typed now, inputBuffer the first entry of a new PIN, and hasPassword whether a stored PIN must
 * be matched. Each completed four-digit entry either finishes the activity or shows a message and
 * reaches clearInputWithDelay. DeleteClickListener shares showInput to redraw the dots.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinedor.secret.SecretMainActivity;

/**
 * A digit of the PIN pad. At four digits the PIN is checked against the stored one, or, when none
 * is stored (first time, or after the old one in change mode), taken twice and then stored.
 */
public class DigitClickListener implements View.OnClickListener {
    static final int PIN_LENGTH = 4;
    final SecretMainActivity activity;

    public DigitClickListener(SecretMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SecretMainActivity a = activity;
        // Taps are ignored once four digits are in, until something empties outputBuffer.
        if (a.outputBuffer.length() >= PIN_LENGTH) {
            return;
        }
        a.outputBuffer.append(((Button) v).getText());
        showInput(a);
        if (a.outputBuffer.length() < PIN_LENGTH) {
            return;
        }
        String pin = a.outputBuffer.toString();
        if (a.hasPassword) {
            // A wrong PIN only counts the attempt and shows the message.
            if (!a.checkPassword(pin, a.password)) {
                a.attemptCount++;
                a.titleView.setText(R.string.wrong_passcode);
            } else if (a.passwordCodeMode) {
                a.finishWithChoice(a.mode);
                return;
            } else {
                // Clearing hasPassword sends the next four digits into the new-PIN branches below.
                a.hasPassword = false;
                a.titleView.setText(R.string.lock_first_input);
            }
        } else if (a.inputBuffer.length() == 0) {
            a.inputBuffer.append(pin);
            a.titleView.setText(R.string.reenter_your_passcode);
        } else if (a.inputBuffer.toString().equals(pin)) {
            // Both entries match, e.g. 1234 then 1234: the PIN is saved and the activity finishes
            // with the chosen mode.
            a.savePassword(pin, a.password);
            a.finishWithChoice(a.mode);
            return;
        } else {
            // A mismatch such as 1234 then 1243 drops the first entry too, so the user starts over
            // with two fresh entries.
            a.inputBuffer.setLength(0);
            a.titleView.setText(R.string.passcode_try_again);
        }
        // Every branch that does not finish the activity reaches this call.
        a.clearInputWithDelay();
    }

    /** One dot for each digit typed so far. */
    static void showInput(SecretMainActivity a) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < a.outputBuffer.length(); i++) {
            dots.append('\u25CF');
        }
        ((TextView) a.findViewById(R.id.lock_dots)).setText(dots);
    }
}
