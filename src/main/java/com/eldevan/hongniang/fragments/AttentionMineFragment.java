/*
 * Shows the paged list of users who follow the logged-in user, with pull-down refresh and pull-up
 * load-more, and a button on each row to follow or unfollow that user. All loading goes through
 * the shared handler. onViewCreated asks for page 1, and the pull callbacks set page and ask
 * again. The handler's onSuccess reads page to decide whether to build a new adapter over a fresh
 * list or to append to mList. refreshHandler gets a Message from each pull thread; it only ends
 * the refresh animation and redraws.
 */
package com.eldevan.hongniang.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.OtherInfoActivity;
import com.eldevan.hongniang.adapter.AttentionListviewAdapter;
import com.eldevan.hongniang.adapter.HorizontalListViewAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.AttentionBean;
import com.eldevan.hongniang.bean.MyAttention;
import com.eldevan.hongniang.widget.CheckButton;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.eldevan.hongniang.widget.HorizontalListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionMineFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    private static final int INIT = 0;
    /**
     * Message codes for refreshHandler: REFRESH follows a pull-down, LOAD follows a pull-up.
     */
    private static final int REFRESH = 1;
    private static final int LOAD = 2;
    protected HorizontalListViewAdapter horizontalListViewAdapter;

    @Bind(R.id.listview)
    PullToRefreshListView mListview; //分页listview

    private String userid;

    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    private HorizontalListView horizontalListview;

    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout; //EmptyLayout

    /**
     * List type sent with every getMyAttention call from this fragment.
     */
    private int MINE_TYPE = 1;

    private ArrayList<MyAttention> mList;  //关注我的用户集合
    private AttentionListviewAdapter adapter;
    /**
     * Page last requested. It is written by the pull threads and read in onSuccess to choose
     * between replacing and appending.
     */
    private int page = 1;
    private AttentionBean mData;



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_attention_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // initView must run first because it sets userid. page is still 1 here, so the reply is
        // treated as a first load.
        HongniangApi.getMyAttention(userid, MINE_TYPE, 1, handler);
    }

    private void initView(View view) {
        userid = AppContext.getInstance().getLoginUser().getMid();
        // The loading state stays until onSuccess shows the list or the no-follower message.
        mEmptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        mListview.setOnRefreshListener(this);

    }

    /**
     * 为ListView设置数据
     *
     * @param mList
     */
    private void setForData(final ArrayList<MyAttention> mList) {
        // Each call builds a new adapter over the given list; later pages are appended to that list.
        adapter = new AttentionListviewAdapter(getActivity(), mList);
        adapter.setFollowers(true);
        adapter.setCheckedChangeListener(new AttentionListviewAdapter.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(View v, final int position) {
                final CheckButton checkButton = ((CheckButton) v);
                // Checked means the user already follows this row, so a tap cancels the follow.
                // toggle is called only in onSuccess, so a failed request gets only a toast.
                if (checkButton.isChecked()) {
                    // mList here is the list handed to this adapter, the same list later pages are
                    // appended to.
                    HongniangApi.getCancelAttention(mList.get(position).getMid(), userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            checkButton.toggle();
                            HongNiangApplication.showToastShort("已取消关注");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToast("网络出现问题");
                        }
                    });

                } else {
                    HongniangApi.getAttention(mList.get(position).getMid(), userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            checkButton.toggle();
                            HongNiangApplication.showToastShort("已关注");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToast("网络出现问题");
                        }
                    });
                }
            }
        });
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                // Resetting page sends the reply through the first-load branch, which replaces
                // mList and the adapter.
                page = 1; //页数从1开始
                HongniangApi.getMyAttention(userid, MINE_TYPE, page, handler);
                message.what = REFRESH;
                refreshHandler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                // page is advanced before the request and kept even if that page turns out empty,
                // so the next pull asks for the page after it.
                page++;
                HongniangApi.getMyAttention(userid, MINE_TYPE, page, handler);
                message.what = LOAD;
                refreshHandler.sendMessage(message);
            }
        }).start();
    }

    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The views are unbound once onDestroyView has run.
            if (mListview == null) {
                return;
            }
            // Both codes do the same work: stop the pull animation and redraw whatever adapter
            // exists.
            if (msg.what == LOAD) {
                mListview.onRefreshComplete();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            if (msg.what == REFRESH) {
                mListview.onRefreshComplete();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        }
    };
    /**
     * 此接口是关注我的用户的接口
     */
    private AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // A reply that arrives after onDestroyView finds the views unbound and is dropped.
            if (mListview == null) {
                return;
            }
            try {
                JSONObject object = new JSONObject(new String(responseBody));
                object.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply is parsed twice: AttentionBean supplies the follower count, and
            // MyAttention supplies the rows.
            mData = AttentionBean.getAttentionDatas(new String(responseBody));
            // A count of "0" (compared as text) shows the empty message instead of the list.
            if (mData.getBefollowcount().equals("0")) {
                mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                mEmptylayout.setEmptyMessage("你还没有被人关注，多去看看吧");
            } else {
                mLayout.setVisibility(View.VISIBLE);
                mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);

                ArrayList<MyAttention> list = MyAttention.getMyAttentionDatas(new String(responseBody));
                Log.i("(((((((((((((", "" + list.size());
                // An empty page 1 matches neither branch, so the rows already on screen stay.
                if (!list.isEmpty() && page == 1) {//表示第一次加载界面
                    mList = list;
                    setForData(mList);
                }
                // Appending relies on an earlier page-1 reply having created mList and adapter.
                if (page > 1) {
                    if (!list.isEmpty()) {
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else
                        HongNiangApplication.showToast("没有更多数据");
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Only a toast; page keeps whatever value the pull set.
            HongNiangApplication.showToast("网络出现问题");
        }
    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OtherInfoActivity.class);
        // position indexes mList, which holds the rows shown, all pages loaded so far.
        intent.putExtra("otherid", mList.get(position).getMid());
        startActivity(intent);
    }
}
