/*
 * Shows overlay thumbnails in a list, one OverlayItem per row, and shows each item's imageResId
 * drawable. Each row caches an OverlayViewHolder in its tag, so a recycled row skips the view
 * lookup.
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
import java.util.List;

import model.OverlayItem;

public final class OverlayAdapter extends BaseAdapter {
    public final Context context;
    public final List<OverlayItem> overlays;

    /**
     * The raw list is stored as List<OverlayItem>, so every element must be an OverlayItem or the
     * cast in getView fails.
     */
    public OverlayAdapter(Context context, ArrayList overlays) {
        this.context = context;
        this.overlays = overlays;
    }

    @Override
    public final int getCount() {
        return this.overlays.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.overlays.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // indexOf returns the first equal item, so duplicates share an id. For example, overlays
        // [A, B, A] give position 2 the id 0.
        return this.overlays.indexOf(getItem(position));
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        OverlayViewHolder overlayViewHolder;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row is inflated and given a holder. A recycled row's holder comes from its
        // tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.overlay_list, (ViewGroup) null);
            overlayViewHolder = new OverlayViewHolder();
            overlayViewHolder.image = view.findViewById(R.id.overlay_image);
            view.setTag(overlayViewHolder);
        } else {
            overlayViewHolder = (OverlayViewHolder) view.getTag();
        }
        // The image is set on every bind, so a recycled row shows the new item's image.
        overlayViewHolder.image.setImageResource(((OverlayItem) getItem(position)).imageResId);
        return view;
    }

    public final class OverlayViewHolder {
        public ImageView image;

        public OverlayViewHolder() {
        }
    }
}
