/*
 * Hosts a full-screen camera screen that shows a sticker fragment and reacts to callbacks from a
 * GPU camera view. onCreate reads the requested capture state and the launch extras from the
 * intent. For any state other than the two photo states it places a VideoStickerFragment in the
 * fragment container, and it registers a broadcast receiver that onDestroy removes. The camera
 * view arrives later through setCameraView, which also makes this activity its operate callback,
 * and onResume closes the activity if it has not arrived yet. The camera, capture and preview
 * callbacks forward to the current VideoStickerFragment, adjust rotation and surface size on the
 * view, or start player and editor activities with the captured file.
 */
package com.brinedor.tiezhicam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.ad.ApplicationState;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.beautyui.gpuimage.sample.activity.ActivityCameraNew.EnumTakePhotoState;
import com.brinedor.sketch.activity.TTieZhiActivity;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.application.CalmedexApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.Rotation;
import jp.co.cyberagent.android.gpuimage.camera.CameraGLSurfaceView;
import jp.co.cyberagent.android.gpuimage.camera.CameraGLSurfaceView.EnumCameraCaptureState;

import unnamed.CameraCaptureListener;
import unnamed.CameraOperateListener;
import unnamed.CameraStateListener;
import unnamed.StickerAutoFocusCallback;
import unnamed.StickerEmptyRunnable;
import unnamed.StickerCameraTask;
import unnamed.VideoStickerUpdateTask;
import unnamed.StickerDismissClickListener;
import unnamed.VideoStickerBroadcastReceiver;
import unnamed.StickerDownloadManager;
import unnamed.StickerHandler;
import unnamed.SwitchTagHelper;

/**
 * Implements the three camera listener interfaces itself, so every callback below runs on this
 * activity; three of them post their work through runOnUiThread.
 */
public class StickerActivityCameraNew extends FullscreenActivity implements CameraCaptureListener, CameraOperateListener, CameraStateListener {

    private AlertDialog dialog;
    /**
     * Set by code outside this class; onActivityResult forwards request 1243 to the sticker
     * fragment only when this is STICKER_SWIPEFACE.
     */
    public SELECT_CAM_PHOTO_USE selectCamPhotoUse;
    /**
     * Last size reported to onPreviewSizeChanged; both stay 0 until the first report, and
     * updateSurfaceSize passes them to the camera view.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    BroadcastReceiver captureReceiver;
    StickerHandler handler;
    /**
     * Null until setCameraView is called; several callbacks below dereference it without a check,
     * so they rely on it being set first.
     */
    private CameraGLSurfaceView cameraView;
    private boolean isCameraBusy = false;
    private int pendingState = 0;
    private int screenWidth;
    private int screenHeight;
    private boolean startedFromShortcut = false;
    private Uri outputUri;
    private boolean isResumed = true;
    private int rotationDegrees = 0;

