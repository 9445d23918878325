/*
 * Handles events from the place list panel, mirroring the tag list panel callbacks. Both callbacks
 * show the styles panel and slide the place list out downward. A query slides the styles panel in
 * unless it is already marked ready, and a non-empty query also adds a tag with that text. Opening
 * the panel does the same slide-in only when a tag exists; otherwise it retracts the type panel.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagSubPanelCallback implements TagSubPanelListener {

	public TagSubPanelCallback(ProEditTagActivity act) {
		activity = act;
	}
	
	final ProEditTagActivity activity;
	@Override
	public void onSubSearchQuery(String query) {
		ProEditTagActivity.showStylesPanel(activity);
		ProEditTagActivity.animateView(activity, ProEditTagActivity.getTagPlaceListView(activity),
				R.anim.slide_out_down, 300, 0, false);
		
		// The ready flag keeps repeated queries from replaying the styles panel animation; it is
		// set right after the first slide-in.
		if (!ProEditTagActivity.isTypeSelectionReady(activity)) {
	    	ProEditTagActivity.animateView(activity, ProEditTagActivity.getStylesPanel(activity),
	    			R.anim.slide_in_right_all, 300, 0,
	    			true);
	    	ProEditTagActivity.setTypeSelectionReady(activity, true);
	    }
		
		// A null or empty query only switches panels. Otherwise a tag is added with the previous
		// tab and the selected resource id.
		if (query != null && query.length() > 0) {
			// add tag
			ProEditTagActivity.addTag(activity, query
    				,
    				ProEditTagActivity.getPreviousTab(activity),
    				ProEditTagActivity.getSelectedResId(activity));
		}
	}

	@Override
	public void onSubPanelOpen() {
		ProEditTagActivity.showStylesPanel(activity);
		ProEditTagActivity.animateView(activity, ProEditTagActivity.getTagPlaceListView(activity),
				R.anim.slide_out_down, 300, 0, false);
		
		// With a tag already added, the styles panel is brought in exactly as on a query.
		if (ProEditTagActivity.isTagAdded(activity)) {
			if (!ProEditTagActivity.isTypeSelectionReady(activity)) {
		    	ProEditTagActivity.animateView(activity, ProEditTagActivity.getStylesPanel(activity),
		    			R.anim.slide_in_right_all, 300,0,  
		    			true);
		    	ProEditTagActivity.setTypeSelectionReady(activity, true);
		    }
		} else {
			// Without a tag, the flag stays false and the type panel slides right. A second
			// slide-out is issued if the panel still reports VISIBLE right after the first call.
			ProEditTagActivity.setTagAdded(activity, false);
			ProEditTagActivity.animateView(activity, ProEditTagActivity.getTypePanel(activity),
					R.anim.slide_out_right, 300, 0,
					false);
		    if (ProEditTagActivity.getTypePanel(activity).getVisibility() == View.VISIBLE) {
		    	ProEditTagActivity.animateView(activity, ProEditTagActivity.getTypePanel(activity),
		    			R.anim.slide_out_right, 300, 0,
		    			false);	
		    }
		}
	}

}
