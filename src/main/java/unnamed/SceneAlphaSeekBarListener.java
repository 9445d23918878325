/*
 * Turns seek bar progress into an inverted 0 to 255 value applied to the scene, and remembers the
 * chosen fraction for the current item. It does nothing while the GL view is null.
 */
package unnamed;

import android.widget.SeekBar;

import com.brinedor.fotoproedit.activity.ProEditSceneActivity;

public class SceneAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ProEditSceneActivity activity;
	
	public SceneAlphaSeekBarListener(ProEditSceneActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		if (ProEditSceneActivity.getGlSurfaceView(activity) != null) {
			float percentF = progress / 100.0f;

			int x = 255;
			// Higher progress gives a smaller value: progress 40 gives 0.4f, and 255 - 102 = 153.
			float y = x - x * percentF;

			ProEditSceneActivity.applyAlpha(activity, (int) y);

			
			// Stores the fraction, not the 0 to 255 value, keyed by the current item.
			ProEditSceneActivity.getSceneAlphas(activity).put(ProEditSceneActivity.getCurrentItem(activity), percentF);
		}
	}

}
