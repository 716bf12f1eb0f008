package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import h2.j_2;

/**
 * Stand-in for Glide's entry point (the image loader), under the name the code calls. Its
 * requests load synchronously.
 */
public class a_2 {

    private static final a_2 loader = new a_2();

    public final Managers e_3 = new Managers();

    public static a_2 a(Context context) {
        return loader;
    }

    /** A request manager for the context. */
    public static j_2 d(Context context) {
        return new j_2(loader, context);
    }

    public class Managers {
        /** A request manager for the activity. */
        public j_2 b(Activity activity) {
            return new j_2(a_2.this, activity);
        }
    }
}
