/*
 * Shows the user's photo, two totals and a paged, pull-to-refresh list fetched with request type 0
 * through HongniangApi.getMyHongbao. initView sends the page-1 request after binding and registers
 * the fragment for pulls. Both pulls post a delayed Runnable that changes the shared page field
 * and reuses the one response handler. setForData then rebuilds the list for page 1 or appends to
 * it for later pages. Tapping a row opens SendDetailActivity with that row's id.
 */
package com.eldevan.hongniang.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.SendDetailActivity;
import com.eldevan.hongniang.adapter.HongbaoInAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.MyHongbaoBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.CircularImageView;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyHongbaoOutFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.mine_photo)
    CircularImageView minePhoto;
    @Bind(R.id.hongbao_in)
    TextView mHongbaoIn;
    @Bind(R.id.hongbi_out)
    TextView mHongbiOut;
    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    @Bind(R.id.ll)
    LinearLayout mLayoutOut;
    @Bind(R.id.emptylayout1)
    EmptyLayout mEmptylayoutOut;

    private HongbaoInAdapter adapter;
    private String userid;
    /**
     * Points at the latest reply's rows only and is replaced on every success.
     */
    private List<MyHongbaoBean.RedbaglistEntity> mList = new ArrayList<MyHongbaoBean.RedbaglistEntity>();
    /**
     * The 1-based page of the latest request. onFailure steps it back, so a failed page 2 returns
     * it to 1.
     */
    private int page = 1;
    /**
     * Fixed at 0 and sent with every request.
     */
    private int type = 0;
    private MyHongbaoBean mData;


    private Handler mHandler;
    /**
     * The delay in milliseconds before a pull sends its request.
     */
    private static final int DELAYED_TIME = 500;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_my_hongbao_out_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        userid = AppContext.getInstance().getLoginUser().getMid();
        // NETWORK_LOADING stays on the outer empty layout until a response succeeds. onFailure
        // only shows a toast.
        mEmptylayoutOut.setEmptyType(EmptyLayout.NETWORK_LOADING);
        HongniangApi.getMyHongbao(type, userid, page, handler);
        // Built on the main thread during a lifecycle callback, so posted pull Runnables may
        // update views.
        mHandler = new Handler();
        mListview.setOnRefreshListener(this);
    }

    /**
     * Every request shares this handler, and it reads page only when a reply arrives to decide
     * what the reply means.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Must run before any bound field is used, because the view can be torn down while a
            // request is in flight.
            if (getView() == null) {
                return;
            }
            // Any successful reply, whether initial or from a pull, removes the loading state and
            // shows the content.
            mEmptylayoutOut.setEmptyType(EmptyLayout.HIDE_LAYOUT);
            mLayoutOut.setVisibility(View.VISIBLE);
            mData = MyHongbaoBean.getMyHongbaoData(new String(responseBody));
            setForData(mData);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed later page is asked for again by the next pull-up.
            if (page > 1) {
                page--;
            }
            HongNiangApplication.showToastShort("网络出现问题");
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // page returns to 1 before sending, so the reply rebuilds the list. The indicator closes
        // right after sending, and the null check covers the time before any page-1 reply has had
        // rows.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                HongniangApi.getMyHongbao(type, userid, page, handler);
                mListview.onRefreshComplete();
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }, DELAYED_TIME);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // page goes from, say, 2 to 3 before the request, so the reply takes the append branch in
        // setForData.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The response for a later page adds its rows to the list already shown.
                page += 1;
                HongniangApi.getMyHongbao(type, userid, page, handler);
                mListview.onRefreshComplete();
                adapter.notifyDataSetChanged();
            }
        }, DELAYED_TIME);
    }

    private void setForData(MyHongbaoBean data) {
        // The image path is read straight from the bean. Unlike the received list, it is not kept
        // for the row click.
        if (!StringUtils.isEmpty(data.getImagepath())) {
            Picasso.with(getActivity()).load(data.getImagepath()).into(minePhoto);
        } else {

            minePhoto.setImageResource(R.drawable.ic_defalt_photo);
        }
        mHongbaoIn.setText(data.getRedbagnub() + "");
        // Both totals get "" appended, so setText always receives a String.
        mHongbiOut.setText(data.getRedcoinsallnub() + "");
        mList = data.getRedbaglist();

        if (page > 1) {
            // A later page adds its rows to the list shown; an empty one leaves it as it is.
            adapter.addAll(mList);
            return;
        }
        // Reached only for page 1. No rows shows NODATA with a message; otherwise the inner empty
        // layout hides and a fresh adapter takes the rows.
        if (mList.size() == 0) {
            mEmptylayout.setEmptyType(EmptyLayout.NODATA);
            mEmptylayout.setEmptyMessage("你还没有抢到红包噢，多关注别人吧");
        } else {
            mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
            mLayout.setVisibility(View.VISIBLE);

            setForListData(mList);
        }


    }

    private void setForListData(final List<MyHongbaoBean.RedbaglistEntity> data) {
        // Each non-empty page-1 reply replaces the adapter. Later pages are appended through the
        // one created last.
        adapter = new HongbaoInAdapter(getActivity(), data);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SendDetailActivity.class);
                // The cast chooses the Serializable putExtra overload for the row id taken from
                // the adapter at the tapped position.
                intent.putExtra("rebid", (Serializable) adapter.getItem(position).getRedbagid());
                startActivity(intent);

            }
        });
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; replies arriving later find no view and return, and a pull
        // still waiting to send is dropped.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
}
