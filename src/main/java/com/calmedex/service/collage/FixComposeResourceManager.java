/*
 * Builds collage templates in code from the photo count alone, each one a list of frames in unit
 * coordinates (0 to 1 over the canvas). getComposeInfos makes one template for a single photo and
 * four for any other count. Each template is filled by grid, which splits a rectangle into rows
 * and widens the cells of the last, partly filled row.
 */
package com.calmedex.service.collage;

import android.graphics.RectF;

import com.calmedex.model.res.collage.TPhotoCollageComposeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage templates for a number of photos: a grid, rows, columns and one big photo beside
 * the others. The same templates serve the square and the 4:3 canvas.
 */
public class FixComposeResourceManager {
    public enum FixComposeType {
        COMPOSE_11, COMPOSE_43
    }

    public List<TPhotoCollageComposeInfo> getComposeInfos(int count) {
        ArrayList<TPhotoCollageComposeInfo> infos = new ArrayList<TPhotoCollageComposeInfo>();
        for (int variant = 0; variant < (count == 1 ? 1 : 4); variant++) {
            TPhotoCollageComposeInfo info = new TPhotoCollageComposeInfo();
            // Ids run count * 10 + variant, so 3 photos give 30 to 33; they stay distinct while
            // the variant is below 10.
            info.resId = count * 10 + variant;
            if (variant == 0) {
                // Near-square grid: 5 photos give ceil(sqrt(5)) = 3 columns and 2 rows, and the
                // second row's 2 cells are each half the width.
                grid(info, 0, 0, 1, 1, count, (int) Math.ceil(Math.sqrt(count)));
            } else if (variant == 1) {
                grid(info, 0, 0, 1, 1, count, count <= 4 ? 1 : 2);
            } else if (variant == 2) {
                grid(info, 0, 0, 1, 1, count, count <= 4 ? count : (count + 1) / 2);
            } else {
                // One photo fills the left half and the others are gridded on the right half. For
                // count 1 the loop stops after variant 0, so this branch never runs with no other
                // photos.
                info.frames.add(new RectF(0, 0, 0.5f, 1));
                grid(info, 0.5f, 0, 1, 1, count - 1, count <= 4 ? 1 : 2);
            }
            infos.add(info);
        }
        return infos;
    }

    /** count cells in cols columns over the rect; the last row's cells share its width. */
    static void grid(TPhotoCollageComposeInfo info, float l, float t, float r, float b, int count, int cols) {
        // Ceiling division: 5 photos in 2 columns give 3 rows.
        int rows = (count + cols - 1) / cols;
        for (int i = 0; i < count; i++) {
            // The last row holds the remainder: 5 photos in 2 columns leave 5 - 4 = 1 cell, which
            // spans the full width.
            int row = i / cols, inRow = row == rows - 1 ? count - row * cols : cols;
            float w = (r - l) / inRow, h = (b - t) / rows;
            info.frames.add(new RectF(l + (i % cols) * w, t + row * h, l + (i % cols + 1) * w, t + (row + 1) * h));
        }
    }
}
