package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.simpleblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows blurredBitmap with sharpBitmap where a finger has rubbed: the strokes go into an ALPHA_8
 * mask at the picture's size, drawn through a shader of the sharp picture. Two fingers zoom.
 */
public class TouchImageView extends View {
    public int blurRadius = 25;
    public float currentScale = 1.0f;
    public Bitmap sharpBitmap;
    public Bitmap blurredBitmap;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public final Matrix matrix = new Matrix();
    public final Matrix inverse = new Matrix();
    public final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint revealPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final ScaleGestureDetector scaleDetector;
    public boolean rubbing;
    public float lastX;
    public float lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setStrokeWidth(40 * getResources().getDisplayMetrics().density);
        brush.setStrokeCap(Paint.Cap.ROUND);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                currentScale *= detector.getScaleFactor();
                applyScale();
                invalidate();
                return true;
            }
        });
    }

    /** Keeps currentScale within 1..5 and applies it. */
    public void applyScale() {
        currentScale = Math.max(1.0f, Math.min(5.0f, currentScale));
        updateMatrix();
    }

    /** Picture to view: fit centre, then currentScale about the view's centre. */
    public void updateMatrix() {
        if (sharpBitmap == null) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, sharpBitmap.getWidth(), sharpBitmap.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postScale(currentScale, currentScale, getWidth() / 2f, getHeight() / 2f);
        matrix.invert(inverse);
    }

    /** Clears the rubbed strokes: a new, fully transparent mask at the picture's size. */
    public void resetView() {
        maskBitmap = Bitmap.createBitmap(sharpBitmap.getWidth(), sharpBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        maskCanvas = new Canvas(maskBitmap);
    }

    /** Takes up the current sharp picture and redraws. */
    public void refresh() {
        revealPaint.setShader(new BitmapShader(sharpBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    /** Draws the result in picture coordinates: blurred, and sharp through the mask. */
    public void drawPicture(Canvas canvas) {
        canvas.drawBitmap(blurredBitmap, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, revealPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskBitmap == null) {
            return;
        }
        int saved = canvas.save();
        canvas.concat(matrix);
        drawPicture(canvas);
        canvas.restoreToCount(saved);
    }

    /** One finger rubs (a stroke in view pixels, mapped onto the mask); a second one stops it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            rubbing = true;
            lastX = event.getX();
            lastY = event.getY();
        }
        if (event.getPointerCount() > 1) {
            rubbing = false;
        }
        if (rubbing && maskCanvas != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            maskCanvas.setMatrix(inverse);
            maskCanvas.drawLine(lastX, lastY, event.getX(), event.getY(), brush);
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
        }
        return true;
    }
}
