/*
 * AlertDialog with two NumberPickers over the same minValue to maxValue range; OK reports both
 * values to the callback and Cancel cancels the dialog. The constructor builds everything, so the
 * pickers exist before onCreate and before any state restore. Their values are written to and read
 * from the instance-state Bundle under two fixed keys. The pickers are set independently, so
 * number1 may be greater than number2.
 */
package com.eldevan.hongniang.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.eldevan.hongniang.R;

public class RangePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private static final String NUMBER1 = "number1";
    private static final String NUMBER2 = "number2";
    private final NumberPicker oneNumberPicker;
    private final NumberPicker twoNumberPicker;
    private final OnNumberSetListener mCallback;

    /**
     * The callback interface used to indicate the user is done choosing the
     * range (they clicked on the OK button).
     */
    public interface OnNumberSetListener {

        /**
         * @param number1 The first selected number.
         * @param number2 The second selected number.
         */
        void onNumberSet(int number1, int number2);
    }

    /**
     * Uses theme 0, which leaves the choice of dialog theme to AlertDialog and the context.
     */
    public RangePickerDialog(Context context,
                               OnNumberSetListener callBack,
                               int firstDefaultValue,
                               int secondDefaultValue,
                               int minValue,
                               int maxValue,
                               int title) {
        this(context,0, callBack,firstDefaultValue,secondDefaultValue,minValue,maxValue,title);
    }

    public RangePickerDialog(Context context,
                               int theme,
                               OnNumberSetListener callBack,
                               int firstDefaultValue,
                               int secondDefaultValue,
                               int minValue,
                               int maxValue,
                               int title) {
        super(context, theme);
        mCallback = callBack;

        // title is a string resource id.
        setTitle(title);

        Context themeContext = getContext();
        // Both buttons send their clicks to this dialog's onClick.
        setButton(BUTTON_POSITIVE, themeContext.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, themeContext.getString(android.R.string.cancel), this);

        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.range_picker_layout, null);
        setView(view);

        oneNumberPicker = (NumberPicker) view.findViewById(R.id.oneNumberPicker);
        twoNumberPicker = (NumberPicker) view.findViewById(R.id.twoNumberPicker);

        // min and max are set before setValue because NumberPicker keeps the value inside its
        // current range; NumberPicker also rejects a negative minValue or maxValue with
        // IllegalArgumentException.
        oneNumberPicker.setMinValue(minValue);
        oneNumberPicker.setMaxValue(maxValue);
        oneNumberPicker.setValue(firstDefaultValue);
        //设置此属性编辑文本在滚动时不会弹出键盘
        oneNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        twoNumberPicker.setMinValue(minValue);
        twoNumberPicker.setMaxValue(maxValue);
        twoNumberPicker.setValue(secondDefaultValue);
        //设置此属性编辑文本在滚动时不会弹出键盘
        twoNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                // With no callback, OK just closes the dialog without reporting values.
                if (mCallback != null) {
                    //点击确认时，不知道为什么picker的值不能立即更新，这样可以立即更新值
                    oneNumberPicker.clearFocus();
                    twoNumberPicker.clearFocus();
                    mCallback.onNumberSet(oneNumberPicker.getValue(), twoNumberPicker.getValue());
                }
                break;
            case BUTTON_NEGATIVE:
                // cancel() also runs any cancel listener set on the dialog.
                cancel();
                break;
        }
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        // Values are saved under NUMBER1 and NUMBER2 so onRestoreInstanceState can put them back.
        state.putInt(NUMBER1, oneNumberPicker.getValue());
        state.putInt(NUMBER2, twoNumberPicker.getValue());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key reads as 0; setValue then maps it into the picker's range rather than
        // showing 0 when minValue is above 0.
        int number1 = savedInstanceState.getInt(NUMBER1);
        int number2 = savedInstanceState.getInt(NUMBER2);
        oneNumberPicker.setValue(number1);
        twoNumberPicker.setValue(number2);
    }
}
