/*
 * Stand-in for the QQ/Qzone/Tencent Weibo, Sina Weibo, Line and Tumblr share SDKs (none can be
 * had): each reports its app as not installed, so the share takes its not-installed branch.
 */
package unnamed;

import android.content.Context;

public class ShareSdkStandIn {

    public static boolean isAppInstalled(Context context, String packageName) {
        return false;
    }
}
