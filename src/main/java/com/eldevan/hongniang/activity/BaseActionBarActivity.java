package com.eldevan.hongniang.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import com.eldevan.hongniang.R;

/**
 * A screen with an action bar: the back arrow finishes it, and the title is drawn by
 * setActionBarTitle, which subclasses may override. The bar is the window's (the app's theme has one).
 */
public abstract class BaseActionBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.base_action_bar_back_bg_selector);
        setActionBarTitle(actionBar);
    }

    /** Shows the activity title, centred, white, 22sp. */
    protected void setActionBarTitle(ActionBar actionBar) {
        TextView title = new TextView(this);
        title.setText(getTitle());
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(title, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
