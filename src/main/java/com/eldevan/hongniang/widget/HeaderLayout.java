/*
 * Inflates a shared header layout into itself and offers a title plus left and right image
 * buttons. Each button keeps its look from the layout until its setter gives it an icon, makes it
 * visible and sends its clicks to the caller's listener.
 */
package com.eldevan.hongniang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.hongniang.R;

/**
 * The fragments' title bar: a centred title with an optional image button on each side.
 */
public class HeaderLayout extends RelativeLayout {
    private final TextView mTitle;
    private final ImageButton mLeft;
    private final ImageButton mRight;

    public interface onRightImageButtonClickListener {
        void onClick();
    }

    public interface onLeftImageButtonClickListener {
        void onClick();
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated views go under this layout, so the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.common_header_bar, this, true);
        mTitle = (TextView) findViewById(R.id.header_title);
        mLeft = (ImageButton) findViewById(R.id.header_left);
        mRight = (ImageButton) findViewById(R.id.header_right);
        // This runs after super has applied the XML attributes, so this fixed opaque colour
        // replaces any background set in the layout file.
        setBackgroundColor(0xFFE8505B);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Calling this again replaces both the icon and the listener. The listener is only used on a
     * click, so a null listener fails at that click, not here.
     */
    public void setLeftButton(int drawableRes, final onLeftImageButtonClickListener listener) {
        mLeft.setImageResource(drawableRes);
        mLeft.setVisibility(View.VISIBLE);
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setRightButton(int drawableRes, final onRightImageButtonClickListener listener) {
        mRight.setImageResource(drawableRes);
        mRight.setVisibility(View.VISIBLE);
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }
}
