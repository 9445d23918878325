/*
 * On each tick, on the timer's thread, formats the next record second through the fragment and
 * posts it to the UI thread as the tip.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.tiezhicam.VideoStickerFragment;

/**
 * Ticks once a second while a video records: the time recorded so far shows as the tip (mm:ss).
 */
public class RecordTimerTask extends java.util.TimerTask {
    final VideoStickerFragment fragment;

    public RecordTimerTask(VideoStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The time is worked out before the activity check, so a tick while the fragment is
        // detached still asks for the next second but shows nothing.
        final String time = VideoStickerFragment.formatDurationStatic(fragment, VideoStickerFragment.nextRecordSecond(fragment));
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    fragment.showTip(time);
                }
            });
        }
    }
}
