package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.camerapack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Camera_Activity;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;

import java.io.IOException;

/**
 * Tilt-shift view: shows the still, or else the live camera, sharp inside a horizontal band and
 * blurred above and below it, with the saturation applied.
 */
public class CameraView extends View implements Camera.PreviewCallback {
    public static int cameraId;
    /** Turn of the live frames in degrees. */
    public static int displayRotation;
    /** The still kept while no view shows it. */
    public static Bitmap keptStill;
    /** The loaded still, and that still with the effect (null when none is loaded). */
    public Bitmap source, bitmap;
    /** Band centre (-1 top .. 1 bottom), blur radius / 100, band half-height, saturation. */
    public float bandCenter, blurStrength, bandHalfHeight, saturation;
    public boolean syncEnabled;
    public Camera device;
    public Camera.Size previewSize;
    public SurfaceTexture texture;
    /** The last live frame with the effect. */
    public Bitmap frame;
    /** Where the picture was last drawn; OverlayView draws the band inside it. */
    public final RectF frameRect = new RectF();

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a still (null drops it and the live camera comes back). */
    public void setBitmap(Bitmap b) {
        source = b;
        if (b == null) {
            openCamera();
        }
        requestRender();
    }

    public void requestRender() {
        bitmap = source == null ? null : effect(source);
        invalidate();
    }

    /** The picture with the saturation, sharp in the band and blurred outside it. */
    public Bitmap effect(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        Bitmap blur = ShapeBlure_Activity.blurBitmap(getContext(), out, Math.max(1, Math.min(25, (int) (blurStrength * 100))));
        int[] a = new int[w], b = new int[w];
        for (int y = 0; y < h; y++) {
            // 0 inside the band, rising to 1 (all blur) over a tenth of the height beyond its edges
            float t = Math.min(1, Math.max(0, (Math.abs(y * 2f / h - 1 - bandCenter) - bandHalfHeight) / 0.2f));
            if (t == 0) {
                continue;
            }
            blur.getPixels(b, 0, w, 0, y, w, 1);
            if (t < 1) {
                out.getPixels(a, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    int mix = 0;
                    for (int s = 0; s < 32; s += 8) {
                        mix |= (int) (((a[x] >> s) & 255) * (1 - t) + ((b[x] >> s) & 255) * t) << s;
                    }
                    b[x] = mix;
                }
            }
            out.setPixels(b, 0, w, 0, y, w, 1);
        }
        return out;
    }

    public void openCamera() {
        closeCamera();
        device = Camera.open(cameraId % Camera.getNumberOfCameras());
        previewSize = device.getParameters().getPreviewSize();
        try {
            // a preview only runs with a target, though its frames are drawn from the callback
            texture = new SurfaceTexture(0);
            device.setPreviewTexture(texture);
        } catch (IOException e) {
            e.printStackTrace();
        }
        device.setPreviewCallback(this);
        device.startPreview();
    }

    public void closeCamera() {
        if (device != null) {
            device.stopPreview();
            device.release();
            device = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera c) {
        if (source != null) {
            return;
        }
        int w = previewSize.width, h = previewSize.height;
        // NV21: a luma plane, then V and U for each 2x2 block
        int[] pixels = new int[w * h];
        for (int i = 0; i < w * h; i++) {
            int uv = w * h + (i / w >> 1) * w + (i % w & ~1);
            float y = data[i] & 255, v = (data[uv] & 255) - 128, u = (data[uv + 1] & 255) - 128;
            pixels[i] = Color.rgb(clamp(y + 1.402f * v), clamp(y - 0.344f * u - 0.714f * v), clamp(y + 1.772f * u));
        }
        Matrix m = new Matrix();
        m.postRotate(displayRotation);
        frame = effect(Bitmap.createBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888), 0, 0, w, h, m, true));
        invalidate();
    }

    private static int clamp(float c) {
        return Math.max(0, Math.min(255, (int) c));
    }

    public void restoreState() {
        bitmap = source = keptStill;
        keptStill = null;
        ((Camera_Activity) getContext()).refreshPreview();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        keptStill = source;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap b = bitmap != null ? bitmap : frame;
        if (b == null) {
            return;
        }
        // fit the picture in the view, centred
        float s = Math.min(getWidth() / (float) b.getWidth(), getHeight() / (float) b.getHeight());
        float w = b.getWidth() * s / 2, h = b.getHeight() * s / 2;
        RectF r = new RectF(getWidth() / 2f - w, getHeight() / 2f - h, getWidth() / 2f + w, getHeight() / 2f + h);
        if (!r.equals(frameRect)) {
            frameRect.set(r);
            ((Camera_Activity) getContext()).overlay.invalidate();
        }
        canvas.drawBitmap(b, null, frameRect, null);
    }
}
