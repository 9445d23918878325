/*
 * Runs as a background job for the scene screen. It copies the source picture, lets the native
 * filter work on the copy, then on the UI thread stores and shows the copy and hides the strength
 * slider. The source itself is never changed, so each effect starts from the same original.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditSceneActivity;

/**
 * A scene of the native engine (by its effect index, at its strength) applied off the UI thread
 * to a copy of the source; the copy becomes the result and is shown over the preview.
 */
public class ApplyEffectTask implements Runnable {
    final ProEditSceneActivity activity;
    final int effect;
    final float strength;

    public ApplyEffectTask(ProEditSceneActivity activity, int effect, float strength) {
        this.activity = activity;
        this.effect = effect;
        this.strength = strength;
    }

    @Override
    public void run() {
        // A mutable ARGB_8888 copy is needed because the native call writes into the bitmap it is
        // given.
        final Bitmap result = ProEditSceneActivity.getSourceBitmap(activity).copy(Bitmap.Config.ARGB_8888, true);
        NativeFilters.applyFilterMode(result, effect, strength);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProEditSceneActivity.setResultBitmap(activity, result);
                ProEditSceneActivity.getTopImage(activity).setImageBitmap(result);
                // Full opacity, so the new result fully covers the preview underneath.
                ProEditSceneActivity.applyAlpha(activity, 255);
                ProEditSceneActivity.getIntensitySeekBar(activity).setVisibility(View.INVISIBLE);
                // The progress dialog closes last, once the result is in place.
                activity.dismissProcessDialog();
            }
        });
    }
}
