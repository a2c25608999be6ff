/*
 * Lists, page by page, who claimed a red packet the user sent. initView reads the packet id from
 * the "rebid" extra and the logged-in user's id, resets paging and requests the first page. The
 * shared response handler fills the two header texts from every response, builds the adapter from
 * page 1 and appends the rows of later pages. page and isLoadAll are shared state: loadData raises
 * page before each request, the handler uses page to decide where rows go, and a failure steps it
 * back. Pulling down reloads from page 1, and pulling up loads the next page after a short delay.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.MyHongbaoSendDetail;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class SendDetailActivity extends BaseActionBarActivity implements PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.total)
    TextView mTotal;
    @Bind(R.id.detail)
    TextView mDetail;
    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.list_layout)
    LinearLayout mLayout;
    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout;

    private String redbagid;
    /**
     * Holds only the rows of the latest response and is replaced on each success.
     */
    private ArrayList<MyHongbaoSendDetail.RedbaglistEntity> mData;
    /**
     * Number of the most recently requested page; 0 means none has been requested since the last
     * reset.
     */
    private int page;
    private QuickAdapter<MyHongbaoSendDetail.RedbaglistEntity> adapter;
    private Handler mHandler;
    /**
     * Becomes true when a later page returns no rows, and stays true until initData clears it.
     */
    private boolean isLoadAll;
    private String userid;
    private String peoplenub;
    private String redcoinsallnub;
    private String all = "0";
    private MyHongbaoSendDetail bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();

    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            String result = new String(bytes);
            Log.i("&&&&&&&&&&&result", result);
            bean = MyHongbaoSendDetail.getMyHongbaoSendData(result);
            peoplenub = bean.getPeoplenub();
            redcoinsallnub = bean.getRedcoinsallnub();
            all = bean.getNum();
            mData = (ArrayList<MyHongbaoSendDetail.RedbaglistEntity>) bean.getRedbaglist();
            // Both header texts are rewritten on every successful page. For example,
            // redcoinsallnub "50" and peoplenub "5" give "共50个红币,被5人抢光".
            mDetail.setText("共" + redcoinsallnub + "个红币,被" + peoplenub + "人抢光");
            mTotal.setText("发出" + redcoinsallnub + "个红币");
            // The first page sets up the screen. With no rows it shows a no-data message, and
            // otherwise it builds a new adapter through setForData.
            if (page == 1) {
                if (mData.isEmpty()) {
                    mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                    mEmptylayout.setEmptyMessage("您的红包还没有被人领取");
                } else {
                    mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                    mLayout.setVisibility(View.VISIBLE);
                    setForData(mData);
                }
            }
            // On later pages an empty list marks the end. The footer shows no more data, and
            // isLoadAll blocks any further loadData calls. Rows of a later page are added to those
            // shown.
            if (page > 1) {
                mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                mLayout.setVisibility(View.VISIBLE);
                if (mData.isEmpty() || mData.size() < 1) {
                    mListview.setFooterViewTextNoMoreData();
                    isLoadAll = true;
                } else {
                    adapter.addAll(mData);
                }
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            // page steps back, so the next pull asks for the failed page again. A failed first
            // load shows the error in place of the loading view.
            page--;
            // A null adapter means no page has been shown yet, so the error replaces the loading
            // view.
            if (adapter == null) {
                mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                mEmptylayout.setEmptyMessage("网络出现问题");
            }
            mListview.setFooterViewTextError();
            mListview.onRefreshComplete();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.mine_send_detail_activity;
    }

    private void setForData(ArrayList<MyHongbaoSendDetail.RedbaglistEntity> mData) {
        // The adapter starts with the page-1 rows, and later pages are appended through addAll.
        adapter = new QuickAdapter<MyHongbaoSendDetail.RedbaglistEntity>(R.layout.mine_my_hongbao_out_item, this, mData) {
            @Override
            public void convert(ViewHolder viewHolder, MyHongbaoSendDetail.RedbaglistEntity item) {
                viewHolder.setText(R.id.hongbao_name, item.getNickname());
                viewHolder.setText(R.id.age, item.getAge() + "");
                viewHolder.setText(R.id.te_total, item.getRedcoins());
                // The claim date is reformatted by changeTimeStyle before it is shown.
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
        // The logged-in user's id is sent with every page request.
        userid = AppContext.getInstance().getLoginUser().getMid();
        mEmptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        mHandler = new Handler();
        // The "rebid" extra must be present, because toString is called on it directly.
        redbagid = getIntent().getSerializableExtra("rebid").toString();
        Log.i("&&&&&&&&", redbagid + "");
        // initData sets page to 0 and loadData raises it to 1, so the first request asks for page
        // 1.
        initData();
        loadData();
        // The footer is where the no-more-data and error texts from the handler appear.
        mListview.addFooterView();
        mListview.setOnRefreshListener(this);

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The reset and page-1 request run first, and the old rows are cleared while the response
        // is still pending. A non-empty page-1 response then builds a fresh adapter.
        initData();
        loadData();
        if (adapter != null) adapter.clear();
        mListview.onRefreshComplete();
    }

    private void loadData() {
        // Once the end has been reached, nothing is sent and page does not change.
        if (!isLoadAll) {
            page++;
            HongniangApi.getMyHongbaoSendDetail(redbagid, userid, page, handler);
            // The refresh indicator is closed right after sending, without waiting for the
            // response.
            mListview.onRefreshComplete();
        }
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The next page is requested 500 ms after the pull-up, on the handler created in initView.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 500);


    }

    /**
     * Resets paging; loadData steps page up before sending, so the next request asks for page 1.
     * Clearing isLoadAll lets loadData send requests again after the end was reached.
     */
    private void initData() {
        page = 0;
        isLoadAll = false;
    }

}
