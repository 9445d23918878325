/*
 * Keeps a list of stickers, each holding a bitmap read from the app's assets and a rectangle in
 * picture pixels. setPicture must come before any sticker is added, because placement reads the
 * face or the picture size, and onDraw draws nothing until the image view is known. onDraw maps
 * picture pixels to the screen through the image view's offset and image matrix, and onTouchEvent
 * maps touches back through the inverse of that matrix, so dragging moves rectangles in picture
 * pixels. drawStickers can also paint the same stickers onto a canvas the size of the full
 * picture.
 */
package com.brinedor.makeup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brinedor.sketch.info.TTieZhiInfo;
import com.brinedor.sketch.info.TTieZhiListInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.FaceDetectResult;
import unnamed.MakeUpType;

/**
 * The decorations over the picture: one sticker per decoration type, placed on the face (or the
 * middle of the picture when there is none), in picture pixels, drawn where the image view shows
 * the picture. While touch handling is on, stickers of the selected type can be dragged.
 */
public class MakeUpTieZhiView extends View {
    static class Sticker {
        TTieZhiInfo info;
        Bitmap bitmap;
        RectF rect;
    }

    final ArrayList<Sticker> stickers = new ArrayList<>();
    ImageView imageView;
    FaceDetectResult face;
    /**
     * Read only when no face is given, to size and centre stickers on the picture.
     */
    int pictureWidth, pictureHeight;
    MakeUpType selectedType;
    boolean handleTouch;
    /**
     * The sticker grabbed on the last down event, and the previous touch point in picture pixels
     * used to work out each move's delta.
     */
    Sticker dragging;
    float lastX, lastY;

    public MakeUpTieZhiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view that shows the picture, the picture's size and the face stickers go on (or null). */
    public void setPicture(ImageView imageView, int width, int height, FaceDetectResult face) {
        this.imageView = imageView;
        this.pictureWidth = width;
        this.pictureHeight = height;
        this.face = face;
    }

    /** Puts the sticker on, in place of the one of its type that was on. */
    public void changeCurTieZhiWithInfo(TTieZhiInfo info) {
        // Removing first keeps at most one sticker per type, and a failed load still leaves the
        // old one removed.
        deleteViewWithType(info.typeId);
        Sticker sticker = new Sticker();
        sticker.info = info;
        try {
            InputStream in = getContext().getAssets().open(info.imageFile);
            sticker.bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            return;
        }
        // The eye distance is the unit for offset and width. Eyes at x 400 and 600 give d 200, so
        // offsetX 0.5 puts the centre at 500 + 100 = 600 and width 1.5 gives w 300. Without a
        // face, an 800x600 picture gives d 200 centred at (400, 300).
        float d = face != null ? face.rightEye.x - face.leftEye.x : pictureWidth / 4f;
        float cx = (face != null ? (face.leftEye.x + face.rightEye.x) / 2 : pictureWidth / 2f) + info.offsetX * d;
        // The vertical anchor is the left eye's y alone, so a tilted face does not change it.
        float cy = (face != null ? face.leftEye.y : pictureHeight / 2f) + info.offsetY * d;
        // The height follows the bitmap's aspect ratio, so a 200x100 bitmap at w 300 gets h 150.
        float w = info.width * d, h = w * sticker.bitmap.getHeight() / sticker.bitmap.getWidth();
        sticker.rect = new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        stickers.add(sticker);
        invalidate();
    }

    /** The decorations on, one entry each. */
    public ArrayList<TTieZhiListInfo> getAllViewInfo() {
        ArrayList<TTieZhiListInfo> all = new ArrayList<>();
        for (Sticker sticker : stickers) {
            // contains uses equals, so stickers sharing a list entry give one result, kept in
            // order of first appearance.
            if (!all.contains(sticker.info.listInfo)) {
                all.add(sticker.info.listInfo);
            }
        }
        return all;
    }

    public void deleteViewWithType(int typeId) {
        // Walking backwards keeps indices valid while removing entries, so adjacent matches are
        // not skipped.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).info.typeId == typeId) {
                stickers.remove(i);
            }
        }
        invalidate();
    }

    public void changeSelectedMakeUpType(MakeUpType type) {
        selectedType = type;
    }

    public void changeTouchHandleResult(boolean handle) {
        handleTouch = handle;
    }

    /** Draws the stickers on a canvas in picture pixels. */
    public void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            // A null source rectangle scales the whole bitmap into the sticker's rectangle, so
            // stickers draw in list order and later ones cover earlier ones.
            canvas.drawBitmap(sticker.bitmap, null, sticker.rect, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageView == null) {
            return;
        }
        canvas.save();
        // getLeft and getTop are relative to the image view's parent, so this lines up with the
        // picture when this view shares that parent's origin.
        canvas.translate(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
        // The image matrix maps picture pixels into the image view's content area, which is what
        // lets the stickers be stored in picture pixels.
        canvas.concat(imageView.getImageMatrix());
        drawStickers(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!handleTouch || imageView == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);
        // The touch point is shifted to the image view's origin and then sent through the inverted
        // image matrix into picture pixels, the same space as the rectangles.
        float[] p = {event.getX() - imageView.getLeft(), event.getY() - imageView.getTop()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = null;
                // The loop does not stop at the first hit, so the last matching sticker in the
                // list, the one drawn on top, is the one grabbed.
                for (Sticker sticker : stickers) {
                    if (selectedType != null && sticker.info.typeId == selectedType.getId() && sticker.rect.contains(p[0], p[1])) {
                        dragging = sticker;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    dragging.rect.offset(p[0] - lastX, p[1] - lastY);
                    invalidate();
                }
                break;
            default:
                break;
        }
        // The point is stored on every event, so the first move's delta is measured from the down
        // point.
        lastX = p[0];
        lastY = p[1];
        // Returning false on a down with no hit means this view gets no more events for that
        // gesture, so touches can go on to the views below.
        return dragging != null;
    }
}
