/*
 * Robolectric tests of the scene tool reached from the editor hub's quick bar. Each test loads a
 * photo into the hub, opens the scene screen through openScene and picks a scene from its scroll
 * view. It then checks the slider, the preview, or the bitmap AppSession holds once the hub is
 * back. The session's current bitmap is the shared state: it is read before and after accept to
 * tell whether the tool replaced it.
 */
package com.brinedor.fotoproedit.activity;

import static com.brinedor.fotoproedit.activity.EditorHubTest.openHub;
import static com.brinedor.fotoproedit.activity.EditorHubTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.calmedex.activity.AppDriver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppSession;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneToolTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Clicks the second quick-bar item and casts the screen it lands on; the hub must already be
     * open, otherwise the cast throws ClassCastException.
     */
    static ProEditSceneActivity openScene(AppDriver app) {
        app.click("proedit_quick_bar[1]");
        return (ProEditSceneActivity) app.current();
    }

    @Test
    public void glSceneWithItsIntensityIsAcceptedIntoTheHub() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        Bitmap before = AppSession.getInstance().getCurrentBitmap();
        ProEditSceneActivity tool = openScene(app);
        // A fresh scene screen starts with the item tagged str_original selected.
        assertEquals(com.calmedex.activity.R.string.str_original, tool.sceneScrollView.mCurSelectedItem.getTag());
        app.click("sceneScrollView[6]");
        assertTrue(tool.sceneScrollView.mCurSelectedItem.isSelected());
        assertEquals(View.VISIBLE, ProEditSceneActivity.getIntensitySeekBar(tool).getVisibility());
        // Picking this scene shows the slider at a starting strength of 80.
        assertEquals(80, ProEditSceneActivity.getIntensitySeekBar(tool).getProgress());
        app.click("intensityControl=40");
        // After setting 40 the preview's top image has alpha 153, which equals 255 × (100 − 40) /
        // 100.
        assertEquals(153, ProEditSceneActivity.getTopImage(tool).getImageAlpha());
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        Bitmap after = AppSession.getInstance().getCurrentBitmap();
        assertNotSame(before, after);
        // Only accept replaces the session bitmap, so before and after must differ and the new one
        // must be red at (10, 10).
        assertEquals(Color.RED, after.getPixel(10, 10));
    }

    /** On accept the GL scene lies over the photo at the slider's strength, as the preview shows it. */
    @Test
    public void intensityRunsFromThePhotoToTheRenderedScene() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        ProEditSceneActivity tool = openScene(app);
        app.click("sceneScrollView[7]");
        // Two flat 4x4 bitmaps make the blend's result readable from one pixel: green is passed as
        // the rendered scene, red as the photo.
        Bitmap rendered = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        rendered.eraseColor(Color.GREEN);
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Slider steps 0, 50 and 100 should give the pure photo, an even mix and the pure scene;
        // at 50 the red channel is 255 × 0.5 = 127.5, so 127 and 128 both pass.
        int[] expected = {Color.RED, Color.rgb(128, 127, 0), Color.GREEN};
        for (int i = 0; i < 3; i++) {
            app.click("intensityControl=" + i * 50);
            int pixel = ProEditSceneActivity.blendWithProgress(tool, rendered, photo).getPixel(1, 1);
            // Only red and green are compared, each within 1, because the mix at 50 can round
            // either way.
            assertEquals(Color.red(expected[i]), Color.red(pixel), 1);
            assertEquals(Color.green(expected[i]), Color.green(pixel), 1);
        }
    }

    @Test
    public void engineSceneIsAcceptedAndOriginalLeavesThePicture() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        Bitmap before = AppSession.getInstance().getCurrentBitmap();
        ProEditSceneActivity tool = openScene(app);
        app.click("sceneScrollView[1]");
        Bitmap result = ProEditSceneActivity.getResultBitmap(tool);
        // An engine scene renders at once into a separate result bitmap and hides the slider.
        assertNotSame(ProEditSceneActivity.getSourceBitmap(tool), result);
        assertEquals(View.INVISIBLE, ProEditSceneActivity.getIntensitySeekBar(tool).getVisibility());
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        // Accept hands the tool's result bitmap itself to the session, which assertSame checks by
        // reference.
        assertSame(result, AppSession.getInstance().getCurrentBitmap());
        assertNotSame(before, result);
        openScene(app);
        // Reopening the tool and accepting the original item leaves the previously accepted
        // picture in place.
        app.click("sceneScrollView[0]");
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        assertSame(result, AppSession.getInstance().getCurrentBitmap());
    }

    @Test
    public void directSaveWritesAFileAndOpensTheHubOnIt() throws Exception {
        // Opens the scene screen directly in direct-save mode instead of through the hub; a render
        // must exist before accept.
        AppDriver app = EditorHubTest.openForDirectSave(ProEditSceneActivity.class, photo(folder.getRoot()));
        assertNotNull(ProEditSceneActivity.getRender((ProEditSceneActivity) app.current()));
        app.click("action_bar_accept");
        EditorHubTest.assertHubOnTempFile(app);
        // The hub reopens on the written temporary file, and the picture keeps the test photo's
        // width of 200.
        assertEquals(200, AppSession.getInstance().getCurrentBitmap().getWidth());
    }
}
