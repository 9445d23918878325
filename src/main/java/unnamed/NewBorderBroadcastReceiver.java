/*
 * Handles three broadcast actions for the border screen, each matched case-insensitively: an added
 * material of the mask-info type, a share result, and a refresh request. A null action, or any
 * other action, does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.flurry.android.FlurryAgent;
import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;

public class NewBorderBroadcastReceiver extends BroadcastReceiver{
	final ProEditNewBorderActivity activity;

	public NewBorderBroadcastReceiver(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action!=null && action.equalsIgnoreCase("ACTION_MATERIAL_ADDED")){
			if(intent.getStringExtra("TYPE_MATERIAL")!=null && intent.getStringExtra("TYPE_MATERIAL").equalsIgnoreCase(ResTypeKeys.getKey(EOnlineResType.MAG_MASK_INFO))){
				// Missing extras default to -1, which never equals a list size, so such a
				// broadcast is ignored. With three image paths, only a count of 3 stores the
				// resource id as pendingMagResId.
				int retid = intent.getIntExtra("OBRORA_RESID", -1);
				int imageCount = intent.getIntExtra("OBRORA_IMAGE_COUNT", -1);
				if(imageCount == activity.getImagePaths().size()){
					activity.pendingMagResId = retid;												
				}
			}
		}else if(action!=null && action.equalsIgnoreCase("ACTION_MAG_MATERIAL_SHARETOWECHAT")){
			boolean sharesucceed = intent.getBooleanExtra("sharesucceed", false);
			// On a successful share, it logs a Flurry event and marks the share material. It then
			// shows progress and opens that material only when both the share item and the
			// material are present.
			if(sharesucceed){
				FlurryAgent.logEvent("ShareToWXSuccess");
				AnalyticsTracker.markShared(ProEditNewBorderActivity.getShareMaterial(activity));
				if(activity.getShareItem()!=null && ProEditNewBorderActivity.getShareMaterial(activity)!=null){
					if(this!=null){
						activity.showProgress(activity.getResources().getString(2131099786));
					}
					activity.openMaterial(ProEditNewBorderActivity.getShareMaterial(activity));
				}
			}
		}else if (action != null && action.equalsIgnoreCase(ActionNames.ACTION_REFRESH)) {
			ProEditNewBorderActivity.refreshMaterials(activity);
		}
	}

}
