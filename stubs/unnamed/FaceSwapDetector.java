/*
 * Stand-in for the native face landmark detector ("fotobeautyengine", which can't be had). It
 * takes the middle of the picture for the face: four points framing the centre half of its width
 * and the band from a fifth to seven tenths of its height.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

public class FaceSwapDetector {
    int width;
    int height;

    public boolean detect(AssetManager assets, Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return false;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        return true;
    }

    public void fillPoints(FacePointList points) {
        int[][] corners = {{width / 4, height / 5}, {width * 3 / 4, height / 5}, {width * 3 / 4, height * 7 / 10},
                {width / 4, height * 7 / 10}};
        for (int[] c : corners) {
            FacePoint p = new FacePoint();
            p.setX(c[0]);
            p.setY(c[1]);
            points.add(p);
        }
    }
}
