package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX core's ActivityCompat: asks the platform for runtime permissions; the
 * answer comes back to the activity's onRequestPermissionsResult under the given request code.
 */
public final class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
