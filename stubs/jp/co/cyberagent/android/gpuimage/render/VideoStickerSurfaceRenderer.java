/*
 * Stand-in for the GPU renderer of the sticker camera (GL shaders with face tracking, which can't
 * be had). It draws a frame with Canvas: the scene cut to the frame's shape, then the sticker's
 * first picture at the top, or the swap face over the middle of the scene (where a face tracker
 * would find one), then the watermark. Filters are kept but, as with GPUImage, draw nothing.
 */
package jp.co.cyberagent.android.gpuimage.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.grafika.BEAUTYCAM_FILTER_TYPE;

import unnamed.FacePoint;
import unnamed.FacePointList;
import unnamed.MuxerEncoder;
import unnamed.StickerBaseInfo;

public class VideoStickerSurfaceRenderer {
    public enum Face_Effect_Mode {
        Mode_Sticker, Mode_Swap
    }

    final Context context;
    public Face_Effect_Mode faceEffectMode = Face_Effect_Mode.Mode_Sticker;
    public StickerBaseInfo sticker;
    public boolean useSticker = true;
    public BEAUTYCAM_FILTER_TYPE filterType;
    public float filterLevel = 0.7f;
    Bitmap swapFace;
    boolean swapMask;
    /** The sticker's first picture and the watermark, read once when they are set. */
    Bitmap stickerImage;
    Bitmap waterMark;

    public VideoStickerSurfaceRenderer(Context context) {
        this.context = context;
    }

    /** The encoder that records the frames (null: not recording); the frames are only drawn. */
    public void setVideoEncoder(MuxerEncoder encoder) {
    }

    /** The sticker drawn over the scene (null: none). */
    public void setSticker(StickerBaseInfo info) {
        sticker = info;
        stickerImage = info != null && !info.images.isEmpty() ? decode(info.images.get(0)) : null;
    }

    /** The watermark, a path in the assets (null: none). */
    public void setWaterMarkPath(String assetPath) {
        waterMark = assetPath != null ? decode("assets/" + assetPath) : null;
    }

    /** The face to lay over the scene, cut to the box of its points when there are some. */
    public void setFaceSwap(Bitmap face, FacePointList points, boolean mask) {
        swapMask = mask;
        if (face == null || points == null || points.isEmpty()) {
            swapFace = face;
            return;
        }
        Rect box = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
        for (FacePoint p : points) {
            box.union(p.x, p.y);
        }
        box.intersect(0, 0, face.getWidth(), face.getHeight());
        swapFace = box.width() > 0 && box.height() > 0
                ? Bitmap.createBitmap(face, box.left, box.top, box.width(), box.height()) : face;
    }

    public Bitmap drawFrame(Bitmap scene, int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(0xFF202020);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (scene != null) {
            float scale = Math.max((float) width / scene.getWidth(), (float) height / scene.getHeight());
            Matrix m = new Matrix();
            m.setScale(scale, scale);
            m.postTranslate((width - scene.getWidth() * scale) / 2, (height - scene.getHeight() * scale) / 2);
            canvas.drawBitmap(scene, m, paint);
        }
        if (faceEffectMode == Face_Effect_Mode.Mode_Swap && swapFace != null) {
            RectF face = new RectF(width * 0.25f, height * 0.2f, width * 0.75f, height * 0.6f);
            if (swapMask) {
                Matrix m = new Matrix();
                m.setRectToRect(new RectF(0, 0, swapFace.getWidth(), swapFace.getHeight()), face, Matrix.ScaleToFit.FILL);
                BitmapShader shader = new BitmapShader(swapFace, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shader.setLocalMatrix(m);
                Paint oval = new Paint(Paint.ANTI_ALIAS_FLAG);
                oval.setShader(shader);
                canvas.drawOval(face, oval);
            } else {
                canvas.drawBitmap(swapFace, null, face, paint);
            }
        } else if (faceEffectMode == Face_Effect_Mode.Mode_Sticker && useSticker && stickerImage != null) {
            float w = width * 0.6f, h = w * stickerImage.getHeight() / stickerImage.getWidth();
            canvas.drawBitmap(stickerImage, null, new RectF((width - w) / 2, height * 0.05f, (width + w) / 2, height * 0.05f + h), paint);
        }
        if (waterMark != null) {
            canvas.drawBitmap(waterMark, width - waterMark.getWidth() - 8, height - waterMark.getHeight() - 8, paint);
        }
        return frame;
    }

    Bitmap decode(String path) {
        if (!path.startsWith("assets/")) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = context.getAssets().open(path.substring(7))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
