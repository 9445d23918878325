/*
 * Stand-in for the picture-in-picture OpenGL ES surface (com.calmedex.piprender), a device that
 * can't be had here. Its scene renderer works on the "GL thread" (here the main thread's queue)
 * and renders the scene's backdrop from the surface's picture, which it hands back unchanged (a
 * copy); the GPU's blur is not rebuilt.
 */
package com.calmedex.piprender;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.calmedex.imagerender.ImageGLSurfaceView;
import com.calmedex.pip.model.TDFSceneInfo;

import unnamed.RenderStartRunnable;
import unnamed.SceneRenderRunnable;

public class Opengles2GLSurfaceView extends ImageGLSurfaceView {
    public final SceneRenderer m_render = new SceneRenderer();
    private final Handler glThread = new Handler(Looper.getMainLooper());

    public Opengles2GLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void queueEvent(Runnable runnable) {
        glThread.post(runnable);
    }

    public void setSceneInfo(TDFSceneInfo sceneInfo) {
        queueEvent(new SceneRenderRunnable(this, sceneInfo));
    }

    /** Renders the scene; the picture comes to the handler as msg.obj. */
    public void startRender(Handler resultHandler) {
        m_render.resultHandler = resultHandler;
        queueEvent(new RenderStartRunnable(this));
    }

    public class SceneRenderer {
        TDFSceneInfo sceneInfo;
        Handler resultHandler;

        public void setSceneInfo(TDFSceneInfo sceneInfo) {
            this.sceneInfo = sceneInfo;
        }

        public void startRender() {
            Bitmap source = getRender() == null ? null : getRender().getSourceBitmap();
            if (resultHandler != null && source != null && !source.isRecycled()) {
                resultHandler.obtainMessage(0, source.copy(Bitmap.Config.ARGB_8888, true)).sendToTarget();
            }
        }
    }
}
