/*
 * Shows the media store's photos in a PhotoGridView and forwards taps to a hook that subclasses
 * override. The photo list is read when the fragment resumes; on later resumes it is kept unless
 * it is empty. After each tap the grid is redrawn, so changes the hook makes, such as selection
 * numbers, appear at once.
 */
package com.brinedor.photoselector.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brinedor.photoselector.MediaStorePhotosDB;
import com.brinedor.photoselector.MediaStorePhotosDB.MediaSortMode;
import com.calmedex.activity.R;

import java.util.ArrayList;

import unnamed.SelectedPhoto;

/**
 * A grid of the media store's photos; a subclass decides what a tap on one does.
 */
public class MediaStoreGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    protected ArrayList<SelectedPhoto> photoFiles = new ArrayList<SelectedPhoto>();
    protected PhotoGridView photoGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        photoGrid = new PhotoGridView(getActivity());
        // A view id lets the framework save and restore the grid's state, such as its scroll
        // position.
        photoGrid.setId(R.id.photo_grid);
        photoGrid.setOnItemClickListener(this);
        return photoGrid;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadPhotos(true);
    }

    /**
     * Lists the media store's photos, newest first; with cached, a list already read is kept.
     */
    public void reloadPhotos(boolean cached) {
        // With cached true a non-empty list is reused, so photos added while the fragment was away
        // appear only after reloadPhotos(false); photoGrid must already exist, which holds from
        // onResume on.
        if (!cached || photoFiles.isEmpty()) {
            photoFiles = MediaStorePhotosDB.getInstance().getPhotoList(MediaSortMode.MediaSortMode_Date);
        }
        photoGrid.setFileList(photoFiles);
    }

    protected void onPhotoItemClick(SelectedPhoto photo) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onPhotoItemClick(photoFiles.get(position));
        photoGrid.refresh();
    }
}
