/*
 * Requests the signed-in user's follow counts and, once a response arrives, builds a two-tab pager
 * of follow fragments whose titles carry those counts. The loading view stays until a successful
 * response; a failure only shows a toast and leaves the pager without an adapter.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.FragmentViewpagerAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.AttentionBean;
import com.eldevan.hongniang.fragments.AttentionMineFragment;
import com.eldevan.hongniang.fragments.MyAttentionFragment;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.eldevan.hongniang.widget.PagerSlidingTabStrip;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注
 */
public class AttentionActivity extends BaseActionBarActivity {


    private ViewPager pager;
    private PagerSlidingTabStrip tabs;

    private LinearLayout mLayout;
    private FragmentViewpagerAdapter pagerAdapter;

    /**
     * Created lazily in initPages and reused on later calls.
     */
    private Fragment myAttentionFragment,attentionMineFragment;
    /**
     * Appended to on each initPages call and never cleared.
     */
    private List<Fragment> pages = new ArrayList<>();


    private EmptyLayout mEmptyLayout;
    private String userid;
    private ArrayList<AttentionBean> mData;
    private int page = 1;
    /**
     * Fixed at 0 and sent with page 1 in the only request this activity makes.
     */
    private int attention = 0;

    private String followcount,befollowcount;

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                mLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
                // If the body is not JSON or lacks either key, the exception is printed and the
                // counts keep their earlier values (null on the first response), yet initPages
                // still runs.
                JSONObject json = new JSONObject(new String(responseBody));
                followcount=json.getString("followcount");
                befollowcount=json.getString("befollowcount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            initPages(followcount,befollowcount);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToast("网络出现问题");
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // userid is set in initView, so initView must run first.
        HongniangApi.getMyAttention(userid, attention, page, handler);
    }

    private void initView() {
        userid=AppContext.getInstance().getLoginUser().getMid();
        pager = (ViewPager)findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        mLayout =(LinearLayout)findViewById(R.id.layout);
        mEmptyLayout=(EmptyLayout)findViewById(R.id.emptylayout);
        // NETWORK_LOADING stays until the first successful response switches it to HIDE_LAYOUT.
        mEmptyLayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
    }

    private void initPages(String followcount, String befollowcount) {
        if (myAttentionFragment == null) {
            myAttentionFragment = new MyAttentionFragment();
        }

        if (attentionMineFragment == null) {
            attentionMineFragment = new AttentionMineFragment();
        }

        // Each call adds the two fragments again, so the list grows by two per successful
        // response.
        pages.add(myAttentionFragment);
        pages.add(attentionMineFragment);

        // Titles are label plus count by concatenation: followcount "3" gives "我关注的3", and a null
        // count appends the text null.
        pagerAdapter =new FragmentViewpagerAdapter(pages, getSupportFragmentManager(), new String[]{
                "我关注的" + followcount,"关注我的"+befollowcount});
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        tabs.setViewPager(pager);

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_attention_activity;
    }

}
