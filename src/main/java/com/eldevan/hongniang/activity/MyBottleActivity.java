/*
 * Lists the logged-in member's bottles, fetched once in onCreate with no paging or refresh. The
 * handler parses the response into mdatas and passes it to initDatas, which shows either the
 * empty-state layout or the list with a QuickAdapter whose convert fills each row. Tapping a row
 * opens MyBottleDetilActivity with the chosen bean as the "datas" extra, so mdatas has to stay the
 * same list the adapter shows for positions to match.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.MyBottleBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 描述:我的漂流瓶界面
 */
public class MyBottleActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.card_list)
    ListView cardList;
    @Bind(R.id.linear)
    LinearLayout linear;

    private QuickAdapter<MyBottleBean> adapter;

    /**
     * Parsed response, read again by onItemClick to pick the tapped bean by position.
     */
    private ArrayList<MyBottleBean> mdatas;
    private String userid;

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_my_bottle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        userid = AppContext.getInstance().getLoginUser().getMid();
        // Member id comes from the logged-in user; the single request is the only source of data
        // for this screen.
        HongniangApi.getMyBottleList(userid, handler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MyBottleDetilActivity.class);
        // MyBottleDetilActivity reads the bean back with getSerializableExtra under the same
        // "datas" key.
        intent.putExtra("datas", mdatas.get(position));
        startActivity(intent);
    }

    /**
     * On failure only a toast shows and neither layout's visibility is changed here.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            mdatas = MyBottleBean.getMyBottleDatas(new String(responseBody));
            initDatas(mdatas);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToast("网络出现问题");
        }
    };


    /**
     * Size 0 hides the list wrapper and shows the empty-state layout; any other size does the
     * reverse and builds the adapter.
     */
    private void initDatas(ArrayList<MyBottleBean> mdatas) {
        if (mdatas.size() == 0) {
            linear.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
            linear.setVisibility(View.VISIBLE);
            // For each row, a blank nickname or address is shown as a fixed default, a blank photo
            // URL falls back to the default photo, and the small icon depends on whether sex
            // equals "男".
            adapter = new QuickAdapter<MyBottleBean>(R.layout.acitivity_my_bottle_item, this, mdatas) {
                @Override
                public void convert(ViewHolder viewHolder, MyBottleBean item) {
                    viewHolder.setText(R.id.bottle_content, item.getContent());
                    viewHolder.setText(R.id.bottle_name, StringUtils.isEmpty(item.getNickname()) ? "会员" : item.getNickname());
                    viewHolder.setText(R.id.bottle_adress, StringUtils.isEmpty(item.getAddress()) ? "浙江" : item.getAddress());
                    if (!StringUtils.isEmpty(item.getPhoto_s())) {
                        viewHolder.setCircularImageUrl(R.id.bottle_image, item.getPhoto_s());
                    } else {
                        viewHolder.setImageResource(R.id.bottle_image, R.drawable.ic_defalt_photo);
                    }
                    if (item.getSex().equals("男")) {
                        viewHolder.setImageResource(R.id.bottle_ril, R.drawable.ic_white_woman);
                    } else {
                        viewHolder.setImageResource(R.id.bottle_ril, R.drawable.ic_white_man);
                    }
                }
            };
            cardList.setAdapter(adapter);
            // The click listener is attached only when there are rows, together with the adapter.
            cardList.setOnItemClickListener(this);
        }
    }
}
