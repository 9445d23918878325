/*
 * Handles touch-downs on the face selector layout that miss every face thumbnail. Such a touch
 * starts a 300 ms shrink of the selector, which FaceHideAnimationListener clears at the end. If
 * face 0 is selected while in multi-face mode, it also sets deleteOldSelected and queues
 * FaceSwitchTask on activity.asyncTask.
 */
package unnamed;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

public class FaceSwitchTouchListener implements View.OnTouchListener {
	final FotoMakeupAdvanceActivity activity;
	final FaceCollection faces;
	final float scale;

	public FaceSwitchTouchListener(FotoMakeupAdvanceActivity activity,
			FaceCollection faces, float scale) {
		super();
		this.activity = activity;
		this.faces = faces;
		this.scale = scale;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean flag = true;
		// getAction() is not masked here, so multi-touch pointer actions match no case and fall to
		// default, returning false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// Touches on one of the face thumbnails are left to their own click handling
			Point point = new Point((int) event.getX(), (int) event.getY());
			// Declining with false lets a thumbnail hit go to that view's click listener; e.g.
			// with three faces, tags 0, 1 and 2 are checked.
			for (int j = 0; j < faces.getCount(); j++) {
				if (activity.selectFaceLayout.findViewWithTag(j).getBackground()
						.getBounds().contains(point.x, point.y)) {
					return false;
				}
			}

			if (activity.selectedFaceId == 0 && activity.isMultiFaceMode) {
				activity.deleteOldSelected = true;
				activity.asyncTask
						.execute(new FaceSwitchTask(FaceSwitchTouchListener.this));
			}

			ScaleAnimation sa = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.05f,
					Animation.RELATIVE_TO_SELF, scale, Animation.RELATIVE_TO_SELF, 0.05f);

			sa.setDuration(300);
			sa.setAnimationListener(new FaceHideAnimationListener(
					FaceSwitchTouchListener.this));
			activity.selectFaceLayout.startAnimation(sa);

		// ACTION_DOWN has no break and runs into this case, so a handled touch-down returns true,
		// as does every move.
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
		default:
			flag = false;
			break;
		}
		return flag;
	}

}
