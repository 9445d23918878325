/*
 * Share-result listener for the Instagram screen whose handler ignores both flags, so a finished
 * share starts nothing here.
 */
package unnamed;

import com.calmedex.activity.PhotoShareToInstagramActivity;

public class InstagramShareCallback implements ShareResultListener {
    final PhotoShareToInstagramActivity activity;

    public InstagramShareCallback(PhotoShareToInstagramActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onShareResult(boolean success, boolean arg2) {

	}
}
