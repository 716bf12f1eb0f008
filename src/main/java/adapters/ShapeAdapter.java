/*
 * Lists the shapes of the current category and draws the chosen one with a hover layer.
 * getItemCount and onBindViewHolder both read ShapeBlure_Activity.currentCategory, so the category
 * must change before notifyDataSetChanged, as CategoryClickListener does it. Each bound button
 * gets a ShapeClickListener, which sets previewImage's shapeShown and columnIndex. Binding reads
 * those two fields back to mark the selection.
 */
package adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.shapeblur.TouchImageView;

/**
 * Shape list for the row chosen by ShapeBlure_Activity.currentCategory. Its length changes when the
 * category changes.
 */
public final class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
    public final Context context;

    public ShapeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Example: if shapeIds[currentCategory] holds 12 entries, the list shows 12 items.
        return ShapeBlure_Activity.shapeIds[ShapeBlure_Activity.currentCategory].length;
    }

    @Override
    public final ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching it, which RecyclerView
        // requires.
        return new ShapeViewHolder(((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shape_blur_shape_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(ShapeViewHolder holder, int position) {
        Context context = this.context;
        // Thumbnails come from shapeDrawableIds, while taps load shapeIds at the same row
        // and position. Both arrays must line up entry for entry.
        Glide.with(context).load(ShapeBlure_Activity.shapeDrawableIds[ShapeBlure_Activity.currentCategory][position]).fitCenter().into(holder.button);
        // A new listener on each bind keeps the position current when a holder is recycled.
        holder.button.setOnClickListener(new ShapeClickListener(this, position));
        TouchImageView touchImageView = ShapeBlure_Activity.previewImage;
        // The selected shape is drawn with a hover overlay
        if (touchImageView.shapeShown && touchImageView.columnIndex == position) {
            Resources resources = context.getResources();
            // Layers draw in array order, so hover1 is painted over the shape thumbnail.
            Drawable[] layers = {ResourcesCompat.getDrawable(resources, ShapeBlure_Activity.shapeDrawableIds[ShapeBlure_Activity.currentCategory][position], null), ResourcesCompat.getDrawable(resources, R.drawable.hover1, null)};
            holder.button.setImageDrawable(new LayerDrawable(layers));
        }
    }

    public final class ShapeViewHolder extends RecyclerView.ViewHolder {
        public final ImageButton button;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            this.button = itemView.findViewById(R.id.shapeItem);
        }
    }
}
