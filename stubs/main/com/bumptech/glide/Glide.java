package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide's entry point (the image loader). Its requests load synchronously.
 */
public class Glide {

    /** A request manager for the context (an activity or the application). */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
