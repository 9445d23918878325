/*
 * Applies slider moves to the stretch view only while the user is sliding; start tracking only
 * logs.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.widget.SeekBar;

import com.brinedor.fotoproedit.activity.ProEditNewStretchActivity;

public class StretchSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ProEditNewStretchActivity activity;
	
	public StretchSeekBarListener(ProEditNewStretchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		Log.e("startOnTouche", "start");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// StretchSeekTouchListener sets sliding, and resetSlider clears it before calling
		// setProgress(0), so that reset does not stretch. Progress is halved by integer division,
		// so 7 gives 3.
		if (activity.slider != null && activity.sliding) {
			activity.saveButton.setEnabled(true);
			activity.label.setTextColor(Color.WHITE);
			activity.stretchView.stretchWithSliderValue((progress / 2));
		}
	}

}
