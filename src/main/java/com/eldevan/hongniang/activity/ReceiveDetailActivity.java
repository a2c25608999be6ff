/*
 * Shows the details of a red packet the user received: a header with a photo, a name, the user's
 * coins and the packet's total, and a paged pull-to-refresh list of the people who received coins.
 * ButterKnife.bind must run before initView, which uses the bound views. initView puts up the
 * loading view, reads the ids and makes the first request. Each request goes through loadData,
 * which raises the shared page counter and sends the shared handler. The handler refills the
 * header on every reply, builds the list on page 1, and appends to it or marks everything loaded
 * on later pages. A pull down resets page and isLoadAll, while a pull up asks for the next page
 * after half a second.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.ReceiveHongbaoDetail;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.CircularImageView;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class ReceiveDetailActivity extends BaseActionBarActivity implements PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.image)
    CircularImageView mPhoto;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.all)
    TextView mAll;
    @Bind(R.id.detail)
    TextView mDetail;
    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    private String userid;
    private String redbagid;
    private ReceiveHongbaoDetail bean;
    /**
     * Starts at 0, so the first loadData asks for page 1; a failed reply lowers it again.
     */
    private int page;
    private String peoplenub;
    private String imagePath;
    private String name;
    /**
     * Shown as 0 until the first reply sets it.
     */
    private String all="0";
    private String redcoinsallnub;
    private ArrayList<ReceiveHongbaoDetail.RedbaglistEntity> mData;
    private Handler mHandler;
    /**
     * Set once a later page comes back empty. While it is true loadData sends nothing, until a
     * pull down clears it.
     */
    private boolean isLoadAll;
    private ListView listview;
    private QuickAdapter<ReceiveHongbaoDetail.RedbaglistEntity> adapter;
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String result = new String(responseBody);
            Log.i("&&&&&&&&&&&result", result);
            bean = ReceiveHongbaoDetail.getMyHongbaoReceiveData(result);
            peoplenub = bean.getPeoplenub();
            imagePath=bean.getHerimagepath();
            name=bean.getName();
            // The count is turned into a string with "" for the header text.
            all=bean.getMyredcoinsnub()+"";
            redcoinsallnub=bean.getRedcoinsallnub();
            mData = (ArrayList<ReceiveHongbaoDetail.RedbaglistEntity>) bean.getRedbaglist();
            // For example, redcoinsallnub "20" and peoplenub "5" give "共20个红币,被5人抢光".
            mDetail.setText("共"+redcoinsallnub+"个红币,被"+peoplenub+"人抢光");
            mAll.setText("获得"+all+"个红币");
            mName.setText(name);
            if (!StringUtils.isEmpty(imagePath)){
                Picasso.with(ReceiveDetailActivity.this).load(imagePath).into(mPhoto);
            }else{
                mPhoto.setImageResource(R.drawable.ic_defalt_photo);
            }
            // On page 1 a non-empty list gets a fresh adapter through setForData, and an empty one
            // shows the no-data message instead.
            if (page==1){
                if (!mData.isEmpty()) {
                    // 隐藏空布局
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                    setForData(mData);
                }else {
                    // 无数据
                    mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                    mEmptylayout.setEmptyMessage("你还没有收到红包");
                }
            }
            if (page > 1) {
                // An empty later page switches the footer to its no-more-data text and stops
                // further requests through isLoadAll.
                if (mData.isEmpty() || mData.size()<1) {
                    mListview.setFooterViewTextNoMoreData();
                    isLoadAll = true;
                } else {
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                    // A later page adds its rows to those already shown.
                    adapter.addAll(mData);
                }
            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // page steps back, so the next pull asks for the failed page again. A failed first
            // load shows the error in place of the loading view.
            page--;
            // A null adapter means no page has filled the list yet, so the empty layout carries
            // the error.
            if (adapter == null) {
                mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                mEmptylayout.setEmptyMessage("网络出现问题");
            }
            mListview.setFooterViewTextError();
            mListview.onRefreshComplete();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Builds a QuickAdapter over the given list and sets it on the list view. Each row shows
     * nickname, age, coins and the reformatted date. A sex of "女" gets the woman icon and colour
     * and any other value the man's. A non-empty photo URL is loaded round, and otherwise the
     * default photo is used.
     */
    private void setForData(ArrayList<ReceiveHongbaoDetail.RedbaglistEntity> mData) {
        adapter = new QuickAdapter<ReceiveHongbaoDetail.RedbaglistEntity>(R.layout.mine_my_hongbao_out_item,
                ReceiveDetailActivity.this, mData) {
            @Override
            public void convert(ViewHolder viewHolder, ReceiveHongbaoDetail.RedbaglistEntity item) {
                viewHolder.setText(R.id.hongbao_name, item.getNickname());
                viewHolder.setText(R.id.age, item.getAge() + "");
                viewHolder.setText(R.id.te_total, item.getRedcoins());
                viewHolder.setText(R.id.textView2, StringUtils.changeTimeStyle(item.getDate()));
                if (item.getSex().equals("女")) {
                    viewHolder.setImageResource(R.id.image, R.drawable.ic_pink_woman);
                    viewHolder.setBackground(R.id.linear, R.color.sex_woman);
                } else {
                    viewHolder.setImageResource(R.id.image, R.drawable.ic_pink_man);
                    viewHolder.setBackground(R.id.linear, R.color.sex_man);
                }
                if (!StringUtils.isEmpty(item.getPhoto_s())) {
                    viewHolder.setCircularImageUrl(R.id.photo, item.getPhoto_s());
                } else {
                    viewHolder.setImageResource(R.id.photo, R.drawable.ic_defalt_photo);
                }
            }
        };
        mListview.setAdapter(adapter);

    }
    private void initView() {
        // 加载中
        mEmptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        mHandler = new Handler();
        userid = AppContext.getInstance().getLoginUser().getMid();
        // The packet id comes in as a serializable extra and is used in its string form.
        redbagid = getIntent().getSerializableExtra("rebid").toString();
        Log.i("*******8redbagid", redbagid);
        loadData();
        mListview.addFooterView();
        mListview.setOnRefreshListener(this);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // initData resets page to 0 and clears isLoadAll, so loadData asks for page 1. The old
        // rows are cleared right away, and the reply for page 1 then sets a new adapter through
        // setForData.
        initData();
        loadData();
        if (adapter != null) adapter.clear();
        mListview.onRefreshComplete();
    }

    private void loadData() {
        if (!isLoadAll) {
            page++;
            // For example, from page 0 this sends page 1, and from page 1 it sends page 2.
            HongniangApi.getMyHongbaoReceiveDetail(redbagid,  userid,page, handler);
            mListview.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Waits 500 ms, then asks for the next page; if isLoadAll is set, loadData sends nothing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }, 500);
    }

    // loadData increments page before requesting, so reset to 0 to reload page 1
    private void initData() {
        page = 0;
        isLoadAll = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_receive_detail_activity;
    }
}
