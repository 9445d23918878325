/*
 * Opens http and https links in the in-app TWebBrowActivity, passing the URL as the webUriString
 * extra. Other links, and any handleOtherLink call, do nothing.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.adbuttonlib.TWebBrowActivity;
import com.calmedex.activity.NewPhotoShareActivity;

public class WebLinkOpener implements WebLinkListener {
    final NewPhotoShareActivity activity;

    public WebLinkOpener(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleLink(String url) {
        if (url != null && url.length() > 0 && (url.startsWith("http://") || url.startsWith("https://"))) {
            Intent intent = new Intent(activity, TWebBrowActivity.class);
            intent.putExtra("webUriString", url);
            activity.startActivity(intent);
        }
    }

    @Override
    public void handleOtherLink(String url) {
    }
}
