/*
 * Sends a photo or video to one target app. Every shareTo method ends in send, which gets the
 * package, an installed check and the app's display name; the WeChat targets first turn the path
 * into a file URI. send builds a send intent aimed at that package and reports success to the
 * callback only once the activity starts. A missing app, found by the check or by an
 * ActivityNotFoundException, shows a toast naming the app and reports failure.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Shares a saved photo to one app. Facebook, Twitter and Instagram take it by a plain send
 * intent; the others through their SDKs (WeChatShareHelper, ShareSdkStandIn). When the app is
 * not there, the user is told so and the callback gets no success.
 */
public class ShareHelper {
    /**
     * Package names used both for the installed check and to aim the intent.
     */
    static final String FACEBOOK = "com.facebook.katana";
    static final String TWITTER = "com.twitter.android";
    static final String INSTAGRAM = "com.instagram.android";
    static final String TUMBLR = "com.tumblr";
    static final String SINA = "com.sina.weibo";
    static final String QZONE = "com.qzone";
    static final String QQ_WEIBO = "com.tencent.WBlog";
    static final String QQ = "com.tencent.mobileqq";
    static final String LINE = "jp.naver.line.android";

    public static void shareToFacebook(Activity activity, Uri uri, String item, Object info, String text, ShareResultListener callback) {
        // The first three targets are checked with AppUtils, the rest with ShareSdkStandIn's
        // check; both feed the same send path.
        send(activity, FACEBOOK, AppUtils.isAppInstalled(activity, FACEBOOK), R.string.share_facebook, uri, text, callback);
    }

    public static void shareToTwitter(Activity activity, Uri uri, String item, Object info, String text, ShareResultListener callback) {
        send(activity, TWITTER, AppUtils.isAppInstalled(activity, TWITTER), R.string.share_twitter, uri, text, callback);
    }

    public static void shareToInstagramUri(Activity activity, Uri uri, String item, Object info, String text, ShareResultListener callback) {
        send(activity, INSTAGRAM, AppUtils.isAppInstalled(activity, INSTAGRAM), R.string.share_instagram, uri, text, callback);
    }

    /** Writes the bitmap to the save folder first, then shares that file. */
    public static void shareToInstagramBitmap(Activity activity, Bitmap bitmap, String item, Object info, String text, ShareResultListener callback) {
        try {
            // Only an IOException from writing the file is caught; it reports failure without a
            // toast.
            shareToInstagramUri(activity, Uri.fromFile(ImageFileUtil.saveBitmap(bitmap)), item, info, text, callback);
        } catch (IOException e) {
            callback.onShareResult(false, false);
        }
    }

    public static void shareToTumblr(Activity activity, Uri uri, String item, Object info, String text, ShareResultListener callback) {
        send(activity, TUMBLR, ShareSdkStandIn.isAppInstalled(activity, TUMBLR), R.string.share_tumblr, uri, text, callback);
    }

    public static void shareToSina(Activity activity, Uri uri, String item, Object info, String text, ShareResultListener callback) {
        send(activity, SINA, ShareSdkStandIn.isAppInstalled(activity, SINA), R.string.share_sina, uri, text, callback);
    }

    public static void shareToQzone(Activity activity, Uri uri, String item, Object info, ShareResultListener callback) {
        // The QQ targets and Line send no text; null keeps EXTRA_TEXT off the intent.
        send(activity, QZONE, ShareSdkStandIn.isAppInstalled(activity, QZONE), R.string.share_qqzone, uri, null, callback);
    }

    public static void shareToQqWeibo(Activity activity, Uri uri, String item, Object info, String text, ShareResultListener callback) {
        send(activity, QQ_WEIBO, ShareSdkStandIn.isAppInstalled(activity, QQ_WEIBO), R.string.share_qqweibo, uri, text, callback);
    }

    public static void shareToQq(Activity activity, Uri uri, String item, Object info, ShareResultListener callback) {
        send(activity, QQ, ShareSdkStandIn.isAppInstalled(activity, QQ), R.string.share_qq, uri, null, callback);
    }

    public static void shareToLine(Activity activity, Uri uri, String item, Object info, ShareResultListener callback) {
        send(activity, LINE, ShareSdkStandIn.isAppInstalled(activity, LINE), R.string.share_line, uri, null, callback);
    }

    public static void shareToWechat(Activity activity, String path, String item, Object info, ShareResultListener callback) {
        shareToWeChat(activity, path, R.string.share_wechat, callback);
    }

    public static void shareToMoments(Activity activity, String path, String item, Object info, ShareResultListener callback) {
        shareToWeChat(activity, path, R.string.share_moment, callback);
    }

    static void shareToWeChat(Activity activity, String path, int name, ShareResultListener callback) {
        // Whether it is installed comes from WeChatShareHelper rather than from a package lookup,
        // and the file path is wrapped as a file URI.
        send(activity, "com.tencent.mm", new WeChatShareHelper(activity).isWechatInstalled(), name,
                Uri.fromFile(new File(path)), null, callback);
    }

    /**
     * Promotional alerts for a place in the app ("save"...) come from the maker's alert-ad
     * service, which this build does not have: none is ever served, so nothing is shown.
     */
    public static void showAlert(Activity activity, String place, WebLinkListener listener) {
    }

    static void send(Activity activity, String packageName, boolean installed, int name, Uri uri, String text,
            ShareResultListener callback) {
        // Checked before the intent is built, so no intent is sent to a missing app.
        if (!installed) {
            notInstalled(activity, name, callback);
            return;
        }
        // The MIME type is chosen from the URI text: one ending in .mp4 is sent as video/mp4 and
        // anything else as image/jpeg, so a .png file is still labelled image/jpeg.
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(packageName)
                .setType(String.valueOf(uri).endsWith(".mp4") ? "video/mp4" : "image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The installed check can pass while no activity takes the intent; that case is
            // handled the same as not installed.
            notInstalled(activity, name, callback);
            return;
        }
        // Both flags are true as soon as the target activity starts; no result from the other app
        // is waited for.
        callback.onShareResult(true, true);
    }

    static void notInstalled(Activity activity, int name, ShareResultListener callback) {
        // The toast fills the app's display name into the share_app_not_installed string.
        Toast.makeText(activity, activity.getString(R.string.share_app_not_installed, activity.getString(name)),
                Toast.LENGTH_SHORT).show();
        // Here success and done are always equal: true, true when the activity starts and false,
        // false on any failure.
        callback.onShareResult(false, false);
    }
}
