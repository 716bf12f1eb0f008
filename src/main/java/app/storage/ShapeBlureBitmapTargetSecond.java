/*
 * Glide target that puts a newly loaded bitmap into the shape-blur screen's static fields. A
 * mutable ARGB_8888 copy becomes the source, its radius-25 blur is shown in previewImage, and a
 * matching mask is created before the view is reset and invalidated.
 */
package app.storage;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ShapeBlureBitmapTargetSecond extends CustomTarget<Bitmap> {

    public final ShapeBlure_Activity activity;

    public ShapeBlureBitmapTargetSecond(ShapeBlure_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        ShapeBlure_Activity.previewImage.panOffset = new PointF(-5000.0f, -5000.0f);
        // The copy is made before the size fields are read, and blurBitmap works from that copy.
        ShapeBlure_Activity.sourceBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
        ShapeBlure_Activity.imageWidth = resource.getWidth();
        ShapeBlure_Activity.imageHeight = resource.getHeight();

        ShapeBlure_Activity.blurredBitmap = ShapeBlure_Activity.blurBitmap(this.activity.getApplicationContext(), ShapeBlure_Activity.sourceBitmap, 25);
        ShapeBlure_Activity.previewImage.setImageBitmap(ShapeBlure_Activity.blurredBitmap);
        // The mask must be rebuilt here because its width and height follow the new image; for a
        // 1200x800 picture it is 1200x800 at one byte per pixel.
        ShapeBlure_Activity.previewImage.maskBitmap = Bitmap.createBitmap(ShapeBlure_Activity.imageWidth, ShapeBlure_Activity.imageHeight, Bitmap.Config.ALPHA_8);
        ShapeBlure_Activity.previewImage.shapeShown = false;
        ShapeBlure_Activity.previewImage.reset();
        ShapeBlure_Activity.previewImage.columnIndex = -1;
        // invalidate comes last so the view draws only once all the fields above are updated.
        ShapeBlure_Activity.previewImage.invalidate();
    }

    @Override
    public final void onLoadCleared(Drawable drawable) { }
}
