/*
 * Forwards the back button's click to the top container's listener, read at click time, through
 * its onCameraError method.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.VideoStickerTopContainer;

/**
 * The top bar's back button: leaves the camera.
 */
public class TopBackClickListener implements View.OnClickListener {
    final VideoStickerTopContainer container;

    public TopBackClickListener(VideoStickerTopContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // With no listener set yet the tap does nothing.
        if (container.mListener != null) {
            container.mListener.onCameraError();
        }
    }
}
