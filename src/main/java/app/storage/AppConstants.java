/*
 * Static state shared across screens, used to hand results such as the cropped shape-blur image
 * from one activity to the next.
 */
package app.storage;

import android.graphics.Bitmap;

public final class AppConstants {

    public static String folderName = "DSLRArt";
    public static final String appTitle = "DSLR Blur Camera";
    public static final String storeUrl = "https://play.google.com/store/apps/details?id=com.example.photoblur&hl=en";

    /**
     * Set by MediaScanListener when a scan completes; null until then.
     */
    public static String scannedPath = null;

    public static Bitmap savedBitmap = null;

    public static Bitmap croppedBitmap = null;
}
