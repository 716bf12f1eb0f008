/*
 * Glide target that installs a loaded bitmap on the simple-blur screen through static fields: it
 * keeps a mutable ARGB_8888 copy, blurs it at the touch view's current blurRadius, refreshes the
 * preview, then returns the touch view to scale 1 and redraws it.
 */
package app.storage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.SimpleBlure_Activity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class SimpleBlureBitmapTarget extends CustomTarget<Bitmap> {

    public final SimpleBlure_Activity activity;

    public SimpleBlureBitmapTarget(SimpleBlure_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        SimpleBlure_Activity.originalBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
        // The blur uses the copy stored just above, so a newly loaded image keeps the radius the
        // user already chose.
        SimpleBlure_Activity.blurredBitmap = SimpleBlure_Activity.blurBitmap(this.activity.getApplicationContext(), SimpleBlure_Activity.originalBitmap, SimpleBlure_Activity.touchImageView.blurRadius);
        SimpleBlure_Activity.updatePreview();
        SimpleBlure_Activity.touchImageView.resetView();
        SimpleBlure_Activity.touchImageView.currentScale = 1.0f;
        SimpleBlure_Activity.touchImageView.applyScale();
        SimpleBlure_Activity.touchImageView.updateMatrix();
        SimpleBlure_Activity.touchImageView.refresh();
    }

    @Override
    public final void onLoadCleared(Drawable drawable) { }
}
