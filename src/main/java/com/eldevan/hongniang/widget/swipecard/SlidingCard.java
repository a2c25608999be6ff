/*
 * Makes a card draggable sideways. Once a horizontal move passes the touch slop, the card takes
 * the gesture, moves with the finger's offset and tilts in proportion to it. On release or cancel
 * it either animates off the side it leans toward and then calls the container's onCardSwiped, or
 * animates back to rest. Both touch methods share downX, which each down event sets.
 */
package com.eldevan.hongniang.widget.swipecard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A card that follows the finger sideways, tilting as it goes. Let go past a third of its width
 * and it flies off that side and tells its ContainerView; otherwise it springs back.
 */
public class SlidingCard extends FrameLayout {

    private final int touchSlop;
    private ContainerView container;
    /**
     * Raw screen x, so the offset stays true while the card itself moves under the finger.
     */
    private float downX;

    public SlidingCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setContainer(ContainerView container) {
        this.container = container;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
        }
        // Taps stay with the children. Only a move more than touchSlop pixels from the down point
        // takes the gesture.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                // Stops an enclosing scrolling parent from taking over once the drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                setTranslationX(dx);
                // Tilt is 15 degrees per card width: on a 300 px card a 120 px drag gives 6
                // degrees. max(1, …) avoids dividing by a zero width before layout.
                setRotation(dx / Math.max(1, getWidth()) * 15);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel counts as a release. With a width of 300 the threshold is 100, so a 120
                // px offset flies off to 450 px at 30 degrees.
                if (Math.abs(getTranslationX()) > getWidth() / 3f) {
                    float side = Math.signum(getTranslationX());
                    animate().translationX(side * getWidth() * 1.5f).rotation(side * 30).setDuration(200)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The view's animator keeps its listener across animations, so
                                    // clearing it here stops a later spring-back from reporting
                                    // another swipe.
                                    animate().setListener(null);
                                    container.onCardSwiped();
                                }
                            });
                } else {
                    animate().translationX(0).rotation(0).setDuration(200).setListener(null);
                }
                break;
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
