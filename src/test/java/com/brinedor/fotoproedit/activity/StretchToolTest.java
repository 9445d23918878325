/*
 * Robolectric tests of the stretch tool, reached as item 10 of the hub's tool bar on the 200x100
 * test photo. A slider drag stretches a band of rows, sculpt tools push pixels sideways, and a
 * compare button shows the original while held. Results are read from AppSession's current bitmap
 * after accept. They are also read from the view itself through shownAt, which redraws the view
 * offscreen and maps photo coordinates onto the fitted image. Other tests cover temp mode, where
 * accept writes a file and opens a new hub, and the screen closing when no picture loads.
 */
package com.brinedor.fotoproedit.activity;

import static com.brinedor.fotoproedit.activity.EditorHubTest.openHub;
import static com.brinedor.fotoproedit.activity.EditorHubTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.brinedor.fotoproedit.model.ProEditHelpr;
import com.calmedex.activity.AppDriver;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSession;
import unnamed.CodecConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StretchToolTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Read fresh on every call, because accept replaces the session's bitmap.
     */
    Bitmap current() {
        return AppSession.getInstance().getCurrentBitmap();
    }

    AppDriver openStretch() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        app.click("proedit_tool_bar[10]");
        // Fails the test at once if item 10 opens another screen.
        assertTrue(app.current() instanceof ProEditNewStretchActivity);
        return app;
    }

    /** The colour the stretch view shows at point (x, y) of the 200x100 photo. */
    static int shownAt(View view, int x, int y) {
        // Draws the whole view into a bitmap of its own size, so the pixel read is what the view
        // would put on screen.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // The photo is fitted by the smaller scale and centred: for a 400x300 view, scale is
        // min(2, 3) = 2, the photo fills 400x200 from y = 50, and photo point (120, 50) lands on
        // screen pixel (240, 150).
        float scale = Math.min(view.getWidth() / 200f, view.getHeight() / 100f);
        return screen.getPixel((int) ((view.getWidth() - 200 * scale) / 2 + x * scale),
                (int) ((view.getHeight() - 100 * scale) / 2 + y * scale));
    }

    /**
     * Sends one event of the given action at (1, 1) with equal down and event times, enough for
     * the compare button's press and release.
     */
    static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    @Test
    public void sliderMakesTheMiddleBandTallerAndResetUndoesIt() throws Exception {
        AppDriver app = openStretch();
        View accept = app.find("action_bar_accept");
        // Accept stays disabled until something has been stretched.
        assertFalse(accept.isEnabled());
        app.click("stretch_seekbar~0:0.5:1:0.5");
        // Released: the stretch stays, the slider is back at 0 for the next one.
        assertEquals(0, ((SeekBar) app.find("stretch_seekbar")).getProgress());
        assertTrue(accept.isEnabled());
        // Reset discards the stretch and disables accept again, so the next drag starts from the
        // unstretched photo.
        app.click("stretch_reset");
        assertFalse(accept.isEnabled());
        app.click("stretch_seekbar~0:0.5:1:0.5");
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        // Rows 33..67 (the middle third) are twice as tall: 100 + 34.
        assertEquals(200, current().getWidth());
        assertEquals(134, current().getHeight());
        // Pixel (50, 130) lies in the rows below the stretched band of the 134-row result and must
        // be red.
        assertEquals(Color.RED, current().getPixel(50, 130));
    }

    @Test
    public void pushMovesThePictureRestoreBringsItBackAndHoldShowsTheOriginal() throws Exception {
        AppDriver app = openStretch();
        View view = app.find("stretch_view");
        app.click("stretch_sculpt_budge");
        // The push drags from 0.3 to 0.6 of the view's width at mid-height, so photo point (120,
        // 50) now shows colour moved in from further left.
        app.click("stretch_view~0.3:0.5:0.6:0.5");
        assertEquals(Color.RED, shownAt(view, 120, 50));
        // Holding compare shows the unpushed photo, and releasing it brings the pushed preview
        // back.
        touch(app.find("stretch_compare"), MotionEvent.ACTION_DOWN);
        assertEquals(Color.BLUE, shownAt(view, 120, 50));
        touch(app.find("stretch_compare"), MotionEvent.ACTION_UP);
        assertEquals(Color.RED, shownAt(view, 120, 50));
        app.click("stretch_sculpt_restore");
        // Three full-width restore strokes must undo the push completely, so the accepted picture
        // is blue again at (120, 50) and keeps its height of 100.
        for (int i = 0; i < 3; i++) {
            app.click("stretch_view~0.1:0.5:0.9:0.5");
        }
        app.click("action_bar_accept");
        assertEquals(100, current().getHeight());
        assertEquals(Color.BLUE, current().getPixel(120, 50));
    }

    @Test
    public void inTempModeTheResultGoesToAFileAndANewHub() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        // The ProEditTemp extra starts the tool in temp mode instead of through the tool bar;
        // settle lets the new screen come up before the drag.
        app.current().startActivity(new Intent(app.current(), ProEditNewStretchActivity.class).putExtra("ProEditTemp", true));
        app.settle();
        app.click("stretch_seekbar~0:0.5:1:0.5");
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        // The new hub's FileName extra points under CodecConstants.tempImagePath, and the same
        // drag as in the first test gives a height of 134.
        String file = app.current().getIntent().getStringExtra("FileName");
        assertTrue(file.startsWith(CodecConstants.tempImagePath));
        assertEquals(134, current().getHeight());
    }

    @Test
    public void withNoPictureTheStretchScreenCloses() throws Exception {
        AppDriver app = new AppDriver();
        app.start();
        // An empty .jpg that cannot be decoded as an image.
        File broken = folder.newFile("broken.jpg");
        app.current().startActivity(new Intent(app.current(), ProEditMainActivity.class).putExtra("FileName", broken.getPath()));
        app.settle();
        // With no image URI and no loaded picture, the stretch screen closes back to the hub.
        app.current().startActivity(new Intent(app.current(), ProEditNewStretchActivity.class));
        app.settle();
        assertTrue(app.current() instanceof ProEditMainActivity);
        // The broken file passed as KIMAGEURI also closes the screen, and the latest toast must
        // carry the apology text.
        app.current().startActivity(new Intent(app.current(), ProEditNewStretchActivity.class)
                .putExtra("KIMAGEURI", Uri.fromFile(broken).toString()));
        app.settle();
        assertTrue(app.current() instanceof ProEditMainActivity);
        assertEquals("Sorry, this picture can't be edited right now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyToolBarTagNamesATool() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        // The bar's first child holds the tool buttons; each must carry a String tag, or the cast
        // throws.
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) app.find("proedit_tool_bar")).getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            String tag = (String) bar.getChildAt(i).getTag();
            // The lightPen tag is skipped; every other tag must map through fromShortName to a
            // type other than ProEdit_None.
            if (!tag.equals("lightPen")) {
                assertTrue(tag, ProEditHelpr.fromShortName(tag) != ProEditHelpr.ProEditFunType.ProEdit_None);
            }
        }
    }
}
