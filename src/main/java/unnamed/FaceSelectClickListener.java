/*
 * Handles a tap on a face thumbnail in selectFaceLayout, whose tag holds the face index. If the
 * tag names a face other than activity.selectedFaceId, or multi-face mode is on, it stores the new
 * id, marks only that thumbnail selected and hands FaceSelectTask to activity.asyncTask. Either
 * way the selector then shrinks away over 300 ms, and FaceSelectAnimationListener clears it at the
 * end.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.flurry.android.FlurryAgent;
import com.brinedor.makeup.FotoMakeupAdvanceActivity;

public class FaceSelectClickListener implements View.OnClickListener {
	final FotoMakeupAdvanceActivity activity;
	final FaceCollection faces;
	final float scale;

	public FaceSelectClickListener(FotoMakeupAdvanceActivity activity,
			FaceCollection faces, float scale) {
		super();
		this.activity = activity;
		this.faces = faces;
		this.scale = scale;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedFaceId != Integer.valueOf(v.getTag().toString())
				|| activity.isMultiFaceMode) {
			FlurryAgent.logEvent("ChangeFaceAndSelectedANewFace");
			activity.deleteOldSelected = true;
			activity.selectedFaceId = Integer.valueOf(v.getTag().toString());
			// Thumbnail tags run from 0 to getCount() - 1, one per face, so every one is
			// unselected before the tapped view is selected.
			for (int i = 0; i < faces.getCount(); i++) {
				activity.selectFaceLayout.findViewWithTag(i).setSelected(false);
			}

			v.setSelected(true);
			activity.asyncTask
					.execute(new FaceSelectTask(FaceSelectClickListener.this));
		}

		// Scales from full size to zero width and 5% height, pivoting horizontally at the scale
		// fraction and vertically 5% down the layout.
		ScaleAnimation sa = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.05f,
				Animation.RELATIVE_TO_SELF, scale, Animation.RELATIVE_TO_SELF,
				0.05f);

		sa.setDuration(300);
		sa.setAnimationListener(new FaceSelectAnimationListener(
				FaceSelectClickListener.this));
		activity.selectFaceLayout.startAnimation(sa);
	}
}
