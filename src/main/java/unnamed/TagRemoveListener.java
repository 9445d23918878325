/*
 * When a style is picked, replaces the most recently added tag. It finds the child tag view whose
 * view tag equals the last entry of the tag name list, and removes both that entry and the view.
 * It then adds a new tag that keeps the old view's text but uses the chosen style.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;

public class TagRemoveListener implements StyleSelectCallback {
	final ProEditTagActivity activity;
	public TagRemoveListener(ProEditTagActivity a) {
		activity = a;
	}

	@Override
	public void onStyleSelected(int styleId) {
        // Only the first matching child is replaced, and the loop breaks right after. If no child
        // matches, nothing changes.
        for (int i = 0; i < ProEditTagActivity.getPhotoContainer(activity).getChildCount(); i++) {
            View childView = ProEditTagActivity.getPhotoContainer(activity).getChildAt(i);
            if ((childView instanceof TTagView) && childView.getTag().equals(ProEditTagActivity.getTagNames(activity).get(ProEditTagActivity.getTagNames(activity).size() - 1))) {
                ProEditTagActivity.getTagNames(activity).remove(ProEditTagActivity.getTagNames(activity).size() - 1);
                TTagView descView = (TTagView) childView;
                String extraText = descView.getContent();
                ProEditTagActivity.getPhotoContainer(activity).removeView(childView);

                // The new style id and tab state are stored before addTag, which reads them back
                // through getPreviousTab and getSelectedResId.
                ProEditTagActivity.setSelectedResId(activity, styleId);
                ProEditTagActivity.unselectPreviousTab(activity);
                ProEditTagActivity.setPreviousTab(activity, ProEditTagActivity.getSelectedTab(activity));
                ProEditTagActivity.getTouchCurrent(activity).set(ProEditTagActivity.getTouchStart(activity));
                ProEditTagActivity.addTag(activity, extraText, ProEditTagActivity.getPreviousTab(activity), ProEditTagActivity.getSelectedResId(activity));
                break;
            }
		}
	}
}
