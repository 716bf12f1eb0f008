package d0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Stand-in for AndroidX core's ResourcesCompat, under the name the code calls.
 */
public final class f_2 {

    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    public static final class a_2 {
        public static Drawable a(Resources resources, int id, Resources.Theme theme) {
            return resources.getDrawable(id, theme);
        }
    }
}
