/*
 * Lists font asset paths and previews each row in its own typeface. getView loads the typeface
 * from the app's assets using the string at that position, so every entry must be a path inside
 * assets.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;

import java.util.ArrayList;

public final class FontAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> fonts;

    public FontAdapter(Context context, ArrayList fonts) {
        this.fonts = fonts;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.fonts.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.fonts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated with no parent, so the layout's root layout parameters are not applied.
            // Recycled rows skip this step.
            view = LayoutInflater.from(this.context).inflate(R.layout.font_item, (ViewGroup) null);
        }
        ((TextView) view.findViewById(R.id.tvFontListItem)).setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fonts.get(position)));
        return view;
    }
}