    static {
        // A load failure is only printed, so the class still initialises.
        try {
            System.loadLibrary("fotobeautyengine");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors let other classes read or replace the private dialog and camera view;
     * setDialog returns its argument so a caller can assign and use it in one expression.
     */
    public static AlertDialog setDialog(StickerActivityCameraNew activity, AlertDialog d) {

        activity.dialog = d;
        return d;
    }

    public static CameraGLSurfaceView getCameraView(StickerActivityCameraNew activity) {

        return activity.cameraView;
    }

    public static void showDialog(StickerActivityCameraNew activity) {

        activity.buildDialog();
    }

    public static AlertDialog getDialog(StickerActivityCameraNew activity) {
        return activity.dialog;
    }

    /**
     * Always requests the video-sticker capture state; the result returns to the caller's
     * onActivityResult under the given request code.
     */
    public static void launchForResult(Activity activity, int requestCodeStickerCamera) {
        Intent name = new Intent(activity, StickerActivityCameraNew.class);
        EnumCameraCaptureState state = EnumCameraCaptureState.STATE_VIDEOSTICKER;
        name.putExtra("capture_state", state);

        activity.startActivityForResult(name, requestCodeStickerCamera);
    }

    @Override
    protected void onPause() {
        Log.e("ActivityCameraNew", "onPause -- releasing camera");
        isResumed = false;
        super.onPause();
        Log.e("ActivityCameraNew", "onPause complete");
    }

    private void readScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    public void setCameraView(CameraGLSurfaceView cameraView) {
        this.cameraView = cameraView;

        // Registering this activity here routes the view's camera events to the
        // CameraOperateListener methods of this class.
        this.cameraView.setCameraOperateCallBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_newcamera);
        readScreenSize();

        handler = new StickerHandler(this);
        // Default used when there are no extras or no capture_state entry.
        EnumCameraCaptureState state = EnumCameraCaptureState.STATE_VIDEOSTICKER;
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            if (bundle.get("capture_state") != null) {

                state = (EnumCameraCaptureState) bundle.get("capture_state");
            }
            // Shortcut and MediaStore.EXTRA_OUTPUT launches are recorded as analytics events.
            startedFromShortcut = bundle.getBoolean("StartCameraFromShortCut", false);

            if (startedFromShortcut) {
                FlurryAgent.logEvent("camera_start_from_shortcut");
            }
            outputUri = (Uri) bundle.getParcelable(MediaStore.EXTRA_OUTPUT);

            if (outputUri != null) {
                FlurryAgent.logEvent("camera_start_from_three");
            }
        }

        // Both photo states go to setupPhotoMode; every other state, including one not listed,
        // shows the sticker fragment.
        if (state == EnumCameraCaptureState.STATE_TAKE_PHOTO || state == EnumCameraCaptureState.STATE_CONTINUOUS_PHOTO) {
            setupPhotoMode();
        } else if (state == EnumCameraCaptureState.STATE_VIDEOSTICKER) {

            showVideoStickerFragment();
        } else {
            showVideoStickerFragment();
        }

        // Registered last, after the fragment is placed; onDestroy removes the same receiver
        // instance.
        registerCaptureReceiver();
    }


    @Override
    protected void onDestroy() {
        // Pairs with registerCaptureReceiver in onCreate; unregistering a receiver that was never
        // registered throws, so the two calls must stay in step.
        super.onDestroy();
        // unregisterReceiver
        this.unregisterReceiver(captureReceiver);

    }

    private void setupPhotoMode() {
    }

