/*
 * Lets the user pick one of four fixed packs of the red-person service and buy it with the in-app
 * currency. onCreate loads the highlight drawable, binds and labels the views, then shows the
 * remaining count passed in the "hongren" extra. Tapping a tile stores its index in flag and
 * highlights that tile. Tapping buy sends the index with buytype "2" through the shared handler.
 * On status 1 the handler broadcasts the purchase-changed action, which makes the summary screen
 * reload, and then closes this screen.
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
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyHongrenActivity extends BaseActionBarActivity implements View.OnClickListener {

	private RelativeLayout reLayout1, reLayout2, reLayout3, reLayout4;
	private TextView mOneNumber, mTwoNumber, mThreeNumber, mFourNumber, mOne, mThree, mSix, mYear, mOnediscount, mThreediscount, mSixdiscount, mYeardiscount,
			Member;
	/**
	 * -1 means nothing is picked; otherwise it is 0 to 3, the index of both the highlighted tile
	 * and the pack sent to the server.
	 */
	private int flag = -1;
	/**
	 * Parallel to the four tiles. It is used only for logging, because the request carries the
	 * index rather than the price.
	 */
	private String[] price;
	/**
	 * buytype "2" tells the purchase request which kind of item this screen sells.
	 */
	private String buytype = "2", userid, buygrade;
	private Button mBuy;
	private Drawable drawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loaded before initView so that onClick has it ready when highlighting a tile.
		drawable = getApplicationContext().getResources().getDrawable(R.drawable.button_red_seleted);
		initView();
		// Must follow initView because it writes into Member.
		initData();
	}

	private void initData() {
		userid = AppContext.getInstance().getLoginUser().getMid();

		String hongren = getIntent().getStringExtra("hongren");
		// A null or empty extra gives the not-yet-bought text. Otherwise the count is shown as
		// received; for example, "5" yields the five-remaining text.
		if (StringUtils.isEmpty(hongren)) {
			Member.setText("你还没有购买红人服务");
		} else {
			Member.setText("你还有"+hongren+"次红人");
		}
	}

	private void initView() {

		reLayout1 = (RelativeLayout) findViewById(R.id.reLayout1);
		reLayout2 = (RelativeLayout) findViewById(R.id.reLayout2);
		reLayout3 = (RelativeLayout) findViewById(R.id.reLayout3);
		reLayout4 = (RelativeLayout) findViewById(R.id.reLayout4);

		mBuy = (Button) findViewById(R.id.buy);
		Member = (TextView) findViewById(R.id.member);

		mOneNumber = (TextView) findViewById(R.id.number);
		mTwoNumber = (TextView) findViewById(R.id.number1);
		mThreeNumber = (TextView) findViewById(R.id.number2);
		mFourNumber = (TextView) findViewById(R.id.number3);

		mOne = (TextView) findViewById(R.id.price);
		mThree = (TextView) findViewById(R.id.price1);
		mSix = (TextView) findViewById(R.id.price2);
		mYear = (TextView) findViewById(R.id.price3);

		mOnediscount = (TextView) findViewById(R.id.discount);
		mThreediscount = (TextView) findViewById(R.id.discount1);
		mSixdiscount = (TextView) findViewById(R.id.discount2);
		mYeardiscount = (TextView) findViewById(R.id.discount3);

		mOneNumber.setText("10次红人");
		mTwoNumber.setText("20次红人");
		mThreeNumber.setText("50次红人");
		mFourNumber.setText("100次红人");

		mOne.setText("8.5红币");
		mThree.setText("16红币");
		mSix.setText("40红币");
		mYear.setText("75红币");
		// Order matches the labels above: index 0 is the 10-use pack at 8.5, and index 3 is the
		// 100-use pack at 75.
		price = new String[] { "8.5", "16", "40", "75" };
		mOnediscount.setText("8.5折");
		mThreediscount.setText("8折");
		mSixdiscount.setText("8折");
		mYeardiscount.setText("7.5折");
		
		mBuy.setText("确定购买");

		reLayout1.setOnClickListener(this);
		reLayout2.setOnClickListener(this);
		reLayout3.setOnClickListener(this);
		reLayout4.setOnClickListener(this);
		mBuy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each tile case sets flag, gives the chosen tile the drawable and turns the other three
		// white, so exactly one tile looks selected.
		switch (v.getId()) {
		case R.id.reLayout1:
			flag = 0;
			reLayout1.setBackgroundDrawable(drawable);
			reLayout2.setBackgroundResource(R.color.white);
			reLayout3.setBackgroundResource(R.color.white);
			reLayout4.setBackgroundResource(R.color.white);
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
		case R.id.buy:
			setForBuy();
			break;
		default:
			break;
		}
	}

	private void setForBuy() {
		// The toast does not return from the method. With flag -1, the loop below matches no
		// index, so no request is sent.
		if (flag == -1) {
			HongNiangApplication.showToast("请选择购买");
		}
		// The loop sends at most one request. For flag 2, only i == 2 matches, and index 2 is sent
		// together with userid and buytype.
		for (int i = 0; i < price.length; i++) {
			if (flag == i) {
				Log.i("********price", price[i]);
				HongniangApi.getBuyHongbi(userid, buytype, i, handler);
			}
		}
	}

	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String res = new String(responseBody);
			Log.i("********buymenber", res);
			// Only statuses 1, 0 and 2 produce a toast. Any other value, or a JSON error caught
			// below, leaves the screen unchanged.
			int status = 0;
			try {
				JSONObject jsonObject = new JSONObject(res);
				status = jsonObject.getInt("status");
				if (status == 1) {
					HongNiangApplication.showToast("恭喜你充值成功");
					// Broadcast before finish so that the summary screen's receiver re-fetches the
					// counts while this screen closes.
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
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// Covers transport or HTTP failures; the selection and flag stay as they were, so the
			// user can tap buy again.
			HongNiangApplication.showToast("网络出现问题");
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.buy_red_person_activity;
	}
}
