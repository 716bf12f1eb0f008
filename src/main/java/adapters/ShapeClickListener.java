package adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.shapeblur.TouchImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Handles a tap on a shape in the current row. A new shape becomes the selection and resets the
 * preview. Tapping the selected shape again flips between the two shader and bitmap pairs.
 */
public final class ShapeClickListener implements View.OnClickListener {
    public final ShapeAdapter shapeAdapter;
    public final int position;

    public ShapeClickListener(ShapeAdapter shapeAdapter, int i) {
        this.shapeAdapter = shapeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AppCompatImageView target;
        Bitmap bitmap;
        // The shape's drawable is shown first, and both branches below then replace it with a
        // bitmap.
        ShapeBlure_Activity.previewImage.setImageResource(ShapeBlure_Activity.shapeIds[ShapeBlure_Activity.currentCategory][this.position]);
        TouchImageView touchImageView = ShapeBlure_Activity.previewImage;
        if (!touchImageView.shapeShown) {
            touchImageView.shapeShown = true;
        }
        TouchImageView touchImageView2 = ShapeBlure_Activity.previewImage;
        // Selection is the pair (rowIndex, columnIndex). The same position in another row counts
        // as a new shape.
        if (touchImageView2.rowIndex == ShapeBlure_Activity.currentCategory && touchImageView2.columnIndex == this.position) {
            // Tapping the selected shape again toggles its shader and image
            TouchImageView touchImageView3 = ShapeBlure_Activity.previewImage;
            // true means this repeat tap switches to blurredShader and sourceBitmap. false means it
            // switches to imageShader and blurredBitmap. The flag then inverts for the next tap.
            if (touchImageView3.sharpShape) {
                touchImageView3.paint.setShader(touchImageView3.blurredShader);
                target = ShapeBlure_Activity.previewImage;
                bitmap = ShapeBlure_Activity.sourceBitmap;
            } else {
                touchImageView3.paint.setShader(touchImageView3.imageShader);
                target = ShapeBlure_Activity.previewImage;
                bitmap = ShapeBlure_Activity.blurredBitmap;
            }
            target.setImageBitmap(bitmap);
            ShapeBlure_Activity.previewImage.sharpShape = !ShapeBlure_Activity.previewImage.sharpShape;
        } else {
            touchImageView2.paint.setShader(touchImageView2.imageShader);
            ShapeBlure_Activity.previewImage.setImageBitmap(ShapeBlure_Activity.blurredBitmap);
            TouchImageView touchImageView4 = ShapeBlure_Activity.previewImage;
            // true because imageShader and blurredBitmap were just applied, so the next tap on
            // this shape switches to the blurred shader.
            touchImageView4.sharpShape = true;
            touchImageView4.rowIndex = ShapeBlure_Activity.currentCategory;
            ShapeBlure_Activity.previewImage.columnIndex = this.position;
            this.shapeAdapter.notifyDataSetChanged();
            TouchImageView touchImageView5 = ShapeBlure_Activity.previewImage;
            // A new shape starts at the center, not at the previous shape's offset.
            touchImageView5.panOffset.set(touchImageView5.centerPoint);
            TouchImageView touchImageView6 = ShapeBlure_Activity.previewImage;
            ShapeAdapter shapeAdapter2 = this.shapeAdapter;
            touchImageView6.overlayBitmap = BitmapFactory.decodeResource(shapeAdapter2.context.getResources(), ShapeBlure_Activity.shapeIds[ShapeBlure_Activity.currentCategory][this.position]);
            // The resource is decoded twice. overlayBitmap keeps full color, while shapeMask is
            // a mutable ALPHA_8 copy holding only alpha.
            ShapeBlure_Activity.previewImage.shapeMask = BitmapFactory.decodeResource(shapeAdapter2.context.getResources(), ShapeBlure_Activity.shapeIds[ShapeBlure_Activity.currentCategory][this.position]).copy(Bitmap.Config.ALPHA_8, true);
            ShapeBlure_Activity.previewImage.rawResId = ShapeBlure_Activity.shapeCodeIds[ShapeBlure_Activity.currentCategory][this.position];
            TouchImageView touchImageView7 = ShapeBlure_Activity.previewImage;
            // Only the width is read; the height does not feed imageSize.
            touchImageView7.imageSize = touchImageView7.overlayBitmap.getWidth();
            ShapeBlure_Activity.previewImage.rotation = 0.0f;
            new Canvas(ShapeBlure_Activity.previewImage.maskBitmap);
        }
        ShapeBlure_Activity.previewImage.invalidate();
    }
}
