/*
 * Shows a centered dialog whose content holds a layout and a cancel button. The button dismisses
 * the dialog, and onCreate sizes the window to 90% of the screen width.
 */
package com.eldevan.hongniang.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eldevan.hongniang.R;

public class ThrowBottleDialog extends CommonDialog implements
		View.OnClickListener {
	private LinearLayout layout;
	private Button cancel;

	public ThrowBottleDialog(Context context) {
		this(context, R.style.dialog_common);
	}

	public ThrowBottleDialog(Context context, int theme) {
		super(context, theme);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		View v = this.getLayoutInflater().inflate(R.layout.dialog_throw_bottle,
				null);
		layout = (LinearLayout) v.findViewById(R.id.layout);
		cancel = (Button) v.findViewById(R.id.btn_dialog_bottle_cancel);
		// Calls dismiss rather than cancel, so any cancel listener set on the dialog is not
		// notified.
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ThrowBottleDialog.this.dismiss();
			}
		});
		setContent(v, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.CENTER);
		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

		// The width is ninety percent of the display width, truncated to int: a 1080 px screen
		// gives 972 px.
		p.width = (int) (d.getWidth() * 0.9);

		getWindow().setAttributes(p); // 设置生效
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout:
			break;
		case R.id.btn_dialog_bottle_cancel:
			break;
		}
	}
}
