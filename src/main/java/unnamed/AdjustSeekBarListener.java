/*
 * Turns seek bar movement into filter updates on the adjust screen, skipping one change that the
 * code itself caused.
 */
package unnamed;

import android.widget.SeekBar;

import com.brinedor.fotoproedit.activity.ProEditAdjustActivity;

public class AdjustSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private final ProEditAdjustActivity activity;

	public AdjustSeekBarListener(ProEditAdjustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		// The progress is stored before the ignore check, so a skipped change still keeps the
		// activity's current progress in step with the bar.
		ProEditAdjustActivity
		          .setCurrentProgress(activity, progress);

		// 程序设置进度时跳过一次更新
		if (ProEditAdjustActivity.isIgnoreProgressChange(activity)) {
			// Clearing the flag makes the skip one-shot: after a programmatic setProgress(30) is
			// skipped, a drag to 31 applies the filter.
			ProEditAdjustActivity.setIgnoreProgressChange(activity,
			          false);
			return;
		}

		if (ProEditAdjustActivity.getAdjustFilter(activity) != null) {
			ProEditAdjustActivity.applyAdjustProgress(activity, progress);
		}
	}
}
