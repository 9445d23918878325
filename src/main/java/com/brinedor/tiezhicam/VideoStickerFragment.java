/*
 * Runs the video-sticker camera screen. It lays out a GL camera preview with sticker and filter
 * panels, records sticker-decorated video, and takes or imports photos for the host activity.
 * onCreateView binds views and listeners, sets up the camera and loads the sticker catalog from
 * the cache or the network. Picking a sticker goes through selectSticker into the renderer, and
 * recording runs startRecordingFlow, startRecordingTo, stopRecording and then onRecordFinished,
 * which keeps or deletes the file. The recorder field and the readyToRecord flag allow one
 * recording at a time, and the lifecycle methods pause and restore the preview, sensor, music and
 * recorder. The many static methods let the listener and runnable classes built with this fragment
 * reach its private state.
 */
package com.brinedor.tiezhicam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.adbuttonlib.TWebBrowActivity;
import com.brinedor.beautyui.gpuimage.sample.activity.ActivityCameraNew.EnumTakePhotoState;
import com.brinedor.beautyui.gpuimage.sample.activity.CameraFilterScrollView;
import com.brinedor.global.SimpleDialogFragment;
import com.brinedor.music.ProduceMusicPlayManager;
import com.calmedex.activity.photoselector.SinglePhotoSelectorActivity;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import jp.co.cyberagent.android.gpuimage.Rotation;
import jp.co.cyberagent.android.gpuimage.camera.CameraGLSurfaceView.EnumCameraCaptureState;
import jp.co.cyberagent.android.gpuimage.camera.CameraGLSurfaceView.EnumPreviewRatio;
import jp.co.cyberagent.android.gpuimage.camera.VideoStickerGLSurfaceView;
import jp.co.cyberagent.android.gpuimage.render.VideoStickerSurfaceRenderer;

import org.json.JSONObject;

import unnamed.FacePointList;
import unnamed.FaceSwapDetector;
import unnamed.ImageFileUtil;
import unnamed.AdWallFactory;
import unnamed.CacheManager;
import unnamed.MusicUtil;
import unnamed.CameraCaptureListener;
import unnamed.ResetSettingRunnable;
import unnamed.HideAnimationListener;
import unnamed.ShowAnimationListener;
import unnamed.FocusMoveCallback;
import unnamed.HScrollListenerAdapter;
import unnamed.ToggleClickListener;
import unnamed.SelectClickListener2;
import unnamed.SelectSecondClickListener;
import unnamed.FilterSelectListener;
import unnamed.ContinuousRecordClickListener;
import unnamed.SaveBitmapRunnable2;
import unnamed.PreviewTouchListener;
import unnamed.PreviewGestureListener;
import unnamed.VideoStickerCameraCallback;
import unnamed.VideoStickerEmptyCallback;
import unnamed.FillCameraPreviewRunnable;
import unnamed.AudioRecordRunnable;
import unnamed.RenderFrameRunnable;
import unnamed.VideoEncoderListener;
import unnamed.CameraLayoutListener;
import unnamed.OnlineLibraryLoadRunnable;
import unnamed.VideoStickerCaptureListener;
import unnamed.VideoStickerRequestCallback;
import unnamed.VideoStickerAnimationListener;
import unnamed.ShowProcessingRunnable;
import unnamed.HideProcessingRunnable;
import unnamed.ShowSaveErrorRunnable;
import unnamed.PermissionClickListener;
import unnamed.SavePhotoCallback;
import unnamed.LightSensorListener;
import unnamed.DownloadPromptListener;
import unnamed.TypeSelectCallback;
import unnamed.EffectSelectListener;
import unnamed.ShowStickerInfoRunnable;
import unnamed.ClearStickerInfoRunnable;
import unnamed.HideTypePanelListener;
import unnamed.ShowTypePanelListener;
import unnamed.VideoStickerProcessCallback;
import unnamed.ImageProcessTask;
import unnamed.EncoderListener;
import unnamed.VideoRecorder;
import unnamed.MuxerEncoder;
import unnamed.AudioEncoder;
import unnamed.VideoEffect;
import unnamed.StickerHandler;
import unnamed.AppConstants;
import unnamed.EngineUtils;
import unnamed.SwitchTagHelper;
import unnamed.PermissionHelper;
import unnamed.AppUtils;
import unnamed.DisplayUtil;
import unnamed.NetworkUtil;
import unnamed.DownloadTask;
import unnamed.ServerUrlProvider;
import unnamed.ImageSaver;
import unnamed.StorageUtil;
import unnamed.FilterChangeListener;
import unnamed.VideoStickerManager;
import unnamed.VideoStickerType;
import unnamed.StickerDownloadManager;
import unnamed.StickerSelectListener;
import unnamed.TypeSelectListener;
import unnamed.RecordTimerTask;
import unnamed.MessageHandler;
import unnamed.TopContainerListener;
import unnamed.RecordListener;
import unnamed.VideoStickerRenderCallback;
import unnamed.PhotoCallback;
import unnamed.DetachListener;
import unnamed.VideoStickerBitmapCallback;

public class VideoStickerFragment extends Fragment implements View.OnClickListener, RecordListener, VideoStickerRenderCallback, PhotoCallback, DetachListener, VideoStickerBitmapCallback {
    private static final String TAG = "VideoStickerFragment";
    /**
     * Names a file by year, month, day, a dash, then 24-hour hour, minute and second. Locale.US
     * keeps the digits ASCII whatever the device locale is.
     */
    private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
    /**
     * Returned as the same array by getModeCodes; nothing else in this class reads it.
     */
    private static final int[] stateCodes = {1, 0, 5, 7, 6};
    public Button stickerTabButton;
    public Button filterTabButton;
    /**
     * requestStickerList sets this to false when a catalog request starts, and loadStickersOrCache
     * sets it back to true when there is no network.
     */
    public boolean requestAllowed = true;
    public StickerSelectListener effectListener = new EffectSelectListener(this);
    public FrameLayout scrollContainer;
    public LinearLayout bottomBar;
    public SimpleDialogFragment downloadDialog;
    View stickerPanel;
    View filterPanel;
    VideoStickerCaptureHScrollView captureScroller;
    /**
     * False from onPause until onResume. onRecordFinished deletes, rather than reports, a
     * recording that finishes while this is false.
     */
    boolean resumed = true;
    /**
     * Starts true so that the first startRecordingTo may go ahead; onRecordFinished sets it true
     * again after each recording.
     */
    protected boolean readyToRecord = true;
    /**
     * When true, the next onRecordFinished only resets this flag and readyToRecord, and skips the
     * timer, reporting and file handling.
     */
    protected boolean skipNextStop = false;
    SensorEventListener lightListener;
    boolean initialized = false;
    /**
     * Non-null only while a recording runs. startRecordingTo refuses to start while it is set.
     */
    private VideoRecorder recorder = null;
    /**
     * Built fresh for each recording in startRecordingFlow. stopRecording scans it, and
     * onRecordFinished either reports it to the host or deletes it.
     */
    private String videoPath;
    private boolean permissionGranted;
    private int screenWidth;
    private int screenHeight;
    private int sourceWidth;
    private int sourceHeight;
    private TResInfo currentSticker;
    /**
     * Set only by newInstance, and passed to every VideoRecorder that startRecordingTo creates.
     */
    private StickerHandler recordConfig;
    private Timer recordTimer;
    private RecordTimerTask recordTimerTask;
    private MessageHandler loadTask;
    private GestureDetector gestureDetector;
    private SensorManager sensorManager;
    private Sensor lightSensor;
    /**
     * Written only through the static setLightLevel, and read through getLightLevel.
     */
    private float lightLevel;
    private VideoStickerGLSurfaceView glView;
    private VideoStickerTopContainer topBar;
    private FrameLayout rootContainer;
    private FrameLayout effectContainer;
    private VideoStickerCaptureButton captureButton;
    private Button takePhotoButton;
    private MNewImageItemView pickPhotoButton;
    private FrameLayout stickerContainer;
    private ImageView focusIndicator;
    private View flashView;
    private CameraFilterScrollView filterScroller;
    private FrameLayout previewContainer;
    /**
     * Holds the same value as the literal that onClick uses for the photo picker and that
     * onActivityResult matches.
     */
    private final int requestCode = 4356;
    private CameraCaptureListener callback = null;
    /**
     * The rotation stored for the active camera plus computeRotation's result. onResume rebuilds
     * it, and only its value modulo 360 picks the preview Rotation.
     */
    private int rotationDegrees = 0;
    /**
     * Index into the GL view's flash mode list. applyFlashMode ignores any value at or past the
     * list size, so it never throws here.
     */
    private int flashIndex = 0;
    /**
     * Seconds recorded so far. nextRecordSecond advances it, and cancelRecordTimer sets it back to
     * 0.
     */
    private int recordSeconds = 0;
    private long lastEventTime = 0;
    /**
     * Taken from System.nanoTime, which does not follow wall-clock changes, so the too-short test
     * in stopRecording measures real elapsed time.
     */
    private long recordStartNanos = 0;
    private String stickerName = "";
    private ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Set by stopRecording for very short takes and cleared by startRecordingFlow.
     * onRecordFinished deletes the file while it is set.
     */
    private boolean recordTooShort = false;
    /**
     * Pushed to the GL view on every onResume.
     */
    private boolean useVideoSticker = true;
    /**
     * Restored into the type scroll view each time showIconPanel runs.
     */
    private int selectedIndex = 0;
    private HashMap<String, VideoEffect> effectCache = new HashMap<>();
    /**
     * Handed to the renderer alongside the sticker's base info in applySticker.
     */
    private HashMap<String, Object> stickerParams = new HashMap<>();
    /**
     * True while a panel slide animation runs. Each show and hide method sets it, and the static
     * setPanelAnimating lets other classes clear it.
     */
    private boolean panelAnimating = false;
    private boolean videoMode = true;
    /**
     * Gates the sticker and filter tab buttons and the catalog load in onCreateView. It is fixed
     * when the fragment is built.
     */
    private boolean hasApi18 = Build.VERSION.SDK_INT >= 18;
    /**
     * While true, both tab buttons in onClick do nothing.
     */
    private boolean tabsLocked = false;
    private TypeSelectListener typeSelectListener = new TypeSelectCallback(this);
    private FilterChangeListener filterChangeListener = new FilterSelectListener(this);
    private View.OnClickListener clickListener = new ContinuousRecordClickListener(this);
    private View.OnTouchListener touchListener = new PreviewTouchListener(this);
    private GestureDetector.SimpleOnGestureListener gestureListener = new PreviewGestureListener(this);
    private TopContainerListener panelListener = new VideoStickerCameraCallback(this);
    /**
     * One listener instance, given to both encoders of every recording.
     */
    private final EncoderListener recorderCallback = new VideoEncoderListener(this);
    private CacheManager dataCache;
    private AlertDialog permissionDialog;
    private VideoStickerTypeScrollView typeScrollView;
    private VideoStickerIconScrollView iconScrollView;
    private TextView tipText;
    private FrameLayout typePanel;
    private MNewImageItemView captureModeButton;
    private MNewImageItemView effectButton;
    private MNewImageItemView stickerButton;
    private FrameLayout flashOverlay;
    private View overlayView;

