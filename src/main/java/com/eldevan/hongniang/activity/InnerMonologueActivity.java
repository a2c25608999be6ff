package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.utils.StringUtils;

/**
 * 内心独白：填写后交回 MyInfoActivity（结果码 0，"monologe"）
 */
public class InnerMonologueActivity extends BaseActionBarActivity {
	private EditText monologue_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		monologue_edit = (EditText) findViewById(R.id.monologue_edit);
	}

	@Override
	public int getLayoutId() {
		return R.layout.inner_monologue_activity;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_submit, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_submit) {
			String content = monologue_edit.getText().toString();
			if (StringUtils.isEmpty(content)) {
				HongNiangApplication.showToastShort("请填写内心独白");
				return true;
			}
			// MyInfoActivity takes 0 as its MONOLOGUE_RESULT_OK
			setResult(0, new Intent().putExtra("monologe", content));
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
