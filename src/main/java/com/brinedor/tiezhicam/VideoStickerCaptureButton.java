/*
 * Draws a round capture button as a ring arc, a red disc whose radius can grow, and an icon
 * stretched over the whole view. Touches go to a touch listener and to a GestureDetector built
 * from listener objects held in fields. While isCapturingvideo is true, each onDraw advances the
 * arc, grows the disc and schedules the next frame, so the view animates itself until the sweep
 * reaches 360. resetButton returns it to a full ring with the disc at full size.
 */
package com.brinedor.tiezhicam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;

import com.calmedex.application.CalmedexApplication;

import unnamed.CaptureButtonTouchListener;
import unnamed.CaptureButtonGestureListener;
import unnamed.CaptureButtonActionListener;
import unnamed.DisplayUtil;

public class VideoStickerCaptureButton extends View {


    private static final String TAG = "VideoStickerCaptureButton";
    public GestureDetector mGesture;
    public CaptureButtonActionListener mlistener;
    public float curInterRadius;
    public float curDegree;
    public boolean islongPress;
    public boolean isCapturingvideo;
    /**
     * Selects the centre icon through setIsVideoCap; init starts with the video icon.
     */
    public boolean isVideoCap = true;
    public boolean isClickCap = false;
    private int viewW, viewH;
    private float maxInterRadius;
    private Bitmap centerBmp = null;
    /**
     * Created at field initialisation, so both exist before init() hands them to
     * setOnTouchListener and the GestureDetector.
     */
    private View.OnTouchListener touchtakeListener = new CaptureButtonTouchListener(this);
    private GestureDetector.SimpleOnGestureListener gestureListener = new CaptureButtonGestureListener(this);

    public VideoStickerCaptureButton(Context context) {
        super(context);
        islongPress = false;
        init();

    }

    public VideoStickerCaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        islongPress = false;

        init();

    }

    public void setListener(CaptureButtonActionListener listener) {
        this.mlistener = listener;
    }

    public void setClickCap(boolean clickCap) {
        isClickCap = clickCap;
    }

    public void setIsVideoCap(boolean isVideo) {

        this.isVideoCap = isVideo;
        if (this.isVideoCap == true) {
            centerBmp = BitmapFactory.decodeResource(getResources(), R.drawable.camera_capvideo);
        } else {
            centerBmp = BitmapFactory.decodeResource(getResources(), R.drawable.camera_cappic);
        }
        invalidate();
    }

    private void init() {
        // resetButton below overwrites these values; it copies maxInterRadius, which is still 0
        // before the first measure, so onMeasure fills the radius in later.
        curDegree = 180f;
        curInterRadius = 0.0f;
        isCapturingvideo = false;

        mGesture = new GestureDetector(CalmedexApplication.appContext, gestureListener);

        setOnTouchListener(touchtakeListener);
        resetButton();
        centerBmp = BitmapFactory.decodeResource(getResources(), R.drawable.camera_capvideo);
    }

    public void resetButton() {
        this.curInterRadius = this.maxInterRadius;
        // 361 is past a full turn, so the arcs draw a closed ring, and a capture loop, which only
        // continues below 360, stops on its next frame.
        this.curDegree = 361.f;
        this.isCapturingvideo = false;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewH = MeasureSpec.getSize(heightMeasureSpec);
        viewW = MeasureSpec.getSize(widthMeasureSpec);
        // Leaves a 7 dp margin between the disc and the view's edge; viewH / 2 is integer
        // division, so a height of 201 gives 100 minus 7 dp.
        maxInterRadius = (viewH / 2 - DisplayUtil.dpToPx(getContext(), 7.f));

        // Only a zero radius is replaced, so a radius set during capture survives a later measure.
        if (curInterRadius == 0.0f)
            curInterRadius = maxInterRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Point centerPoint = new Point(viewW / 2, viewH / 2);

        float ddpx = DisplayUtil.dpToPx(getContext(), 1.f);
        // Clamped so strokes stay at least 2 px wide on low-density screens.
        if (ddpx < 1.0f)
            ddpx = 1.0f;

        Paint paintBlack = new Paint();
        paintBlack.setStyle(Paint.Style.STROKE);
        paintBlack.setStrokeWidth(2 * ddpx);
        paintBlack.setAntiAlias(true);
        paintBlack.setColor(Color.rgb(150, 150, 150));
        // Both arcs use the same rectangle, start at the top (-90) and sweep curDegree clockwise;
        // the white one, drawn second, covers the grey one.
        canvas.drawArc(new RectF(2 * ddpx, 2 * ddpx, viewW - 2 * ddpx, viewH - 2 * ddpx), -90, curDegree, false, paintBlack);


        Paint paintYellow = new Paint();
        paintYellow.setStyle(Paint.Style.STROKE);
        paintYellow.setStrokeWidth(2 * ddpx);
        paintYellow.setColor(Color.WHITE);
        paintYellow.setAntiAlias(true);
        canvas.drawArc(new RectF(2 * ddpx, 2 * ddpx, viewW - 2 * ddpx, viewH - 2 * ddpx), -90, curDegree, false, paintYellow);


        Paint paint3 = new Paint();
        paint3.setStyle(Paint.Style.FILL);
        paint3.setStrokeWidth(4);
        paint3.setColor(Color.RED);
        paint3.setAntiAlias(true);

        canvas.drawCircle(centerPoint.x, centerPoint.y, curInterRadius, paint3);


        // Each frame adds 0.06 degrees and redraws after 10 ms, so a full 360-degree sweep takes
        // at least 6000 frames, about 60 s. Once the sweep reaches 360 capturing ends and the
        // listener fires once.
        if (isCapturingvideo == true) {
            curDegree = curDegree + 0.06f;
            // The disc grows by half a dp per frame and is clamped at maxInterRadius.
            if (curInterRadius < maxInterRadius) {
                curInterRadius = curInterRadius + 0.5f * ddpx;
            } else {
                curInterRadius = maxInterRadius;
            }

            if (curDegree < 360) {
                postInvalidateDelayed(10);
            } else {
                isCapturingvideo = false;
                if (mlistener != null) {
                    mlistener.onLongPressStart();
                }
            }
        }
        // The icon is stretched to the full view size and drawn last, over the ring and the disc.
        canvas.drawBitmap(centerBmp, new Rect(0, 0, centerBmp.getWidth(), centerBmp.getHeight()), new Rect(0, 0, viewW, viewH), paint3);

    }

}
