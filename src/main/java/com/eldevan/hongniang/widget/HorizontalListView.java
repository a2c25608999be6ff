/*
 * Lays out every adapter item in one horizontal row and moves through it by changing this view's
 * own scroll offset. A GestureDetector receives all touch events. Drags move the offset directly,
 * flings run a Scroller that computeScroll steps through frame by frame, and a tap is mapped to
 * the child under it. reset rebuilds all child views whenever an adapter is set or reports a
 * change, and onLayout then records the content width that bounds scrolling.
 */
package com.eldevan.hongniang.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A row of the adapter's items side by side, scrolled and flung sideways. A tap on an item calls
 * the OnItemClickListener with its adapter position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int contentWidth;
    private final Scroller scroller;
    private final GestureDetector detector;
    /**
     * Any data change or invalidation rebuilds every child and scrolls back to the start.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling, so the row halts under the finger.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Only a mostly horizontal drag takes the gesture from the parents, so a vertical
                // drag can still scroll an enclosing list.
                if (Math.abs(dx) > Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // dx is the previous position minus the current one, so adding it moves the
                // content with the finger. The result is clamped to 0..maxScroll. For example,
                // with content 900 wide and a view 300 wide, the maximum is 600; a scrollX of 590
                // plus a dx of 20 gives 600.
                scrollTo(Math.max(0, Math.min(maxScroll(), getScrollX() + (int) dx)), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The velocity is negated because the offset must grow when the finger flings
                // left, which gives a negative vx. The bounds are 0..maxScroll, and invalidate
                // starts the computeScroll frames.
                scroller.fling(getScrollX(), 0, (int) -vx, 0, 0, maxScroll(), 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap is turned into content coordinates, where the children are laid out. For
                // example, a tap at x 50 with scrollX 400 hits the child that covers 450.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index equals the adapter position because reset adds exactly
                        // one child per position, in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reset();
    }

    /**
     * Selection is not supported: there is never a selected view, and setSelection ignores its
     * argument.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void reset() {
        // The InLayout variants avoid one layout request per child; a single requestLayout follows
        // at the end.
        removeAllViewsInLayout();
        scroller.forceFinished(true);
        scrollTo(0, 0);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // No convertView is passed, so every reset builds a new view for each item.
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Items without params get their natural width and the full height.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    private int maxScroll() {
        // This is zero when the content is narrower than the view, which disables scrolling.
        return Math.max(0, contentWidth - getWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int vertical = getPaddingTop() + getPaddingBottom();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // An UNSPECIFIED width lets each child take its natural width whatever this view's
            // width is. The height follows this view's spec less the vertical padding.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                    getChildMeasureSpec(heightMeasureSpec, vertical, params.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The view takes whatever width the parent offers. Its height is the tallest child plus
        // padding, resolved against the spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height + vertical, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // contentWidth changes only on layout, so it is 0 before the first layout and maxScroll
        // uses the last laid-out width.
        contentWidth = left + getPaddingRight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the detector and is consumed here, so children never get touches;
        // item clicks arrive only through performItemClick.
        detector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // While a fling runs, the view moves to the fling's current x and schedules the next
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
