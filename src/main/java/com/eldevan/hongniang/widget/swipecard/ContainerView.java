package com.eldevan.hongniang.widget.swipecard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A stack of cards: the top one is swiped away, the host rotates its list (exChangeCard), and the
 * card goes to the bottom of the stack before every card is bound again. A card whose position
 * has no item is hidden.
 */
public class ContainerView extends FrameLayout {

    public interface ContainerInterface {
        void initCard(SlidingCard card, int position);

        void exChangeCard();
    }

    private static final int CARDS = 3;
    private ContainerInterface host;
    private int cardViewId;

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates the card layout CARDS times, finds each card by cardViewId and binds the stack. */
    public void initCardView(ContainerInterface host, int layoutRes, int cardViewId) {
        this.host = host;
        this.cardViewId = cardViewId;
        removeAllViews();
        for (int i = 0; i < CARDS; i++) {
            View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            ((SlidingCard) view.findViewById(cardViewId)).setContainer(this);
            addView(view);
        }
        bindCards();
    }

    /** Called by the top card once it has flown off. */
    void onCardSwiped() {
        host.exChangeCard();
        View top = getChildAt(getChildCount() - 1);
        removeView(top);
        addView(top, 0);
        bindCards();
    }

    private void bindCards() {
        float step = 8 * getResources().getDisplayMetrics().density;
        for (int position = 0; position < getChildCount(); position++) {
            // The last child is drawn on top and is position 0.
            View view = getChildAt(getChildCount() - 1 - position);
            SlidingCard card = (SlidingCard) view.findViewById(cardViewId);
            card.setTranslationX(0);
            card.setRotation(0);
            view.setTranslationY(position * step);
            view.setScaleX(1 - position * 0.04f);
            try {
                host.initCard(card, position);
                view.setVisibility(VISIBLE);
            } catch (IndexOutOfBoundsException e) {
                view.setVisibility(GONE);
            }
        }
    }
}
