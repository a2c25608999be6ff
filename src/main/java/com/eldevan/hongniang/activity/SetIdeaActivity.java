/*
 * Runs the feedback screen: the submit item in the action bar sends the typed text along with the
 * logged-in user's id. setForCommit first asks prepareForCommit to check the field. An empty entry
 * stops with a toast and focus on the field, so no request is sent. The server reply goes to
 * handler, which reads the status, closes the screen on 1, and otherwise shows a failure toast.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class SetIdeaActivity extends BaseActionBarActivity {
	private EditText set_edit;
	private String content, userid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		set_edit = (EditText) findViewById(R.id.set_edit);
		// The user id is read once at creation and sent with each submission.
		userid = AppContext.getInstance().getLoginUser().getMid();
	}

	@Override
	public int getLayoutId() {
		return R.layout.set_idea_activity;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_submit, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_submit:
			setForCommit();
			break;
		default:
			break;
		}
		// After a submit click the item still goes to the superclass so that other menu handling
		// proceeds.
		return super.onOptionsItemSelected(item);
	}

	private void setForCommit() {

		// prepareForCommit reads the field and rejects empty text; only a non-empty entry is sent.
		if (prepareForCommit()) {
			content = set_edit.getText().toString();
			HongniangApi.getSetIdea(content, userid, handler);
		}

	}

	private boolean prepareForCommit() {
		content = set_edit.getText().toString();
		if (StringUtils.isEmpty(content)) {
			HongNiangApplication.showToastShort("请填写你的意见");
			set_edit.requestFocus();
			return false;
		}
		return true;
	}

	// 回调处理
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			Log.i("**********setidea", new String(responseBody));
			int status = 0;
			Log.i("((((((cancelattention", new String(responseBody));
			try {
				JSONObject object = new JSONObject(new String(responseBody));
				// The status is read as a string and converted with fallback 0, so "1" gives 1
				// while "ok" or a JSON error leaves 0, which counts as failure.
				status = StringUtils.toInt(object.getString("status"), 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (status == 1) {
				HongNiangApplication.showToastShort("提交成功");
				SetIdeaActivity.this.finish();
			} else {
				HongNiangApplication.showToastShort("提交失败");
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

			HongNiangApplication.showToastShort("网络出现问题");
		}
	};
}
