/*
 * Drives the activity's drawing canvas from touch input, forwarding events to activity.drawView
 * through setViewTouchEvent after updating shared activity state. A first finger down records
 * activity.start and calls onCanvasTouchDown. Lifting clears start and cancels the queued
 * changeProgressIndicator callback. A second finger, or a real single-finger move, calls
 * onCanvasTouchMove and redisplays renderBitmap.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

public class CanvasTouchListener implements View.OnTouchListener {

    final FotoMakeupAdvanceActivity activity;

    public CanvasTouchListener(FotoMakeupAdvanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking with ACTION_MASK strips the pointer index bits, so multi-touch POINTER_DOWN and
        // POINTER_UP actions reach their own cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activity.start = new PointF(event.getX(), event.getY());
                activity.onCanvasTouchDown();
                activity.drawView.setViewTouchEvent(event);
                break;

            case MotionEvent.ACTION_UP:
                // Clearing start marks that no gesture is under way; removing
                // changeProgressIndicator from the handler stops it from running after the finger
                // lifts.
                activity.start = null;
                activity.handlerToAddActionQueue
                        .removeCallbacks(activity.changeProgressIndicator);
                activity.drawView.setImageBitmap(activity.renderBitmap);
                activity.drawView.setViewTouchEvent(event);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                activity.onCanvasTouchMove();
                activity.drawView.setImageBitmap(activity.renderBitmap);
                activity.drawView.setViewTouchEvent(event);

                break;

            case MotionEvent.ACTION_POINTER_UP:
                activity.drawView.setViewTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // While the activity holds a non-empty face list, moves are dropped entirely and
                // not even forwarded to drawView.
                if (activity.faces != null && activity.faces.size() != 0) {
                    break;
                }
                // With one finger, e.g. down at (100,100): a move to (115,90) has offsets 15 and
                // 10, both under 20, and is skipped; a move to (125,100) has an x offset of 25 and
                // is handled.
                if (event.getPointerCount() == 1) {
                    // Ignore small movements around the touch-down point
                    if (Math.abs(event.getX() - activity.start.x) < 20
                            && Math.abs(event.getY() - activity.start.y) < 20) {
                        break;
                    }
                    activity.onCanvasTouchMove();
                    activity.drawView.setImageBitmap(activity.renderBitmap);
                    activity.drawView.setViewTouchEvent(event);
                    break;
                }
                activity.drawView.setViewTouchEvent(event);
                activity.drawView.setImageBitmap(activity.renderBitmap);
                break;
            default:
                activity.drawView.setViewTouchEvent(event);
                break;
        }
        // Returning true for every action keeps this listener receiving the rest of each gesture.
        return true;
    }
}
