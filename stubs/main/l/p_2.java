package l;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for AndroidX AppCompat's ImageView, under the name the code calls.
 */
public class p_2 extends ImageView {

    public p_2(Context context) {
        super(context);
    }

    public p_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public p_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
