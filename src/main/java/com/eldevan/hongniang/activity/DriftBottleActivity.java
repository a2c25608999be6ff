/*
 * Lets the user throw a new bottle or pick one up, and opens a list of the user's own bottles from
 * the menu. Throwing opens ThrowBottleActivity. Picking sends a request for the current user, and
 * the response handler decides what happens next. A "status" of "0" shows a toast saying there are
 * none left. Any other status parses the body into bottles and opens DragBottleActivity with them.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.DragBottleBean;
import com.eldevan.hongniang.utils.UIController;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DriftBottleActivity extends BaseActionBarActivity	implements
		View.OnClickListener {

	private Button btn_throw_bottle;
	private Button btn_drag_bottle;

	private String userid;

	private ArrayList<DragBottleBean> dragBottleDatas;
	private String status;

	@Override
	public int getLayoutId() {
		return R.layout.acitivity_drioft_bottle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read once at creation; a later change of login is not seen until the activity is
		// recreated.
		userid = AppContext.getInstance().getLoginUser().getMid();

		btn_throw_bottle = (Button) findViewById(R.id.btn_throw_bottle);
		btn_drag_bottle = (Button) findViewById(R.id.btn_drag_bottle);
		btn_throw_bottle.setOnClickListener(this);
		btn_drag_bottle.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_drift_bottle, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The my_bottle item opens MyBottleActivity, and every item, handled or not, is still passed
	 * to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.my_bottle:
			UIController.jump(this, MyBottleActivity.class);
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_throw_bottle:
			startActivity(new Intent(this, ThrowBottleActivity.class));
			break;
		case R.id.btn_drag_bottle:
			dragBottle();
			break;
		}
	}

	/**
	 * Only sends the request, and all further work happens in handler once the response arrives.
	 */
	private void dragBottle() {

		HongniangApi.getDragBottle(userid, handler);

	}

	/**
	 * The status check relies on the body being a JSON object with a string field "status".
	 */
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

			Log.i("************Drage", new String(responseBody));
			// A body that is not JSON or lacks "status" is only logged, like a failure.
			try {
				JSONObject json = new JSONObject(new String(responseBody));
				status = json.getString("status");
				Log.i("************status", status);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			// status is set here only because getString either returned a value or threw, and a
			// throw returns early. A value of "0" means no bottle is available.
			if (status.equals("0")) {
				 HongNiangApplication.showToastShort("亲，没有了....");
			} else {
				// The body is converted to a String again and parsed into the bean list; whether
				// that list can be empty is not checked here.
				dragBottleDatas = DragBottleBean.getDragBottleDatas(new String(
						responseBody));
				handleDragBottle(dragBottleDatas);
			}

		}

		// A failure is only logged with its status code, so the user sees no message.
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			Log.i("************statusCode", statusCode + "");
		}
	};

	/**
	 * Passes the list as the "datas" extra, which DragBottleActivity reads back and from which it
	 * shows only element 0.
	 */
	private void handleDragBottle(ArrayList<DragBottleBean> bottles) {

		Intent intent = new Intent(this, DragBottleActivity.class);
		intent.putExtra("datas", bottles);
		startActivity(intent);
	}

}
