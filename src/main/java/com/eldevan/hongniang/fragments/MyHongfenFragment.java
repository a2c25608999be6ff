package com.eldevan.hongniang.fragments;

/**
 * The red-point records: MyHongbiFragment's list filtered to rows whose rednub is not 0.
 */
public class MyHongfenFragment extends MyHongbiFragment {

    public MyHongfenFragment() {
        KEY = "rednub";
        UNIT = "红分";
    }
}
