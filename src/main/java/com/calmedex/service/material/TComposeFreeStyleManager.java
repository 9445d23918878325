/*
 * Generates free-collage layouts from the photo count: six per count, three for the square canvas
 * followed by the same three flagged isRect for the 4:3 canvas. Each layout gets one
 * unit-coordinate frame from frame and one rotation in degrees per photo, added in the same order,
 * so frames and rotations always have equal lengths. frame picks the arrangement by variant and
 * uses around to turn a centre and half-sizes into a rect.
 */
package com.calmedex.service.material;

import android.graphics.RectF;

import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The free-collage layouts for a number of photos: for the square canvas and for the 4:3 one,
 * each a grid, a cascade and a ring of turned photos.
 */
public class TComposeFreeStyleManager {
    public enum FreeComposeType {
        COMPOSE_11, COMPOSE_43
    }

    /** The layouts for that many photos: the square ones first, then the 4:3 ones. */
    public List<TPhotoFreeFrameLayoutInfo> getFreeFrameInfos(int count) {
        ArrayList<TPhotoFreeFrameLayoutInfo> infos = new ArrayList<TPhotoFreeFrameLayoutInfo>();
        for (int rect = 0; rect < 2; rect++) {
            for (int variant = 0; variant < 3; variant++) {
                TPhotoFreeFrameLayoutInfo info = new TPhotoFreeFrameLayoutInfo();
                info.isRect = rect == 1;
                // 4 photos give 400 to 402 for the square layouts and 410 to 412 for the 4:3 ones.
                info.resId = count * 100 + rect * 10 + variant;
                for (int i = 0; i < count; i++) {
                    info.frames.add(frame(variant, i, count));
                    // Variant 0 alternates -6 and 6 degrees. Variant 1 uses (i * 7) % 21 - 10,
                    // giving -10, -3, 4, then -10 again for photos 0 to 3. Variant 2 is not
                    // turned.
                    info.rotations.add((float) (variant == 0 ? (i % 2 == 0 ? -6 : 6) : variant == 1 ? (i * 7) % 21 - 10 : 0));
                }
                infos.add(info);
            }
        }
        return infos;
    }

    static RectF frame(int variant, int i, int count) {
        if (variant == 0) { // grid
            // 4 photos give 2 columns and 2 rows of 0.5, and photo 0 is centred at (0.25, 0.25)
            // with half-size 0.21. The 0.42 factor leaves a gap between neighbours.
            int cols = (int) Math.ceil(Math.sqrt(count)), rows = (count + cols - 1) / cols;
            float w = 1f / cols, h = 1f / rows;
            float cx = (i % cols + 0.5f) * w, cy = (i / cols + 0.5f) * h;
            return around(cx, cy, w * 0.42f, h * 0.42f);
        } else if (variant == 1) { // cascade from top left to bottom right
            // The half-size shrinks by 0.03 per photo down to 0.18, so 5 photos get 0.35. t
            // spreads the centres evenly from size to 1 - size along the diagonal, so the first
            // and last cards touch opposite corners.
            float size = count == 1 ? 0.35f : Math.max(0.18f, 0.5f - count * 0.03f);
            float t = count == 1 ? 0.5f : (float) i / (count - 1);
            return around(size + t * (1 - 2 * size), size + t * (1 - 2 * size), size, size);
        } else { // ring
            // Starting the angle at -PI/2 puts photo 0 at the top. A radius of 0.48 - size keeps
            // each card inside the canvas: 6 photos give size 0.16, radius 0.32, photo 0 centred
            // at (0.5, 0.18) with its top at 0.02.
            float size = count == 1 ? 0.35f : Math.max(0.12f, 0.22f - count * 0.01f);
            if (count == 1) {
                return around(0.5f, 0.5f, size, size);
            }
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            return around(0.5f + (float) Math.cos(angle) * (0.48f - size), 0.5f + (float) Math.sin(angle) * (0.48f - size), size, size);
        }
    }

    static RectF around(float cx, float cy, float halfW, float halfH) {
        return new RectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }
}
