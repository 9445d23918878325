/*
 * On click, builds a new online tag library view and stores it in the activity. It adds the view
 * to the tag layer to fill its parent, makes it visible, slides it in, and attaches a
 * TagLibraryItemListener that routes added tags and the close event back to the activity.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;

public class TagLibraryOpenListener implements View.OnClickListener {

	public TagLibraryOpenListener(ProEditTagActivity act) {
		activity = act;
	}
	
	final ProEditTagActivity activity;
	
	@Override
	public void onClick(View v) {
		// open tag library
		ProEditTagActivity.setOnlineLibraryView(activity,
				new TagResourceOnlineLibraryView(activity, null));
		
		ProEditTagActivity.getTagLayer(activity)
			.addView(ProEditTagActivity.getOnlineLibraryView(activity), new FrameLayout.LayoutParams
					(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		ProEditTagActivity.getOnlineLibraryView(activity).setVisibility(View.VISIBLE);
		
		ProEditTagActivity.animateView(activity, ProEditTagActivity.getOnlineLibraryView(activity),
				R.anim.slide_in_down, 300, 0, true);	
		   
		// The listener is attached after the view is added and shown, and it reaches the activity
		// through this object's activity field.
		ProEditTagActivity.getOnlineLibraryView(activity)
			.setListener(new TagLibraryItemListener(this));
		
	}

}
