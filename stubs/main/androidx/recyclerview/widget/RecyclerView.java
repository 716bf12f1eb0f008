package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for AndroidX RecyclerView: a scrolling row (a LinearLayout) holding a view for each of
 * the adapter's items, each made through e() and bound through d(), all made again after c().
 */
public class RecyclerView extends HorizontalScrollView {

    public final LinearLayout row;
    public LinearLayoutManager layout;
    public d_2 adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        setFillViewport(true);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        this.layout = layout;
        row.setOrientation(layout.orientation);
        fill();
    }

    public void setAdapter(d_2 adapter) {
        this.adapter = adapter;
        adapter.view = this;
        fill();
    }

    /**
     * Scrolls, on the next pass of the main loop, so that item n starts at the left edge (as far
     * as the row goes).
     */
    public void Z(int n) {
        post(() -> {
            View item = row.getChildAt(layout != null && layout.reverse ? row.getChildCount() - 1 - n : n);
            scrollTo(item.getLeft(), 0);
        });
    }

    /** Item 0 comes first, or last when reversed; stacked from the end, the items end the row. */
    void fill() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        boolean reverse = layout != null && layout.reverse;
        row.setGravity(layout != null && layout.stackFromEnd ? Gravity.END : Gravity.START);
        for (int i = 0; i < adapter.a(); i++) {
            z_2 holder = adapter.e(this);
            adapter.d(holder, i);
            row.addView(holder.itemView, reverse ? 0 : i);
        }
    }

    /** The adapter: a() items, e() makes a holder, d() binds it to a position. */
    public abstract static class d_2 {
        RecyclerView view;

        public abstract int a();

        public abstract z_2 e(RecyclerView parent);

        public abstract void d(z_2 holder, int position);

        /** The data changed: the items are made again on the next pass of the main loop. */
        public final void c() {
            if (view != null) {
                view.post(view::fill);
            }
        }
    }

    /** Holds one item's view. */
    public abstract static class z_2 {
        public final View itemView;

        public z_2(View itemView) {
            this.itemView = itemView;
        }
    }
}
