package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's request manager: makes requests for a context.
 */
public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A request that loads a Bitmap. */
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(Bitmap.class, context);
    }

    /** A request that loads the model as a Drawable. */
    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(Drawable.class, context).load(model);
    }
}
