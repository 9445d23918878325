/*
 * Robolectric tests of the makeup and beauty screens, opened from launcher tiles on a flat 400x400
 * skin-coloured photo. Android's face detector finds nothing here, so the FoundFaces shadow
 * reports the faces a test puts in its static array before open. The After method empties that
 * array so no faces leak into the next test. Each test then picks looks, single parts, decorations
 * or adjust steps and reads the result from renderBitmap, originalBitmap, the item lists or the
 * saved file. Face positions are chosen so known pixels, such as the upper lip at (200, 252), can
 * be checked against SKIN.
 */
package com.brinedor.makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.FaceDetector;
import android.net.Uri;
import android.view.View;

import com.calmedex.activity.AppDriver;
import com.calmedex.activity.NewPhotoShareActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.EditItem;
import unnamed.MakeUpType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MakeupTest.FoundFaces.class)
public class MakeupTest {
    /**
     * The opaque flat colour of the whole test photo; any pixel still equal to it has had no
     * makeup drawn on it.
     */
    static final int SKIN = 0xFFE0B090;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Android's face detector has no native part under Robolectric and finds no face; this one
     * finds the faces a test names, as the device's would: eye midpoint and eye distance, as
     * fractions of the photo's width.
     */
    @Implements(FaceDetector.class)
    public static class FoundFaces {
        /**
         * Static and shared by every FaceDetector in the run; each row holds midpoint x, midpoint
         * y and eye distance as fractions of the width.
         */
        static float[][] faces = {};
        @RealObject
        FaceDetector real;
        /**
         * Width passed to the constructor, used to turn the fractions into pixels.
         */
        int width;

