package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.Contants;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.StarStoryBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 星座缘分：星座故事列表（浏览、点赞），星座配对入口
 */
public class StarPredestinationActivity extends BaseActionBarActivity implements
        PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView mListView;
    private WebView mWebView;
    private ArrayList<StarStoryBean> mData = new ArrayList<StarStoryBean>();
    private QuickAdapter<StarStoryBean> adapter;
    private Handler mHandler = new Handler();
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.star_predestination_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = (PullToRefreshListView) findViewById(R.id.star_list);
        mWebView = (WebView) findViewById(R.id.star_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        findViewById(R.id.star_pairing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIController.jump(StarPredestinationActivity.this, ConstellationPairingActivity.class);
            }
        });
        adapter = new QuickAdapter<StarStoryBean>(R.layout.star_story_item, this, mData) {
            @Override
            public void convert(ViewHolder viewHolder, final StarStoryBean item) {
                viewHolder.setText(R.id.title, item.getTitle());
                viewHolder.setText(R.id.person, item.getLooknumber() + "人看过");
                viewHolder.setText(R.id.zan, "赞 " + item.getPraise());
                if (!StringUtils.isEmpty(item.getImagepath())) {
                    viewHolder.setImageUrl(R.id.image, item.getImagepath());
                } else {
                    viewHolder.setImageResource(R.id.image, R.drawable.star_story_defalt);
                }
                viewHolder.getView(R.id.zan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HongniangApi.getStarForZan(item.getId(), new CountHandler(item, true));
                    }
                });
            }
        };
        mListView.setAdapter(adapter);
        mListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StarStoryBean item = mData.get(position);
                HongniangApi.getStarForLook(item.getId(), new CountHandler(item, false));
                mWebView.loadUrl(Contants.star_url + item.getId());
                mWebView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        });
        loadData();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.getVisibility() == View.VISIBLE) {
            mWebView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    private void loadData() {
        HongniangApi.getStarForStory(page, handler);
    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            ArrayList<StarStoryBean> list = StarStoryBean.getStarStoryDatas(new String(responseBody));
            if (page == 1) {
                mData.clear();
            }
            if (list.isEmpty() && page > 1) {
                page--;
                HongNiangApplication.showToastShort("没有更多了");
            }
            mData.addAll(list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    /** 浏览或点赞后，用服务器返回的状态把计数加一 */
    private class CountHandler extends AsyncHttpResponseHandler {
        private final StarStoryBean item;
        private final boolean praise;

        CountHandler(StarStoryBean item, boolean praise) {
            this.item = item;
            this.praise = praise;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                if (new org.json.JSONObject(new String(responseBody)).getInt("status") != 1) {
                    return;
                }
            } catch (org.json.JSONException e) {
                return;
            }
            if (praise) {
                item.setPraise(String.valueOf(StringUtils.toInt(item.getPraise(), 0) + 1));
            } else {
                item.setLooknumber(String.valueOf(StringUtils.toInt(item.getLooknumber(), 0) + 1));
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToast("网络出现问题");
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadData();
                mListView.onRefreshComplete();
            }
        }, 500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                loadData();
                mListView.onRefreshComplete();
            }
        }, 500);
    }
}
