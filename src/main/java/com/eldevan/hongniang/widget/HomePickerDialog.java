/*
 * Loads a province, city and district JSON tree from a raw resource and shows it as three chained
 * NumberPicker columns in an AlertDialog. The constructor fills the columns left to right, each
 * from the selection in the column before it. A province change refills the cities and then the
 * districts, and a city change refills only the districts. OK reads the three displayed strings
 * and hands them to the listener, and Cancel cancels the dialog.
 */
package com.eldevan.hongniang.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import com.eldevan.hongniang.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Picks a place as province, city and district from res/raw/regions.json
 * ({province: {city: [district, ...]}}). Changing a column refills the columns to its right.
 */
public class HomePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private final NumberPicker mProvince;
    private final NumberPicker mCity;
    private final NumberPicker mDistrict;
    private final OnHomeSetListener mCallback;
    private final JSONObject mRegions;

    public interface OnHomeSetListener {
        void onHomeSet(String province, String city, String district);
    }

    public HomePickerDialog(Context context, OnHomeSetListener callBack, int title) {
        super(context, 0);
        mCallback = callBack;
        // If the resource cannot be read or parsed, load gives back an empty object instead of
        // throwing.
        mRegions = load(context);
        setTitle(title);
        setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), this);
        View view = View.inflate(context, R.layout.home_picker_layout, null);
        setView(view);
        mProvince = (NumberPicker) view.findViewById(R.id.provincePicker);
        mCity = (NumberPicker) view.findViewById(R.id.cityPicker);
        mDistrict = (NumberPicker) view.findViewById(R.id.districtPicker);
        // One listener serves both columns. On a province change the cities are refilled and reset
        // to index 0 before the districts are rebuilt, so the districts always come from the
        // current province and city. The district column needs no listener because nothing depends
        // on it.
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == mProvince) {
                    fill(mCity, keys(mRegions.optJSONObject(selected(mProvince))));
                }
                fill(mDistrict, districts());
            }
        };
        mProvince.setOnValueChangedListener(onChange);
        mCity.setOnValueChangedListener(onChange);
        // The order matters: the cities need a selected province, and the districts need a
        // selected city.
        fill(mProvince, keys(mRegions));
        fill(mCity, keys(mRegions.optJSONObject(selected(mProvince))));
        fill(mDistrict, districts());
    }

    private String[] districts() {
        // optJSONObject and optJSONArray give null for a missing key, so a province or city absent
        // from the tree ends in a NullPointerException here.
        JSONArray list = mRegions.optJSONObject(selected(mProvince)).optJSONArray(selected(mCity));
        String[] out = new String[list.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.optString(i);
        }
        return out;
    }

    private static String[] keys(JSONObject object) {
        List<String> out = new ArrayList<String>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            out.add(it.next());
        }
        return out.toArray(new String[out.size()]);
    }

    /**
     * The displayed values are cleared first. Setting a new range while the old, possibly shorter,
     * array is still in place can make NumberPicker index past its end. For example, going from 3
     * cities to 5 means setting max to 4 while only 3 names are present, so the order is null
     * first, then the range 0..4, then the 5 strings.
     */
    private static void fill(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Resetting to 0 keeps a column that was refilled with fewer entries from holding an index
        // past its new end.
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
        // Blocking descendants stops the inner text field from taking focus, so no keyboard opens
        // and a value can only be picked by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private static String selected(NumberPicker picker) {
        // The picker's value is a 0-based index into the displayed names, so this turns it back
        // into the name.
        return picker.getDisplayedValues()[picker.getValue()];
    }

    private static JSONObject load(Context context) {
        try {
            InputStream in = context.getResources().openRawResource(R.raw.regions);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The loop copies chunks until read returns -1 at the end of the stream, and the bytes
            // are then decoded as UTF-8 in one go.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mCallback != null) {
            // Clearing focus makes each picker commit any text being edited into its value before
            // it is read.
            mProvince.clearFocus();
            mCity.clearFocus();
            mDistrict.clearFocus();
            mCallback.onHomeSet(selected(mProvince), selected(mCity), selected(mDistrict));
        } else if (which == BUTTON_NEGATIVE) {
            // cancel is used rather than dismiss, so an OnCancelListener set by the caller is also
            // notified.
            cancel();
        }
    }
}
