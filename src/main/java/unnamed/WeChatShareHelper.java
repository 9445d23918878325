package unnamed;

import android.content.Context;

/**
 * Sharing to WeChat, which unlocks the materials that ask for a share.
 */
public class WeChatShareHelper {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    private final Context context;

    public WeChatShareHelper(Context context) {
        this.context = context;
    }

    /** True when WeChat is on the device. */
    public boolean isAvailable() {
        return AppUtils.isAppInstalled(context, WECHAT_PACKAGE);
    }
}
