/*
 * A search fragment with a single text field for an exact ID lookup. A TextWatcher caps the input
 * at maxLength characters and, after every change, copies the current text into the
 * SearchCondition passed in through setBean. setBean must therefore be called before the user
 * types.
 */
package com.eldevan.hongniang.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.SearchCondition;

public class AccurateFragment extends Fragment {
    private EditText text;
    /**
     * Text length after the previous change, used to work out how many characters the latest edit
     * added.
     */
    private int lastSequenceLength = 0;
    private int maxLength = 6;
    public String temp;
    private int editEnd;  //editText的最后光标位置
    private SearchCondition bean;
    public String FLAG = "1";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_accurate_fragment, container, false);

        return view;
    }

    public void setBean(SearchCondition bean) {
        this.bean = bean;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        text = (EditText) view.findViewById(R.id.love_id);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                editEnd = text.getSelectionEnd();
                // Over the limit, the span just inserted before the cursor is removed. For
                // example, with 6 characters before the edit and one typed at the end, the text
                // has 7 and editEnd is 7, so delete(7 - (7 - 6), 7) removes index 6.
                if (temp != null && temp.length() > maxLength) {
                    s.delete(editEnd - (s.length() - lastSequenceLength), editEnd);
                    text.setSelection(editEnd);
                    lastSequenceLength = maxLength;

                    Log.i("******accurate555", text.getText().toString());
                    bean.setUserid("" + text.getText().toString());
                }
                // This overwrites the value set above; the next edit compares against the length
                // now left.
                lastSequenceLength = s.length();
                Log.i("******accurate66666", text.getText().toString());
                // Runs on every change, including one that empties the field, so the condition
                // always holds the current text.
                bean.setUserid("" + text.getText().toString());

            }
        });
    }
}
