package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.shapeblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the screen's picture and, over it, the selected shape: its ALPHA_8 mask (shapeMask)
 * painted through paint's shader, which holds the other version of the picture lined up with the
 * shown one. One finger moves the shape, two fingers scale and turn it.
 */
public class TouchImageView extends AppCompatImageView {
    /** The selected shape: its row (category) and column. */
    public int rowIndex = ShapeBlure_Activity.currentCategory;
    public int columnIndex;
    /** Whether a shape is shown. */
    public boolean shapeShown;
    /** True: blurred picture with the sharp shape (imageShader); false: the other way round. */
    public boolean sharpShape;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** The sharp and the blurred picture. */
    public Shader imageShader;
    public Shader blurredShader;
    /** The shape's centre and the view's, in view pixels. */
    public PointF panOffset = new PointF();
    public final PointF centerPoint = new PointF();
    public Bitmap overlayBitmap;
    public Bitmap shapeMask;
    public Bitmap maskBitmap;
    /** Raw resource of the shape's outline, drawn when the border box is checked. */
    public int rawResId;
    /** The shape's drawn width in view pixels and its angle in degrees. */
    public float imageSize;
    public float rotation;
    /** Blur radius that the screen's BlurTask applies. */
    public int blurRadius = 25;

    private Bitmap border;
    private int borderResId;
    private final PointF last = new PointF();
    private float startSpan, startAngle, startSize, startRotation;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds both shaders from the screen's current bitmaps and puts scale and angle back. */
    public void reset() {
        imageShader = new BitmapShader(ShapeBlure_Activity.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        blurredShader = new BitmapShader(ShapeBlure_Activity.blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The loaders show the blurred picture, so the shape paints the sharp one.
        paint.setShader(imageShader);
        sharpShape = true;
        imageSize = shapeMask == null ? 0 : shapeMask.getWidth();
        rotation = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerPoint.set(w / 2f, h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shapeShown) {
            return;
        }
        // The mask's pixels around the origin, scaled, turned and moved to panOffset.
        Matrix m = new Matrix();
        float s = imageSize / shapeMask.getWidth();
        m.setTranslate(-shapeMask.getWidth() / 2f, -shapeMask.getHeight() / 2f);
        m.postScale(s, s);
        m.postRotate(rotation);
        m.postTranslate(panOffset.x, panOffset.y);
        // The shader is read in the mask's space: undo m, then place the picture as shown.
        Matrix local = new Matrix();
        m.invert(local);
        local.preConcat(getImageMatrix());
        paint.getShader().setLocalMatrix(local);
        canvas.save();
        canvas.concat(m);
        canvas.drawBitmap(shapeMask, 0, 0, paint);
        if (ShapeBlure_Activity.borderCheckBox.isChecked()) {
            if (borderResId != rawResId) {
                border = BitmapFactory.decodeResource(getResources(), rawResId);
                borderResId = rawResId;
            }
            canvas.drawBitmap(border, 0, 0, null);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(0);
        float y = e.getY(0);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(e);
                startAngle = angle(e);
                startSize = imageSize;
                startRotation = rotation;
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) {
                    imageSize = startSize * span(e) / startSpan;
                    rotation = startRotation + angle(e) - startAngle;
                } else {
                    panOffset.offset(x - last.x, y - last.y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left in place becomes the one that moves the shape.
                if (e.getActionIndex() == 0) {
                    x = e.getX(1);
                    y = e.getY(1);
                }
                break;
            default:
        }
        last.set(x, y);
        invalidate();
        return true;
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
