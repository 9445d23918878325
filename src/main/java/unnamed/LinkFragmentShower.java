/*
 * Runs the delayed switch to the link style, posted by LinkStyleClickListener. It clears the
 * current compose type and prepares the style switch and link style. It attaches a
 * CollageLinkFragement if none exists and makes only the link indicator visible. When no LinkTip
 * preference is stored and more than one image is selected, it shows a tip dialog about exchanging
 * pictures by press-hold. It then stores the preference so the tip is not shown again.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calmedex.activity.compose2.ComposePhotoesActivity2;
import com.calmedex.activity.link.CollageLinkFragement;

class LinkFragmentShower implements Runnable {
    final LinkStyleClickListener owner;

    LinkFragmentShower(LinkStyleClickListener linkStyleClickListener) {
        owner = linkStyleClickListener;
    }

    public void run() {
        // Link style has no compose type, so null is passed.
        ComposePhotoesActivity2.setCurrentComposeType(owner.activity, null);
        ComposePhotoesActivity2.prepareStyleSwitch(owner.activity);
        owner.activity.styleTitleText.setText(2131100146);
        owner.activity.styleTitleText.setVisibility(View.VISIBLE);
        owner.activity.styleBar.setLinkStatus(true);
        ComposePhotoesActivity2.prepareLinkStyle(owner.activity);
        if (owner.activity.linkFragment == null) {
            owner.activity.linkFragment = new CollageLinkFragement();
            owner.activity.linkFragment.setCallback(owner.activity);
            owner.activity.getSupportFragmentManager().beginTransaction().add(R.id.popup_fragment_container, owner.activity.linkFragment, "linkFragement").commitAllowingStateLoss();
            owner.activity.isInitialStyle = false;
        }
        owner.activity.fixIndicator.setVisibility(View.INVISIBLE);
        owner.activity.freeIndicator.setVisibility(View.INVISIBLE);
        owner.activity.linkIndicator.setVisibility(View.VISIBLE);
        String tipHav = AnalyticsTracker.getPreference(owner.activity, "LinkTip", "tip");
        if (tipHav == null) {
            // With one image there is nothing to exchange, so no dialog appears and the preference
            // stays unset, which lets the tip show on a later run with more images.
            int imgCnt = owner.activity.selectedImageUris.size();
            try {
                if (imgCnt > 1) {
                    String alertInfo = "Press-hold one pic,then clicked another to exchange~";
                    // Simplified and traditional Chinese locales get their own message; all others
                    // keep the English text.
                    if (AppUtils.isSimplifiedChinese()) {
                        alertInfo = "长按图片，点击另一张可与此替换~";
                    } else if (AppUtils.isTraditionalChinese()) {
                        alertInfo = "長按圖片，點擊另一張可與此替換~";
                    }
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.activity);
                    alertDialogBuilder.setTitle(owner.activity.getResources().getString(2131100130));
                    alertDialogBuilder.setMessage(alertInfo);
                    // The positive button's listener does nothing, so pressing it only dismisses
                    // the dialog.
                    alertDialogBuilder.setPositiveButton(owner.activity.getResources().getString(2131100452), new TipDialogClickListener(this));
                    alertDialogBuilder.show();
                    // The flag is stored only after show returns; if building or showing the
                    // dialog throws, the empty catch swallows it and the tip is tried again on the
                    // next run.
                    AnalyticsTracker.saveValue(owner.activity, "LinkTip", "tip", "tip");
                }
            } catch (Exception e) {
            }
        }
    }
}
