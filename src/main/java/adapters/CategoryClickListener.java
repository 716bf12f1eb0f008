/*
 * Handles a tap on a category icon by switching ShapeBlure_Activity to the mirrored category, 1 -
 * position, and then refreshing both lists. currentCategory has to change before shapeAdapter is
 * notified, because ShapeAdapter sizes its list from shapeIds[currentCategory].
 */
package adapters;

import android.view.View;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter categoryAdapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter categoryAdapter, int position) {
        this.categoryAdapter = categoryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Switch the shape category and clear the selected shape
        ShapeBlure_Activity.currentCategory = 1 - this.position;
        ShapeBlure_Activity.previewImage.rowIndex = ShapeBlure_Activity.currentCategory;
        ShapeBlure_Activity.shapeAdapter.notifyDataSetChanged();
        // Scrolls to the last shape of the new row. For example, a row of 10 shapes scrolls to
        // position 9.
        ShapeBlure_Activity.shapeRecycler.scrollToPosition(ShapeBlure_Activity.shapeIds[ShapeBlure_Activity.currentCategory].length - 1);
        // A columnIndex of -1 matches no adapter position, so ShapeAdapter draws no shape with the
        // hover layer.
        ShapeBlure_Activity.previewImage.columnIndex = -1;
        this.categoryAdapter.notifyDataSetChanged();
    }
}
