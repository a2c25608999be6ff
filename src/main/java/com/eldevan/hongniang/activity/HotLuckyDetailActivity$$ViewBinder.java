/*
 * Looks up each of the sixteen views that HotLuckyDetailActivity's fields need and assigns them,
 * then clears the same fields in unbind. Every lookup is required, so the activity's layout must
 * contain all these ids, each with a view of the matching type.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.eldevan.hongniang.R;

public class HotLuckyDetailActivity$$ViewBinder<T extends HotLuckyDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds the view by id, then
        // casts it to the field's declared type.
        View view;
        // The quoted text names the field in the error raised when the id is absent or the view
        // has another type, so it must stay in step with the field name.
        view = finder.findRequiredView(source, R.id.lucky_viewpager, "field 'luckyViewpager'");
        target.luckyViewpager = finder.castView(view, R.id.lucky_viewpager, "field 'luckyViewpager'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
        target.detail = finder.castView(view, R.id.detail, "field 'detail'");
        view = finder.findRequiredView(source, R.id.all, "field 'all'");
        target.all = finder.castView(view, R.id.all, "field 'all'");
        view = finder.findRequiredView(source, R.id.join, "field 'join'");
        target.join = finder.castView(view, R.id.join, "field 'join'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.list_imge, "field 'listImge'");
        target.listImge = finder.castView(view, R.id.list_imge, "field 'listImge'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.vip, "field 'vip'");
        target.vip = finder.castView(view, R.id.vip, "field 'vip'");
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        // The id person_age and the field age differ in name. The description follows the field,
        // not the id.
        view = finder.findRequiredView(source, R.id.person_age, "field 'age'");
        target.age = finder.castView(view, R.id.person_age, "field 'age'");
        view = finder.findRequiredView(source, R.id.marge, "field 'marge'");
        target.marge = finder.castView(view, R.id.marge, "field 'marge'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.user_lucky, "field 'userLucky'");
        target.userLucky = finder.castView(view, R.id.user_lucky, "field 'userLucky'");
        view = finder.findRequiredView(source, R.id.join_lucky, "field 'joinLucky'");
        target.joinLucky = finder.castView(view, R.id.join_lucky, "field 'joinLucky'");
        // Likewise the linear id fills mLinear, whose background initOriginatorDatas tints by sex.
        view = finder.findRequiredView(source, R.id.linear, "field 'mLinear'");
        target.mLinear = finder.castView(view, R.id.linear, "field 'mLinear'");
    }

    /**
     * Clearing every field that bind set keeps the activity from holding views after it is
     * unbound. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.luckyViewpager = null;
        target.title = null;
        target.detail = null;
        target.all = null;
        target.join = null;
        target.time = null;
        target.listImge = null;
        target.name = null;
        target.vip = null;
        target.sex = null;
        target.age = null;
        target.marge = null;
        target.address = null;
        target.userLucky = null;
        target.joinLucky = null;
        target.mLinear = null;
    }
}
