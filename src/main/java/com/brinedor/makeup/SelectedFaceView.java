/*
 * Draws the selected face over the picture as an oval in the face's rectangle and a small circle
 * at each key point. With no face set it draws nothing. Setting or clearing the face stores it and
 * calls invalidate(), so onDraw runs again with the new state.
 */
package com.brinedor.makeup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.FaceKeyPointSet;

/** Marks the selected face over the picture: its outline and its eyes and mouth. */
public class SelectedFaceView extends View {
    FaceKeyPointSet keyPoints;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectedFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke style makes the oval and circles outlines, so the picture under them stays
        // visible.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xFFFF4081);
    }

    public void setFaceKeyPoint(FaceKeyPointSet keyPoints) {
        this.keyPoints = keyPoints;
        invalidate();
    }

    public FaceKeyPointSet getFaceKeyPoint() {
        return keyPoints;
    }

    public void deleteSelected() {
        keyPoints = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keyPoints != null) {
            canvas.drawOval(keyPoints.face, paint);
            for (PointF point : keyPoints.points) {
                canvas.drawCircle(point.x, point.y, 4, paint);
            }
        }
    }
}
