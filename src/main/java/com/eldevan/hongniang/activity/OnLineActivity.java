/*
 * Shows a pageable list of online users fetched through HongniangApi.getOnLine, and opens a user's
 * profile when a row is tapped. onCreate binds the views, shows a loading state and asks for page
 * 1. Every response lands in the shared handler, which checks the status field and then parses
 * rows: page 1 builds a new adapter and later pages append to it. Pull-down resets page to 1 and
 * pull-up increments it before requesting again, then refreshHandler ends the pull on the main
 * thread. The page field is shared by the pull callbacks and the response handler, so each
 * response is read against whatever page holds when it arrives.
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.OnlineBean;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OnLineActivity extends BaseActionBarActivity implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * Page number of the latest request, starting at 1; page 1 rebuilds the list and any higher
     * page appends to it.
     */
    private int page = 1;
    private QuickAdapter<OnlineBean> adapter;
    public static final int NODATA = 0x01;
    
    @Bind(R.id.listview)
    PullToRefreshListView mListView;
    @Bind(R.id.emptylayout)
    EmptyLayout emptylayout;
    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    private String herid;
    private String userid;

    private ProgressDialog dialog;
    private ArrayList<OnlineBean> mdata;
    private final static int NETWORK_LOADING = 0x02;

    private static final int REFRESH = 0x01;
    private static final int LOAD = 0x02;

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String result = new String(responseBody);
            Log.i("**********onliane", result);

            // status stays null if the body is not JSON or has no status field; null is not "0",
            // so such a body still goes on to parsing below.
            String status = null;
            try {
                status = new JSONObject(result).getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A status of "0" only switches the empty layout to its no-data state with an error
            // message; the list's visibility is left as it was.
            if ("0".equals(status)) {
                emptylayout.setEmptyType(EmptyLayout.NODATA);
                emptylayout.setEmptyMessage("加载出现错误");
            } else {
                mdata = OnlineBean.getOnlineBeanDatas(result);
                // Page 1 replaces the whole adapter through setDatas, so a pull-down refresh drops
                // the rows of earlier pages.
                if (page == 1) {
                    mLayout.setVisibility(View.VISIBLE);
                    emptylayout.setVisibility(View.GONE);
                    setDatas(mdata);
                }
                if (page > 1) {
                    // An empty later page only marks the footer as having no more data; page keeps
                    // its incremented value, so the next pull-up asks for the page after it.
                    if (mdata.isEmpty()) {
                        mLayout.setVisibility(View.VISIBLE);
                        emptylayout.setVisibility(View.GONE);
                        mListView.setFooterViewTextNoMoreData();
                    }
                    else {
                        mLayout.setVisibility(View.VISIBLE);
                        emptylayout.setVisibility(View.GONE);
                        // The page's rows are appended to the list already shown.
                        adapter.addAll(mdata);
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToast("网络出现问题");
            // A lost later page is asked for again by the next pull; a lost first load says so.
            if (page > 1) {
                page--;
            } else if (adapter == null) {
                emptylayout.setEmptyType(EmptyLayout.NODATA);
                emptylayout.setEmptyMessage("加载出现错误");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initView();
        HongniangApi.getOnLine(page, handler);
        //下拉上拉刷新数据设置
        mListView.setOnRefreshListener(this);
    }

    /**
     * Builds a fresh adapter over the given list and installs it together with the row click
     * listener; the handler calls this only for page-1 responses.
     */
    private void setDatas(final ArrayList<OnlineBean> mdata) {
        adapter = new QuickAdapter<OnlineBean>(R.layout.find_online_listview_item, this, mdata) {
            @Override
            public void convert(ViewHolder viewHolder, OnlineBean item) {
                // Falls back to the member id when the nickname is empty.
                viewHolder.setText(R.id.name, StringUtils.isEmpty(item.getNickname()) ? item.getMid() : item.getNickname());
                viewHolder.setText(R.id.person_age, item.getAge() + "");
                viewHolder.setText(R.id.content, !StringUtils.isEmpty(item.getGeyan()) ? item.getGeyan()
                        : "这人有点懒，什么都没有留下");
                // The marriage code from the bean indexes Const.marrys directly to pick the label,
                // which is followed by a slash.
                viewHolder.setText(R.id.marge, Const.marrys[item.getMarriage()] + "/");
                viewHolder.setText(R.id.address,
                        StringUtils.isEmpty(item.getAddress()) ? "保密" : StringUtils.changeAddress(item.getAddress()).trim());
                viewHolder.setTextViewVisible(R.id.voice, item.getMessagestatus() == 0 ? View.GONE : View.VISIBLE);
                //是否vip用户
                viewHolder.setImageVisible(R.id.vip, item.getIs_vip() != 0 ? View.VISIBLE : View.GONE);

                // Sex 1 gets the woman icon and colour; any other value, 0 included, gets the
                // man's.
                if (item.getSex() == 1) {
                    viewHolder.setImageResource(R.id.sex, R.drawable.ic_pink_woman);
                    viewHolder.setBackground(R.id.linear, R.color.sex_woman);
                } else {
                    viewHolder.setImageResource(R.id.sex, R.drawable.ic_pink_man);
                    viewHolder.setBackground(R.id.linear, R.color.sex_man);
                }
                //头像
                if (!StringUtils.isEmpty(item.getPhoto_s())) {
                    Log.i("IIIIIi", item.getPhoto_s());
                    viewHolder.setCircularImageUrl(R.id.photo, item.getPhoto_s());
                } else {
                    viewHolder.setCircularImageResource(R.id.photo, R.drawable.ic_defalt_photo);
                }
            }

        };

        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list passed to setDatas, which this listener captured, not
                // whatever the mdata field holds later.
                herid = mdata.get(position).getMid();
                userid = AppContext.getInstance().getLoginUser().getMid();
                // An empty member id for the logged-in user sends them to the login screen instead
                // of the profile.
                if (StringUtils.isEmpty(userid))
                    UIController.getLoginActivity(OnLineActivity.this);
                else {
                    Intent it = new Intent(OnLineActivity.this, OtherInfoActivity.class);
                    it.putExtra("otherid", herid);
                    startActivity(it);
                }
            }
        });
    }

    /**
     * Until the first response the list stays hidden and the empty layout shows NETWORK_LOADING.
     */
    private void initView() {
        userid = AppContext.getInstance().getLoginUser().getMid();
        // Adds the footer that later shows the no-more-data text when a later page comes back
        // empty.
        mListView.addFooterView();
        mLayout.setVisibility(View.GONE);
        //加载中时显示的
        emptylayout.setVisibility(View.VISIBLE);
        emptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_online_activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The page reset and the request run on a new thread, and the message then has
        // refreshHandler finish the pull on the main thread. The message is sent as soon as the
        // request is queued, not after its response.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                page = 1;
                HongniangApi.getOnLine(page, handler);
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
                // Incrementing before the request means the first pull-up asks for page 2;
                // onFailure takes the increment back.
                page++;
                HongniangApi.getOnLine(page, handler);
                message.what = LOAD;
                refreshHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created with the activity, so it runs on that thread; both message kinds end the pull
     * animation and tell the adapter its rows may have changed.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH) {
                adapter.notifyDataSetChanged();
                mListView.onRefreshComplete();
            }
            if (msg.what == LOAD) {
                mListView.onRefreshComplete();
                adapter.notifyDataSetChanged();
            }
        }
    };
}
