/*
 * Shows the members of one category in a paged pull-to-refresh grid, titled in the action bar, and
 * opens a member's profile on tap. onCreate reads the category id and title from the intent, shows
 * a progress dialog and asks for page 1. All responses go through one handler, which reads the
 * shared page field to decide whether to replace or append the grid's data. Each success that
 * changes the data rebuilds the adapter from the current list. Tapping the title opens the
 * category menu, and the home button jumps to the main screen.
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshGridView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.CategoryItem;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.TextViewWithArrow;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class UserCategoryActivity extends BaseActionBarActivity implements PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.grid)
    PullToRefreshGridView mGrid;
    private Handler mHandler;
    /**
     * Delay in milliseconds before a pull-down reload is sent.
     */
    private static final int DELAY = 500;
    /**
     * Page of the most recent request. The handler reads it to choose between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * Starts empty and is replaced by page 1's list, so later pages append to the list the adapter
     * was built on.
     */
    private ArrayList<CategoryItem> mData = new ArrayList<CategoryItem>();
    private QuickAdapter<CategoryItem> mAdapter;
    /**
     * Shown only for the request sent from onCreate. The handler dismisses it on every response,
     * success or failure.
     */
    private ProgressDialog dialog;
    private String title;
    private String categoryId;


    @Override
    public int getLayoutId() {
        return R.layout.user_category_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView reads the "id" extra, so it must run before the first request uses categoryId.
        initView();
        dialog = DialogHelper.getProgressDialog(this, "正在加载...");
        dialog.show();
        HongniangApi.getCategoryItem(categoryId, page, handler);
    }


    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String result = new String(responseBody);
            // The parsed list drives both the page 1 branch and the later-page branch below.
            ArrayList<CategoryItem> newData = CategoryItem.getCategoryDatas(result);
            dialog.dismiss();
            // Page 1 always replaces the grid, so a refresh drops rows that are gone.
            if (page == 1) {
                mData = newData;
                setForData(mData);
            }
            // A later page shows a toast when empty. Otherwise it appends the returned list and
            // rebuilds the adapter.
            if (page > 1) {
                if (newData.isEmpty()) {
                    HongNiangApplication.showToast("没有更多数据");
                } else {
                    mData.addAll(newData);
                    setForData(mData);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToast("网络出现问题");
            dialog.dismiss();
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                HongniangApi.getCategoryItem(categoryId, page, handler);
                // There is no adapter yet when the first page failed.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                mGrid.onRefreshComplete();
            }
        }, DELAY);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Unlike pull-down, this runs at once without DELAY. page rises before the request, and
        // onFailure leaves it unchanged, so the next pull asks for the page after.
        page++;
        HongniangApi.getCategoryItem(categoryId, page, handler);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The refresh indicator closes right after sending, before any response.
        mGrid.onRefreshComplete();
    }

    private void setForData(final ArrayList<CategoryItem> data) {
        // A new adapter is built for each data set. convert fills one grid cell from one item.
        mAdapter = new QuickAdapter<CategoryItem>(R.layout.home_classify_item, this, data) {
            @Override
            public void convert(ViewHolder viewHolder, CategoryItem item) {
                viewHolder.setText(R.id.name, item.getNickname());
                // Age becomes text by joining it to an empty string; for example, 25 becomes "25".
                viewHolder.setText(R.id.age, "" + item.getAge());
                // The VIP badge is hidden only when is_vip is 0. Any other value shows it.
                viewHolder.setImageVisible(R.id.vip, item.getIs_vip() == 0 ? View.GONE: View.VISIBLE);
                // Members with no small photo get the default drawable instead of a URL load.
                if (StringUtils.isEmpty(item.getPhoto_s())) {
                    viewHolder.setImageResource(R.id.image, R.drawable.icon_defalt_photo);
                } else {
                    viewHolder.setImageUrl(R.id.image, item.getPhoto_s());
                }

            }
        };
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // data is the list this adapter was built from, so position maps straight to the
                // tapped member.
                String herid = data.get(position).getMid();
                String userid = AppContext.getInstance().getLoginUser().getMid();
                // Without a logged-in member id, the tap opens login instead of the profile.
                if (StringUtils.isEmpty(userid)) {
                    UIController.getLoginActivity(UserCategoryActivity.this);
                } else {
                    Intent it = new Intent(UserCategoryActivity.this, OtherInfoActivity.class);
                    it.putExtra("otherid", herid);
                    startActivity(it);
                }
            }
        });
    }

    private void initView() {
        mHandler = new Handler();
        mGrid.setOnRefreshListener(this);
        categoryId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // The click is attached only when a custom title view is already set, such as the one
        // setActionBarTitle installs.
        if (getSupportActionBar() != null &&
                getSupportActionBar().getCustomView() != null) {
            getSupportActionBar().getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIController.jump(UserCategoryActivity.this, UserCategoryMenuActivity.class);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
        }

    }

    /**
     * Replaces the plain title with a centered, white, 22 sp TextViewWithArrow that shows the
     * "title" extra.
     */
    @Override
    protected void setActionBarTitle(ActionBar actionBar) {
        // Reads the extra directly instead of relying on initView having set the field first.
        title = getIntent().getStringExtra("title");
        TextViewWithArrow titleView = new TextViewWithArrow(this);
        Log.i("*****title", title);
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize(22);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(titleView, new ActionBar.LayoutParams(ActionBar
                .LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home jumps to MainActivity and still passes the item on to the superclass.
                UIController.jump(this, MainActivity.class);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
