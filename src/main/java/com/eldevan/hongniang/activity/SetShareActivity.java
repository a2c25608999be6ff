package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.view.View;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.dialog.ShareDialog;

/**
 * 分享应用给好友
 */
public class SetShareActivity extends BaseActionBarActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.share_app).setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.set_share_activity;
	}

	@Override
	public void onClick(View v) {
		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.setCancelable(true);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.setShareInfo(getString(R.string.app_name), "我在用" + getString(R.string.app_name) + "找另一半，你也来试试吧",
				"http://market.android.com/details?id=" + getPackageName());
		shareDialog.show();
	}
}