        @Implementation
        protected void __constructor__(int width, int height, int maxFaces) {
            this.width = width;
        }

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] found) {
            // Writes one face per array row; found must be at least that long, or an
            // ArrayIndexOutOfBoundsException is thrown.
            for (int i = 0; i < faces.length; i++) {
                // Builds each Face through its constructor that takes the enclosing FaceDetector,
                // then sets its private fields; for FACE on the 400-pixel photo this gives
                // midpoint (200, 160) and eye distance 100.
                found[i] = ReflectionHelpers.callConstructor(FaceDetector.Face.class, ClassParameter.from(FaceDetector.class, real));
                ReflectionHelpers.setField(found[i], "mMidPointX", faces[i][0] * width);
                // Y is scaled by the width too, which gives true pixels only because the test
                // photo is square.
                ReflectionHelpers.setField(found[i], "mMidPointY", faces[i][1] * width);
                ReflectionHelpers.setField(found[i], "mEyesDist", faces[i][2] * width);
            }
            return faces.length;
        }
    }

    @After
    public void noFaces() {
        // Resets to no faces after each test, since the static array outlives the test that set
        // it.
        FoundFaces.faces = new float[0][];
    }

    /** A 400x400 skin-coloured photo. */
    File photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(SKIN);
        File file = new File(folder.getRoot(), "face.png");
        // PNG is lossless, so every decoded pixel still equals SKIN exactly.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** From the launcher: the makeup (or beauty) tile, then the photo, with these faces on it. */
    AppDriver open(String tile, float[]... faces) throws Exception {
        // Set first, so any detection run after the photo is picked sees these faces.
        FoundFaces.faces = faces;
        AppDriver app = new AppDriver();
        app.photos(photo());
        app.start();
        app.click(tile);
        app.click("photo_grid[0]");
        return app;
    }

    static FotoMakeupAdvanceActivity makeup(AppDriver app) {
        return (FotoMakeupAdvanceActivity) app.current();
    }

    /** The made-up photo at the upper lip of the face at (0.5, 0.4) with eyes 0.25 apart. */
    static int mouth(AppDriver app) {
        // (200, 252) is 92 pixels, or 0.92 eye distances, below FACE's eye midpoint (200, 160).
        return makeup(app).renderBitmap.getPixel(200, 252);
    }

    /** One face: eyes at (150,160) and (250,160), mouth at (200,260). */
    static final float[] FACE = {0.5f, 0.4f, 0.25f};

    /**
     * Each RGB channel must lie within 15 of the expected colour, and alpha is ignored, allowing
     * for rounding through save and decode.
     */
    static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 16 && Math.abs(Color.green(color) - Color.green(expected)) < 16
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 16;
    }

    @Test
    public void severalFacesArePickedAndChanged() throws Exception {
        // Two faces with midpoints (120, 120) and (280, 240), each with an eye distance of 80
        // pixels.
        AppDriver app = open("item_crazy", new float[] {0.3f, 0.3f, 0.2f}, new float[] {0.7f, 0.6f, 0.2f});
        FotoMakeupAdvanceActivity a = makeup(app);
        // More than one face starts in multi-face mode, with one choice per face in
        // selectFaceLayout.
        assertTrue(a.isMultiFaceMode);
        assertEquals(2, a.selectFaceLayout.getChildCount());
        app.click("makeup_select_face[1]");
        assertEquals(1, a.selectedFaceId);
        assertFalse(a.isMultiFaceMode);
        assertEquals(View.GONE, a.selectFaceLayout.getVisibility());
        assertNotNull(a.selectedFaceLayout.getFaceKeyPoint());
        app.click("horizontalScrollView_shape[2]");
        // upper lips: face 0 at (120,194), face 1 at (280,314)
        assertEquals(SKIN, a.renderBitmap.getPixel(120, 194));
        assertNotEquals(SKIN, a.renderBitmap.getPixel(280, 314));
        app.click("makeup_change_face");
        assertEquals(View.VISIBLE, a.selectFaceLayout.getVisibility());
        app.click("makeup_select_face[0]");
        assertEquals(0, a.selectedFaceId);
        // the first face's makeup stays on the photo; the look now goes on the other face too
        assertNotEquals(SKIN, a.originalBitmap.getPixel(280, 314));
        assertEquals(SKIN, a.originalBitmap.getPixel(120, 194));
        assertNotEquals(SKIN, a.renderBitmap.getPixel(120, 194));
    }

    @Test
    public void withNoFaceTheHintShowsAndNoMakeupGoesOn() throws Exception {
        AppDriver app = open("item_crazy");
        FotoMakeupAdvanceActivity a = makeup(app);
        // With no faces the hint shows, and picking looks or lip shapes must leave the render
        // equal to the original with the strength bar hidden.
        assertEquals(View.VISIBLE, app.find("makeup_no_face").getVisibility());
        app.click("horizontalScrollView_shape[2]");
        app.click("item_bar_lip");
        app.click("horizontalScrollView_shape[2]");
        assertEquals("no strength without a face", View.GONE, a.progressLayout.getVisibility());
        assertTrue(a.renderBitmap.sameAs(a.originalBitmap));
    }

    @Test
    public void oneKeyLookGoesOnTheFaceAtItsStrength() throws Exception {
        AppDriver app = open("item_crazy", FACE);
        assertEquals(SKIN, mouth(app));
        app.click("horizontalScrollView_shape[2]");
        // Look 2 makes the lip clearly red, at a starting strength of 90.
        int party = mouth(app);
        assertTrue("red lips", Color.red(party) > Color.green(party) + 80);
        assertEquals(90, makeup(app).progressBar.getProgress());
        app.click("makeup_strength=20");
        // At strength 20 the lip shows more of the skin's green.
        assertTrue(Color.green(mouth(app)) > Color.green(party));
        app.click("horizontalScrollView_shape[0]");
        // Shape 0 removes the look: no filter item remains and the lip is back to SKIN.
        assertNull(FotoMakeupAdvanceActivity.getCurrentFilterItem(makeup(app)));
        assertEquals(SKIN, mouth(app));
        app.click("makeup_random");
        assertNotNull(FotoMakeupAdvanceActivity.getCurrentFilterItem(makeup(app)));
        int withLips = mouth(app);
        assertNotEquals(SKIN, withLips);
        // a random look may lay foundation over the mouth too, so only the lips are compared
        app.click("makeup_part_lip");
        // Toggling the lip part off changes the mouth pixel, and toggling it back restores exactly
        // the same value, so the look renders the same way each time.
        assertNotEquals("the look without its lips", withLips, mouth(app));
        app.click("makeup_part_lip");
        assertEquals("and with them again", withLips, mouth(app));
    }

    @Test
    public void singlePartsTakeColourShapeStrengthAndNone() throws Exception {
        AppDriver app = open("item_crazy", FACE);
        FotoMakeupAdvanceActivity a = makeup(app);
        app.click("item_bar_lip");
        app.click("horizontalScrollView_shape[2]");
        int rose = mouth(app);
        assertTrue(Color.red(rose) > Color.green(rose) + 80);
        // A single lip colour starts at strength 60; raising it to 100 lowers the green further.
        assertEquals(60, a.progressBar.getProgress());
        app.click("makeup_strength=100");
        assertTrue(Color.green(mouth(app)) < Color.green(rose));
        // The lip is the first edited item; values[0] holds its finish, 0 before the extra-type
        // button and 1 after.
        EditItem lip = FotoMakeupAdvanceActivity.getItemList(a).get(0);
        assertEquals(0f, lip.values.get(0), 0);
        app.click("item_bar_extratype");
        assertEquals("finish: shine, then matte", 1f, lip.values.get(0), 0);
        assertEquals("Matte", ((android.widget.TextView) app.find("item_bar_extratype_textview")).getText().toString());
        // brows: a shape (in its own colour), then another colour from the colour row
        app.click("item_bar_eyebrow");
        app.click("horizontalScrollView_shape[1]");
        // A brow pixel 42 pixels, about 0.42 eye distances, above the left eye at (150, 160).
        int brown = a.renderBitmap.getPixel(150, 118);
        assertNotEquals(SKIN, brown);
        app.click("horizontalScrollView2[2]");
        // The brow item keeps the colour's name in fontName and the shape's name in colorHex.
        EditItem brow = FotoMakeupAdvanceActivity.getItemList(a).get(1);
        assertEquals(MakeUpType.BROW, brow.type);
        assertEquals("Grey", brow.fontName);
        assertEquals("brow_arch", brow.colorHex);
        assertNotEquals(brown, a.renderBitmap.getPixel(150, 118));
        app.click("item_bar_lip");
        // Shape 0 on the lip removes the lip item, leaving only the brow.
        app.click("horizontalScrollView_shape[0]");
        assertEquals(SKIN, mouth(app));
        assertEquals(1, FotoMakeupAdvanceActivity.getItemList(a).size());
    }

    @Test
    public void aPartOfALookIsEditedInTheLook() throws Exception {
        AppDriver app = open("item_crazy", FACE);
        FotoMakeupAdvanceActivity a = makeup(app);
        app.click("horizontalScrollView_shape[2]");
        unnamed.FilterItem look = FotoMakeupAdvanceActivity.getCurrentFilterItem(a);
        app.click("item_bar_lip");
        // With a look on, the lip tab edits the look's first layer instead of adding a new item.
        assertEquals(look.layers.get(0), FotoMakeupAdvanceActivity.getCurrentEditItem(a));
        assertEquals("the look's lip strength", 60, a.progressBar.getProgress());
        android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) app.find("horizontalScrollView_shape")).getChildAt(0);
        assertTrue("the look's red is picked", strip.getChildAt(3).isSelected());
        // Another colour changes that layer in place, so the item list stays empty and the look
        // keeps 4 layers.
        app.click("horizontalScrollView_shape[2]");
        assertEquals("Rose", look.layers.get(0).fontName);
        assertEquals(4, look.layers.size());
        assertTrue(FotoMakeupAdvanceActivity.getItemList(a).isEmpty());
        // Shape 0 drops just the lip layer from the look; the look stays current and the mouth
        // returns to SKIN.
        app.click("horizontalScrollView_shape[0]");
        assertEquals("only the lips go", 3, look.layers.size());
        assertEquals(look, FotoMakeupAdvanceActivity.getCurrentFilterItem(a));
        assertEquals(SKIN, mouth(app));
    }

    @Test
    public void decorationsGoOnOnePerTypeAndAreSavedWithTheMakeup() throws Exception {
        AppDriver app = open("item_crazy", FACE);
        FotoMakeupAdvanceActivity a = makeup(app);
        app.click("horizontalScrollView_shape[2]");
        app.click("bottombar_decorate1");
        app.click("horizontalScrollView_shape[1]");
        assertEquals("Glasses", FotoMakeupAdvanceActivity.getDecorateList(a).get(0).name);
        // Only one decoration per type is kept: Shades replaces Glasses, and shape 0 then clears
        // both the list and the sticker view.
        app.click("horizontalScrollView_shape[2]");
        assertEquals(1, FotoMakeupAdvanceActivity.getDecorateList(a).size());
        assertEquals("Shades", FotoMakeupAdvanceActivity.getDecorateList(a).get(0).name);
        app.click("horizontalScrollView_shape[0]");
        assertTrue(FotoMakeupAdvanceActivity.getDecorateList(a).isEmpty());
        assertTrue(a.tieZhiView.getAllViewInfo().isEmpty());
        app.click("horizontalScrollView_shape[1]");
        // Saving opens the share screen, whose intent carries the file URI; the decoded file must
        // show the glasses' colour at the eye midpoint and the look's red lips.
        app.click("saveImages");
        assertTrue(app.current() instanceof NewPhotoShareActivity);
        Uri saved = Uri.parse(app.current().getIntent().getStringExtra(NewPhotoShareActivity.ImageUriToShare));
        Bitmap photo = BitmapFactory.decodeFile(saved.getPath());
        assertTrue("glasses between the eyes", near(photo.getPixel(200, 160), 0xFF37474F));
        assertTrue("red lips", Color.red(photo.getPixel(200, 252)) > Color.green(photo.getPixel(200, 252)) + 60);
    }

    @Test
    public void beautyTileOpensTheAdjustStepsAndCompare() throws Exception {
        AppDriver app = open("item_instabeauty", FACE);
        FotoMakeupAdvanceActivity a = makeup(app);
        Bitmap before = a.originalBitmap;
        app.click("adjust_help");
        for (String step : new String[] {"adjust_item_face", "adjust_item_brow", "adjust_item_lip", "adjust_item_eye", "adjust_item_skin"}) {
            // After the help button every adjust step must be enabled.
            assertTrue(step, app.find(step).isEnabled());
        }
        app.click("adjust_item_skin");
        // Choosing the skin step selects only that step, and its work has finished once the
        // loading view is gone.
        assertTrue(app.find("adjust_item_skin").isSelected());
        assertFalse(app.find("adjust_item_face").isSelected());
        assertEquals("the step's work came back", View.GONE, a.findViewById(unnamed.R.id.adjust_loading).getVisibility());
        com.brinedor.beautyui.NewTouchImageView image = (com.brinedor.beautyui.NewTouchImageView) app.find("adjust_touch_image");
        Bitmap adjusted = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        View compare = app.find("adjust_compare");
        // Holding compare shows originalBitmap in the touch image, and releasing it restores the
        // adjusted bitmap; both checks compare references.
        compare.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(before, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap());
        compare.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(adjusted, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap());
        app.click("adjust_confirm");
        // Confirm hides the adjust container.
        assertEquals(View.GONE, a.findViewById(R.id.makeup_adjust_container).getVisibility());
    }
}
