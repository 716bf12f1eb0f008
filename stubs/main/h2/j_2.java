package h2;

import android.content.Context;
import android.graphics.Bitmap;

import imageload.ImageRequest;

/**
 * Stand-in for Glide's request manager: makes requests for a context.
 */
public class j_2 {

    public final com.bumptech.glide.a_2 a;
    public final Context b;

    public j_2(com.bumptech.glide.a_2 a, Context b) {
        this.a = a;
        this.b = b;
    }

    /** A request that loads a Bitmap. */
    public ImageRequest<Bitmap> l() {
        return new ImageRequest<>(a, this, Bitmap.class, b);
    }
}
