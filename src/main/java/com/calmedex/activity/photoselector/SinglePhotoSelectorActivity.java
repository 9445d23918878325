/*
 * Embeds a grid fragment whose item tap sets the activity's result and finishes it, so the caller
 * gets the photo's Uri in onActivityResult. Backing out sets no result, which leaves the platform
 * default of RESULT_CANCELED.
 */
package com.calmedex.activity.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinedor.photoselector.ui.MediaStoreGridFragment;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;

import unnamed.SelectedPhoto;

/**
 * Picks one photo: a tap on it returns RESULT_OK with the photo as the result's data.
 */
public class SinglePhotoSelectorActivity extends FullscreenActivity {

    /**
     * The fragment class must be public and static so the fragment manager can recreate it by
     * reflection after a configuration change.
     */
    public static class SinglePhotoFragment extends MediaStoreGridFragment {
        @Override
        protected void onPhotoItemClick(SelectedPhoto photo) {
            Activity activity = getActivity();
            // The result is set on the host activity before finish, so it reaches the caller
            // together with the close.
            activity.setResult(Activity.RESULT_OK, new Intent().setData(photo.getUri()));
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoselector_single);
        // On recreation the fragment manager restores SinglePhotoFragment itself, so adding it
        // again would stack a second grid.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.photoselector_container, new SinglePhotoFragment()).commit();
        }
    }
}
