/*
 * Selects face 0 in the render engine after FaceSwitchTouchListener dismisses the selector.
 * Outside multi-face mode it first applies the engine to originalBitmap and reloads face data,
 * then calls showFaceMaskLayout; in multi-face mode it clears the mode, applies the default effect
 * and posts FaceSwitchUi.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class FaceSwitchTask implements Runnable {

	final FaceSwitchTouchListener parent;

	FaceSwitchTask(FaceSwitchTouchListener parent) {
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
		parent.activity.renderEngine.selectFace(0);
		if (parent.activity.isMultiFaceMode) {
			parent.activity.isMultiFaceMode = false;
			parent.activity.renderEngine.applyEffect(
					FaceConfig.DEFAULT, null);
			parent.activity
					.runOnUiThread(new FaceSwitchUi(FaceSwitchTask.this));
		} else {
			parent.activity.showFaceMaskLayout();
		}
	}
}
