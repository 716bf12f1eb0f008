package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for AndroidX's LinearLayoutManager: how a RecyclerView lines up its items.
 */
public class LinearLayoutManager {

    public static final int HORIZONTAL = 0;

    /** 0 horizontal, 1 vertical, as LinearLayout's. */
    public final int orientation;
    public final boolean reverse;
    public boolean stackFromEnd;

    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
        this.orientation = orientation;
        this.reverse = reverse;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}
