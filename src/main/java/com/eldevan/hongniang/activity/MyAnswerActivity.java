/*
 * Shows the logged-in member's answers as a paged pull-to-refresh list. onCreate binds the views,
 * lets initView read the member id and show the loading state, registers a receiver and requests
 * page 1; the receiver and pull-down reset page to 1 and request again, while pull-up increments
 * it first. Every response reaches the one handler, which reads the page field when the response
 * arrives: page 1 builds a fresh adapter or shows the no-data state, and later pages are appended
 * to the shown list or end in a toast when empty.
 */
package com.eldevan.hongniang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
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
import com.eldevan.hongniang.adapter.AnswerListAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.MyAnsweredBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 描述:我回答的界面
 */
public class MyAnswerActivity extends BaseActionBarActivity implements PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    /**
     * One-based page sent with each request; the response handler reads this field rather than
     * anything in the response, so a change between request and reply changes how the reply is
     * used.
     */
    private int page = 1;
    private String userid;
    private AnswerListAdapter adapter;
    /**
     * Posts the delayed pull actions on the main thread; it is assigned in initView, so it is only
     * usable after onCreate.
     */
    private static Handler mHandler;
    /**
     * The entries of the most recent response only, whatever page it was.
     */
    private ArrayList<MyAnsweredBean.QuestionlistEntity> mData;
    // The answers the adapter shows; later pages are appended to it.
    private ArrayList<MyAnsweredBean.QuestionlistEntity> mList;
    private MyAnsweredBean bean;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only reacts while the activity
     * exists.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from page 1.
            if (intent.getAction().equals("net.hongniang.action.USER_question_secuss")) {
                page = 1;
                requestData(true);
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initView, which uses mEmptylayout and mListview and would fail on unbound
        // fields.
        ButterKnife.bind(this);
        initView();
        IntentFilter intentFilter = new IntentFilter("net.hongniang.action.USER_question_secuss");
        registerReceiver(mReceiver, intentFilter);
        // Needs userid, which initView has just set.
        HongniangApi.getMyAnswered(userid, page, handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * Only sends a request when refresh is true; the receiver, its only caller, passes true, so
     * page must already hold the page to fetch.
     */
    private void requestData(boolean refresh){
        if (refresh){
            HongniangApi.getMyAnswered(userid, page, handler);
        }
    }
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Logs the whole raw response body.
            Log.i("KKKKKKKKKKanswer", new String(responseBody));
            bean = MyAnsweredBean.getMyAnsweredData(new String(responseBody));
            mData = (ArrayList<MyAnsweredBean.QuestionlistEntity>) bean.getQuestionlist();
            // Total count of answers read from problemnub, with 0 passed as the fallback when it
            // can't be parsed; the adapter receives it back as a string.
            int total = StringUtils.toInt(bean.getProblemnub(),0);
            // First page: an empty list switches the empty layout to its no-data state with a
            // message, otherwise the empty layout is hidden, the list shown and a new adapter
            // built.
            if (page == 1) {
                if (mData.isEmpty()) {
                    mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                    mEmptylayout.setEmptyMessage("你还没有回答问题咯。");
                } else {
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                    setForData(mData,total);
                }
            }
            // Later pages: an empty page only shows a toast and leaves page at its incremented
            // value, so the next pull-up asks for the page after that; e.g. page 3 empty, then
            // page 4 is requested.
            if (page > 1) {
                if(mData.isEmpty()){
                    HongNiangApplication.showToast("已经全部看完了，再去看看其他问题吧");
                }else{
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                    // Appends to mList and redraws through the adapter that setForData built.
                    mList.addAll(mData);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Only a toast; the empty layout keeps its current state, so on a first load it stays
            // on the loading indicator.
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    /**
     * Only called from the page == 1 branch, so the page handed to the adapter is always 1; the
     * total is converted back to a string for it.
     */
    private void setForData(ArrayList<MyAnsweredBean.QuestionlistEntity> mData,int total) {
        // A new adapter is built over page 1's entries; later pages are appended to them.
        mList = mData;
        adapter = new AnswerListAdapter(this, mData, page,StringUtils.intToString(total));
        mListview.setAdapter(adapter);
    }

    private void initView() {
        // The member id sent with every request comes from the logged-in user.
        userid = AppContext.getInstance().getLoginUser().getMid();
        // Loading state stays until the first response switches it to no-data or hidden.
        mEmptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        mHandler = new Handler();
        mListview.setOnRefreshListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_my_answer_activity;
    }

    /**
     * After 500 ms sets page to 1 and requests again; onRefreshComplete runs right after sending,
     * not when the reply arrives, and the redraw shows the old data until the handler builds a new
     * adapter.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        //下拉
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                HongniangApi.getMyAnswered(userid, page, handler);
                adapter.notifyDataSetChanged();
                mListview.onRefreshComplete();
            }
        }, 500);
    }

    /**
     * After 500 ms advances page, e.g. from 2 to 3, and requests it; the handler appends that page
     * to the list, and the indicator is again closed before the reply arrives.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        //加载更多
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                HongniangApi.getMyAnswered(userid, page, handler);
                adapter.notifyDataSetChanged();
                mListview.onRefreshComplete();
            }
        }, 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_answer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home broadcasts the user-info-change action before finishing; the answer item opens
        // AnswerForQuestionActivity; every case still falls through to the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                sendBroadcast(new Intent("net.hongniang.action.USER_INFO_CHANGE"));
                finish();
                break;
            case R.id.action_answer:
                UIController.jump(this, AnswerForQuestionActivity.class);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
