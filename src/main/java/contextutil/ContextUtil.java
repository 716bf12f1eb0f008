package contextutil;

import android.content.Context;

/**
 * Permission check that returns the platform's PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
 */
public final class ContextUtil {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
