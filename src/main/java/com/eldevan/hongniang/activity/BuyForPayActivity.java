package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldevan.hongniang.R;

/**
 * 充值：打开支付页面
 */
public class BuyForPayActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView pay_web = (WebView) findViewById(R.id.pay_web);
		pay_web.getSettings().setJavaScriptEnabled(true);
		pay_web.setWebViewClient(new WebViewClient());
		pay_web.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public int getLayoutId() {
		return R.layout.buy_for_pay_activity;
	}
}
