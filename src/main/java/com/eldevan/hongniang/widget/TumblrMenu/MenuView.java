/*
 * Lays out icon-and-text items in a two-column grid centred vertically, and animates them with
 * staggered view animations. setMenu builds the items at alpha 0. toggleMenu flips the shared open
 * flag and either lifts every item from one screen height below into place, lowest index first, or
 * sends them down in reverse order. After closing, it posts onMenuClosed for after the last item
 * should have finished. The open flag gates item clicks and backdrop taps. Both listeners are
 * called without null checks, so they need to be set before the menu is used.
 */
package com.eldevan.hongniang.widget.TumblrMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A full-screen grid of menu items (two columns) that rise into place one after another when the
 * menu opens and sink away when it closes. Tapping an item reports its position and closes the
 * menu; tapping elsewhere just closes it. onMenuClosed fires once the items have gone.
 */
public class MenuView extends ViewGroup {

    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }

    public interface OnMenuListener {
        void onMenuClosed();
    }

    private static final int COLUMNS = 2;
    private static final long DURATION = 300;
    private static final long STAGGER = 40;
    private OnMenuClickListener menuClickListener;
    private OnMenuListener menuListener;
    private boolean open;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xE0303030);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    public void setOnMenuListener(OnMenuListener listener) {
        menuListener = listener;
    }

    public void setMenu(List<MenuItem> items) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(items.get(i).getName());
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(0, items.get(i).getIcon(), 0, 0);
            item.setCompoundDrawablePadding((int) (6 * density));
            // Items start invisible, so nothing shows until the first toggleMenu opens the menu.
            item.setAlpha(0);
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the menu is closed or closing. Otherwise a second tap
                    // would report the click again and toggleMenu would reopen the menu.
                    if (!open) {
                        return;
                    }
                    menuClickListener.onMenuClick(position);
                    toggleMenu();
                }
            });
            addView(item);
        }
    }

    public void toggleMenu() {
        open = !open;
        // Moving by the screen height puts every row fully off screen.
        float away = getResources().getDisplayMetrics().heightPixels;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View item = getChildAt(i);
            if (open) {
                // Resetting to the bottom first makes opening always rise from below, even if a
                // close animation is still running.
                item.setTranslationY(away);
                item.animate().translationY(0).alpha(1).setStartDelay(i * STAGGER).setDuration(DURATION);
            } else {
                // The delays run in reverse: with 4 items, item 3 leaves at 0 ms and item 0 at 120
                // ms.
                item.animate().translationY(away).alpha(0).setStartDelay((count - 1 - i) * STAGGER).setDuration(DURATION);
            }
        }
        if (!open) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Read now: the click listener may have swapped in another close listener.
                    menuListener.onMenuClosed();
                }
            }, DURATION + count * STAGGER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && open) {
            toggleMenu();
        }
        // Always returning true keeps touches on the backdrop from reaching the views beneath.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Ceiling division gives 3 rows for 5 items; the minimum of 1 avoids dividing by zero when
        // there are no items.
        int rows = Math.max(1, (getChildCount() + COLUMNS - 1) / COLUMNS);
        // Each cell is the smaller of column width and row height. A 1080x1920 area with 6 items
        // gives min(540, 640) = 540.
        int cell = Math.min(width / COLUMNS, height / rows);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = getChildAt(0).getMeasuredHeight();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Centres the grid vertically: 1920 - 3 * 540 = 300 pixels to spare, so the top is at 150.
        int top = ((b - t) - rows * cellHeight) / 2;
        for (int i = 0; i < count; i++) {
            // Index 3 goes to column 1 of row 1.
            int x = (i % COLUMNS) * cellWidth, y = top + (i / COLUMNS) * cellHeight;
            getChildAt(i).layout(x, y, x + cellWidth, y + cellHeight);
        }
    }
}
