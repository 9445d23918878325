/*
 * Maps seek bar progress to the opacity of the activity's frame image view, and does nothing while
 * the view is null; start and stop tracking do nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.widget.SeekBar;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ProEditNewBorderActivity activity;
	
	public NewBorderAlphaSeekBarListener(ProEditNewBorderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Scales progress to a fraction for the float setAlpha path, so 40 becomes 0.4f.
		float percentF = progress / 100.0f;
		if (ProEditNewBorderActivity.getFrameImageView(activity) != null) {
			// Without float alpha support, the raw progress integer goes unchanged to the integer
			// setAlpha overload.
			if (BitmapUtils.supportsFloatAlpha()) {
				ProEditNewBorderActivity.getFrameImageView(activity).setAlpha(percentF);
			} else {
				ProEditNewBorderActivity.getFrameImageView(activity).setAlpha(progress);
			}
		}
	}

}
