package com.eldevan.hongniang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

/**
 * The follow button: "关注" when unchecked, "已关注" when checked. A click does not change the
 * state; the caller sets it once the server has answered. The checked state is also a drawable
 * state, for a background selector.
 */
public class CheckButton extends Button implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public CheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("关注");
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setText(checked ? "已关注" : "关注");
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