    public VideoStickerFragment() {
    }

    /**
     * The static methods from here on read or write one private field, or call one private method,
     * for other classes. Each setter stores its argument and returns it unchanged.
     */
    public static boolean getSdkSupported(VideoStickerFragment fragment) {
        return fragment.hasApi18;
    }

    public static FrameLayout getRootContainer(VideoStickerFragment fragment) {
        return fragment.rootContainer;
    }

    public static VideoStickerTypeScrollView getTypeScrollView(VideoStickerFragment fragment) {
        return fragment.typeScrollView;
    }

    public static FrameLayout getStickerContainer(VideoStickerFragment fragment) {
        return fragment.stickerContainer;
    }

    public static FrameLayout getEffectContainer(VideoStickerFragment fragment) {
        return fragment.effectContainer;
    }

    public static FrameLayout getPreviewContainer(VideoStickerFragment fragment) {
        return fragment.previewContainer;
    }

    public static TextView getTipText(VideoStickerFragment fragment) {
        return fragment.tipText;
    }

    public static int getSourceWidth(VideoStickerFragment fragment) {
        return fragment.sourceWidth;
    }

    public static int getSourceHeight(VideoStickerFragment fragment) {
        return fragment.sourceHeight;
    }

    public static int getRecordSeconds(VideoStickerFragment fragment) {
        return fragment.recordSeconds;
    }

    /**
     * Post-increment: with recordSeconds at 4 it returns 4 and leaves the field at 5.
     */
    public static int nextRecordSecond(VideoStickerFragment fragment) {
        return fragment.recordSeconds++;
    }

    public static CacheManager getDataCache(VideoStickerFragment fragment) {
        return fragment.dataCache;
    }

    /**
     * Returns a fresh list, so changing it leaves the manager's stickerTypes alone.
     */
    public static ArrayList getStickerList(VideoStickerFragment fragment) {
        return fragment.getStickerInfoList();
    }

    public static TypeSelectListener getTypeSelectListener(VideoStickerFragment fragment) {
        return fragment.typeSelectListener;
    }

    public static void showPermissionDialog(VideoStickerFragment fragment) {
        fragment.showPermissionDialogInternal();
    }

    public static void dismissPermissionDialog(VideoStickerFragment fragment) {
        fragment.dismissPermissionDialogInternal();
    }

    public static View getOverlayView(VideoStickerFragment fragment) {
        return fragment.overlayView;
    }

    public static float getLightLevel(VideoStickerFragment fragment) {
        return fragment.lightLevel;
    }

    /**
     * Besides hiding the processing overlay, this clears the GL view's taking-photo flag, so
     * takePhoto works again.
     */
    public static void hideFlashOverlay(VideoStickerFragment fragment) {
        fragment.hideProcessing();
    }

    public static float setLightLevel(VideoStickerFragment fragment, float value) {
        fragment.lightLevel = value;
        return value;
    }

    public static int setSelectedIndex(VideoStickerFragment fragment, int index) {
        fragment.selectedIndex = index;
        return index;
    }

    public static VideoStickerIconScrollView getIconScrollView(VideoStickerFragment fragment) {
        return fragment.iconScrollView;
    }

    public static TResInfo setCurrentSticker(VideoStickerFragment fragment, TResInfo sticker) {
        fragment.currentSticker = sticker;
        return sticker;
    }

    public static String setStickerName(VideoStickerFragment fragment, String name) {
        fragment.stickerName = name;
        return name;
    }

    public static void showFocusIndicator(VideoStickerFragment fragment, float x, float y, boolean reverse) {
        fragment.showFocusAt(x, y, reverse);
    }

    public static void loadStickersFromJson(VideoStickerFragment fragment, JSONObject payload, boolean fromCache) {
        fragment.parseStickerJson(payload, fromCache);
    }

    public static boolean applyFaceSwapStatic(VideoStickerFragment fragment, Bitmap bitmap, boolean usePoints, FacePointList points, boolean isFront) {
        return fragment.applyFaceSwap(bitmap, usePoints, points, isFront);
    }

    /**
     * Always returns true once the worker thread has been started.
     */
    public static boolean startLoadTask(VideoStickerFragment fragment, MessageHandler handler) {
        return fragment.startLoadTaskThread(handler);
    }

    public static boolean setTabsLocked(VideoStickerFragment fragment, boolean locked) {
        fragment.tabsLocked = locked;
        return locked;
    }

    public static int setFlashIndex(VideoStickerFragment fragment, int index) {
        fragment.flashIndex = index;
        return index;
    }

    public static CameraCaptureListener getCallback(VideoStickerFragment fragment) {
        return fragment.callback;
    }

    public static void applyStickerInfo(VideoStickerFragment fragment, TResInfo sticker) {
        fragment.selectSticker(sticker);
    }

    public static boolean setPanelAnimating(VideoStickerFragment fragment, boolean value) {
        fragment.panelAnimating = value;
        return value;
    }

    public static void showStickerInfo(VideoStickerFragment fragment, TResInfo sticker) {
        fragment.applySticker(sticker);
    }

    public static void setVideoModeStatic(VideoStickerFragment fragment, boolean state) {
        fragment.setVideoMode(state);
    }

    public static int setSourceWidth(VideoStickerFragment fragment, int value) {
        fragment.sourceWidth = value;
        return value;
    }

    public static void releaseResources(VideoStickerFragment fragment) {
        fragment.releaseResourcesInternal();
    }

