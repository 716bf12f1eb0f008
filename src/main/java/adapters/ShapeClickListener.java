package adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;

/**
 * Handles a tap on a shape in the current row. A new shape becomes the selection and resets the
 * preview. Tapping the selected shape again flips between the two shader and bitmap pairs.
 */
public final class ShapeClickListener implements View.OnClickListener {
    public final ShapeAdapter shapeAdapter;
    public final int position;

    public ShapeClickListener(ShapeAdapter shapeAdapter, int position) {
        this.shapeAdapter = shapeAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap;
        // The shape's drawable is shown first, and both branches below then replace it with a
        // bitmap.
        ShapeBlure_Activity.previewImage.setImageResource(ShapeBlure_Activity.shapeIds[ShapeBlure_Activity.currentCategory][this.position]);
        if (!ShapeBlure_Activity.previewImage.shapeShown) {
            ShapeBlure_Activity.previewImage.shapeShown = true;
        }
        // Selection is the pair (rowIndex, columnIndex). The same position in another row counts
        // as a new shape.
        if (ShapeBlure_Activity.previewImage.rowIndex == ShapeBlure_Activity.currentCategory && ShapeBlure_Activity.previewImage.columnIndex == this.position) {
            // Tapping the selected shape again toggles its shader and image
            // true means this repeat tap switches to blurredShader and sourceBitmap. false means it
            // switches to imageShader and blurredBitmap. The flag then inverts for the next tap.
            if (ShapeBlure_Activity.previewImage.sharpShape) {
                ShapeBlure_Activity.previewImage.paint.setShader(ShapeBlure_Activity.previewImage.blurredShader);
                bitmap = ShapeBlure_Activity.sourceBitmap;
            } else {
                ShapeBlure_Activity.previewImage.paint.setShader(ShapeBlure_Activity.previewImage.imageShader);
                bitmap = ShapeBlure_Activity.blurredBitmap;
            }
            ShapeBlure_Activity.previewImage.setImageBitmap(bitmap);
            ShapeBlure_Activity.previewImage.sharpShape = !ShapeBlure_Activity.previewImage.sharpShape;
        } else {
            ShapeBlure_Activity.previewImage.paint.setShader(ShapeBlure_Activity.previewImage.imageShader);
            ShapeBlure_Activity.previewImage.setImageBitmap(ShapeBlure_Activity.blurredBitmap);
            // true because imageShader and blurredBitmap were just applied, so the next tap on
            // this shape switches to the blurred shader.
            ShapeBlure_Activity.previewImage.sharpShape = true;
            ShapeBlure_Activity.previewImage.rowIndex = ShapeBlure_Activity.currentCategory;
            ShapeBlure_Activity.previewImage.columnIndex = this.position;
            this.shapeAdapter.notifyDataSetChanged();
            // A new shape starts at the center, not at the previous shape's offset.
            ShapeBlure_Activity.previewImage.panOffset.set(ShapeBlure_Activity.previewImage.centerPoint);
            ShapeBlure_Activity.previewImage.overlayBitmap = BitmapFactory.decodeResource(this.shapeAdapter.context.getResources(), ShapeBlure_Activity.shapeIds[ShapeBlure_Activity.currentCategory][this.position]);
            // The resource is decoded twice. overlayBitmap keeps full color, while shapeMask is
            // a mutable ALPHA_8 copy holding only alpha.
            ShapeBlure_Activity.previewImage.shapeMask = BitmapFactory.decodeResource(this.shapeAdapter.context.getResources(), ShapeBlure_Activity.shapeIds[ShapeBlure_Activity.currentCategory][this.position]).copy(Bitmap.Config.ALPHA_8, true);
            ShapeBlure_Activity.previewImage.rawResId = ShapeBlure_Activity.shapeBorderIds[ShapeBlure_Activity.currentCategory][this.position];
            // Only the width is read; the height does not feed imageSize.
            ShapeBlure_Activity.previewImage.imageSize = ShapeBlure_Activity.previewImage.overlayBitmap.getWidth();
            ShapeBlure_Activity.previewImage.rotation = 0.0f;
            new Canvas(ShapeBlure_Activity.previewImage.maskBitmap);
        }
        ShapeBlure_Activity.previewImage.invalidate();
    }
}
