package app.storage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Edit_Acticity;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Option_Activity;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;

/**
 * Mode 0 opens Option_Activity and keeps this activity. Any other mode crops the drawn image to
 * its visible pixels and then switches to Edit_Acticity.
 */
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

            // Renders the view as shown, at view size, so the crop is in view pixels rather than
            // source-image pixels.
            Bitmap createBitmap = Bitmap.createBitmap(ShapeBlure_Activity.previewImage.getWidth(), ShapeBlure_Activity.previewImage.getHeight(), Bitmap.Config.ARGB_8888);
            ShapeBlure_Activity.previewImage.draw(new Canvas(createBitmap));
            // Find the bounds of the non-transparent pixels
            int width = createBitmap.getWidth();
            int height = createBitmap.getHeight();
            // Minimums start at the full size and maximums at -1, so the first visible pixel
            // replaces both. For example, visible columns 3 through 10 crop to width 10 - 3 + 1 =
            // 8.
            int width2 = -1;
            int height2 = -1;
            for (int i3 = 0; i3 < createBitmap.getHeight(); i3++) {
                for (int i4 = 0; i4 < createBitmap.getWidth(); i4++) {
                    // Any alpha above zero counts as visible, even a faint pixel.
                    if (((createBitmap.getPixel(i4, i3) >> 24) & 255) > 0) {
                        if (i4 < width) {
                            width = i4;
                        }
                        if (i4 > width2) {
                            width2 = i4;
                        }
                        if (i3 < height) {
                            height = i3;
                        }
                        if (i3 > height2) {
                            height2 = i3;
                        }
                    }
                }
            }
            // With no visible pixel the maximums stay below the minimums, so croppedBitmap is null
            // when Edit_Acticity starts.
            if (width2 < width || height2 < height) {
                AppConstants.croppedBitmap = null;
            } else {
                AppConstants.croppedBitmap = Bitmap.createBitmap(createBitmap, width, height, (width2 - width) + 1, (height2 - height) + 1);
            }

            // The next screen is started before this one finishes.
            this.activity.startActivity(new Intent(this.activity, Edit_Acticity.class));
            this.activity.finish();
            return;
        }

        this.activity.startActivity(new Intent(this.activity, Option_Activity.class));
    }
}
