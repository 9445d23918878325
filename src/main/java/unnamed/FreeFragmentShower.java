/*
 * Runs the delayed switch to the free style on behalf of a ComposeHost. It first does the shared
 * type, title and style-bar setup. Only if no FreeFragment2 exists does it choose the ratio and
 * create the fragment. It then passes the fragment the activity's free style info, frame info,
 * type and images, and attaches it to the popup container. When a fragment is already present,
 * only the title and style bar change, and the indicators are left as they were.
 */
package unnamed;

import android.view.View;

import com.calmedex.activity.compose2.ComposePhotoesActivity2;
import com.calmedex.activity.compose2.FreeFragment2;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;

class FreeFragmentShower implements Runnable {
    final ComposeHost owner;

    FreeFragmentShower(ComposeHost composeHost) {
        owner = composeHost;
    }

    public void run() {
        ComposePhotoesActivity2.setCurrentComposeType(owner.activity, owner.activity.freeComposeType);
        ComposePhotoesActivity2.prepareStyleSwitch(owner.activity);
        owner.activity.styleTitleText.setText(2131100145);
        owner.activity.styleTitleText.setVisibility(View.VISIBLE);
        owner.activity.styleBar.setFreeStatus(true);
        if (owner.activity.freeFragment == null) {
            // COMPOSE_11 gets a 1:1 ratio; every other free type falls back to 4:3.
            if (owner.activity.freeComposeType == FreeComposeType.COMPOSE_11) {
                ComposePhotoesActivity2.setComposeRatio(owner.activity, 1, 1, true);
            } else {
                ComposePhotoesActivity2.setComposeRatio(owner.activity, 4, 3, true);
            }
            owner.activity.freeFragment = new FreeFragment2();
            // The activity itself receives the fragment's callbacks.
            owner.activity.freeFragment.setCallback(owner.activity);
            owner.activity.freeFragment.setComposeData(owner.activity.freeStyleInfo, owner.activity.freeFrameInfo, owner.activity.freeComposeType, owner.activity.composeImages);
            // commitAllowingStateLoss lets the add proceed even after the activity's state has
            // been saved, though the transaction may then be lost on restore.
            owner.activity.getSupportFragmentManager().beginTransaction().add(R.id.popup_fragment_container, owner.activity.freeFragment, "freeFragment").commitAllowingStateLoss();
            owner.activity.isInitialStyle = false;
            owner.activity.fixIndicator.setVisibility(View.INVISIBLE);
            owner.activity.freeIndicator.setVisibility(View.VISIBLE);
            owner.activity.linkIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
