/*
 * Passes seek bar changes and releases from the shadow and outline editor to its listener.
 */
package unnamed;

import android.widget.SeekBar;

import com.brinedor.fotoproedit.activity.font.FontShadowOutlineEditView;

public class FontShadowOutlineSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final FontShadowOutlineEditView view;

    public FontShadowOutlineSeekBarListener(FontShadowOutlineEditView owner) {
        this.view = owner;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (view.mListener != null) {
            view.mListener.onSeekEnd();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // When isAutoChanged is false, the change is not reported and the flag is set back to
        // true, so only that one change is dropped. A null listener takes the same branch.
        if (view.mListener != null && view.isAutoChanged) {
            // Integer division scales progress down by 5, so 37 becomes 7.
            int realProgress = progress / 5;
            view.mListener.onSeekProgress(realProgress);
        } else {
            view.isAutoChanged = true;
        }
    }
}
