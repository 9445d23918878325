/*
 * Renders every item in activity.items through the render engine, then posts FaceListRenderUi to
 * the UI thread to rebuild and show the rendered bitmap.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

import java.util.ArrayList;

public class FaceListRenderTask implements Runnable {

    final FotoMakeupAdvanceActivity activity;

    public FaceListRenderTask(FotoMakeupAdvanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each item is rendered with its most recent value
        for (EditItem items1 : (ArrayList<EditItem>) activity.items) {
            // The value comes from index size() - 1, the last entry; e.g. values [0.3, 0.7] render
            // at 0.7. Every item passes true and 0.2 as the last two arguments.
            activity.renderEngine
                    .renderItem(items1,
                            items1.values.get(items1.values.size() - 1).floatValue(),
                            true, 0.2f);
        }
        activity.runOnUiThread(new FaceListRenderUi(this));
    }
}
