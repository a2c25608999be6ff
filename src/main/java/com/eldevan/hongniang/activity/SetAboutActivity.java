/*
 * Runs the About screen, which shows the installed version name and handles three rows: check for
 * updates, rate the app in a market, and open the share screen. An update check starts with
 * update(), which shows a progress dialog and sends the request. mCheckUpdate parses the reply
 * into an updateBean, and onFinishCheck uses haveNew to compare version codes. If the server has a
 * newer build, the user confirms and downloadFile streams the APK on a worker thread while filling
 * a horizontal progress dialog. installApk then hops back to the main thread through m_mainHandler
 * to dismiss the dialog and install from saveFileName, which the worker thread sets.
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.updateBean;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.utils.updataUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SetAboutActivity extends BaseActionBarActivity implements
		View.OnClickListener {

	private TextView mTv_version;
	private RelativeLayout re_appraise, re_share, re_change;
	private updateBean latestUpdateBean;
	private ProgressDialog progressDialog;
	/**
	 * Created in initView on the main thread, so runnables posted from the download thread run
	 * where UI calls are allowed; initView must run before any download finishes.
	 */
	private static Handler m_mainHandler;
	private ProgressDialog m_progressDlg;
	/**
	 * Starts as the bare directory path; downloadFile replaces it with directory plus file name
	 * before installApk reads it.
	 */
	private String saveFileName = Const.DEFAULT_SAVE_FILE_PATH;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		re_appraise = (RelativeLayout) findViewById(R.id.re_appraise);
		re_share = (RelativeLayout) findViewById(R.id.re_share);
		re_change = (RelativeLayout) findViewById(R.id.re_change);
		mTv_version = (TextView) findViewById(R.id.version);
		mTv_version.setText("中国红娘V." + updataUtils.getVersionName() + "版本");
		re_share.setOnClickListener(this);
		re_appraise.setOnClickListener(this);
		re_change.setOnClickListener(this);
		m_mainHandler = new Handler();
		m_progressDlg = new ProgressDialog(this);
		// Horizontal and determinate so that setMax and setProgress in downloadFile can show the
		// byte count.
		m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		m_progressDlg.setIndeterminate(false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.set_about_activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.re_change:
			update();
			break;

		case R.id.re_appraise:
			setForAppraise(SetAboutActivity.this);
			break;
		case R.id.re_share:
			UIController.jump(SetAboutActivity.this, SetShareActivity.class);
			break;
		default:
			break;
		}

	}

	// 点击检测按钮开始检测
	private void update() {
		showCheckDialog();
		// mCheckUpdate hides the checking dialog on both success and failure before showing the
		// next dialog.
		HongniangApi.getCheckUpdate(mCheckUpdate);
	}

	AsyncHttpResponseHandler mCheckUpdate = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			hideCheckDialog();
			Log.i("****88", new String(responseBody));
			// The parsed bean is kept in a field as well as passed on, so the latest server data
			// stays on the activity after the callback.
			latestUpdateBean = updateBean.getUpdateData(new String(responseBody));
			onFinishCheck(latestUpdateBean);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			hideCheckDialog();
			showFailDialog();
		}
	};

	// 检查完成后处理结果
	private void onFinishCheck(final updateBean updateBean) {
		// A newer version leads to the confirm-and-download path; otherwise only the
		// already-latest message is shown.
		if (haveNew(updateBean)) {
			 updateInfo(updateBean);
		} else {
			showLatestDialog();
		}
	}
	/**
	 * Builds the message from the installed version name and the server's version name; only the
	 * positive button starts the download, taking the URL from the same bean.
	 */
	private void updateInfo(final updateBean update) {
		String message = "当前版本：" + updataUtils.getVersionName() + " ,发现新版本："
				+ update.getVarName() + " ,是否更新？";
		AlertDialog.Builder dialog = DialogHelper.getConfirmDialog(this,
				message, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						m_progressDlg.setTitle("正在下载");
						m_progressDlg.setMessage("请稍候...");
						downloadFile(update.getDown_url());
					}
				});
		dialog.setTitle("发现新版本");
		dialog.show();
	}
	/**
	 * 从服务器上下载文件
	 * @param url
	 */
	private void downloadFile(final String url) {
		// Shown on the calling main thread; the network and file work then runs on a new thread so
		// the UI is not blocked.
		m_progressDlg.show();
		new Thread() {
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				Log.i("******", url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					// getContentLength gives -1 when the server sends no length; progress updates
					// are then skipped by the length > 0 check below.
					long length = entity.getContentLength();
					m_progressDlg.setMax((int) length);
					InputStream in = entity.getContent();
					if (in != null) {
						// Creates the target directory chain if it is absent before the file is
						// opened.
						File file = new File(Const.DEFAULT_SAVE_FILE_PATH);
						if(!file.exists()){
							file.mkdirs();
						}
						// lastIndexOf("/") keeps the slash, so a URL ending in "/hn_2.apk" saves
						// as DEFAULT_SAVE_FILE_PATH + "/hn_2.apk".
						saveFileName = Const.DEFAULT_SAVE_FILE_PATH + url.substring(url.lastIndexOf("/"));
						File saveFile = new File(saveFileName);
						FileOutputStream fileOutputStream = new FileOutputStream(
								saveFile);
						byte[] buf = new byte[1024];
						int count = 0;
						int numRead;
						// Copies in 1024-byte chunks and keeps a running total; for a 3000-byte
						// file the reads are 1024, 1024 and 952, giving progress 1024, 2048, then
						// 3000.
						while ((numRead = in.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, numRead);
							count += numRead;
							if (length > 0) {
								m_progressDlg.setProgress(count);
							}
						}
						fileOutputStream.flush();
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
						// Called only after the file is flushed and closed; an IOException at any
						// step is logged and the install step is not reached.
						installApk(url);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/*
	 * 安装下载后的apk 
	 */
	private void installApk(final String url) {
		// This runs on the download thread, so dismissing the dialog and starting the installer
		// are posted to the main looper.
		m_mainHandler.post(new Runnable() {
			@Override
			public void run() {
				m_progressDlg.dismiss();
				//安装apk
				 updataUtils.installAPK(SetAboutActivity.this, saveFileName);
			}
		});
	}

	/**
	 * Compares the installed version code with the server's varCode read as an int with fallback
	 * 0; installed 5 and server "6" gives true, while a non-numeric code such as "abc" becomes 0
	 * and gives false.
	 */
	private boolean haveNew(updateBean update) {
		boolean isNew = false;
		int versionCode = updataUtils.getVersionCode();
		Log.i("*****@@", versionCode + "%%%%%%");
		if (versionCode < StringUtils.toInt(update.getVarCode(), 0)) {
			isNew = true;
		}
		return isNew;
	}

	// 显示网络异常提示
	private void showFailDialog() {
		DialogHelper.getMessageDialog(this, "网络异常，无法获取新版本信息").show();
	}

	// 显示最新版本提示
	private void showLatestDialog() {
		DialogHelper.getMessageDialog(this, "已经是新版本了").show();
	}

	// 显示检查更新
	private void showCheckDialog() {
		// Created lazily on the first check and reused for later checks.
		if (progressDialog == null) {
			progressDialog = DialogHelper.getProgressDialog(this, "正在获取新版本信息...");
		}
		progressDialog.show();
	}

	// 隐藏检查更新
	private void hideCheckDialog() {
		// Does nothing if no check has been shown yet.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Tries a market app first; if gotoMarket throws, the same package opens as a web page in a
	 * browser, and a second failure is ignored.
	 */
	private void setForAppraise(Context context) {
		if (context != null) {
			String pckName = context.getPackageName();
			try {
				gotoMarket(context, pckName);

			} catch (Exception e) {
				try {
					// 使用浏览器打开
					String otherMarketUri = "http://market.android.com/details?id="
							+ pckName;
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(otherMarketUri));
					context.startActivity(intent);
				} catch (Exception e2) {
				}
			}
		}
	}

	public static void gotoMarket(Context context, String pck) {
		if (!isHaveMarket(context)) {
			HongNiangApplication.showToast("你手机中没有安装应用市场！");
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// 包名
		intent.setData(Uri.parse("market://details?id=" + pck));
		// 检查是否有应用能处理该请求
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * Counts activities that answer ACTION_MAIN with the app-market category; one or more means a
	 * market is installed.
	 */
	public static boolean isHaveMarket(Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_APP_MARKET);

		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
		return infos.size() > 0;
	}

}
