/*
 * Builds its view from the scene PipStyleActivity holds: placeScene sizes and places the photo's
 * window, the GL surface receives the scene, and a PipProcessTask is started on it. The filter
 * strip is filled by addFilterListView on demand. Each tap filters the activity's cropped photo
 * afresh, so filters never stack. Accept starts the surface render with a PipResultHandler, and
 * Cancel hands control back to the activity, which pops back to the style step. Shared state lives
 * in the activity, not in this fragment.
 */
package com.calmedex.pip.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterManager;
import com.calmedex.pip.model.TDFSceneInfo;
import com.calmedex.piprender.Opengles2GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import calmedex.sephiroth.android.library.imagezoom.MaskScrollImageViewTouch;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import unnamed.BorderActionListener;
import unnamed.DisplayUtil;
import unnamed.EventLogger;
import unnamed.PipProcessTask;
import unnamed.PipResultHandler;

/**
 * The second step of picture-in-picture: the scene as it was set up, with a filter for the photo
 * (the filters of the foreground group). Save renders it: the scene renderer draws the blurred
 * backdrop, makeResultImage lays the photo in its window and the frame over it, then it is saved
 * to the gallery and the share screen opens on it (PipResultHandler).
 */
public class PipProcessFragment extends Fragment implements BorderActionListener, AdapterView.OnItemClickListener {
    public PipStyleActivity mStyleActivity;
    public Opengles2GLSurfaceView mSurfaceView;
    public MaskScrollImageViewTouch mForeImageView;
    public ImageView mCoverImageView;
    public String kDefaultFilterName;
    public String mCurFilterName;
    private HorizontalListView filterListView;
    private List<String> filterNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a PipStyleActivity, or this cast throws. It is cached here because
        // onCreateView and every handler below read the scene and bitmaps through it.
        mStyleActivity = (PipStyleActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pip_process, container, false);
        // The "normal" name is both the starting filter and the label of position 0 in the strip,
        // which onItemClick treats as "no filter".
        kDefaultFilterName = getResources().getString(R.string.calmedex_normal);
        mCurFilterName = kDefaultFilterName;
        ProEidtActionBarView actionBar = (ProEidtActionBarView) root.findViewById(R.id.actionbar_view);
        // The action bar calls back through BorderActionListener, so its save and back buttons
        // arrive at onAccept and onCancel below.
        actionBar.setOnAcceptListener(this);
        actionBar.setActionBarTitle(getResources().getString(R.string.pip_filter_title));
        actionBar.setSaveTitle(getResources().getString(R.string.pip_save));
        mSurfaceView = (Opengles2GLSurfaceView) root.findViewById(R.id.opengles_view);
        mForeImageView = (MaskScrollImageViewTouch) root.findViewById(R.id.maskscroll_imageview);
        mCoverImageView = (ImageView) root.findViewById(R.id.cover_imageview);
        filterListView = (HorizontalListView) root.findViewById(R.id.pip_filter_list);
        // Reset on every new view. When the fragment's view is rebuilt, the guard in
        // addFilterListView would otherwise leave the new HorizontalListView without an adapter.
        filterNames = null;

