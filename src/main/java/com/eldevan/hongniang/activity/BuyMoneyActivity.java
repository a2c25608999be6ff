/*
 * Lets the logged-in user choose one of four top-up amounts in yuan and hands payment to
 * BuyForPayActivity through a URL. onCreate runs initView, which fills fixed labels and click
 * listeners, then initData, which reads the user id and the current balance from the launching
 * Intent. Tapping a row stores its index in flag and highlights it. The buy button builds the
 * payment URL from Contants.BUY_URL, the chosen amount and the user id. No network call is made in
 * this class.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.Contants;

public class BuyMoneyActivity extends BaseActionBarActivity implements
		View.OnClickListener {
	private String userid;
	private TextView Member, mOne, mThree, mSix, mYear, mOnediscount,
			mThreediscount, mSixdiscount, mYeardiscount;
	private RelativeLayout reLayout1, reLayout2, reLayout3, reLayout4;
	private Button mBuy;
	/**
	 * Selected row index, 0 to 3, or -1 before any row is tapped; it picks the entry of price used
	 * in the URL.
	 */
	private int flag = -1;
	private Drawable drawable;
	/**
	 * Row-ordered amounts that become part of the payment URL; e.g. the third row gives "40".
	 */
	private String[] price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		drawable = getApplicationContext().getResources().getDrawable(
				R.drawable.button_red_seleted);
		initView();
		// initData writes to Member, so it needs initView to have looked up the views first.
		initData();
	}

	private void initData() {
		userid = AppContext.getInstance().getLoginUser().getMid();
		// A "member" value of "0" shows "0" whatever "hongbi" holds; otherwise the "hongbi" extra
		// is shown unchanged. The Intent must carry "member".
		if (getIntent().getStringExtra("member").equals("0")) {
			Member.setText("0");
		} else {
			Member.setText(getIntent().getStringExtra("hongbi"));
		}
	}

	private void initView() {
		reLayout1 = (RelativeLayout) findViewById(R.id.reLayout1);
		reLayout2 = (RelativeLayout) findViewById(R.id.reLayout2);
		reLayout3 = (RelativeLayout) findViewById(R.id.reLayout3);
		reLayout4 = (RelativeLayout) findViewById(R.id.reLayout4);
		mBuy = (Button) findViewById(R.id.buy);

		Member = (TextView) findViewById(R.id.all);
		mOne = (TextView) findViewById(R.id.price);
		mThree = (TextView) findViewById(R.id.price1);
		mSix = (TextView) findViewById(R.id.price2);
		mYear = (TextView) findViewById(R.id.price3);
		mOnediscount = (TextView) findViewById(R.id.discount);
		mThreediscount = (TextView) findViewById(R.id.discount1);
		mSixdiscount = (TextView) findViewById(R.id.discount2);
		mYeardiscount = (TextView) findViewById(R.id.discount3);

		mOne.setText("￥6");
		mThree.setText("￥18");
		mSix.setText("￥40");
		mYear.setText("￥73");
		price = new String[] { "6", "18", "40", "73" };
		mOnediscount.setText("原价");
		mThreediscount.setText("9折");
		mSixdiscount.setText("8折");
		mYeardiscount.setText("7.3折");
		mBuy.setText("确定购买");
		reLayout1.setOnClickListener(this);
		reLayout2.setOnClickListener(this);
		reLayout3.setOnClickListener(this);
		reLayout4.setOnClickListener(this);
		mBuy.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.buy_red_money_activity;
	}

	@Override
	public void onClick(View v) {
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
		// The toast is the only effect when nothing is selected, since the loop then finds no
		// matching index.
		if (flag == -1) {
			HongNiangApplication.showToast("请选择购买");
		}
		for (int i = 0; i < price.length; i++) {
			if (flag == i) {
				// The amount is concatenated directly after BUY_URL and followed by the userid
				// parameter; e.g. flag 1 gives BUY_URL + "18&userid=" + userid.
				String url = Contants.BUY_URL + price[i] + "&userid=" + userid;
				Intent intent = new Intent(this, BuyForPayActivity.class);
				intent.putExtra("url", url);
				// This screen is not finished, so it stays beneath the payment screen.
				startActivity(intent);
			}
		}
	}

}
