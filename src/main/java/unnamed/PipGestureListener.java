/*
 * Closes the online scenes on a mostly downward fling while they show and their list is already
 * scrolled to the top.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calmedex.pip.activity.PipStyleFragment;

/** A downward fling on picture-in-picture's online scenes, while they show, closes them. */
public class PipGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PipStyleFragment fragment;

    public PipGestureListener(PipStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A positive velocityY larger than the sideways speed means a downward fling.
        // canScrollVertically(-1) is false only at the list's top, so a fling inside a scrolled
        // list still just scrolls it.
        if (fragment.isShow && velocityY > Math.abs(velocityX) && !fragment.listView.canScrollVertically(-1)) {
            // isShow is cleared before the animation starts, so a second fling during the
            // animation is ignored.
            fragment.isShow = false;
            fragment.animation(false);
            return true;
        }
        return false;
    }
}
