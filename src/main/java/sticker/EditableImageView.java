package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image filling its parent, drawn through a matrix: one finger moves it, two fingers scale
 * and turn it. Touches outside the image pass on to the views below.
 */
public class EditableImageView extends ImageView implements EditableView {
    public final Matrix matrix = new Matrix();
    public final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean controlItemsHidden;
    // the last touch: one finger's position or two fingers' midpoint, distance and angle
    private float lastX, lastY, lastDist, lastAngle;
    private boolean lastTwo;

    public EditableImageView(Context context, EditSettings settings) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        controlPaint.setStyle(Paint.Style.STROKE);
        controlPaint.setColor(settings.controlColor);
        controlPaint.setStrokeWidth(settings.controlWidth);
    }

    @Override
    public void setControlItemsHidden(boolean hidden) {
        controlItemsHidden = hidden;
        invalidate();
    }

    /** Centres the image at half the view's size once the view has its size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight(), s = Math.min(w / 2f / dw, h / 2f / dh);
        matrix.setScale(s, s);
        matrix.postTranslate((w - dw * s) / 2, (h - dh * s) / 2);
        setImageMatrix(matrix);
    }

    /** The image's corners as drawn: x0, y0, ... x3, y3. */
    public float[] corners() {
        Drawable d = getDrawable();
        float[] p = {0, 0, d.getIntrinsicWidth(), 0, d.getIntrinsicWidth(), d.getIntrinsicHeight(), 0, d.getIntrinsicHeight()};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!controlItemsHidden && getDrawable() != null) {
            float[] p = corners();
            Path path = new Path();
            path.moveTo(p[0], p[1]);
            for (int i = 2; i < 8; i += 2) {
                path.lineTo(p[i], p[i + 1]);
            }
            path.close();
            canvas.drawPath(path, controlPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && !contains(e.getX(), e.getY())) {
            return false;
        }
        float x = e.getX(), y = e.getY(), dist = 0, angle = 0;
        boolean two = e.getPointerCount() > 1;
        if (two) {
            float dx = e.getX(1) - x, dy = e.getY(1) - y;
            dist = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            x += dx / 2;
            y += dy / 2;
        }
        // A move continues the last gesture only with the same number of fingers.
        if (action == MotionEvent.ACTION_MOVE && two == lastTwo) {
            matrix.postTranslate(x - lastX, y - lastY);
            if (two && lastDist > 0) {
                matrix.postScale(dist / lastDist, dist / lastDist, x, y);
                matrix.postRotate(angle - lastAngle, x, y);
            }
            setImageMatrix(matrix);
        }
        lastX = x;
        lastY = y;
        lastDist = dist;
        lastAngle = angle;
        lastTwo = two;
        super.onTouchEvent(e);
        return true;
    }

    /** Whether the view point lies on the image. */
    public boolean contains(float x, float y) {
        Drawable d = getDrawable();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return d != null && p[0] >= 0 && p[1] >= 0 && p[0] <= d.getIntrinsicWidth() && p[1] <= d.getIntrinsicHeight();
    }
}
