/*
 * Clicks close the text editor only while textEditing is true, which TextStyleListener sets on
 * each style selection. Otherwise clicks are ignored.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class ZongYiPanelClickListener implements View.OnClickListener {
	final ProEditZongYiActivity activity;
	public ZongYiPanelClickListener(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.textEditing) {
			activity.closeTextEditor();
		}
	}
}
