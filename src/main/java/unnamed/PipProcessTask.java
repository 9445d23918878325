/*
 * Task that gathers the bitmaps a PipProcessFragment needs for one scene and then puts them into
 * its views. Before it starts, it shows the style activity's processing dialog. doInBackground
 * fetches the crop, surface, mask and cover bitmaps into fields. onPostExecute then sets them on
 * the fore image, surface and cover views, builds the filter list and hides the dialog. The fields
 * carry the bitmaps from the loading step to the applying step.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.comlib.util.AsyncTask;
import com.calmedex.pip.activity.PipProcessFragment;
import com.calmedex.pip.model.TDFSceneInfo;

public class PipProcessTask extends AsyncTask {
    final PipProcessFragment fragment;
    Bitmap foreBitmap;
    Bitmap surfaceBitmap;
    Bitmap maskBitmap;
    Bitmap coverBitmap;

    private PipProcessTask(PipProcessFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The public constructor only forwards to the private one; its TaskMarker argument is ignored.
     */
    public PipProcessTask(PipProcessFragment fragment, TaskMarker _param){ this(fragment); }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBitmaps((TDFSceneInfo[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyResults((Void) result);
    }

    /**
     * Only the first scene passed in is read, so at least one must be given or params[0] throws.
     */
    protected Void loadBitmaps(TDFSceneInfo... params) {
        TDFSceneInfo ts = params[0];
        foreBitmap = fragment.mStyleActivity.getCropBitmap();
        surfaceBitmap = fragment.mStyleActivity.getSurfaceBitmap();
        maskBitmap = fragment.mStyleActivity.getMaskBitmap(ts);

        // the cover is created once and then cached in the activity
        coverBitmap = fragment.mStyleActivity.getCoverBitmap();
        if (coverBitmap == null) {
            coverBitmap = fragment.mStyleActivity.createCoverBitmap(ts);
            fragment.mStyleActivity.setCoverBitmap(coverBitmap);
        }

        return null;
    }

    protected void applyResults(Void result) {
        // The fore image is replaced only when mCurFilterName refers to kDefaultFilterName;
        // otherwise it keeps its current bitmap, while the mask, surface and cover are still set.
        if (fragment.mCurFilterName == fragment.kDefaultFilterName)
            fragment.mForeImageView.setImageBitmap(foreBitmap, true, fragment.mStyleActivity.getDisplayMatrix());
        fragment.mForeImageView.setMask(maskBitmap);
        fragment.mSurfaceView.setSourceBitmap(surfaceBitmap);
        fragment.mCoverImageView.setImageBitmap(coverBitmap);

        // The task drops its references to the mask, surface and cover once the views hold them;
        // foreBitmap stays set.
        maskBitmap = null;
        surfaceBitmap = null;
        coverBitmap = null;

        fragment.addFilterListView();
        fragment.mStyleActivity.hideProcessingDialog();
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        String text = fragment.getResources().getString(2131099971);
        // The dialog opened here is closed at the end of applyResults.
        fragment.mStyleActivity.showProcessingDialog(text);
        super.onPreExecute();
    }

}
