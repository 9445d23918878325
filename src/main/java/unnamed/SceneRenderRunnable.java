/*
 * Carries a scene to the renderer of a GL surface view; when run, it sets that scene on the
 * renderer, so the call can be queued to run later.
 */
package unnamed;

import com.calmedex.pip.model.TDFSceneInfo;
import com.calmedex.piprender.Opengles2GLSurfaceView;

public class SceneRenderRunnable implements Runnable {
    final Opengles2GLSurfaceView view;
    private TDFSceneInfo sceneInfo;
    public SceneRenderRunnable(Opengles2GLSurfaceView view, TDFSceneInfo sceneInfo) {
        this.view = view;
        this.sceneInfo = sceneInfo;
    }
    @Override
    public void run() { view.m_render.setSceneInfo(sceneInfo); }
}
