package imageload;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's custom target, under readable names: what a load is handed to.
 */
public abstract class ImageTarget<T> {

    /** Takes the loaded T. */
    public abstract void onResourceReady(Object resource);

    /** The resource is let go; the stand-in never lets one go. */
    public abstract void onLoadCleared(Drawable placeholder);
}
