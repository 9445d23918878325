/*
 * Collects stateless bitmap helpers for decoding with memory limits in mind, measuring without
 * decoding, scaling, rounding corners and freeing. The two-pass resource decode reads only the
 * header first, picks a power-of-two sample size, then decodes for real. This keeps large pictures
 * from loading at full size. Each method stands alone, and none keeps state between calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class BitmapUtils {

    /**
     * Decodes a bitmap resource; null when it can't be decoded or memory runs out, so the caller
     * keeps what it had.
     */
    public static Drawable loadDrawable(Context context, int resId) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The size of the picture in the file, without decoding it; -1 x -1 when it can't be read. */
    public static Point getImageSize(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With bounds only, decodeFile builds no bitmap and just fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /** The picture at path, scaled to lie within maxWidth x maxHeight (fit is the only way it decodes). */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight, boolean fit) {
        // The smaller of the two limits is the only bound passed on.
        return CropImagesTask.decode(Uri.fromFile(new File(path)), Math.min(maxWidth, maxHeight));
    }

    /** A view's alpha takes a fraction (0 to 1) from Android 3.0 on. */
    public static boolean supportsFloatAlpha() {
        return android.os.Build.VERSION.SDK_INT >= 11;
    }

    /** Frees a picture that nothing shows any more; null or one already freed is left alone. */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** The bitmap drawn smoothly at that size. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A bitmap resource decoded at a size no smaller than needed for reqWidth x reqHeight. */
    public static Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // For example, a 4000x3000 resource asked at 1000x700 gets sample 4, which decodes it at
        // 1000x750.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        // Turning bounds-only off makes the second call decode the pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** The largest power of two that still leaves a width x height picture at least reqWidth x reqHeight. */
    public static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        // Doubles while the halved size still meets both requests, so the result never drops below
        // them; a picture already smaller than asked keeps sample 1.
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** A copy of the bitmap with its corners rounded to the radius. */
    public static Bitmap roundBitmap(Bitmap bitmap, int radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The clamped shader paints the source through the round-rect shape, so pixels outside the
        // rounded corners stay transparent in the ARGB_8888 copy.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
