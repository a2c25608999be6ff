/*
 * Runs the settings screen: it shows the app's cache size, opens the change-number, feedback and
 * about screens, clears the cache, and logs out. At creation initView binds the rows and reads the
 * logged-in user's id, and then initData adds up the cache directories into the size label.
 * Clearing the cache and logging out each go through a confirm dialog first. Logout sends the
 * stored userid to the server, and the reply is handled in handler, which on status 1 broadcasts
 * the exit, clears login state and moves to the login screen.
 */
package com.eldevan.hongniang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.FileUtil;
import com.eldevan.hongniang.utils.MethodsCompat;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.ToggleButton;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivity extends BaseActionBarActivity implements
		View.OnClickListener {
	private RelativeLayout re_about, re_idea, re_cache, re_number;
	private TextView mCache;
	private Button mEdixtLogin;
	private String userid;
	private ToggleButton toggleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			
			@Override
			public void onToggle(boolean on) {
			}
		});
	}

	/**
	 * Adds the byte sizes of the internal files directory, the internal cache and, where
	 * supported, the external cache; a total of 0 keeps the "0KB" default, and any other total is
	 * formatted by FileUtil.
	 */
	private void initData() {
		long size = 0;
		String cachesize = "0KB";
		File filesDir = getFilesDir();
		File cacheDir = getCacheDir();

		size += FileUtil.getDirSize(filesDir);
		size += FileUtil.getDirSize(cacheDir);
		// 2.2版本才有将应用缓存转移到sd卡的功能
		if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
			File externalCacheDir = MethodsCompat.getExternalCacheDir(this);
			size += FileUtil.getDirSize(externalCacheDir);
		}
		if (size > 0)
			cachesize = FileUtil.formatFileSize(size);
		mCache.setText(cachesize);
	}

	private void initView() {
		mCache = (TextView) findViewById(R.id.tv_cache);
		// Read once at creation; the logout request later sends this value and does not read it
		// again.
		userid = AppContext.getInstance().getLoginUser().getMid();
		re_about = (RelativeLayout) findViewById(R.id.re_about);
		re_idea = (RelativeLayout) findViewById(R.id.re_idea);
		re_cache = (RelativeLayout) findViewById(R.id.re_cache);
		re_number = (RelativeLayout) findViewById(R.id.re_number);
		mEdixtLogin = (Button) findViewById(R.id.button_edixt_login);
		toggleButton = (ToggleButton) findViewById(R.id.toggleButton);
		// The toggle is switched on each time the screen is created.
		toggleButton.setToggleOn();

		re_about.setOnClickListener(this);
		re_idea.setOnClickListener(this);
		re_cache.setOnClickListener(this);
		re_number.setOnClickListener(this);
		mEdixtLogin.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.mine_set_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_number:
			// 跳转到ChangeNumberActivity
			UIController.jump(SetActivity.this, ChangeNumberActivity.class);
			break;
		case R.id.re_cache:

			// 清除缓存操作
			setForDeleteCache();
			break;
		case R.id.re_idea:
			// 意见反馈
			UIController.jump(SetActivity.this, SetIdeaActivity.class);
			break;
		case R.id.re_about:
			// 跳转到关于页面
			UIController.jump(SetActivity.this, SetAboutActivity.class);
			break;
		case R.id.button_edixt_login:
			// Confirm starts the logout request with handler as the callback; cancel closes this
			// screen without logging out.
			new AlertDialog.Builder(this)
					.setTitle(R.string.activity_label_exdit_login)
					.setMessage("退出之后您将无法接受到信息，是否继续？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								// 对话框 确定
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									HongniangApi.getExitLogin(userid, handler);

								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								// 对话框 取消
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									SetActivity.this.finish();
								}
							}).show();
		default:
			break;
		}
	}

	// 清除缓存
	private void setForDeleteCache() {
		DialogHelper
				.getConfirmDialog(SetActivity.this, "是否清空缓存?",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int i) {
								UIController.clearAppCache(SetActivity.this);
								// Sets the label to "0KB" directly after clearing instead of
								// measuring the directories again.
								mCache.setText("0KB");
							}
						}).show();

	}

	// 退出登录处理
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			JSONObject object;
			// Defaults to 0 so that unparsable JSON or a missing status key falls into the failure
			// branch.
			int status = 0;
			try {
				object = new JSONObject(new String(responseBody));
				Log.i("setAbout^^^^^^^^^^", new String(responseBody));
				status = object.getInt("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (status == 1) {
				// 退出登录成功
				sendBroadcast(new Intent("net.hongniang.action.USER.exit.login"));
				// 用户要求退出
				AppContext.getInstance().cleanLoginInfo();
				AppContext.getInstance().logout(false, null);

				UIController.getLoginActivity(SetActivity.this);
				SetActivity.this.finish();
			} else {
				// 退出登录失败
				HongNiangApplication.showToast("退出失败");
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			HongNiangApplication.showToast("网络失败");
		}
	};
}
