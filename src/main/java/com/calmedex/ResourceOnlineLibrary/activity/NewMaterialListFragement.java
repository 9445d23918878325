/*
 * Shows one OnlineResSection as a grid of ResItemView cells and runs their downloads. newInstance
 * stores the section. onCreateView builds a MaterialGridView in code with an adapter that rebinds
 * each cell to its material and download state, plus a layout listener on the grid. Each cell's
 * delegate is built on this fragment, and selectResource leads into onResSelected. Filter, border
 * and scene packs go to ResourceDownloader with listeners built on this fragment; any other type
 * is fetched directly and stored through downloadFinished. Every success ends in
 * announceDownloaded, which broadcasts the material and refreshes the grid. The share receiver is
 * registered only between onResume and onPause.
 */
package com.calmedex.ResourceOnlineLibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.View.ResItemView;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.model.TDFSceneInfo;

import unnamed.DownloadChecker;
import unnamed.NetworkUtil;
import unnamed.NewMaterialBorderDownloadListener;
import unnamed.NewMaterialFilterDownloadListener;
import unnamed.NewMaterialGridLayoutListener;
import unnamed.NewMaterialItemSelectListener;
import unnamed.NewMaterialSceneDownloadListener;
import unnamed.NewMaterialShareReceiver;
import unnamed.OnlineResManager;
import unnamed.OnlineResSection;
import unnamed.ResourceDownloader;
import unnamed.ResTypeKeys;

/**
 * A section's materials in a three-column grid. Tapping one that is not on the device checks
 * its locks (DownloadChecker), then downloads it; OnlineResManager stores it, and the tools
 * hear of it through the "ACTION_MATERIAL_ADDED" broadcast.
 */
