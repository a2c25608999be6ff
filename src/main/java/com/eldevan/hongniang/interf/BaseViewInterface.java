package com.eldevan.hongniang.interf;

/** Opt-in split of a screen's setup into finding views and loading data. */
public interface BaseViewInterface {
    void initView();

    void initData();
}
