/*
 * Shows the results of a partner search. onCreate reads a "flag" and a SearchCondition from the
 * launching Intent. Flag 0 sends every search condition to getSearchCondition, and any other flag
 * calls getSearchAccurate with only the condition's user id. Both requests report to one shared
 * response handler, which parses the body into SearchBean rows and hands them to setForData.
 * setForData either shows a no-data message or builds the list adapter, and tapping a row opens
 * that person's profile, or the login screen when no user id is stored.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.SearchBean;
import com.eldevan.hongniang.bean.SearchCondition;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 寻缘界面结果查询
 */

public class SearchResultActivity extends BaseActionBarActivity {
    /**
     * Copies of the SearchCondition values, filled in initView and used only as arguments of the
     * condition search.
     */
    private String sex, marriage, education, income, city, house, drink, smoke;
    private int height1, height2, age1, age2;
    private int flag;
    private SearchCondition bean;
    @Bind(R.id.listview)
    PullToRefreshListView mListView;
    @Bind(R.id.emptylayout)
    EmptyLayout emptylayout;
    private QuickAdapter<SearchBean> adapter;
    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    ArrayList<SearchBean> mData;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // NETWORK_LOADING stays on screen until a response arrives. setForData then switches it to
        // NODATA (nothing found) or HIDE_LAYOUT (list shown).
        emptylayout.setVisibility(View.VISIBLE);
        emptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        // A missing "flag" extra reads as 0, which selects the condition search.
        flag = getIntent().getIntExtra("flag", 0);
        bean = (SearchCondition) getIntent().getSerializableExtra("bean");
        // Pulling is turned off, so the results are fetched once and never refreshed or paged.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        if (flag == 0) {
            initView();
        } else {
            bean = (SearchCondition) getIntent().getSerializableExtra("bean");
            Log.i("id&&&&&&", bean.getUserid() + "");
            // Only the condition's user id goes into this request; the other condition values are
            // not sent.
            HongniangApi.getSearchAccurate(bean.getUserid(), handler);
        }


    }

    private void initView() {
        // An empty sex is sent as "男". The other values are passed on unchanged, even when they
        // are empty or 0.
        sex = StringUtils.isEmpty(bean.getSex()) ? "男" : bean.getSex();
        age1 = bean.getAge1();
        age2 = bean.getAge2();
        height1 = bean.getHeight1();
        height2 = bean.getHeight2();
        marriage = bean.getMarriage();
        education = bean.getEducation();
        income = bean.getIncome();
        city = bean.getCity();
        house = bean.getHouse();
        drink = bean.getDrink();
        smoke = bean.getSmoke();
        HongniangApi.getSearchCondition(sex, age1, age2, height1, height2, marriage, education, income, city, house, drink,
                smoke, handler);
    }


    @Override
    public int getLayoutId() {
        return R.layout.find_online_activity;
    }


    /**
     * This field is set when the activity is constructed, so it already exists when onCreate
     * passes it to either request.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            Log.i("******s", new String(bytes));
            // The body is decoded with the platform's default charset before it is parsed into
            // rows.
            mData = SearchBean.getSearchBeanDatas(new String(bytes));
            setForData(mData);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            // Only a toast is shown, so the empty layout keeps its NETWORK_LOADING state.
            HongNiangApplication.showToast("网络出现问题");
        }
    };


    /**
     * The parameter hides the field of the same name. It is the list given to the adapter, and the
     * click listener reads rows from it by position.
     */
    private void setForData(final ArrayList<SearchBean> mData) {
        if (mData.isEmpty()) {
            emptylayout.setEmptyType(EmptyLayout.NODATA);
            emptylayout.setEmptyMessage("对不起，没有找到相关的信息");
        } else {
            emptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
            mLayout.setVisibility(View.VISIBLE);
            adapter = new QuickAdapter<SearchBean>(R.layout.find_online_listview_item, SearchResultActivity.this, mData) {
                @Override
                public void convert(ViewHolder viewHolder, SearchBean item) {
                    // Empty nickname, intro and work city show fixed placeholder text in their
                    // place.
                    viewHolder.setText(R.id.name, StringUtils.isEmpty(item.getNickname()) ? "无名氏" : item.getNickname());
                    viewHolder.setText(R.id.person_age, item.getAge() + "");
                    viewHolder.setText(R.id.content, StringUtils.isEmpty(item.getIntro()) ? "这人有点懒，什么都没有留下" : item.getIntro());
                    viewHolder.setText(R.id.marge, item.getMarriage() + "/");
                    viewHolder.setText(R.id.address, StringUtils.isEmpty(item.getWorkcity()) ? "保密" : item.getWorkcity());
                    // Only the exact value "女" gets the female icon and background; any other
                    // value gets the male ones.
                    if (item.getSex().equals("女")) {
                        viewHolder.setImageResource(R.id.sex, R.drawable.ic_pink_woman);
                        viewHolder.setBackground(R.id.linear, R.color.sex_woman);
                    } else {
                        viewHolder.setImageResource(R.id.sex, R.drawable.ic_pink_man);
                        viewHolder.setBackground(R.id.linear, R.color.sex_man);
                    }
                    // A row with a small-photo URL loads it as a circular image, and a row without
                    // one shows the default picture.
                    if (!StringUtils.isEmpty(item.getPhoto_s())) {
                        viewHolder.setCircularImageUrl(R.id.photo, item.getPhoto_s());
                    } else {
                        viewHolder.setCircularImageResource(R.id.photo, R.drawable.ic_defalt_photo);
                    }
                }
            };
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String herid = mData.get(position).getMid();
                    String userid = AppContext.getInstance().getLoginUser().getMid();
                    // An empty user id for the stored login user counts as not logged in, so the
                    // login screen opens in place of the profile.
                    if (StringUtils.isEmpty(userid)) {
                        UIController.getLoginActivity(SearchResultActivity.this);
                    } else {
                        Intent it = new Intent(SearchResultActivity.this, OtherInfoActivity.class);
                        // The tapped row's mid is passed as "otherid" to the profile screen.
                        it.putExtra("otherid", herid);
                        startActivity(it);
                    }

                }
            });
        }
    }

}
