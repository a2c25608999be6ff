/*
 * Connects the four views that TAAnswerActivity uses to its fields, and clears them again. bind
 * finds each view by id in the given source and casts it to the field's type. unbind sets the same
 * four fields to null.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class TAAnswerActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.TAAnswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView stops binding with an error naming the quoted field if the id is missing,
      // so each id here must exist in the activity's layout.
      view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
      target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
      view = finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
      target.mLayout = finder.castView(view, R.id.list_layout, "field 'mLayout'");
      view = finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
      target.mEmptylayout = finder.castView(view, R.id.emptylayout, "field 'mEmptylayout'");
      view = finder.findRequiredView(source, R.id.answer_more, "field 'mAnswerMore'");
      target.mAnswerMore = finder.castView(view, R.id.answer_more, "field 'mAnswerMore'");
    }

    @Override
    public void unbind(T target) {
      target.mListview = null;
      target.mLayout = null;
      target.mEmptylayout = null;
      target.mAnswerMore = null;
    }
}
