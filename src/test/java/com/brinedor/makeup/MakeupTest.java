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
        static float[][] faces = {};
        @RealObject
        FaceDetector real;
        int width;

        @Implementation
        protected void __constructor__(int width, int height, int maxFaces) {
            this.width = width;
        }

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] found) {
            for (int i = 0; i < faces.length; i++) {
                found[i] = ReflectionHelpers.callConstructor(FaceDetector.Face.class, ClassParameter.from(FaceDetector.class, real));
                ReflectionHelpers.setField(found[i], "mMidPointX", faces[i][0] * width);
                ReflectionHelpers.setField(found[i], "mMidPointY", faces[i][1] * width);
                ReflectionHelpers.setField(found[i], "mEyesDist", faces[i][2] * width);
            }
            return faces.length;
        }
    }

    @After
    public void noFaces() {
        FoundFaces.faces = new float[0][];
    }

    /** A 400x400 skin-coloured photo. */
    File photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(SKIN);
        File file = new File(folder.getRoot(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** From the launcher: the makeup (or beauty) tile, then the photo, with these faces on it. */
    AppDriver open(String tile, float[]... faces) throws Exception {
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
        return makeup(app).renderBitmap.getPixel(200, 252);
    }

    @Test
    public void oneKeyLookGoesOnTheFaceAtItsStrength() throws Exception {
        AppDriver app = open("item_crazy", new float[] {0.5f, 0.4f, 0.25f});
        assertEquals(1, makeup(app).renderEngine.getFaceCount());
        assertEquals(SKIN, mouth(app));
        app.click("horizontalScrollView_shape[2]");
        int party = mouth(app);
        assertTrue("red lips", Color.red(party) > Color.green(party) + 80);
        app.click("makeup_strength=20");
        int faint = mouth(app);
        assertTrue(Color.green(faint) > Color.green(party));
    }
}
