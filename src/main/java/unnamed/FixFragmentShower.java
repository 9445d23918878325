/*
 * Runs the delayed second half of switching the compose screen to the fixed style, posted by
 * FixStyleClickListener after it has hidden the edit views. It sets the current compose type,
 * prepares the style switch and updates the title and style bar. It then builds a default compose
 * layout sized to the number of compose images, plus a default frame, and hands both to the
 * activity to display.
 */
package unnamed;

import android.view.View;

import com.calmedex.activity.compose2.ComposePhotoesActivity2;
import com.calmedex.model.res.TFrameItemInfo;
import com.calmedex.model.res.collage.TPhotoCollageComposeInfo;
import com.calmedex.service.collage.FixComposeResourceManager.FixComposeType;

class FixFragmentShower implements Runnable {
    final FixStyleClickListener owner;

    FixFragmentShower(FixStyleClickListener fixStyleClickListener) {
        owner = fixStyleClickListener;
    }

    public void run() {
        ComposePhotoesActivity2.setCurrentComposeType(owner.activity, owner.activity.fixComposeType);
        ComposePhotoesActivity2.prepareStyleSwitch(owner.activity);
        owner.activity.styleTitleText.setText(2131100147);
        owner.activity.styleTitleText.setVisibility(View.VISIBLE);
        owner.activity.styleBar.setModeludeStatus(true);
        FixComposeType fixCompostType = owner.activity.fixComposeType;
        // The default layout is chosen from the fixed type together with how many images are being
        // composed.
        TPhotoCollageComposeInfo fixComposeInfo = ComposeInfoFactory.getDefaultComposeInfo(fixCompostType, owner.activity.composeImages.size());
        TFrameItemInfo backgroundComposeInfo = ComposeInfoFactory.getDefaultFrameInfo();
        owner.activity.showFixCompose(fixCompostType, fixComposeInfo, backgroundComposeInfo);
        // Only the fixed indicator is left visible, marking it as the active style.
        owner.activity.fixIndicator.setVisibility(View.VISIBLE);
        owner.activity.freeIndicator.setVisibility(View.INVISIBLE);
        owner.activity.linkIndicator.setVisibility(View.INVISIBLE);
        // Clearing the initial-style flag records that a style has now been chosen.
        owner.activity.isInitialStyle = false;
    }
}
