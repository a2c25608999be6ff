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

/**
 * A dialog that prompts the user to pick one of a list of strings using a
 * {@link NumberPicker}.
 */
public class StringPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private static final String NUMBER = "string";
    private final NumberPicker mNumberPicker;
    private final OnNumberSetListener mCallback;

    /**
     * The callback interface used to indicate the user is done choosing a
     * value (they clicked on the OK button).
     */
    public interface OnNumberSetListener {

        /**
         * @param number The index of the selected string.
         */
        void onNumberSet(int number);
    }

    /**
     * @param context  Parent.
     * @param callBack How parent is notified.
     * @param data  The strings to display.
     * @param title The title resource id.
     */
    public StringPickerDialog(Context context,
                           OnNumberSetListener callBack,
                           String[] data,
                           int title) {
        // A theme of 0 makes AlertDialog use the default alert dialog theme from the context.
        this(context,0, callBack, data,title);
    }

    /**
     * @param context  Parent.
     * @param theme the theme to apply to this dialog
     * @param callBack How parent is notified.
     * @param data  The strings to display.
     * @param title The title resource id.
     */
    public StringPickerDialog(Context context,
                           int theme,
                           OnNumberSetListener callBack,
                           String[] data,
                           int title) {
        super(context, theme);
        mCallback = callBack;

        setTitle(title);

        Context themeContext = getContext();
        setButton(BUTTON_POSITIVE, themeContext.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, themeContext.getString(android.R.string.cancel), this);

        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.number_picker_layout, null);
        setView(view);
        mNumberPicker = (NumberPicker) view.findViewById(R.id.numberPicker);
        // The range is 0 to data.length - 1, so the value is an index into data. For example,
        // three strings give values 0, 1 and 2. data must hold at least one string, because an
        // empty array gives a max of -1, which NumberPicker rejects.
        mNumberPicker.setDisplayedValues(data);
        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue(data.length - 1);
        //设置此属性编辑文本在滚动时不会弹出键盘
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                if (mCallback != null) {
                    //点击确认时，不知道为什么picker的值不能立即更新，这样可以立即更新值
                    mNumberPicker.clearFocus();
                    // Reports the index of the chosen string, not the string itself.
                    mCallback.onNumberSet(mNumberPicker.getValue());
                }
                break;
            case BUTTON_NEGATIVE:
                cancel();
                break;
        }
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        // Only the index is saved. The strings must be supplied again when the dialog is rebuilt.
        state.putInt(NUMBER, mNumberPicker.getValue());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key gives 0, which selects the first string.
        int number = savedInstanceState.getInt(NUMBER);
        mNumberPicker.setValue(number);
    }


    /**
     * No initial selection is passed to the constructor, so callers use this picker to set one.
     * Otherwise the selection starts at index 0.
     */
    public NumberPicker getNumberPicker() {
        return mNumberPicker;
    }
}
