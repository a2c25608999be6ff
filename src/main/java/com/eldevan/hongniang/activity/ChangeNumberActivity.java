/*
 * Lets the logged-in user replace their mobile number in two server calls. The code button takes
 * the new number, starts a countdown that keeps the button disabled, and requests a verification
 * code. The complete menu action sends the old number, new number, code and user id; `handler`
 * then reads a numeric status from the reply. Status 1 saves the new number as "user.mobile" in
 * AppContext and closes the screen, while the negative codes -1 to -4 each show their own error
 * toast.
 */
package com.eldevan.hongniang.activity;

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
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.CountDownButtonHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rengwuxian.materialedittext.MaterialEditText;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   :更换手机号
 * </pre>
 */

public class ChangeNumberActivity extends BaseActionBarActivity {
	private MaterialEditText old_mobile_number;
	private MaterialEditText now_mobile_number;
	private MaterialEditText code;
	/**
	 * Login user's mid, read once in initView and sent with the completion request.
	 */
	private String userid;
	private Button code_button;
	/**
	 * Written only by `handler`, so it carries over between completion replies within one activity
	 * instance.
	 */
	private int status;
	/**
	 * Refreshed on every code-button click; only the code request uses it, and completion reads
	 * the text field again.
	 */
	private String newMobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: initData attaches a listener to code_button, which stays null until
		// initView looks it up.
		initView();
		initData();
	}

	private void initData() {
		code_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				newMobile = now_mobile_number.getText().toString().trim();
				// A blank new number (after trim) does nothing at all: no countdown, no request
				// and no message.
				if (!StringUtils.isEmpty(newMobile)){
					// The code button stays disabled from the start of the countdown until the
					// helper's finish callback runs.
					code_button.setEnabled(false);
					CountDownButtonHelper buttonHelper = new CountDownButtonHelper(code_button,"获取验证码",30,1);
					buttonHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
						@Override
						public void finish() {
							code_button.setEnabled(true);
						}
					});
					buttonHelper.start();
					// The request is sent after the countdown starts, and codeHandler never
					// re-enables the button, so a failed request still leaves it disabled until
					// the countdown finishes.
					HongniangApi.getChangeMobilePhone(newMobile, codeHandler);
				}

			}
		});
	}

	/**
	 * status is a field. If a reply fails to parse, it keeps the previous reply's value, and the
	 * branches below act on that.
	 */
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			Log.i("%%%%%moble", new String(responseBody));
			try {
				JSONObject jsonObject = new JSONObject(new String(responseBody));
				// toInt falls back to 0 for a non-numeric status, and 0 matches none of the
				// branches below, so no toast appears. A missing "status" key throws before this
				// assignment.
				status = StringUtils.toInt(jsonObject.getString("status"), 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (status == 1) {
				HongNiangApplication.showToast("恭喜你，更改号码正确");
				// Stores the text the field holds when the reply arrives, then finish() closes the
				// screen.
				AppContext.getInstance().setProperty("user.mobile", now_mobile_number.getText().toString().trim());
				finish();
			}
			if (status == -2) {
				HongNiangApplication.showToast("对不起,原手机号码验证错误");
			}
			if (status == -1) {
				HongNiangApplication.showToast("对不起,新手机格式错误");
			}
			if (status == -3) {
				HongNiangApplication.showToast("对不起,原手机格式错误");
			}
			if (status == -4) {
				HongNiangApplication.showToast("存在原手机，该输入框不能为空");
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// Transport or HTTP failures only show a toast; status is left unchanged.
			HongNiangApplication.showToast("网络出现问题");
		}

	};

	private void initView() {
		userid = AppContext.getInstance().getLoginUser().getMid();
		old_mobile_number = (MaterialEditText) findViewById(R.id.old_mobile_number);
		now_mobile_number = (MaterialEditText) findViewById(R.id.now_mobile_number);
		// The verification-code input is bound to R.id.number.
		code = (MaterialEditText) findViewById(R.id.number);
		code_button = (Button) findViewById(R.id.code_button);
		code_button.setTextColor(getResources().getColor(R.color.white));

	}

	@Override
	public int getLayoutId() {
		return R.layout.mine_set_changenumber_activity;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_login, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_complete:
			// The request goes out only when prepareForComplete passes. That check covers only the
			// old number, so an empty new number or code is sent as is.
			if (prepareForComplete()) {
				HongniangApi.getCompleteMobilePhone(old_mobile_number.getText()
						.toString().trim(), now_mobile_number.getText()
						.toString().trim(), code.getText().toString().trim(),
						userid, handler);

			}

			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	AsyncHttpResponseHandler codeHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// A successful code request is only logged; its body is not parsed.
			Log.i("@@@@@@@@@@@@@@@@moble", new String(responseBody));

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			HongNiangApplication.showToastShort("网络异常，验证码获取失败");
		}

	};

	/**
	 * Returns true when the trimmed old number is non-empty. Otherwise it shows a toast, moves
	 * focus to that field and returns false.
	 */
	private boolean prepareForComplete() {
		boolean cancel = false;
		String mobilestr = old_mobile_number.getText().toString().trim();

		if (StringUtils.isEmpty(mobilestr)) {
			HongNiangApplication.showToastShort("请输入你的手机号");
			old_mobile_number.requestFocus();
			cancel = true;
		}

		return !cancel;
	}

}
