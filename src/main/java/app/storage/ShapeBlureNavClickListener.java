/*
 * Navigation click handler for the shape-blur screen. Mode 0 opens Option_Activity and leaves this
 * screen running. Any other mode renders previewImage into a bitmap, crops it to the smallest
 * rectangle containing pixels with nonzero alpha, stores that in AppConstants.croppedBitmap, then
 * opens Edit_Acticity and finishes this activity.
 */
package app.storage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Edit_Acticity;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Option_Activity;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;

public final class ShapeBlureNavClickListener implements View.OnClickListener {

    public final int mode;
    public final ShapeBlure_Activity activity;

    public ShapeBlureNavClickListener(ShapeBlure_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.mode != 0) {

            // The bitmap has the view's on-screen size, so the crop is measured in view pixels,
            // not source-image pixels.
            Bitmap rendered = Bitmap.createBitmap(ShapeBlure_Activity.previewImage.getWidth(), ShapeBlure_Activity.previewImage.getHeight(), Bitmap.Config.ARGB_8888);
            ShapeBlure_Activity.previewImage.draw(new Canvas(rendered));
            // Find the bounds of the non-transparent pixels
            int left = rendered.getWidth();
            int top = rendered.getHeight();
            // left and top start past the last index and right and bottom at -1, so the first
            // pixel with alpha above zero sets all four bounds.
            int right = -1;
            int bottom = -1;
            for (int y = 0; y < rendered.getHeight(); y++) {
                for (int x = 0; x < rendered.getWidth(); x++) {
                    if (((rendered.getPixel(x, y) >> 24) & 255) > 0) {
                        if (x < left) {
                            left = x;
                        }
                        if (x > right) {
                            right = x;
                        }
                        if (y < top) {
                            top = y;
                        }
                        if (y > bottom) {
                            bottom = y;
                        }
                    }
                }
            }
            // With no such pixel, right stays -1 below left; one such pixel at (3, 7) instead
            // gives a 1x1 crop at x 3, y 7.
            if (right < left || bottom < top) {
                AppConstants.croppedBitmap = null;
            } else {
                AppConstants.croppedBitmap = Bitmap.createBitmap(rendered, left, top, (right - left) + 1, (bottom - top) + 1);
            }

            this.activity.startActivity(new Intent(this.activity, Edit_Acticity.class));
            this.activity.finish();
            return;
        }

        this.activity.startActivity(new Intent(this.activity, Option_Activity.class));
    }
}
