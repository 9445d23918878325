/*
 * Shows a just-made video or photo and offers sharing, rating and discarding. onCreate reads the
 * file paths and video size from the extras, wires the buttons and share list, and registers a
 * layout listener and a posted runnable on the video area. initPlayer shows the photo, or plays
 * the video scaled from the area's measured size, so it can only work once that area has been laid
 * out. Share requests from both the quick row and the list end in itemSelected. The static methods
 * taking the activity give listener classes access to its fields.
 */
package com.brinedor.tiezhicam;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.brinedor.savepagescrollview.ShareScrolladView;
import com.brinedor.tiezhicam.CustomShareUtil.EnumRecentShare;
import com.calmedex.activity.FullscreenActivity;

import java.io.File;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.ItemSelectedCallback;
import unnamed.MediaPlayerTestRunnable;
import unnamed.PlayerLayoutListener;
import unnamed.PlayerRefreshListenerEight;
import unnamed.PlayerRefreshListenerFive;
import unnamed.PlayerRefreshListenerFour;
import unnamed.PlayerRefreshListenerNine;
import unnamed.PlayerRefreshListenerOne;
import unnamed.PlayerRefreshListenerSeven;
import unnamed.PlayerRefreshListenerSix;
import unnamed.PlayerRefreshListenerTen;
import unnamed.PlayerRefreshListenerThree;
import unnamed.PlayerRefreshListenerTwo;
import unnamed.RateAppDialogListener;
import unnamed.SaveAndExitClickListener;
import unnamed.ShareAlertDialogListener;
import unnamed.ShareButtonClickListener;
import unnamed.ShareHelper;
import unnamed.ShareSdkStandIn;
import unnamed.WeChatShareHelper;

/**
 * The sticker camera's result: plays the video it recorded ("movie_name", with "video_width" and
 * "video_height") or shows the photo it captured ("capturephotopath"), shares it (the quick row:
 * the last target used first; the list: the share screen's targets), asks now and then for a
 * rating, and discards it (the file is deleted) or is done with it.
 */
public class ActivityMediaPlayerTest extends FullscreenActivity implements ItemSelectedCallback, View.OnClickListener {
    /**
     * Quick-share targets; recentFor maps each one to a recent-share value.
     */
    public enum SHARESTATE {
        QQ, FACEBOOK, WECHAT, INSTAGRAM, SINAWEIBO, TWITTER
    }

