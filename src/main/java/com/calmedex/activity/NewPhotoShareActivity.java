/*
 * Shows a photo the app has already saved and lets the user share it to social networks, the
 * system share sheet or Instagram, with an ad area below it. onCreate first consumes per-network
 * share settings that were stored as JSON in the "saveAndShareInfo" preferences, then builds the
 * views and registers a receiver for the WeChat entry broadcast. Taps in the share list arrive at
 * itemSelected, which picks the network's text and hands the saved image's URI or file path to
 * ShareHelper with a network-specific callback. Each onResume reads and clears the "shareStyle"
 * preferences and may show a failure or completion dialog built from the matching share info. Back
 * and Next both go through processQuit, which decides where to navigate.
 */
package com.calmedex.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.ad.HomeWallFactory;
import com.brinedor.ad.NativeAdWrapper;
import com.brinedor.adbuttonlib.TWebBrowActivity;
import com.brinedor.beautyui.gpuimage.sample.activity.ActivityCameraNew;
import com.brinedor.homewall.Size;
import com.brinedor.savepagescrollview.FotoFbNativeAdViewItem;
import com.brinedor.savepagescrollview.ShareScrolladView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.google.android.gms.plus.PlusOneButton;
import com.calmedex.activity.compose2.ComposePhotoesActivity2;
import com.calmedex.activity.wxapi.WXEntryActivity;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.FacebookShareInfo;
import com.calmedex.model.res.InstagramShareInfo;
import com.calmedex.model.res.QQShareInfo;
import com.calmedex.model.res.ShareInfoToline;
import com.calmedex.model.res.SinaweiboShareInfo;
import com.calmedex.model.res.TencentweiboShareInfo;
import com.calmedex.model.res.TumblrShareInfo;
import com.calmedex.model.res.TwitterShareInfo;
import com.calmedex.model.res.WXMomentsShareInfo;
import com.calmedex.model.res.WechatShareInfo;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventLogger;
import unnamed.JsonUtils;
import unnamed.AnalyticsTracker;
import unnamed.AppSession;
import unnamed.AppUtils;
import unnamed.ShareHelper;
import unnamed.BorderActionListener;
import unnamed.NetworkUtil;
import unnamed.PlusOneClickListener;
import unnamed.InstagramBitmapCallback;
import unnamed.InstagramUriCallback;
import unnamed.FacebookShareCallback;
import unnamed.TwitterShareCallback;
import unnamed.TumblrShareCallback;
import unnamed.SinaShareCallback;
import unnamed.QzoneShareCallback;
import unnamed.QqWeiboShareCallback;
import unnamed.QqShareCallback;
import unnamed.MomentsShareCallback;
import unnamed.ShareScreenButtonClickListener;
import unnamed.WeChatShareCallback;
import unnamed.LineShareCallback;
import unnamed.HomeWallFailedTask;
import unnamed.ShareTargetReceiver;
import unnamed.WebLinkOpener;
import unnamed.SaveImageTask;
import unnamed.ShareDialogIgnoreListener;
import unnamed.OpenBackUrlListener;
import unnamed.ShareDialogCloseListener;
import unnamed.SaveDelayTask;
import unnamed.ImageCacheManager;
import unnamed.ImageSaver;
import unnamed.ItemSelectedCallback;
import unnamed.WebLinkListener;
import unnamed.BitmapUtils;
import unnamed.CropImagesTask;
import unnamed.DisplayUtil;

/**
 * Acts as its own action-bar listener (onAccept, onCancel), home-wall ad listener
 * (onHomeWallReceived, onHomeWallLoadfailed, onHomeWallClicked) and share-list callback
 * (itemSelected), so those components call straight back into this activity.
 */
