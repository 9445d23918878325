/*
 * After a global layout pass, fetches the selected face's key points from the render engine,
 * scales them from bitmap to screen pixels and passes them to selectedFaceLayout.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

public class LayoutReadyListener3 implements ViewTreeObserver.OnGlobalLayoutListener {

    final FotoMakeupAdvanceActivity activity;

    public LayoutReadyListener3(FotoMakeupAdvanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        FaceDetectResult result = new FaceDetectResult();
        activity.renderEngine.getFaceResult(result, activity.selectedFaceId);
        // Ratio between the on-screen view width and the bitmap width
        activity.scale = 1.0f * activity.selectedFaceLayout.getWidth()
                / activity.originalBitmap.getWidth();
        // E.g. a 540 px wide layout over a 1080 px bitmap gives a scale of 0.5, halving key-point
        // positions; the 1.0f factor stops the int division from truncating to 0.
        FaceKeyPointSet faceKeyPoint = new FaceKeyPointSet(result);
        faceKeyPoint.setScale(activity.scale);
        activity.selectedFaceLayout.setFaceKeyPoint(faceKeyPoint);
    }
}
