/*
 * Shows sticker drawables in a list view, one resource id per row. Row views are reused when the
 * list view offers one, and each bind sets the image for the current position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;

import java.util.ArrayList;

public final class StickerAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Drawable resource ids, unboxed in getView before they are set on the image.
     */
    public final ArrayList<Integer> stickers;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.stickers = stickers;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.stickers.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.stickers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated against the parent without attaching, so the layout's own parameters take
            // effect.
            view = LayoutInflater.from(this.context).inflate(R.layout.stickerlist, parent, false);
        }
        ((ImageView) view.findViewById(R.id.image1)).setImageResource(this.stickers.get(position).intValue());
        return view;
    }
}
