/*
 * Renders the item being edited in the detail screen returned by geiEditDetailActivity(), with its
 * renderAlpha and a size of its max times activity.sizePara (e.g. 10 × 0.5 gives 5), then posts
 * FaceRenderUi.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

public class FaceRenderTask implements Runnable {

    final FotoMakeupAdvanceActivity activity;

    public FaceRenderTask(FotoMakeupAdvanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.renderEngine
                .renderItem(activity.geiEditDetailActivity().editItem,
                        activity.geiEditDetailActivity().renderAlpha, true,
                        activity.geiEditDetailActivity().max
                                * activity.sizePara);
        activity.runOnUiThread(new FaceRenderUi(this));
    }
}
