/*
 * Click handler for the scene strip's buttons: the tapped view's tag holds its scene id, which
 * becomes the strip's selection and goes to the strip's callback if one is set.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.view.ui.scroll.TProEditSceneScrollView;

/**
 * A tap on a scene of the strip: it becomes the selected one and the strip's callback is told.
 */
public class SceneItemClickListener implements View.OnClickListener {
    final TProEditSceneScrollView scrollView;

    public SceneItemClickListener(TProEditSceneScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        // Each button's tag must be an Integer; any other tag makes this cast throw.
        int sceneId = (Integer) v.getTag();
        scrollView.setBtnSelected(sceneId);
        if (scrollView.mCallback != null) {
            scrollView.mCallback.onItemSelected(sceneId);
        }
    }
}
