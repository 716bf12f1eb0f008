package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for AndroidX RecyclerView: a scrolling row (a LinearLayout) holding a view for each of
 * the adapter's items, each made through onCreateViewHolder() and bound through
 * onBindViewHolder(), all made again after notifyDataSetChanged().
 */
public class RecyclerView extends HorizontalScrollView {

    public final LinearLayout row;
    public LinearLayoutManager layout;
    public Adapter<?> adapter;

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

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.view = this;
        fill();
    }

    /**
     * Scrolls, on the next pass of the main loop, so that item n starts at the left edge (as far
     * as the row goes).
     */
    public void scrollToPosition(int n) {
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
        for (int i = 0; i < adapter.getItemCount(); i++) {
            row.addView(itemView(adapter, i), reverse ? 0 : i);
        }
    }

    private <VH extends ViewHolder> View itemView(Adapter<VH> adapter, int position) {
        VH holder = adapter.onCreateViewHolder(this, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The adapter: getItemCount() items, each a holder it makes and binds to a position. */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** The data changed: the items are made again on the next pass of the main loop. */
        public final void notifyDataSetChanged() {
            if (view != null) {
                view.post(view::fill);
            }
        }
    }

    /** Holds one item's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