        TDFSceneInfo info = mStyleActivity.getCurrentInfo();
        // The window's layout params are set before the view is returned, so the first layout pass
        // already places the photo where the scene has it.
        placeScene(root, info);
        mSurfaceView.setSceneInfo(info);
        new PipProcessTask(this, null).execute(new TDFSceneInfo[] {info});
        return root;
    }

    /** The frame as wide as the screen, the photo's window where the scene has it (as in PipStyleFragment). */
    private void placeScene(View root, TDFSceneInfo info) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // On a tablet the width is 290 dp; on a phone it is the screen width. Either way, 10 dp is
        // taken off.
        float maxWidth = CalmedexApplication.isTablet() ? DisplayUtil.dpToPx(getActivity(), 290.0f) - 10 * dm.density
                : dm.widthPixels - 10 * dm.density;
        // For example, on a 1080 px screen at density 3, maxWidth is 1080 - 30 = 1050. A scene 700
        // wide then gives a ratio of 1.5, and a frameRect of (100, 50, 400, 350) becomes a 450 x
        // 450 window at margins 150 and 75.
        float ratio = maxWidth / info.sceneSize.x;
        View frame = root.findViewById(R.id.frameLayout);
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        // The container is always a square as wide as the screen, whatever maxWidth came out to.
        frameParams.width = dm.widthPixels;
        frameParams.height = dm.widthPixels;
        Rect rect = info.frameRect;
        // The casts to int truncate, so the window can fall up to a pixel short of the scaled
        // rect.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (rect.width() * ratio), (int) (rect.height() * ratio));
        params.setMargins((int) (rect.left * ratio), (int) (rect.top * ratio), 0, 0);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        mForeImageView.setLayoutParams(params);
    }

    /** The filters for the photo: none, then the foreground group of the filter manager. */
    public void addFilterListView() {
        // Only the first call after onCreateView builds the list; later calls do nothing.
        if (filterNames != null) {
            return;
        }
        filterNames = new ArrayList<String>();
        filterNames.add(kDefaultFilterName);
        List<String> names = EventLogger.getInstance().getFilterManager().filterNamesByCatalogeName(TImageFilterManager.kFilterCatalogeForground);
        // When the manager has no foreground group, the strip shows only the "normal" entry.
        if (names != null) {
            filterNames.addAll(names);
        }
        filterListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.pip_filter_item, filterNames));
        filterListView.setOnItemClickListener(this);
    }

    /** Runs the chosen filter over the photo (the GPU renderer); the pan and zoom stay. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bitmap photo = mStyleActivity.getCropBitmap();
        // Position 0 puts back the unfiltered crop rather than undoing the last filter.
        if (position == 0) {
            mCurFilterName = kDefaultFilterName;
            mForeImageView.setImageBitmap(photo, false);
            return;
        }
        mCurFilterName = filterNames.get(position);
        // A new GPUImage is made on each tap, and the filter is always applied to the original
        // crop from the activity, never to the image already on screen. For example, picking A and
        // then B shows only B.
        GPUImage gpuImage = new GPUImage(getActivity());
        gpuImage.setFilter(EventLogger.getInstance().getFilterManager().gpuFilterWithName(mCurFilterName));
        mForeImageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied(photo), false);
    }

    /**
     * The finished picture at the scene's size: the rendered backdrop, the photo through its mask
     * in the window, as the user placed it, and the frame over all. A new bitmap.
     */
    public Bitmap makeResultImage(Bitmap backdrop) {
        TDFSceneInfo info = mStyleActivity.getCurrentInfo();
        // The result has the scene's own pixel size, not the on-screen size, so the finished
        // picture does not depend on the device's screen.
        Bitmap result = Bitmap.createBitmap(info.sceneSize.x, info.sceneSize.y, Bitmap.Config.ARGB_8888);
        Rect all = new Rect(0, 0, result.getWidth(), result.getHeight());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // A null source rect draws the whole backdrop stretched over the canvas, whatever the
        // backdrop's own size.
        canvas.drawBitmap(backdrop, null, all, paint);
        // save, translate and restore put the masked photo in window coordinates. Without the
        // restore, the frame below would be drawn shifted by the window's offset.
        canvas.save();
        canvas.translate(info.frameRect.left, info.frameRect.top);
        mForeImageView.drawMasked(canvas, info.frameRect.width(), info.frameRect.height());
        canvas.restore();
        Bitmap cover = mStyleActivity.getCoverBitmap();
        // A missing frame, or one already recycled, is skipped, which leaves the result without a
        // frame instead of throwing.
        if (cover != null && !cover.isRecycled()) {
            canvas.drawBitmap(cover, null, all, paint);
        }
        // The bitmap is new on every call, and the caller owns it.
        return result;
    }

    @Override
    public void onAccept() {
        // The surface renders asynchronously. The handler is given this fragment so it can build
        // the result image once the render is done.
        mSurfaceView.startRender(new PipResultHandler(this));
    }

    @Override
    public void onCancel() {
        mStyleActivity.goBack();
    }
}
