/*
 * Shows a paged ranking list fetched with HongniangApi.getHongniangRanck. Pull-down reloads page 1
 * and pull-up asks for the next page. Every request shares one response handler, which reads the
 * page field when the reply arrives: page 1 builds a new adapter through setForData, and later
 * pages are appended to the rows already shown. setForData wires the follow toggles and row taps,
 * mapping a list position p to data index p+2. The pull callbacks run on mHandler after a 500 ms
 * delay.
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

public class HongfenRanckFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Sent unchanged as the first argument of every ranking request.
     */
    private int TYPE=1;
    /**
     * One-based page of the latest request: pull-down sets it to 1, pull-up increments it before
     * asking, and a failed later page decrements it.
     */
    private int page=1;
    /**
     * Set from the logged-in user in initView, which onViewCreated runs before the first request.
     */
    private String userid;
    /**
     * Rows the adapter shows. Page 1 replaces this reference, and later pages append in place, so
     * the adapter holding the same list sees the new rows.
     */
    private ArrayList<HongniangRackBean> mData=new ArrayList<>();
    private RanckListviewAdapter adapter;
    /**
     * Being static, it is shared by every instance of the fragment, and each onViewCreated
     * replaces it with a new Handler.
     */
    private static Handler mHandler;

    private PullToRefreshListView listview;
    private LinearLayout mLayout;
    private EmptyLayout mEmptyLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.find_ranck_fragment,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        listview.setOnRefreshListener(this);
        HongniangApi.getHongniangRanck(TYPE,page,userid,handler);
        mHandler=new Handler();


    }

    AsyncHttpResponseHandler handler=new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // A body that is not JSON, or that has no status, leaves status null, and that falls
            // into the success branch below rather than the error branch.
            String status = null;
            Log.i("*******",new String(responseBody));
            try {
                JSONObject object=new JSONObject(new String(responseBody));
                status=object.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if ("0".equals(status)) {
                mEmptyLayout.setEmptyType(EmptyLayout.NODATA);
                HongNiangApplication.showToastShort("出现错误");
            } else{
                mLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);

            // Page 1 builds the adapter (even when empty, so a refresh clears the old rows);
            // later pages are appended to the list it shows.
            ArrayList<HongniangRackBean> rows=HongniangRackBean.getHongniangRanckDatas(new String(responseBody));
            if(page==1){
            setForData(mData=rows);}

            // For example, page 3 with no rows shows the footer's no-more-data text and leaves
            // mData unchanged; page 3 with rows puts them after the rows of pages 1 and 2.
            if(page>1){
                if(rows.isEmpty()){
                    listview.setFooterViewTextNoMoreData();
                }else {
                    mData.addAll(rows);
                    adapter.notifyDataSetChanged();
                }
            }}
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToast("网络出现错误");
            // A lost later page is asked for again by the next pull; a lost first load says so.
            if (page > 1) {
                // For example, a failed page 3 sets page back to 2, so the next pull-up increments
                // it to 3 and asks again.
                page--;
            } else if (adapter == null) {
                mEmptyLayout.setEmptyType(EmptyLayout.NODATA);
                mEmptyLayout.setEmptyMessage("网络出现错误");
            }
        }
    };

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
        // onRefreshComplete is called right after the request is sent, so the spinner stops before
        // the reply arrives, and notifyDataSetChanged only redraws the rows already held.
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
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Incremented before the request, so the reply handler, which reads page on
                // arrival, appends the reply instead of replacing the list.
                page++;
                HongniangApi.getHongniangRanck(TYPE,page,userid,handler);
                adapter.notifyDataSetChanged();
                listview.onRefreshComplete();
            }
        }, 500);
    }

    private void setForData(final ArrayList<HongniangRackBean> mData) {
        // The adapter receives page as it stands when it is built, which is 1 here because only
        // the page-1 branch calls setForData.
        adapter=new RanckListviewAdapter(getActivity(),mData,page);

        adapter.setCheckedChangeListener(new RanckListviewAdapter.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, int position) {

                final  CheckButton checkBtn=(CheckButton) view;
                if (checkBtn.isChecked()){
                    // A checked button sends the cancel request and an unchecked one sends the
                    // follow request. The button flips only in onSuccess, so a failed call leaves
                    // it as it was. Position 1, for example, targets mData.get(3).
                    HongniangApi.getCancelAttention(mData.get(position+2).getMid(), userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            checkBtn.toggle();
                            HongNiangApplication.showToastShort("已取消关注");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToastShort("网络出现问题");
                        }
                    });
                }else{
                    HongniangApi.getAttention(mData.get(position+2).getMid(), userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            checkBtn.toggle();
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
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) return;   // the top three have their own taps
                Intent intent=new Intent(getActivity(),OtherInfoActivity.class);
                Log.i("*********otheridgetMid()",mData.get(position+2).getMid());
                // Tapped row p opens the profile at mData.get(p+2), the same mapping the follow
                // buttons use; for example, position 2 opens index 4.
                intent.putExtra("otherid",mData.get(position+2).getMid());
                startActivity(intent);


            }
        });

    }





    private void initView(View view) {
        mLayout=(LinearLayout)view.findViewById(R.id.list_layout);
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        mEmptyLayout=(EmptyLayout)view.findViewById(R.id.emptylayout);
        // Requires a logged-in user, whose mid goes with every ranking and follow request.
        userid= AppContext.getInstance().getLoginUser().getMid();
        // NETWORK_LOADING is shown until the first response sets HIDE_LAYOUT or NODATA.
        mEmptyLayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        listview.addFooterView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
