/*
 * Forwards the flash button's click to the top container's listener through switchCamera, the
 * method the listener uses for the flash mode.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.VideoStickerTopContainer;

/**
 * The top bar's flash button: the next flash mode.
 */
public class TopFlashClickListener implements View.OnClickListener {
    final VideoStickerTopContainer container;

    public TopFlashClickListener(VideoStickerTopContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // With no listener set yet the tap does nothing.
        if (container.mListener != null) {
            container.mListener.switchCamera();
        }
    }
}
