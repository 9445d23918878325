/*
 * Runs picture in picture end to end under Robolectric, with native graphics and a shadowed
 * GPUImage. Each test writes two-colour PNGs into a temporary folder, starts the app through
 * AppDriver, opens the tile and picks the newest photo, then reads PipStyleActivity's bitmaps and
 * scene info. The online tests first fill MaterialServerRule with a library listing and scene
 * zips. Saving is checked by decoding the written file and sampling its pixels for the photo,
 * backdrop and frame colours, and by looking for the media-scan broadcast.
 */
package com.calmedex.pip.activity;

import static com.calmedex.activity.MaterialServerRule.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.activity.AppDriver;
import com.calmedex.activity.MaterialServerRule;
import com.calmedex.activity.NewPhotoShareActivity;
import com.calmedex.activity.OnlineLibraryTest;
import com.calmedex.activity.ShadowGPUImage;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.pip.model.TDFSceneInfo;
import com.google.gson.Gson;

import calmedex.sephiroth.android.library.imagezoom.MaskScrollImageViewTouch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EventLogger;
import unnamed.OnlineResManager;

/** Picture in picture from the home screen's tile, on photos named here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGPUImage.class)
public class PipTest {
    /**
     * The folder is new for each test, so the file count that photo() uses for backdating starts
     * at zero every time.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public MaterialServerRule server = new MaterialServerRule();

    @After
    public void clearPendingShare() {
        // pendingShareImage is static, so it outlives a test. Clearing it stops one test's saved
        // share from reaching the next.
        EventLogger.pendingShareImage = null;
    }

    /** A photo of width x height, left half one colour and right half another; newer ones list first. */
    File photo(String name, int width, int height, int left, int right) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The whole bitmap first takes the right colour, then the loop repaints columns 0 to
        // width/2 - 1. For width 1000, that gives 500 left-colour columns and 500 right-colour
        // columns.
        bitmap.eraseColor(right);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, left);
            }
        }
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // list() already counts this file, so the first photo is dated 1 s back and the second 2 s
        // back. Each later photo is therefore older, and the argument order is the order the
        // picker shows.
        file.setLastModified(System.currentTimeMillis() - 1000L * folder.getRoot().list().length);
        return file;
    }

    /** From the launcher: the picture-in-picture tile, then the first photo of the picker. */
    AppDriver openPip(File... photos) {
        AppDriver app = new AppDriver();
        app.photos(photos);
        app.start();
        app.click("item_pip");
        // photo_grid[0] is the first file passed in, which photo() made the newest.
        app.click("photo_grid[0]");
        return app;
    }

    static PipStyleActivity pip(AppDriver app) {
        // Throws ClassCastException when the current screen is not PipStyleActivity, for example
        // once the share screen is open.
        return (PipStyleActivity) app.current();
    }

    static boolean near(int color, int r, int g, int b) {
        // Each channel must be within 39 of the target. For example, (230, 20, 10) counts as near
        // (255, 0, 0), but (200, 0, 0) does not, being 55 off.
        return Math.abs(Color.red(color) - r) < 40 && Math.abs(Color.green(color) - g) < 40 && Math.abs(Color.blue(color) - b) < 40;
    }

    @Test
    public void pickedPhotoOpensCroppedToTheScreensSize() throws Exception {
        AppDriver app = openPip(photo("wide.png", 1000, 500, Color.RED, Color.BLUE));
        PipStyleActivity activity = pip(app);
        // a screen under 400 px wide crops to 428 px (612 on larger ones)
        assertEquals(428, activity.getCropBitmap().getWidth());
        // 428 x 214 keeps the 1000 x 500 photo's 2:1 ratio.
        assertEquals(214, activity.getCropBitmap().getHeight());
        // the backdrop is the photo's square middle; the first built-in scene is chosen
        assertEquals(214, activity.getSurfaceBitmap().getWidth());
        assertEquals(214, activity.getSurfaceBitmap().getHeight());
        // resId 1 is the first built-in scene.
        assertEquals(1, activity.getCurrentInfo().resId);
        assertTrue(((MaskScrollImageViewTouch) app.find("maskscroll_imageview")).getDrawable() != null);
    }

    @Test
    public void sceneChangesAndThePhotoPansAndZoomsCoveringItsWindow() throws Exception {
        AppDriver app = openPip(photo("wide.png", 1000, 500, Color.RED, Color.BLUE));
        // The strip's second entry is the scene with resId 2.
        app.click("pip_selectionlist[1]");
        assertEquals(2, pip(app).getCurrentInfo().resId);
        MaskScrollImageViewTouch fore = (MaskScrollImageViewTouch) app.find("maskscroll_imageview");
        // 400 * 310 / 612 is about 202.6, which rounds to 203, with 1 px allowed either way.
        assertEquals(Math.round(400 * (320 - 10) / 612f), fore.getWidth(), 1);

        // The expected translation is 0.3 of the view's width, the gap between 0.2 and 0.5 in this
        // string, within 2 px.
        app.click("maskscroll_imageview~0.2:0.5:0.5:0.5");
        float[] v = new float[9];
        fore.getDisplayMatrix().getValues(v);
        assertEquals(0.3f * fore.getWidth(), v[Matrix.MTRANS_X], 2);
        // a double tap zooms in twice as far
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            // Down, up, down, up, 50 ms apart, all on one point, make the two taps of a double
            // tap. After them the scale must be 2 within 0.01.
            fore.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 20, 20, 0));
        }
        fore.getDisplayMatrix().getValues(v);
        assertEquals(2, v[Matrix.MSCALE_X], 0.01);
        // dragged much further, the photo stops at its edge: no gap shows in the window
        app.click("maskscroll_imageview~0:0.5:1:0.5");
        app.click("maskscroll_imageview~0:0.5:1:0.5");
        Bitmap shown = pip(app).getCropBitmap();
        Matrix image = new Matrix(fore.getDisplayMatrix());
        // Fits the crop to the view's height and centres it across the width. The display matrix
        // then maps that rectangle to where the photo lies on screen, and its left edge must be at
        // 0 within 1 px.
        float fit = fore.getHeight() / (float) shown.getHeight();
        RectF rect = new RectF(0, 0, shown.getWidth() * fit, shown.getHeight() * fit);
        rect.offset((fore.getWidth() - rect.width()) / 2, 0);
        image.mapRect(rect);
        assertEquals(0, rect.left, 1);
    }

    @Test
    public void foregroundAndBackgroundAreReplacedFromTheGallery() throws Exception {
        // first.png is dated newer than green.png, so first is photo_grid[0] and green is
        // photo_grid[1].
        File first = photo("first.png", 600, 400, Color.RED, Color.BLUE);
        File green = photo("green.png", 300, 300, Color.GREEN, Color.GREEN);
        AppDriver app = openPip(first, green);
        app.click("title_secondary_btn!");
        app.click("select_dialog_listview[0]"); // Albums: the photo in the window
        app.click("photo_grid[1]");
        // The window now shows green, while the backdrop keeps the first photo's red left side at
        // (10, 10).
        assertEquals(Color.GREEN, pip(app).getCropBitmap().getPixel(10, 10));
        assertEquals(Color.RED, pip(app).getSurfaceBitmap().getPixel(10, 10));

        app.click("title_secondary_btn!");
        app.click("select_dialog_listview[1]"); // Replace background
        app.click("photo_grid[1]");
        // The backdrop now comes from green.png.
        assertEquals(Color.GREEN, pip(app).getSurfaceBitmap().getPixel(10, 10));
    }

    @Test
    public void nextKeepsTheSceneAndSaveRendersThePhotoInItsMaskOverTheBackdrop() throws Exception {
        AppDriver app = openPip(photo("wide.png", 1000, 500, Color.RED, Color.BLUE));
        app.click("pip_selectionlist[1]");
        app.click("maskscroll_imageview~0.2:0.5:0.5:0.5");
        // The first accept moves on to the next step and stores the current scene as JSON under
        // saveAndShareInfo, key gsonString. That stored scene must still be scene 2.
        app.click("action_bar_accept");
        String json = app.current().getSharedPreferences("saveAndShareInfo", 0).getString("gsonString", null);
        assertEquals(2, new Gson().fromJson(json, TDFSceneInfo.class).resId);

        // The second accept saves the picture and opens the share screen, passing the file's URI
        // as an extra.
        app.click("action_bar_accept");
        NewPhotoShareActivity share = (NewPhotoShareActivity) app.current();
        Uri saved = Uri.parse(share.getIntent().getStringExtra("PhotoShareActivity_ToShareImageUri"));
        // A built-in scene passes no share_tag. The online scene in
        // onlineSceneComesFromTheLibraryAndSharesItsTag does pass one.
        assertFalse(share.getIntent().hasExtra("share_tag"));
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture is 612 px wide, while the crop on this screen is 428.
        assertEquals(612, result.getWidth());
        // inside the round window the photo, panned right: red where the backdrop is blue
        assertTrue(near(result.getPixel(400, 306), 255, 0, 0));
        // in the window's corner, outside the mask, the backdrop; on the ring, the frame
        assertTrue(near(result.getPixel(120, 120), 255, 0, 0));
        assertTrue(near(result.getPixel(480, 120), 0, 0, 255));
        // x 306 is the middle of the 612 px picture, on the ring above the window, where (255,
        // 193, 7) is expected.
        assertTrue(near(result.getPixel(306, 90), 255, 193, 7));
        // The application's first broadcast asks the media scanner to scan the saved file, named
        // by the same path.
        Intent scan = shadowOf(CalmedexApplication.getInstance()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());
    }

    @Test
    public void eachFilterOfTheFilterStepHandsTheRendererItsOwnSteps() throws Exception {
        AppDriver app = openPip(photo("wide.png", 1000, 500, Color.RED, Color.BLUE));
        // One accept leads from the scene step to the filter step.
        app.click("action_bar_accept");
        AdapterView<?> list = (AdapterView<?>) app.find("pip_filter_list");
        // Filters 1 and 2 are tapped. After each tap, ShadowGPUImage.handedSteps receives the
        // filter's name as the list's adapter holds it, and that method does the check.
        for (int i = 1; i < 3; i++) {
            app.click("pip_filter_list[" + i + "]");
            ShadowGPUImage.handedSteps((String) list.getAdapter().getItem(i));
        }
    }

    /** The server lists a scene pack and one without its scene.json. */
    void serveScenes() throws Exception {
        // Lists one PIP_SCENE section with two scenes, 41 and 42, whose zips are registered next.
        server.file("library/all.json", "{\"data\":[{\"title\":\"PIP\",\"sections\":[{\"type\":"
                + "\"PIP_SCENE\",\"title\":\"Scenes\",\"resInfos\":[{\"resId\":41,\"name\":\"Heart\",\"zipUrl\":\"{server}files/s41.zip\","
                + "\"icon\":\"{server}files/none.png\"},{\"resId\":42,\"name\":\"Broken\",\"zipUrl\":\"{server}files/s42.zip\","
                + "\"icon\":\"{server}files/none.png\"}]}]}]}");
        // The scene.json names the zip's own icon.png as both cover and share button, and sets
        // shareTag to #pip.
        server.file("files/s41.zip", zip("scene.json", "{\"sceneSize\":[300,300],\"frameRect\":[50,50,250,250],"
                + "\"cover\":\"icon.png\",\"shareButton\":\"icon.png\",\"shareTag\":\"#pip\",\"expireTime\":4102444800000}", "icon.png", icon()));
        // This zip has no scene.json, so scene 42 is expected never to count as downloaded.
        server.file("files/s42.zip", zip("readme.txt", "no scene", "icon.png", icon()));
        // Called only after every file is registered.
        server.serve();
    }

    /** A clear 30x30 picture. */
    static byte[] icon() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new ARGB_8888 bitmap has only transparent pixels. It is turned into PNG bytes to go
        // into the zips.
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Taps the n-th scene of the online panel (its icons stand in a row under the section's title). */
    static void tapOnline(AppDriver app, int n) {
        ((ViewGroup) ((ListView) app.find("listView_sections")).getChildAt(1)).getChildAt(n).performClick();
        app.settle();
    }

    @Test
    public void onlineSceneComesFromTheLibraryAndSharesItsTag() throws Exception {
        serveScenes();
        AppDriver app = openPip(photo("wide.png", 1000, 500, Color.RED, Color.BLUE));
        app.click("btn_title_online");
        // Tapping the scene whose zip lacks scene.json leaves it not downloaded.
        tapOnline(app, 1);
        assertFalse(OnlineResManager.getInstance().isDownloaded(EOnlineResType.PIP_SCENE, 42));
        // Heart (41) downloads and becomes the current scene.
        tapOnline(app, 0);
        assertTrue(OnlineResManager.getInstance().isDownloaded(EOnlineResType.PIP_SCENE, 41));
        assertEquals(41, pip(app).getCurrentInfo().resId);
        // the strip: scenes still on the server first, then the built-in ones, then the downloaded
        AdapterView<?> strip = (AdapterView<?>) app.find("pip_selectionlist");
        // Four entries: 42, still online, then the two built-in scenes, then the downloaded 41.
        assertEquals(4, strip.getAdapter().getCount());
        assertEquals(42, ((TDFSceneInfo) strip.getAdapter().getItem(0)).resId);
        // Scene 42 was never downloaded, so it stays ONLINE. In
        // sceneFromTheAppsLibraryJoinsTheStrip, scene 41 taken from the library shows as NETWORK.
        assertEquals(EResType.ONLINE, ((TDFSceneInfo) strip.getAdapter().getItem(0)).getResType());
        assertEquals(41, ((TDFSceneInfo) strip.getAdapter().getItem(3)).resId);
        // The cover comes out 300 wide, the sceneSize in scene.json, although icon.png is only 30
        // px.
        assertEquals(300, pip(app).getCoverBitmap().getWidth());

        app.click("titles_layout");
        // Two accepts, as in the save test, reach the share screen.
        app.click("action_bar_accept");
        app.click("action_bar_accept");
        // #pip is the shareTag from the downloaded scene.json.
        assertEquals("#pip", app.current().getIntent().getStringExtra("share_tag"));
        // the scene's share-button picture is the one the share screen shows
        assertEquals(30, ((BitmapDrawable) ((ImageView) app.find("shareButton")).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void sceneFromTheAppsLibraryJoinsTheStrip() throws Exception {
        serveScenes();
        // The library screen is driven through OnlineLibraryTest's helpers, against the same
        // served listing.
        AppDriver library = OnlineLibraryTest.openLibrary();
        library.click("library_type_list[0]");
        OnlineLibraryTest.tap(library, 0);
        // Downloading from the library sends a broadcast naming the material's type and resId.
        Intent added = shadowOf(CalmedexApplication.getInstance()).getBroadcastIntents().get(0);
        assertEquals("PIP_SCENE", added.getStringExtra("TYPE_MATERIAL"));
        assertEquals(41, added.getIntExtra("RESID_MATERIAL", 0));

        AppDriver app = openPip(photo("wide.png", 1000, 500, Color.RED, Color.BLUE));
        AdapterView<?> strip = (AdapterView<?>) app.find("pip_selectionlist");
        // The scene downloaded from the library appears as the strip's last entry, typed NETWORK.
        TDFSceneInfo heart = (TDFSceneInfo) strip.getAdapter().getItem(strip.getAdapter().getCount() - 1);
        assertEquals(EResType.NETWORK, heart.getResType());
        app.click("pip_selectionlist[" + (strip.getAdapter().getCount() - 1) + "]");
        assertEquals(41, pip(app).getCurrentInfo().resId);
    }
}
