/*
 * Click handler on the store path screen that starts FileSystemActivity with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calmedex.activity.FileSystemActivity;
import com.calmedex.activity.StorePathActivity;

public class OpenFileSystemListener implements View.OnClickListener {
    final StorePathActivity activity;

    public OpenFileSystemListener(StorePathActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity, FileSystemActivity.class);
		activity.startActivity(intent);
	}
}
