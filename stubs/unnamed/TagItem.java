/*
 * Stand-in for the DU ad network SDK's ad slot (an ad service that can't be had): the web view
 * that loads an ad's report links.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public class TagItem {
    public int index;
    public boolean loading;
    public final WebView webView;

    public TagItem(Context context) {
        webView = new WebView(context);
    }
}