    private void showVideoStickerFragment() {
        VideoStickerFragment videoStickerFragment = VideoStickerFragment.newInstance(handler);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // Skipping the replace when the container already holds a VideoStickerFragment keeps a
        // restored fragment from being swapped out after recreation; commitAllowingStateLoss lets
        // the transaction run even after state was saved.
        if (!(current instanceof VideoStickerFragment)) {

            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, videoStickerFragment).commitAllowingStateLoss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys reach the fragment only once a camera view is set; super.onKeyDown runs in every
        // case, so default handling such as Back is kept.
        if (cameraView != null) {
            {
                Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

                if (currentFragment instanceof VideoStickerFragment) {
                    ((VideoStickerFragment) currentFragment).onKeyEvent(keyCode);

                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("CameraActivity", "onResume");
        FotoAdFactory.entercamera = true;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Holds this window at 70% of full brightness while it is in the foreground.
        lp.screenBrightness = 0.7f;
        getWindow().setAttributes(lp);

        FlurryAgent.onPageView();

        // The activity closes on resume unless setCameraView has been called by then.
        if (cameraView == null) {
            finish();
        }

    }

    /**
     * Derives the camera's display orientation from the screen rotation and the sensor's mounting
     * angle. Front cameras add the two angles, and back cameras subtract them and add 360 to keep
     * the result non-negative before taking mod 360. Example: a back camera with orientation 90 on
     * a screen rotated 90 gives (90 - 90 + 360) % 360 = 0, and a front camera with orientation 270
     * on the same screen gives (270 + 90) % 360 = 0. Without a view or camera info it returns 1.
     */
    public int computeCameraRotation() {
        int rotation;

        int displayOrientation;
        // Stays 0 if getRotation returns none of the four constants.
        int degrees = 0;
        Display display = getWindowManager().getDefaultDisplay();

        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (cameraView != null) {
            Camera.CameraInfo info = cameraView.getCameraInfo();
            if (info != null) {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                    displayOrientation = (info.orientation + degrees) % 360;
                else
                    displayOrientation = (info.orientation - degrees + 360) % 360;


                rotation = displayOrientation;

            } else {
                rotation = 1;

            }
        } else {
            rotation = 1;

        }


        return rotation;
    }

    @Override
    public void onCaptureCanceled() {
        // With a live camera a cancelled capture restarts autofocus, and if that throws the error
        // is logged and autofocus is cancelled instead; without a camera the activity closes.
        if (cameraView.getCamera() != null) {
            try {
                cameraView.getCamera().autoFocus(new StickerAutoFocusCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                cameraView.getCamera().cancelAutoFocus();
            }
        } else
            finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1243 is handled and SELF_CAPTURE results are ignored; a null fragment
        // in the one-element list fails the instanceof check and is skipped.
        switch (requestCode) {
            case 1243:
                FragmentManager manager = getSupportFragmentManager();
                if (manager != null) {

                    List<Fragment> fs = java.util.Collections.singletonList(manager.findFragmentById(R.id.fragment_container));
                    if (selectCamPhotoUse == SELECT_CAM_PHOTO_USE.SELF_CAPTURE) {

                    } else if (selectCamPhotoUse == SELECT_CAM_PHOTO_USE.STICKER_SWIPEFACE) {

                        for (Fragment f : fs) {
                            if (f instanceof VideoStickerFragment) {
                                f.onActivityResult(requestCode, resultCode, data);
                            }
                        }
                    }

                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("CameraActivity", "onStart");
        // entercamera is set true in onStart and onResume and false in onStop, so it tracks
        // whether this screen is started.
        FotoAdFactory.entercamera = true;

        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

        ApplicationState.checkAppStateAfterOnStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("CameraActivity", "onStop");
        FotoAdFactory.entercamera = false;
        FlurryAgent.onEndSession(this);

        ApplicationState.checkAppStateAfterOnStop(this);
    }

    @Override
    public void onCameraOpened() {
        runOnUiThread(new StickerEmptyRunnable(this));

    }

    @Override
    public void onCameraFailed(String reason, Exception e) {
        if (cameraView != null) {
            // The camera is released before the UI task is posted, so that task runs with the
            // camera already freed.
            cameraView.releaseCamera();
        }

        runOnUiThread(new StickerCameraTask(this));
    }


    @Override
    public void onCameraSwitched() {
        runOnUiThread(new VideoStickerUpdateTask(this));
        // The switching flag is cleared right after posting, so it may already be false when the
        // posted update runs.
        cameraView.setIsSwitchCamera(false);

    }

    @Override
    public void onFpsUpdate(int fps) {
        // Each FPS report is logged and also tells the current sticker fragment that the session
        // is ready, so onSessionReady can be called many times.
        Map<String, String> params = new HashMap();
        params.put("FPS Count", fps + "");
        FlurryAgent.logEvent("camera_fps_count", params);

        Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (currentFragment instanceof VideoStickerFragment) {
            ((VideoStickerFragment) currentFragment).onSessionReady();


        }
    }

    public void switchCamera() {
        if (cameraView != null) {

            cameraView.switchCamera();
        }
    }

    /**
     * Switches camera first so that isFrontFacing reports the new camera, then adds the stored
     * offset for that facing to computeCameraRotation and maps the sum modulo 360 to a Rotation.
     * Example: a stored back offset of 90 plus a computed 270 gives 360 % 360 = 0, which is
     * NORMAL. Sums that are not a multiple of 90 keep NORMAL.
     */
    @Override
    public void onCapturePrepared() {
        switchCamera();

        if (cameraView.isFrontFacing()) {
            rotationDegrees = SwitchTagHelper.getInt(SwitchTagHelper.KEY_FRONT_CAMERA_ROTATION, CalmedexApplication.appContext, 0);
        } else {
            rotationDegrees = SwitchTagHelper.getInt(SwitchTagHelper.KEY_BACK_CAMERA_ROTATION, CalmedexApplication.appContext, 0);
        }
        rotationDegrees = rotationDegrees + computeCameraRotation();

        Rotation camrot = Rotation.NORMAL;
        switch (rotationDegrees % 360) {
            case 0:
                camrot = Rotation.NORMAL;
                break;
            case 90:
                camrot = Rotation.ROTATION_90;
                break;
            case 180:
                camrot = Rotation.ROTATION_180;
                break;
            case 270:
                camrot = Rotation.ROTATION_270;
                break;
        }
        cameraView.setRotation(camrot, cameraView.isFrontFacing(), false);

        cameraView.setIsTakingPhoto(false);

    }

    @Override
    public void onPhotoTaken(EnumTakePhotoState enumTakePhotoState, String filterName, float value, String imgpath, boolean isFrontFacing, boolean saveFilterInfo, int i) {
        // Opens TTieZhiActivity with the image path; the filter name and facing are added only
        // when saveFilterInfo is true.
        Intent intentSave = new Intent(this, TTieZhiActivity.class);

        intentSave.putExtra("KISDERECTEDTOSAVE_STRING", true);
        intentSave.putExtra("KIMAGEURI", imgpath);
        if (saveFilterInfo) {
            intentSave.putExtra("FILTERNAME", filterName);
            intentSave.putExtra("ISFRONTFACING", isFrontFacing);
        }
        startActivity(intentSave);
    }

    @Override
    public void onFilePath(String name) {
        Intent intentSave = new Intent(this, ActivityMediaPlayerTest.class);
        Bundle bundle = new Bundle();

        bundle.putString("movie_name", name);
        // Preview dimensions go in transposed: the preview height under video_width and the
        // preview width under video_height.
        bundle.putInt("video_width", cameraView.getPreviewHeight());
        bundle.putInt("video_height", cameraView.getPreviewWidth());
        intentSave.putExtras(bundle);
        startActivity(intentSave);
    }

    @Override
    public void onPreviewSizeChanged(int screenw, int screenh) {
        // Stored before the message is sent so that updateSurfaceSize, which reads these fields,
        // uses the new size; with no handler the size is kept but nothing is posted.
        surfaceWidth = screenw;
        surfaceHeight = screenh;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(2));
        }


    }

    @Override
    public void onCaptureError(String file) {
        Intent intentSave = new Intent(this, ActivityMediaPlayerTest.class);
        Bundle bundle = new Bundle();

        bundle.putString("capturephotopath", file);
        intentSave.putExtras(bundle);
        startActivity(intentSave);
    }

    @Override
    public void onPreviewReady() {

    }

    @Override
    public void onCaptureStateChanged(boolean isCapturing) {
        // Reports the capture state to the current sticker fragment; other fragments get nothing.
        Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (currentFragment instanceof VideoStickerFragment) {
            ((VideoStickerFragment) currentFragment).onRecordFinished(isCapturing);
        }
    }

    @Override
    public void updateSurfaceSize() {
        // Uses the last size from onPreviewSizeChanged, or 0 by 0 if none has arrived yet.
        cameraView.setSurfaceContainerSize(surfaceWidth, surfaceHeight);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Builds the dialog only when the field is null. Later calls neither rebuild nor re-show it
     * until the dialog is dismissed, which clears the field.
     */
    private void buildDialog() {
        if (dialog == null) {
            dialog = (new android.app.AlertDialog.Builder(this)).create();
            // Dim-behind is cleared so the camera screen under the dialog is not darkened.
            dialog.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setOnDismissListener(d -> dialog = null);
            dialog.show();
            LayoutInflater inflater = LayoutInflater.from(this);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_goriginal, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The layout is set after show() because an AlertDialog installs its own content when
            // first shown, which would replace a view set earlier.
            dialog.setContentView(layout, params);
            Button btn = (Button) layout.findViewById(R.id.btnToEffectSwitch);
            btn.setOnClickListener(new StickerDismissClickListener(this));
        }

    }

    public void registerCaptureReceiver() {
        // Listens only for StickerDownloadManager.ACTION_VIDEO_STICKER broadcasts; the instance is
        // kept in captureReceiver so onDestroy can unregister it.
        IntentFilter intentFilter = new IntentFilter(StickerDownloadManager.ACTION_VIDEO_STICKER);
        captureReceiver = new VideoStickerBroadcastReceiver(this);
        this.registerReceiver(captureReceiver, intentFilter);
    }

    /**
     * Records which flow a photo pick serves; onActivityResult reads it.
     */
    public enum SELECT_CAM_PHOTO_USE {
        SELF_CAPTURE,
        STICKER_SWIPEFACE
    }
}
