/*
 * Fragment showing a grid of magazine layouts for one photo count and type. allInfos joins the
 * device's layouts with the library's posters not yet downloaded, and reload filters them by
 * curType into a fresh list and a new StyleListAdapter; getStyleList gives the filter bar its
 * choices. A tap chooses a layout on the device at once; otherwise the layout is downloaded with
 * this fragment as listener, and downloadFinished records it and then chooses it. Choosing
 * broadcasts the pick inside the app and closes the hosting activity.
 */
package com.obrora.activity.library.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brinedor.comlib.util.ImageCache;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.compose.ObroRaType;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoMagComposeManager;
import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;
import com.obrora.activity.lib.StyleListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComposeInfoRepository;
import unnamed.DownloadChecker;
import unnamed.EventLogger;
import unnamed.ImageCacheConfig;
import unnamed.MagDownloadManager;
import unnamed.MagImageWorker;
import unnamed.PhotoComposeDownloadListener;
import unnamed.ResTypeKeys;

/**
 * The magazine layouts for a number of photos (arguments "initalObroRaCount", "initalObroRaType"):
 * those on the device and the library's, of the shape the filter bar chose. A tap on one (after
 * its download, for the library's) announces it (ACTION_MATERIAL_ADDED) and closes the list.
 */
public class NewMagLibraryFragment extends Fragment implements AdapterView.OnItemClickListener, PhotoComposeDownloadListener {
    /**
     * ALL_SIZE_TYPE lets every shape through reload's filter.
     */
    private ObroRaType curType = ObroRaType.ALL_SIZE_TYPE;
    private GridView gridView;
    /**
     * Always the list held by the grid's current adapter, so a tapped position indexes it
     * directly.
     */
    private List<TPhotoComposeInfo> shown = new ArrayList<TPhotoComposeInfo>();
    private MagImageWorker imageWorker;

    public ObroRaType getCurType() {
        return curType;
    }

    public void setCurType(ObroRaType type) {
        curType = type;
        reload();
    }

    private List<TPhotoComposeInfo> allInfos() {
        // Defaults are a count of 1 and, from getInt, a type of 0.
        int count = getArguments().getInt("initalObroRaCount", 1);
        int typeId = getArguments().getInt("initalObroRaType");
        TPhotoMagComposeManager manager = EventLogger.getInstance().getMagComposeManager();
        List<TPhotoComposeInfo> infos = new ArrayList<TPhotoComposeInfo>();
        for (TPhotoComposeInfo info : manager.getInfosByImageCountWithPoster(count, true)) {
            if (info.typeId == typeId) {
                infos.add(info);
            }
        }
        // A library poster is added only if it matches count and type and is not on the device, so
        // a layout never shows twice; device layouts come first.
        for (TPhotoComposeInfo info : ComposeInfoRepository.getInstance().getPosterList()) {
            if (info.imageCount == count && info.typeId == typeId && !manager.isExistedByResId(info.resId)) {
                infos.add(info);
            }
        }
        return infos;
    }

    /** All, then each shape that some layout has. */
    public List<ObroRaType> getStyleList() {
        List<ObroRaType> styles = new ArrayList<ObroRaType>();
        styles.add(ObroRaType.ALL_SIZE_TYPE);
        List<TPhotoComposeInfo> infos = allInfos();
        // Types are checked in enum order; each is added at its first matching layout, and the
        // inner loop then stops.
        for (ObroRaType type : ObroRaType.values()) {
            for (TPhotoComposeInfo info : infos) {
                if (TPhotoComposeInfo.getObroRaType(info) == type) {
                    styles.add(type);
                    break;
                }
            }
        }
        return styles;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = (GridView) inflater.inflate(R.layout.fragment_mag_library, container, false);
        gridView.setOnItemClickListener(this);
        reload();
        return gridView;
    }

    public void reload() {
        // Before onCreateView there is no grid; onCreateView calls reload itself.
        if (gridView == null) {
            return;
        }
        // A new list rather than a cleared one, so the old adapter never sees its data change
        // under it.
        shown = new ArrayList<TPhotoComposeInfo>();
        for (TPhotoComposeInfo info : allInfos()) {
            if (curType == ObroRaType.ALL_SIZE_TYPE || TPhotoComposeInfo.getObroRaType(info) == curType) {
                shown.add(info);
            }
        }
        gridView.setAdapter(new StyleListAdapter(getActivity(), getImageWorker(), shown, StyleListAdapter.SelectedmagazineHorizontal.Magazinehorizontal));
    }

    /**
     * One worker for every reload, so a thumbnail made once is kept for the next shape chosen:
     * memory cache of 5% of memory. No disk cache: its folder is shared with the magazine strip's
     * worker, which keeps the same layouts at another size.
     */
    private MagImageWorker getImageWorker() {
        if (imageWorker == null) {
            ImageCacheConfig cacheConfig = new ImageCacheConfig(getActivity().getApplicationContext(), ImageCache.DEFAULT_CACHE_DIR);
            cacheConfig.setMemCacheSizePercent(0.05f);
            // Thumbnails are sized by the item_thumbnail_size dimension.
            imageWorker = new MagImageWorker(getActivity(), getResources().getDimensionPixelSize(R.dimen.item_thumbnail_size));
            imageWorker.addImageCache(getActivity().getSupportFragmentManager(), cacheConfig);
        }
        return imageWorker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TPhotoComposeInfo info = shown.get(position);
        if (EventLogger.getInstance().getMagComposeManager().isExistedByResId(info.resId)) {
            choose(info);
        } else if (!new DownloadChecker(getActivity(), info).check()) {
            MagDownloadManager.getInstance().download(info, this);
        }
    }

    private void choose(TPhotoComposeInfo info) {
        // setPackage keeps the broadcast within this app; the receiver gets the material type key,
        // the layout's resId and its photo count.
        Intent added = new Intent("ACTION_MATERIAL_ADDED").setPackage(CalmedexApplication.appContext.getPackageName())
                .putExtra("TYPE_MATERIAL", ResTypeKeys.getKey(EOnlineResType.MAG_MASK_INFO))
                .putExtra("OBRORA_RESID", info.resId).putExtra("OBRORA_IMAGE_COUNT", info.imageCount);
        CalmedexApplication.appContext.sendBroadcast(added);
        // Closing follows the broadcast, so the pick is sent before the screen goes.
        getActivity().finish();
    }

    @Override
    public void downloadStart(TPhotoComposeInfo composeInfo) {
    }

    @Override
    public void downloadFinished(TPhotoComposeInfo composeInfo) {
        TPhotoMagComposeManager manager = EventLogger.getInstance().getMagComposeManager();
        // The manager is updated and archived even if the fragment has left its activity; only
        // choosing needs the activity.
        manager.MagInfoDownloadFinished(composeInfo);
        manager.asynArchive();
        if (getActivity() != null) {
            choose(composeInfo);
        }
    }

    @Override
    public void downloadProgress(TPhotoComposeInfo composeInfo, float progress) {
    }

    @Override
    public void downloadFailed(TPhotoComposeInfo composeInfo) {
        // No toast once detached, as getActivity() is then null.
        if (getActivity() != null) {
            android.widget.Toast.makeText(getActivity(), R.string.library_download_failed, android.widget.Toast.LENGTH_LONG).show();
        }
    }
}
