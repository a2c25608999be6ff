/*
 * Connects the title, date, view-count and WebView fields of LoveStoryDetailActivity to views
 * found by id in the given source, casting each one to its field type; unbind sets the same four
 * fields to null.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class LoveStoryDetailActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.LoveStoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids makes bind fail rather than
    // leave a field null.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.zan, "field 'zan'");
    target.zan = finder.castView(view, R.id.zan, "field 'zan'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.date = null;
    target.zan = null;
    target.webview = null;
  }
}
