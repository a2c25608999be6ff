/*
 * Shows one NumberPicker in an AlertDialog, with its range and start value set by the constructor.
 * OK hands the current value to the listener if one was given, and Cancel cancels the dialog.
 */
package com.eldevan.hongniang.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import com.eldevan.hongniang.R;

/**
 * Picks one number between min and max, starting at the default value; OK reports the value.
 */
public class NumberPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private final NumberPicker mNumberPicker;
    private final OnNumberSetListener mCallback;

    public interface OnNumberSetListener {
        void onNumberSet(int number);
    }

    public NumberPickerDialog(Context context, OnNumberSetListener callBack, int defaultValue,
                              int minValue, int maxValue, int title) {
        super(context, 0);
        mCallback = callBack;
        setTitle(title);
        setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), this);
        View view = View.inflate(context, R.layout.number_picker_layout, null);
        setView(view);
        mNumberPicker = (NumberPicker) view.findViewById(R.id.numberPicker);
        // The range is set before the value, so the value is taken within the new bounds.
        mNumberPicker.setMinValue(minValue);
        mNumberPicker.setMaxValue(maxValue);
        mNumberPicker.setValue(defaultValue);
        // Blocking descendants keeps the keyboard away, so the number changes only by scrolling.
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mCallback != null) {
            // Clearing focus commits any pending edit into the value before it is read.
            mNumberPicker.clearFocus();
            mCallback.onNumberSet(mNumberPicker.getValue());
        } else if (which == BUTTON_NEGATIVE) {
            cancel();
        }
    }
}
