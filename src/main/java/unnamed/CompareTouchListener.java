/*
 * Press-and-hold compare control: while the finger is down the touch image shows the fragment's
 * result bitmap, and on release it goes back to the source bitmap. Each press and release is
 * logged as an adjust event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

public class CompareTouchListener implements View.OnTouchListener {
        final MakeUpAdjustDetailFragment fragment;

        public CompareTouchListener(MakeUpAdjustDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    MakeUpAdjustDetailFragment.callLogAdjustEvent(fragment, "compare down");
                    MakeUpAdjustDetailFragment.accessTouchImage(fragment).setMakeUpBitmap(MakeUpAdjustDetailFragment.accessResultBitmap(fragment));
                    break;
                case MotionEvent.ACTION_UP:
                    MakeUpAdjustDetailFragment.callLogAdjustEvent(fragment, "compare up");
                    MakeUpAdjustDetailFragment.accessTouchImage(fragment).setMakeUpBitmap(MakeUpAdjustDetailFragment.accessSourceBitmap(fragment));
                    // The detail view is refreshed only when a source bitmap exists; the touch
                    // image receives it either way.
                    if (MakeUpAdjustDetailFragment.accessSourceBitmap(fragment) != null) {
                        MakeUpAdjustDetailFragment.accessDetailView(fragment).setImage(MakeUpAdjustDetailFragment.accessSourceBitmap(fragment));
                    }
                    break;
            }
            // Returning true for every event keeps the view receiving the gesture up to the
            // release.
            return true;
        }
    }
