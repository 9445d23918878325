/*
 * Click handler shared by the player's share buttons, where each button's tag holds a SHARESTATE
 * that picks the target network. The activity's static share method for that network gets the
 * current file path. Only when that method returns true is the network recorded as the recent
 * share and a PlayerRecentShare event logged through the CustomShareUtil singleton. A failed share
 * records and logs nothing.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.ActivityMediaPlayerTest;
import com.brinedor.tiezhicam.CustomShareUtil;
import com.brinedor.tiezhicam.CustomShareUtil.EnumRecentShare;

public class ShareButtonClickListener implements View.OnClickListener {
   final ActivityMediaPlayerTest activity;

   public ShareButtonClickListener(ActivityMediaPlayerTest activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Every view using this listener must carry a SHARESTATE tag: another tag type throws
      // ClassCastException, and a null tag matches no branch, so the click does nothing.
      ActivityMediaPlayerTest.SHARESTATE state = (ActivityMediaPlayerTest.SHARESTATE)view.getTag();
      if(state == ActivityMediaPlayerTest.SHARESTATE.QQ) {
         if(ActivityMediaPlayerTest.shareToQq(this.activity, ActivityMediaPlayerTest.getFilePath(this.activity))) {
            ActivityMediaPlayerTest.recordRecentShare(this.activity, EnumRecentShare.SHARE_QQ);
            CustomShareUtil.getInstance().logShare(ActivityMediaPlayerTest.getShareContext(this.activity), "PlayerRecentShare");
         }
      } else if(state == ActivityMediaPlayerTest.SHARESTATE.FACEBOOK) {
         if(ActivityMediaPlayerTest.shareToFacebook(this.activity, ActivityMediaPlayerTest.getFilePath(this.activity))) {
            ActivityMediaPlayerTest.recordRecentShare(this.activity, EnumRecentShare.SHARE_FB);
            CustomShareUtil.getInstance().logShare(ActivityMediaPlayerTest.getShareContext(this.activity), "PlayerRecentShare");
         }
      } else if(state == ActivityMediaPlayerTest.SHARESTATE.WECHAT) {
         if(ActivityMediaPlayerTest.shareToWechat(this.activity, ActivityMediaPlayerTest.getFilePath(this.activity))) {
            ActivityMediaPlayerTest.recordRecentShare(this.activity, EnumRecentShare.SHARE_WECHAT);
            CustomShareUtil.getInstance().logShare(ActivityMediaPlayerTest.getShareContext(this.activity), "PlayerRecentShare");
         }
      } else if(state == ActivityMediaPlayerTest.SHARESTATE.INSTAGRAM) {
         if(ActivityMediaPlayerTest.shareToInstagram(this.activity, ActivityMediaPlayerTest.getFilePath(this.activity))) {
            ActivityMediaPlayerTest.recordRecentShare(this.activity, EnumRecentShare.SHARE_INSTAGRAM);
            CustomShareUtil.getInstance().logShare(ActivityMediaPlayerTest.getShareContext(this.activity), "PlayerRecentShare");
         }
      } else if(state == ActivityMediaPlayerTest.SHARESTATE.SINAWEIBO) {
         // SINAWEIBO is matched but has no action, so a tap on that button shares and records
         // nothing.
         ;
      }

      // Twitter is checked in a separate if after the chain, but a tag holds only one state, so at
      // most one share runs per click.
      if(state == ActivityMediaPlayerTest.SHARESTATE.TWITTER && ActivityMediaPlayerTest.shareToTwitter(this.activity, ActivityMediaPlayerTest.getFilePath(this.activity))) {
         ActivityMediaPlayerTest.recordRecentShare(this.activity, EnumRecentShare.SHARE_TWITTER);
         CustomShareUtil.getInstance().logShare(ActivityMediaPlayerTest.getShareContext(this.activity), "PlayerRecentShare");
      }

   }
}
