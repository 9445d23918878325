/*
 * Drives the editor's hub screen end to end under Robolectric with native graphics. Each test
 * writes a small PNG into a temporary folder, opens it through the launcher and picker with
 * AppDriver, clicks tools by view name, and then checks the bitmap that AppSession holds once the
 * tool has returned. A tool's accept or cancel is judged only by what it leaves in that shared
 * session bitmap, which every test reads through current(). The static helpers photo, openHub,
 * openForDirectSave and assertHubOnTempFile are also used by the other tool tests in this package.
 */
package com.brinedor.fotoproedit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.calmedex.activity.AppDriver;
import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSession;
import unnamed.CodecConstants;
import unnamed.ImageFileUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorHubTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 200x100 photo, red on its left half and blue on its right. */
    public static File photo(File dir) throws Exception {
        // The whole bitmap starts blue, and the loop then paints columns 0 to 99 of all 100 rows
        // red. So (10, 10) is red and (150, 50) is blue, which the later pixel checks rely on.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        // The file name is fixed, so a second call on the same folder overwrites the first photo.
        File file = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded photo keeps exactly Color.RED and Color.BLUE, and
            // the tests can compare pixels with plain equality.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** From the launcher: the proedit tile, then the one photo in the picker. */
    public static AppDriver openHub(File photo) {
        AppDriver app = new AppDriver();
        // The photo is handed to the driver before start, so the picker's grid shows it at index
        // 0, which the next clicks assume.
        app.photos(photo);
        app.start();
        app.click("item_proedit");
        app.click("photo_grid[0]");
        return app;
    }

    /** From the launcher: the tool started on the photo to save it directly (as other screens start it). */
    static AppDriver openForDirectSave(Class<? extends Activity> tool, File photo) {
        AppDriver app = new AppDriver();
        app.start();
        // Skips the hub and opens the tool directly with the direct-save extras. The key strings
        // must match exactly what the tool reads.
        app.current().startActivity(new Intent(app.current(), tool)
                .putExtra("KISDERECTEDTOSAVE_STRING", true).putExtra("KIMAGEURI", Uri.fromFile(photo).toString()));
        // Lets the new activity come up before the caller looks at app.current().
        app.settle();
        return app;
    }

    /** The tool's result went to a temporary file, and a new hub is open on it. */
    static void assertHubOnTempFile(AppDriver app) {
        assertTrue(app.current() instanceof ProEditMainActivity);
        // The new hub's FileName must lie under CodecConstants.tempImagePath, and its ProEditTemp
        // flag must be set; the flag defaults to false, so a missing extra fails the check.
        assertTrue(app.current().getIntent().getStringExtra("FileName").startsWith(CodecConstants.tempImagePath));
        assertTrue(app.current().getIntent().getBooleanExtra("ProEditTemp", false));
    }

    /**
     * Reads the session bitmap that every tool shares with the hub; it is null when no picture was
     * decoded.
     */
    Bitmap current() {
        return AppSession.getInstance().getCurrentBitmap();
    }

    @Test
    public void pickedPhotoOpensInTheHub() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        assertTrue(app.current() instanceof ProEditMainActivity);
        // Takes the bitmap behind the preview's drawable, so the checks below show that the hub
        // displays the full 200-pixel-wide photo held by the session.
        Bitmap shown = ((BitmapDrawable) ((ProEditMainActivity) app.current()).previewImageView.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(shown, current());
    }

    @Test
    public void undecodableFileLeavesNothingToEdit() throws Exception {
        // newFile makes an empty file, so the hub gets a path that exists but holds nothing to
        // decode.
        File broken = folder.newFile("broken.jpg");
        AppDriver app = new AppDriver();
        app.start();
        // The hub is opened directly with FileName, the same extra that assertHubOnTempFile later
        // reads.
        app.current().startActivity(new Intent(app.current(), ProEditMainActivity.class).putExtra("FileName", broken.getPath()));
        app.settle();
        assertTrue(app.current() instanceof ProEditMainActivity);
        assertNull(current());
        // Quick bar index 4 opens the rotate tool when a picture is loaded, as
        // rotateLeftTurnsThePicture shows. Here the hub must stay on top instead.
        app.click("proedit_quick_bar[4]");
        assertTrue("no tool opens without a picture", app.current() instanceof ProEditMainActivity);
    }

    @Test
    public void rotateLeftTurnsThePicture() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        app.click("proedit_quick_bar[4]");
        assertTrue(app.current() instanceof ProEditRotateActivity);
        // The first bottom bar button is the left turn.
        app.click("bottomBarView[0]");
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        // Turning the 200x100 photo swaps its sides to 100x200.
        assertEquals(100, current().getWidth());
        assertEquals(200, current().getHeight());
        // A left turn puts the left (red) half at the bottom.
        assertEquals(Color.RED, current().getPixel(50, 150));
    }

    @Test
    public void cancelledToolLeavesThePictureAsItWas() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        // Kept as a reference so the check below can compare against the same bitmap after the
        // cancel.
        Bitmap before = current();
        app.click("proedit_quick_bar[4]");
        // A turn is chosen before cancelling, so the test shows that a pending change is dropped
        // and not merely that nothing was done.
        app.click("bottomBarView[1]");
        app.click("action_bar_cancel");
        assertTrue(app.current() instanceof ProEditMainActivity);
        assertEquals(before, current());
    }

    @Test
    public void stickersPutAStickerOnThePicture() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        app.click("proedit_tool_bar[4]");
        app.click("tiezhi_sticker_list[0]");
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        assertEquals(200, current().getWidth());
        // The centre (100, 50) takes the sticker's colour while the corner (10, 10) keeps the
        // photo's red. The sticker is therefore placed in the middle and does not cover the whole
        // picture.
        assertEquals(0xFFFFEB3B, current().getPixel(100, 50));
        assertEquals(Color.RED, current().getPixel(10, 10));
    }

    @Test
    public void mosaicSaysItIsNotAvailable() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        // Tool bar index 6 does not leave the hub; it only shows the unavailable toast from the
        // string resource.
        app.click("proedit_tool_bar[6]");
        assertTrue(app.current() instanceof ProEditMainActivity);
        assertEquals(app.context().getString(R.string.proedit_tool_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropToASquare() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        app.click("proedit_quick_bar[3]");
        assertTrue(app.current() instanceof ProEditCropActivity);
        // A 1:1 preset on the 200x100 photo can be at most 100 high, so the result is about
        // 100x100; the delta of 2 allows for rounding.
        app.click("crop_preset_1_1");
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        assertEquals(current().getWidth(), current().getHeight());
        assertEquals(100, current().getHeight(), 2);
    }

    @Test
    public void wholeModeKeepsThePictureAndStraightenTurnsIt() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        app.click("proedit_quick_bar[3]");
        // Original mode with no other change keeps the full 200x100 frame, within 2 pixels.
        app.click("crop_mode_original");
        app.click("action_bar_accept");
        assertEquals(200, current().getWidth(), 2);
        assertEquals(100, current().getHeight(), 2);
        // The second crop starts from the first one's result, so any size drift from the first
        // pass carries over into the straighten check.
        app.click("proedit_quick_bar[3]");
        app.click("crop_mode_original");
        app.click("crop_tab_straighten");
        app.click("crop_angle_seekbar=75");
        app.click("action_bar_accept");
        // 22 degrees: the frame is the largest one inside the turned picture, so no corner is empty.
        assertEquals(133, current().getWidth(), 3);
        assertEquals(54, current().getHeight(), 3);
        // The top-left stays red and the bottom-right stays blue, so both halves of the photo
        // survive the turn with no empty corner.
        assertEquals(Color.RED, current().getPixel(0, 0));
        assertEquals(Color.BLUE, current().getPixel(current().getWidth() - 1, current().getHeight() - 1));
    }

    @Test
    public void adjustSaturationToZeroMakesThePictureGray() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        app.click("proedit_tool_bar[7]");
        assertTrue(app.current() instanceof ProEditAdjustActivity);
        app.click("adjust_saturation");
        app.click("adjust_seekbar=0");
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        int pixel = current().getPixel(10, 10);
        // Zero saturation leaves the red, green and blue channels of a formerly red pixel within 2
        // of each other.
        assertEquals(Color.red(pixel), Color.green(pixel), 2);
        assertEquals(Color.green(pixel), Color.blue(pixel), 2);
    }

    @Test
    public void hueTurnsColoursAndLeavesGreysGrey() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // An all-grey picture with one red pixel at (150, 50) checks both sides of a hue turn at
        // once.
        bitmap.eraseColor(Color.GRAY);
        bitmap.setPixel(150, 50, Color.RED);
        File photo = folder.newFile("grey.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver app = openHub(photo);
        app.click("proedit_tool_bar[7]");
        app.click("adjust_hue");
        app.click("adjust_seekbar=75");
        app.click("action_bar_accept");
        // Grey has no hue, so it must come back exactly unchanged.
        assertEquals(Color.GRAY, current().getPixel(10, 10));
        // A quarter turn takes red to (85, 232, 0).
        assertEquals(Color.rgb(85, 232, 0), current().getPixel(150, 50));
    }

    @Test
    public void eachAdjustmentKeepsItsOwnValue() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        app.click("proedit_tool_bar[7]");
        app.click("adjust_contrast");
        app.click("adjust_seekbar=90");
        app.click("adjust_brightness");
        // Brightness was never touched, so its seekbar still shows 50 even after contrast was
        // moved to 90.
        assertEquals(50, ((android.widget.SeekBar) app.find("adjust_seekbar")).getProgress());
        app.click("adjust_contrast");
        // Going back to contrast restores its own 90, so each adjustment keeps a separate value.
        assertEquals(90, ((android.widget.SeekBar) app.find("adjust_seekbar")).getProgress());
    }

    @Test
    public void adjustInTempModeExportsAFileAndOpensTheHubOnIt() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        // The adjust tool is started in temp mode on top of the hub, so accepting it exports a
        // file instead of updating the session picture in place.
        app.current().startActivity(new Intent(app.current(), ProEditAdjustActivity.class).putExtra("ProEditTemp", true));
        app.settle();
        app.click("adjust_brightness");
        app.click("adjust_seekbar=80");
        app.click("action_bar_accept");
        assertHubOnTempFile(app);
    }

    @Test
    public void saveWritesThePictureToTheSaveFolderAndTellsTheGallery() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        app.click("proedit_save");
        // The save folder must end up holding exactly one file, the saved picture.
        File[] saved = new File(ImageFileUtil.getSavePath()).listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        List<Intent> broadcasts = shadowOf(CalmedexApplication.instance).getBroadcastIntents();
        // The latest broadcast must be a media scan whose data path is the saved file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
        assertEquals(saved[0].getPath(), broadcasts.get(broadcasts.size() - 1).getData().getPath());
    }
}
