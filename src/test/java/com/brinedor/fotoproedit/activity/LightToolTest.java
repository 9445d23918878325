/*
 * Tests the light tool opened from the hub: picking a built-in light, its opacity bar and toggle,
 * preselection through the webresname extra, and lights from the online library. Online lights
 * come either as a bare PNG or as a zip with conf.json. picked reads the tool's selected
 * TImageFilterInfo, and png builds the small solid pictures served as materials here and in
 * FilterToolTest.
 */
package com.brinedor.fotoproedit.activity;

import static com.brinedor.fotoproedit.activity.EditorHubTest.openHub;
import static com.brinedor.fotoproedit.activity.EditorHubTest.photo;
import static com.calmedex.activity.MaterialServerRule.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.brinedor.fotoproedit.model.LightingHorizontalListAdapter;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.activity.AppDriver;
import com.calmedex.activity.MaterialServerRule;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;

import java.io.ByteArrayOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppSession;
import unnamed.OnlineResManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LightToolTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public MaterialServerRule server = new MaterialServerRule();

    static TImageFilterInfo picked(AppDriver app) {
        return ProEditLightActivity.getSelectedFilterInfo((ProEditLightActivity) app.current());
    }

    @Test
    public void pickALightSetItsOpacityAndAcceptItIntoTheHub() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        Bitmap before = AppSession.getInstance().getCurrentBitmap();
        app.click("proedit_quick_bar[2]");
        assertTrue(app.current() instanceof ProEditLightActivity);
        // The list starts with the four built-in lights.
        assertEquals(4, ProEditLightActivity.getFilterList((ProEditLightActivity) app.current()).getAdapter().getCount());
        app.click("effect_filter_list[1]");
        assertEquals("Flare", picked(app).name);
        // The picked row's image view is marked selected.
        assertTrue(ProEditLightActivity.getFilterList((ProEditLightActivity) app.current()).getChildAt(1)
                .findViewById(com.calmedex.activity.R.id.light_item_image).isSelected());
        app.click("filter_opacity_seekBar=40");
        // Seekbar 40 puts "40%" on the toggle button.
        assertEquals("40%", ProEditLightActivity.getToggleButton((ProEditLightActivity) app.current()).getText().toString());
        app.click("filter_opacity_value_btn");
        // The toggle hides the opacity seekbar.
        assertEquals(View.INVISIBLE, ProEditLightActivity.getOpacitySeekBar((ProEditLightActivity) app.current()).getVisibility());
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        Bitmap after = AppSession.getInstance().getCurrentBitmap();
        assertNotSame(before, after);
        assertEquals(before.getWidth(), after.getWidth());
    }

    @Test
    public void webResNamePreselectsThatLightEffect() throws Exception {
        AppDriver app = openHub(photo(folder.getRoot()));
        // The extra is given in lower case as glow, and it selects the light named Glow.
        app.current().startActivity(new Intent(app.current(), ProEditLightActivity.class).putExtra("webresname", "glow"));
        app.settle();
        assertEquals("Glow", picked(app).name);
        LightingHorizontalListAdapter list = (LightingHorizontalListAdapter) ProEditLightActivity
                .getFilterList((ProEditLightActivity) app.current()).getAdapter();
        assertEquals(4, list.getCount());
        // Glow sits at position 2 of the four built-in lights.
        assertEquals(2, list.getPositionByInfo(picked(app)));
    }

    static byte[] png(int color) {
        // A solid 8x8 PNG. PNG is lossless, so the colour reads back exactly.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A light (a bare picture), a pack with its description, a pack with no picture. */
    @Test
    public void libraryLightsDownloadFromThePanelIntoTheList() throws Exception {
        // One light section lists three items: a bare PNG, a zip with an image, and a zip with no
        // image.
        server.file("library/all.json", "{\"data\":[{\"title\":\"Edit\",\"sections\":[{\"name\":\"light\","
                + "\"type\":\"LIGHT_FILTER\",\"resInfos\":[{\"resId\":51,\"name\":\"Ray\",\"zipUrl\":\"{server}ray.png\"},"
                + "{\"resId\":52,\"name\":\"Halo\",\"zipUrl\":\"{server}halo.zip\"},"
                + "{\"resId\":53,\"name\":\"Blank\",\"zipUrl\":\"{server}blank.zip\"}]}]}]}");
        server.file("ray.png", png(Color.YELLOW));
        server.file("halo.zip", zip("conf.json", "{\"image\":\"halo.png\",\"blendMode\":\"overlay\",\"alpha\":0.6}", "halo.png", png(Color.WHITE)));
        server.file("blank.zip", zip("conf.json", "{\"blendMode\":\"screen\"}"));
        server.serve();
        AppDriver app = openHub(photo(folder.getRoot()));
        app.click("proedit_quick_bar[2]");
        ProEditLightActivity tool = (ProEditLightActivity) app.current();
        app.click("id_filter_choose");
        // Online groups are keyed by section name, and all three items are listed before any
        // download.
        assertEquals(3, ProEditLightActivity.getOnlineGroups(tool).get("light").size());
        // The first grid item is Ray. A bare picture gets blend mode 9 and full opacity, since
        // there is no conf.json.
        app.click("online_grid_item");
        assertTrue(OnlineResManager.getInstance().isDownloaded(EOnlineResType.LIGHT_FILTER, 51));
        assertEquals("Ray", picked(app).name);
        assertEquals(9, picked(app).BlendMode);
        assertEquals(1f, picked(app).opacity, 1e-6);
        LightingHorizontalListAdapter list = (LightingHorizontalListAdapter) ProEditLightActivity.getFilterList(tool).getAdapter();
        // The downloaded light joins the tool's list as a NETWORK resource.
        assertEquals(EResType.NETWORK, ((TImageFilterInfo) list.getItem(list.getPositionByInfo(picked(app)))).getResType());
        // A downloaded item leaves the online group, which drops from three to two.
        assertEquals(2, ProEditLightActivity.getOnlineGroups(tool).get("light").size());
        app.click("online_grid_item");
        assertEquals("Halo", picked(app).name);
        // Halo's conf gives blend mode 10 for overlay and opacity 0.6 from its alpha.
        assertEquals(10, picked(app).BlendMode);
        assertEquals(0.6f, picked(app).opacity, 1e-6);
        // The frame is the pack's white halo.png.
        assertEquals(Color.WHITE, picked(app).getFrameBitmap().getPixel(1, 1));
        app.click("online_grid_item");
        // The image-less pack is not kept as downloaded, and the selection stays on Halo.
        assertFalse(OnlineResManager.getInstance().isDownloaded(EOnlineResType.LIGHT_FILTER, 53));
        assertEquals("Halo", picked(app).name);
        // the one left online, the two downloaded, the four built in
        assertEquals(7, ProEditLightActivity.getFilterList(tool).getAdapter().getCount());
    }
}
