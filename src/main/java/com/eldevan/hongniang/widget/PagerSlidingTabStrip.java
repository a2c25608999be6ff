/*
 * Builds a horizontally scrolling row of equal-width text tabs, one per adapter page, and draws a
 * sliding underline beneath them. setViewPager needs a pager that already has its adapter. It
 * rebuilds the tabs, makes each tab's click call setCurrentItem, and registers a page-change
 * listener. That listener and select write currentPosition and currentOffset, which onDraw reads
 * to place the underline. select also recolours the tabs and scrolls the chosen one toward the
 * middle.
 */
package com.eldevan.hongniang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, titled by the adapter's getPageTitle, with an underline that
 * follows the paging. Tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFFE8435A;
    private static final int COLOR_NORMAL = 0xFF888888;

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private final float density;
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Filling the viewport stretches the row to the strip's width when the tabs are narrower,
        // so the weight-1 tabs split that width evenly.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and the underline is drawn in onDraw.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page and positionOffset (0 to 1) is how far the next page
                // has come in; onDraw interpolates between the two tabs with them.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page at once, so the strip matches before any paging happens.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        currentPosition = position;
        currentOffset = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // getChildAt returns null for an index with no tab, for example with an empty adapter.
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with tab left 300, tab width 100 and strip width 400, the scroll
            // target is 300 - 150 = 150. The scroll view clamps targets past either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabs.getChildAt(currentPosition + 1);
        if (currentOffset > 0 && next != null) {
            // Moves each edge part of the way to the next tab: left 0, next left 100 and offset
            // 0.25 give 25.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // Draws a 3 dp bar along the bottom edge of the strip.
        canvas.drawRect(left, getHeight() - 3 * density, right, getHeight(), indicatorPaint);
    }
}