    /** The quick row's targets, in the row's order (Sina Weibo has no quick share). */
    static final SHARESTATE[] QUICK = {SHARESTATE.QQ, SHARESTATE.FACEBOOK, SHARESTATE.WECHAT, SHARESTATE.INSTAGRAM,
            SHARESTATE.TWITTER};
    /** Saves before the rating is asked for, and days between two asks. */
    static final int RATE_AFTER_SAVES = 3;
    /**
     * Three days in milliseconds: 3 x 24 x 3600 x 1000 = 259,200,000.
     */
    static final long RATE_AGAIN_AFTER = 3L * 24 * 3600 * 1000;
    String moviePath;
    String photoPath;
    int videoWidth;
    int videoHeight;
    FrameLayout topBar;
    FrameLayout videoContainer;
    FrameLayout controlContainer;
    VideoView videoView;
    AlertDialog rateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        // A missing extras bundle is replaced by an empty one, so every read below gives null or 0
        // instead of throwing.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        moviePath = extras.getString("movie_name");
        photoPath = extras.getString("capturephotopath");
        videoWidth = extras.getInt("video_width");
        videoHeight = extras.getInt("video_height");
        topBar = (FrameLayout) findViewById(R.id.player_top_bar);
        videoContainer = (FrameLayout) findViewById(R.id.player_video_container);
        controlContainer = (FrameLayout) findViewById(R.id.player_control_container);
        videoView = (VideoView) findViewById(R.id.player_video);
        findViewById(R.id.player_discard).setOnClickListener(new SaveAndExitClickListener(this));
        findViewById(R.id.player_done).setOnClickListener(this);
        videoContainer.setOnClickListener(this);
        ((ShareScrolladView) findViewById(R.id.player_share_list)).setCallback(this);
        setupQuickShare();
        videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerLayoutListener(this));
        videoContainer.post(new MediaPlayerTestRunnable(this));
        // Each opening of this screen adds one to the save count, which is stored before the
        // rating check.
        int saves = AnalyticsTracker.getInt(this, "SP", "SavePhotoTimes") + 1;
        AnalyticsTracker.saveInt(this, "SavePhotoTimes", saves);
        // The rating prompt needs at least three saves, no earlier rating here, and more than
        // three days since the stored time of the last prompt. For example, a prompt time stored
        // two days ago blocks it, and one stored four days ago does not.
        if (saves >= RATE_AFTER_SAVES && !AnalyticsTracker.getBooleanPref(this, "hasRateInSaveShareView", false)
                && System.currentTimeMillis() - AnalyticsTracker.getLong(this, "showfivestaralerttime") > RATE_AGAIN_AFTER) {
            rateDialog = new AlertDialog.Builder(this).setTitle(R.string.player_rate_title)
                    .setMessage(R.string.player_rate_message)
                    .setPositiveButton(R.string.player_rate_now, new RateAppDialogListener(this))
                    .setNegativeButton(R.string.player_rate_later, new ShareAlertDialogListener(this)).create();
            // Not cancelable, so it closes only through its buttons.
            rateDialog.setCancelable(false);
            rateDialog.show();
        }
    }

    /** The quick share row: its buttons carry their target; the one used last comes first. */
    void setupQuickShare() {
        LinearLayout row = (LinearLayout) findViewById(R.id.player_quick_share);
        EnumRecentShare recent = CustomShareUtil.getInstance().getRecentShare(this);
        // The row must hold at least QUICK.length children; the first five each get a target tag,
        // in QUICK's order, and a share listener.
        for (int i = 0; i < QUICK.length; i++) {
            View button = row.getChildAt(i);
            button.setTag(QUICK[i]);
            button.setOnClickListener(new ShareButtonClickListener(this));
        }
        // Moves the button of the last-used target to the front; with no recorded target nothing
        // moves. break stops the loop because the row's order has changed under it.
        for (int i = 0; i < row.getChildCount(); i++) {
            View button = row.getChildAt(i);
            if (recent != null && recent == recentFor((SHARESTATE) button.getTag())) {
                row.removeView(button);
                row.addView(button, 0);
                break;
            }
        }
    }

    /**
     * Maps each quick target to its recent-share value. SINAWEIBO has none and gives null, so it
     * never matches in setupQuickShare.
     */
    static EnumRecentShare recentFor(SHARESTATE state) {
        switch (state) {
            case QQ:
                return EnumRecentShare.SHARE_QQ;
            case FACEBOOK:
                return EnumRecentShare.SHARE_FB;
            case WECHAT:
                return EnumRecentShare.SHARE_WECHAT;
            case INSTAGRAM:
                return EnumRecentShare.SHARE_INSTAGRAM;
            case TWITTER:
                return EnumRecentShare.SHARE_TWITTER;
            default:
                return null;
        }
    }

    public static FrameLayout getTopBar(ActivityMediaPlayerTest activity) {
        return activity.topBar;
    }

    public static FrameLayout getVideoContainer(ActivityMediaPlayerTest activity) {
        return activity.videoContainer;
    }

    public static FrameLayout getControlContainer(ActivityMediaPlayerTest activity) {
        return activity.controlContainer;
    }

    public static String getFilePath(ActivityMediaPlayerTest activity) {
        // The video path wins when both paths are set.
        return activity.moviePath != null ? activity.moviePath : activity.photoPath;
    }

    public static Context getShareContext(ActivityMediaPlayerTest activity) {
        return activity;
    }

    /** Shows the photo, or starts the video sized to its shape inside the video area. */
    public static void initPlayer(ActivityMediaPlayerTest activity) {
        ImageView photo = (ImageView) activity.findViewById(R.id.player_photo);
        // Without a video path the photo is shown; a missing photo path leaves it blank.
        if (activity.moviePath == null) {
            activity.videoView.setVisibility(View.GONE);
            photo.setImageBitmap(activity.photoPath == null ? null : BitmapFactory.decodeFile(activity.photoPath));
            return;
        }
        photo.setVisibility(View.GONE);
        int width = activity.videoContainer.getWidth();
        int height = activity.videoContainer.getHeight();
        // Scales the video to fit inside the area while keeping its shape: a 720x1280 video in a
        // 1080x1440 area gives min(1.5, 1.125) = 1.125, so 810x1440, centred. A zero size on
        // either side leaves the layout as it is.
        if (activity.videoWidth > 0 && activity.videoHeight > 0 && width > 0 && height > 0) {
            float scale = Math.min((float) width / activity.videoWidth, (float) height / activity.videoHeight);
            activity.videoView.setLayoutParams(new FrameLayout.LayoutParams(Math.round(activity.videoWidth * scale),
                    Math.round(activity.videoHeight * scale), android.view.Gravity.CENTER));
        }
        activity.videoView.setVideoPath(activity.moviePath);
        // VideoView accepts start before the file is prepared and begins playback once it is
        // ready.
        activity.videoView.start();
    }

    /** Back from a share: the video plays again. */
    public static void refreshPlayer(ActivityMediaPlayerTest activity) {
        // Skipped for photos and while the activity is finishing.
        if (activity.moviePath != null && !activity.isFinishing()) {
            activity.videoView.start();
        }
    }

    /** The rating prompt was answered. */
    public static void onRatePromptDone(ActivityMediaPlayerTest activity) {
        // Clearing the field keeps a second call from dismissing the dialog again.
        if (activity.rateDialog != null) {
            activity.rateDialog.dismiss();
            activity.rateDialog = null;
        }
        refreshPlayer(activity);
    }

    public static void recordRecentShare(ActivityMediaPlayerTest activity, EnumRecentShare share) {
        // The stored target is the one setupQuickShare moves to the front the next time this
        // screen opens.
        CustomShareUtil.getInstance().setRecentShare(activity, share);
    }

    /** Shares the file to the list's target of that name; true when the target's app is there. */
    boolean share(String item, String path, boolean installed) {
        // itemSelected runs whether or not the app was found; the returned flag only reports that
        // check.
        itemSelected(item, path);
        return installed;
    }

    public static boolean shareToQq(ActivityMediaPlayerTest activity, String path) {
        return activity.share("sync_qq", path, ShareSdkStandIn.isAppInstalled(activity, "com.tencent.mobileqq"));
    }

    public static boolean shareToFacebook(ActivityMediaPlayerTest activity, String path) {
        return activity.share("sync_facebook", path, AppUtils.isAppInstalled(activity, "com.facebook.katana"));
    }

    public static boolean shareToWechat(ActivityMediaPlayerTest activity, String path) {
        return activity.share("sync_wechat", path, new WeChatShareHelper(activity).isWechatInstalled());
    }

    public static boolean shareToInstagram(ActivityMediaPlayerTest activity, String path) {
        return activity.share("sync_instagram", path, AppUtils.isAppInstalled(activity, "com.instagram.android"));
    }

    public static boolean shareToTwitter(ActivityMediaPlayerTest activity, String path) {
        return activity.share("sync_twitter", path, AppUtils.isAppInstalled(activity, "com.twitter.android"));
    }

    /** A target of the share list (info: the file, when not the screen's own). */
    @Override
    public void itemSelected(String item, Object info) {
        // An info that is not a String, such as null, falls back to this screen's own file. That
        // path must not be null, since File's constructor throws NullPointerException on null.
        String path = info instanceof String ? (String) info : getFilePath(this);
        Uri uri = Uri.fromFile(new File(path));
        // Item names are matched exactly, and an unknown name does nothing. Most targets get a
        // file Uri; sync_wechat and sync_moment get the plain path instead.
        if (item.equals("sync_facebook")) {
            ShareHelper.shareToFacebook(this, uri, item, null, null, new PlayerRefreshListenerOne(this));
        } else if (item.equals("sync_twitter")) {
            ShareHelper.shareToTwitter(this, uri, item, null, null, new PlayerRefreshListenerTwo(this));
        } else if (item.equals("sync_instagram")) {
            ShareHelper.shareToInstagramUri(this, uri, item, null, null, new PlayerRefreshListenerThree(this));
        } else if (item.equals("sync_tumblr")) {
            ShareHelper.shareToTumblr(this, uri, item, null, null, new PlayerRefreshListenerFour(this));
        } else if (item.equals("sync_sina")) {
            ShareHelper.shareToSina(this, uri, item, null, null, new PlayerRefreshListenerFive(this));
        } else if (item.equals("sync_qqzone")) {
            ShareHelper.shareToQzone(this, uri, item, null, new PlayerRefreshListenerSix(this));
        } else if (item.equals("sync_qq")) {
            ShareHelper.shareToQq(this, uri, item, null, new PlayerRefreshListenerSeven(this));
        } else if (item.equals("sync_wechat")) {
            ShareHelper.shareToWechat(this, path, item, null, new PlayerRefreshListenerEight(this));
        } else if (item.equals("sync_moment")) {
            ShareHelper.shareToMoments(this, path, item, null, new PlayerRefreshListenerNine(this));
        } else if (item.equals("sync_line")) {
            ShareHelper.shareToLine(this, uri, item, null, new PlayerRefreshListenerTen(this));
        } else if (item.equals("sync_more")) {
            // The system chooser offers any app that takes the file, typed video/mp4 for a video
            // and image/jpeg otherwise.
            Intent send = new Intent(Intent.ACTION_SEND).setType(moviePath != null ? "video/mp4" : "image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(send, getString(R.string.PhotoEdit_Share)));
        }
    }

    public void removeFile(File file) {
        file.delete();
    }

    /** Done keeps the file; a tap on the video pauses or plays it. */
    @Override
    public void onClick(View v) {
        // Any other click comes from the video area and toggles playback, but only when a video is
        // shown.
        if (v.getId() == R.id.player_done) {
            finish();
        } else if (moviePath != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the video from playing on while another screen covers this one.
        if (moviePath != null) {
            videoView.pause();
        }
    }
}