    public static boolean setPermissionGranted(VideoStickerFragment fragment, boolean granted) {
        fragment.permissionGranted = granted;
        return granted;
    }

    public static int setSourceHeight(VideoStickerFragment fragment, int value) {
        fragment.sourceHeight = value;
        return value;
    }

    public static void stopRecordingStatic(VideoStickerFragment fragment) {
        fragment.resetRecorderState();
    }

    public static String formatDurationStatic(VideoStickerFragment fragment, int seconds) {
        return fragment.formatDuration(seconds);
    }

    public static VideoStickerGLSurfaceView getGlView(VideoStickerFragment fragment) {
        return fragment.glView;
    }

    /**
     * Runs stopRecording, which marks takes under the minimum length as too short instead of
     * resetting the capture state.
     */
    public static void stopAndSaveRecording(VideoStickerFragment fragment) {
        fragment.stopRecording();
    }

    public static MNewImageItemView getCaptureModeButton(VideoStickerFragment fragment) {
        return fragment.captureModeButton;
    }

    /**
     * Runs startRecordingFlow, which asks for permission first when permissionGranted is false.
     */
    public static void startRecording(VideoStickerFragment fragment) {
        fragment.startRecordingFlow();
    }

    public static void hideEffectPanel(VideoStickerFragment fragment) {
        fragment.hideFilterPanel();
    }

    public static void showIconPanel(VideoStickerFragment fragment) {
        fragment.showIconPanel();
    }

    public static void hideIconPanel(VideoStickerFragment fragment) {
        fragment.hideIconPanel();
    }

    public static FrameLayout getTypePanel(VideoStickerFragment fragment) {
        return fragment.typePanel;
    }

    public static CameraFilterScrollView getFilterScroller(VideoStickerFragment fragment) {
        return fragment.filterScroller;
    }

    /**
     * Returns the shared static array itself, so a write by any caller changes it for every other
     * caller.
     */
    public static int[] getModeCodes() {
        return stateCodes;
    }

    public static ImageView getFocusIndicator(VideoStickerFragment fragment) {
        return fragment.focusIndicator;
    }

    public static boolean isVideoMode(VideoStickerFragment fragment) {
        return fragment.videoMode;
    }

    public static MNewImageItemView getEffectButton(VideoStickerFragment fragment) {
        return fragment.effectButton;
    }

    public static void showFilterPanel(VideoStickerFragment fragment) {
        fragment.showFilterPanel();
    }

    public static MNewImageItemView getStickerButton(VideoStickerFragment fragment) {
        return fragment.stickerButton;
    }

    public static String getStickerName(VideoStickerFragment fragment) {
        return fragment.stickerName;
    }

    public static GestureDetector getGestureDetector(VideoStickerFragment fragment) {
        return fragment.gestureDetector;
    }

    public static boolean isPanelAnimating(VideoStickerFragment fragment) {
        return fragment.panelAnimating;
    }

    /**
     * Post-increment with no wrap-around. An index that runs past the flash list leaves
     * applyFlashMode doing nothing.
     */
    public static int nextFlashIndex(VideoStickerFragment fragment) {
        return fragment.flashIndex++;
    }

    public static int getFlashIndex(VideoStickerFragment fragment) {
        return fragment.flashIndex;
    }

    public static VideoRecorder getRecorder(VideoStickerFragment fragment) {
        return fragment.recorder;
    }

    public static TResInfo getCurrentSticker(VideoStickerFragment fragment) {
        return fragment.currentSticker;
    }

    public static MessageHandler getLoadTask(VideoStickerFragment fragment) {
        return fragment.loadTask;
    }

    /**
     * The progress, ready and end recording callbacks do nothing here; completion is handled
     * through onRecordFinished.
     */
    @Override
    public void onProgress(long progress, long total) {
    }

    @Override
    public void onRecordReady() {
    }

    @Override
    public void onRecordEnd() {
    }

