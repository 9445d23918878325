/*
 * Stand-in for the GPU renderer's sticker camera view (GPUImage camera with face stickers; the
 * GL surface and face tracking can't be had). Each frame is the camera's scene drawn by
 * VideoStickerSurfaceRenderer (sticker, face swap, watermark); a photo or a captured frame is that
 * picture, handed to the app's callbacks on the calling thread.
 */
package jp.co.cyberagent.android.gpuimage.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.grafika.BEAUTYCAM_FILTER_TYPE;
import jp.co.cyberagent.android.gpuimage.render.VideoStickerSurfaceRenderer;

import unnamed.DetachListener;
import unnamed.FacePointList;
import unnamed.PhotoCallback;
import unnamed.StickerBaseInfo;
import unnamed.VideoStickerBitmapCallback;
import unnamed.VideoStickerRenderCallback;

public class VideoStickerGLSurfaceView extends CameraGLSurfaceView {
    final VideoStickerSurfaceRenderer render;
    PhotoCallback photoCallBack;
    VideoStickerBitmapCallback stickerCallBack;
    VideoStickerRenderCallback renderCallBack;

    public VideoStickerGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render = new VideoStickerSurfaceRenderer(context);
    }

    public Object getRender() {
        return render;
    }

    public void setCameraCaptureCallBack(PhotoCallback callback) {
        photoCallBack = callback;
    }

    public void setStickerCallBack(VideoStickerBitmapCallback callback) {
        stickerCallBack = callback;
    }

    public void setRenderCallBack(VideoStickerRenderCallback callback) {
        renderCallBack = callback;
    }

    public void setWaterMarkPath(String assetPath) {
        render.setWaterMarkPath(assetPath);
    }

    public void setFaceEffectMode(VideoStickerSurfaceRenderer.Face_Effect_Mode mode) {
        render.faceEffectMode = mode;
        invalidate();
    }

    public void setCurVideoStickerInfo(StickerBaseInfo info, HashMap<String, Object> params, boolean show) {
        render.setSticker(show ? info : null);
        invalidate();
    }

    public void setCurFaceSwapInfo(Bitmap face, FacePointList points, boolean mask) {
        render.setFaceSwap(face, points, mask);
        invalidate();
    }

    public void setUseVideoSticker(boolean use) {
        render.useSticker = use;
    }

    public void setFilterType(BEAUTYCAM_FILTER_TYPE type) {
        render.filterType = type;
    }

    public void setFilterLevel(float level) {
        render.filterLevel = level;
    }

    public BEAUTYCAM_FILTER_TYPE getFilterType() {
        return render.filterType;
    }

    public float getFilterLevel() {
        return render.filterLevel;
    }

    Bitmap frame() {
        return render.drawFrame(scene, getPreviewHeight() > 0 ? getPreviewHeight() : mVideoWidth,
                getPreviewWidth() > 0 ? getPreviewWidth() : mVideoHeight);
    }

    /** The next frame is captured and handed to the render callback. */
    @Override
    public void setCapturePhoto(boolean capture) {
        if (capture && renderCallBack != null) {
            renderCallBack.onCaptureStarted();
            renderCallBack.onBitmapCaptured(frame());
        }
    }

    /** The current frame as a JPEG photo, handed to the photo callback. */
    public void takePhoto() {
        setIsTakingPhoto(true);
        Bitmap photo = frame();
        if (stickerCallBack != null) {
            stickerCallBack.onBitmapSaved(photo);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        if (photoCallBack != null) {
            photoCallBack.savePhotoBytes(out.toByteArray());
            photoCallBack.onPhotoFinished(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (camera != null) {
            drawFrame(canvas, frame());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderCallBack instanceof DetachListener) {
            ((DetachListener) renderCallBack).onDetached();
        }
    }
}
