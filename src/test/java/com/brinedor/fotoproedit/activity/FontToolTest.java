/*
 * Runs the text tool from the hub. It types a label, picks a font, a text colour and an outline,
 * drags the label and accepts it, then checks that an empty label changes nothing and that a font
 * from MaterialServerRule's library is downloaded and used. count tallies the pixels of one exact
 * colour, so drawing can be checked without knowing where the glyphs land.
 */
package com.brinedor.fotoproedit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;

import com.brinedor.fotoproedit.activity.font.FontTextLabelInfo;
import com.brinedor.fotoproedit.activity.font.FontTextManager;
import com.calmedex.activity.AppDriver;
import com.calmedex.activity.MaterialServerRule;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppSession;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontToolTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public MaterialServerRule server = new MaterialServerRule();

    static AppDriver openFont(File photo) {
        AppDriver app = EditorHubTest.openHub(photo);
        // Tool bar index 2 opens the text tool; the assert fails early if another screen opened.
        app.click("proedit_tool_bar[2]");
        assertTrue(app.current() instanceof ProEditFontActivity);
        return app;
    }

    /**
     * count visits every pixel with exact equality, so anti-aliased edges in blended shades are
     * not counted.
     */
    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void typedLabelInAFontColourAndOutlineIsPlacedAndDrawn() throws Exception {
        AppDriver app = openFont(EditorHubTest.photo(folder.getRoot()));
        app.click("font_text_input=Hi");
        app.click("font_list[3]");
        app.click("font_tab_style");
        app.click("font_color_tab");
        // the palette's first line, fifth of eight swatches: yellow
        app.click("font_text_colors~0.56:0.25:0.56:0.25");
        app.click("font_outline_tab");
        app.click("font_outline_colors~0.2:0.25:0.2:0.25");
        FontTextLabelInfo label = ProEditFontActivity.getCurrentLabel((ProEditFontActivity) app.current());
        // Font list row 3 holds the bundled HEADOH font.
        assertEquals("HEADOH", label.fontInfo.fontFileName);
        assertEquals(0xFFFFEB3B, label.textColor);
        assertTrue(label.outlineWidth > 0);
        float y = label.y;
        // The gesture on the picture must lower label.y, moving the label up from where it was
        // placed.
        app.click("font_image~0.5:0.5:0.5:0.2");
        assertTrue(label.y < y);
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        // More than 20 pixels of the chosen text colour show that the label was drawn into the
        // session picture.
        assertTrue(count(AppSession.getInstance().getCurrentBitmap(), 0xFFFFEB3B) > 20);
    }

    @Test
    public void emptyTextLeavesThePictureAsItWas() throws Exception {
        AppDriver app = openFont(EditorHubTest.photo(folder.getRoot()));
        Bitmap before = AppSession.getInstance().getCurrentBitmap();
        app.click("font_text_input=");
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        // sameAs compares size and pixels, so an empty label must leave the picture unchanged.
        assertTrue(before.sameAs(AppSession.getInstance().getCurrentBitmap()));
    }

    @Test
    public void onlineFontIsDownloadedAndUsed() throws Exception {
        // The library lists one TEXT item, 41, whose zip holds mono.ttf made from the bundled
        // HEADOH.ttf bytes.
        server.serve("library/all.json", MaterialServerRule.library("TEXT", 41, "f41.zip"), "f41.zip", "mono.ttf",
                Files.readAllBytes(Paths.get("src/main/assets/fonts/HEADOH.ttf")));

        AppDriver app = openFont(EditorHubTest.photo(folder.getRoot()));
        ListView fonts = (ListView) app.find("font_list");
        // local is the index of the list's last row. Clicking it loads the library.
        int local = fonts.getAdapter().getCount() - 1;
        app.click("font_list[" + local + "]");
        // Waits, up to the driver's limit of 20, for the row count to change from local + 1.
        app.settleUntil(() -> fonts.getAdapter().getCount() != local + 1, 20);
        // The list grows by one row, so index local now holds the online font.
        assertEquals(local + 2, fonts.getAdapter().getCount());
        app.click("font_list[" + local + "]");
        app.settleUntil(() -> FontTextManager.instance().isExitById(41), 20);
        assertTrue(FontTextManager.instance().isExitById(41));
        // Once the download finishes, the current label uses font 41.
        assertEquals(41, ProEditFontActivity.getCurrentLabel((ProEditFontActivity) app.current()).fontInfo.resId);
    }
}
