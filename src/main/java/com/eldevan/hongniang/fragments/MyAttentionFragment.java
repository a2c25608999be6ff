/*
 * Loads the logged-in user's follow list with HongniangApi.getMyAttention and shows it in a
 * pull-to-refresh list bound by Butter Knife. All page requests share one response handler, which
 * reads the page field when the reply arrives to decide between rebuilding the adapter and
 * appending rows. A pull gesture starts a background thread that sets page, sends the request and
 * at once posts a message to refreshHandler, which ends the spinner on that handler's thread.
 * After onDestroyView unbinds the views, both handlers find mListview null and return without
 * touching the UI.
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

/**
 * Lists the users the logged-in user follows. Pull-down reloads page 1 and pull-up asks for the
 * next page. A non-empty first page replaces the adapter; later pages are appended to its rows.
 */
public class MyAttentionFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2,AdapterView.OnItemClickListener {
    /**
     * Message codes for refreshHandler. LOAD and REFRESH are handled the same way.
     */
    private static final int INIT = 0;
    /**
     * REFRESH is posted after a pull-down request, and LOAD after a pull-up request.
     */
    private static final int REFRESH = 1;
    private static final int LOAD = 2;

    protected HorizontalListViewAdapter horizontalListViewAdapter;
    private HorizontalListView horizontalListview;

    private String userid;
    /**
     * One-based page of the latest request, read by the reply handler on arrival rather than
     * stored with each request.
     */
    private int page = 1;

    private AttentionListviewAdapter adapter;
    private AttentionBean mData;
    /**
     * Rows the adapter shows. A non-empty page 1 replaces the list, and later pages extend it in
     * place, so the adapter holding the same list sees the appended rows.
     */
    private ArrayList<MyAttention> mList;

    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout;

    @Nullable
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
        // initView has to run first because it sets userid. The second argument, 0, is passed
        // unchanged on every request.
        HongniangApi.getMyAttention(userid, 0, page, handler);
    }

    private void initView(View view) {

        userid = AppContext.getInstance().getLoginUser().getMid();
        mEmptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        mListview.setOnRefreshListener(this);


    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment, so handleMessage runs there even though the messages come from pull threads.
     */
    public Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
             // The views are unbound once onDestroyView has run.
             if (mListview == null) {
                 return;
             }
             // The message is sent right after the request goes out, not after its reply, so the
             // spinner stops before new rows arrive and notifyDataSetChanged redraws the rows held
             // at that moment.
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

    private AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // A reply that arrives after onDestroyView finds the views unbound and is dropped.
            if (mListview == null) {
                return;
            }
            String status = null;
            try {
                JSONObject object = new JSONObject(new String(responseBody));
                status = object.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mData= AttentionBean.getAttentionDatas(new String(responseBody));
            // A follow count of "0" shows the empty message on any page and leaves the adapter and
            // any rows already shown as they are.
            if(mData.getFollowcount().equals("0")){
                mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                mEmptylayout.setEmptyMessage("你还没有关注别人，多去看看吧");
            }else{
                mLayout.setVisibility(View.VISIBLE);
                mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);

                ArrayList<MyAttention> list = MyAttention.getMyAttentionDatas(new String(responseBody));
                Log.i("(((((((((((((", list.size() + "");

                // An empty page 1 keeps the existing adapter and rows; for example, a pull-down
                // that returns no rows with a non-zero count leaves the old list on screen.
                if ((!list.isEmpty()) && page == 1) {
                    mList = list;
                    setForData(mList);
                }
                // For example, page 3 with rows appends them after pages 1 and 2. With no rows a
                // toast is shown and page stays at 3, so the next pull-up asks for page 4.
                if (page > 1) {
                    if(!list.isEmpty()){
                         mList.addAll(list);
                         adapter.notifyDataSetChanged();
                     }else{
                        HongNiangApplication.showToast("没有更多数据");
                     }
                }

            }



        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    };

    /**
     * The parameter shadows the field but refers to the same list at call time, so the follow
     * buttons index the rows the adapter shows, appended pages included.
     */
    private void setForData(final ArrayList<MyAttention> mList) {

        adapter = new AttentionListviewAdapter(getActivity(), mList);

        adapter.setCheckedChangeListener(new AttentionListviewAdapter.CheckedChangeListener() {

            @Override
            public void onCheckedChanged(View v, int position) {
                final CheckButton btn= (CheckButton) v;
                // A checked button sends the cancel request and an unchecked one sends the follow
                // request. The button toggles only in onSuccess, so a failed call leaves it
                // unchanged, and the position indexes mList directly.
                if (btn.isChecked()) {

                    HongniangApi.getCancelAttention(mList.get(position).getMid(), userid, new AsyncHttpResponseHandler() {


                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            btn.toggle();
                            HongNiangApplication.showToastShort("已取消关注");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToastShort("网络出现问题");

                        }
                    });
                } else {
                    HongniangApi.getAttention(mList.get(position).getMid(), userid, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        btn.toggle();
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
        mListview.setAdapter(adapter);
        // The fragment registers itself as the tap handler only here, so rows respond to taps only
        // after a non-empty page 1 has built the adapter.
        mListview.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views, which the null checks in refreshHandler and handler rely
        // on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // page is written and the request is sent from this new thread, and the message then hands
        // the spinner work back to refreshHandler.
        new Thread(new Runnable() {
            public void run() {
                Message message = Message.obtain();
                page = 1;

                HongniangApi.getMyAttention(userid, 0, page, handler);


                message.what = REFRESH;
                refreshHandler.sendMessage(message);

            }

        }).start();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        new Thread(new Runnable() {
            public void run() {
                Message message = Message.obtain();
                // load the next page
                page++;
                // For example, after page 2 has loaded, page becomes 3 before the request, so its
                // reply is treated as a later page and appended.
                HongniangApi.getMyAttention(userid, 0, page, handler);
                message.what = LOAD;
                refreshHandler.sendMessage(message);
            }

        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OtherInfoActivity.class);
        // mList holds the rows the adapter shows, all pages loaded so far.
        intent.putExtra("otherid", mList.get(position).getMid());
        startActivity(intent);
    }


}
