/*
 * Robolectric tests of the caption tool opened from the editor hub. A built-in style is typed and
 * drawn into the photo, an empty text removes the caption, and an online style is fetched, cached
 * and downloaded from a MaterialServerRule.
 */
package com.brinedor.fotoproedit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.calmedex.activity.AppDriver;
import com.calmedex.activity.MaterialServerRule;
import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppSession;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptionToolTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public MaterialServerRule server = new MaterialServerRule();

    static AppDriver openCaptions(File photo) {
        AppDriver app = EditorHubTest.openHub(photo);
        // The caption tool is the sixth item of the hub's tool bar.
        app.click("proedit_tool_bar[5]");
        assertTrue(app.current() instanceof ProEditZongYiActivity);
        return app;
    }

    static int captions(AppDriver app) {
        // Counts the captions the tool's editor view holds at this moment.
        return ((ProEditZongYiActivity) app.current()).editorView.zimus.size();
    }

    @Test
    public void captionStyleIsPickedTypedAndSaved() throws Exception {
        AppDriver app = openCaptions(EditorHubTest.photo(folder.getRoot()));
        // "News": white text on a red band low on the photo
        app.click("zimu_list[1]");
        // Typing a text and confirming it sets the first caption's text.
        app.click("text_input_edit=Hi");
        app.click("text_input_ok");
        assertEquals("Hi", ((ProEditZongYiActivity) app.current()).editorView.zimus.get(0).text);
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        Bitmap after = AppSession.getInstance().getCurrentBitmap();
        // Samples near the right edge at 86% of the height; on a 200-pixel-high photo that is row
        // 172.
        int band = after.getPixel(after.getWidth() - 5, (int) (after.getHeight() * 0.86f));
        assertTrue("the right half was blue, the band is red", Color.red(band) > Color.blue(band));
    }

    @Test
    public void emptyTextTakesTheCaptionAway() throws Exception {
        AppDriver app = openCaptions(EditorHubTest.photo(folder.getRoot()));
        Bitmap before = AppSession.getInstance().getCurrentBitmap();
        app.click("zimu_list[0]");
        assertEquals(1, captions(app));
        // Confirming an empty text removes the caption that was picked just before.
        app.click("text_input_edit=");
        app.click("text_input_ok");
        assertEquals(0, captions(app));
        app.click("action_bar_accept");
        // With no caption left, accepting leaves the hub's bitmap pixel for pixel as it was.
        assertTrue(before.sameAs(AppSession.getInstance().getCurrentBitmap()));
    }

    @Test
    public void onlineCaptionIsListedCachedAndDownloaded() throws Exception {
        // The server offers one online style, resId 61, whose zip holds a zimu.json with the text
        // and position that the downloaded caption must carry.
        server.serve("zimu/all.json", "{\"data\":[{\"resId\":61,"
                + "\"name\":\"Neon\",\"zipUrl\":\"{server}z61.zip\"}]}", "z61.zip", "zimu.json",
                "{\"text\":\"Neon night\",\"position\":0.5}".getBytes(StandardCharsets.UTF_8));

        AppDriver app = openCaptions(EditorHubTest.photo(folder.getRoot()));
        ProEditZongYiActivity screen = (ProEditZongYiActivity) app.current();
        // Waits, with a limit of 20, until the screen reports the online list loaded; the list
        // must then be in the cache under json_zimuLibrary.
        app.settleUntil(() -> screen.zimuLoaded, 20);
        assertNotNull(CalmedexApplication.cacheManager.getJsonObject("json_zimuLibrary"));
        // the list again, now with the online style after the app's four
        app.click("zimu_list_close");
        app.click("zongyi_zimu_button");
        app.click("zimu_list[4]");
        // Picking the fifth item starts the download; the caption shows up only once that download
        // is done, hence the wait.
        app.settleUntil(() -> captions(app) != 0, 20);
        assertEquals("Neon night", screen.editorView.zimus.get(0).text);
    }
}
