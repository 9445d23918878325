/*
 * UI-thread end of FaceSwitchTask's multi-face branch: shows the views for the face the engine now
 * has selected.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class FaceSwitchUi implements Runnable {

	final FaceSwitchTask parent;

	FaceSwitchUi(FaceSwitchTask parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.onFaceSelected();
		parent.parent.activity.updateFaceViews();
	}
}
