/*
 * Shows a pull-to-refresh grid of love stories under a header image, loaded page by page, and
 * opens the detail screen for a tapped story. onCreate binds the views, registers a receiver and
 * requests page 1. After a 500 ms delay, pull-down sets page back to 1 and pull-up increments it,
 * and both go through loadData to the shared response handler. The handler parses each response
 * and switches the empty-state view. On page 1 it builds a new adapter through setForData; on
 * later pages it appends to the list the adapter already shows. page, mData, bean, imagepath and
 * adapter are shared between the response callbacks, the receiver and the delayed refresh
 * runnables.
 */
package com.eldevan.hongniang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshGridView;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.LoveStoryBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 爱情故事列表
 *
 */
public class LoveStoryActivity extends BaseActionBarActivity implements
        PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.list)
    PullToRefreshGridView mGridView;
    @Bind(R.id.grid_layout)
    LinearLayout mLayout;
    @Bind(R.id.imagehead)
    ImageView mImagehead;
    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    private ArrayList<LoveStoryBean.StorylistEntity> mData;
    /**
     * Static, so all instances share one Handler; initView replaces it with a new one on every
     * create, and the two refresh callbacks post to it.
     */
    private static Handler mhandler;
    /**
     * Page number sent with the next request: 1 rebuilds the grid, any larger value appends to it.
     */
    private int page = 1;
    private QuickAdapter<LoveStoryBean.StorylistEntity> adapter;
    private LoveStoryBean bean;
    private String imagepath;

    @Override
    public int getLayoutId() {
        return R.layout.home_love_story_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.hongniang.action.love_look_CHANGE");
        // The detail screen sends this action when it is left, so the list reloads from page 1.
        // It stays registered until onDestroy.
        registerReceiver(mReceiver, intentFilter);
        initView();
        loadData();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("net.hongniang.action.love_look_CHANGE")) {
                page = 1;
                loadData();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(mReceiver);
    }

    /**
     * Each response replaces bean and imagepath; page 1 replaces mData, a later page extends it.
     * The page value read here is the value at response time, not the value at request time.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String result = new String(responseBody);
            Log.i("&&&&7", result);
            // Holds on to the list currently on screen, because the next lines overwrite mData
            // with only this response's rows.
            ArrayList<LoveStoryBean.StorylistEntity> oldData = mData;
            bean = LoveStoryBean.getLoveStoryData(result);
            imagepath = bean.getImagepath();
            // The cast throws ClassCastException if getStorylist returns a List that is not an
            // ArrayList.
            mData = (ArrayList<LoveStoryBean.StorylistEntity>) bean.getStorylist();
            Log.i("000000", mData.size() + "'");
            // For a first page with, say, 10 stories, the empty view is hidden and setForData
            // builds a new adapter over those 10. A first page with no rows shows the no-data
            // message instead.
            if (page == 1) {
                if (mData.isEmpty()) {
                    mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                    mEmptylayout.setEmptyMessage("还没有爱情故事");
                } else {
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                    setForData(mData);
                }
            }
            if (page > 1) {
                // An empty later page means nothing more to add: mData is pointed back at the
                // earlier rows, so the grid and its click handler keep what is shown.
                if (mData.isEmpty()) {
                    mData = oldData;
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                    // the page is added to the stories on screen
                    oldData.addAll(mData);
                    // oldData is the same list object the adapter and click listener were given on
                    // page 1. Appending to it and pointing mData back at it keeps all three in
                    // step; for example, 10 shown plus 8 new gives 18 rows.
                    mData = oldData;
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Only a toast is shown; the empty view keeps its current state, which is the loading
            // state if the first request fails.
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    private void loadData() {
        // The response arrives later in handler, which reads page at that point.
        HongniangApi.getLoveStory(page, handler);
    }

    private void initView() {
        // Stays in the loading state until the first response switches it to no-data or hidden.
        mEmptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        mhandler = new Handler();
        mGridView.setOnRefreshListener(this);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // onRefreshComplete ends the pull animation right after the request is sent, not when the
        // response arrives.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadData();
                mGridView.onRefreshComplete();
            }
        }, 500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request, so after page 1 the next pull-up asks for page
                // 2.
                page++;
                loadData();
                mGridView.onRefreshComplete();
            }
        }, 500);
    }

    /**
     * This builds a new adapter on every call. Its caller passes a non-empty list, which the
     * element-0 log needs. Clicks read from this same list.
     */
    private void setForData(final ArrayList<LoveStoryBean.StorylistEntity> mData) {
        Log.i("**********",mData.get(0).getStoryimagepath());
        // imagepath comes from the latest response, so each page-1 reload also resets the header
        // image.
        if (!StringUtils.isEmpty(imagepath)) {
            Picasso.with(this).load(imagepath).into(mImagehead);
        } else {
            mImagehead.setBackgroundResource(R.drawable.home_event_defalt);
        }
        adapter = new QuickAdapter<LoveStoryBean.StorylistEntity>(R.layout.main_love_story_item, this, mData) {
            @Override
            public void convert(ViewHolder viewHolder, LoveStoryBean.StorylistEntity item) {
                viewHolder.setText(R.id.title, item.getTitle());
                // Only the part of the date before the first space goes to changeTimeStyle; a date
                // with no space is passed whole.
                viewHolder.setText(R.id.date, StringUtils.changeTimeStyle(item.getDate().split(" ")[0]));
                viewHolder.setText(R.id.person, item.getLooknumber() + "人看过");
                if (!StringUtils.isEmpty(item.getStoryimagepath())) {
                    viewHolder.setImageUrl(R.id.image, item.getStoryimagepath());
                } else {
                    viewHolder.setImageResource(R.id.image, R.drawable.home_event_defalt);
                }
            }
        };
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LoveStoryActivity.this, LoveStoryDetailActivity.class);
                // Reads the list passed to setForData, the same one later pages are appended to,
                // so appended stories can be opened too.
                intent.putExtra("bean", mData.get(position));
                startActivity(intent);
            }
        });
    }
}
