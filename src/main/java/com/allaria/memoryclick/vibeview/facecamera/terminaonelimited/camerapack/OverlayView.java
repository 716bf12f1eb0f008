/*
 * Draws two white lines across CameraView's picture at the edges of its sharp band, reading the
 * band from the static Camera_Activity.camera.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.camerapack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Camera_Activity;

/**
 * Draws the two edges of the sharp band of Camera_Activity.camera across its picture.
 */
public class OverlayView extends View {
    public final Paint paint = new Paint();

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraView c = Camera_Activity.camera;
        // Before CameraView has drawn anything, frameRect is empty, so the lines span the whole
        // overlay.
        RectF r = c.frameRect.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : c.frameRect;
        for (int side = -1; side <= 1; side += 2) {
            // Maps the band's -1..1 range to the rect's top..bottom. For example, bandCenter 0
            // with bandHalfHeight 0.2 puts the lines at 0.4 and 0.6 of its height.
            float y = r.top + (c.bandCenter + side * c.bandHalfHeight + 1) / 2 * r.height();
            canvas.drawLine(r.left, y, r.right, y, paint);
        }
    }
}
