/*
 * Records the display size, then sets the content view from the layout id each subclass returns
 * through getLayoutId.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eldevan.hongniang.HongNiangApplication;

/**
 * 基础类
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HongNiangApplication.saveDisplaySize(this);
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();
}
