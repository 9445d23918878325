/*
 * On click, opens the tag list. It creates the list on first use, refreshes its data, slides it in
 * with slide_in_down, shows the side panels and clears the dragging flag.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagCategoryClickListener implements View.OnClickListener {

	public TagCategoryClickListener(ProEditTagActivity act) {
		activity = act;
	}
	
	final ProEditTagActivity activity;
	
	@Override
	public void onClick(View v) {
		// The list view is created only once; later clicks reuse it and only refresh its data.
		if (ProEditTagActivity.getTagListView(activity) == null)
		{
		  ProEditTagActivity.createTagList(activity);
		}
		
		ProEditTagActivity.getTagListView(activity).updateListData();
		ProEditTagActivity.animateView(activity, ProEditTagActivity.getTagListView(activity),
				R.anim.slide_in_down, 300,0, true);
		
		// This path shows the side panels, while the place list opened by the group listener hides
		// them.
		ProEditTagActivity.showSidePanels(activity);
		
		ProEditTagActivity.setDragging(activity, false);
		
	}

}
