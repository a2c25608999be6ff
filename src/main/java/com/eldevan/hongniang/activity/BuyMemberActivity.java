/*
 * Lets the logged-in user choose one of four membership plans priced in the app's coin currency
 * and submits that choice to the server. onCreate loads the highlight drawable, then initView
 * fills the fixed labels and registers this activity as click listener, then initData reads the
 * user id and the balance from the launching Intent. Tapping a row stores its index in flag and
 * highlights it. The buy button sends that index through HongniangApi.getBuyHongbi, and the shared
 * handler turns the returned status into a toast, closing the screen on success.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyMemberActivity extends BaseActionBarActivity implements
		View.OnClickListener {
	private String userid;
	private String buygrade;
	private TextView Member, mOne, mThree, mSix, mYear, mOnediscount,
			mThreediscount, mSixdiscount, mYeardiscount;
	private RelativeLayout reLayout1, reLayout2, reLayout3, reLayout4;
	private Button mBuy;
	/**
	 * Index of the selected row, 0 to 3 for reLayout1 to reLayout4, or -1 until a row is tapped;
	 * setForBuy sends this index to the server.
	 */
	private int flag = -1;
	/**
	 * Sent with every purchase request; nothing in this class changes it.
	 */
	private String buytype = "0";
	private Drawable drawable;
	/**
	 * Amounts in row order; setForBuy only logs them, so the server request never carries these
	 * values.
	 */
	private String[] price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		drawable = getApplicationContext().getResources().getDrawable(
				R.drawable.button_red_seleted);
		// initView must run first because initData writes to Member, which initView looks up; in
		// the reverse order Member is still null.
		initView();
		initData();
	}

	private void initData() {
		userid = AppContext.getInstance().getLoginUser().getMid();
		// The launching Intent must carry a "member" extra; "0" shows the no-membership text, any
		// other value shows the "hongbi" extra as the balance.
		if (getIntent().getStringExtra("member").equals("0")) {
			Member.setText("你还没有开通会员");
		} else {
			Member.setText("你还有" + getIntent().getStringExtra("hongbi") + "个红币");
		}
	}

	private void initView() {
		reLayout1 = (RelativeLayout) findViewById(R.id.reLayout1);
		reLayout2 = (RelativeLayout) findViewById(R.id.reLayout2);
		reLayout3 = (RelativeLayout) findViewById(R.id.reLayout3);
		reLayout4 = (RelativeLayout) findViewById(R.id.reLayout4);
		mBuy = (Button) findViewById(R.id.buy);

		Member = (TextView) findViewById(R.id.member);
		mOne = (TextView) findViewById(R.id.price);
		mThree = (TextView) findViewById(R.id.price1);
		mSix = (TextView) findViewById(R.id.price2);
		mYear = (TextView) findViewById(R.id.price3);
		mOnediscount = (TextView) findViewById(R.id.discount);
		mThreediscount = (TextView) findViewById(R.id.discount1);
		mSixdiscount = (TextView) findViewById(R.id.discount2);
		mYeardiscount = (TextView) findViewById(R.id.discount3);

		mOne.setText("98红币");
		mThree.setText("168红币");
		mSix.setText("268红币");
		mYear.setText("388红币");
		price = new String[] { "98", "168", "268", "368" };
		mOnediscount.setText("9.8折");
		mThreediscount.setText("5.6折");
		mSixdiscount.setText("4.4折");
		mYeardiscount.setText("3.2折");
		mBuy.setText("确定购买");
		reLayout1.setOnClickListener(this);
		reLayout2.setOnClickListener(this);
		reLayout3.setOnClickListener(this);
		reLayout4.setOnClickListener(this);
		mBuy.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.buy_join_member_activity;
	}

	@Override
	public void onClick(View v) {
		// Each row case sets flag, gives the tapped row the red drawable and resets the other
		// three to white, so one row at a time appears selected.
		switch (v.getId()) {
		case R.id.reLayout1:
			flag = 0;
			reLayout1.setBackgroundDrawable(drawable);
			reLayout2.setBackgroundResource(R.color.white);
			reLayout3.setBackgroundResource(R.color.white);
			reLayout4.setBackgroundResource(R.color.white);
			break;
		case R.id.buy:
			setForBuy();
			break;
		case R.id.reLayout2:
			flag = 1;
			reLayout2.setBackgroundDrawable(drawable);
			reLayout1.setBackgroundResource(R.color.white);
			reLayout3.setBackgroundResource(R.color.white);
			reLayout4.setBackgroundResource(R.color.white);
			break;
		case R.id.reLayout3:
			flag = 2;
			reLayout3.setBackgroundDrawable(drawable);
			reLayout1.setBackgroundResource(R.color.white);
			reLayout4.setBackgroundResource(R.color.white);
			reLayout2.setBackgroundResource(R.color.white);
			break;
		case R.id.reLayout4:
			flag = 3;
			reLayout2.setBackgroundResource(R.color.white);
			reLayout3.setBackgroundResource(R.color.white);
			reLayout4.setBackgroundDrawable(drawable);
			reLayout1.setBackgroundResource(R.color.white);
			break;
		}
	}

	private void setForBuy() {

		// With no selection only the toast appears; the loop below then matches no index because
		// flag is -1.
		if (flag == -1) {
			HongNiangApplication.showToast("请选择购买");
		}
		// At most one index equals flag, so one request is sent; e.g. after tapping the third row
		// flag is 2 and getBuyHongbi receives 2, not price[2].
		for (int i = 0; i < price.length; i++) {
			if (flag == i) {
				Log.i("********price", price[i]);
				HongniangApi.getBuyHongbi(userid, buytype, i, handler);
			}

		}

	}

	/**
	 * Shared by every purchase request from this screen.
	 */
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String result = new String(responseBody);
			Log.i("********buymenber", result + "");
			try {
				// Status 1 shows success, broadcasts the buy-change action so other screens can
				// refresh, and finishes; 0 and 2 only show a toast, and any other value shows
				// nothing. Unparsable JSON or a missing "status" only prints the stack trace.
				JSONObject json = new JSONObject(result);
				int status = json.getInt("status");
				if (status == 1) {
					HongNiangApplication.showToast("恭喜你充值成功");
					sendBroadcast(new Intent("net.hongniang.action.USER.BUY.CHANGE"));
					finish();
				}
				if (status == 0) {
					HongNiangApplication.showToast("对不起，充值失败");

				}
				if (status == 2) {
					HongNiangApplication.showToast("对不起，红币不足");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			// Any HTTP failure shows the same generic network toast, whatever the status code.
			HongNiangApplication.showToast("网络出现问题");
		}
	};

}
