/*
 * Applies the font picked from a list to the activity's text view, then closes the font dialog.
 */
package app.storage;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Text_Activty;

public final class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final Text_Activty activity;

    public FontItemClickListener(Text_Activty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fontPaths, so the list adapter must keep the same order; the typeface
        // is loaded from the app's assets on each click.
        activity.textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontPaths.get(position)));
        activity.fontDialog.dismiss();
    }
}
