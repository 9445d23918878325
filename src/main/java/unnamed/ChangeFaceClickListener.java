/*
 * Handles a tap on the change-face icon set up by FaceDetectUi: it leaves multi-face mode, deletes
 * the current selection in selectedFaceLayout, logs a Flurry event and reopens the face selector.
 */
package unnamed;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class ChangeFaceClickListener implements View.OnClickListener {
	final FaceDetectUi task;

	ChangeFaceClickListener(FaceDetectUi task) {
		super();
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.task.activity.isMultiFaceMode = false;
		task.task.activity.selectedFaceLayout.deleteSelected();
		FlurryAgent.logEvent("ChangeFaceButtonClicked");
		task.task.activity.showFaceSelector();
	}
}
