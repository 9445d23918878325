/*
 * Stand-in for the WeChat share SDK (can't be had): it reports WeChat as not installed, so the
 * callers take their not-installed branch.
 */
package unnamed;

import android.content.Context;

public class WeChatShareHelper {

    public WeChatShareHelper(Context context) {
    }

    public boolean isWechatInstalled() {
        return false;
    }
}
