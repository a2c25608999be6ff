/*
 * Checkable gift tile whose checked state is shown by the visibility of a selection image placed
 * with the gift image; toggle and setChecked both end in setChecked.
 */
package com.eldevan.hongniang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldevan.hongniang.R;

public class GiftItem extends RelativeLayout implements Checkable {

    private boolean mChecked;

    private ImageView mGiftView;

    private ImageView mSelectView;

    public GiftItem(Context context) {
        this(context, null);
    }

    public GiftItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates into this view itself, so the layout's views become its children and
        // findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.dialog_gift_item, this);
        mGiftView = (ImageView) findViewById(R.id.giftView);
        mSelectView = (ImageView) findViewById(R.id.selectView);
    }

    @Override
    public void setChecked(boolean checked) {
        // Until the first call, the selection image shows whatever visibility the layout gives it,
        // while mChecked starts false.
        mChecked = checked;
        mSelectView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setGiftView(int resId){
        if (mGiftView != null) {
            // Sets the background, not the image source, of the gift view.
            mGiftView.setBackgroundResource(resId);
        }
    }
}
