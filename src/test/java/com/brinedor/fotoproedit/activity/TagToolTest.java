/*
 * Robolectric tests of the photo tag tool. A tag is placed by tapping the photo, given a text from
 * a handle's input or list, dragged inside the photo container, and drawn into the picture on
 * accept. The helpers chain openTags, addTag and tags; tags counts the TTagView children of the
 * container, which is how a test tells whether a tag was really added. One test builds a JPEG with
 * and without EXIF GPS to check the place list. Another serves a tag style zip from
 * MaterialServerRule and waits for the download, and the last enters through the home screen's tag
 * tile.
 */
package com.brinedor.fotoproedit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;
import com.calmedex.activity.AppDriver;
import com.calmedex.activity.MaterialServerRule;
import com.calmedex.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppSession;
import unnamed.CodecConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagToolTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public MaterialServerRule server = new MaterialServerRule();

    /** The hub's tag tool on the photo (the tool bar's last item). */
    static AppDriver openTags(File photo) {
        // Fails at once if tool-bar item 13 opens another screen.
        AppDriver app = EditorHubTest.openHub(photo);
        app.click("proedit_tool_bar[13]");
        assertTrue(app.current() instanceof ProEditTagActivity);
        return app;
    }

    /** Taps the photo at (0.3, 0.5), opens the tag texts and adds the given one. */
    static void addTag(AppDriver app, String text) {
        // A drag with the same start and end point places the tag's dot; the left handle then
        // opens the typed-text input.
        app.click("tag_photo~0.3:0.5:0.3:0.5");
        app.click("tag_left_handle");
        app.click("tag_text_input=" + text);
        app.click("tag_text_ok");
    }

    static int tags(AppDriver app) {
        // Other children of the container are ignored, so the count reflects tags only.
        ViewGroup container = (ViewGroup) app.find("tag_photo_container");
        int n = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            n += container.getChildAt(i) instanceof TTagView ? 1 : 0;
        }
        return n;
    }

    @Test
    public void typedTagIsDraggedAndSavedOnThePhoto() throws Exception {
        AppDriver app = openTags(EditorHubTest.photo(folder.getRoot()));
        Bitmap before = AppSession.getInstance().getCurrentBitmap();
        addTag(app, "Hello");
        assertEquals(1, tags(app));
        TTagView tag = (TTagView) app.find("tag_view");
        assertEquals("Hello", tag.getContent());
        // The left edge before the drag, so the move can be measured in pixels.
        int left = tag.getLeft();
        // the first tag brings a hint over the photo; a tap takes it away
        app.click("tag_layer[1]");
        // the finger on the tag's dot (where the photo was tapped), then to the right
        app.click("tag_photo_container~0.31:0.5:0.6:0.5");
        // Dragging from 0.31 to 0.6 of the container's width must move the tag more than 50 pixels
        // right.
        assertTrue(tag.getLeft() > left + 50);
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        Bitmap after = AppSession.getInstance().getCurrentBitmap();
        // Tagging keeps the picture's width.
        assertEquals(before.getWidth(), after.getWidth());
        // the tag's dark label now covers part of the red half, right of where it was put
        int dark = 0;
        // Scans the middle row for pixels with both red and blue under 100; plain red or blue
        // photo pixels fail that test, so more than 10 such pixels show the label was drawn in.
        for (int x = 0; x < after.getWidth(); x++) {
            int pixel = after.getPixel(x, after.getHeight() / 2);
            dark += Color.red(pixel) < 100 && Color.blue(pixel) < 100 ? 1 : 0;
        }
        assertTrue(dark > 10);
    }

    @Test
    public void emptyTextAddsNoTagAndATappedTagCanBeDeleted() throws Exception {
        AppDriver app = openTags(EditorHubTest.photo(folder.getRoot()));
        // An empty text is refused: no TTagView appears and isTagAdded stays false.
        addTag(app, "");
        assertEquals(0, tags(app));
        assertFalse(ProEditTagActivity.isTagAdded((ProEditTagActivity) app.current()));
        addTag(app, "Cake");
        assertEquals(1, tags(app));
        // The tap on tag_layer[1] clears the first-tag hint, and the tag type panel shows while a
        // tag exists.
        app.click("tag_layer[1]");
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.tag_type_panel).getVisibility());
        // Tapping the tag's dot without moving opens a dialog whose button1 confirms the delete.
        app.click("tag_photo_container~0.31:0.5:0.31:0.5");
        app.click("button1");
        assertEquals(0, tags(app));
        // with no tag left the tag types go away
        assertEquals(View.INVISIBLE, app.current().findViewById(R.id.tag_type_panel).getVisibility());
    }

    /** The place list from the photo's EXIF position, none without one. */
    @Test
    public void placesComeFromThePhotosGpsOnly() throws Exception {
        // Recompressing the decoded test photo gives a JPEG with no GPS tags, the base for both
        // cases.
        File plain = new File(folder.getRoot(), "plain.jpg");
        Bitmap bitmap = BitmapFactory.decodeFile(EditorHubTest.photo(folder.getRoot()).getPath());
        try (FileOutputStream out = new FileOutputStream(plain)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppDriver app = openTags(plain);
        app.click("tag_photo~0.3:0.5:0.3:0.5");
        app.click("tag_right_handle");
        // The right handle opens the place list; without GPS it is empty, and the empty view shows
        // tag_place_no_gps.
        assertEquals(0, ((ListView) app.find("tag_text_list")).getAdapter().getCount());
        assertEquals(app.current().getString(R.string.tag_place_no_gps), ((TextView) app.find("tag_text_empty")).getText());

        File located = new File(folder.getRoot(), "located.jpg");
        Files.copy(plain.toPath(), located.toPath());
        // GPS is written as EXIF degree, minute and second rationals: 48 + 51/60 + 30.24/3600 =
        // 48.8584 and 2 + 17/60 + 40.20/3600 = 2.2945, each to four places, which is the text the
        // list's last item must show.
        ExifInterface exif = new ExifInterface(located.getPath());
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "48/1,51/1,3024/100");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "2/1,17/1,4020/100");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.saveAttributes();
        // Opens a fresh hub on the located copy, since the place list comes from the photo that
        // was opened.
        app = openTags(located);
        app.click("tag_photo~0.3:0.5:0.3:0.5");
        app.click("tag_right_handle");
        ListView list = (ListView) app.find("tag_text_list");
        assertEquals("48.8584, 2.2945", list.getAdapter().getItem(list.getAdapter().getCount() - 1));
        // Picking item 0 must put that coordinate string on the tag.
        app.click("tag_text_list[0]");
        assertEquals("48.8584, 2.2945", ((TTagView) app.find("tag_view")).getContent());
    }

    @Test
    public void onlineTagStyleIsDownloadedIntoItsTypesStyles() throws Exception {
        // The served library lists one TAG resource with id 71, whose zip holds a tag.json of type
        // 205 with a background colour.
        server.serve("library/all.json", MaterialServerRule.library("TAG", 71, "t71.zip"), "t71.zip", "tag.json",
                "{\"type\":205,\"bgColor\":\"#98FF98\"}".getBytes(StandardCharsets.UTF_8));
        AppDriver app = openTags(EditorHubTest.photo(folder.getRoot()));
        app.click("tag_library_button");
        // Waits, with a limit of 20, for the library's loading view to go, then picks the first
        // entry and waits for the style to register under id 71 and type 205.
        app.settleUntil(() -> !app.current().findViewById(R.id.tag_library_loading).isShown(), 20);
        app.click("tag_library_grid[0]");
        app.settleUntil(() -> TTagManager.instance().getTagInfoByResId(71, 205) != null, 20);
        // The colour string #98FF98 is parsed to the ARGB int 0xFF98FF98, with full alpha.
        assertEquals(0xFF98FF98, TTagManager.instance().getTagInfoByResId(71, 205).bgColor);
        // The new style's tile, tagged with its resource id, is appended as the last child of the
        // food styles row.
        ViewGroup food = (ViewGroup) ((ViewGroup) app.current().findViewById(R.id.tag_styles_food)).getChildAt(0);
        assertEquals(71, food.getChildAt(food.getChildCount() - 1).getTag());
    }

    @Test
    public void homeTagTileTagsAPhotoAndOpensTheResultInTheEditor() throws Exception {
        AppDriver app = new AppDriver();
        // The home screen's picker lists this photo; choosing it from the tag tile opens the tag
        // screen directly, without the hub.
        app.photos(EditorHubTest.photo(folder.getRoot()));
        app.start();
        app.click("item_tagtag");
        app.click("photo_grid[0]");
        assertTrue(app.current() instanceof ProEditTagActivity);
        addTag(app, "Home");
        app.click("action_bar_accept");
        assertTrue(app.current() instanceof ProEditMainActivity);
        // From the home path the result is written to a temp file and the hub opens on it.
        assertTrue(app.current().getIntent().getStringExtra("FileName").startsWith(CodecConstants.tempImagePath));
        assertNotEquals(null, AppSession.getInstance().getCurrentBitmap());
    }
}