    /**
     * May be called off the UI thread, so the reset is posted to it. Nothing happens while the
     * fragment is detached.
     */
    @Override
    public void onCaptureStarted() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ResetSettingRunnable(this));
        }
    }

    /**
     * Hands the captured bitmap to a runnable on the UI thread. The bitmap is dropped when no
     * activity is attached.
     */
    @Override
    public void onBitmapCaptured(Bitmap bitmap) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new SaveBitmapRunnable2(this, bitmap));
        }
    }

    @Override
    public void onFrameAvailable(int frameIndex, int totalFrames, ByteBuffer time) {
    }

    @Override
    public void stopPreviewSafely() {
        if (this.glView != null) {
            this.glView.stopPreview();
        }
    }

    /**
     * Handles the take-photo, album and two tab buttons, which bindViews wires to this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_btn:
                this.takePhoto();
                break;
            case R.id.picker_btn:
                if (getActivity() == null) {
                    break;
                }
                // The result comes back to onActivityResult under the same request code, which
                // passes the picked image URI to the host.
                startActivityForResult(new Intent(getActivity(), SinglePhotoSelectorActivity.class), 4356);
                break;
            case R.id.video_ins_btn:
                // Shows the type strip, scrolls the capture strip to its left end and shows the
                // filter panel. It then selects currentSticker again so its tip and renderer state
                // come back.
                if (this.hasApi18 && !this.tabsLocked) {
                    this.typeScrollView.setVisibility(View.VISIBLE);
                    this.captureScroller.fullScroll(View.FOCUS_LEFT);
                    this.stickerPanel.setVisibility(View.GONE);
                    this.filterPanel.setVisibility(View.VISIBLE);
                    this.stickerTabButton.setSelected(false);
                    this.filterTabButton.setSelected(true);
                    this.selectSticker(this.currentSticker);
                    break;
                }
                break;
            case R.id.video_filter_btn:
                // Hides the icon and type strips, scrolls to the right end and shows the sticker
                // panel. Passing null to selectSticker clears the current sticker.
                if (this.hasApi18 && !this.tabsLocked) {
                    this.hideIconPanel();
                    this.typeScrollView.setVisibility(View.GONE);
                    this.captureScroller.fullScroll(View.FOCUS_RIGHT);
                    this.stickerPanel.setVisibility(View.VISIBLE);
                    this.filterPanel.setVisibility(View.GONE);
                    this.stickerTabButton.setSelected(true);
                    this.filterTabButton.setSelected(false);
                    this.selectSticker(null);
                    break;
                }
        }
    }

    /**
     * Ignores the tap while a photo is in progress. hideProcessing clears the flag once saving
     * ends.
     */
    private void takePhoto() {
        if(!this.glView.getIsTakingPhoto()){
            this.glView.takePhoto();
        }
    }

    /**
     * The only place recordConfig is set; every VideoRecorder built later uses this config.
     */
    public static VideoStickerFragment newInstance(StickerHandler config) {
        VideoStickerFragment f = new VideoStickerFragment();
        f.recordConfig = config;
        return f;
    }

    /**
     * The host must implement CameraCaptureListener. Otherwise the cast failure is logged and
     * callback stays null, and onRecordFinished then skips reporting the file path.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.callback = (CameraCaptureListener) activity;
        } catch (ClassCastException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the screen, then binds views, listeners and camera in that order: bindListeners
        // and setupCamera both use views that bindViews looks up.
        View view = inflater.inflate(R.layout.fragment_video_sticker, container, false);
        view.setClickable(true);
        // Must be set before loadStickersOrCache reads the cached catalog JSON.
        this.dataCache = CalmedexApplication.cacheManager;
        this.bindViews(view);
        this.bindListeners();
        this.setupCamera();

        // On older platforms the type strip stays empty and no catalog is requested.
        if (this.hasApi18) {
            this.typeScrollView.fillData(this.getStickerInfoList(), this.typeSelectListener);
            this.loadStickersOrCache();
        }

        return view;
    }

    /**
     * Looks up every view, registers this fragment with the host activity and the GL view, and
     * sets the starting state: video mode, filter tab selected, sticker panel, overlay and filter
     * strip hidden. The host must be a StickerActivityCameraNew, or the cast throws.
     */
    private void bindViews(View root) {
        this.bottomBar = (LinearLayout) root.findViewById(R.id.gpu_camera_bottom_bar);
        this.glView = (VideoStickerGLSurfaceView) root.findViewById(R.id.cameraview);
        ((StickerActivityCameraNew) this.getActivity()).setCameraView(this.glView);
        this.stickerButton = (MNewImageItemView) root.findViewById(R.id.stickermenu);
        this.effectButton = (MNewImageItemView) root.findViewById(R.id.filtermenu);
        this.rootContainer = (FrameLayout) root.findViewById(R.id.fl_bottom);
        this.effectContainer = (FrameLayout) root.findViewById(R.id.picture_params_count_set);
        this.topBar = (VideoStickerTopContainer) root.findViewById(R.id.mCameraTopbarContainer);
        this.captureButton = (VideoStickerCaptureButton) root.findViewById(R.id.gpu_fcc_capture);
        this.takePhotoButton = (Button) root.findViewById(R.id.video_btn);
        this.pickPhotoButton = (MNewImageItemView) root.findViewById(R.id.picker_btn);
        this.stickerContainer = (FrameLayout) root.findViewById(R.id.cameraview_container);
        this.focusIndicator = (ImageView) root.findViewById(R.id.focus_indicator);
        this.flashView = root.findViewById(R.id.flash_view);
        this.filterScroller = (CameraFilterScrollView) root.findViewById(R.id.gpu_fcc_difffilter);
        this.previewContainer = (FrameLayout) root.findViewById(R.id.preview_container);
        this.typeScrollView = (VideoStickerTypeScrollView) root.findViewById(R.id.effect_tab_scroll_view);
        this.iconScrollView = (VideoStickerIconScrollView) root.findViewById(R.id.sticker_hscroll);
        this.tipText = (TextView) root.findViewById(R.id.video_tip_text);
        this.tipText.setVisibility(View.GONE);
        this.stickerTabButton = (Button) root.findViewById(R.id.video_ins_btn);
        this.filterTabButton = (Button) root.findViewById(R.id.video_filter_btn);
        this.stickerPanel = root.findViewById(R.id.sticker_hscroll_container);
        this.filterPanel = root.findViewById(R.id.sticker_count_set);
        this.captureScroller = (VideoStickerCaptureHScrollView) root.findViewById(R.id.sticker_list_scroll_view);
        this.scrollContainer = (FrameLayout) root.findViewById(R.id.hscroll_container);
        this.typePanel = (FrameLayout) root.findViewById(R.id.sticker_hscroll_bg);
        this.captureModeButton = (MNewImageItemView) root.findViewById(R.id.gpu_fcc_capturemode_btn);
        this.flashOverlay = (FrameLayout) root.findViewById(R.id.photo_processing_container);
        this.overlayView = root.findViewById(R.id.camera_mask_view);
        // Makes this fragment the capture callback, so photo bytes and bitmaps come back through
        // savePhotoBytes and onBitmapCaptured.
        this.glView.setCameraCaptureCallBack(this);
        this.handleCaptureState(EnumCameraCaptureState.STATE_PREPARE_CONTINOUS_RECORD);
        this.observeLayout();
        this.captureModeButton.setResourceID(R.drawable.video, this.getResources().getColor(R.color.color_app_cyan), this.getResources().getColor(R.color.color_app_cyan));
        this.captureModeButton.setImageViewPadding(10);
        this.effectButton.setResourceID(R.drawable.filter_video, this.getResources().getColor(R.color.color_b2), this.getResources().getColor(R.color.color_app_cyan));
        this.effectButton.setImageViewPadding(10);
        this.effectButton.setSelected(false);
        this.stickerButton.setResourceID(R.drawable.filter_video, this.getResources().getColor(R.color.color_b2), this.getResources().getColor(R.color.color_app_cyan));
        this.stickerButton.setImageViewPadding(10);
        this.stickerButton.setSelected(false);
        this.pickPhotoButton.setResourceID(R.drawable.new_sticker_album, this.getResources().getColor(R.color.color_app_cyan), this.getResources().getColor(R.color.color_app_cyan));
        this.pickPhotoButton.setImageViewPadding(7);
        this.stickerPanel.setVisibility(View.GONE);
        this.filterPanel.setVisibility(View.VISIBLE);
        this.overlayView.setVisibility(View.GONE);
        this.flashOverlay.setVisibility(View.GONE);
        this.filterScroller.setVisibility(View.GONE);
        // The capture button starts in video mode, matching the initial videoMode of true.
        this.captureButton.setClickCap(true);
        this.captureButton.setIsVideoCap(true);
        this.captureButton.setListener(new VideoStickerCaptureListener(this));
        this.filterTabButton.setSelected(true);
        this.stickerTabButton.setSelected(false);
        this.pickPhotoButton.setOnClickListener(this);
        this.stickerTabButton.setOnClickListener(this);
        this.filterTabButton.setOnClickListener(this);
        this.takePhotoButton.setOnClickListener(this);
        this.topBar.setListener(this.panelListener);
    }

    /**
     * Switches the mode icon and the capture button between video and photo capture together, so
     * the two always agree.
     */
    private void setVideoMode(boolean state) {
        this.videoMode = state;
        if (this.videoMode) {
            this.captureModeButton.setResourceID(R.drawable.video, this.getResources().getColor(R.color.color_app_cyan), this.getResources().getColor(R.color.color_app_cyan));
            this.captureButton.setIsVideoCap(true);
        } else {
            this.captureModeButton.setResourceID(R.drawable.picture, this.getResources().getColor(R.color.color_app_cyan), this.getResources().getColor(R.color.color_app_cyan));
            this.captureButton.setIsVideoCap(false);
        }
    }

    /**
     * Copies the manager's sticker types into a new list, which the type strip and getStickerList
     * use.
     */
    private ArrayList<VideoStickerType> getStickerInfoList() {
        ArrayList<VideoStickerType> elements = new ArrayList<VideoStickerType>();
        elements.addAll(VideoStickerManager.getInstance().stickerTypes);
        return elements;
    }

    /**
     * For a VideoStickerInfo, switches the renderer to sticker mode, stores it as currentSticker,
     * shows its action tip and posts the sticker display. Any other non-null type changes nothing,
     * and null clears currentSticker.
     */
    private void selectSticker(TResInfo tResinfo) {
        if (tResinfo != null) {
            if (tResinfo instanceof VideoStickerInfo) {
                this.glView.setFaceEffectMode(VideoStickerSurfaceRenderer.Face_Effect_Mode.Mode_Sticker);
                this.currentSticker = tResinfo;
                this.showTip(((VideoStickerInfo) this.currentSticker).getActionTip());
                this.getActivity().runOnUiThread(new ShowStickerInfoRunnable(this, tResinfo));
            }
        } else {
            this.currentSticker = null;
            this.getActivity().runOnUiThread(new ClearStickerInfoRunnable(this, tResinfo));
        }
    }

    /**
     * Clears the type selection every time, but only animates when the panel is visible. That
     * avoids restarting the slide on a panel already hidden.
     */
    private void hideIconPanel() {
        this.typeScrollView.removeAllTypeSelected();
        if (this.typePanel.getVisibility() == View.VISIBLE) {
            this.typePanel.clearAnimation();
            int delta = DisplayUtil.dpToPx(CalmedexApplication.appContext, 84.0F);
            // ABSOLUTE offsets are in pixels, so the panel slides down by 84 dp; at a density of 2
            // that is 168 px. Fill-after holds it at the end position.
            TranslateAnimation hideAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, (float) delta);
            hideAnim.setDuration(300L);
            hideAnim.setFillEnabled(true);
            hideAnim.setFillAfter(true);
            hideAnim.setAnimationListener(new HideTypePanelListener(this));
            this.typePanel.startAnimation(hideAnim);
            this.panelAnimating = true;
        }
    }

    /**
     * Restores the saved type selection, then slides the panel up 55 dp only if it was not
     * visible. Repeated calls leave a shown panel alone.
     */
    private void showIconPanel() {
        this.typeScrollView.setmCurSelitem(this.selectedIndex);
        if (this.typePanel.getVisibility() != View.VISIBLE) {
            this.typePanel.setVisibility(View.VISIBLE);
            this.typePanel.clearAnimation();
            int delta = DisplayUtil.dpToPx(CalmedexApplication.appContext, 55.0F);
            TranslateAnimation showAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, (float) (-delta));
            showAnim.setDuration(300L);
            showAnim.setFillEnabled(true);
            showAnim.setFillAfter(true);
            showAnim.setAnimationListener(new ShowTypePanelListener(this));
            this.typePanel.startAnimation(showAnim);
            this.panelAnimating = true;
        }
    }

    /**
     * Deselects both menu buttons, and slides the filter strip down 55 dp over 300 ms only while
     * it is visible.
     */
    private void hideFilterPanel() {
        this.effectButton.setSelected(false);
        this.stickerButton.setSelected(false);
        if (this.filterScroller.getVisibility() == View.VISIBLE) {
            this.filterScroller.clearAnimation();
            int delta = DisplayUtil.dpToPx(CalmedexApplication.appContext, 55.0F);
            TranslateAnimation hideAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, (float) delta);
            hideAnim.setDuration(300L);
            hideAnim.setFillEnabled(true);
            hideAnim.setFillAfter(true);
            hideAnim.setAnimationListener(new HideAnimationListener(this));
            this.filterScroller.startAnimation(hideAnim);
            this.panelAnimating = true;
        }
    }

    /**
     * Selects both menu buttons, makes the filter strip visible, then slides it up 55 dp, the
     * reverse of hideFilterPanel.
     */
    private void showFilterPanel() {
        this.effectButton.setSelected(true);
        this.stickerButton.setSelected(true);
        if (this.filterScroller.getVisibility() != View.VISIBLE) {
            this.filterScroller.setVisibility(View.VISIBLE);
            this.filterScroller.clearAnimation();
            int delta = DisplayUtil.dpToPx(CalmedexApplication.appContext, 55.0F);
            TranslateAnimation showAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, (float) (-delta));
            showAnim.setDuration(300L);
            showAnim.setFillEnabled(true);
            showAnim.setFillAfter(true);
            showAnim.setAnimationListener(new ShowAnimationListener(this));
            this.filterScroller.startAnimation(showAnim);
            this.panelAnimating = true;
        }
    }

    /**
     * Leaves the sizes at 0 when no activity is attached; applyCaptureState then gets 0 by 0.
     */
    private void readScreenSize() {
        if (getActivity() != null) {
            Display display = this.getActivity().getWindowManager().getDefaultDisplay();
            this.screenWidth = display.getWidth();
            this.screenHeight = display.getHeight();
        }
    }

    /**
     * Builds the gesture detector and message handler, turns on autofocus and sizes the preview
     * for continuous recording. It also schedules the delayed preview fill and registers this
     * fragment for sticker and render callbacks.
     */
    private void setupCamera() {
        this.gestureDetector = new GestureDetector(CalmedexApplication.appContext, this.gestureListener);
        this.loadTask = new MessageHandler(this);
        this.glView.setUseAutoFocus(true);
        // The autofocus-move callback is only registered on API 16 and up.
        if (Build.VERSION.SDK_INT >= 16) {
            this.glView.setAutoFocusCallBack(new FocusMoveCallback(this));
        }
        this.readScreenSize();
        this.applyCaptureState(this.screenWidth, this.screenHeight, EnumCameraCaptureState.STATE_PREPARE_CONTINOUS_RECORD);
        // Posts to the thread that runs setupCamera, so FillCameraPreviewRunnable runs one second
        // later on that same thread.
        this.scheduleDelayedTask();
        Log.e(TAG, "main threadId:" + Thread.currentThread().getId());
        this.glView.setStickerCallBack(this);
        this.glView.setRenderCallBack(this);
        // The watermark asset depends on the region check.
        if (AppUtils.isChineseRegion()) {
            this.glView.setWaterMarkPath("watermark/watermark_cn.png");
        } else {
            this.glView.setWaterMarkPath("watermark/watermark_en.png");
        }
    }

    /**
     * Stops any music, then plays the argument's music if it has any. The renderer, however,
     * follows currentSticker, which selectSticker sets before posting. A null currentSticker
     * clears the renderer's sticker.
     */
    private void applySticker(TResInfo tResinfo) {
        this.iconScrollView.setIsSetting(true);
        this.stopBackgroundMusic();
        this.playStickerMusic(tResinfo);
        if (this.currentSticker != null) {
            if (this.currentSticker instanceof VideoStickerInfo) {
                this.glView.setCurVideoStickerInfo(((VideoStickerInfo) this.currentSticker).baseInfo, this.stickerParams, true);
            }
        } else {
            this.glView.setCurVideoStickerInfo(null, null, false);
        }
    }

    /**
     * A null bitmap changes nothing and returns false. With stored points it applies them directly
     * and still returns false; only a successful detection returns true. A failed detection leaves
     * the renderer in swap mode with no new face data.
     */
    private boolean applyFaceSwap(Bitmap pendingData, boolean hasConfig, FacePointList configPayload, boolean uri) {
        boolean ok = false;
        if (pendingData != null) {
            this.glView.setFaceEffectMode(VideoStickerSurfaceRenderer.Face_Effect_Mode.Mode_Swap);
            if (hasConfig) {
                this.glView.setCurFaceSwapInfo(pendingData, configPayload, uri);
            } else {
                // No stored face points: detect them on the image first
                FacePointList cachedList = new FacePointList();
                FaceSwapDetector swapDetector = new FaceSwapDetector();
                if (swapDetector.detect(this.getActivity().getAssets(), pendingData)) {
                    ok = true;
                    swapDetector.fillPoints(cachedList);
                    this.glView.setCurFaceSwapInfo(pendingData, cachedList, uri);
                }
            }
        }

        return ok;
    }

    /**
     * Stops playback through the shared music manager.
     */
    private void stopBackgroundMusic() {
        ProduceMusicPlayManager.getInstance(CalmedexApplication.appContext).stop();
    }

    /**
     * Only VideoStickerInfo entries whose base info has music start playback. The duration is read
     * from the file and narrowed to int for the play call.
     */
    private void playStickerMusic(TResInfo stickerInfo) {
        if (stickerInfo instanceof VideoStickerInfo) {
            VideoStickerInfo videoSticker = (VideoStickerInfo) stickerInfo;
            if (videoSticker.baseInfo.hasMusic) {
                long duration = MusicUtil.getDuration(videoSticker.baseInfo.musicPath);
                ProduceMusicPlayManager.getInstance(CalmedexApplication.appContext).play(videoSticker.baseInfo.musicPath, true, ProduceMusicPlayManager.MUSICTYPE.LOCAL, 0, (int) duration);
            }
        }
    }

    /**
     * Wires the capture strip, preview touches, filter selection and the three menu buttons. It
     * needs bindViews to have run first.
     */
    private void bindListeners() {
        this.captureScroller.setListener(new HScrollListenerAdapter(this));
        this.glView.setOnTouchListener(this.touchListener);
        this.filterScroller.setListener(this.filterChangeListener);
        this.captureModeButton.setOnClickListener(new ToggleClickListener(this));
        this.effectButton.setOnClickListener(new SelectClickListener2(this));
        this.stickerButton.setOnClickListener(new SelectSecondClickListener(this));
    }

    /**
     * Photo states drop the aspect ratio, and every other state uses getPreviewRatio, always 4:3.
     * In both cases the preview size is then set from the given width and height. Nothing happens
     * before glView is bound.
     */
    public void applyCaptureState(int width, int height, EnumCameraCaptureState state) {
        if (this.glView != null) {
            this.glView.setCaptureState(state);
            if (state == EnumCameraCaptureState.STATE_TAKE_PHOTO || state == EnumCameraCaptureState.STATE_CONTINUOUS_PHOTO) {
                this.glView.setPreviewRatio(EnumPreviewRatio.Ratio_none);
                this.glView.initCameraPreviewSize(width, height);
            } else {
                EnumPreviewRatio ratio = this.getPreviewRatio();
                this.glView.setPreviewRatio(ratio);
                this.glView.initCameraPreviewSize(width, height);
            }
        }
    }

    /**
     * Fades the indicator from opaque to clear over 500 ms, reversing forever until
     * hideFocusIndicator clears the animation. When flip is true the indicator keeps its previous
     * position.
     */
    private void showFocusAt(float x, float y, boolean flip) {
        this.focusIndicator.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(500L);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        this.focusIndicator.startAnimation(alphaAnimation);
        if (!flip) {
            this.focusIndicator.setX(x);
            this.focusIndicator.setY(y);
        }
    }

    /**
     * Stops the endless fade that showFocusAt started as well as hiding the indicator.
     */
    public void hideFocusIndicator() {
        this.focusIndicator.setVisibility(View.INVISIBLE);
        this.focusIndicator.clearAnimation();
    }

    public void setFlashOverlayVisibility(int visibility) {
        if (this.flashView != null) {
            this.flashView.setVisibility(visibility);
        }

    }

    /**
     * Applies the current flashIndex again, for example after another class has advanced it.
     */
    public void applyFlashIndex() {
        this.applyFlashMode(this.flashIndex);
    }

    /**
     * Releases resources, download state, music and any open permission dialog when the fragment
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.releaseResourcesInternal();
        StickerDownloadManager.getInstance().release();
        this.stopBackgroundMusic();
        this.dismissPermissionDialogInternal();
    }

    /**
     * Stops the light sensor, marks the fragment paused, pauses GL and music, and stops any
     * recording. Because resumed is false by then, a recording that finishes now is deleted in
     * onRecordFinished.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.unregisterLightSensor();
        this.resumed = false;
        if (this.glView != null) {
            this.glView.pauseAll();
        }
        ProduceMusicPlayManager.getInstance(CalmedexApplication.appContext).pause();
        this.releaseRecorder();
    }

    /**
     * Restarts the sensor, capture button, GL and preview. It rebuilds the preview rotation from
     * the stored per-camera value plus the display-based rotation, then restores the flash,
     * sticker mode, any face-swap sticker and music.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.registerLightSensor();
        captureButton.resetButton();
        this.resumed = true;
        this.glView.resumeAll();
        this.glView.startPreview();
        if (this.glView.isFrontFacing()) {
            this.rotationDegrees = SwitchTagHelper.getInt(SwitchTagHelper.KEY_FRONT_CAMERA_ROTATION, CalmedexApplication.appContext, 0);
        } else {
            this.rotationDegrees = SwitchTagHelper.getInt(SwitchTagHelper.KEY_BACK_CAMERA_ROTATION, CalmedexApplication.appContext, 0);
        }

        // Example: a stored 90 plus a computed 270 gives 360, which is 0 modulo 360 and so NORMAL.
        // Any sum that is not a multiple of 90 also ends at NORMAL.
        this.rotationDegrees += this.computeRotation();
        Rotation rotation = Rotation.NORMAL;
        switch (this.rotationDegrees % 360) {
            case 90:
                rotation = Rotation.ROTATION_90;
                break;
            case 180:
                rotation = Rotation.ROTATION_180;
                break;
            case 270:
                rotation = Rotation.ROTATION_270;
        }

        this.glView.setRotation(rotation, this.glView.isFrontFacing(), false);
        this.glView.setIsTakingPhoto(false);
        this.applyFlashMode(this.flashIndex);
        this.glView.setUseVideoSticker(this.useVideoSticker);
        // A face-swap sticker is applied again with its source image and saved point settings.
        if (this.currentSticker != null && this.currentSticker instanceof VideoStickerSwipeFaceInfo) {
            VideoStickerSwipeFaceInfo stickerInfo = (VideoStickerSwipeFaceInfo) this.currentSticker;
            this.applyFaceSwap(stickerInfo.getSrcImage(), stickerInfo.needConfig, stickerInfo.mCfgPoints, stickerInfo.needMask);
        }

        ProduceMusicPlayManager.getInstance(CalmedexApplication.appContext).resume();
    }

    /**
     * Turns the display rotation code 0 to 3 into 0, 90, 180 or 270 degrees and combines it with
     * the camera's mounting orientation. The formula differs for front and back cameras.
     */
    public int computeRotation() {
        int rotation = 1;
        int degrees = 0;
        int orientation = this.getActivity().getWindowManager().getDefaultDisplay().getRotation();
        switch (orientation) {
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
        }

        if (this.glView != null) {
            Camera.CameraInfo info = this.glView.getCameraInfo();
            if (info != null) {
                if (info.facing == 1) {
                    // Front camera (facing 1): display 90 plus orientation 270 gives 0. A back
                    // camera with orientation 90 gives (90 - 90 + 360) % 360 = 0.
                    rotation = (degrees + info.orientation) % 360;
                } else {
                    rotation = (info.orientation - degrees + 360) % 360;
                }
            }
        }

        return rotation;
    }

    /**
     * Only while continuous recording runs, volume up, down and mute keys make the activity's
     * volume controls act on the music stream.
     */
    public void onKeyEvent(int keyCode) {
        this.glView.getCaptureState();
        if (this.glView != null && this.glView.getCaptureState() == EnumCameraCaptureState.STATE_CONTINOUS_RECORD) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }
        }
    }

    /**
     * Without permission, asks for it and resets the capture button. With permission, builds a
     * timestamped output path, notes the start time, clears the too-short flag and tries to start
     * the recorder.
     */
    private void startRecordingFlow() {
        if (!this.permissionGranted) {
            PermissionHelper.request(this.getActivity(), new VideoStickerEmptyCallback(this));
            captureButton.resetButton();
        } else {
            this.videoPath = new File(StorageUtil.getOutputDir(CalmedexApplication.appContext).toString(), buildFileName()).toString();
            this.recordStartNanos = System.nanoTime();
            this.recordTooShort = false;
            EnumRecordResult result = this.startRecordingTo(this.videoPath);
            switch (result) {
                case RESULT_SUCCESS:
                    // Only a successful start switches to recording and starts a timer that fires
                    // at once and then every 1000 ms.
                    this.glView.setCaptureState(EnumCameraCaptureState.STATE_CONTINOUS_RECORD);
                    this.handleCaptureState(EnumCameraCaptureState.STATE_CONTINOUS_RECORD);
                    this.recordTimer = new Timer();
                    this.recordTimerTask = new RecordTimerTask(this);
                    this.recordTimer.schedule(this.recordTimerTask, 0L, 1000L);
                    break;
                // The failure results change nothing here, so the capture state stays as it was.
                case RESULT_FAIL_UNKOWN:
                    break;
                case RESULT_FAIL_PERMISSION_DENY:
                    break;
                case RESULT_FAIL_NOT_PREPARE:
                    break;
            }
        }
    }

    /**
     * Cancels both the timer and its task and drops them, so the next recording schedules fresh
     * ones. It also resets the seconds count to 0.
     */
    private void cancelRecordTimer() {
        if (this.recordTimer != null) {
            this.recordTimer.cancel();
            this.recordTimer = null;
        }

        if (this.recordTimerTask != null) {
            this.recordTimerTask.cancel();
            this.recordTimerTask = null;
        }

        this.recordSeconds = 0;
    }

    /**
     * Both branches release the recorder. The long branch also returns the capture state to
     * prepare and asks the media scanner to index the file. The short branch leaves that to
     * onRecordFinished, which deletes the file.
     */
    private void stopRecording() {
        // Recordings shorter than half a second are marked as too short
        if (System.nanoTime() - this.recordStartNanos < 500000000L) {
            this.recordTooShort = true;
            this.releaseRecorder();
        } else {
            this.releaseRecorder();
            this.glView.setCaptureState(EnumCameraCaptureState.STATE_PREPARE_CONTINOUS_RECORD);
            this.handleCaptureState(EnumCameraCaptureState.STATE_PREPARE_CONTINOUS_RECORD);
            ImageFileUtil.scanFile(this.videoPath, CalmedexApplication.appContext);
        }
    }

    /**
     * The handler uses the current thread's looper, so this must run on a looper thread.
     */
    private void scheduleDelayedTask() {
        Handler handler = new Handler();
        handler.postDelayed(new FillCameraPreviewRunnable(this), 1000L);
    }

    /**
     * Runs AudioRecordRunnable on a new thread, then returns at once.
     */
    private boolean startLoadTaskThread(MessageHandler handler) {
        Thread thread = new Thread(new AudioRecordRunnable(this, handler));
        thread.start();
        return true;
    }

    @Override
    public void onDetached() {
    }

    /**
     * Re-arms readyToRecord first. A pending skipNextStop swallows this one call. Otherwise, in
     * either recording state, it stops the timer; a false argument then either reports and logs a
     * normal recording, or deletes a too-short or paused one and returns to the prepare state. A
     * true argument only stops the timer.
     */
    public void onRecordFinished(boolean callbackParam) {
        readyToRecord = true;
        if (this.skipNextStop) {
            skipNextStop = false;
        } else {
            EnumCameraCaptureState currentState = glView.getCaptureState();
            if (currentState == EnumCameraCaptureState.STATE_CONTINOUS_RECORD || currentState == EnumCameraCaptureState.STATE_PREPARE_CONTINOUS_RECORD) {
                this.cancelRecordTimer();
                if (!callbackParam) {
                    if (!this.recordTooShort && this.resumed) {
                        if (this.callback != null) {
                            this.callback.onFilePath(this.videoPath);
                        }

                        // The analytics key is Chinese or English depending on the device language
                        // check.
                        String language = "Chinese";
                        if (!AppUtils.isChinese()) {
                            language = "English";
                        }

                        if (this.currentSticker != null) {
                            // The event carries the sticker's resId, or 0 when no sticker was
                            // selected.
                            AdWallFactory.logEvent(CalmedexApplication.appContext, "VideostickerSave", "videosticker_" + String.valueOf(this.currentSticker.resId));
                            Map<String, String> event = new HashMap<String, String>();
                            event.put(language, "videosticker_" + this.currentSticker.resId);
                            FlurryAgent.logEvent("Videosticker_Playvideo", event);
                        } else {
                            AdWallFactory.logEvent(CalmedexApplication.appContext, "VideostickerSave", "videosticker_0");
                            Map<String, String> event = new HashMap<>();
                            event.put(language, "videosticker_0");
                            FlurryAgent.logEvent("Videosticker_Playvideo", event);
                        }
                    } else {
                        // Discard a recording that was too short or finished while paused
                        this.deleteRecursively(new File(this.videoPath));
                        ImageFileUtil.scanFile(this.videoPath, CalmedexApplication.appContext);
                        this.glView.setCaptureState(EnumCameraCaptureState.STATE_PREPARE_CONTINOUS_RECORD);
                        this.handleCaptureState(EnumCameraCaptureState.STATE_PREPARE_CONTINOUS_RECORD);
                    }

                }
            }
        }
    }

    /**
     * Creates the recorder and its video and audio encoders, checks recording permission, then
     * starts recording and encoding. Returns NOT_PREPARE while another recording is active or
     * unfinished, and UNKOWN on an IOException.
     */
    protected EnumRecordResult startRecordingTo(String path) {
        EnumRecordResult result;
        // Only one recording at a time: readyToRecord stays false from here until onRecordFinished
        // sets it again, and recorder stays non-null until releaseRecorder clears it (a start that
        // fails below undoes both).
        if (this.recorder == null && this.readyToRecord) {
            try {
                this.recorder = new VideoRecorder(path, this.recordConfig);
                this.readyToRecord = false;
                new MuxerEncoder(this.recorder, this.recorderCallback, this.glView.mVideoHeight, this.glView.mVideoWidth);
                new AudioEncoder(this.recorder, this.recorderCallback, this);
                // The permission check comes after both encoders are constructed, and on failure
                // start() and startEncoding() are never called. A failed start lets the recorder
                // go, so a later recording can start.
                if (!this.recorder.hasPermission()) {
                    this.recorder = null;
                    this.readyToRecord = true;
                    return EnumRecordResult.RESULT_FAIL_PERMISSION_DENY;
                }

                // Starting the recorder comes before encoding starts.
                this.recorder.start();
                this.recorder.startEncoding();
            } catch (IOException e) {
                this.recorder = null;
                this.readyToRecord = true;
                return EnumRecordResult.RESULT_FAIL_UNKOWN;
            }

            result = EnumRecordResult.RESULT_SUCCESS;
        } else {
            result = EnumRecordResult.RESULT_FAIL_NOT_PREPARE;
        }

        return result;
    }

    /**
     * Returns true only when a recorder existed and stop() returned normally. Any exception from
     * stop is swallowed and reported as false; the recorder is let go either way, and as no finish
     * report follows a failed stop, a new recording may start.
     */
    protected boolean releaseRecorder() {
        boolean result = false;

        try {
            if (this.recorder != null) {
                this.recorder.stop();
                this.recorder = null;
                result = true;
            }
        } catch (Exception e) {
            this.recorder = null;
            this.readyToRecord = true;
        }

        return result;
    }

    /**
     * Queues the frame render onto the GL thread with the current renderer and the given encoder,
     * so GL calls run where the context lives.
     */
    public void queueRender(MuxerEncoder encoder) {
        VideoStickerSurfaceRenderer render = (VideoStickerSurfaceRenderer) this.glView.getRender();
        this.glView.queueEvent(new RenderFrameRunnable(this, render, encoder));
    }

    /**
     * Always 4:3; applyCaptureState uses it for every non-photo state.
     */
    public EnumPreviewRatio getPreviewRatio() {
        return EnumPreviewRatio.Ratio_four2three;
    }

    /**
     * The front camera hides the flash control. For the back camera, the mode name at index picks
     * both the icon and the camera setting, with torch sharing the on icon. Names outside the four
     * handled, or an index past the list, change nothing.
     */
    public void applyFlashMode(int index) {
        ArrayList<String> modes = this.glView.getFlashLightList();
        if (this.glView.isFrontFacing()) {
            this.topBar.setFlashState(View.GONE, R.drawable.fl_disable);
        } else if (!this.glView.isFrontFacing() && index < modes.size()) {
            if (modes.get(index).equals("auto")) {
                this.topBar.setFlashState(View.VISIBLE, R.drawable.fl_auto);
                this.glView.setCameraFlashlight("auto");
            }

            if (modes.get(index).equals("off")) {
                this.topBar.setFlashState(View.VISIBLE, R.drawable.fl_disable);
                this.glView.setCameraFlashlight("off");
            }

            if (modes.get(index).equals("on")) {
                this.topBar.setFlashState(View.VISIBLE, R.drawable.fl_on);
                this.glView.setCameraFlashlight("on");
            }

            if (modes.get(index).equals("torch")) {
                this.topBar.setFlashState(View.VISIBLE, R.drawable.fl_on);
                this.glView.setCameraFlashlight("torch");
            }
        }

    }

    /**
     * Every state reaches the default branch, so calls to this change no views.
     */
    private void handleCaptureState(EnumCameraCaptureState state) {
        switch (state) {
            default:
                break;
        }

    }

    /**
     * CameraLayoutListener runs on every global layout pass of the root container, not only the
     * first one.
     */
    private void observeLayout() {
        this.rootContainer.getViewTreeObserver().addOnGlobalLayoutListener(new CameraLayoutListener(this));

    }

    private static final String formatFileTimestamp() {
        GregorianCalendar calendar = new GregorianCalendar();
        return fileNameFormat.format(calendar.getTime());
    }

    /**
     * A fixed prefix, the timestamp from fileNameFormat and an .mp4 extension. Two recordings
     * started within the same second get the same name.
     */
    private static final String buildFileName() {
        return "FOTORUS-" + formatFileTimestamp() + ".mp4";
    }

    /**
     * Deletes the children first, then the directory itself, because a directory must be empty to
     * delete. A missing path does nothing; for a plain file the second delete finds nothing left.
     */
    public void deleteRecursively(File f) {
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                File[] files = f.listFiles();

                for (int i = 0; i < files.length; ++i) {
                    this.deleteRecursively(files[i]);
                }
            }

            f.delete();
        }

    }

    /**
     * Caps the value at 3599 so the result never goes past 59:59, and pads minutes and seconds to
     * two digits. Example: 75 gives m = 1 and s = 15, so "01:15".
     */
    private String formatDuration(int seconds) {
        if (seconds > 3599) {
            seconds = 3599;
        }

        int s = seconds % 60;
        int m = seconds / 60;
        String formatStr;
        if (m < 10) {
            formatStr = String.format("0%d", m);
        } else {
            formatStr = String.format("%d", m);
        }

        formatStr = formatStr + ":";
        if (s < 10) {
            formatStr = formatStr + String.format("0%d", s);
        } else {
            formatStr = formatStr + String.format("%d", s);
        }

        return formatStr;
    }

    public void onSessionReady() {
    }

    /**
     * Parses the catalog JSON on a new thread, so callers on the UI thread are not blocked.
     * fromCache tells the loader where the data came from.
     */
    private void parseStickerJson(JSONObject payload, boolean fromCache) {
        Thread worker = new Thread(new OnlineLibraryLoadRunnable(this, payload, fromCache));
        worker.start();
    }

    /**
     * Marks a request as in flight, logs the start event, then fetches the catalog URL in the
     * background with VideoStickerRequestCallback handling the reply.
     */
    public void requestStickerList() {
        String url = ServerUrlProvider.getVideoStickerUrl();
        Log.e(TAG, "videosticker url:" + url);
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setTimeout(20000);
        this.requestAllowed = false;
        AdWallFactory.logEvent(CalmedexApplication.appContext, "Videostickerrequest", "startrequest");
        downloadTask.execute(CalmedexApplication.appContext, url, new VideoStickerRequestCallback(this));
    }

    /**
     * With no network it shows a toast and allows a later request. With a network it parses cached
     * catalog JSON when there is some, and only fetches from the server when the cache is empty.
     * Nothing happens while detached.
     */
    private void loadStickersOrCache() {
        if (getActivity() != null) {
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                this.requestAllowed = true;
            } else {
                JSONObject cached = this.dataCache.getJsonObject("ACACHE_VIDEOSTICKER_ONLINELIB_JSON_TAG");
                if (cached != null) {
                    Log.v(TAG, "VideoStickerFragmentget data from Cache");
                    this.parseStickerJson(cached, true);
                } else {
                    this.requestStickerList();
                }
            }
        }
    }

    public void updateIconScroll(int id, boolean check) {
        this.iconScrollView.updateScrollViewByResId(id, check);
    }

    /**
     * Makes the tip visible and starts the tip animation with the new text; the animation listener
     * handles what follows.
     */
    public void showTip(String message) {
        this.tipText.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.video_tip);
        animation.setAnimationListener(new VideoStickerAnimationListener(this));
        this.tipText.setText(message);
        this.tipText.startAnimation(animation);
    }

    /**
     * The picker code hands the chosen URI to the host as a sticker photo. For any other code, a
     * returned image is decoded and processed in the background. Any Throwable from decoding,
     * including running out of memory, is logged instead of crashing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4356:
                if (data != null) {
                    Uri uri = data.getData();
                    this.callback.onPhotoTaken(EnumTakePhotoState.CAPTURE_TIEZHI, this.stickerName, 0.7F, uri.toString(), true, false, 1234);
                }
                break;
            default:
                if (data != null && this.getActivity() != null) {
                    Uri selected = data.getData();
                    if (selected != null) {
                        try {
                            // Loads the full image into memory before processing starts.
                            Bitmap original = MediaStore.Images.Media.getBitmap(this.getActivity().getContentResolver(), selected);
                            ImageProcessTask task = new ImageProcessTask(original);
                            task.setCallback(new VideoStickerProcessCallback(this));
                            task.execute(CalmedexApplication.appContext);
                        } catch (Throwable error) {
                            Crashlytics.logException(error);
                            error.printStackTrace();
                        }
                    }

                }

        }
    }

    /**
     * Creates at most one dialog. The dismiss listener clears the field, so a later call can build
     * a new one. The custom layout is set after show(), filling the dialog window.
     */
    private void showPermissionDialogInternal() {
        if (this.permissionDialog == null && this.getActivity() != null) {
            this.permissionDialog = (new AlertDialog.Builder(this.getActivity())).create();
            // The screen behind the dialog is not dimmed.
            this.permissionDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.permissionDialog.setCanceledOnTouchOutside(true);
            this.permissionDialog.setOnDismissListener(dialog -> this.permissionDialog = null);
            this.permissionDialog.show();
            View contentView = LayoutInflater.from(this.getActivity()).inflate(R.layout.camera_permission_setting_dialog, null);
            android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.permissionDialog.setContentView(contentView, lp);
            Button button = (Button) contentView.findViewById(R.id.setting_btn);
            button.setOnClickListener(new PermissionClickListener(this));
        }
    }

    /**
     * Dismisses and forgets the dialog. A second call does nothing.
     */
    private void dismissPermissionDialogInternal() {
        if (this.permissionDialog != null) {
            this.permissionDialog.dismiss();
            this.permissionDialog = null;
        }
    }

    private void releaseResourcesInternal() {
    }

    private void resetRecorderState() {
    }

    /**
     * Shows the processing overlay on the UI thread, then saves the bytes to the resource path.
     * With no path it reports an error. Otherwise it stops the preview and starts the save, and a
     * save that fails to start also reports an error.
     */
    @Override
    public void savePhotoBytes(byte[] pendingData) {
        this.getActivity().runOnUiThread(new ShowProcessingRunnable(this));
        String path = EngineUtils.getResourcePath(CalmedexApplication.appContext, "camphoto.bat");
        if (path == null) {
            Toast.makeText(CalmedexApplication.appContext, "no sdcard!", Toast.LENGTH_SHORT).show();
            this.showSaveError();
        } else {
            Uri saveUri = Uri.fromFile(new File(path));
            String uriString = saveUri.toString();
            this.glView.stopPreview();
            this.resetRecorderState();
            boolean saved = ImageSaver.getInstance().save(pendingData, path, new SavePhotoCallback(this, uriString));
            if (!saved) {
                this.showSaveError();
            }

        }
    }

    /**
     * Hides the processing overlay on the UI thread whether or not the save succeeded.
     */
    @Override
    public void onPhotoFinished(boolean success) {
        this.getActivity().runOnUiThread(new HideProcessingRunnable(this));
    }

    @Override
    public void onBitmapSaved(Bitmap image) {
    }

    /**
     * Gets the sensor service and, when a light sensor exists, registers a new listener at the UI
     * rate. onResume calls this each time.
     */
    private void registerLightSensor() {
        this.sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Devices without a light sensor register nothing, and unregisterLightSensor then does
        // nothing.
        this.lightSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (this.lightSensor != null) {
            Log.e(TAG, "light sensor maximum = " + this.lightSensor.getMaximumRange());
            this.lightListener = new LightSensorListener(this);
            this.sensorManager.registerListener(this.lightListener, this.lightSensor, SensorManager.SENSOR_DELAY_UI);
        }

    }

    /**
     * Needs both the listener and the sensor, so a device without a light sensor skips it.
     */
    private void unregisterLightSensor() {
        if (this.lightListener != null && this.lightSensor != null) {
            this.sensorManager.unregisterListener(this.lightListener, this.lightSensor);
        }

    }

    /**
     * Posts the error display to the UI thread, because savePhotoBytes may run elsewhere.
     */
    private void showSaveError() {
        getActivity().runOnUiThread(new ShowSaveErrorRunnable(this));
    }

    /**
     * Clearing the taking-photo flag lets takePhoto capture again.
     */
    private void hideProcessing() {
        this.glView.setIsTakingPhoto(false);
        this.flashOverlay.setVisibility(View.INVISIBLE);
    }

    /**
     * Logs the show event on every call, but only creates and shows the dialog while
     * downloadDialog is null and an activity is attached.
     */
    public void showDownloadPrompt(VideoStickerInfo sticker) {
        FlurryAgent.logEvent("MagADBtnToPIPShow");
        if (this.downloadDialog == null && this.getActivity() != null) {
            this.downloadDialog = new SimpleDialogFragment();
            this.downloadDialog.setShowCancel(true);
            this.downloadDialog.setCancelText("Cancel");
            this.downloadDialog.setConfirmText("Get");
            this.downloadDialog.setTitle(this.getResources().getString(R.string.app_need_install_app_label));
            this.downloadDialog.setMessage("Download FaceSwap to get more effects.");
            this.downloadDialog.setListener(new DownloadPromptListener(this, sticker));
            this.downloadDialog.show(this.getActivity().getSupportFragmentManager(), "VideoStickerFragment");
        }

    }

    /**
     * A non-empty download URL opens in the in-app browser under the webUriString extra. Otherwise
     * the sticker's scheme URL is opened.
     */
    public void openStickerLink(VideoStickerInfo sticker) {
        if (sticker.dlUrl != null && !sticker.dlUrl.equals("")) {
            Intent intent = new Intent(this.getActivity(), TWebBrowActivity.class);
            intent.putExtra("webUriString", sticker.dlUrl);
            this.getActivity().startActivity(intent);
        } else {
            AppConstants.openScheme(this.getActivity(), sticker.schemeUrl);
        }

    }

    /**
     * Outcomes of startRecordingTo; only RESULT_SUCCESS moves startRecordingFlow into the
     * recording state.
     */
    public enum EnumRecordResult {
        RESULT_SUCCESS,
        RESULT_FAIL_NOT_PREPARE,
        RESULT_FAIL_PERMISSION_DENY,
        RESULT_FAIL_UNKOWN
    }
}
