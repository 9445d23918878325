/*
 * Tests the sticker camera, reached through the home's item_rate tile, under Robolectric with
 * native graphics. AppDriver seeds gallery photos before start, and the newest becomes the scene
 * the camera preview shows. Each test taps the preview, effect tabs, sticker and filter lists,
 * capture button and player screen by view id. It checks renderer fields, pixels drawn from the
 * preview or saved files, intents sent outward, broadcasts and dialogs. MaterialServerRule serves
 * an online sticker catalog and its zips. Shared helpers build one-colour photos, open the camera,
 * draw the preview, compare colours with a tolerance, tap capture and record a clip long enough to
 * keep.
 */
package com.brinedor.tiezhicam;

import static com.calmedex.activity.MaterialServerRule.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;
import com.brinedor.sketch.activity.TTieZhiActivity;
import com.calmedex.activity.AppDriver;
import com.calmedex.activity.MaterialServerRule;
import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.camera.VideoStickerGLSurfaceView;
import jp.co.cyberagent.android.gpuimage.grafika.BEAUTYCAM_FILTER_TYPE;
import jp.co.cyberagent.android.gpuimage.render.VideoStickerSurfaceRenderer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AnalyticsTracker;
import unnamed.AppSession;
import unnamed.FacePointList;
import unnamed.ImageFileUtil;
import unnamed.MessageHandler;
import unnamed.StickerDownloadManager;

