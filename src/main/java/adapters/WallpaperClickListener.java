/*
 * Asks for confirmation, then sets one saved image as the device wallpaper. YES decodes the file
 * at the bound position and hands the bitmap to WallpaperManager. It then suggests a wallpaper
 * size from the display metrics and reports the outcome in a toast. NO cancels the dialog. The
 * adapter is refreshed after both the success path and the failure path of YES.
 */
package adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.R;

import java.io.IOException;

public final class WallpaperClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public final class WallpaperCancelListener implements DialogInterface.OnClickListener {
        public WallpaperCancelListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    public final class WallpaperConfirmListener implements DialogInterface.OnClickListener {
        public WallpaperConfirmListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The path is read from the adapter's current list when YES is tapped.
            String path = WallpaperClickListener.this.adapter.paths.get(WallpaperClickListener.this.position);
            Activity activity = WallpaperClickListener.this.adapter.activity;
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;
            int screenWidth = displayMetrics.widthPixels;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_8888 keeps full color and alpha at 4 bytes per pixel. For example, a
                // 1080x1920 image takes 8,294,400 bytes.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // decodeFile returns null when the file is gone or cannot be decoded; that, like an
                // IOException from setBitmap, skips the toast and the size hints.
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap == null) {
                    // Treating a null decode as an IOException sends it to the same catch block
                    // and the "Wallpaper not set" toast.
                    throw new IOException("Cannot decode " + path);
                }
                wallpaperManager.setBitmap(bitmap);
                // With positive metrics the full-size hint below follows. For example, a 1080x1920
                // display first suggests 540x960 and then 1080x1920.
                wallpaperManager.suggestDesiredDimensions(screenWidth / 2, screenHeight / 2);
                // Only the full-size hint is guarded against zero metrics. The half-size hint
                // above always runs.
                if (screenHeight > 0 && screenWidth > 0) {
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                }
                Toast.makeText(activity, "Wallpaper Set", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Wallpaper not set", Toast.LENGTH_LONG).show();
            }
            // Runs after both the success path and the IOException path. The list itself is not
            // changed here.
            WallpaperClickListener.this.adapter.notifyDataSetChanged();
        }
    }

    public WallpaperClickListener(CreationAdapter creationAdapter, int position) {
        this.adapter = creationAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        builder.setTitle("Set As Wallpaper...");
        builder.setMessage("Do you want to Set As Wallpaper??");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("YES", new WallpaperConfirmListener());
        builder.setNegativeButton("NO", new WallpaperCancelListener());
        builder.show();
    }
}
