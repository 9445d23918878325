/*
 * Positive action of the delete-tag dialog. It removes the selected tag's name from the activity's
 * tag-name list and the tag's view from the photo container. It then adjusts the side panels and
 * the type panel, clears the selection and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;

public class TagDeleteConfirmListener implements DialogInterface.OnClickListener {

	public TagDeleteConfirmListener(ProEditTagActivity act) {
		activity = act;
	}
	
	final ProEditTagActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The view's tag object is the key; List.remove(Object) drops the first equal entry, so
		// with duplicate names only one is removed.
		ProEditTagActivity.getTagNames(activity).remove(ProEditTagActivity.getSelectedTagView(activity).getTag());
		ProEditTagActivity.getPhotoContainer(activity).removeView(
				ProEditTagActivity.getSelectedTagView(activity));
		// The side panels are hidden only if dragging mode was on.
		if (ProEditTagActivity.isDragging(activity)) {
			ProEditTagActivity.hideSidePanels(activity);
		}
		// check if empty
		if (ProEditTagActivity.getTagNames(activity).size() == 0)
		{
		    // When no tag names remain, the tag-added flag is reset and the type panel slides out
		    // to the right.
		    ProEditTagActivity.setTagAdded(activity, false);
		    ProEditTagActivity.animateView(activity, ProEditTagActivity.getTypePanel(activity),
		           	R.anim.slide_out_right, 300, 0,
		           	false);
		}
		
		// init type panel
		if (ProEditTagActivity.getTypePanel(activity).getVisibility() != View.VISIBLE)
		{
		   // The type panel is slid in again only when it is not already VISIBLE.
		   ProEditTagActivity.animateView(activity, ProEditTagActivity.getTypePanel(activity),
		   			R.anim.slide_in_right, 300, 0, 
		   			true);
		}
		// The selection is cleared last because each step above still reads the selected view.
		ProEditTagActivity.setSelectedTagView(activity, (TTagView) null);
		
		dialog.dismiss();
		
	}

}
