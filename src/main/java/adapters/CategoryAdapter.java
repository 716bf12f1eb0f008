package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.ShapeBlure_Activity;

import u2.q_2;

/**
 * Fixed two-item category list. An item's icon switches to its selected version when the preview's
 * row equals 1 - position.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public final Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        Bitmap bitmap = ShapeBlure_Activity.blurredBitmap;
        // The count is always two, matching the 1 - position row mapping used on tap.
        return 2;
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.shape_blur_category_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder holder, int position) {
        Context context = this.context;
        h2.j_2 requestManager = com.bumptech.glide.a_2.d(context);
        // cornerDrawableIds and cornerDrawableSelIds are indexed by list position, so each needs
        // at least two entries.
        Integer num = ShapeBlure_Activity.cornerDrawableIds[position];
        h2.i_2 request = new h2.i_2(requestManager.a, requestManager, Drawable.class, requestManager.b);
        d3.a_2 options = request.y(request.E(num));
        u2.k_2.e strategy = u2.k_2.a;
        h2.i_2 fitted = (h2.i_2) options.m(strategy, new q_2(), true);
        fitted.B(holder.image);
        // A fresh listener on every bind makes a recycled view carry the position it now shows.
        holder.image.setOnClickListener(new CategoryClickListener(this, position));
        // The active category shows its selected icon
        if (ShapeBlure_Activity.previewImage.rowIndex == 1 - position) {
            // This request is issued after the plain icon's request for the same view.
            h2.j_2 requestManager2 = com.bumptech.glide.a_2.d(context);
            Integer num2 = ShapeBlure_Activity.cornerDrawableSelIds[position];
            h2.i_2 request2 = new h2.i_2(requestManager2.a, requestManager2, Drawable.class, requestManager2.b);
            d3.a_2 options2 = request2.y(request2.E(num2));
            q_2 transformation = new q_2();
            ((h2.i_2) options2.m(strategy, transformation, true)).B(holder.image);
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.categoryItem);
        }
    }
}
