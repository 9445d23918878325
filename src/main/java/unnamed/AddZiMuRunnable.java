/*
 * Holds an activity and a TZiMuResInfo and, when run, hands the info to the activity's
 * editorView.addZiMuWithInfo with false as its flag.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

public class AddZiMuRunnable implements Runnable {
	final ProEditZongYiActivity activity;
	final TZiMuResInfo info;
	public AddZiMuRunnable(ProEditZongYiActivity a, TZiMuResInfo i) {
		activity = a;
		info = i;
	}

	@Override
	public void run() {
		activity.editorView.addZiMuWithInfo(info, false);
	}
}
