/*
 * Switches the render engine to the face chosen in FaceSelectClickListener. Outside multi-face
 * mode it first applies the engine to originalBitmap and reloads face data from it; in multi-face
 * mode it applies the default effect after selecting. It then posts FaceSelectUi.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class FaceSelectTask implements Runnable {

	final FaceSelectClickListener parent;

	FaceSelectTask(FaceSelectClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
		if (!parent.activity.isMultiFaceMode) {

			parent.activity.renderEngine
					.applyTo(parent.activity.originalBitmap);
			parent.activity.renderEngine.reloadFaceData(
					parent.activity.getAssets(),
					parent.activity.originalBitmap);
		}
		parent.activity.renderEngine
				.selectFace(parent.activity.selectedFaceId);
		if (parent.activity.isMultiFaceMode) {
			parent.activity.renderEngine.applyEffect(
					FaceConfig.DEFAULT, null);
		}
		parent.activity.runOnUiThread(new FaceSelectUi(FaceSelectTask.this));
	}
}
