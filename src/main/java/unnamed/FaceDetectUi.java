/*
 * Runs on the UI thread after FaceDetectTask and branches on the engine's face count: zero reports
 * no face, one shows the selected face's views, and more switch to multi-face mode with the face
 * selector and change-face icon shown. Every branch ends with onProcessFinished.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class FaceDetectUi implements Runnable {

	final FaceDetectTask task;

	FaceDetectUi(FaceDetectTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		int n = task.activity.renderEngine.getFaceCount();
		if (n <= 0) {
			task.activity.onNoFaceDetected();
		} else if (n == 1) {
			task.activity.onFaceSelected();
			task.activity.updateFaceViews();
		} else {
			task.activity.setSuitableOriginalBitmapSize(0.5f);
			task.activity.isMultiFaceMode = true;
			task.activity.showFaceSelector();

			task.activity.iconShadeLayout.setVisibility(View.VISIBLE);

			task.activity.iconShade.setVisibility(View.VISIBLE);

			task.activity.iconShade
					.setOnClickListener(new ChangeFaceClickListener(this));
		}
		task.activity.onProcessFinished();
	}
}
