package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for AndroidX AppCompat's AlertDialog and its Builder: b_2 holds the code.
 */
public class AlertDialog extends b_2 {

    public static class Builder extends b_2.a_2 {
        public Builder(Context context) {
            super(context);
        }
    }
}
