/*
 * Styles the RadioButtons of a radio group as one joined segmented bar once inflation has added
 * them. Each button gets a state-list background made of two rounded segments from segment(),
 * tinted text and no radio circle. The outer ends are rounded and the inner joins overlap.
 * Children added after inflation are not restyled.
 */
package com.eldevan.segmentedlibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A horizontal RadioGroup whose RadioButtons are drawn as one row of joined segments: outlined in
 * the tint colour, the checked one filled with it.
 */
public class SegmentedGroup extends RadioGroup {

    private final int tintColor = 0xFFE8435A;
    private final int checkedTextColor = Color.WHITE;
    private final int borderWidth;
    private final float cornerRadius;

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // One density-independent pixel truncated to whole pixels (density 2.625 gives 2 px). It
        // is used for both the outline stroke and the overlap between neighbours.
        borderWidth = (int) density;
        cornerRadius = 5 * density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    private void updateBackground() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            // i counts all children, so rounding follows position in the group: a lone button
            // rounds all four corners, a middle one none.
            float left = i == 0 ? cornerRadius : 0;
            float right = i == count - 1 ? cornerRadius : 0;
            // Eight values as x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the left corners take left and the right ones take right.
            float[] radii = {left, left, right, right, right, right, left, left};
            StateListDrawable background = new StateListDrawable();
            // A StateListDrawable uses the first entry that matches, so the checked fill must come
            // before the empty state set, which matches anything.
            background.addState(new int[]{android.R.attr.state_checked}, segment(radii, tintColor));
            background.addState(new int[0], segment(radii, Color.WHITE));
            RadioButton button = (RadioButton) child;
            button.setBackgroundDrawable(background);
            // A transparent drawable hides the radio circle, leaving only the segment and its
            // centred text.
            button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            button.setGravity(Gravity.CENTER);
            // Checked text is white on the tint fill; unchecked text is the tint on white.
            button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{checkedTextColor, tintColor}));
            if (i > 0) {
                // Neighbours overlap by one border so the joins are as thin as the outline.
                ((LayoutParams) button.getLayoutParams()).leftMargin = -borderWidth;
            }
        }
    }

    private GradientDrawable segment(float[] radii, int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fill);
        // Every segment, checked or not, has the same tint outline, so the border runs unbroken
        // along the bar.
        drawable.setStroke(borderWidth, tintColor);
        return drawable;
    }
}
