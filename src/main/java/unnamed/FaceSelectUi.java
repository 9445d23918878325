/*
 * Finishes a face selection on the UI thread: coming from multi-face mode it clears the mode and
 * shows the selected face's views, otherwise it shows the face mask layout.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class FaceSelectUi implements Runnable {

	final FaceSelectTask parent;

	FaceSelectUi(FaceSelectTask parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
		if (parent.parent.activity.isMultiFaceMode) {
			parent.parent.activity.isMultiFaceMode = false;
			parent.parent.activity.onFaceSelected();
			parent.parent.activity.updateFaceViews();
		} else {
			parent.parent.activity.showFaceMaskLayout();
		}

	}
}
