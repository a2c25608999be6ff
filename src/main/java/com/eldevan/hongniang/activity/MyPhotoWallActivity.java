/*
 * Shows the logged-in user's photo albums in a pull-to-refresh list that loads page by page.
 * Requests go through HongniangApi with a single response handler, and `page` is the shared state
 * between them. Page 1 replaces the list or shows an empty message, and later pages are appended.
 * Pull down resets to page 1, pull up advances the page, and both run after a 500 ms delay. A
 * USER_IMAGE_CHANGE broadcast, registered in onCreate and unregistered in onDestroy, reloads the
 * first page.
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
import com.eldevan.hongniang.adapter.PhotoListViewAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.Album;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 我的相册
 */
public class MyPhotoWallActivity extends BaseActionBarActivity implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * 1-based page number that is sent with each request. The reply handler reads it again when
     * the reply arrives, not when the request was sent.
     */
    private int page = 1;
    private PhotoListViewAdapter mAdapter;
    private ArrayList<Album> albums;
    private ArrayList<String> mSelectPath;
    private String userid;
    @Bind(R.id.photo_list)
    PullToRefreshListView mListView;
    @Bind(R.id.layout)
    LinearLayout mLayout;
    @Bind(R.id.empty)
    EmptyLayout mEmptyLayout;
    private Handler mHandler;
    private static final int DELAY_TIME = 500;
    /**
     * Any broadcast with this action reloads the first page and shows the list area again.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.i("****8", action);
            if (action.equals("net.hongniang.action.USER_IMAGE_CHANGE")) {
                refreshData(true);
            }
        }

    };
    /**
     * Set to true when page 1 comes back empty and to false when it has albums.
     */
    private boolean flag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        IntentFilter intentFilter = new IntentFilter("net.hongniang.action.USER_IMAGE_CHANGE");
        registerReceiver(mReceiver, intentFilter);

        initView();
        getPhotowallInfo();//获取当前页的数据

    }


    /**
     * true shows the list area and reloads page 1; false swaps in the empty layout. The receiver
     * is the only caller here and passes true.
     */
    private void refreshData(boolean has) {
        if (has) {
            mLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            page = 1;
            getPhotowallInfo();
        } else {
            mLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mHandler = new Handler();
        userid = AppContext.getInstance().getLoginUser().getMid();
        Log.i("****8userid", userid);
        // The loading state stays up and the list area stays hidden until the first successful
        // reply.
        mEmptyLayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        mLayout.setVisibility(View.GONE);
        mListView.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so opening the screen requests the first page
        // from both methods.
        page = 1;
        getPhotowallInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);

    }

    /**
     * 获取相册的信息
     */
    private void getPhotowallInfo() {

        HongniangApi.getMyPhotoWall(userid, page, handler);
    }

    /**
     * 返回的信息
     */
    private AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            // Decodes with the platform default charset.
            String data = new String(bytes);
            Log.i("***data", data);
            ArrayList<Album> got = Album.parsePhotoWall(data);
            // Example: if page 1 parses to zero albums, the empty layout switches to NODATA with
            // an upload prompt and the list area stays hidden.
            if (page == 1) {
                albums = got;
                if (albums.isEmpty()) {
                    flag = true;
                    mEmptyLayout.setEmptyType(EmptyLayout.NODATA);//没有数据
                    mEmptyLayout.setEmptyMessage("你还没有照片，赶快上传吧");
                } else {
                    flag = false;
                    mLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mAdapter = new PhotoListViewAdapter(MyPhotoWallActivity.this, albums);
                    mListView.setAdapter(mAdapter);
                }
            }
            // A later page is added under the albums already shown; with none shown yet (a pull
            // sent it before page 1 came in) it gets a fresh adapter. An empty later page only
            // shows a toast.
            if (page > 1) {
                mLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);  //什么都不显示
                if (got.isEmpty()) {
                    HongNiangApplication.showToast("没有更多数据");
                } else if (mAdapter != null) {
                    albums.addAll(got);
                    mAdapter.notifyDataSetChanged();
                } else {
                    albums = got;
                    mAdapter = new PhotoListViewAdapter(MyPhotoWallActivity.this, albums);
                    mListView.setAdapter(mAdapter);
                }
            }

        }

        // A failure only shows a toast. The view state and `page` are left as they were, so a
        // failed pull-up still counts as a page.
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_upload, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Going home broadcasts USER_INFO_CHANGE before closing the screen.
                sendBroadcast(new Intent("net.hongniang.action.USER_INFO_CHANGE"));
                finish();
                break;
            case R.id.action_upload:
                showSelecterImage();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 选择上传的图片
     */
    private void showSelecterImage() {
        // 选择图片
        Intent intent = new Intent(this, ImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 10);
        intent.putExtra("select_count_mode", 1);
        // Earlier selections are passed as the default only when there is at least one.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_info_photo_wall_activity;
    }

    /**
     * //下拉刷新监听
     */
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
        // DELAY_TIME delays the reload by 500 ms. page resets to 1 so the response replaces the
        // list.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getPhotowallInfo();//初始化数据
                // mAdapter is still null here if page 1 came back empty or has not come back.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                mListView.onRefreshComplete();
                Log.i("", "%%%%%%%%%使命更新");
            }
        }, DELAY_TIME);
    }

    //上拉加载更多监听
    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: after page 1, a pull-up requests page 2. If page 2 is empty, a toast
                // appears and page stays at 2, so the next pull asks for 3.
                page++;
                getPhotowallInfo();//初始化数据
                // Runs right after the async request is sent, before any reply, so it only redraws
                // the current rows.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Stops the pull indicator at once rather than when the reply arrives.
                mListView.onRefreshComplete();
            }
        }, DELAY_TIME);
    }
}
