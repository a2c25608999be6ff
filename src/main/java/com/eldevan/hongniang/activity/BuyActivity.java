/*
 * Shows the logged-in user's purchase summary, made of the VIP state and three remaining counts,
 * and routes taps to the four purchase screens. onCreate registers a receiver for the
 * purchase-changed broadcast, binds the views, then starts a fetch. The shared handler parses the
 * reply into BuyBean entries, and setForData copies the first entry into fields and labels.
 * onClick later forwards those same fields as extras, and the receiver re-runs the fetch whenever
 * a purchase screen reports success.
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.BuyBean;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyActivity extends BaseActionBarActivity implements View.OnClickListener {
	private TextView mVip,mLetter,mRedPerson,mMoney;
	private String userid,letter,money,redperson;
	private RelativeLayout member,hongbi,hongren,love;
	int vip;
	private ArrayList<BuyBean> mData;
	private ProgressDialog dialog;
	/**
	 * Registered in onCreate and unregistered in onDestroy. The filter admits only the
	 * purchase-changed action, so each delivery ends in a re-fetch.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("net.hongniang.action.USER.BUY.CHANGE")) {
				
			}

			changeData(true);
		}

	};
	
	/**
	 * Only true triggers a network reload; false does nothing.
	 */
	private void changeData(boolean refresh)
	{
		if (refresh)
		{
			getNetData();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter filter = new IntentFilter("net.hongniang.action.USER.BUY.CHANGE");
		registerReceiver(mReceiver, filter);
		
		initView();
		getNetData();
	}
	
	/**
	 * Each call creates, shows and stores a new dialog in the field the handler dismisses, so the
	 * dialog closed is the one from the latest request.
	 */
	private void getNetData() {
		dialog = DialogHelper.getProgressDialog(this, "正在加载...");
		dialog.show();
		// userid must already be set here, which is why initView runs before this call in
		// onCreate.
		HongniangApi.getBuyService(userid, handler);
	}


	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String res = new String(responseBody);
			Log.i("status", res);
			// Stays 0 when the body is not JSON or lacks an integer status. That case is handled
			// like a failed status: the dialog closes and the labels keep their old values.
			int status =0;
			try {
				JSONObject jsonObject = new JSONObject(res);
				status = jsonObject.getInt("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dialog.dismiss();
			if(status == 1){
				mData = BuyBean.getBuyDatas(res);
				setForData(mData);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			dialog.dismiss();
			HongNiangApplication.showToast("网络出现问题");
		}
	};

	private void setForData(ArrayList<BuyBean> mData) {
		// Only the first entry is used. The counts are kept as strings because onClick passes them
		// on unchanged.
		BuyBean buy = mData.get(0);
		vip = buy.getVip();
		mVip.setText(buy.getVip()==0?"未开通":"已开通");
		letter =  buy.getMessenger();
		 money = buy.getRedcoins();
		redperson =   buy.getSensation();
		// An empty or null count is displayed as 0; for example, redcoins "12" shows 12, while ""
		// shows 0.
		mMoney.setText("剩余"+(StringUtils.isEmpty(money)?"0":money)+"个");
		mLetter.setText("剩余"+(StringUtils.isEmpty(letter)?"0":letter)+"个");
		mRedPerson.setText("剩余"+(StringUtils.isEmpty(redperson)?"0":redperson)+"次");
	}

	private void initView() {
		userid = AppContext.getInstance().getLoginUser().getMid();
		member = (RelativeLayout)findViewById(R.id.member);
		hongbi = (RelativeLayout)findViewById(R.id.hongbi);
		hongren = (RelativeLayout)findViewById(R.id.hongren);
		love = (RelativeLayout)findViewById(R.id.love);
		mVip = (TextView)findViewById(R.id.vip);
		mRedPerson = (TextView)findViewById(R.id.redperson);
		mLetter = (TextView)findViewById(R.id.letter);
		mMoney = (TextView)findViewById(R.id.money);
		
		member.setOnClickListener(this);
		hongbi.setOnClickListener(this);
		love.setOnClickListener(this);
		hongren.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.home_buy_activity;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member:
			Intent memberIntent = new Intent(this,BuyMemberActivity.class);
			memberIntent.putExtra("member", ""+vip);
			memberIntent.putExtra("hongbi", money);
			startActivity(memberIntent);
			break;
		case R.id.hongbi:
			Intent moneyIntent = new Intent(this,BuyMoneyActivity.class);
			moneyIntent.putExtra("hongbi", money);
			moneyIntent.putExtra("member", ""+vip);
			startActivity(moneyIntent);
			break;
		case R.id.love:
			Intent loveIntent = new Intent(this,BuyLoveLetterActivity.class);
			loveIntent.putExtra("love", letter);
			startActivity(loveIntent);
			break;
		case R.id.hongren:
			Intent hongrenIntent = new Intent(this,BuyHongrenActivity.class);
			hongrenIntent.putExtra("hongren", redperson);
			startActivity(hongrenIntent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}
}
