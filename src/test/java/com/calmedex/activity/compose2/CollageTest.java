/*
 * Covers the collage feature end to end: pick order, template layouts, the free layout with colour
 * and library backgrounds, the long strip ordered by date, the per-photo tool bar and the magazine
 * layout. Fixture photos are solid-colour JPEGs, so saved or drawn results are checked by sampling
 * pixels at fractional positions and comparing channels with a tolerance, because JPEG coding
 * shifts exact values. MaterialServerRule serves library JSON and zips for download tests, while
 * storeLibraryStyle places an already-downloaded style before the app starts. Tests reach the
 * screen through openCollage and read fields of ComposePhotoesActivity2 directly.
 */
package com.calmedex.activity.compose2;

import static com.calmedex.activity.MaterialServerRule.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.activity.AppDriver;
import com.calmedex.activity.MaterialServerRule;
import com.calmedex.activity.NewPhotoShareActivity;
import com.calmedex.activity.link.CollageLinkFragement;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.model.res.TResInfo;
import com.calmedex.model.res.collage.TPhotoCollageComposeInfo;
import com.calmedex.service.collage.FixComposeResourceManager;
import com.calmedex.service.material.TComposeFreeStyleManager;
import com.obrora.activity.compose.MagComposeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSession;
import unnamed.EventLogger;
import unnamed.LinkImageItem;
import unnamed.OnlineResManager;
import unnamed.SelectedPhoto;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /**
     * Ten colours, one per photo; photo i takes COLORS[i % 10], so the ten-photo tests still get
     * distinct colours.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,
            Color.BLACK, Color.GRAY, Color.WHITE, Color.DKGRAY};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public MaterialServerRule server = new MaterialServerRule();

    /** Solid 120x90 JPEGs in COLORS' order, the first the newest; dates[i] becomes photo i's EXIF date. */
    List<File> photos(int count, String... dates) throws Exception {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i % COLORS.length]);
            File file = new File(folder.getRoot(), "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            // Only the first dates.length photos get an EXIF date; the rest carry none.
            if (i < dates.length) {
                ExifInterface exif = new ExifInterface(file.getPath());
                exif.setAttribute(ExifInterface.TAG_DATETIME, dates[i]);
                exif.saveAttributes();
            }
            // Each later photo is set one minute older than the previous, which is what makes p0
            // the newest.
            file.setLastModified(1_700_000_000_000L - i * 60_000L);
            files.add(file);
        }
        return files;
    }

    /** From the launcher: the collage tile, the photos at those places of the picker, next. */
    static AppDriver openCollage(List<File> files, int... picks) {
        AppDriver app = new AppDriver();
        app.photos(files.toArray(new File[0]));
        app.start();
        app.click("item_collage");
        // Picks are grid positions; clicking an already picked photo again drops it, so 2, 0, 3, 2
        // leaves photos 0 and 3 in that order.
        for (int pick : picks) {
            app.click("photo_grid[" + pick + "]");
        }
        app.click("photoselector_next");
        return app;
    }

    static ComposePhotoesActivity2 collage(AppDriver app) {
        return (ComposePhotoesActivity2) app.current();
    }

    static int color(Bitmap bitmap, float x, float y) {
        // Fractions map to pixels by truncation; 0.25 across a 1080-wide image samples column 270.
        return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
    }

    static void assertColor(int expected, int actual) {
        // Every channel must be within 39 of the expected value; the failure message shows the
        // actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    static Bitmap shared(AppDriver app) throws Exception {
        assertTrue(app.current() instanceof NewPhotoShareActivity);
        String uri = app.current().getIntent().getStringExtra(NewPhotoShareActivity.ImageUriToShare);
        // The saved file path is taken from the share screen's ImageUriToShare extra.
        return BitmapFactory.decodeFile(Uri.parse(uri).getPath());
    }

    @Test
    public void pickedPhotosOpenTheCollageInPickOrder() throws Exception {
        List<File> files = photos(4);
        AppDriver app = openCollage(files, 2, 0, 3, 2);
        ComposePhotoesActivity2 collage = collage(app);
        assertEquals(2, collage.composeImages.size());
        assertEquals(Uri.fromFile(files.get(0)).toString(), collage.selectedImageUris.get(0));
        assertEquals(Uri.fromFile(files.get(3)).toString(), collage.selectedImageUris.get(1));
        assertColor(Color.RED, collage.composeImages.get(0).getPixel(5, 5));

        // Back in the picker, its photos still show the picks' numbers.
        app.click("back");
        Adapter grid = ((GridView) app.find("photo_grid")).getAdapter();
        // After pick 2 was dropped, the remaining picks are renumbered 1 and 2 in pick order.
        assertEquals(1, ((SelectedPhoto) grid.getItem(0)).getSelectionIndex());
        assertEquals(2, ((SelectedPhoto) grid.getItem(3)).getSelectionIndex());
    }

    @Test
    public void templateCollageSavesToTheShareScreenWhoseBackReturns() throws Exception {
        AppDriver app = openCollage(photos(3), 0, 1, 2);
        // Three photos offer four templates; the fourth, at ratio 4:3, saves as 1080 by 810
        // because 1080 * 3 / 4 = 810, with red on the left half, green top right and blue bottom
        // right.
        assertEquals(4, collage(app).fixFragment.templateBar.getChildCount());
        app.click("fix_template_list[3]");
        app.click("fix_ratio_43");
        app.click("compose_save");
        Bitmap saved = shared(app);
        assertEquals(1080, saved.getWidth());
        assertEquals(810, saved.getHeight());
        assertColor(Color.RED, color(saved, 0.25f, 0.5f));
        assertColor(Color.GREEN, color(saved, 0.75f, 0.25f));
        assertColor(Color.BLUE, color(saved, 0.75f, 0.75f));
        // The ids are copied before leaving so the list can be compared after back returns to the
        // same collage.
        ArrayList<String> ids = new ArrayList<>(app.current().getIntent().getStringArrayListExtra("CollageIds"));
        app.click("action_bar_cancel");
        assertEquals(ids, collage(app).selectedImageUris);
        assertEquals(3, collage(app).composeImages.size());
    }

    @Test
    public void layoutsFollowThePhotoCount() {
        for (int count = 1; count <= 9; count++) {
            for (TPhotoCollageComposeInfo info : new FixComposeResourceManager().getComposeInfos(count)) {
                assertEquals(count, info.frames.size());
                float area = 0;
                for (RectF cell : info.frames) {
                    // The bound of 1.0001 absorbs float rounding in cells that reach the canvas
                    // edge.
                    assertTrue(new RectF(0, 0, 1.0001f, 1.0001f).contains(cell));
                    area += cell.width() * cell.height();
                }
                // With every cell inside the unit square, the cell areas must total 1 within
                // 0.001.
                assertEquals("template " + info.resId + " fills the canvas", 1, area, 0.001);
            }
            List<TPhotoFreeFrameLayoutInfo> free = new TComposeFreeStyleManager().getFreeFrameInfos(count);
            int rect = 0;
            for (TPhotoFreeFrameLayoutInfo info : free) {
                assertEquals(count, info.frames.size());
                rect += info.isRect ? 1 : 0;
            }
            // Exactly half of the free layouts for each count are rectangular; integer division
            // means five layouts would require two.
            assertEquals(free.size() / 2, rect);
        }
    }

    @Test
    public void freeCollageTakesNinePhotosAtMost() throws Exception {
        AppDriver app = openCollage(photos(10), 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        app.click("compose_free_style");
        assertEquals("9 photos maximum！", ShadowToast.getTextOfLatestToast());
        // The refused free style must never create its fragment, so the fixed layout stays in
        // charge.
        assertNull(collage(app).freeFragment);
        assertTrue(collage(app).fixFragment != null);
    }

    @Test
    public void freeCollageWithA43LayoutAndAColourOrALibraryStyle() throws Exception {
        // Stored before start so style 77, with a blue background, is among the background cells
        // when the panel opens.
        storeLibraryStyle(77, 0, 0, 255);
        AppDriver app = openCollage(photos(2), 0, 1);
        app.click("compose_free_style");
        app.click("collage_item_page[3]");
        // Page 3 of the layout list is the 4:3 layout, so the canvas ratio is 0.75 and the saved
        // height at width 1080 is 810.
        assertEquals(0.75f, collage(app).freeFragment.canvasView.ratio, 0);
        app.click("layout_free_bg_click");
        View cell = cellOf(app, 77);
        cell.performClick();
        assertEquals(Color.BLUE, collage(app).freeFragment.canvasView.backgroundColor);
        // The third colour swatch replaces the library style's blue, so the saved corner must show
        // that swatch's colour.
        app.click("colorSelect[2]");
        app.click("compose_save");
        Bitmap saved = shared(app);
        assertEquals(810, saved.getHeight());
        assertColor(0xFFE53935, saved.getPixel(2, 2));
    }

    /** A 4:3 style downloaded by the online library, with a background colour. */
    static void storeLibraryStyle(int resId, int r, int g, int b) throws Exception {
        TResInfo res = new TResInfo();
        res.resId = resId;
        res.name = "blue";
        // The zip holds only conf.json with the id, name and an RGBA background colour.
        OnlineResManager.getInstance().saveDownloaded(EOnlineResType.FREE_RECT_COLLAGE_STYLE, res, zip("conf.json", "{\"id\":"
                + resId + ",\"name\":\"blue\",\"bgcolor\":{\"R\":" + r + ",\"G\":" + g + ",\"B\":" + b + ",\"A\":255}}"));
    }

    static View cellOf(AppDriver app, int resId) {
        ViewPager pager = ((com.calmedex.view.compose2.freebg.FreeCollageBgScrollPageView) app.find("collage_bg_page_scrollpagerView")).getPager();
        for (int p = 0; p < pager.getAdapter().getCount(); p++) {
            // Each page is made current before its children are searched so the pager has it among
            // its child views.
            pager.setCurrentItem(p);
            for (int i = 0; i < pager.getChildCount(); i++) {
                ViewGroup page = (ViewGroup) pager.getChildAt(i);
                for (int c = 0; c < page.getChildCount(); c++) {
                    if (((TResInfo) page.getChildAt(c).getTag()).resId == resId) {
                        return page.getChildAt(c);
                    }
                }
            }
        }
        // Fails the test when no cell on any page carries the resId.
        throw new AssertionError("no style " + resId);
    }

    @Test
    public void styleDownloadedFromThePanelsLibraryJoinsTheBackgrounds() throws Exception {
        // The library lists one free-collage section whose only entry, resId 31, downloads a zip
        // with a green background.
        server.file("library/all.json", "{\"data\":[{\"title\":\"Collage\",\"sections\":["
                + "{\"name\":\"bg\",\"type\":\"FREE_COLLAGE_STYLE\",\"resInfos\":[{\"resId\":31,\"name\":\"Green\","
                + "\"zipUrl\":\"{server}files/s31.zip\"}]}]}]}");
        server.file("files/s31.zip", zip("conf.json", "{\"id\":31,\"bgcolor\":{\"R\":0,\"G\":255,\"B\":0,\"A\":255}}"));
        server.serve();
        AppDriver app = openCollage(photos(2), 0, 1);
        app.click("compose_free_style");
        app.click("layout_free_bg_click");
        app.click("btnLibrary");
        // Settling repeats, up to the limit of 40, until the library list has loaded its entries.
        app.settleUntil(() -> ((android.widget.ListView) app.find("listView")).getCount() >= 2, 40);
        app.click("online_grid_item");
        // Waits until the free-style manager reports style 31 stored before looking for its cell.
        app.settleUntil(() -> EventLogger.getInstance().getFreeStyleManager().isExistInfoByResId(31), 40);
        app.click("flayMask");
        cellOf(app, 31).performClick();
        assertEquals(Color.GREEN, collage(app).freeFragment.canvasView.backgroundColor);
    }

    @Test
    public void longStripInDateOrderSwapsAndCaptions() throws Exception {
        // Photo 1 has the earliest EXIF date and photo 2 the latest, so the date-ordered strip
        // runs 1, 0, 2.
        List<File> files = photos(3, "2020:05:01 10:00:00", "2019:01:01 08:00:00", "2021:12:24 18:30:00");
        AppDriver app = openCollage(files, 0, 1, 2);
        app.click("compose_link_style");
        // button1 is the positive button of the ordering dialog, accepting the date order.
        app.click("button1");
        CollageLinkFragement link = collage(app).linkFragment;
        List<LinkImageItem> items = CollageLinkFragement.getItems(link);
        assertEquals(files.get(1).getPath(), items.get(0).path);
        assertEquals(files.get(2).getPath(), items.get(2).path);
        ViewGroup strip = (ViewGroup) app.find("link_strip");
        ((ViewGroup) strip.getChildAt(0)).getChildAt(0).performLongClick();
        ((ViewGroup) strip.getChildAt(2)).getChildAt(0).performClick();
        assertEquals(files.get(2).getPath(), items.get(0).path);
        app.click("link_style_button");
        app.click("collage_item_page[2]");
        app.click("layout_mask");
        ((ViewGroup) ((ViewGroup) app.find("link_strip")).getChildAt(0)).getChildAt(1).performClick();
        app.click("link_edit_text=Christmas");
        app.click("link_edit_confirm");
        assertEquals("Christmas", items.get(0).caption);
        app.click("compose_save");
        Bitmap saved = shared(app);
        assertEquals(1080, saved.getWidth());
        assertColor(Color.BLUE, color(saved, 0.5f, 0.1f));
        // Photo 2 is blue and now first, so the top is blue; three 4:3 photos at width 1080 are
        // 810 tall each, so the strip must be taller than 3 * 810.
        assertTrue(saved.getHeight() > 3 * 810);
    }

    @Test
    public void photoBarSwapsAndHandsAPhotoToATool() throws Exception {
        AppDriver app = openCollage(photos(2), 0, 1);
        // Tapping the first cell selects it, img_swape arms a swap, and tapping the second cell
        // completes it, so image 0 becomes the green photo.
        app.click("collage_canvas~0.25:0.25:0.25:0.25");
        app.click("img_swape");
        app.click("collage_canvas~0.75:0.75:0.75:0.75");
        assertColor(Color.GREEN, collage(app).composeImages.get(0).getPixel(5, 5));
        app.click("collage_canvas~0.25:0.25:0.25:0.25");
        app.click("freeBottomBar[3]");
        assertTrue(app.current() instanceof ProEditCropActivity);
        app.click("crop_preset_1_1");
        app.click("action_bar_accept");
        Bitmap edited = collage(app).composeImages.get(0);
        assertEquals(edited.getWidth(), edited.getHeight());
        assertColor(Color.GREEN, edited.getPixel(5, 5));
        // The cropped image must be the very bitmap held as the session's current one.
        assertEquals(edited, AppSession.getInstance().getCurrentBitmap());
    }

    @Test
    public void magazineLaysTheCollagesPhotosIntoALayoutAndSaves() throws Exception {
        AppDriver app = openCollage(photos(3), 0, 1, 2);
        app.click("compose_mag_style");
        assertTrue(app.current() instanceof MagComposeActivity);
        assertTrue(app.current().getIntent().getBooleanExtra("fromCompose", false));
        View view = app.find("mag_compose_view");
        // The layout view is drawn into a bitmap of its own size so the shown collage can be
        // sampled before saving.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        assertColor(Color.RED, color(shown, 0.5f, 0.5f));
        app.click("action_bar_accept");
        Bitmap saved = shared(app);
        // The saved layout is 800 tall, with red in the upper middle, green lower left and blue
        // lower right.
        assertEquals(800, saved.getHeight());
        assertColor(Color.RED, color(saved, 0.5f, 0.4f));
        assertColor(Color.GREEN, color(saved, 0.25f, 0.8f));
        assertColor(Color.BLUE, color(saved, 0.75f, 0.8f));
    }

    @Test
    public void magazineTakesNinePhotosAtMostAndNeedsALayoutForTheCount() throws Exception {
        TPhotoComposeInfo ten = new TPhotoComposeInfo();
        ten.resId = 90;
        ten.imageCount = 10;
        // A ten-image magazine layout is registered before start, yet ten picks are still refused
        // with the same toast.
        OnlineResManager.getInstance().saveDownloaded(EOnlineResType.POSTER, ten, zip("conf.json", "{\"imageCount\":10}"));
        EventLogger.getInstance().getMagComposeManager().MagInfoDownloadFinished(ten);
        AppDriver app = openCollage(photos(10), 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        app.click("compose_mag_style");
        assertEquals("9 photos maximum！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof ComposePhotoesActivity2);
        // The toast record is cleared so the next assertion reads a toast from the four-photo run,
        // not the leftover one.
        ShadowToast.reset();
        app = openCollage(photos(4), 0, 1, 2, 3);
        app.click("compose_mag_style");
        assertEquals("9 photos maximum！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof ComposePhotoesActivity2);
    }
}
