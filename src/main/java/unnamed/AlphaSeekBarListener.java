/*
 * Seek bar listener that passes the bar's value straight to the centre text's opacity on every
 * change, whether the user made it or not.
 */
package unnamed;

import android.widget.SeekBar;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * The opacity bar sets the big text's opacity (0-255).
 */
public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TWiwActivity activity;

    public AlphaSeekBarListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The text view may not exist yet; changes are then ignored.
        if (activity.centerTextView != null) {
            activity.centerTextView.setBigTextAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
