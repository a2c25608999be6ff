/*
 * Requests go through HongniangApi.getPayHongbi with one shared handler. onViewCreated and both
 * pull callbacks only set page and send a request; the handler then reads the reply and decides
 * whether to clear, append, step page back or fetch further. KEY and UNIT drive both the row
 * filter and the amount label, so a subclass can reuse the whole list for another kind of record.
 */
package com.eldevan.hongniang.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The red-coin records of the signed-in user (data.loglist of getPayHongbi). The server mixes coin
 * and point records on its pages, so each page is filtered to rows whose KEY is not 0. Pulling
 * down reloads page 1, pulling up appends the next page.
 */
public class MyHongbiFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Read only when rows are filtered and shown, not at construction, so a subclass may reassign
     * both in its constructor, as MyHongfenFragment does.
     */
    protected String KEY = "redcoins";
    protected String UNIT = "红币";
    /**
     * The page most recently requested; the handler reads it to tell whether a reply starts the
     * list (1) or extends it.
     */
    private int page = 1;
    private String userid;
    private ArrayList<JSONObject> mData = new ArrayList<>();
    private QuickAdapter<JSONObject> adapter;

    private PullToRefreshListView listview;
    private LinearLayout mLayout;
    private EmptyLayout mEmptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.find_ranck_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userid = AppContext.getInstance().getLoginUser().getMid();
        mLayout = (LinearLayout) view.findViewById(R.id.list_layout);
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.emptylayout);
        // The loading state stays until the first reply replaces it.
        mEmptyLayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        listview.addFooterView();
        adapter = new QuickAdapter<JSONObject>(R.layout.mine_payment_listview_item, getActivity(), mData) {
            @Override
            public void convert(ViewHolder helper, JSONObject item) {
                String value = item.optString(KEY);
                helper.setText(R.id.content, item.optString("content"));
                helper.setText(R.id.date, StringUtils.changeTimeStyle(item.optString("adddate")));
                // Amounts without a sign get a plus: "-5" shows as "-5红币", and "5" shows as
                // "+5红币".
                helper.setText(R.id.number, (value.startsWith("-") ? value : "+" + value) + UNIT);
            }
        };
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(this);
        HongniangApi.getPayHongbi(userid, page, handler);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        HongniangApi.getPayHongbi(userid, page, handler);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The handler steps this back if the page turns out empty or the request fails.
        page++;
        HongniangApi.getPayHongbi(userid, page, handler);
    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The reply can arrive after the view is gone; touching listview then would act on a
            // dead layout, so the reply is dropped.
            if (getView() == null) {
                return;
            }
            listview.onRefreshComplete();
            JSONArray list = null;
            try {
                JSONObject object = new JSONObject(new String(responseBody));
                // A status of "0" marks a refused request. Any other status must carry
                // data.loglist; if it is missing, the lookup throws and list stays null.
                if (!"0".equals(object.optString("status"))) {
                    list = object.getJSONObject("data").getJSONArray("loglist");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (list == null) {
                mEmptyLayout.setEmptyType(EmptyLayout.NODATA);
                mEmptyLayout.setEmptyMessage("出现错误");
                return;
            }
            ArrayList<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.optJSONObject(i);
                // A KEY value that is missing or not an integer parses to 0, so such rows are
                // dropped like rows of the other kind.
                if (row != null && StringUtils.toInt(row.optString(KEY), 0) != 0) {
                    rows.add(row);
                }
            }
            // Page 1 comes from the first load or a pull down, so it replaces the list instead of
            // adding to it.
            if (page == 1) {
                adapter.clear();
            }
            adapter.addAll(rows);
            if (list.length() == 0) {
                // Past the last page: stay on it, so the next pull asks for it again.
                if (page > 1) {
                    // Example: page 3 comes back empty, page returns to 2, and the next pull up
                    // requests 3 again.
                    page--;
                    listview.setFooterViewTextNoMoreData();
                }
            } else if (rows.isEmpty()) {
                // This page held only the other kind of record; look further.
                page++;
                // Each such page sends one more request on its own, without a pull. Returning here
                // leaves the empty-state view unchanged until a page with matching rows, or an
                // empty page, arrives.
                HongniangApi.getPayHongbi(userid, page, handler);
                return;
            }
            // Checked on mData, the list the adapter was built on, so it covers every page shown
            // so far rather than just this reply.
            if (mData.isEmpty()) {
                mLayout.setVisibility(View.GONE);
                mEmptyLayout.setEmptyType(EmptyLayout.NODATA);
                mEmptyLayout.setEmptyMessage("还没有" + UNIT + "记录");
            } else {
                mLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (getView() == null) {
                return;
            }
            listview.onRefreshComplete();
            // Undoes the increment made by a pull up or by the automatic advance, so a retry asks
            // for the same page; page 1 stays 1.
            if (page > 1) {
                page--;
            }
            // If rows are already on screen, they stay and only a toast reports the failure.
            if (mData.isEmpty()) {
                mEmptyLayout.setEmptyType(EmptyLayout.NODATA);
                mEmptyLayout.setEmptyMessage("网络出现问题");
            } else {
                HongNiangApplication.showToastShort("网络出现问题");
            }
        }
    };
}
