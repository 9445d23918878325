/*
 * Robolectric tests, with native graphics, of the border, frame and layout tools. Each drives the
 * app through AppDriver from the editor hub: it taps items, accepts, and checks pixels of the
 * preview or of AppSession's current bitmap. A MaterialServerRule serves online material and a
 * TemporaryFolder holds the test photo. The last tests call the parsing and bitmap helpers
 * directly, and one checks how page sizes map to layout shapes.
 */
package com.brinedor.fotoproedit.activity;

import static com.brinedor.fotoproedit.activity.EditorHubTest.openHub;
import static com.brinedor.fotoproedit.activity.EditorHubTest.photo;
import static com.calmedex.activity.MaterialServerRule.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.fotoproedit.view.ProeditMagComposeView;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.ResourceOnlineLibrary.compose.ObroRaType;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.model.res.TResInfo;
import com.obrora.activity.library.activity.NewMagCountListActivity;

import com.calmedex.activity.AppDriver;
import com.calmedex.activity.MaterialServerRule;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppSession;
import unnamed.BorderBitmapFactory;
import unnamed.BorderParser;
import unnamed.EventLogger;
import unnamed.OnlineResManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderToolTest {
    /**
     * Border colour the tests expect at x=2, y=50 after picking the third border of either border
     * list.
     */
    static final int WALNUT = 0xFF6B4226;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public MaterialServerRule server = new MaterialServerRule();

    /**
     * The bitmap the hub holds after a tool accepts, read fresh each time because a tool can put a
     * new bitmap in its place.
     */
    Bitmap current() {
        return AppSession.getInstance().getCurrentBitmap();
    }

    /** The hub's "border" tag, as the editing bars send it. */
    @Test
    public void borderScreenPutsTheChosenBorderOnThePhoto() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        ((ProEditMainActivity) app.current()).itemSelected("border", null);
        app.settle();
        ProEditBorderActivity tool = (ProEditBorderActivity) app.current();
        // The third border must reach the preview at once, before accept.
        app.click("borderGridView[2]");
        assertEquals(WALNUT, tool.previewBitmap.getPixel(2, 50));
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        assertEquals(WALNUT, current().getPixel(2, 50));
        // The border touches only the edge: the photo's middle keeps the red the hub photo has
        // there.
        assertEquals(0xFFFF0000, current().getPixel(50, 50));
    }

    /** From the launcher: a photo in the hub, then the hub's frame item. */
    ProEditNewBorderActivity openNewBorder(AppDriver app) {
        // The frame tool is the ninth item of the hub's tool bar.
        app.click("proedit_tool_bar[8]");
        return (ProEditNewBorderActivity) app.current();
    }

    @Test
    public void lightTabLaysTheChosenLightOverThePhoto() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        // Kept so the test can show that accept puts a new bitmap in the hub.
        Bitmap before = current();
        ProEditNewBorderActivity tool = openNewBorder(app);
        app.click("tab_light");
        app.click("strip_list[1]");
        assertEquals("Flare", tool.lightFilter.name);
        // A seek bar value of 40 must give the frame view an alpha of 0.4.
        app.click("alpha_seekbar=40");
        assertEquals(0.4f, ProEditNewBorderActivity.getFrameImageView(tool).getAlpha(), 1e-6);
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        assertNotSame(before, current());
    }

    @Test
    public void borderTabPutsTheChosenBorderOnThePhoto() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        ProEditNewBorderActivity tool = openNewBorder(app);
        app.click("tab_border");
        app.click("border_list[2]");
        // The border bitmap itself, not yet the photo, carries the border at the left edge before
        // accept.
        assertEquals(WALNUT, tool.borderBitmap.getPixel(2, 50));
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        assertEquals(WALNUT, current().getPixel(2, 50));
    }

    /** The soft keyboard is up: the window is that much shorter than the screen. */
    static void keyboardShown(View view, int height) {
        // Raising the display height over the root view's height by the given amount leaves a gap
        // of exactly that size between window and screen.
        view.getResources().getDisplayMetrics().heightPixels = view.getRootView().getHeight() + height;
    }

    @Test
    public void magazineTabPutsThePhotoAndItsTextInTheLayout() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        ProEditNewBorderActivity tool = openNewBorder(app);
        app.click("strip_list[1]");
        // Choosing the second layout stores its index, 1, under lastTypeInt in the config
        // preferences.
        assertEquals(1, tool.getSharedPreferences("config", 0).getInt("lastTypeInt", -1));
        // With a 300-pixel keyboard in place, the text editor opens as it would on a device.
        keyboardShown(app.find("image_container"), 300);
        app.click("mag_compose_view~0.5:0.88:0.5:0.88");
        app.click("decorate_edit=Holiday");
        app.click("text_complete");
        assertEquals("Holiday", ((ProeditMagComposeView) app.find("mag_compose_view")).getText());
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        // The accepted result takes the layout's 600 by 600 page: white at (10,10), with the
        // photo's red inside at (100,200).
        assertEquals(600, current().getWidth());
        assertEquals(600, current().getHeight());
        assertEquals(0xFFFFFFFF, current().getPixel(10, 10));
        assertEquals(0xFFFF0000, current().getPixel(100, 200));
    }

    @Test
    public void layoutListFiltersByShapeAndHandsThePickedLayoutBack() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        ProEditNewBorderActivity tool = openNewBorder(app);
        // mag_more opens the full layout list in a screen of its own.
        app.click("mag_more");
        assertTrue(app.current() instanceof NewMagCountListActivity);
        ViewGroup tabs = (ViewGroup) app.find("tabs_layout");
        // All, then the shapes the layouts have: upright, square, landscape.
        assertEquals(4, tabs.getChildCount());
        ((ViewGroup) tabs.getChildAt(3)).getChildAt(0).performClick();
        app.settle();
        // Only one layout falls under the fourth, landscape tab.
        assertEquals(1, ((android.widget.GridView) app.find("mag_library_grid")).getCount());
        app.click("mag_library_grid[0]");
        // Picking a layout returns to the same frame tool instance, which then holds that layout's
        // id.
        assertSame(tool, app.current());
        assertEquals(2003, ProEditNewBorderActivity.getComposeStats(tool));
    }

    @Test
    public void directSaveWritesAFileAndOpensTheHubOnIt() throws Exception {
        // Started in direct-save mode, accepting must write a temp file and open the hub on it, as
        // the shared EditorHubTest check asserts.
        AppDriver app = EditorHubTest.openForDirectSave(ProEditNewBorderActivity.class, photo(folder.getRoot()));
        app.click("tab_border");
        app.click("border_list[1]");
        app.click("action_bar_accept");
        EditorHubTest.assertHubOnTempFile(app);
    }

    /** A border pack: conf.json, and a frame picture of that colour (its right quarter clear) when frame is not null. */
    static byte[] pack(String conf, Integer frame) throws Exception {
        // Without a frame colour the pack holds only conf.json.
        if (frame == null) {
            return zip("conf.json", conf);
        }
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(frame);
        for (int y = 0; y < 4; y++) {
            // Colour 0 is fully transparent, so the picture's column x=3, a quarter of its width,
            // is clear.
            picture.setPixel(3, y, 0);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return zip("conf.json", conf, "frame.png", png.toByteArray());
    }

    @Test
    public void borderFromTheOnlinePanelDownloadsAndGoesOnThePhoto() throws Exception {
        // The library lists one border section with a single online border, resId 41, whose zip
        // holds only a config with a green colour and a width of 0.1.
        server.file("library/all.json", "{\"data\":[{\"title\":\"Edit\",\"sections\":[{\"title\":\"Colours\","
                + "\"type\":\"BORDER\",\"resInfos\":[{\"resId\":41,\"name\":\"Lime\",\"zipUrl\":\"{server}b41.zip\"}]}]}]}");
        server.file("b41.zip", pack("{\"color\":\"#00FF00\",\"width\":0.1}", null));
        server.serve();
        AppDriver app = openHub(photo(folder.getRoot()));
        ((ProEditMainActivity) app.current()).itemSelected("border", null);
        app.settle();
        ProEditBorderActivity tool = (ProEditBorderActivity) app.current();
        // The online panel is opened first; tapping its item makes the border download and apply.
        app.click("apply_border_btn");
        app.click("online_grid_item");
        // After the download the border is recorded as downloaded, shows green at the edge, stays
        // out of the tool's border map, and is listed first by the border manager under its name.
        assertTrue(OnlineResManager.getInstance().isDownloaded(EOnlineResType.BORDER, 41));
        assertEquals(0xFF00FF00, tool.previewBitmap.getPixel(2, 50));
        assertTrue(ProEditBorderActivity.getBorderMap(tool).isEmpty());
        assertEquals("Lime", EventLogger.getInstance().getBorderManager().allItem().get(0).name);
        // Deleted from the library, it is no border of the device any more.
        OnlineResManager.getInstance().removeDownloaded(EOnlineResType.BORDER, EventLogger.getInstance().getBorderManager().getInfoByResId(41));
        assertFalse(EventLogger.getInstance().getBorderManager().isExistInfoByResId(41));
    }

    @Test
    public void packsWithoutConfOrColourAreRefusedAndAFramePictureIsLaidOver() throws Exception {
        new AppDriver().start();
        // Bytes that are not a zip, and a colour given as a word, both make parse return null.
        assertNull(BorderParser.parse("not a zip".getBytes(StandardCharsets.UTF_8), 51));
        assertNull(BorderParser.parse(pack("{\"color\":\"brown\"}", null), 52));
        // A refused pack is not recorded as downloaded.
        assertFalse(OnlineResManager.getInstance().isDownloaded(EOnlineResType.BORDER, 52));
        TBorderRes framed = BorderParser.parse(pack("{\"name\":\"Dots\",\"color\":\"#0000FF\",\"width\":0}", 0xFFFFFF00), 53);
        assertEquals("Dots", framed.name);
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The frame picture stretched over the clear 40x40 photo.
        assertEquals(0xFFFFFF00, BorderBitmapFactory.create(null, photo, framed).getPixel(5, 20));
        // Stretched from 4 to 40 pixels, each picture column covers 10 photo columns: x=5 falls in
        // column 0, which is yellow, and x=39 falls in the clear column 3.
        assertEquals(0, BorderBitmapFactory.create(null, photo, framed).getPixel(39, 20));
    }

    @Test
    public void launchIdsPreselectLayoutBeforeLightBeforeBorder() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        // A light filter with resId 61 is saved first so that WEBLIGHTID 61 names something on the
        // device.
        TResInfo haze = new TResInfo();
        haze.resId = 61;
        haze.name = "Haze";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        OnlineResManager.getInstance().saveDownloaded(EOnlineResType.LIGHT_FILTER, haze, png.toByteArray());
        ProEditNewBorderActivity tool = preselected(app, new Intent().putExtra("WEBLIGHTID", 61).putExtra("WEBBORDERID", 1002));
        // Given both a light id and a border id, the light wins and becomes the selected tab.
        assertEquals(ProEditNewBorderActivity.SelectedState.LightState, ProEditNewBorderActivity.getSelectedState(tool));
        assertEquals(61, tool.lightFilter.resId);
        tool = preselected(app, new Intent().putExtra("WEBBORDERID", 1002));
        // Border 1002 given alone is applied, black at the left edge.
        assertEquals(0xFF000000, tool.borderBitmap.getPixel(2, 50));
        tool = preselected(app, new Intent().putExtra("SelectedComposeInfoResId", 2002).putExtra("WEBLIGHTID", 61));
        // A layout id beats a light id.
        assertEquals(2002, ProEditNewBorderActivity.getComposeStats(tool));
        // An id the device has not: the magazine tab, nothing applied.
        tool = preselected(app, new Intent().putExtra("WEBBORDERID", 99));
        assertEquals(ProEditNewBorderActivity.SelectedState.MagState, ProEditNewBorderActivity.getSelectedState(tool));
        assertNull(tool.borderBitmap);
        app.click("action_bar_cancel");
        // The single-border screen takes border 1002 under its own extra name, webBorderResId.
        app.current().startActivity(new Intent(app.current(), ProEditBorderActivity.class).putExtra("webBorderResId", 1002));
        app.settle();
        assertEquals(0xFF000000, ((ProEditBorderActivity) app.current()).previewBitmap.getPixel(2, 50));
    }

    ProEditNewBorderActivity preselected(AppDriver app, Intent extras) {
        // A frame tool that is already open is cancelled first, so each call starts a fresh one
        // from the hub.
        if (app.current() instanceof ProEditNewBorderActivity) {
            app.click("action_bar_cancel");
        }
        // setClass keeps the caller's extras and points the intent at the frame tool.
        app.current().startActivity(extras.setClass(app.current(), ProEditNewBorderActivity.class));
        app.settle();
        return (ProEditNewBorderActivity) app.current();
    }

    @Test
    public void layoutShapeFollowsItsPage() {
        TPhotoComposeInfo info = new TPhotoComposeInfo();
        // 600x800 is upright, 600x600 square and 800x500 landscape, while both 1200x400 (3:1) and
        // 300x600 (1:2) fall in LINK_LIB_SIZE_TYPE.
        int[][] pages = {{600, 800}, {600, 600}, {800, 500}, {1200, 400}, {300, 600}};
        ObroRaType[] shapes = {ObroRaType.RECT_LIB_SIZE_TYPE, ObroRaType.SQ_LIB_SIZE_TYPE, ObroRaType.LANDSCAPE_LIB_SIZE_TYPE,
                ObroRaType.LINK_LIB_SIZE_TYPE, ObroRaType.LINK_LIB_SIZE_TYPE};
        for (int i = 0; i < pages.length; i++) {
            info.width = pages[i][0];
            info.height = pages[i][1];
            assertEquals(shapes[i], TPhotoComposeInfo.getObroRaType(info));
        }
    }
}