public class NewPhotoShareActivity extends FullscreenActivity implements
        BorderActionListener, HomeWallFactory.HomeWallClickListener,
        HomeWallFactory.fotoHomeWalladListener, ItemSelectedCallback {

    /**
     * Intent extra key for the saved image's URI string. handleLoadToShareData turns it into
     * mSaveImageUri and mSaveFilePath, and shareToInstagramEdit forwards the raw string to the
     * Instagram edit screen.
     */
    public static final String ImageUriToShare = "PhotoShareActivity_ToShareImageUri";
    /**
     * Intent extra key for a share tag. handleLoadToShareData reads it through this constant,
     * while onCreate reads the same key "share_tag" as a literal into shareText.
     */
    public static final String SHARETAG = "share_tag";
    private static final String TAG = "PhotoShare";
    /**
     * Request code passed to PlusOneButton.initialize in onResume.
     */
    private static final int PLUS_ONE_REQUEST_CODE = 0;
    ProEidtActionBarView actionBarView;
    /**
     * The URI that most share targets, the system chooser and the Instagram URI path receive. It
     * is set only when the URI extra parses, so it stays null otherwise.
     */
    private Uri mSaveImageUri;
    /**
     * File-system path of the saved image. Moments and WeChat sharing use it, and so does the
     * Instagram square check in itemSelected.
     */
    private String mSaveFilePath;
    /**
     * Only one of the next two flags is set per button press, and processQuit branches on the back
     * flag first.
     */
    private boolean mBackButtonPress = false;
    private boolean mNextButtonPress = false;
    /**
     * Copied from the intent in handleLoadToShareData. When true, Next returns to the camera
     * screen instead of the main screen.
     */
    private boolean mStartCameraFromShortCut = false;
    private ImageView shareButton;
    private FrameLayout shareButtonView;
    public ShareScrolladView shareScrollView;
    /**
     * Seeded from the "share_tag" extra in onCreate. Every share branch that has a per-network
     * info object resets it to null and then fills it from that network's non-empty shareTag.
     */
    String shareText = null;
    /**
     * Read from the "colloageReIn" extra. When true, Back reopens the collage screen with imgIds
     * before this activity finishes.
     */
    private boolean colloageReIn = false;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so the two calls stay
     * paired over the activity's life.
     */
    private BroadcastReceiver mBroadcastReceiver = null;
    /**
     * Name of the last list item the user tapped, recorded at the start of itemSelected.
     */
    public String mSelectItemName = null;
    private FrameLayout container;
    public RelativeLayout shareSaveTextViewLayout;
    public TextView shareSaveTextview;
    private PlusOneButton mPlusOneButton;
    private Resources mResource;

    /**
     * Chosen in onResume from the "shareName" preference and read by showShareDialog. It keeps its
     * previous value when shareName matches none of the known names.
     */
    public ShareInfoToline selectSahreInfo;
    /**
     * Each per-network info object below stays null unless the JSON consumed in onCreate held a
     * nested object under the matching key.
     */
    public WXMomentsShareInfo wxMomentsShareInfo;
    public WechatShareInfo wechatShareInfo;
    public FacebookShareInfo facebookShareInfo;
    public TwitterShareInfo twitterShareInfo;
    public InstagramShareInfo instagramShareInfo;
    public TumblrShareInfo tumblrShareInfo;
    public SinaweiboShareInfo sinaweiboShareInfo;
    public QQShareInfo qqShareInfo;
    public TencentweiboShareInfo tencentweiboShareInfo;
    /**
     * Collage image ids from the "CollageIds" extra, sent back to ComposePhotoesActivity2 when
     * Back is pressed on a collage.
     */
    ArrayList<String> imgIds;

    private FrameLayout savePageWallContainer;

    ImageView shareImgView;

    private static final int DIALG_PROCESS = 1;

    /**
     * Creates the progress dialog only while dlg is null, so calls from several share branches
     * never stack dialogs. Any failure, such as showing a fragment after state was saved, is
     * swallowed and leaves dlg as it was.
     */
    public void showProcessDialog() {
        try {
            if(dlg == null){
                dlg = ProcessDialogFragment.newInstance(getResources().getString(R.string.progress_wait));
                dlg.setCancelable(true);
                dlg.show(getSupportFragmentManager(), "process");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses dismissAllowingStateLoss so the dialog can be dismissed even after the activity saved
     * its state. It then clears dlg so the next showProcessDialog creates a fresh one.
     */
    public void dismissProcessDialog() {
        try {
            if(dlg != null){
                dlg.dismissAllowingStateLoss();
                dlg = null;
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resets the share result to "isempty"/0 on every creation, so the first onResume cannot
        // act on a result left over from an earlier visit.
        SharedPreferences sharePre = getSharedPreferences("shareStyle", 0);
        SharedPreferences.Editor shareEdit = sharePre.edit();
        shareEdit.putString("shareName", "isempty");
        shareEdit.putInt("ShareState", 0);
        shareEdit.apply();

        // The JSON is read and then overwritten with null right away, so one payload is consumed
        // by exactly one launch of this screen.
        SharedPreferences sharedPreferences = getSharedPreferences("saveAndShareInfo", 0);
        String formString = sharedPreferences.getString("gsonString", null);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("gsonString", null);
        editor.apply();


        // A null or empty payload skips parsing entirely, and all per-network info fields then
        // stay null.
        if (formString != null && formString.compareTo("") != 0) {
            JSONObject json = null;
            try {
                // The outer catch covers unparsable JSON. The inner catch covers failures while
                // walking the keys, and a failure there stops the remaining blocks but keeps any
                // info objects already assigned.
                json = new JSONObject(formString);
                JSONArray nameArray = json.names();
                try {
                    JSONArray jsonArray = json.toJSONArray(nameArray);
                    // Logs every top-level key with its value at debug level. The null check
                    // covers json.names(), which is null for an empty object.
                    for (int i = 0; nameArray != null && i < nameArray.length(); i++) {
                        JsonUtils.log(null,
                                Log.DEBUG, "Key => " + nameArray.getString(i) + " Value => "
                                        + jsonArray.getString(i));
                    }

                    // Every network block follows the same pattern: build a temporary object, copy
                    // only the keys that are present, then assign the field. For example,
                    // {"qqShareInfo":{"shareTag":"#pic"}} yields a qqShareInfo whose shareTag is
                    // "#pic" and whose other fields keep their defaults.
                    if (json.has("tencentweiboShareInfo")) {
                        JSONObject tencentweiboShareInfoJson = JsonUtils.getJSONObject(json,
                                "tencentweiboShareInfo");
                        if (tencentweiboShareInfoJson != null) {
                            TencentweiboShareInfo tencentweiboShareInfoTmp =
                                    new TencentweiboShareInfo();
                            if (tencentweiboShareInfoJson.has("shareTag")) {
                                tencentweiboShareInfoTmp.shareTag = JsonUtils.optString(
                                        tencentweiboShareInfoJson, "shareTag");
                            }
                            if (tencentweiboShareInfoJson.has("backUrl")) {
                                tencentweiboShareInfoTmp.backUrl = JsonUtils.optString(
                                        tencentweiboShareInfoJson, "backUrl");
                            }
                            if (tencentweiboShareInfoJson.has("alertText")) {
                                tencentweiboShareInfoTmp.alertText = JsonUtils.optString(
                                        tencentweiboShareInfoJson, "alertText");
                            }
                            if (tencentweiboShareInfoJson.has("okText")) {
                                tencentweiboShareInfoTmp.okText = JsonUtils.optString(
                                        tencentweiboShareInfoJson, "okText");
                            }
                            if (tencentweiboShareInfoJson.has("cancelText")) {
                                tencentweiboShareInfoTmp.cancelText = JsonUtils.optString(
                                        tencentweiboShareInfoJson, "cancelText");
                            }
                            // expiredTime and backUrlID are read as longs, and the other five keys
                            // are read as strings.
                            if (tencentweiboShareInfoJson.has("expiredTime")) {
                                tencentweiboShareInfoTmp.expiredTime = JsonUtils.optLong(
                                        tencentweiboShareInfoJson, "expiredTime");
                            }
                            if (tencentweiboShareInfoJson.has("backUrlID")) {
                                tencentweiboShareInfoTmp.backUrlID = JsonUtils.optLong(
                                        tencentweiboShareInfoJson, "backUrlID");

                            }

                            // Assigned only after every present key is copied, so the field is
                            // never left holding a half-filled object from this block.
                            tencentweiboShareInfo = tencentweiboShareInfoTmp;
                        }
                    }

                    // Used by itemSelected's "sync_sina" branch for text and picked by onResume
                    // for the "sync_sina" result.
                    if (json.has("sinaweiboShareInfo")) {

                        JSONObject sinaweiboShareInfoJson = JsonUtils.getJSONObject(json,
                                "sinaweiboShareInfo");
                        if (sinaweiboShareInfoJson != null) {
                            SinaweiboShareInfo sinaweiboShareInfoTmp = new SinaweiboShareInfo();
                            if (sinaweiboShareInfoJson.has("shareTag")) {
                                sinaweiboShareInfoTmp.shareTag = JsonUtils.optString(
                                        sinaweiboShareInfoJson, "shareTag");
                            }
                            if (sinaweiboShareInfoJson.has("backUrl")) {
                                sinaweiboShareInfoTmp.backUrl = JsonUtils.optString(
                                        sinaweiboShareInfoJson, "backUrl");
                            }
                            if (sinaweiboShareInfoJson.has("alertText")) {
                                sinaweiboShareInfoTmp.alertText = JsonUtils.optString(
                                        sinaweiboShareInfoJson, "alertText");
                            }
                            if (sinaweiboShareInfoJson.has("okText")) {
                                sinaweiboShareInfoTmp.okText = JsonUtils.optString(
                                        sinaweiboShareInfoJson, "okText");
                            }
                            if (sinaweiboShareInfoJson.has("cancelText")) {
                                sinaweiboShareInfoTmp.cancelText = JsonUtils.optString(
                                        sinaweiboShareInfoJson, "cancelText");
                            }
                            if (sinaweiboShareInfoJson.has("expiredTime")) {
                                sinaweiboShareInfoTmp.expiredTime = JsonUtils.optLong(
                                        sinaweiboShareInfoJson, "expiredTime");
                            }
                            if (sinaweiboShareInfoJson.has("backUrlID")) {
                                sinaweiboShareInfoTmp.backUrlID = JsonUtils.optLong(
                                        sinaweiboShareInfoJson, "backUrlID");
                            }
                            sinaweiboShareInfo = sinaweiboShareInfoTmp;
                        }

                    }

                    // onResume returns early for "sync_wechat", so this object only supplies
                    // shareText in itemSelected.
                    if (json.has("wechatShareInfo")) {
                        JSONObject wechatShareInfoJson = JsonUtils.getJSONObject(json,
                                "wechatShareInfo");
                        if (wechatShareInfoJson != null) {
                            WechatShareInfo wechatShareInfoTmp = new WechatShareInfo();
                            if (wechatShareInfoJson.has("shareTag")) {
                                wechatShareInfoTmp.shareTag = JsonUtils.optString(
                                        wechatShareInfoJson, "shareTag");
                            }
                            if (wechatShareInfoJson.has("backUrl")) {
                                wechatShareInfoTmp.backUrl = JsonUtils.optString(
                                        wechatShareInfoJson, "backUrl");
                            }
                            if (wechatShareInfoJson.has("alertText")) {
                                wechatShareInfoTmp.alertText = JsonUtils.optString(
                                        wechatShareInfoJson, "alertText");
                            }
                            if (wechatShareInfoJson.has("okText")) {
                                wechatShareInfoTmp.okText = JsonUtils.optString(
                                        wechatShareInfoJson, "okText");
                            }
                            if (wechatShareInfoJson.has("cancelText")) {
                                wechatShareInfoTmp.cancelText = JsonUtils.optString(
                                        wechatShareInfoJson, "cancelText");
                            }
                            if (wechatShareInfoJson.has("expiredTime")) {
                                wechatShareInfoTmp.expiredTime = JsonUtils.optLong(
                                        wechatShareInfoJson, "expiredTime");
                            }
                            if (wechatShareInfoJson.has("backUrlID")) {
                                wechatShareInfoTmp.backUrlID = JsonUtils.optLong(
                                        wechatShareInfoJson, "backUrlID");
                            }
                            wechatShareInfo = wechatShareInfoTmp;
                        }
                    }

                    // As with WeChat, a "sync_moment" result makes onResume return early, so this
                    // object only feeds shareText.
                    if (json.has("wxMomentsShareInfo")) {
                        JSONObject wxMomentsShareInfoJson = JsonUtils.getJSONObject(json,
                                "wxMomentsShareInfo");
                        if (wxMomentsShareInfoJson != null) {
                            WXMomentsShareInfo wxMomentsShareInfoTmp = new WXMomentsShareInfo();
                            if (wxMomentsShareInfoJson.has("shareTag")) {
                                wxMomentsShareInfoTmp.shareTag = JsonUtils.optString(
                                        wxMomentsShareInfoJson, "shareTag");
                            }
                            if (wxMomentsShareInfoJson.has("backUrl")) {
                                wxMomentsShareInfoTmp.backUrl = JsonUtils.optString(
                                        wxMomentsShareInfoJson, "backUrl");
                            }
                            if (wxMomentsShareInfoJson.has("alertText")) {
                                wxMomentsShareInfoTmp.alertText = JsonUtils.optString(
                                        wxMomentsShareInfoJson, "alertText");
                            }
                            if (wxMomentsShareInfoJson.has("okText")) {
                                wxMomentsShareInfoTmp.okText = JsonUtils.optString(
                                        wxMomentsShareInfoJson, "okText");
                            }
                            if (wxMomentsShareInfoJson.has("cancelText")) {
                                wxMomentsShareInfoTmp.cancelText = JsonUtils.optString(
                                        wxMomentsShareInfoJson, "cancelText");
                            }
                            if (wxMomentsShareInfoJson.has("expiredTime")) {
                                wxMomentsShareInfoTmp.expiredTime = JsonUtils.optLong(
                                        wxMomentsShareInfoJson, "expiredTime");
                            }
                            if (wxMomentsShareInfoJson.has("backUrlID")) {
                                wxMomentsShareInfoTmp.backUrlID = JsonUtils.optLong(
                                        wxMomentsShareInfoJson, "backUrlID");
                            }

                            wxMomentsShareInfo = wxMomentsShareInfoTmp;
                        }
                    }

                    // Supplies the Facebook share text and becomes selectSahreInfo when onResume
                    // sees "sync_facebook".
                    if (json.has("facebookShareInfo")) {
                        JSONObject facebookShareInfoJson = JsonUtils.getJSONObject(json,
                                "facebookShareInfo");
                        if (facebookShareInfoJson != null) {
                            FacebookShareInfo facebookShareInfoTmp = new FacebookShareInfo();
                            if (facebookShareInfoJson.has("shareTag")) {
                                facebookShareInfoTmp.shareTag = JsonUtils.optString(
                                        facebookShareInfoJson, "shareTag");
                            }
                            if (facebookShareInfoJson.has("backUrl")) {
                                facebookShareInfoTmp.backUrl = JsonUtils.optString(
                                        facebookShareInfoJson, "backUrl");
                            }
                            if (facebookShareInfoJson.has("alertText")) {
                                facebookShareInfoTmp.alertText = JsonUtils.optString(
                                        facebookShareInfoJson, "alertText");
                            }
                            if (facebookShareInfoJson.has("okText")) {
                                facebookShareInfoTmp.okText = JsonUtils.optString(
                                        facebookShareInfoJson, "okText");
                            }
                            if (facebookShareInfoJson.has("cancelText")) {
                                facebookShareInfoTmp.cancelText = JsonUtils.optString(
                                        facebookShareInfoJson, "cancelText");
                            }
                            if (facebookShareInfoJson.has("expiredTime")) {
                                facebookShareInfoTmp.expiredTime = JsonUtils.optLong(
                                        facebookShareInfoJson, "expiredTime");
                            }
                            if (facebookShareInfoJson.has("backUrlID")) {
                                facebookShareInfoTmp.backUrlID = JsonUtils.optLong(
                                        facebookShareInfoJson, "backUrlID");
                            }
                            facebookShareInfo = facebookShareInfoTmp;
                        }
                    }

                    // Supplies the Twitter share text and becomes selectSahreInfo when onResume
                    // sees "sync_twitter".
                    if (json.has("twitterShareInfo")) {
                        JSONObject twitterShareInfoJson = JsonUtils.getJSONObject(json,
                                "twitterShareInfo");
                        if (twitterShareInfoJson != null) {
                            TwitterShareInfo twitterShareInfoTmp = new TwitterShareInfo();
                            if (twitterShareInfoJson.has("shareTag")) {
                                twitterShareInfoTmp.shareTag = JsonUtils.optString(
                                        twitterShareInfoJson, "shareTag");
                            }
                            if (twitterShareInfoJson.has("backUrl")) {
                                twitterShareInfoTmp.backUrl = JsonUtils.optString(
                                        twitterShareInfoJson, "backUrl");
                            }
                            if (twitterShareInfoJson.has("alertText")) {
                                twitterShareInfoTmp.alertText = JsonUtils.optString(
                                        twitterShareInfoJson, "alertText");
                            }
                            if (twitterShareInfoJson.has("okText")) {
                                twitterShareInfoTmp.okText = JsonUtils.optString(
                                        twitterShareInfoJson, "okText");
                            }
                            if (twitterShareInfoJson.has("cancelText")) {
                                twitterShareInfoTmp.cancelText = JsonUtils.optString(
                                        twitterShareInfoJson, "cancelText");
                            }
                            if (twitterShareInfoJson.has("expiredTime")) {
                                twitterShareInfoTmp.expiredTime = JsonUtils.optLong(
                                        twitterShareInfoJson, "expiredTime");
                            }
                            if (twitterShareInfoJson.has("backUrlID")) {
                                twitterShareInfoTmp.backUrlID = JsonUtils.optLong(
                                        twitterShareInfoJson, "backUrlID");
                            }
                            twitterShareInfo = twitterShareInfoTmp;
                        }
                    }

                    // Picked by onResume for "sync_qq". itemSelected also reads its shareTag in
                    // the QQ branch.
                    if (json.has("qqShareInfo")) {
                        JSONObject qqShareInfoJson = JsonUtils.getJSONObject(json, "qqShareInfo");
                        if (qqShareInfoJson != null) {
                            QQShareInfo qqShareInfoTmp = new QQShareInfo();
                            if (qqShareInfoJson.has("shareTag")) {
                                qqShareInfoTmp.shareTag = JsonUtils.optString(qqShareInfoJson,
                                        "shareTag");
                            }
                            if (qqShareInfoJson.has("backUrl")) {
                                qqShareInfoTmp.backUrl = JsonUtils
                                        .optString(qqShareInfoJson, "backUrl");
                            }
                            if (qqShareInfoJson.has("alertText")) {
                                qqShareInfoTmp.alertText = JsonUtils.optString(qqShareInfoJson,
                                        "alertText");
                            }
                            if (qqShareInfoJson.has("okText")) {
                                qqShareInfoTmp.okText = JsonUtils.optString(qqShareInfoJson,
                                        "okText");
                            }
                            if (qqShareInfoJson.has("cancelText")) {
                                qqShareInfoTmp.cancelText = JsonUtils.optString(qqShareInfoJson,
                                        "cancelText");
                            }
                            if (qqShareInfoJson.has("expiredTime")) {
                                qqShareInfoTmp.expiredTime = JsonUtils.optLong(qqShareInfoJson,
                                        "expiredTime");
                            }
                            if (qqShareInfoJson.has("backUrlID")) {
                                qqShareInfoTmp.backUrlID = JsonUtils.optLong(qqShareInfoJson,
                                        "backUrlID");
                            }

                            qqShareInfo = qqShareInfoTmp;
                        }
                    }
                    // Read by shareToInstagram for the caption and picked by onResume for
                    // "sync_instagram".
                    if (json.has("instagramShareInfo")) {
                        JSONObject instagramShareInfoJson = JsonUtils.getJSONObject(json,
                                "instagramShareInfo");
                        if (instagramShareInfoJson != null) {
                            InstagramShareInfo instagramShareInfoTmp = new InstagramShareInfo();
                            if (instagramShareInfoJson.has("shareTag")) {
                                instagramShareInfoTmp.shareTag = JsonUtils.optString(
                                        instagramShareInfoJson, "shareTag");
                            }
                            if (instagramShareInfoJson.has("backUrl")) {
                                instagramShareInfoTmp.backUrl = JsonUtils.optString(
                                        instagramShareInfoJson, "backUrl");
                            }
                            if (instagramShareInfoJson.has("alertText")) {
                                instagramShareInfoTmp.alertText = JsonUtils.optString(
                                        instagramShareInfoJson, "alertText");
                            }
                            if (instagramShareInfoJson.has("okText")) {
                                instagramShareInfoTmp.okText = JsonUtils.optString(
                                        instagramShareInfoJson, "okText");
                            }
                            if (instagramShareInfoJson.has("cancelText")) {
                                instagramShareInfoTmp.cancelText = JsonUtils.optString(
                                        instagramShareInfoJson, "cancelText");
                            }
                            if (instagramShareInfoJson.has("expiredTime")) {
                                instagramShareInfoTmp.expiredTime = JsonUtils.optLong(
                                        instagramShareInfoJson, "expiredTime");
                            }
                            if (instagramShareInfoJson.has("backUrlID")) {
                                instagramShareInfoTmp.backUrlID = JsonUtils.optLong(
                                        instagramShareInfoJson, "backUrlID");
                            }
                            instagramShareInfo = instagramShareInfoTmp;
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                Crashlytics.logException(e1);
            }
        }
        // The layout is inflated only after the JSON is parsed. Every findViewById below depends
        // on it.
        setContentView(R.layout.activity_photo_share);
        mResource = this.getResources();

        Intent intent = getIntent();
        shareText = intent.getStringExtra("share_tag");

        colloageReIn = intent.getBooleanExtra("colloageReIn", false);
        imgIds = intent.getStringArrayListExtra("CollageIds");

        // The accept button leads to onAccept and then nextBtnClicked. Cancel leads to onCancel
        // and then backBtnClicked.
        actionBarView = (ProEidtActionBarView) this.findViewById(com.calmedex.activity.R.id.actionbar);
        actionBarView.setOnAcceptListener(this);
        actionBarView.setActionBarTitle(mResource.getString(R.string.PhotoEdit_Share));
        actionBarView.setAcceptBarResId(R.drawable.ico_share_done);

        mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
        // The listener receives this activity so it can react to +1 clicks. The button is
        // initialized later, in onResume.
        mPlusOneButton.setOnPlusOneClickListener(new PlusOneClickListener(this));

        // A native-ad item that fills itself through setData. It is added to the SavePageView
        // container further down, and the home-wall request may draw into it.
        container = new FotoFbNativeAdViewItem(this);
        ((FotoFbNativeAdViewItem) container).setData();

        shareSaveTextview = (TextView) findViewById(R.id.sharesave_alert_textview);
        shareSaveTextViewLayout = (RelativeLayout) findViewById(R.id.sharesave_alert_textview_layout);

        shareButtonView = (FrameLayout) findViewById(R.id.shareButtonLayout);
        shareButtonView.setOnClickListener(new ShareScreenButtonClickListener(this));
        shareButton = (ImageView) findViewById(R.id.shareButton);

        // With a pending share image, the large share button shows that bitmap. Without one, the
        // button is hidden and a home-wall ad is requested instead, but only for users who are not
        // ad-free and only on screens taller than 480 px; an 800 px tall screen qualifies, a 480
        // px one does not.
        if (EventLogger.pendingShareImage != null) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setImageBitmap(EventLogger.pendingShareImage.getBitmap());
        } else {
            shareButtonView.setVisibility(View.GONE);
            if (!CalmedexApplication.getInstance().isAdFree(this)
                    && getResources().getDisplayMetrics().heightPixels > 480) {
                HomeWallFactory.createHomeWallAdView(this, container, 2,
                        NetworkUtil.getHomeWallPlacement(), this, this);

                Log.v(TAG, "enter here.Request ad");
            }
        }

        // Runs in both branches above, so the button's size is correct even when it is hidden.
        scaleShareButton();

        shareScrollView = (ShareScrolladView) findViewById(R.id.sharescrolladview);
        shareScrollView.setCallback(this);
        shareScrollView.setVerticalScrollBarEnabled(false);
        // The Instagram "new" badge shows only while the "InstagramNew" preference is still true,
        // which is its default, and Instagram is installed. The first Instagram tap in
        // itemSelected clears the preference.
        if (AnalyticsTracker.getBooleanPref(this, "InstagramNew", true)
                && AppUtils.isAppInstalled(this, "com.instagram.android")) {
            shareScrollView.setInstagramNewViewVisibility(true);
        } else {
            shareScrollView.setInstagramNewViewVisibility(false);
        }

        // Must run after shareScrollView and shareSaveTextViewLayout are assigned, because it
        // calls hideMaskView and setVisibility on them.
        handleLoadToShareData();

        savePageWallContainer = (FrameLayout) this.findViewById(R.id.SavePageView);
        savePageWallContainer.addView(container);

        Log.i("test", "calmedexSavePhoto");
        FlurryAgent.logEvent("CalmedexSavePhoto");

        // The receiver is built with this activity and listens only for
        // WXEntryActivity.shareAction, registered in onRegisterReceiver.
        mBroadcastReceiver = new ShareTargetReceiver(this);
        onRegisterReceiver();

        FotoAdFactory.displayInterstitial(getApplicationContext(), true);

    }

    /**
     * Registers the receiver for the broadcast action defined by WXEntryActivity.
     */
    protected void onRegisterReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WXEntryActivity.shareAction);
        this.registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Sizes the share button at a 320:50 aspect ratio across almost the full screen width. On a
     * 720 px wide screen the margin is 720/16 = 45, the width is 675 and the image height is
     * 50*675/320 = 105. The frame gets 22 px side margins, a height of 45+105 = 150 and a width of
     * 675, and the image inside it gets 675x105.
     */
    private void scaleShareButton() {

        float displayWidth = this.getResources().getDisplayMetrics().widthPixels;
        float viewLeftMargin = displayWidth / 16.0f;
        float viewWidth = displayWidth - viewLeftMargin;
        float viewHeight = 50.0f * viewWidth / 320.0f;

        RelativeLayout.LayoutParams shareButtonParams = (RelativeLayout.LayoutParams) shareButtonView
                .getLayoutParams();

        shareButtonParams.leftMargin = (int) (viewLeftMargin / 2);
        shareButtonParams.rightMargin = (int) (viewLeftMargin / 2);

        // The frame is one margin taller than the image, which leaves space around the 320:50
        // picture.
        shareButtonParams.height = (int) viewLeftMargin + (int) viewHeight;
        shareButtonParams.width = (int) viewWidth;
        shareButtonView.setLayoutParams(shareButtonParams);

        FrameLayout.LayoutParams shareButtonImageParams = (FrameLayout.LayoutParams) shareButton
                .getLayoutParams();
        shareButtonImageParams.width = (int) viewWidth;
        shareButtonImageParams.height = (int) viewHeight;
        shareButton.setLayoutParams(shareButtonImageParams);
    }

    /**
     * Attaches a banner ad to the activity's content root. Any exception is logged to Crashlytics
     * rather than crashing the screen.
     */
    protected void createAdView() {
        try {
            FotoAdFactory.createAdBanner(this,
                    this.findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroy() {

        // Unregisters before super.onDestroy, matching the single registerReceiver call in
        // onCreate.
        this.unregisterReceiver(mBroadcastReceiver);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-initialized on every resume with the app's store URL. Any exception is ignored,
            // so a failure only leaves the +1 button inactive.
            mPlusOneButton
                    .initialize(
                            "https://play.google.com/store/apps/details?id=com.calmedex.activity",
                            PLUS_ONE_REQUEST_CODE);
        } catch (Exception e) {
        }

        try {
            // Resumes the home-wall carousel only when the ad path was taken, meaning no pending
            // share image, and a save wall or native ad has loaded. onPause stops it under the
            // matching condition.
            if (EventLogger.pendingShareImage == null
                    && (HomeWallFactory.IsSavewallLoaded || HomeWallFactory.hasNativeAd)) {
                HomeWallFactory.startCirclePlay();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // Only the first resume schedules SaveImageTask, 500 ms later on the main thread, and
        // isFirstIn blocks it on later resumes.
        if (isFirstIn) {

            isFirstIn = false;

            Handler mHandler = new Handler();
            mHandler.postDelayed(new SaveImageTask(this), 500);

        }

        // Reads the last share's network and state, then resets both at once so each result is
        // acted on only once. For example, "sync_twitter" with state 2 selects twitterShareInfo
        // and shows the completion dialog if that info exists.
        SharedPreferences sharePre = this.getSharedPreferences("shareStyle", 0);
        String shareName = sharePre.getString("shareName", "isempty");
        int shareState = sharePre.getInt("ShareState", 0);
        SharedPreferences.Editor shareEdit = sharePre.edit();

        shareEdit.putInt("ShareState", 0);
        shareEdit.putString("shareName", "isempty");
        shareEdit.apply();

        if (shareName.compareTo("sync_facebook") == 0) {
            selectSahreInfo = facebookShareInfo;
        } else if (shareName.compareTo("sync_twitter") == 0) {
            selectSahreInfo = twitterShareInfo;
        } else if (shareName.compareTo("sync_instagram") == 0) {
            selectSahreInfo = instagramShareInfo;
        } else if (shareName.compareTo("sync_tumblr") == 0) {
            selectSahreInfo = tumblrShareInfo;
        } else if (shareName.compareTo("sync_sina") == 0) {
            selectSahreInfo = sinaweiboShareInfo;
        } else if (shareName.compareTo("sync_moment") == 0) {
            // Moments and WeChat results return before the state check, so no dialog is shown from
            // here for them.
            return;
        } else if (shareName.compareTo("sync_qqweibo") == 0) {
            selectSahreInfo = tencentweiboShareInfo;
        } else if (shareName.compareTo("sync_qq") == 0) {
            selectSahreInfo = qqShareInfo;
        } else if (shareName.compareTo("sync_wechat") == 0) {
            return;
        } else if (shareName.compareTo("sync_qqzone") == 0) {
            // QQ Zone and LINE have no info object, so selecting null makes state 2 show nothing.
            // Names that match no branch, including "isempty", leave selectSahreInfo untouched.
            selectSahreInfo = null;
        } else if (shareName.compareTo("sync_line") == 0) {
            selectSahreInfo = null;
        }

        // State 1 shows a fixed failure message with a single OK button. State 2 shows the
        // completion dialog when an info object was selected, and any other state does nothing.
        if (shareState == 1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(NewPhotoShareActivity.this);

            builder.setMessage("申请失败");
            builder.setPositiveButton(getResources().getString(R.string.alert_ok),
                    new ShareDialogIgnoreListener(NewPhotoShareActivity.this));
            builder.show();

        } else if (shareState == 2) {

            if (selectSahreInfo != null) {
                showShareDialog();
            }

        }

    }

    /**
     * Builds the completion dialog from selectSahreInfo. The message is set only for a non-empty
     * alertText, the button labels come from okText and cancelText, and OpenBackUrlListener
     * handles the positive button.
     */
    public final void showShareDialog() {
        if (selectSahreInfo != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(NewPhotoShareActivity.this);
            builder.setTitle("分享完成");
            if (selectSahreInfo.alertText != null && selectSahreInfo.alertText.compareTo("") != 0) {
                builder.setMessage(selectSahreInfo.alertText);
            }
            builder.setPositiveButton(selectSahreInfo.okText, new OpenBackUrlListener(
                    NewPhotoShareActivity.this));
            builder.setNegativeButton(selectSahreInfo.cancelText, new ShareDialogCloseListener(
                    NewPhotoShareActivity.this));
            builder.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            // Pauses the carousel whenever a wall or native ad was loaded, without the
            // pending-image check that onResume applies.
            if (HomeWallFactory.IsSavewallLoaded || HomeWallFactory.hasNativeAd) {
                HomeWallFactory.stopCirclePlay();

            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Loads the image to share from the intent, shows a screen-width decode of it, starts
     * SaveDelayTask on a background thread and remembers the URI string in the
     * "savephotoImageString" preferences.
     */
    private void handleLoadToShareData() {

        Intent intent = getIntent();
        if (this.getIntent() != null) {
            String shareTagTemp = this.getIntent().getStringExtra(SHARETAG);
            // A missing or empty extra keeps the previous shareTag.
            if (shareTagTemp != null && shareTagTemp.length() > 0) {
                shareTag = shareTagTemp;
            }
        }

        mStartCameraFromShortCut = intent.getBooleanExtra(ActivityCameraNew.d, false);
        shareScrollView.hideMaskView(false, null);
        // Without the URI extra, nothing is loaded and mSaveImageUri and mSaveFilePath stay null.
        if (intent.getStringExtra(ImageUriToShare) != null) {

            String uriString = intent.getStringExtra(ImageUriToShare);

            try {

                // Spaces are escaped as %20 so java.net.URI accepts the string. new File(URI)
                // throws for anything other than an absolute "file" URI, and that lands in the
                // catch below, which finishes the activity.
                File file = new File(new URI(uriString.replace(" ", "%20")));
                mSaveImageUri = Uri.parse(uriString);
                mSaveFilePath = file.getPath();
                shareImgView = (ImageView) findViewById(R.id.share_image);
                // Decodes the image scaled to the screen width rather than at full resolution.
                shareImgView.setImageBitmap(CropImagesTask.decode(mSaveImageUri, DisplayUtil.getScreenWidth(this)));

                // The save notice is hidden here, and SaveDelayTask receives this activity so it
                // can act on the view from its own thread.
                shareSaveTextViewLayout.setVisibility(View.INVISIBLE);
                new Thread(new SaveDelayTask(this)).start();
                SharedPreferences sharedPreferences = this.getSharedPreferences(
                        "savephotoImageString", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("imageString", uriString);
                editor.apply();
            } catch (Exception e) {
                Crashlytics.logException(e);
                finish();
            }
        }
    }

    public void backBtnClicked(View view) {
        mBackButtonPress = true;
        processQuit();
    }

    public void nextBtnClicked(View view) {
        mNextButtonPress = true;
        processQuit();
    }

    /**
     * Sends the image through the system chooser, as the "sync_more" branch of itemSelected does,
     * and logs the same analytics event.
     */
    public void moreShareClicked(View view) {

        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_SUBJECT, R.string.PhotoEdit_Share);
        i.putExtra(Intent.EXTRA_STREAM, mSaveImageUri);
        i.setType("image/jpeg");

        startActivity(Intent.createChooser(i, getResources().getText(R.string.PhotoEdit_Share)));

        FlurryAgent.logEvent("PhotoSharebyOther");
    }

    /**
     * Back optionally reopens the collage editor, then finishes. Next clears the image cache and
     * session, then opens the camera or the main screen with FLAG_ACTIVITY_CLEAR_TOP, which closes
     * the activities above that target if it is already in the task. That branch does not call
     * finish itself.
     */
    private void processQuit() {
        if (mBackButtonPress) {
            try {
                // Requests garbage collection before leaving, since large bitmaps from this flow
                // may still be held.
                System.gc();
                if (colloageReIn) {
                    Intent intent = new Intent(NewPhotoShareActivity.this,
                            ComposePhotoesActivity2.class);
                    intent.putExtra("CollageIds", imgIds);
                    startActivity(intent);
                }

                finish();
            } catch (ActivityNotFoundException ex) {
                Log.e(TAG, ex.getMessage());
                Crashlytics.logException(ex);
            }
        } else if (mNextButtonPress) {
            try {
                ImageCacheManager.getInstance().clear();
                AppSession.getInstance().release();
                System.gc();
                Intent intent = new Intent();
                if (mStartCameraFromShortCut) {
                    intent.setClass(NewPhotoShareActivity.this, ActivityCameraNew.class);
                    intent.putExtra(ActivityCameraNew.d, true);
                } else {
                    intent.setClass(NewPhotoShareActivity.this, CalmedexActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } catch (ActivityNotFoundException ex) {
                Log.e(TAG, ex.getMessage());
                Crashlytics.logException(ex);
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and returns the bytes, or null if writing
     * fails. The buffer starts at width*height*4 bytes, the size of the raw pixels, so a 100x100
     * bitmap starts with 40,000 bytes of capacity.
     */
    static byte[] flattenBitmap(Bitmap bitmap) {

        final int size = bitmap.getWidth() * bitmap.getHeight() * 4;
        final ByteArrayOutputStream out = new ByteArrayOutputStream(size);
        byte[] b = null;
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            b = out.toByteArray();
        } catch (IOException e) {
            Crashlytics.logException(e);
            Log.w("Favorite", "Could not write icon");
        }
        return b;
    }

    /**
     * Cleared on the first onResume so SaveImageTask is scheduled only once per activity instance.
     */
    boolean isFirstIn = true;

    private String shareTag;

    /**
     * Shows the progress dialog, picks the Instagram caption from instagramShareInfo when it is
     * non-empty, and shares the given bitmap. When the bitmap is null it shares mSaveImageUri
     * instead, each path with its own callback.
     */
    private void shareToInstagram(Bitmap seBitmap) {
        showProcessDialog();
        shareText = null;
        if (instagramShareInfo != null && instagramShareInfo.shareTag != null
                && instagramShareInfo.shareTag.compareTo("") != 0) {
            shareText = instagramShareInfo.shareTag;
        }

        if (seBitmap != null)
            ShareHelper.shareToInstagramBitmap(this, seBitmap, "sync_instagram", null, shareText,
                    new InstagramBitmapCallback(this));
        else
            ShareHelper.shareToInstagramUri(this, mSaveImageUri, "sync_instagram", null, shareText,
                    new InstagramUriCallback(this));
    }

    /**
     * Opens the Instagram preparation screen, forwarding the original URI string rather than the
     * parsed Uri.
     */
    private void shareToInstagramEdit() {
        Intent intent = new Intent(this, PhotoShareToInstagramActivity.class);
        intent.putExtra("KSHARETOINSTAGRAM", true);
        intent.putExtra(
                "kimageuri",
                this.getIntent().getStringExtra(
                        com.calmedex.activity.NewPhotoShareActivity.ImageUriToShare));
        startActivity(intent);
    }

    /**
     * Dispatches on the tapped item's name by exact string comparison. Most branches show the
     * progress dialog, choose the share text and hand the image to ShareHelper with a callback
     * bound to this activity.
     */
    @Override
    public void itemSelected(String itemStr, Object itemInfo) {

        mSelectItemName = itemStr;
        FlurryAgent.logEvent(itemStr);
        if (itemStr.compareTo("sync_facebook") == 0) {
            showProcessDialog();
            shareText = null;
            if (facebookShareInfo != null && facebookShareInfo.shareTag != null
                    && facebookShareInfo.shareTag.compareTo("") != 0) {
                shareText = facebookShareInfo.shareTag;
            }
            ShareHelper.shareToFacebook(this, mSaveImageUri, itemStr, itemInfo, shareText,
                    new FacebookShareCallback(this));
        } else if (itemStr.compareTo("sync_twitter") == 0) {
            showProcessDialog();
            shareText = null;
            if (twitterShareInfo != null && twitterShareInfo.shareTag != null
                    && twitterShareInfo.shareTag.compareTo("") != 0) {
                shareText = twitterShareInfo.shareTag;
            }
            ShareHelper.shareToTwitter(this, mSaveImageUri, itemStr, itemInfo, shareText,
                    new TwitterShareCallback(this));
        } else if (itemStr.compareTo("sync_instagram") == 0) {

            // Without Instagram installed, a toast asks the user to install it and nothing is
            // shared.
            if (!AppUtils.isAppInstalled(this, "com.instagram.android")) {
                Toast.makeText(this, getString(R.string.str_instagram_install), Toast.LENGTH_LONG)
                        .show();
            } else {
                AnalyticsTracker.setBooleanPref(this, "InstagramNew", false);
                shareScrollView.setInstagramNewViewVisibility(false);

                // Square images go straight to Instagram. Any other shape goes through the edit
                // screen first, so 1080x1080 shares directly while 1080x1350 opens
                // PhotoShareToInstagramActivity.
                Point size = BitmapUtils.getImageSize(mSaveFilePath, this);
                if (size.x == size.y) {

                    shareToInstagram(null);
                } else {
                    // share to instagram with edit
                    shareToInstagramEdit();
                }
            }

        } else if (itemStr.compareTo("sync_tumblr") == 0) {
            showProcessDialog();
            shareText = null;
            if (tumblrShareInfo != null && tumblrShareInfo.shareTag != null
                    && tumblrShareInfo.shareTag.compareTo("") != 0) {
                shareText = tumblrShareInfo.shareTag;
            }
            ShareHelper.shareToTumblr(this, mSaveImageUri, itemStr, itemInfo, shareText,
                    new TumblrShareCallback(this));
        } else if (itemStr.compareTo("sync_sina") == 0) {
            showProcessDialog();
            shareText = null;
            if (sinaweiboShareInfo != null && sinaweiboShareInfo.shareTag != null
                    && sinaweiboShareInfo.shareTag.compareTo("") != 0) {
                shareText = sinaweiboShareInfo.shareTag;
            }
            ShareHelper.shareToSina(this, mSaveImageUri, itemStr, itemInfo, shareText,
                    new SinaShareCallback(this));
        } else if (itemStr.compareTo("sync_qqzone") == 0) {
            // QQ Zone and LINE are called without any share text.
            showProcessDialog();
            ShareHelper.shareToQzone(this, mSaveImageUri, itemStr, itemInfo,
                    new QzoneShareCallback(this));
        } else if (itemStr.compareTo("sync_qqweibo") == 0) {
            showProcessDialog();
            shareText = null;
            if (tencentweiboShareInfo != null && tencentweiboShareInfo.shareTag != null
                    && tencentweiboShareInfo.shareTag.compareTo("") != 0) {
                shareText = tencentweiboShareInfo.shareTag;
            }
            ShareHelper.shareToQqWeibo(this, mSaveImageUri, itemStr, itemInfo, shareText,
                    new QqWeiboShareCallback(this));
        } else if (itemStr.compareTo("sync_qq") == 0) {
            showProcessDialog();
            shareText = null;
            if (qqShareInfo != null && qqShareInfo.shareTag != null
                    && qqShareInfo.shareTag.compareTo("") != 0) {
                shareText = qqShareInfo.shareTag;
            }
            ShareHelper.shareToQq(this, mSaveImageUri, itemStr, itemInfo,  new QqShareCallback(this));
        } else if (itemStr.compareTo("sync_moment") == 0) {
            showProcessDialog();
            shareText = null;
            if (wxMomentsShareInfo != null && wxMomentsShareInfo.shareTag != null
                    && wxMomentsShareInfo.shareTag.compareTo("") != 0) {
                shareText = wxMomentsShareInfo.shareTag;
            }
            // Moments and WeChat receive the file path rather than the content URI.
            ShareHelper.shareToMoments(this, mSaveFilePath, itemStr, itemInfo, new MomentsShareCallback(this));
        } else if (itemStr.compareTo("sync_wechat") == 0) {
            showProcessDialog();
            shareText = null;
            if (wechatShareInfo != null && wechatShareInfo.shareTag != null
                    && wechatShareInfo.shareTag.compareTo("") != 0) {
                shareText = wechatShareInfo.shareTag;
            }
            ShareHelper.shareToWechat(this, mSaveFilePath, itemStr, itemInfo, new WeChatShareCallback(this));
        } else if (itemStr.compareTo("sync_line") == 0) {
            showProcessDialog();
            ShareHelper.shareToLine(this, mSaveImageUri, itemStr, itemInfo, new LineShareCallback(this));
        } else if (itemStr.compareTo("sync_more") == 0) {
            // Same chooser intent as moreShareClicked.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_SUBJECT, R.string.PhotoEdit_Share);
            i.putExtra(Intent.EXTRA_STREAM, mSaveImageUri);
            i.setType("image/jpeg");

            startActivity(Intent.createChooser(i, getResources().getText(R.string.PhotoEdit_Share)));

            FlurryAgent.logEvent("PhotoSharebyOther");
        } else if (itemStr.compareTo("sync_rr") == 0) {

        }

    }

    @Override
    public void onAccept() {
        nextBtnClicked(null);
    }

    @Override
    public void onCancel() {
        backBtnClicked(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onHomeWallReceived(Size size) {

    }

    @Override
    public void onHomeWallLoadfailed() {

        // Posts the failure handling to the UI thread with this activity, so it can touch views
        // whichever thread the ad callback arrives on.
        runOnUiThread(new HomeWallFailedTask(this));
    }

    @Override
    public void onHomeWallClicked(String url) {
        // Opens the clicked ad URL in the in-app browser activity.
        Intent tintent = new Intent(NewPhotoShareActivity.this, TWebBrowActivity.class);
        tintent.putExtra("webUriString", url);
        NewPhotoShareActivity.this.startActivity(tintent);
    }

    /**
     * Non-null only while a progress dialog is showing. showProcessDialog and dismissProcessDialog
     * are the only places that change it.
     */
    ProcessDialogFragment dlg = null;

    /**
     * Public listener built with this activity, holding an opener for web links.
     */
    public WebLinkListener fotoAlertShowLisener = new WebLinkOpener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the native ad wrapper inspect every result first, and forwards it to the superclass
        // only when the wrapper returns true.
        if (NativeAdWrapper.nativeAdHandleResult(requestCode, resultCode, data, this)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
