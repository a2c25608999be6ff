package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * 举报：自己填写理由
 */
public class SpeakActivity extends BaseActionBarActivity {
	private EditText speak_edit;
	private String heruserid, reason;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		speak_edit = (EditText) findViewById(R.id.speak_edit);
		heruserid = getIntent().getStringExtra("id");
		reason = getIntent().getStringExtra("reason");
	}

	@Override
	public int getLayoutId() {
		return R.layout.speak_activity;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_submit, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_submit) {
			String content = speak_edit.getText().toString();
			if (StringUtils.isEmpty(content)) {
				HongNiangApplication.showToastShort("请填写举报理由");
				speak_edit.requestFocus();
			} else {
				String userid = AppContext.getInstance().getLoginUser().getMid();
				HongniangApi.getReport(heruserid, userid, reason, content, handler);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			int status = 0;
			try {
				status = StringUtils.toInt(new JSONObject(new String(responseBody)).getString("status"), 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (status == 1) {
				HongNiangApplication.showToastShort("提交成功");
				finish();
			} else {
				HongNiangApplication.showToastShort("提交失败");
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			HongNiangApplication.showToastShort("网络异常");
		}
	};
}
