/*
 * Tests the photo filter tool end to end under Robolectric. Each test opens a photo in the editing
 * hub through EditorHubTest's helpers, enters the filter tool and clicks tabs and bars by view id
 * through AppDriver. It then checks the tool's state, the bitmap AppSession keeps after accepting
 * and the steps ShadowGPUImage was handed per filter name. Online packs, built by pack(), are
 * served by MaterialServerRule, and the source photo lives in the TemporaryFolder. The last test
 * calls CommonFilterParser directly to check which steps of a pack survive parsing.
 */
package com.brinedor.fotoproedit.activity;

import static com.brinedor.fotoproedit.activity.EditorHubTest.openHub;
import static com.brinedor.fotoproedit.activity.EditorHubTest.photo;
import static com.calmedex.activity.MaterialServerRule.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;
import com.calmedex.ResourceOnlineLibrary.filter.TFilterGroup;
import com.calmedex.activity.AppDriver;
import com.calmedex.activity.MaterialServerRule;
import com.calmedex.activity.ShadowGPUImage;
import com.calmedex.piprender.renderengine.filters.BlendMode;
import com.calmedex.piprender.renderengine.filters.ImageFilterFactory.StepFilter;
import com.calmedex.piprender.renderengine.filters.ImageFilterFactory.TYPE;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppSession;
import unnamed.CommonFilterParser;
import unnamed.FilterStep;
import unnamed.OnlineResManager;
import unnamed.TextEditState;

