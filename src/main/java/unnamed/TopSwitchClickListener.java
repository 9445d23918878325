/*
 * Forwards the camera button's click to the top container's listener through onResume, the method
 * the listener uses for the camera switch.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.VideoStickerTopContainer;

/**
 * The top bar's camera button: the other camera.
 */
public class TopSwitchClickListener implements View.OnClickListener {
    final VideoStickerTopContainer container;

    public TopSwitchClickListener(VideoStickerTopContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // With no listener set yet the tap does nothing.
        if (container.mListener != null) {
            container.mListener.onResume();
        }
    }
}
