/*
 * Lets the user put stickers from the app's assets onto a photo and hand the result on. The photo
 * comes from a Uri extra or, without one, from the shared session bitmap. Picking a category fills
 * the sticker row, and a tap on a sticker draws it onto one mutable copy of the photo. On accept,
 * the KISDERECTEDTOSAVE_STRING extra decides whether that copy goes back into the session or is
 * saved and opened in the pro editor.
 */
package com.brinedor.sketch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.sketch.R;
import com.brinedor.sketch.view.TTiezhiFilterView;
import com.calmedex.activity.FullscreenActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AppSession;
import unnamed.BorderActionListener;
import unnamed.CropImagesTask;
import unnamed.DisplayUtil;
import unnamed.FilterViewListener;
import unnamed.ImageSaver;
import unnamed.TiezhiTabItem;

/**
 * The sticker editor on a photo from the sticker camera (KIMAGEURI, a Uri string; FILTERNAME, the
 * filter it was taken with, as the title) or, from the editor hub, on the hub's picture: a category
 * from the style or scene bar lists its stickers (assets/tiezhi/<category>_<n>.png; category 101,
 * "all", lists every one), a tap puts one on the photo, accept opens the camera's result in the
 * editor hub or hands the hub's back to it.
 */
public class TTieZhiActivity extends FullscreenActivity implements FilterViewListener, BorderActionListener,
        View.OnClickListener {
    static final String STICKER_FOLDER = "tiezhi";
    Bitmap photo;
    ImageView canvasView;
    LinearLayout stickerRow;
    /**
     * Asset names of the stickers in placement order; a name's index decides where drawSticker
     * puts it.
     */
    final ArrayList<String> placed = new ArrayList<String>();
    /** The photo with the placed stickers drawn on it (compose()). */
    Bitmap composed;
    final Paint stickerPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiezhi);
        String uri = getIntent().getStringExtra("KIMAGEURI");
        photo = uri == null ? AppSession.getInstance().getCurrentBitmap() : CropImagesTask.decode(Uri.parse(uri), 1280);
        // With no photo the activity finishes and returns at once, so nothing later sees a null
        // bitmap.
        if (photo == null) {
            Toast.makeText(this, R.string.tiezhi_no_photo, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.tiezhi_action_bar);
        String filterName = getIntent().getStringExtra("FILTERNAME");
        actionBar.setActionBarTitle(filterName != null ? filterName : getString(R.string.tiezhi_title));
        actionBar.setOnAcceptListener(this);
        canvasView = (ImageView) findViewById(R.id.tiezhi_canvas);
        canvasView.setImageBitmap(photo);
        stickerRow = (LinearLayout) findViewById(R.id.tiezhi_sticker_row);
        ((TTiezhiFilterView) findViewById(R.id.tiezhi_filter_view)).listener = this;
        // Starts with category 101, which matches every sticker.
        showCategory(101);
    }

    /** Lists the stickers of the category. */
    void showCategory(int id) {
        stickerRow.removeAllViews();
        int size = DisplayUtil.dpToPx(this, 56);
        String[] names;
        try {
            names = getAssets().list(STICKER_FOLDER);
        } catch (IOException e) {
            // An unreadable asset folder gives an empty row, not an error.
            names = new String[0];
        }
        for (String name : names) {
            // The underscore keeps prefixes exact: id 3 matches 3_1.png but not 31_1.png.
            if (id == 101 || name.startsWith(id + "_")) {
                ImageView item = new ImageView(this);
                item.setImageBitmap(loadSticker(name));
                // The tag carries the asset name to onClick.
                item.setTag(name);
                item.setPadding(size / 8, size / 8, size / 8, size / 8);
                item.setOnClickListener(this);
                stickerRow.addView(item, new LinearLayout.LayoutParams(size, size));
            }
        }
    }

    Bitmap loadSticker(String name) {
        // try-with-resources closes the stream whatever happens. A failed open or read gives null,
        // and an ImageView given a null bitmap shows nothing.
        try (InputStream in = getAssets().open(STICKER_FOLDER + "/" + name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onStyleSelected(TiezhiTabItem item) {
        showCategory(item.id);
    }

    @Override
    public void onSceneSelected(TiezhiTabItem item) {
        showCategory(item.id);
    }

    /** A sticker of the list goes on the photo. */
    @Override
    public void onClick(View v) {
        placed.add((String) v.getTag());
        Bitmap result = compose();
        // Only the newest sticker is drawn, since earlier ones are already on the composed bitmap.
        drawSticker(result, placed.size() - 1);
        canvasView.setImageBitmap(result);
    }

    /**
     * The photo with its stickers, made once; each sticker placed later is drawn onto it, in the
     * order placed.
     */
    Bitmap compose() {
        if (composed == null) {
            // The copy is ARGB_8888 and mutable because a Canvas can draw only into a mutable
            // bitmap; the original photo stays untouched.
            composed = photo.copy(Bitmap.Config.ARGB_8888, true);
        }
        return composed;
    }

    /**
     * Draws the i-th placed sticker, a third of the photo's width: the first in the middle, the
     * next ones around it, left to right and row by row.
     */
    void drawSticker(Bitmap result, int i) {
        Bitmap sticker = loadSticker(placed.get(i));
        if (sticker != null) {
            float w = result.getWidth() / 3f;
            // The height keeps the sticker's aspect ratio: a 200x100 sticker on a 900-wide photo
            // becomes 300x150.
            float h = w * sticker.getHeight() / sticker.getWidth();
            // The column offset cycles centre, right, left: i = 0 gives 0, i = 1 gives +w, i = 2
            // gives -w. The row offset steps every three stickers: i 0 to 2 stay centred, 3 to 5
            // sit one height lower, 6 to 8 one higher, and i = 9 lands on the first sticker's spot
            // again.
            float x = (result.getWidth() - w) / 2 + ((i + 1) % 3 - 1) * w;
            float y = (result.getHeight() - h) / 2 + ((i / 3 + 1) % 3 - 1) * h;
            new Canvas(result).drawBitmap(sticker, null, new RectF(x, y, x + w, y + h), stickerPaint);
        }
    }

    @Override
    public void onAccept() {
        // Without the extra, the composed bitmap replaces the session's bitmap and the caller gets
        // RESULT_OK.
        if (!getIntent().getBooleanExtra("KISDERECTEDTOSAVE_STRING", false)) {
            AppSession.getInstance().setCurrentBitmap(compose());
            setResult(RESULT_OK);
            finish();
            return;
        }
        String path;
        try {
            // With no sticker placed, compose still returns a plain copy of the photo, and that
            // copy is saved.
            path = ImageSaver.saveBitmap(getCacheDir() + "/tiezhi", compose());
        } catch (IOException e) {
            // On a save failure a message shows and the activity stays open.
            Toast.makeText(this, R.string.videosticker_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ProEditMainActivity.class);
        intent.putExtra("FileName", path);
        intent.putExtra("ProEditTemp", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }
}
