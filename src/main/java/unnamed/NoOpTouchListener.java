/*
 * Consumes every touch by returning true without acting on it; the stored activity is never read.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

public class NoOpTouchListener implements View.OnTouchListener {

    final FotoMakeupAdvanceActivity activity;

    public NoOpTouchListener(FotoMakeupAdvanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
