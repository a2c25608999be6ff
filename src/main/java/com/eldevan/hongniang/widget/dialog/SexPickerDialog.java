/*
 * Shows a picker anchored to the bottom of the screen with male, female and both options plus a
 * cancel row, and reports the chosen option to a callback. The constructor inflates the layout and
 * sends clicks from all four rows to onClick. onClick maps the clicked row's id to a Sex value,
 * passes it to the listener and cancels the dialog; the cancel row only closes it. Window gravity
 * and width are applied in onCreate, once the window exists.
 */
package com.eldevan.hongniang.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.eldevan.hongniang.R;

public class SexPickerDialog extends CommonDialog implements View.OnClickListener
{
	private LinearLayout ll_sex_male;
	private LinearLayout ll_sex_female;
	private LinearLayout ll_sex_both;
	/**
	 * Receives the chosen Sex; only the listener constructor assigns it.
	 */
	OnSexItemClickListener sexItemClickListener;

	public interface OnSexItemClickListener
	{
		void sexItemClick(Sex sex);
	}
	public enum Sex{
		BOTH,MALE,FEMALE
	}
	/**
	 * Delegates to the theme constructor first, so the layout and click wiring exist before the
	 * listener is stored.
	 */
	public SexPickerDialog(Context context, OnSexItemClickListener sexItemClickListener)
	{
		this(context, R.style.dialog_bottom);
		this.sexItemClickListener = sexItemClickListener;
	}

	public SexPickerDialog(Context context, int theme)
	{
		super(context, theme);
		View view = getLayoutInflater().inflate(R.layout.dialog_sex_picker, null);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		ll_sex_male = (LinearLayout) view.findViewById(R.id.ll_sex_male);
		ll_sex_female = (LinearLayout) view.findViewById(R.id.ll_sex_female);
		ll_sex_both = (LinearLayout) view.findViewById(R.id.ll_sex_both);
		view.findViewById(R.id.ll_sex_male).setOnClickListener(this);
		view.findViewById(R.id.ll_sex_female).setOnClickListener(this);
		view.findViewById(R.id.ll_sex_both).setOnClickListener(this);
		view.findViewById(R.id.dialog_sex_cancel).setOnClickListener(this);
		setContent(view,0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Pins the dialog to the bottom edge and stretches it to the full display width, e.g. 1080
		// px on a screen 1080 px wide.
		getWindow().setGravity(Gravity.BOTTOM);
		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_sex_male:
			cancel();
			sexItemClickListener.sexItemClick(Sex.MALE);
			break;
		case R.id.ll_sex_female:
			sexItemClickListener.sexItemClick(Sex.FEMALE);
			cancel();
			break;
		case R.id.ll_sex_both:
			sexItemClickListener.sexItemClick(Sex.BOTH);
			cancel();
			break;
		case R.id.dialog_sex_cancel:
			cancel();
			break;
		}
	}

}
