package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;

import java.util.ArrayList;

/**
 * Sticker thumbnails where each entry is a drawable resource id.
 */
public final class StickerAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> stickers;

    public StickerAdapter(Context context2, ArrayList<Integer> arrayList) {
        this.stickers = arrayList;
        this.context = context2;
    }

    @Override
    public final int getCount() {
        return this.stickers.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.stickers.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position, so ids shift when entries are added or removed.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated against the parent without attaching, so the row keeps its XML layout
            // params.
            view = LayoutInflater.from(this.context).inflate(R.layout.stickerlist, viewGroup, false);
        }
        ((ImageView) view.findViewById(R.id.image1)).setImageResource(this.stickers.get(i).intValue());
        return view;
    }
}
