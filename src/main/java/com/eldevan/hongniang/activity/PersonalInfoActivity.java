/*
 * Collects a new member's sex, birthday, height, hometown and marital status through picker
 * dialogs, then submits them to finish registration. Each row click opens a dialog whose callback
 * writes the choice into the matching TextView, and those TextViews are the only place the picked
 * values are kept. The complete menu action first checks that no field still shows the
 * placeholder. It then reads the values back and passes them, with the mid and mobile taken from
 * the launching Intent, to HongniangApi.registerComplete along with the shared response handler.
 */
package com.eldevan.hongniang.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.widget.HomePickerDialog;
import com.eldevan.hongniang.widget.MyDatePickerDialog;
import com.eldevan.hongniang.widget.NumberPickerDialog;
import com.eldevan.hongniang.widget.StringPickerDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActionBarActivity implements View.OnClickListener {

	private RelativeLayout sex;
	private RelativeLayout birthday;
	private RelativeLayout height;
	private RelativeLayout hometown;
	private RelativeLayout marry;
	private TextView tv_selected_sex;
	private TextView tv_selected_birth;
	private TextView tv_selected_height;
	private TextView tv_selected_marry;
	private TextView tv_selected_home;
	/**
	 * Read from the launching Intent in initEvent and passed unchanged to registration; mid is
	 * also forwarded to the success screen.
	 */
	private String mid;
	private String mobile;

	/**
	 * Captured when the activity is created and used only to seed the birthday picker, so it opens
	 * on that day.
	 */
	private Calendar calendar = Calendar.getInstance();

	private AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
		
		// A reply with status "1" opens the success screen with the same mid; any other reply shows
		// that the profile was not taken and leaves this screen open.
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			
			Log.i("****8person", new String(responseBody));
			String status = null;
			try {
				// If the body is not JSON or has no status, the exception is printed, status stays
				// null, and the check below treats the reply as a failure.
				status = new JSONObject(new String(responseBody)).getString("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!"1".equals(status)) {
				HongNiangApplication.showToast("提交失败");
				return;
			}
			Intent intent = new Intent(PersonalInfoActivity.this, RegSuccessActivity.class);
			intent.putExtra("mid", mid);
			startActivity(intent);
			
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			HongNiangApplication.showToast("网络出现问题");
		}
	};

	/**
	 * initView must run before initEvent, because initEvent attaches listeners to the rows that
	 * initView looks up.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
	}

	public int getLayoutId() {
		return R.layout.personalinfo_activity;
	}

	private void initView() {
		sex = (RelativeLayout) findViewById(R.id.re_sex);
		birthday = (RelativeLayout) findViewById(R.id.re_birthday);
		height = (RelativeLayout) findViewById(R.id.re_height);
		hometown = (RelativeLayout) findViewById(R.id.re_hometown);
		marry = (RelativeLayout) findViewById(R.id.re_marry);
		tv_selected_sex = (TextView) findViewById(R.id.tv_selected_sex);
		tv_selected_birth = (TextView) findViewById(R.id.tv_selected_birth);
		tv_selected_height = (TextView) findViewById(R.id.tv_selected_height);
		tv_selected_marry = (TextView) findViewById(R.id.tv_selected_marry);
		tv_selected_home = (TextView) findViewById(R.id.tv_selected_home);
	}

	private void initEvent() {
		mid = getIntent().getStringExtra("mid");
		// The key is read as spelled here, "moblie"; if the sender uses any other key, mobile is
		// null.
		mobile = getIntent().getStringExtra("moblie");
		sex.setOnClickListener(this);
		birthday.setOnClickListener(this);
		height.setOnClickListener(this);
		hometown.setOnClickListener(this);
		marry.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the five rows register this listener, and any other id falls through the switch
		// with no action.
		switch (v.getId()) {
		case R.id.re_sex:
			handleSexClickEvent();
			break;
		case R.id.re_birthday:
			handleBirthdayClickEvent();
			break;
		case R.id.re_height:
			handleHeightClickEvent();
			break;
		case R.id.re_hometown:
			handleHometownClickEvent();
			break;
		case R.id.re_marry:
			handleMarryClickEvent();
			break;
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_personal_info, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_complete:
			// Height is parsed back from its TextView. The height picker writes only the chosen
			// number as text, so picking 175 stores "175", which parses to 175.
			if (prepareForRegister()) {
				HongniangApi.registerComplete(mid,
						mobile,
						Integer.parseInt(tv_selected_height.getText().toString().trim()),
						tv_selected_birth.getText().toString().trim(),
						tv_selected_home.getText().toString().trim(),
						tv_selected_marry.getText().toString().trim(),
						tv_selected_sex.getText().toString().trim(), 
						handler);
			}

			break;
		}

		// Every item, including the complete action, is also passed to the superclass.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 处理性别设置
	 */
	private void handleSexClickEvent() {
		// The dialog reports an index into this same array, so index 0 maps back to the first
		// entry.
		final String[] sex = new String[] { "男", "女" };
		StringPickerDialog sexPickerDialog = new StringPickerDialog(this,
				new StringPickerDialog.OnNumberSetListener() {

					public void onNumberSet(int number) {
						System.out.println("性别：" + sex[number]);
						tv_selected_sex.setText(sex[number]);
					}
				}, sex, R.string.activity_personal_info_dialog_title_sex);

		sexPickerDialog.show();
	}

	/**
	 * 处理生日设置
	 */
	private void handleBirthdayClickEvent() {
		// This listener only logs; the shown birthday is written by the positive button set below,
		// which reads the picker directly.
		final MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						System.out.println("onDateSet：" + year + "," + monthOfYear
								+ "," + dayOfMonth);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));

		datePickerDialog.setTitle("设置生日");
		datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						DatePicker datePicker = datePickerDialog.getDatePicker();
						int year = datePicker.getYear();
						// DatePicker months are zero-based. Picking March gives getMonth() 2, so
						// the text becomes for example "1990-3-5", with no zero padding.
						int month = datePicker.getMonth() + 1;
						int day = datePicker.getDayOfMonth();
						System.out.println("datePicker:" + year + "," + month
								+ "," + day);
						tv_selected_birth.setText(year + "-" + month + "-" + day);
					}
				});

		datePickerDialog.setUnEditable();
		datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						System.out.println("cancel~~cancel~~");
					}
				});
		datePickerDialog.show();
	}

	/**
	 * 处理身高的设置
	 */
	private void handleHeightClickEvent() {
		NumberPickerDialog heightPickerDialog = new NumberPickerDialog(this,
				new NumberPickerDialog.OnNumberSetListener() {

					public void onNumberSet(int number) {
						System.out.println("身高：" + number);
						// Stored as plain decimal text so that onOptionsItemSelected can parse it
						// back with Integer.parseInt.
						tv_selected_height.setText(number+"");
					}
				}, 170, 120, 220,
				R.string.activity_personal_info_dialog_title_height);

		heightPickerDialog.show();
	}

	/**
	 * 处理故乡的设置
	 */
	private void handleHometownClickEvent() {
		HomePickerDialog homePickerDialog = new HomePickerDialog(this,
				new HomePickerDialog.OnHomeSetListener() {

					public void onHomeSet(String province, String city,
							String district) {
						System.out.println(province + "," + city + "," + district);
						// The three parts are joined with dashes and later submitted as one
						// string.
						tv_selected_home.setText(province + "-" + city + "-"
								+ district);
					}
				}, R.string.activity_personal_info_dialog_title_home);

		homePickerDialog.show();
	}

	/**
	 * 处理婚史的设置
	 */
	private void handleMarryClickEvent() {
		// As with sex, the dialog returns an index into this array, which picks the text shown.
		final String[] marry = new String[] { "未婚", "离异", "丧偶" };
		StringPickerDialog marryPickerDialog = new StringPickerDialog(this,
				new StringPickerDialog.OnNumberSetListener() {

					public void onNumberSet(int number) {
						System.out.println("婚姻状况：" + marry[number]);
						tv_selected_marry.setText(marry[number]);
					}
				}, marry, R.string.activity_personal_info_dialog_title_marry);

		marryPickerDialog.show();
	}
	
	/**
	 * 完成注册的数据检查
	 */
	private boolean prepareForRegister() {
		if (tv_selected_sex.getText().toString().trim().equals("请选择")) {
			HongNiangApplication.showToastShort("请选择你的性别");
			return false;
		} else if (tv_selected_birth.getText().toString().trim().equals("请选择")) {
			HongNiangApplication.showToastShort("请选择你的生日");
			return false;
		} else if (tv_selected_height.getText().toString().trim().equals("请选择")) {
			HongNiangApplication.showToastShort("请选择你的身高");
			return false;
		} else if (tv_selected_home.getText().toString().trim().equals("请选择")) {
			HongNiangApplication.showToastShort("请选择你的籍贯");
			return false;
		} else if (tv_selected_marry.getText().toString().trim().equals("请选择")) {
			HongNiangApplication.showToastShort("请选择你的婚姻状态");
			return false;
		}
		return true;
	}
}
