/*
 * A click handler that hides the clicked view with GONE and removes it from the activity's tag
 * layer. It does not touch the tag-name list.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagViewRemoveListener implements View.OnClickListener {

	public TagViewRemoveListener(ProEditTagActivity act) {
		activity = act;
	}
	
	final ProEditTagActivity activity;
	@Override
	public void onClick(View v) {
		v.setVisibility(View.GONE);
		ProEditTagActivity.getTagLayer(activity).removeView(v);
	}

}
