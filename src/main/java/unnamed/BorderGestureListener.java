/*
 * Watches gestures on the border screen and uses only a downward fling to hide the border panel;
 * every other callback just prints its name. All callbacks except onDown return false.
 */
package unnamed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;

/**
 * 手势的回调
 */
public class BorderGestureListener implements GestureDetector.OnGestureListener {

    private final ProEditBorderActivity activity;

    public BorderGestureListener(ProEditBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        System.out.println("onSingleTapUp");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        System.out.println("onShowPress");

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        System.out.println("onScroll");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        System.out.println("onLongPress");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        System.out.println("onFling");

        // A null first event is replaced with the second, so both deltas become zero and such a
        // fling never hides the panel.
        if (null == e1) {
            e1 = e2;
        }
        Log.i("ProEditBorderActivity", "onFling,e1,x:" + (e2.getX() - e1.getX()) + "  y:" + (e2.getY() - e1.getY())
                + "  distanceX" + velocityX + "  distanceY" + velocityY);

        // 向下快速滑动时隐藏面板
        if ((e2.getY() - e1.getY()) > 50 && Math.abs(velocityY) > 100.0f) {
            // Both the showing flag and the visibility are updated, and only while the panel is
            // enabled.
            if (activity.panelEnabled) {
                activity.panelShowing = false;
                activity.setPanelVisible(false);
            }
        }

        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        System.out.println("onDown");

        return true;
    }
}