public class NewMaterialListFragement extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Set only by newInstance and never saved in the arguments Bundle. A fragment built any other
     * way holds null, and getCount then reports 0.
     */
    private OnlineResSection section;
    public MaterialGridView gridView;
    private BaseAdapter adapter;
    private View downloadingView;
    /**
     * The library_item_spacing dimension in pixels, used for both grid spacings and all four
     * paddings.
     */
    private int horizontalSpacing;
    /**
     * Set from outside through setItemWidth; getItemHeight adds the text height to it.
     */
    private int itemWidth;
    /**
     * The material last chosen for download. It is stored before the lock check and read or
     * replaced by other classes through the static accessors.
     */
    private TResInfo pendingShareInfo;
    /**
     * Non-null only while a direct fetch runs, and it blocks new selections until downloadFinished
     * or downloadFailed clears it. The ResourceDownloader.download paths never set it.
     */
    private TResInfo downloading;
    private NewMaterialShareReceiver shareReceiver;

    /** A grid whose column count reads 0 until the first layout pass sets it. */
    public static class MaterialGridView extends GridView {
        /**
         * 0 means not known yet; the adapter then lets cells wrap their content.
         */
        int itemHeight;
        /**
         * Holds the last value given to setNumColumns, because getNumColumns returns this field
         * instead of GridView's own count.
         */
        int columns;

        public MaterialGridView(Context context) {
            super(context);
            columns = 0;
        }

        public void setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
        }

        @Override
        public void setNumColumns(int numColumns) {
            // Stored before the superclass call, so getNumColumns already reads the new value
            // during that call.
            columns = numColumns;
            super.setNumColumns(numColumns);
        }

        @Override
        public int getNumColumns() {
            return columns;
        }
    }

    /**
     * The section lives only in a field, not in fragment arguments.
     */
    public static NewMaterialListFragement newInstance(OnlineResSection section) {
        NewMaterialListFragement fragment = new NewMaterialListFragement();
        fragment.section = section;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_material_list, container, false);
        downloadingView = root.findViewById(R.id.library_download_progress);
        horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.library_item_spacing);
        // Built in code rather than inflated, so it can be the MaterialGridView subclass; it is
        // added to the container at the end of this method.
        gridView = new MaterialGridView(getActivity());
        gridView.setId(R.id.library_material_grid);
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setVerticalSpacing(horizontalSpacing);
        gridView.setPadding(horizontalSpacing, horizontalSpacing, horizontalSpacing, horizontalSpacing);
        adapter = new BaseAdapter() {
            public int getCount() {
                // A null section gives an empty grid instead of failing.
                return section == null ? 0 : section.resInfos.size();
            }

            public Object getItem(int position) {
                return section.resInfos.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ResItemView view = convertView == null ? new ResItemView(getActivity()) : (ResItemView) convertView;
                // Layout params are set again on every bind, so a cell created before itemHeight
                // was known gets the real height when it is reused or refreshed.
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        gridView.itemHeight > 0 ? gridView.itemHeight : AbsListView.LayoutParams.WRAP_CONTENT));
                // A new delegate on every bind, always built on this fragment.
                view.mDelegate = new NewMaterialItemSelectListener(NewMaterialListFragement.this);
                TResInfo info = section.resInfos.get(position);
                // The downloaded flag is read fresh on each bind, so notifyDataSetChanged is
                // enough to update every cell's label.
                view.setData(info, OnlineResManager.getInstance().isDownloaded(section.resType, info.resId));
                return view;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new NewMaterialGridLayoutListener(this, gridView));
        ((ViewGroup) root.findViewById(R.id.library_material_container)).addView(gridView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Materials may have been deleted on the manage screen meanwhile.
        adapter.notifyDataSetChanged();
        // A new receiver on each resume, paired with the unregister in onPause, so registrations
        // never pile up.
        shareReceiver = new NewMaterialShareReceiver(this);
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps do not reach this receiver.
        getActivity().registerReceiver(shareReceiver, new IntentFilter("ACTION_MAG_MATERIAL_SHARETOWECHAT"),
                Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(shareReceiver);
    }

    /** A tap on a cell reaches the cell's own click listener (the cell takes real touches itself). */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Routes the tap into the cell's own OnClickListener, the same path a direct touch on the
        // cell takes.
        view.performClick();
    }

    private void onResSelected(TResInfo res) {
        // Only one direct fetch at a time; taps during it are ignored without any message.
        if (downloading != null) {
            return;
        }
        // Checks run in order: already on the device, then no network, and only after that the
        // download path.
        if (OnlineResManager.getInstance().isDownloaded(section.resType, res.resId)) {
            Toast.makeText(getActivity(), R.string.library_already_downloaded, Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_LONG).show();
        } else {
            // Recorded before check() runs, so it is set even when check() returns true and
            // nothing downloads here.
            pendingShareInfo = res;
            // The download goes ahead only when check() returns false.
            if (!new DownloadChecker(getActivity(), res).check()) {
                // Filter, border and scene packs return right after handing off to
                // ResourceDownloader.download. These paths leave downloading null and show no
                // progress view.
                if (section.resType == EOnlineResType.FILTER) {
                    ResourceDownloader.getInstance().download(res, new NewMaterialFilterDownloadListener(this));
                    return;
                }
                if (section.resType == EOnlineResType.BORDER) {
                    ResourceDownloader.getInstance().download(res, new NewMaterialBorderDownloadListener(this));
                    return;
                }
                if (section.resType == EOnlineResType.PIP_SCENE) {
                    ResourceDownloader.getInstance().download(res, new NewMaterialSceneDownloadListener(this));
                    return;
                }
                // Every other type is marked as downloading and shows the progress view, then is
                // fetched with the two method references as failure and success callbacks.
                downloading = res;
                showDownloading(this);
                ResourceDownloader.fetch(res, null, this::downloadFailed, this::downloadFinished);
            }
        }
    }

    /** Keeps the downloaded material; false (then downloadFailed follows) when it can't. */
    private boolean downloadFinished(byte[] data) {
        // The bytes are stored under the section's type. A null result returns false with
        // downloading and the progress view left as they are.
        TResInfo stored = OnlineResManager.getInstance().saveDownloaded(section.resType, downloading, data);
        if (stored == null) {
            return false;
        }
        downloading = null;
        hideDownloading(this);
        // Announces the resId of the stored record that saveDownloaded returned, not the one from
        // downloading.
        announceDownloaded(stored.resId);
        return true;
    }

    /** A filter pack that ResourceDownloader stored (NewMaterialFilterDownloadListener). */
    public static void applyDownloaded(NewMaterialListFragement fragment, TImageFilterInfo filterInfo) {
        // All four overloads read only resId; announceDownloaded takes the type from the section,
        // not from the argument's class.
        fragment.announceDownloaded(filterInfo.resId);
    }

    /** A border pack that BorderDownloadManager stored (NewMaterialBorderDownloadListener). */
    public static void applyDownloaded(NewMaterialListFragement fragment, TBorderRes borderRes) {
        fragment.announceDownloaded(borderRes.resId);
    }

    /** A picture-in-picture scene that ResourceDownloader stored (NewMaterialSceneDownloadListener). */
    public static void applyDownloaded(NewMaterialListFragement fragment, TDFSceneInfo sceneInfo) {
        fragment.announceDownloaded(sceneInfo.resId);
    }

    /** A collage background style (NewMaterialComposeDownloadListener, NewMaterialPhotoFreeDownloadListener). */
    public static void applyDownloaded(NewMaterialListFragement fragment, TPhotoFreeComposeStyleInfo styleInfo) {
        fragment.announceDownloaded(styleInfo.resId);
    }

    private void announceDownloaded(int resId) {
        // setPackage limits delivery to this app. The extras carry the section type's key, the
        // resId and a true download state.
        Intent added = new Intent("ACTION_MATERIAL_ADDED").setPackage(CalmedexApplication.appContext.getPackageName())
                .putExtra("TYPE_MATERIAL", ResTypeKeys.getKey(section.resType))
                .putExtra("RESID_MATERIAL", resId).putExtra("DOWNLOAD_STATE", true);
        CalmedexApplication.appContext.sendBroadcast(added);
        // Redraws the cells so the new material's label switches to downloaded.
        adapter.notifyDataSetChanged();
        // Download callbacks can arrive after the fragment has left its activity; in that case
        // only the toast is skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.library_downloaded, Toast.LENGTH_SHORT).show();
        }
    }

    private void downloadFailed() {
        // Clears the in-progress mark so the next tap can start another download.
        downloading = null;
        hideDownloading(this);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.library_download_failed, Toast.LENGTH_LONG).show();
        }
    }

    public static void showDownloading(NewMaterialListFragement fragment) {
        // Null before onCreateView has run, which makes both helpers do nothing until then.
        if (fragment.downloadingView != null) {
            fragment.downloadingView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideDownloading(NewMaterialListFragement fragment) {
        if (fragment.downloadingView != null) {
            fragment.downloadingView.setVisibility(View.GONE);
        }
    }

    public static void selectResource(NewMaterialListFragement fragment, TResInfo res) {
        fragment.onResSelected(res);
    }

    public static TResInfo getPendingShareInfo(NewMaterialListFragement fragment) {
        return fragment.pendingShareInfo;
    }

    public static void setPendingShareInfo(NewMaterialListFragement fragment, TResInfo res) {
        fragment.pendingShareInfo = res;
    }

    public static int getHorizontalSpacing(NewMaterialListFragement fragment) {
        return fragment.horizontalSpacing;
    }

    /**
     * Feeds getItemHeight; itemWidth stays 0 until this is called.
     */
    public static void setItemWidth(NewMaterialListFragement fragment, int width) {
        fragment.itemWidth = width;
    }

    /** A square icon with two lines of text under it. */
    public static int getItemHeight(NewMaterialListFragement fragment) {
        // Example: itemWidth 344 and a text height of 60 give a cell 404 pixels tall.
        return fragment.itemWidth + fragment.getResources().getDimensionPixelSize(R.dimen.library_item_text_height);
    }
}
