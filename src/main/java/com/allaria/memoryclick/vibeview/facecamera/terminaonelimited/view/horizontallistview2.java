/*
 * Lays out one child per adapter item side by side and scrolls the row with horizontal drags.
 * onMeasure binds every position again, passing the child at that index as convertView. onLayout
 * then places the children left to right from x 0. As a result, a child's index equals its adapter
 * position, which the tap handler relies on. Adapter changes only request a new layout.
 */
package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of one view per adapter item, dragged sideways with a finger, that reports item taps.
 * The items are bound again at each layout, so a changed list shows without a notification.
 */
public class horizontallistview2 extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    /**
     * Only onChanged is handled, because each layout pass rebinds every item anyway.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }
    };
    private final GestureDetector gestures;

    public horizontallistview2(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The right edge of the last child is the total content width, since children are
                // laid out edge to edge from 0.
                int end = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
                // dx is positive when the finger moves left, which scrolls further right. The
                // scroll is clamped to 0..end-width, so content 900 wide in a 600 view scrolls
                // 0..300. Content narrower than the view stays at 0.
                scrollTo(Math.max(0, Math.min(end - getWidth(), getScrollX() + (int) dx)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding the scroll turns the view-relative tap into the children's layout
                // coordinates.
                float x = e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                // A tap past the last child does not count as an item tap.
                return false;
            }
        });
        // taps in quick succession are separate item taps, never a double tap
        gestures.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        // Unregistering stops the replaced adapter from triggering layouts here.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        adapter.registerDataSetObserver(observer);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // No selection is kept, which is also why setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = adapter == null ? 0 : adapter.getCount();
        // Drops the children left over when the list has shrunk.
        if (getChildCount() > count) {
            removeViewsInLayout(count, getChildCount() - count);
        }
        for (int i = 0; i < count; i++) {
            // Passing the existing child lets the adapter rebind it instead of making a new one.
            // If the adapter returns a different view, that view replaces the old one at the same
            // index.
            View old = getChildAt(i), view = adapter.getView(i, old, this);
            if (view != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                addViewInLayout(view, i, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams(), true);
            }
        }
        // The width is unspecified so each child takes its own width. The row can then be wider
        // than the view, and scrolling covers the rest.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Centres each child vertically, so a 60 px child in a 100 px row sits at 20.
            int y = (bottom - top - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The event is always consumed so the detector sees the whole gesture.
        gestures.onTouchEvent(e);
        return true;
    }
}
