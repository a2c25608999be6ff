// Stands in for the infiniteindicator carousel library (cn.lightsky.infiniteindicator), which no registry serves.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import cn.lightsky.infiniteindicator.indicator.CircleIndicator;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

/** An endless, auto-advancing carousel of slides with a row of page dots over it. */
public class InfiniteIndicatorLayout extends RelativeLayout {

    /**
     * Only Center_Bottom exists in this stub; the library offers further positions for the dots.
     */
    public enum IndicatorPosition {
        Center_Bottom
    }

    private static final int MIDDLE = Integer.MAX_VALUE / 2;
    private final List<BaseSliderView> mSliders = new ArrayList<BaseSliderView>();
    private final ViewPager mPager;
    private final CircleIndicator mIndicator;
    private long mInterval = 2500;
    private boolean mAutoScroll;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mSliders.size() > 1) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(new SlideAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrent(position % Math.max(1, mSliders.size()));
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new CircleIndicator(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setIndicatorPosition(IndicatorPosition.Center_Bottom);
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        int size = mSliders.size();
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(size > 1 ? MIDDLE - MIDDLE % size : 0, false);
        mIndicator.setCount(size);
        mIndicator.setCurrent(0);
    }

    /**
     * Ignores position and always pins the dots to the bottom centre, unlike the library, which
     * places them by the position given.
     */
    public void setIndicatorPosition(IndicatorPosition position) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(lp);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public View getPagerIndicator() {
        return mIndicator;
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        removeCallbacks(mTick);
    }

    private void schedule() {
        removeCallbacks(mTick);
        if (mAutoScroll) {
            postDelayed(mTick, mInterval);
        }
    }

    /** Holds the pages still while a finger is down. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTick);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mSliders.size() > 1 ? Integer.MAX_VALUE : mSliders.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mSliders.get(position % mSliders.size()).getView();
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
