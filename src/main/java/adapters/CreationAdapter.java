/*
 * Lists saved image paths in a list view, one row per path, and gives each row the image plus
 * three action buttons. getView reuses a row's holder through the view tag, then rebinds every
 * listener with the current position, so share, set-as-wallpaper and delete all act on
 * paths.get(position). Tapping the image opens a full-screen dialog that reads its path through
 * Mycreation_Activty's static selectedPosition and imagePaths, not through this adapter's list.
 * The action listeners change paths directly and call notifyDataSetChanged.
 */
package adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.Mycreation_Activty;
import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class CreationAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * The constructor replaces this with the caller's list reference, so removals made by
     * DeleteClickListener show up in the caller's list too.
     */
    public ArrayList<String> paths = new ArrayList<>();

    public final class CreationViewHolder {
        public ImageView deleteButton;
        public ImageView image;
        public ImageView setAsButton;
        public ImageView shareButton;

        public CreationViewHolder() {
        }
    }

    public CreationAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public final int getCount() {
        return this.paths.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.paths.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is just the position, so ids shift when an earlier path is deleted.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        Context context = this.activity;
        // Every row is laid out at the full screen width in pixels.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Only a new row is inflated and given a holder. A recycled row already carries its holder
        // in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.details_list_img, parent, false);
            CreationViewHolder holder = new CreationViewHolder();
            convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, AbsListView.LayoutParams.WRAP_CONTENT));
            // The padding is 8 raw pixels and is not scaled for screen density.
            convertView.setPadding(8, 8, 8, 8);
            holder.image = convertView.findViewById(R.id.Iv_details_img);
            holder.deleteButton = convertView.findViewById(R.id.Iv_deledt_img_list);
            holder.shareButton = convertView.findViewById(R.id.Iv_share_img_list);
            holder.setAsButton = convertView.findViewById(R.id.Iv_set_as_img_list);
            convertView.setTag(holder);
        }
        // The holder is read from the tag on both paths, so a new row and a recycled row are
        // handled the same way.
        CreationViewHolder holder = (CreationViewHolder) convertView.getTag();
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Show the image full screen
                Mycreation_Activty.selectedPosition = position;
                // Theme_Translucent lets the underlying screen show through wherever the viewer
                // layout does not draw.
                Dialog dialog = new Dialog(CreationAdapter.this.activity, android.R.style.Theme_Translucent);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                CreationAdapter.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The feature request must precede setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                // Sizes the dialog window to the full display, using the metrics measured above.
                dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
                dialog.setCanceledOnTouchOutside(true);
                ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(Mycreation_Activty.imagePaths.get(Mycreation_Activty.selectedPosition)));
                dialog.show();
            }
        });
        // The three listeners are recreated on every bind, so a recycled row cannot keep the
        // position of the item it showed before.
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.setAsButton.setOnClickListener(new WallpaperClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        // dontTransform stops Glide from applying its default scaling transformation to the
        // thumbnail.
        Glide.with(context.getApplicationContext()).load(this.paths.get(position)).dontTransform().into(holder.image);
        System.gc();
        return convertView;
    }
}
