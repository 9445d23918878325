/*
 * Feeds every touch event to the fragment's gesture detector and returns false, so the touched
 * view still handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calmedex.pip.activity.PipStyleFragment;

public class StyleTouchListener implements View.OnTouchListener {
    final PipStyleFragment fragment;
    public StyleTouchListener(PipStyleFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.gestureDetector.onTouchEvent(motionEvent);
        return false;
    }
}
