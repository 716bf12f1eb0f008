/*
 * Shows frame thumbnails in a list, one FrameItem per row, and highlights one row as selected. The
 * caller sets the public selected field to a position and refreshes the list. getView then gives
 * that row thumb_border and every other row thumb_border1.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;

import java.util.ArrayList;
import java.util.List;

import model.FrameItem;

public final class FrameAdapter extends BaseAdapter {
    public final Context context;
    public final List<FrameItem> frames;
    /**
     * Defaults to 0, so the first frame shows as selected until the caller changes it.
     */
    public int selected;

    /**
     * The raw list is stored as List<FrameItem>, so every element must be a FrameItem or the cast
     * in getView fails.
     */
    public FrameAdapter(Context context, ArrayList frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public final int getCount() {
        return this.frames.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.frames.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // indexOf returns the index of the first equal item, so duplicates share an id. For
        // example, frames [A, B, A] give position 2 the id 0.
        return this.frames.indexOf(getItem(position));
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        FrameViewHolder frameViewHolder;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row is inflated and given a holder. A recycled row reuses the holder from its
        // tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.framelist, (ViewGroup) null);
            frameViewHolder = new FrameViewHolder();
            frameViewHolder.container = view.findViewById(R.id.frame_main);
            frameViewHolder.image = view.findViewById(R.id.frame_image);
            view.setTag(frameViewHolder);
        } else {
            frameViewHolder = (FrameViewHolder) view.getTag();
        }
        frameViewHolder.image.setImageResource(((FrameItem) getItem(position)).imageResId);
        // Both branches set a background, so a recycled row drops any highlight it had for its old
        // position.
        if (this.selected == position) {
            frameViewHolder.container.setBackgroundResource(R.drawable.thumb_border);
        } else {
            frameViewHolder.container.setBackgroundResource(R.drawable.thumb_border1);
        }
        return view;
    }

    public final class FrameViewHolder {
        public ImageView image;
        public LinearLayout container;

        public FrameViewHolder() {
        }
    }
}
