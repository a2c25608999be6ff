/*
 * Shows a pull-to-refresh list of lucky draws together with a set of hot items, loaded page by
 * page, and opens a detail screen for a tapped row. onCreate binds the views, shows the loading
 * state, adds a footer and requests page 1. After DELAY_TIME, pull-down sets page to 1 and pull-up
 * increments it, and both send the request through loadData to handler. handler parses both lists
 * from each response. Page 1 builds a new adapter through addDatas; later pages append rows to
 * luckyBeans and notify that adapter. The action bar either opens LotteryActivity or jumps to
 * MainActivity.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.LuckyListViewAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.HotLucky;
import com.eldevan.hongniang.bean.LuckyBean;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 抽奖列表
 *
 */
public class LuckyActivity extends BaseActionBarActivity implements
        PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    /**
     * Each response replaces hotLuckies. Page 1 replaces luckyBeans; later pages are appended to it.
     */
    private ArrayList<LuckyBean> luckyBeans = new ArrayList<>();
    private ArrayList<HotLucky> hotLuckies = new ArrayList<>();
    /**
     * Page number sent with the next request: 1 rebuilds the list, anything larger appends.
     */
    private int page = 1;
    private LuckyListViewAdapter adapter;
    private Handler mHandler;
    /**
     * Milliseconds both refresh callbacks wait before requesting.
     */
    private static final int DELAY_TIME = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    // 请求服务器抽奖信息列表
    public AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("&&&&&&&&&&&", new String(responseBody));
            String result = new String(responseBody);
            hotLuckies = HotLucky.getHotLuckDatas(result);
            // Both lists are parsed from the same response body; rows holds only this page's draw
            // rows.
            ArrayList<LuckyBean> rows = LuckyBean.getLuckBeanDatas(result);
            // Page 1 counts as empty only when both lists are empty. Later pages check their own
            // rows alone.
            if (page == 1) {
                // addDatas hands this same list object to the adapter, so rows added to it on
                // later pages appear without a new adapter.
                luckyBeans = rows;
                if (hotLuckies.isEmpty() && luckyBeans.isEmpty()) {
                    mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                    mEmptylayout.setEmptyMessage("还没有抽奖礼品，快去发起抽奖");
                } else {
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                    addDatas(hotLuckies,luckyBeans);
                }
            } else {
                // An empty later page leaves luckyBeans unchanged, shows a toast and switches the
                // footer text to its no-more-data state.
                if (rows.isEmpty()) {
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                    HongNiangApplication.showToast("没有数据了");
                    mListview.setFooterViewTextNoMoreData();
                } else {
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                    // Later pages go under the rows already shown.
                    luckyBeans.addAll(rows);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Only a toast; on a failed first request the loading state stays on screen.
            HongNiangApplication.showToastShort("网络请求失败");
        }
    };

    // 加载数据
    private void loadData() {
        HongniangApi.getLuckyList(page, handler);
    }

    private void addDatas(final ArrayList<HotLucky> hotLuckies, final ArrayList<LuckyBean> luckyBeans) {
        // addDatas runs only from the page-1 branch, so the page passed to the adapter here is
        // always 1.
        adapter = new LuckyListViewAdapter(this, luckyBeans,page,hotLuckies);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(LuckyActivity.this, LuckyDetailActivity.class);
                // Reads the field rather than the parameter, and the click position is one ahead
                // of the list index: position 1 maps to element 0 of luckyBeans.
                it.putExtra("id", LuckyActivity.this.luckyBeans.get(position - 1).getId());
                it.putExtra("datas", LuckyActivity.this.luckyBeans.get(position - 1));
                startActivity(it);
            }
        });
    }

    private void initView() {
        mEmptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        // Added before any data arrives; an empty later page sets its text to no-more-data.
        mListview.addFooterView();
        mListview.setOnRefreshListener(this);
        mHandler = new Handler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_lucky_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lucky, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_lucky:
                Intent intent = new Intent(this,LotteryActivity.class);
                intent.putExtra("lucky","1");
                startActivity(intent);
                break;
            case android.R.id.home:
                UIController.jump(this,MainActivity.class);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadData();
                // Runs right after the request is sent, so it redraws the rows already held, not
                // the new response; onRefreshComplete likewise ends the pull animation without
                // waiting.
                adapter.notifyDataSetChanged();
                mListview.onRefreshComplete();
            }
        }, DELAY_TIME);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before loadData, so after page 1 the next pull-up requests page 2.
                page++;
                loadData();
                adapter.notifyDataSetChanged();
                mListview.onRefreshComplete();
            }
        }, DELAY_TIME);
    }
}
