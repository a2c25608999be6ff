/*
 * Screen where the logged-in user fills in requirements for a partner and submits them as an
 * application. Tapping a row opens a picker dialog whose listener writes the chosen value into
 * that row's TextView, and those text views are the only place the choices live until the complete
 * menu action runs. setComplete then checks that at least one field is filled, copies the texts
 * into fields and turns ANYTHING and "其他" into empty strings. It sends them through HongniangApi
 * with the shared handler, which closes the screen and broadcasts when the reply's status is 1.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.widget.HomePickerDialog;
import com.eldevan.hongniang.widget.RangePickerDialog;
import com.eldevan.hongniang.widget.StringPickerDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MakePersonApplyActivity extends BaseActionBarActivity implements
		View.OnClickListener {

	@Bind(R.id.other_man)
	RadioButton otherMan;
	@Bind(R.id.oter_woman)
	RadioButton otherWoman;
	@Bind(R.id.other_age)
	TextView otherAge;
	@Bind(R.id.re_age)
	RelativeLayout reAge;
	@Bind(R.id.other_height)
	TextView otherHeight;
	@Bind(R.id.re_height)
	RelativeLayout reHeight;
	@Bind(R.id.other_marry)
	TextView otherMarry;
	@Bind(R.id.re_marry)
	RelativeLayout reMarry;
	@Bind(R.id.other_work)
	TextView otherWork;
	@Bind(R.id.re_work)
	RelativeLayout reWork;
	@Bind(R.id.other_graduate)
	TextView otherGraduate;
	@Bind(R.id.re_graduate)
	RelativeLayout reGraduate;
	@Bind(R.id.other_income)
	TextView otherIncome;
	@Bind(R.id.re_income)
	RelativeLayout reIncome;
	@Bind(R.id.other_occupation)
	TextView otherOccupation;
	@Bind(R.id.re_occupation)
	RelativeLayout reOccupation;
	private String userid;
	private String sex;
	private String age;
	private String height;
	private String marital;
	private String workaddress;
	private String education;
	private String annualincome;
	private String occupation;
	private String myname;
	/**
	 * Picker value that means no restriction; getNoThing sends it to the server as an empty
	 * string.
	 */
	private static final String ANYTHING = "不限";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @Bind fields through the generated ViewBinder; initView must come after this
		// because it registers listeners on those fields.
		ButterKnife.bind(this);
		// The login user's id is read once here and reused by every submission from this screen.
		userid = AppContext.getInstance().getLoginUser().getMid();
		Log.i("*************userid", userid);
		initView();
	}

	/**
	 * Only a checked woman button gives the woman value; any other state, including neither button
	 * checked, yields the man value.
	 */
	private String getSex() {
		return otherWoman.isChecked() ? "女" : "男";
	}

	@Override
	public int getLayoutId() {
		return R.layout.find_person_for_more_require_activity;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_complete, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_complete:
			setComplete();
			break;
		}
		// The menu item still reaches the superclass handler after setComplete, and the superclass
		// result is what this method returns.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 完成
	 */
	private void setComplete() {
		// prepareForComplete already read most of these texts; they are read again here, along
		// with occupation and sex, right before sending.
		if (prepareForComplete()) {
			age = otherAge.getText().toString();
			height = otherHeight.getText().toString();
			marital = otherMarry.getText().toString();
			workaddress = otherWork.getText().toString();
			education = otherGraduate.getText().toString();
			annualincome = otherIncome.getText().toString();
			occupation = otherOccupation.getText().toString();
			sex = getSex();
			Log.i("*************age", age);
			String income = getNumbers(annualincome);
			Log.i("*************income", income);
			Log.i("********getApply", "userid=" + userid + "sex =" + sex
					+ "age =" + age + "height=" + height + "marital=" + marital
					+ "workaddress=" + workaddress + "education=" + education
					+ "annualincome=" + annualincome + "occupation="
					+ occupation + "全部了");
			// Sex goes out as the raw value from getSex, while every other field passes through
			// getNoThing, so a row set to ANYTHING or "其他" is sent empty; the reply arrives in
			// handler.
			HongniangApi.getApplyToPerson(userid, sex, getNoThing(age),
					getNoThing(height), getNoThing(marital),
					getNoThing(workaddress), getNoThing(education),
					getNoThing(annualincome), getNoThing(occupation), handler);

		}

	}

	/**
	 * Returns the first run of digits in content, or an empty string when there is none; for
	 * example "5-10" gives "5" because find stops at the first match.
	 */
	public String getNumbers(String content) {

		Pattern pattern = Pattern.compile("\\d+");

		Matcher matcher = pattern.matcher(content);

		if (matcher.find()) {
			return matcher.group(0);
		}
		return "";

	}

	/**
	 * Maps the two catch-all choices, ANYTHING and "其他", to an empty string and returns any other
	 * text unchanged; s must not be null because equals is called on it.
	 */
	private String getNoThing(String s) {
		if (s.equals(ANYTHING)) {
			s = "";
		} else if (s.equals("其他")) {
			s = "";
		}

		return s;
	}

	/**
	 * 检测输入项是否有效,无效进行提示
	 */
	private boolean prepareForComplete() {

		age = otherAge.getText().toString();
		Log.i("*************age", age);
		height = otherHeight.getText().toString();
		marital = otherMarry.getText().toString();
		workaddress = otherWork.getText().toString();
		education = otherGraduate.getText().toString();
		annualincome = otherIncome.getText().toString();
		// Submission is refused only when all six of these texts are empty; filling any one of
		// them is enough to pass.
		if (annualincome.equals("") && age.equals("") && height.equals("")
				&& marital.equals("") && workaddress.equals("")
				&& education.equals("")) {
			HongNiangApplication.showToastShort("请至少选择一个填写");
			return false;
		}
		return true;
	}

	/**
	 * Wires the seven clickable rows to this activity's onClick; the RadioButtons get no listener
	 * because getSex reads their state at submit time.
	 */
	private void initView() {

		reIncome.setOnClickListener(this);
		reAge.setOnClickListener(this);
		reHeight.setOnClickListener(this);
		reMarry.setOnClickListener(this);
		reWork.setOnClickListener(this);
		reGraduate.setOnClickListener(this);
		reOccupation.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by the clicked row's id; an id with no case does nothing.
		switch (v.getId()) {
		case R.id.re_age:

			setAgeEvent();
			break;
		case R.id.re_height:
			setHeightEvent();
			break;
		case R.id.re_marry:
			setMarryEvent();
			break;
		case R.id.re_work:
			setWorkAddressEvent();
			break;
		case R.id.re_income:
			setIncomeEvent();
			break;
		case R.id.re_occupation:
			setOccupationEvent();
			break;
		case R.id.re_graduate:
			setGraduateEvent();
			break;
		}

	}

	private void setOccupationEvent() {
		StringPickerDialog occupationDialog = new StringPickerDialog(this,
				new StringPickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int number) {
						// number indexes into Const.work, the same array given to the dialog, so
						// it must be a valid position in that array.
						otherOccupation.setText(Const.work[number]);
					}
				}, Const.work, R.string.activity_personal_info_job);
		occupationDialog.show();

	}

	private void setGraduateEvent() {
		StringPickerDialog graduateDialog = new StringPickerDialog(this,
				new StringPickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int number) {
						otherGraduate.setText(Const.graduates[number]);
					}
				}, Const.graduates,
				R.string.activity_personal_info_dialog_title_graduate);
		graduateDialog.show();
	}

	private void setHeightEvent() {

		RangePickerDialog heightDialog = new RangePickerDialog(this,
				new RangePickerDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(int minValue, int maxValue) {
						// When the listener receives 165 and 175 the row shows "165-175CM".
						otherHeight.setText(minValue + "-" + maxValue + "CM");
					}
				}, 165, 175, 145, 220,
				R.string.activity_personal_info_dialog_title_height);

		heightDialog.show();
	}

	private void setWorkAddressEvent() {
		HomePickerDialog workDialog = new HomePickerDialog(this,
				new HomePickerDialog.OnHomeSetListener() {
					@Override
					public void onHomeSet(String province, String city,
							String district) {
						// The row shows the three parts joined by hyphens, province first.
						otherWork.setText(province + "-" + city + "-"
								+ district);
					}
				}, R.string.activity_personal_info_dialog_title_work);
		workDialog.show();
	}

	private void setMarryEvent() {
		StringPickerDialog marryDialog = new StringPickerDialog(this,
				new StringPickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int number) {
						otherMarry.setText(Const.marrys[number]);
					}
				}, Const.marrys, R.string.activity_personal_info_dialog_title_marry);
		marryDialog.show();
	}

	private void setIncomeEvent() {
		StringPickerDialog incomeDialog = new StringPickerDialog(this,
				new StringPickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int number) {
						otherIncome.setText(Const.in_come[number]);
					}
				}, Const.in_come,
				R.string.activity_personal_info_dialog_title_income);
		incomeDialog.show();
	}

	private void setAgeEvent() {
		RangePickerDialog ageDialog = new RangePickerDialog(this,
				new RangePickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int minValue, int maxValue) {
						// For 20 and 25 the row reads "20-25岁"; this text, unit included, is what
						// later goes to the server as age.
						otherAge.setText(minValue + "-" + maxValue + "岁");
					}

				}, 20, 25, 18, 99,
				R.string.activity_personal_info_dialog_title_age);

		ageDialog.show();
	}

	/**
	 * Shared by every submission from this screen; its callbacks use the activity to show toasts,
	 * send the broadcast and finish.
	 */
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			Log.i("******************person", new String(responseBody));
			// status stays 0 when the body is not valid JSON or has no integer status, so such
			// replies fall into the failure branch.
			int status = 0;
			try {
				JSONObject jso = new JSONObject(new String(responseBody));
				status = jso.getInt("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (status == 1) {
				HongNiangApplication.showToast("提交完成");
				// Announces the successful application with this action string, then closes the
				// screen.
				sendBroadcast(new Intent("net.hongniang.action.PERSON_APPLY_SECUSSE"));
				MakePersonApplyActivity.this.finish();
			} else {
				HongNiangApplication.showToast("提交失败");
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// Reached for transport errors and non-success HTTP statuses; the user only sees a
			// toast and the screen stays open, so the form can be submitted again.
			HongNiangApplication.showToast("网络出现问题");
		}
	};

}
