/*
 * Hosts a MultiPhotoSelectorFragment and reads its selection only when next is tapped, turning
 * each picked photo's Uri into a string. It refuses to move on with nothing picked. The fragment
 * reference must point to the live fragment, whether it was just added or restored by the fragment
 * manager.
 */
package com.calmedex.activity.photoselector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.activity.compose2.ComposePhotoesActivity2;

import java.util.ArrayList;

import unnamed.SelectedPhoto;

/**
 * Picks the photos of a collage: taps number them in pick order, next opens the collage screen
 * with them ("CollageIds", file Uri strings in that order).
 */
public class MultiPhotoSelectorActivity extends FullscreenActivity {
    MultiPhotoSelectorFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoselector_multi);
        // The fragment is added only on first creation. After recreation the fragment manager has
        // already restored it, and adding it again would put two grids in the container.
        if (savedInstanceState == null) {
            fragment = MultiPhotoSelectorFragment.newInstance("collage");
            getSupportFragmentManager().beginTransaction().add(R.id.photoselector_container, fragment).commit();
        } else {
            // The restored instance must be looked up here, or fragment would stay null and the
            // next button's handler would fail.
            fragment = (MultiPhotoSelectorFragment) getSupportFragmentManager().findFragmentById(R.id.photoselector_container);
        }
        findViewById(R.id.photoselector_next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayList<String> ids = new ArrayList<String>();
                // Order follows getSelectedItems, and that order is the order the collage screen
                // receives.
                for (SelectedPhoto photo : fragment.getSelectedItems()) {
                    ids.add(photo.getUri().toString());
                }
                // With no photo picked, a short toast is shown and the collage screen is not
                // opened.
                if (ids.isEmpty()) {
                    Toast.makeText(MultiPhotoSelectorActivity.this, R.string.select_photos, Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(MultiPhotoSelectorActivity.this, ComposePhotoesActivity2.class)
                        .putStringArrayListExtra("CollageIds", ids));
            }
        });
    }
}
