/*
 * Shows a paged list of questions that the logged-in user and another member have both answered,
 * with pull-down to reload and pull-up to load more. onCreate binds the views, reads both member
 * ids and photos, and asks for page 1. Every request goes through the shared handler, which reads
 * the shared-answer count, match degree and rows from the response. The page field is shared by
 * the pull callbacks and the handler, so it must already hold the requested page when a response
 * arrives. Page 1 builds a new adapter, and later pages append to mData.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.OtherAnswerListAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.OtherAnswerBean;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class TAAnswerActivity extends BaseActionBarActivity implements
        View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2 {
    private OtherAnswerListAdapter adapter;
    private Handler mHandler;
    /**
     * initData sets all four: his_id and herphoto come from intent extras, my_id and myphoto from
     * the logged-in user.
     */
    private String his_id, my_id, herphoto, myphoto;
    private ArrayList<OtherAnswerBean.QuestionlistEntity> mData;
    private OtherAnswerBean bean;
    /**
     * all holds the shared-answer count from the latest response. A value of zero switches the
     * screen to the empty message.
     */
    private int qstatus, all;
    private float degree;
    /**
     * Page of the request in flight or last loaded. It starts at 1 and is changed before each pull
     * request is sent.
     */
    private int page = 1;

    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    @Bind(R.id.answer_more)
    RelativeLayout mAnswerMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ta_answer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
        // Must follow initData, because the request sends my_id and his_id.
        HongniangApi.getForOtherAnswer(my_id, his_id, 1, page, handler);
    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("**********Taanswer", new String(responseBody));
            bean = OtherAnswerBean.getOtherAnsweredData(new String(responseBody));
            all = bean.getSamesubjectes();
            ArrayList<OtherAnswerBean.QuestionlistEntity> rows = (ArrayList<OtherAnswerBean.QuestionlistEntity>) bean.getQuestionlist();
            degree = bean.getMatchingdegree();
            // The count is checked before the page, so a count of zero shows the empty message
            // even for a later page.
            if (all == 0) {
                mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                mEmptylayout.setEmptyMessage("你们目前还没有共同的问答");
            } else {
                if (page == 1) {
                    mLayout.setVisibility(View.VISIBLE);
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    // Assigning mData here lets later pages append to the same list the adapter
                    // shows.
                    setForData(mData = rows);
                }
                if (page > 1) {
                    // An empty later page only marks the footer as having no more data. The
                    // current adapter stays in place, and a later page is added to its list.
                    if (rows.isEmpty()) {
                        mLayout.setVisibility(View.VISIBLE);
                        mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                        mListview.setFooterViewTextNoMoreData();
                    } else {
                        mLayout.setVisibility(View.VISIBLE);
                        mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                        mData.addAll(rows);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A later page that did not come is asked for again on the next pull.
            if (page > 1) {
                page--;
            }
        }
    };

    private void setForData(ArrayList<OtherAnswerBean.QuestionlistEntity> mData) {
        // page, all and degree are passed as values when the adapter is built, so rows appended
        // later through mData do not change them.
        adapter = new OtherAnswerListAdapter(this, mData, page, all, degree, herphoto, myphoto);
        mListview.setAdapter(adapter);
    }

    private void initData() {
        mHandler = new Handler();
        my_id = AppContext.getInstance().getLoginUser().getMid();
        myphoto = AppContext.getInstance().getLoginUser().getPhoto_s();
        // String.valueOf turns a missing extra into the text "null" rather than a null reference.
        herphoto = String.valueOf(getIntent().getSerializableExtra("herphoto"));
        his_id = String.valueOf(getIntent().getSerializableExtra("herid"));
    }

    private void initView() {
        // NETWORK_LOADING is shown until a response arrives. The handler then switches it to
        // HIDE_LAYOUT or NODATA.
        mEmptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        // Adds the footer whose text is switched to no-more-data when a later page comes back
        // empty.
        mListview.addFooterView();
        mAnswerMore.setOnClickListener(this);
        mListview.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_more:
                Intent intent = new Intent(this, OtherQuestion.class);
                intent.putExtra("herid", his_id);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The reload is sent after 500 ms on the main thread through mHandler. The refresh
        // indicator closes right after sending, not when the response arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                HongniangApi.getForOtherAnswer(my_id, his_id, 1, page, handler);
                adapter.notifyDataSetChanged();
                mListview.onRefreshComplete();
            }
        }, 500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is raised before the request so that the handler treats the response as a
                // later page. onFailure lowers it again.
                page++;
                HongniangApi.getForOtherAnswer(my_id, his_id, 1, page, handler);
                adapter.notifyDataSetChanged();
                mListview.onRefreshComplete();
            }
        }, 500);
    }
}
