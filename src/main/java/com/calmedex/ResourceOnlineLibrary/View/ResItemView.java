/*
 * Builds a grid cell from the view_res_item layout and fills it for one material through setData,
 * which the grid's adapter calls again every time it reuses the cell. setData sets the name and
 * the downloaded label together, shows the material's own icon bitmap at once, and starts loadIcon
 * for an http address. The remembered iconUrl serves two purposes: it skips reloading the same
 * icon, and it lets a late download result be dropped once the cell has moved on to another
 * material.
 */
package com.calmedex.ResourceOnlineLibrary.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import unnamed.DownloadCallback3;
import unnamed.DownloadTask;
import unnamed.ResItemSelectListener;
import unnamed.ResItemViewClickListener;

/**
 * One material in the library's grid: its icon (fetched from the server), its name and whether
 * it is on the device. A click hands the material to the delegate.
 */
public class ResItemView extends LinearLayout {
    /**
     * Assigned from outside; the grid's adapter gives it a new one on every bind.
     */
    public ResItemSelectListener mDelegate;
    /**
     * The TResInfo last passed to setData, held as a plain Object.
     */
    public Object mData;
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView stateView;
    /**
     * Address of the icon this cell currently wants; loadIcon's success callback reads it, so it
     * must be updated before a download starts.
     */
    private String iconUrl;

    public ResItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_res_item, this, true);
        setOrientation(VERTICAL);
        iconView = (ImageView) findViewById(R.id.res_item_icon);
        nameView = (TextView) findViewById(R.id.res_item_name);
        stateView = (TextView) findViewById(R.id.res_item_state);
        // The cell handles its own clicks; the grid's item click reaches this listener through
        // performClick.
        setOnClickListener(new ResItemViewClickListener(this));
    }

    public void setData(TResInfo info, boolean downloaded) {
        mData = info;
        nameView.setText(info.getName());
        stateView.setText(downloaded ? R.string.library_downloaded : R.string.library_download);
        stateView.setSelected(downloaded);
        // When a rebind brings the same icon address, nothing here runs, so the icon is not
        // downloaded again for the same material.
        if (info.icon != null && !info.icon.equals(iconUrl)) {
            iconUrl = info.icon;
            // Shows the material's bitmap right away, so the cell does not keep the previous
            // material's picture while a download runs.
            iconView.setImageBitmap(info.getIconBitmap());
            // Only addresses starting with http are fetched; any other address keeps the bitmap
            // set just above.
            if (iconUrl.startsWith("http")) {
                loadIcon(iconUrl);
            }
        }
    }

    private void loadIcon(final String url) {
        // Only success is handled. Start, progress and failure leave the cell as it is.
        new DownloadTask().execute(CalmedexApplication.appContext, url, new DownloadCallback3() {
            public void onStart() {
            }

            public void onProgress(long current, long total) {
            }

            public void onFailure(int statusCode, String errorResponse) {
            }

            // Example: the cell is rebound from a material with icon A to one with icon B before
            // A's bytes arrive. iconUrl then holds B, the check fails, and A's bytes are ignored.
            public void onSuccess(int statusCode, byte[] data) {
                // The view may show another material by now.
                if (url.equals(iconUrl)) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    iconView.setImageBitmap(bitmap);
                }
            }
        });
    }
}
