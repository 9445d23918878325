/*
 * Differs from ApplyEffectRunnable only in how the layers are brushed.
 */
package unnamed;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

import java.util.ArrayList;

/** The adjust screen's face step: the look's layers brushed over the whole face, then the UI update. */
public class FaceTask extends ApplyEffectRunnable {
    public FaceTask(MakeUpAdjustDetailFragment fragment) {
        super(fragment);
    }

    @Override
    protected void brush(BeautyEngine engine, ArrayList<EditItem> items, float scale) {
        // Hands every item to the engine's applyStrokes with the given scale.
        engine.applyStrokes(items, scale);
    }
}
