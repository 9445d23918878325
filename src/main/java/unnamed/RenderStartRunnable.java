/*
 * When run, tells the renderer of the given GL surface view to start rendering.
 */
package unnamed;

import com.calmedex.piprender.Opengles2GLSurfaceView;

public class RenderStartRunnable implements Runnable {
    final Opengles2GLSurfaceView view;
    public RenderStartRunnable(Opengles2GLSurfaceView view) { this.view = view; }
    @Override
    public void run() {
        view.m_render.startRender();
    }
}
