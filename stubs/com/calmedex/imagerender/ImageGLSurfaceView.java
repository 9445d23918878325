/*
 * Stand-in for the app's OpenGL picture view (ImageGLSurfaceView), which draws a picture through a
 * named GL filter (the scene tool, PIP) on a GL surface, a device that can't be had here. It
 * shows the picture it was given, and its renderer (SceneRender) hands back that picture; the
 * filter's look is not rebuilt. Once on the screen it tells its holder's callbacks that its
 * surface was created, as the device does.
 */
package com.calmedex.imagerender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.SceneRender;

public class ImageGLSurfaceView extends SurfaceView {
    private SceneRender render;
    private final List<SurfaceHolder.Callback> callbacks = new ArrayList<SurfaceHolder.Callback>();
    private SurfaceHolder holder;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public SurfaceHolder getHolder() {
        if (holder == null) {
            final SurfaceHolder real = super.getHolder();
            holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("addCallback")) {
                            callbacks.add((SurfaceHolder.Callback) args[0]);
                        }
                        return method.invoke(real, args);
                    });
        }
        return holder;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(callbacks)) {
                callback.surfaceCreated(getHolder());
            }
        });
    }

    /** The picture to show; the renderer exists from the first picture on (shown or processed). */
    public void setSourceBitmap(Bitmap bitmap) {
        if (render == null) {
            render = new SceneRender();
        }
        render.setSourceBitmap(bitmap);
        invalidate();
    }

    public SceneRender getRender() {
        return render;
    }

    public void setFilterName(String name) {
        if (render != null) {
            render.setFilterName(name);
        }
    }

    public void setOpacity(float opacity) {
        if (render != null) {
            render.setOpacity(opacity);
        }
    }

    /** Renders the picture once and hands it to the renderer's callback. */
    public void requestRender() {
        if (render != null) {
            render.renderFrame();
        }
    }

    /** Renders the given picture with that filter and sends it (msg.obj) to the handler. */
    public void processImage(Bitmap bitmap, String filterName, Handler handler) {
        if (render == null) {
            render = new SceneRender();
        }
        Message message = handler.obtainMessage();
        message.obj = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        handler.sendMessage(message);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = render == null ? null : render.getSourceBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
