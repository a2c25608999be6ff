/*
 * Shows a paged list of events with pull-to-refresh, loading page 1 in onCreate. Every request
 * goes through one shared handler, which decides by the current page number what to do with the
 * result. A non-empty page 1 builds a new adapter. A later page is appended, or an empty one
 * switches the empty layout to a "no more data" message. Pulling down resets page to 1 and clears
 * the adapter. Pulling up increments page. Both run after a short delay.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.HomeEventBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 发现-活动列表
 */
public class EventActivity extends BaseActionBarActivity implements
		PullToRefreshBase.OnRefreshListener2
{
	/**
	 * Delay in milliseconds before a pull gesture sends its request.
	 */
	private static final int DELAY = 500;
	@Bind(R.id.listview)
	PullToRefreshListView mListview;
	@Bind(R.id.list_layout)
	LinearLayout mLayout;
	@Bind(R.id.emptylayout)
	EmptyLayout mEmptylayout;
	private Handler mHandler;
	/**
	 * Pages are counted from 1; handler reads this field when the response arrives, not when the
	 * request was sent.
	 */
	private int page = 1;
	private ArrayList<HomeEventBean> mData;
	private QuickAdapter<HomeEventBean> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		initView();
		// Runs after initView so the refresh listener and loading state are set before any
		// response can arrive.
		HongniangApi.getHomeEvent(page, handler);
	}

	private void initView()
	{
		mHandler = new Handler();
		mListview.setOnRefreshListener(this);
		// NETWORK_LOADING stays until data arrives. A successful page switches to HIDE_LAYOUT, and
		// an empty later page to NODATA.
		mEmptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);

	}

	@Override
	public int getLayoutId()
	{
		return R.layout.main_event_activity;
	}

	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler()
	{

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
		{
			Log.i("^^^^^^^^^^^^^getEvent", new String(responseBody));
			mData = HomeEventBean.getHomeEventDatas(new String(responseBody));
			// An empty page 1 matches neither branch, so the loading state stays shown.
			if (page == 1 && !mData.isEmpty())
			{
				mLayout.setVisibility(View.VISIBLE);
				mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
				setHomeEventDatas(mData);
			}
			// For example, after two pull-ups page is 3; an empty result hides the list, while
			// five items are appended to the adapter.
			if (page > 1)
			{
				if (mData.isEmpty())
				{
					mLayout.setVisibility(View.GONE);
					mEmptylayout.setEmptyType(EmptyLayout.NODATA);
					mEmptylayout.setEmptyMessage("没有更多数据");
				} else
				{
					mLayout.setVisibility(View.VISIBLE);
					mEmptylayout.setEmptyType(EmptyLayout.HIDE_LAYOUT);
					// The items are appended to the current adapter and its list.
					adapter.addAll(mData);
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error)
		{
			HongNiangApplication.showToast("网络出现问题");
		}
	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		// Inside the runnable the request is only queued, so onRefreshComplete and adapter.clear
		// run before the response. The cleared list is then replaced by a new adapter when page 1
		// returns non-empty.
		mHandler.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				page = 1;
				HongniangApi.getHomeEvent(page, handler);
				mListview.onRefreshComplete();
				adapter.clear();
			}
		}, DELAY);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
		mHandler.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				// page is incremented before the response is known, so an empty result still
				// leaves page one higher than the last page with data.
				page++;
				HongniangApi.getHomeEvent(page, handler);
				mListview.onRefreshComplete();
			}
		}, DELAY);
	}

	/**
	 * Builds a fresh adapter each time page 1 loads and attaches it together with a new click
	 * listener. Clicking an item opens EventDetailActivity with the id and title read from this
	 * method's mData at the clicked position.
	 */
	private void setHomeEventDatas(final ArrayList<HomeEventBean> mData)
	{
		 adapter = new QuickAdapter<HomeEventBean>(
						R.layout.find_event_listview_item, this, mData)
				{

					@Override
					public void convert(QuickAdapter.ViewHolder viewHolder,
							HomeEventBean item)
					{
						// Each row shows the title and end time. A row with no image path uses the
						// bundled action image, and any other row loads the URL.
						viewHolder.setText(R.id.title, item.getActivitytitle());
						viewHolder.setText(R.id.date, item.getEndtime());
						if (!StringUtils.isEmpty(item.getActivityimagepath()))
						{
							viewHolder.setImageUrl(R.id.list_imge,
									item.getActivityimagepath());
						} else
						{
							viewHolder.setImageResource(R.id.list_imge,
									R.drawable.action);
						}
					}
				};
		mListview.setAdapter(adapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				Intent it = new Intent(EventActivity.this,
						EventDetailActivity.class);
				it.putExtra("id", mData.get(position).getActivityid());
				it.putExtra("title", mData.get(position).getActivitytitle());
				startActivity(it);
			}
		});
		 
	}
}
