/*
 * Shows two category icons in a RecyclerView and lets a tap choose which shape category
 * ShapeBlure_Activity uses. Each bound icon gets a CategoryClickListener, which writes the shared
 * static state on ShapeBlure_Activity. Binding then reads previewImage.rowIndex back to decide
 * which icon shows as selected. Positions and categories are mirrored, so position p stands for
 * category 1 - p.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public final Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at two, so categoryIconIds and selectedCategoryIconIds each need at
        // least two entries.
        return 2;
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shape_blur_category_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder holder, int position) {
        // The plain icon is bound first, so a recycled holder starts from the unselected look
        // before the check below.
        Glide.with(this.context).load(ShapeBlure_Activity.categoryIconIds[position]).fitCenter().into(holder.image);
        holder.image.setOnClickListener(new CategoryClickListener(this, position));
        // The active category shows its selected icon
        if (ShapeBlure_Activity.previewImage.rowIndex == 1 - position) {
            // Example: position 0 is the active one when rowIndex is 1, and position 1 is active
            // when rowIndex is 0.
            Glide.with(this.context).load(ShapeBlure_Activity.selectedCategoryIconIds[position]).fitCenter().into(holder.image);
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.categoryItem);
        }
    }
}
