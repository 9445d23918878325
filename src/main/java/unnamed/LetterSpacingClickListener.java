/*
 * Cycles the centre text's letter spacing, in ems, on each tap.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Each tap spaces the letters wider, then back to none.
 */
public class LetterSpacingClickListener implements View.OnClickListener {
    final TWiwActivity activity;

    public LetterSpacingClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The spacing steps through 0, 0.15, 0.3 and 0.45. The next tap gives 0.6, which is over
        // 0.5, so it wraps back to 0.
        float spacing = activity.centerTextView.getLetterSpacing() + 0.15f;
        activity.centerTextView.setLetterSpacing(spacing > 0.5f ? 0f : spacing);
    }
}
