/*
 * On click, opens the place list. It creates the list on first use, refreshes it with the
 * activity's GPS location, slides it in with slide_in_down, hides the side panels and clears the
 * dragging flag.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagGroupClickListener implements View.OnClickListener {

	public TagGroupClickListener(ProEditTagActivity act) {
		activity = act;
	}
	
	final ProEditTagActivity activity;
	@Override
	public void onClick(View v) {
		if (ProEditTagActivity.getTagPlaceListView(activity) == null) {
			ProEditTagActivity.createPlaceList(activity);
		}
		
   	    // Each click passes the current GPS location again, so the list reflects where the device
   	    // is at click time.
   	    ProEditTagActivity.getTagPlaceListView(activity).UpdateListData(ProEditTagActivity.getGpsLocation(activity));
		
		ProEditTagActivity.animateView(activity, ProEditTagActivity.getTagPlaceListView(activity),
				R.anim.slide_in_down, 300, 0, true);
		
		ProEditTagActivity.hideSidePanels(activity);
		
		ProEditTagActivity.setDragging(activity, false);
		
	}

}
