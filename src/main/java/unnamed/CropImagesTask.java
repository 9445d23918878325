/*
 * Runs as an AsyncTask: onPreExecute calls StartProcessing, doInBackground decodes every Uri
 * through decode, and onPostExecute hands the list back through DidProcessed, both tagged with
 * requestCode. The setters must be called before execute(); loadOne is the shortcut for a single
 * string Uri. decode opens each picture twice through the content resolver, first for its size
 * only, then sub-sampled, and finally scales it down to the exact target.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.calmedex.application.CalmedexApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads photos given by Uri in the background, each scaled down so its longer side is at most
 * the target size, and hands them to the callback in the same order (null for one that can't be
 * read).
 */
public class CropImagesTask extends AsyncTask<ArrayList<Uri>, Void, ArrayList<Bitmap>> {
    ImageProcessCallback callback;
    ArrayList<Uri> imageUris = new ArrayList<Uri>();
    /**
     * Longest side in pixels used when setTargetSize is never called; loadOne always uses it.
     */
    int targetSize = 960;
    int requestCode;

    public void setCallback(ImageProcessCallback callback) {
        this.callback = callback;
    }

    public void setImageUris(ArrayList<Uri> imageUris) {
        this.imageUris = imageUris;
    }

    public void setTargetSize(int targetSize) {
        this.targetSize = targetSize;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** Loads the one photo at this URI, at the default size, for the callback. */
    public static void loadOne(String uri, ImageProcessCallback callback) {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        uris.add(Uri.parse(uri));
        CropImagesTask task = new CropImagesTask();
        task.setCallback(callback);
        task.setImageUris(uris);
        // The list goes both to the field and to execute; doInBackground prefers the execute
        // argument.
        task.execute(uris);
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.StartProcessing(requestCode);
        }
    }

    @Override
    protected ArrayList<Bitmap> doInBackground(ArrayList<Uri>... params) {
        // Uses the execute argument when one is given, else the list from setImageUris, which
        // starts empty and then gives an empty result.
        ArrayList<Uri> uris = params.length > 0 && params[0] != null ? params[0] : imageUris;
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for (Uri uri : uris) {
            bitmaps.add(decode(uri, targetSize));
        }
        return bitmaps;
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
        if (callback != null) {
            callback.DidProcessed(bitmaps, requestCode);
        }
    }

    public static Bitmap decode(Uri uri, int targetSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the bounds and allocates no pixels, so even a very large
            // photo can be measured.
            options.inJustDecodeBounds = true;
            try (InputStream in = CalmedexApplication.appContext.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // A stream that does not decode as an image leaves the sizes non-positive, and the
            // slot gets null.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int longer = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            // Doubles the sample size while the longer side divided by the doubled size still
            // reaches the target, so the decoded picture stays at least targetSize. E.g. 4000 px
            // with target 960: 4000/2=2000 and 4000/4=1000 pass, 4000/8=500 fails, giving
            // inSampleSize 4 and about 1000 px.
            while (longer / (options.inSampleSize * 2) >= targetSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = CalmedexApplication.appContext.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            // Finishes the scaling exactly: for the 1000 px picture above, scale is 0.96 and the
            // longer side becomes 960. A picture already smaller than the target gets scale above
            // 1 and is never enlarged.
            float scale = (float) targetSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            return bitmap;
        } catch (IOException | SecurityException e) {
            // An unreadable or refused URI gives null for its slot, so the result keeps one entry
            // per input Uri, in order.
            return null;
        }
    }
}
