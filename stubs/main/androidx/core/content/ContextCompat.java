package androidx.core.content;

import android.content.Context;

/**
 * Stand-in for AndroidX core's ContextCompat: the platform's permission check, PERMISSION_GRANTED
 * or PERMISSION_DENIED.
 */
public final class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
