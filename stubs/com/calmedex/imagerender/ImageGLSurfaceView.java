/*
 * Stand-in for the OpenGL ES image surface (com.calmedex.imagerender), a device that can't be had
 * here. It shows its renderer's picture, drawn plainly to its size, and runs a named filter (the
 * tilt-shift blur of picture-in-picture, ...) through the GPU renderer stand-in (GPUImage), which
 * hands the picture back unchanged. Once on the screen it tells its holder's callbacks that its
 * surface was created, as the device does.
 */
package com.calmedex.imagerender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import unnamed.SceneRender;

public class ImageGLSurfaceView extends SurfaceView {
    private final SceneRender render = new SceneRender();
    private String filterName;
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

    public SceneRender getRender() {
        return render;
    }

    public void setSourceBitmap(Bitmap bitmap) {
        render.setSourceBitmap(bitmap);
        invalidate();
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /** Runs the named filter over the bitmap; the filtered copy comes to the handler as msg.obj. */
    public void processImage(Bitmap bitmap, String filterName, Handler handler) {
        GPUImage gpuImage = new GPUImage(getContext());
        gpuImage.setFilter(new GPUImageFilter());
        handler.obtainMessage(0, gpuImage.getBitmapWithFilterApplied(bitmap)).sendToTarget();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = render.getSourceBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
