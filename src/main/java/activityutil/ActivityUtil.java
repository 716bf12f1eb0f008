package activityutil;

import android.app.Activity;

/**
 * Asks the platform for runtime permissions; the answer comes back to the activity's
 * onRequestPermissionsResult under the given request code.
 */
public final class ActivityUtil {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