/**
 * Native graphics mode gives the bitmaps real pixels, so the strength test can read colours back.
 * ShadowGPUImage takes over rendering and is asked through handedSteps for the steps given under a
 * filter name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGPUImage.class)
public class FilterToolTest {
    /**
     * A fresh folder for each test holds the photo that the hub opens.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Serves files registered with file() once serve() is called; catalog URLs are written with
     * the {server} prefix.
     */
    @Rule
    public MaterialServerRule server = new MaterialServerRule();

    /** From the launcher: a photo opened in the hub, then the hub's filter item. */
    ProEditFilterActivity openFilterTool(AppDriver app) {
        // Quick bar entry 0 must lead to the filter tool, or the cast fails with a
        // ClassCastException.
        app.click("proedit_quick_bar[0]");
        return (ProEditFilterActivity) app.current();
    }

    /**
     * The conf text decides the pack's id, group, name and steps; lut.png is a blue PNG from
     * LightToolTest that lookup steps may point at.
     */
    static byte[] pack(String conf) throws Exception {
        return zip("conf.json", conf, "lut.png", LightToolTest.png(Color.BLUE));
    }

    @Test
    public void pickAFilterInItsGroupAndAcceptItIntoTheHub() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        Bitmap before = AppSession.getInstance().getCurrentBitmap();
        ProEditFilterActivity tool = openFilterTool(app);
        // The lomo group is the one shown on entry and must list more than two filters.
        assertTrue(tool.lomoBar.getItemCount() > 2);
        // Each name gets a ';' after it, so the contains check must match a name that ends at a
        // separator.
        String beauty = "";
        for (TextEditState item : ProEditFilterActivity.getBeautyItems(tool)) {
            beauty += item.text + ";";
        }
        assertTrue(beauty, beauty.contains(tool.getString(R.string.fotoarithmatic_beauty_abao) + ";"));
        // Switching tabs hides the old bar as INVISIBLE rather than GONE and deselects its tab.
        app.click("filter_tab_style");
        assertEquals(View.VISIBLE, tool.styleBar.getVisibility());
        assertEquals(View.INVISIBLE, tool.lomoBar.getVisibility());
        assertFalse(app.find("filter_tab_lomo").isSelected());
        app.click("filter_bar_style[2]");
        // Position 2 in the style bar is expected to be style item 1, so the bar's positions run
        // one ahead of the item list.
        assertEquals(ProEditFilterActivity.getStyleItems(tool).get(1).text, ProEditFilterActivity.getCurrentFilterName(tool));
        assertNotNull(ProEditFilterActivity.getFilterView(tool).getDrawable());
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        Bitmap after = AppSession.getInstance().getCurrentBitmap();
        // Accepting must store a new bitmap object in the session, of the same width as the one it
        // replaced.
        assertNotSame(before, after);
        assertEquals(before.getWidth(), after.getWidth());
    }

    @Test
    public void eachPickedFilterHandsTheRendererItsOwnSteps() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        ProEditFilterActivity tool = openFilterTool(app);
        app.click("filter_bar_lomo[1]");
        String first = ProEditFilterActivity.getCurrentFilterName(tool);
        // The first pick's steps are read by its name while it is current; the art pick must then
        // have its own name and its own steps.
        ShadowGPUImage.handedSteps(first);
        app.click("filter_tab_art");
        app.click("filter_bar_art[2]");
        assertNotEquals(first, ProEditFilterActivity.getCurrentFilterName(tool));
        ShadowGPUImage.handedSteps(ProEditFilterActivity.getCurrentFilterName(tool));
    }

    /** The renderer is a stand-in: the filter's look is set by hand where the preview takes it. */
    int acceptAtStrength(AppDriver app, int strength) {
        // Opens the tool afresh on each call, which works because accepting returns to the hub.
        ProEditFilterActivity tool = openFilterTool(app);
        app.click("filter_bar_lomo[1]");
        // A known 200x100 green picture, set as the filtered result, makes the blended colour
        // predictable at any strength.
        Bitmap green = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ProEditFilterActivity.setFilteredBitmap(tool, green);
        // The seekbar takes the strength as 0 to 100.
        app.click("filter_opacity_seekbar=" + strength);
        app.click("action_bar_accept");
        // Pixel (10, 10) lies inside both the photo and the 200x100 green picture.
        return AppSession.getInstance().getCurrentBitmap().getPixel(10, 10);
    }

    @Test
    public void strengthRunsFromThePhotoToTheFilteredPicture() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        // At 0 the red photo shows through unchanged; at 100 only the green filtered picture
        // remains.
        assertEquals(Color.RED, acceptAtStrength(app, 0));
        assertEquals(Color.GREEN, acceptAtStrength(app, 100));
    }

    @Test
    public void directSaveWritesAFileAndOpensTheHubOnIt() throws Exception {
        // The tool is launched straight from a direct-save intent, so its processed bitmap must
        // already be loaded before any pick.
        AppDriver app = EditorHubTest.openForDirectSave(ProEditFilterActivity.class, photo(folder.getRoot()));
        assertNotNull(((ProEditFilterActivity) app.current()).processedBitmap);
        app.click("filter_bar_lomo[1]");
        app.click("action_bar_accept");
        EditorHubTest.assertHubOnTempFile(app);
    }

    @Test
    public void onlinePackDownloadsIntoItsGroupAndIsGoneOnceRemoved() throws Exception {
        // The catalog holds a single art section of type FILTER with one pack, resId 32.
        server.file("library/all.json", "{\"data\":[{\"title\":\"Edit\",\"sections\":[{\"name\":\"art\","
                + "\"type\":\"FILTER\",\"resInfos\":[{\"resId\":32,\"name\":\"Umber\",\"zipUrl\":\"{server}umber.zip\"}]}]}]}");
        // The pack's id and group match the catalog entry, and it has a single colour lookup on
        // its own lut.png.
        server.file("umber.zip", pack("{\"id\":32,\"group\":\"art\",\"name_en\":\"Umber\",\"alpha\":1,"
                + "\"process\":[{\"type\":\"colorlookup\",\"url\":\"lut.png\"}]}"));
        server.serve();
        AppDriver app = openHub(photo(folder.getRoot()));
        ProEditFilterActivity tool = openFilterTool(app);
        app.click("filter_more");
        // The first tap on the item downloads the pack; the second, below, picks it.
        app.click("image_layout");
        assertTrue(OnlineResManager.getInstance().isDownloaded(EOnlineResType.FILTER, 32));
        // The downloaded pack, picked: the panel closes on the art group with the pack's filter.
        app.click("image_layout");
        assertEquals("Umber", ProEditFilterActivity.getCurrentFilterName(tool));
        // The first step handed for Umber carries the pack's lookup picture, which is 8 pixels
        // wide.
        assertEquals(8, ((StepFilter) ShadowGPUImage.handedSteps("Umber").get(0)).picture.getWidth());
        assertEquals(View.VISIBLE, tool.artBar.getVisibility());
        assertTrue(app.find("filter_tab_art").isSelected());
        assertEquals(View.INVISIBLE, tool.filterPanel.getVisibility());
        app.click("filter_more");
        // Managing, removing the pack, confirming with button1 and cancelling back must leave the
        // same tool instance in front.
        app.click("main_action_bar_manage");
        app.click("manage_online_item");
        app.click("button1");
        app.click("action_bar_cancel");
        assertSame(tool, app.current());
        assertFalse(OnlineResManager.getInstance().isDownloaded(EOnlineResType.FILTER, 32));
        // Removal also drops the filter from the art items and clears the current pick, so
        // getCurrentFilterName returns null.
        assertEquals(-1, ProEditFilterActivity.indexOfFilter(tool, ProEditFilterActivity.getArtItems(tool), "Umber"));
        assertNull(ProEditFilterActivity.getCurrentFilterName(tool));
    }

    @Test
    public void filterPackParsingKeepsItsGroupAndTheStepsInsideThePack() throws Exception {
        // The app is started so that the parser has an application to work in.
        new AppDriver().start();
        TCommonFilterInfo info = (TCommonFilterInfo) CommonFilterParser.parseFilterFromZip(pack("{\"id\":41,\"group\":\"style\","
                + "\"name_en\":\"Dusk\",\"alpha\":0.8,\"process\":[{\"type\":\"colorLookup\",\"url\":\"lut.png\"},"
                + "{\"type\":\"colorlookup\",\"url\":\"../lut.png\"},{\"type\":\"setblendmode\",\"mode\":\"multiply\"},"
                + "{\"type\":\"setrgbfillcolor\",\"red\":1,\"green\":0.5,\"blue\":0,\"alpha\":0.5},{\"type\":\"gaussianblur\",\"radius\":2.5},"
                + "{\"type\":\"twirl\"},{\"type\":\"setblendmode\",\"mode\":\"screen\"}]}"), 41);
        assertEquals(TFilterGroup.kSTYLE, info.group);
        assertEquals("Dusk", info.filterName);
        assertEquals(0.8f, info.opacity, 1e-6);
        // Left out: a lookup outside the pack's folder, an unknown step, a blend with nothing after it.
        assertEquals(3, info.parameters.size());
        assertTrue(new File((String) info.parameters.get(0).values.get("mapImageStoragePath")).isFile());
        FilterStep fill = info.parameters.get(1);
        assertEquals(TYPE.EXBLEND, fill.type);
        assertEquals(String.valueOf(BlendMode.MULTIPLY.ordinal()), fill.values.get("blendModeStr"));
        // Fill colour 1, 0.5, 0 at alpha 0.5 becomes argb(127, 255, 127, 0), since 0.5 × 255 =
        // 127.5 is truncated to 127.
        assertEquals(String.valueOf(Color.argb(127, 255, 127, 0)), fill.values.get("blendColorStr"));
        assertEquals(2.5f, (Float) info.parameters.get(2).values.get("blurSize"), 1e-6);
        // A conf with group "sepia" and neither name nor steps yields no filter.
        assertNull(CommonFilterParser.parseFilterFromZip(pack("{\"id\":42,\"group\":\"sepia\"}"), 42));
    }
}
