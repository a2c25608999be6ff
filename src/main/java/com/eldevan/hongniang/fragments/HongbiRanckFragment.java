/*
 * Shows a paged ranking list where pulling down reloads page 1 and pulling up loads the next page.
 * onViewCreated sends the first request; each pull posts a task delayed by 500 ms on mHandler that
 * sets page and repeats the request through the shared handler. The reply builds a new adapter on
 * page 1 or adds rows on later pages, so page is state shared by the pull callbacks and the reply
 * handler. Row check buttons follow or unfollow that row's user and toggle only after the server
 * answers; row taps open the user's profile.
 */
package com.eldevan.hongniang.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.OtherInfoActivity;
import com.eldevan.hongniang.adapter.RanckListviewAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.HongniangRackBean;
import com.eldevan.hongniang.widget.CheckButton;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HongbiRanckFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView listview;
    private EmptyLayout mEmptyLayout;
    private LinearLayout mLayout;
    private RanckListviewAdapter adapter;
    /**
     * Ranking type sent with every request; nothing in this class changes it from 0.
     */
    private int TYPE = 0;
    /**
     * 1-based page: reset to 1 on pull-down, raised before a pull-up request, lowered again when
     * that request fails.
     */
    private int page=1;
    /**
     * Backing list of the adapter; page 1 replaces it, later pages add to it.
     */
    private ArrayList<HongniangRackBean> mData=new ArrayList<>();
    private String userid;
    //获取handler
    private Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_ranck_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        listview.setOnRefreshListener(this);
        HongniangApi.getHongniangRanck(TYPE,page,userid,handler);
        // Pull callbacks post through mHandler, so it must exist before the first pull.
        mHandler=new Handler();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化
     */
    private void initView(View view) {
        // The logged-in id goes into ranking requests and into follow and unfollow calls.
        userid = AppContext.getInstance().getLoginUser().getMid();
        mLayout = (LinearLayout) view.findViewById(R.id.list_layout);
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.emptylayout);
        userid = AppContext.getInstance().getLoginUser().getMid();
        // Empty types used here: NETWORK_LOADING before the first response, NODATA when status is
        // "0" or the first load fails, and HIDE_LAYOUT for any other status.
        mEmptyLayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        // Footer whose text turns to "no more data" when a later page comes back empty.
        listview.addFooterView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The request only starts in this task; rows change later, when handler gets the reply.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                HongniangApi.getHongniangRanck(TYPE,page,userid,handler);
                adapter.notifyDataSetChanged();
                listview.onRefreshComplete();
            }
        }, 500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised before sending, so the reply handler sees page > 1 and adds the rows.
                page++;
                HongniangApi.getHongniangRanck(TYPE,page,userid,handler);
                adapter.notifyDataSetChanged();
                listview.onRefreshComplete();
            }
        }, 500);
    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("*******", new String(responseBody));
            // status stays null when the body is not JSON or has no "status", and null takes the
            // success branch.
            String status = null;
            try {
                JSONObject object = new JSONObject(new String(responseBody));
                status = object.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the text "0" counts as an error; any other status, null included, shows the
            // list.
            if ("0".equals(status)) {
                mLayout.setVisibility(View.GONE);
                mEmptyLayout.setEmptyType(EmptyLayout.NODATA);
                mEmptyLayout.setEmptyMessage("出现错误");
                HongNiangApplication.showToastShort("出现错误");
            } else {
                mLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                // Each response holds only that page: page 1 builds the adapter, later pages are
                // appended to the list it shows.
                ArrayList<HongniangRackBean> rows=HongniangRackBean.getHongniangRanckDatas(new String(responseBody));
                // The field mData and the adapter's list are then the same object, so the adds
                // below reach the adapter.
                if (page==1){
                    setForData(mData=rows);
                }

                if (page>1){
                    // An empty later page only changes the footer text; page stays at its raised
                    // value.
                    if(rows.isEmpty()){
                        listview.setFooterViewTextNoMoreData();
                    }else {
                        mData.addAll(rows);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToastShort("网络出现问题");
            // A lost later page is asked for again by the next pull; a lost first load says so.
            if (page > 1) {
                page--;
            } else if (adapter == null) {
                mEmptyLayout.setEmptyType(EmptyLayout.NODATA);
                mEmptyLayout.setEmptyMessage("网络出现问题");
            }
        }
    };

    /**
     * @des 装载数据
     */
    private void setForData(final ArrayList<HongniangRackBean>mData) {
        // The current page goes to the adapter as well as the rows.
        adapter = new RanckListviewAdapter(getActivity(), mData,page);
        //关注或取消关注对方
        adapter.setCheckedChangeListener(new RanckListviewAdapter.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(View v, int position) {
                final CheckButton checkButton = (CheckButton) v;
                // A checked button means the user is already followed, so it unfollows; the button
                // toggles only in the success callback, so a failed request leaves it as it was.
                if (checkButton.isChecked()) {
                    // Adapter positions are offset by two into mData: position 0 maps to
                    // mData.get(2), position 5 to mData.get(7).
                    HongniangApi.getCancelAttention(mData.get(position+2).getMid(), userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            checkButton.toggle();
                            HongNiangApplication.showToastShort("已取消关注");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToastShort("网络出现问题");
                        }
                    });
                } else {
                    HongniangApi.getAttention(mData.get(position+2).getMid(), userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            checkButton.toggle();
                            HongNiangApplication.showToastShort("已关注");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToastShort("网络出现问题");
                        }
                    });
                }
            }
        });
        listview.setAdapter(adapter);
        //点击条目进入对方的个人信息页面
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == 0) return;   // the top three have their own taps
                Intent intent = new Intent(getActivity(), OtherInfoActivity.class);
                // Same offset of two as the follow buttons: list position 1 opens the user at
                // mData.get(3).
                intent.putExtra("otherid", mData.get(position+2).getMid());
                startActivity(intent);
            }
        });
    }
}
