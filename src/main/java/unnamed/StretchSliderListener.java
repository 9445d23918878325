/*
 * Slider callbacks for the stretch screen. resetSlider clears sliding before zeroing the slider,
 * so StretchSeekBarListener ignores that change. enableSlider turns on the save button and whitens
 * the label, and onError shows a short toast and then calls finishWithError.
 */
package unnamed;

import android.graphics.Color;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditNewStretchActivity;

public class StretchSliderListener implements StretchSliderCallback {
    final ProEditNewStretchActivity activity;
    
    public StretchSliderListener(ProEditNewStretchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resetSlider() {
        activity.sliding = false;
        activity.slider.setProgress(0);
    }

    @Override
    public void enableSlider() {
        activity.saveButton.setEnabled(true);
        activity.label.setTextColor(Color.WHITE);
    }

    @Override
    public void onError() {
    	
        Toast.makeText(activity, activity.getResources().getString(2131100389), Toast.LENGTH_SHORT).show();
        activity.finishWithError();
    }

}
