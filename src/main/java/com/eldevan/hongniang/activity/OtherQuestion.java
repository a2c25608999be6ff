/*
 * Shows the questions another member has answered, fetched page by page through
 * HongniangApi.getForOtherAnswer for the member id taken from the launching intent's "herid"
 * extra. onCreate binds the views and asks for page 1. The shared response handler parses each
 * body into an OtherAnswerBean and then either installs its question list or appends it to the
 * earlier list. Pull gestures change page and request again after a 500 ms delay on the main
 * thread.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.OtherQuestionListAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.OtherAnswerBean;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 回答的问题
 */

public class OtherQuestion extends BaseActionBarActivity implements PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout;

    /**
     * Rows currently shown; for a later page the handler appends the new rows to the previous list
     * and keeps that list.
     */
    private ArrayList<OtherAnswerBean.QuestionlistEntity> mData;
    private OtherAnswerBean mBean;
    private int page = 1;
    private String herid;
    private OtherQuestionListAdapter adapter;
    private String userid;
    /**
     * Created in initView during onCreate, so it posts the delayed pull actions to the main
     * thread.
     */
    private Handler mHandler;

    @Override
    public int getLayoutId() {
        return R.layout.mine_my_answer_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        initView();
        // Asks for page 1 directly, which matches the starting value of page.
        HongniangApi.getForOtherAnswer(userid, herid, 2, 1, handler);
    }

    private void setForData(final ArrayList<OtherAnswerBean.QuestionlistEntity> mData) {
        adapter = new OtherQuestionListAdapter(this, mData);
        mListview.setAdapter(adapter);

    }

    private void initView() {
        mHandler = new Handler();
        herid = getIntent().getStringExtra("herid");
        userid = AppContext.getInstance().getLoginUser().getMid();
        mEmptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        mListview.setOnRefreshListener(this);
        mListview.addFooterView();
    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("KKKKKk", new String(responseBody));
            // The previous list is saved before mData is overwritten, so a later page can be
            // appended to it.
            ArrayList<OtherAnswerBean.QuestionlistEntity> oldData = mData;
            mBean = OtherAnswerBean.getOtherAnsweredData(new String(responseBody));
            mData = (ArrayList<OtherAnswerBean.QuestionlistEntity>) mBean.getQuestionlist();

            // An empty first page only switches the empty layout to its no-data message; a
            // non-empty one reveals the list and hides the empty layout.
            if (page == 1) {
                if (mData.isEmpty()) {
                    mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                    mEmptylayout.setEmptyMessage("没有更多问题，请关注");
                } else {
                    mLayout.setVisibility(View.VISIBLE);
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    setForData(mData);
                }
            }
            if (page > 1) {
                if (mData.isEmpty()) {
                    mListview.setFooterViewTextNoMoreData();
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                } else {
                    mLayout.setVisibility(View.VISIBLE);
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    // append the new page to the questions already loaded
                    if (oldData != null) {
                        oldData.addAll(mData);
                        mData = oldData;
                    }
                    // A new adapter is built over the merged list every time, so the list view is
                    // reset to show all combined rows.
                    setForData(mData);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A later page that did not come is asked for again on the next pull.
            if (page > 1) {
                page--;
            }
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                HongniangApi.getForOtherAnswer(userid, herid, 2, page, handler);
                // notifyDataSetChanged and onRefreshComplete run right after the request is
                // queued, before its response arrives; the response replaces the adapter later.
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
                // Incrementing first means the first pull-up asks for page 2.
                page++;
                HongniangApi.getForOtherAnswer(userid, herid, 2, page, handler);
                adapter.notifyDataSetChanged();
                mListview.onRefreshComplete();
            }
        }, 500);
    }
}
