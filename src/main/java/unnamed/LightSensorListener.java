/*
 * Passes each light sensor reading to the sticker camera fragment through its static
 * setLightLevel. Accuracy changes are ignored.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.brinedor.tiezhicam.VideoStickerFragment;

/**
 * Keeps the light sensor's last reading (lux) on the sticker camera.
 */
public class LightSensorListener implements SensorEventListener {
    final VideoStickerFragment fragment;

    public LightSensorListener(VideoStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the light sensor, values[0] is the ambient light in lux. Only the first value is
        // used.
        VideoStickerFragment.setLightLevel(fragment, event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