/** The sticker camera, from the home's "Rate My Pic" tile, on photos the test names as the camera's scene. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCameraTest {
    /**
     * Scene colour for most tests; faceFromAGalleryPhotoIsSwappedIn uses BLUE for the face photo,
     * so the two regions can be told apart.
     */
    static final int GREEN = 0xFF00C853;
    static final int BLUE = 0xFF2962FF;
    /**
     * Holds the photos written by photo().
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Serves the online sticker catalog and zips that are registered in a test.
     */
    @Rule
    public MaterialServerRule server = new MaterialServerRule();

    /** A 300x400 photo of one colour; the newest photo is the camera's scene. */
    File photo(String name, int color, long modified) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This time orders the photos; faceFromAGalleryPhotoIsSwappedIn gives the scene 2000 and
        // the face 1000, so the scene is the newest.
        file.setLastModified(modified);
        return file;
    }

    static AppDriver openCamera(File... photos) {
        AppDriver app = new AppDriver();
        // Photos must be seeded before start so the camera finds its scene when it opens.
        app.photos(photos);
        app.start();
        app.click("item_rate");
        assertTrue(app.current() instanceof StickerActivityCameraNew);
        return app;
    }

    static VideoStickerGLSurfaceView preview(AppDriver app) {
        // The GL surface view holds the camera, flash state, filter state and renderer the tests
        // inspect.
        return (VideoStickerGLSurfaceView) app.current().findViewById(R.id.cameraview);
    }

    /** The preview as the screen shows it. */
    static Bitmap draw(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void assertColor(int expected, int actual) {
        // Compares the blue, green and red bytes (shifts 0, 8 and 16) and ignores alpha. For GREEN
        // the green byte is 0xC8 = 200: an actual 190 passes, 187 fails.
        for (int shift = 0; shift <= 16; shift += 8) {
            // The failure message is the actual colour in hex.
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 12);
        }
    }

    /** A finger's tap on the capture button, with no time for the app in between. */
    static void tapCapture(AppDriver app) {
        View button = app.current().findViewById(R.id.gpu_fcc_capture);
        long t = SystemClock.uptimeMillis();
        // Both events share the same down time; the up is stamped 50 ms later, and no settle runs
        // between them.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static File[] videos() {
        // listFiles returns null when the save folder does not exist yet, which is mapped to an
        // empty array.
        File[] files = new File(ImageFileUtil.getSavePath()).listFiles((dir, name) -> name.endsWith(".mp4"));
        return files == null ? new File[0] : files;
    }

    /** Records for at least the shortest length kept; the player opens on the video. */
    static ActivityMediaPlayerTest record(AppDriver app) {
        // The first tap starts recording, the 700 ms pause keeps it past half a second, and the
        // second tap stops it; settle lets the player screen open.
        tapCapture(app);
        app.click("pause:700");
        tapCapture(app);
        app.settle();
        return (ActivityMediaPlayerTest) app.current();
    }

    @Test
    public void cameraShowsTheSceneFocusesOnATapCyclesFlashAndSwitches() throws Exception {
        AppDriver app = openCamera(photo("scene.png", GREEN, 1000));
        VideoStickerGLSurfaceView gl = preview(app);
        assertNotNull(gl.getCamera());
        Bitmap screen = draw(gl);
        // Samples the middle column, three quarters of the way down, where the green scene must
        // show.
        assertColor(GREEN, screen.getPixel(screen.getWidth() / 2, screen.getHeight() * 3 / 4));

        app.click("cameraview~0.5:0.5:0.5:0.5");
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.focus_indicator).getVisibility());
        // A tap on the preview shows the focus indicator and asks the camera to autofocus.
        assertTrue(shadowOf(gl.getCamera()).hasRequestedAutoFocus());

        assertEquals("off", gl.getCameraFlashlight());
        app.click("btn_video_sticker_flash");
        // One press moves the flash from off to auto.
        assertEquals("auto", gl.getCameraFlashlight());

        app.click("btn_video_sticker_camera");
        assertTrue(gl.isFrontFacing());
        assertNotNull(gl.getCamera());
        // After switching to the front camera a camera is open again, and the flash button is
        // gone.
        assertEquals(View.GONE, app.current().findViewById(R.id.btn_video_sticker_flash).getVisibility());
    }

    @Test
    public void stickerGoesOnTheFaceAndTheLiveFilterTakesItsStrength() throws Exception {
        AppDriver app = openCamera(photo("scene.png", GREEN, 1000));
        VideoStickerGLSurfaceView gl = preview(app);
        VideoStickerSurfaceRenderer render = (VideoStickerSurfaceRenderer) gl.getRender();
        // Effect tab 0 holds built-in stickers; entry 1 in its list is a crown.
        app.click("effect_tab_scroll_view[0]");
        app.click("sticker_hscroll[1]");
        assertTrue(render.sticker.images.get(0).endsWith("crown.png"));
        assertEquals("Hold your head up", ((TextView) app.current().findViewById(R.id.video_tip_text)).getText().toString());
        Bitmap screen = draw(gl);
        // Samples the middle column at 5% of the height plus 30% of the width down, where the
        // crown's yellow must be drawn.
        assertColor(0xFFFFD600, screen.getPixel(screen.getWidth() / 2, Math.round(screen.getHeight() * 0.05f + screen.getWidth() * 0.3f)));
        app.click("sticker_hscroll[0]");
        // Entry 0 in the sticker list clears the sticker.
        assertNull(render.sticker);

        app.click("filtermenu");
        app.click("filter_container_list[2]");
        assertEquals(BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_LUT_ROSY, gl.getFilterType());
        // Picking a filter sets it at full level, 1.
        assertEquals(1f, gl.getFilterLevel(), 0.01f);
        app.click("filter_container_list[3]");
        // Entry 3 starts at level 0.7.
        assertEquals(0.7f, gl.getFilterLevel(), 0.01f);
        app.click("filter_container_seekbar=40");
        // The seekbar's 40 maps to level 0.4.
        assertEquals(0.4f, gl.getFilterLevel(), 0.01f);
        app.click("filter_container_reset");
        assertNull(gl.getFilterType());
        // Reset clears the filter type and hides the seekbar.
        assertEquals(View.INVISIBLE, app.current().findViewById(R.id.filter_container_seekbar).getVisibility());
    }

    static void waitForDownload(AppDriver app, int resId) {
        // Settles until the manager stops reporting resId as downloading, whether the download
        // worked or not.
        app.settleUntil(() -> !StickerDownloadManager.getInstance().isDownloading(resId), 50);
    }

    @Test
    public void onlineStickerDownloadsOnTapThenPlaysItsMusic() throws Exception {
        // The online type, typeId 7, holds a working sticker with a Smile tip and one whose zip is
        // broken.
        server.file("videosticker/all.json", "{\"data\":[{\"typeId\":7,\"name\":\"Online\","
                + "\"stickers\":[{\"resId\":7001,\"name\":\"Star\",\"zipUrl\":\"{server}files/s.zip\",\"actionTips_en\":\"Smile\"},"
                + "{\"resId\":7002,\"name\":\"Broken\",\"zipUrl\":\"{server}files/broken.zip\"}]}]}");
        // The zip's config names a single image and a music file; both files hold one-character
        // contents.
        server.file("files/s.zip",
                zip("config.json", "{\"images\":[\"star.png\"],\"music\":\"song.mp3\"}", "star.png", "-", "song.mp3", "-"));
        server.file("files/broken.zip", "not a zip");
        server.serve();
        AppDriver app = openCamera(photo("scene.png", GREEN, 1000));
        ViewGroup types = (ViewGroup) ((ViewGroup) app.current().findViewById(R.id.effect_tab_scroll_view)).getChildAt(0);
        // The online type arrives asynchronously, so the test waits until a third tab exists
        // before tapping it.
        app.settleUntil(() -> types.getChildCount() >= 3, 50);
        app.click("effect_tab_scroll_view[2]");
        app.click("sticker_hscroll[1]");
        waitForDownload(app, 7001);
        // Row child 1 is the Star item; once downloaded its info no longer needs loading.
        VideoStickerIconItemView item = (VideoStickerIconItemView) ((ViewGroup) ((ViewGroup) app.find("sticker_hscroll")).getChildAt(0)).getChildAt(1);
        assertFalse(((VideoStickerInfo) item.getCurstickerinfo()).needLoad);
        String music = new File(StickerDownloadManager.folderFor(7001), "song.mp3").getAbsolutePath();
        // Registers the music path with ShadowMediaPlayer (2000 ms duration, no preparation delay)
        // so the player can open it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // A second tap on the now-downloaded sticker applies it.
        app.click("sticker_hscroll[1]");
        VideoStickerSurfaceRenderer render = (VideoStickerSurfaceRenderer) preview(app).getRender();
        // Images resolve inside the sticker's own folder, named after its resId.
        assertTrue(render.sticker.images.get(0).endsWith("7001/star.png"));
        assertEquals(music, com.brinedor.music.ProduceMusicPlayManager.getInstance(app.context()).getPlaying());
        // The tip text comes from the catalog's actionTips_en.
        assertEquals("Smile", ((TextView) app.current().findViewById(R.id.video_tip_text)).getText().toString());

        // A download that brings no sticker leaves it to download again.
        app.click("sticker_hscroll[2]");
        waitForDownload(app, 7002);
        item = (VideoStickerIconItemView) ((ViewGroup) ((ViewGroup) app.find("sticker_hscroll")).getChildAt(0)).getChildAt(2);
        assertTrue(((VideoStickerInfo) item.getCurstickerinfo()).needLoad);
        // After the failed download the item is marked for loading again, and its progress bar is
        // hidden.
        assertEquals(View.GONE, item.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void recordingOpensThePlayerButOneUnderHalfASecondIsDropped() throws Exception {
        AppDriver app = openCamera(photo("scene.png", GREEN, 1000));
        // Start and stop with no time between give a recording under half a second.
        tapCapture(app);
        tapCapture(app);
        app.settle();
        assertTrue(app.current() instanceof StickerActivityCameraNew);
        // The short clip is dropped: the camera stays in front and no mp4 is saved.
        assertEquals(0, videos().length);

        ActivityMediaPlayerTest player = record(app);
        Intent intent = player.getIntent();
        File video = new File(intent.getStringExtra("movie_name"));
        assertTrue(video.exists());
        assertEquals(new File(ImageFileUtil.getSavePath()), video.getParentFile());
        // Saved names follow FOTORUS-, eight digits, a dash, six digits and .mp4.
        assertTrue(video.getName(), video.getName().matches("FOTORUS-\\d{8}-\\d{6}\\.mp4"));
        // The player is told the clip is 480 wide and 640 high.
        assertEquals(480, intent.getIntExtra("video_width", 0));
        assertEquals(640, intent.getIntExtra("video_height", 0));
        boolean scanned = false;
        // Searches every broadcast for a media scan of exactly this video file.
        for (Intent broadcast : shadowOf(CalmedexApplication.getInstance()).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction())
                    && Uri.fromFile(video).equals(broadcast.getData());
        }
        assertTrue(scanned);
        // The player's VideoView is set to the recorded file.
        assertEquals(video.getPath(), shadowOf((VideoView) player.findViewById(R.id.player_video)).getVideoPath());
    }

    @Test
    public void photoModeCaptureShowsThePictureOnThePlayerScreen() throws Exception {
        AppDriver app = openCamera(photo("scene.png", GREEN, 1000));
        // Switches capture to photo mode, so one tap takes a picture instead of starting a
        // recording.
        app.click("gpu_fcc_capturemode_btn");
        tapCapture(app);
        app.settle();
        ActivityMediaPlayerTest player = (ActivityMediaPlayerTest) app.current();
        File picture = new File(player.getIntent().getStringExtra("capturephotopath"));
        assertEquals(new File(ImageFileUtil.getSavePath()), picture.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        // The saved picture shows the green scene at three quarters of the way down.
        assertColor(GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 3 / 4));
        // In photo mode the player hides its video view.
        assertEquals(View.GONE, player.findViewById(R.id.player_video).getVisibility());
    }

    @Test
    public void photoOrGalleryPictureGetsStickersAndGoesIntoTheHub() throws Exception {
        File scene = photo("scene.png", GREEN, 1000);
        AppDriver app = openCamera(scene);
        app.click("picker_btn");
        // Grid item 0 is the scene photo, which opens the sticker editor on its URI with no filter
        // name.
        app.click("photo_grid[0]");
        Intent picked = app.current().getIntent();
        assertTrue(app.current() instanceof TTieZhiActivity);
        assertEquals(Uri.fromFile(scene).toString(), picked.getStringExtra("KIMAGEURI"));
        assertFalse(picked.hasExtra("FILTERNAME"));
        app.click("action_bar_cancel");

        // The video button takes a picture from the camera; the editor is told to save directly
        // and given the live filter name "Beauty".
        app.click("video_btn");
        Intent taken = app.current().getIntent();
        assertTrue(taken.getBooleanExtra("KISDERECTEDTOSAVE_STRING", false));
        assertEquals("Beauty", taken.getStringExtra("FILTERNAME"));
        // The default of true in this call means the extra must be present and false, since the
        // back camera is in use.
        assertFalse(taken.getBooleanExtra("ISFRONTFACING", true));
        app.click("style_tab_bar[1]");
        // Style tab 1 holds a single sticker.
        assertEquals(1, ((ViewGroup) app.find("tiezhi_sticker_row")).getChildCount());
        app.click("tiezhi_sticker_list[0]");
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        Bitmap edited = AppSession.getInstance().getCurrentBitmap();
        assertEquals(480, edited.getWidth());
        // The sticker's yellow lands in the middle of the 480-wide picture, and the green scene
        // remains near the left edge.
        assertColor(0xFFFFEB3B, edited.getPixel(240, 320));
        assertColor(GREEN, edited.getPixel(20, 320));
    }

    @Test
    public void faceFromAGalleryPhotoIsSwappedIn() throws Exception {
        // The scene is the newer photo, so face.png is the other one in the grid.
        AppDriver app = openCamera(photo("scene.png", GREEN, 2000), photo("face.png", BLUE, 1000));
        app.click("effect_tab_scroll_view[1]");
        app.click("sticker_hscroll[0]");
        // Picking the face photo puts the renderer into swap mode.
        app.click("photo_grid[1]");
        VideoStickerGLSurfaceView gl = preview(app);
        assertEquals(VideoStickerSurfaceRenderer.Face_Effect_Mode.Mode_Swap,
                ((VideoStickerSurfaceRenderer) gl.getRender()).faceEffectMode);
        Bitmap screen = draw(gl);
        // Blue must show at two fifths down, where the face sits, and green near the bottom.
        assertColor(BLUE, screen.getPixel(screen.getWidth() / 2, screen.getHeight() * 2 / 5));
        assertColor(GREEN, screen.getPixel(screen.getWidth() / 2, screen.getHeight() * 9 / 10));

        app.click("sticker_hscroll[1]");
        screen = draw(gl);
        // Another sticker in the face tab changes the colour drawn over the face.
        assertColor(0xFFFFCC80, screen.getPixel(screen.getWidth() / 2, screen.getHeight() * 2 / 5));
    }

    @Test
    public void playerAsksForARatingOnTheThirdSaveSharesTheVideoAndDiscardsIt() throws Exception {
        AppDriver app = openCamera(photo("scene.png", GREEN, 1000));
        // Installs the Facebook package so its share target is offered.
        app.apps("com.facebook.katana");
        // Two saves already counted make this recording the third, which brings up the rating
        // dialog.
        AnalyticsTracker.saveInt(app.context(), "SavePhotoTimes", 2);
        ActivityMediaPlayerTest player = record(app);
        File video = new File(ActivityMediaPlayerTest.getFilePath(player));
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        // Agreeing to rate sends an intent outward for the app's market page and records that a
        // rating was given.
        assertEquals(Uri.parse("market://details?id=com.calmedex.activity"), app.outside.get(0).getData());
        assertTrue(AnalyticsTracker.getBooleanPref(app.context(), "hasRateInSaveShareView", false));

        app.click("player_quick_share[0]");
        // Quick share entry 0 records no recent share.
        assertNull(CustomShareUtil.getInstance().getRecentShare(app.context()));
        app.click("player_quick_share[1]");
        Intent send = app.outside.get(app.outside.size() - 1);
        // Entry 1 sends the video to Facebook as video/mp4 and records SHARE_FB as the recent
        // share.
        assertEquals("com.facebook.katana", send.getPackage());
        assertEquals("video/mp4", send.getType());
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(CustomShareUtil.EnumRecentShare.SHARE_FB, CustomShareUtil.getInstance().getRecentShare(app.context()));

        app.click("player_discard");
        // Discarding deletes the video and returns to the camera.
        assertFalse(video.exists());
        assertTrue(app.current() instanceof StickerActivityCameraNew);
    }

    /** Each dialog shows again when it is needed after a tap outside it closed it. */
    @Test
    public void microphoneAndCameraDialogsShowAgainAfterATapOutside() throws Exception {
        AppDriver app = openCamera(photo("scene.png", GREEN, 1000));
        StickerActivityCameraNew camera = (StickerActivityCameraNew) app.current();
        VideoStickerFragment fragment = (VideoStickerFragment) camera.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        MessageHandler microphone = VideoStickerFragment.getLoadTask(fragment);
        // Message 3 carrying FALSE, sent to the fragment's load task, raises the microphone
        // dialog.
        microphone.sendMessage(microphone.obtainMessage(3, Boolean.FALSE));
        app.settle();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        // Cancelling stands in for a tap outside the dialog.
        first.cancel();
        app.settle();
        microphone.sendMessage(microphone.obtainMessage(3, Boolean.FALSE));
        app.settle();
        // The same message must build and show a new dialog instead of doing nothing.
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().cancel();

        // A camera failure shows its own dialog, which must likewise come back after a cancel.
        camera.onCameraFailed("busy", null);
        app.settle();
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(failed.isShowing());
        failed.cancel();
        app.settle();
        camera.onCameraFailed("busy", null);
        app.settle();
        assertNotSame(failed, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void faceConfigNeedsTwoNumbersForEachOfItsPoints() throws Exception {
        // Points are read as x, y pairs: with n of 2 and four numbers they are (1, 2) and (3, 4).
        FacePointList points = VideoStickerSwipeFaceInfo.getConfigPointsByJson(
                new JSONObject("{\"type\":0,\"n\":2,\"pts\":[1,2,3,4]}"), VideoStickerSwipeFaceInfo.SWAP_CONFIG_TYPE.STATIC);
        assertEquals(2, points.size());
        assertEquals(3, points.get(1).x);
        // n of 3 needs six numbers; four are too few, so no list is returned.
        assertNull(VideoStickerSwipeFaceInfo.getConfigPointsByJson(new JSONObject("{\"type\":0,\"n\":3,\"pts\":[1,2,3,4]}"),
                VideoStickerSwipeFaceInfo.SWAP_CONFIG_TYPE.STATIC));
        // With type 1, the same numbers are rejected for the STATIC config type.
        assertNull(VideoStickerSwipeFaceInfo.getConfigPointsByJson(new JSONObject("{\"type\":1,\"n\":2,\"pts\":[1,2,3,4]}"),
                VideoStickerSwipeFaceInfo.SWAP_CONFIG_TYPE.STATIC));
    }
}
