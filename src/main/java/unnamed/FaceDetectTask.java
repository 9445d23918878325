/*
 * Runs face detection on activity.originalBitmap through the render engine, sets fast mode from
 * "isfastphone" in the "setting" preferences, and logs the face count to Flurry. With exactly one
 * face it selects it and applies the default effect. It then posts FaceDetectUi to the UI thread,
 * which reads the count again to pick the next screen.
 */
package unnamed;

import android.content.SharedPreferences;

import com.flurry.android.FlurryAgent;
import com.brinedor.makeup.FotoMakeupAdvanceActivity;

import java.util.HashMap;
import java.util.Map;

public class FaceDetectTask implements Runnable {

	final FotoMakeupAdvanceActivity activity;

	public FaceDetectTask(FotoMakeupAdvanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.renderEngine.detectFaces(activity.getAssets(), activity.originalBitmap);
		SharedPreferences sp = activity.getSharedPreferences("setting", 0);
		boolean isFastPhone = sp.getBoolean("isfastphone", false);
		activity.renderEngine.setFastMode(isFastPhone);
		int n = activity.renderEngine.getFaceCount();

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("facecount:", n + "");
		FlurryAgent.logEvent("Facedetectadv", parameters);
		// Only a lone face is selected here; with zero or several faces no selectFace call is made
		// and FaceDetectUi decides what happens.
		if (n == 1) {
			activity.renderEngine.selectFace(0);

			activity.renderEngine.applyEffect(FaceConfig.DEFAULT, null);
		}
		activity.runOnUiThread(new FaceDetectUi(this));
	}
}
