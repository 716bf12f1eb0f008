package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for AndroidX core's ResourcesCompat: drawables from resources.
 */
public final class ResourcesCompat {

    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
