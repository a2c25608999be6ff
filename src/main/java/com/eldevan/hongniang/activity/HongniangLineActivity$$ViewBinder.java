/*
 * Binds the two TextViews of a HongniangLineActivity from its view hierarchy and clears them again
 * in unbind.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class HongniangLineActivity$$ViewBinder<T extends HongniangLineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.call, "field 'call'");
        target.call = finder.castView(view, R.id.call, "field 'call'");
        view = finder.findRequiredView(source, R.id.require, "field 'require'");
        target.require = finder.castView(view, R.id.require, "field 'require'");
    }

    /**
     * Nulling both fields drops the activity's references to the views once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.call = null;
        target.require = null;
    }
}
