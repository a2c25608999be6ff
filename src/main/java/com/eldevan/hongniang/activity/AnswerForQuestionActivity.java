/*
 * Shows the signed-in user's questions in a pull-to-refresh list, fetched page by page through one
 * shared response handler. The page field is the shared state: pull-down and the answer-submitted
 * broadcast reset it to 1, and pull-up increments it. The handler reads page when a response
 * arrives to choose between replacing and appending. Home broadcasts a question event before
 * finishing.
 */
package com.eldevan.hongniang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuestionListAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.QuestionBean;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class AnswerForQuestionActivity extends BaseActionBarActivity implements PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout;

    /**
     * Most recent parsed page; on page 1 it becomes the very list the adapter holds.
     */
    private ArrayList<QuestionBean> mData;
    // The questions the adapter shows; later pages are appended to it.
    private ArrayList<QuestionBean> mList;
    private QuestionListAdapter adapter;
    private Handler mHandler;
    private String userid;
    /**
     * 1-based page for the next request; starts at 1.
     */
    private int page = 1;


    /**
     * 广播更新页面
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("net.hongniang.action.USER.anser_submit")) {  //回答问题发送
                page = 1;
                requestData(true);
            }
        }
    };

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            Log.i("KKKKKk", new String(bytes));
            // page is read at response time, so a pull that changed it while this request was in
            // flight decides which branch runs.
            mData = QuestionBean.getQuestionListDatas(new String(bytes));
            //第一页
            if (page == 1) {
                if (mData.isEmpty()) {
                    mLayout.setVisibility(View.GONE);
                    mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                    mEmptylayout.setEmptyMessage("暂时还没有问题，请关注");
                } else {
                    mLayout.setVisibility(View.VISIBLE);
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    setForData(mData);

                }

            }
            //其他页

            if (page > 1) {
                if (mData.isEmpty()) {
                    mLayout.setVisibility(View.VISIBLE);
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    HongNiangApplication.showToast("没有更多数据");
                } else {
                    mLayout.setVisibility(View.VISIBLE);
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mList.addAll(mData);
                    adapter.notifyDataSetChanged();

                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    /**
     * Does nothing when refresh is false. Otherwise it sends the current page.
     */
    private void requestData(boolean refresh) {
        if (refresh) {
            HongniangApi.getMyQuestion(userid, page, handler);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_my_answer_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up in the activity, so it needs the content view set and
        // must precede initView, which uses the bound fields and sets userid for the first
        // request.
        ButterKnife.bind(this);
        initView();

        //register
        IntentFilter intentFilter = new IntentFilter("net.hongniang.action.USER.anser_submit");
        // Registered here and unregistered in onDestroy, so broadcasts refresh the list only while
        // the activity exists.
        registerReceiver(mReceiver, intentFilter);
        HongniangApi.getMyQuestion(userid, page, handler);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //UnRegister
        unregisterReceiver(mReceiver);
    }

    /**
     * 设置数据
     *
     * @param mData
     */
    private void setForData(ArrayList<QuestionBean> mData) {

        // Stores the reference, not a copy, so appends to mList change what this adapter shows.
        mList = mData;
        adapter = new QuestionListAdapter(this, mData);
        mListview.setAdapter(adapter);
    }

    private void initView() {

        mHandler = new Handler();
        userid = AppContext.getInstance().getLoginUser().getMid();
        mEmptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        mListview.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // After the 500 ms delay on the main thread, the indicator is closed as soon as the
        // request is sent, before any response; the notify only redraws current data.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                HongniangApi.getMyQuestion(userid, page, handler);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mListview.onRefreshComplete();
            }
        }, 500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with page 1 shown, a pull-up requests page 2 and a success appends its
                // items.
                page++;
                HongniangApi.getMyQuestion(userid, page, handler);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mListview.onRefreshComplete();
            }
        }, 500);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The broadcast goes out before finish, and super still runs afterwards for every
                // item.
                sendBroadcast(new Intent("net.hongniang.action.USER_question_secuss"));
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
