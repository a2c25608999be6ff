/*
 * Finds the list, its container and the empty-state view of AnswerForQuestionActivity's layout by
 * id and casts them into the activity's fields; unbind nulls the same three.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class AnswerForQuestionActivity$$ViewBinder<T extends AnswerForQuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view_0;
        // findRequiredView fails when the id is absent, reporting the quoted field name; castView
        // fails the same way if the view has the wrong type.
        view_0 = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
        target.mListview = (PullToRefreshListView) finder.castView(view_0, R.id.listview, "field 'mListview'");
        view_0 = finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
        target.mLayout = (LinearLayout) finder.castView(view_0, R.id.list_layout, "field 'mLayout'");
        view_0 = finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
        target.mEmptylayout = (EmptyLayout) finder.castView(view_0, R.id.emptylayout, "field 'mEmptylayout'");
    }

    @Override
    public void unbind(T target) {
        target.mListview = null;
        target.mLayout = null;
        target.mEmptylayout = null;
    }
}
