/*
 * Shows a form where the user enters their own details and the traits they want in a partner, then
 * submits both sets to the server. initView wires twelve clickable rows to onClick, which opens
 * one picker dialog per row. Each picker's callback writes its formatted choice into the matching
 * TextView, so the views themselves hold the form state. The submit menu item calls setSubmit,
 * which validates name and phone, copies every view's text into the string fields, shows a
 * progress dialog and sends the request. The shared handler then dismisses that dialog and either
 * finishes the activity or reports failure by toast.
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.MyInfoBean;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.HomePickerDialog;
import com.eldevan.hongniang.widget.NumberPickerDialog;
import com.eldevan.hongniang.widget.RangePickerDialog;
import com.eldevan.hongniang.widget.StringPickerDialog;
import com.eldevan.segmentedlibrary.SegmentedGroup;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnClickListener lets the single onClick method serve all twelve picker rows that
 * initView registers.
 */
public class HongniangApplyActivity extends BaseActionBarActivity implements
		View.OnClickListener {

	@Bind(R.id.name)
	EditText name;
	@Bind(R.id.phone)
	EditText phone;

	@Bind(R.id.my_man)
	RadioButton myMan;
	@Bind(R.id.my_women)
	RadioButton myWomen;
	@Bind(R.id.my_age)
	TextView myAge;
	@Bind(R.id.my_height)
	TextView myHeight;
	@Bind(R.id.my_address)
	TextView myAddress;
	@Bind(R.id.my_graduate)
	TextView myGraduate;
	@Bind(R.id.my_income)
	TextView myIncome;
	@Bind(R.id.other_man)
	RadioButton otherMan;
	@Bind(R.id.oter_woman)
	RadioButton otherWoman;
	@Bind(R.id.segment)
	SegmentedGroup segment;
	@Bind(R.id.other_age)
	TextView otherAge;
	@Bind(R.id.re_age)
	RelativeLayout reAge;
	@Bind(R.id.re_my_age)
	RelativeLayout reMyAge;

	@Bind(R.id.other_height)
	TextView otherHeight;
	@Bind(R.id.re_height)
	RelativeLayout reHeight;
	@Bind(R.id.re_my_height)
	RelativeLayout reMyHeight;

	@Bind(R.id.other_marry)
	TextView otherMarry;
	@Bind(R.id.re_marry)
	RelativeLayout reMarry;
	@Bind(R.id.re_my_address)
	RelativeLayout reMyAddress;
	@Bind(R.id.re_my_marry)
	RelativeLayout reMyMarry;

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
	@Bind(R.id.my_marry)
	TextView myMarry;
	@Bind(R.id.re_my_income)
	RelativeLayout reMyIncome;
	@Bind(R.id.re_my_graduate)
	RelativeLayout reMyGraduate;

	/**
	 * These strings are null until a submit attempt. prepareForSubmit sets myname and mytel, and
	 * setSubmit fills the rest from the views just before the request.
	 */
	private String userid;
	private String mysex;
	private String mymarital;
	private String myage;
	private String myheight;
	private String myname;
	private String mytel;
	private String myeducation;
	private String myannualincome;
	private String myworkaddress;

	private String hersex;
	private String hermarital;
	private String herage;
	private String herheight;
	private String herworkaddress;
	private String hereducation;
	private String herannualincome;
	/**
	 * Created in setSubmit before the request goes out, and dismissed by handler on either
	 * outcome.
	 */
	private ProgressDialog dialog;
	private ArrayList<MyInfoBean> infoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, because initView calls setOnClickListener on bound fields that
		// stay null until binding.
		ButterKnife.bind(this);
		initView();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_submit, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_submit:
			// After setSubmit returns, the event still passes to the superclass, so the result
			// reported is the base class's.
			setSubmit();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setSubmit() {
		// When validation fails, nothing is sent and no progress dialog appears; prepareForSubmit
		// has already shown the reason.
		if (prepareForSubmit()) {
			String name1 = name.getText().toString();
			dialog = DialogHelper.getProgressDialog(this, "正在提交中...");
			dialog.show();
			// Values are read exactly as displayed, including the suffixes the pickers add. For
			// example, a partner age range of 22 to 28 is sent as "22-28岁", and an own height of
			// 170 as "170CM".
			herage = otherAge.getText().toString();
			herheight = otherHeight.getText().toString();
			hermarital = otherMarry.getText().toString();
			herworkaddress = otherWork.getText().toString();
			hereducation = otherGraduate.getText().toString();
			herannualincome = otherIncome.getText().toString();
			// Sex is taken from the radio buttons rather than text, as "男" or "女".
			hersex = getSex();
			mysex = getMySex();
			mytel = phone.getText().toString();
			myage = myAge.getText().toString();
			myheight = myHeight.getText().toString();
			myworkaddress = myAddress.getText().toString();
			myeducation = myGraduate.getText().toString();
			myannualincome = myIncome.getText().toString();
			mymarital = myMarry.getText().toString();
			// Arguments are positional, so this order must match the parameter list of
			// getApplyToHongNiang.
			HongniangApi.getApplyToHongNiang(name1, mytel, myage, myheight,
					myworkaddress, myannualincome, myeducation, mymarital,
					herage, herheight, hermarital, herworkaddress,
					hereducation, herannualincome, hersex, mysex, handler);
		}

	}

	/**
	 * Checks run in order: name present, phone present, then phone format. Only the first failure
	 * is toasted, so an empty name with a bad phone shows just the name message. Returns true only
	 * when all three checks pass, and stores myname and mytel as a side effect.
	 */
	private boolean prepareForSubmit() {
		boolean valid = false;
		myname = name.getText().toString();
		if (myname.equals("")) {
			HongNiangApplication.showToastShort("姓名不能为空");
		} else {
			mytel = phone.getText().toString();
			if (mytel.equals("")) {
				HongNiangApplication.showToastShort("电话不能为空");
			} else {
				// The phone format rule lives in StringUtils.isPhoneNumber; this code only acts on
				// its boolean result.
				if (!StringUtils.isPhoneNumber(mytel)) {
					HongNiangApplication.showToastShort("请正确书写您的电话");
				} else {
					valid = true;
				}
			}
		}
		return valid;
	}

	/**
	 * Single handler for the submit request. It runs only after setSubmit has assigned dialog, so
	 * dialog is set when either callback fires.
	 */
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

			JSONObject jsonObject;
			try {
				// Expects the body to be a JSON object with a "status" field. An unparsable body
				// or a missing field raises JSONException, which is caught below.
				jsonObject = new JSONObject(new String(responseBody));
				String result = jsonObject.getString("status");
				Log.i("NNNNNNNNNNNNNresult", result);
				dialog.dismiss();
				// Only status "1" counts as success. In that case the activity finishes.
				if (result.equals("1")) {
					HongNiangApplication.showToastShort("恭喜你，提交成功");
					finish();
				} else {
					HongNiangApplication.showToastShort("提交失败");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			// Any transport or HTTP error lands here: the progress dialog is closed and a generic
			// network message is shown. The form stays open for another attempt.
			dialog.dismiss();
			HongNiangApplication.showToastShort("对不起，网络出现问题");
		}
	};

	private String getSex() {
		// Returns "女" only when otherWoman is checked. Every other state, including neither button
		// checked, yields "男".
		return otherWoman.isChecked() ? "女" : "男";

	}

	private String getMySex() {
		// Same rule for the user's own sex, using myWomen: unchecked means "男".
		return myWomen.isChecked() ? "女" : "男";

	}

	/**
	 * Fills the own-profile views from a MyInfoBean, but takes the phone from the logged-in user
	 * instead. Each sex radio button is checked only on an exact string match, so any other value
	 * leaves both unchecked. Education and income arrive as numeric strings that index the Const
	 * arrays, with 0 passed as the fallback. For example, "3" shows Const.graduates[3], while a
	 * non-numeric value shows element 0.
	 */
	private void initDatas(MyInfoBean minfo) {
		phone.setText(AppContext.getInstance().getLoginUser().getMobile());
		myMan.setChecked("男".equals(minfo.getSex()));
		myWomen.setChecked("女".equals(minfo.getSex()));

		// Uses the same suffixes as the pickers, so loaded and picked values look identical and
		// are submitted in one format.
		myAge.setText(minfo.getAge() + "岁");
		myHeight.setText(minfo.getStature() + "CM");
		myGraduate.setText(Const.graduates[StringUtils.toInt(
				minfo.getEducation(), 0)]);
		myAddress.setText(minfo.getHometownprovince());
		myIncome.setText(Const.in_come[StringUtils.toInt(minfo.getIncome(), 0)]);
		myMarry.setText(minfo.getMarriage());
	}

	private void initView() {
		// Six partner rows are registered first, then six rows for the user's own details; all of
		// them route to onClick.
		reIncome.setOnClickListener(this);
		reAge.setOnClickListener(this);
		reHeight.setOnClickListener(this);
		reMarry.setOnClickListener(this);
		reWork.setOnClickListener(this);
		reGraduate.setOnClickListener(this);

		reMyIncome.setOnClickListener(this);
		reMyAge.setOnClickListener(this);
		reMyHeight.setOnClickListener(this);
		reMyMarry.setOnClickListener(this);
		reMyAddress.setOnClickListener(this);
		reMyGraduate.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_contact_hongniang;
	}

	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id. re_my_* rows edit the user's own fields, and the
		// other rows edit partner preferences. Ids not listed fall to default and are ignored.
		switch (view.getId()) {

		case R.id.re_my_age:
			setMyAgeEvent();
			break;
		case R.id.re_my_height:
			setMyHeightEvent();
			break;
		case R.id.re_my_marry:
			setMyMarryEvent();
			break;
		case R.id.re_my_address:
			setMyWorkAddressEvent();
			break;
		case R.id.re_my_graduate:
			setMyGraduateEvent();
			break;
		case R.id.re_my_income:
			setMyIncomeEvent();
			break;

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
		case R.id.re_graduate:
			setGraduateEvent();
			break;

		default:
			break;
		}
	}

	private void setMyGraduateEvent() {
		// The listener receives an index into the same array passed as the choices, so
		// Const.graduates[indexSelected] is the label the user tapped.
		StringPickerDialog graduateDialog = new StringPickerDialog(
				HongniangApplyActivity.this,
				new StringPickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int indexSelected) {
						myGraduate.setText(Const.graduates[indexSelected]);
					}
				}, Const.graduates,
				R.string.activity_personal_info_dialog_title_graduate);
		graduateDialog.show();
	}

	private void setMyHeightEvent() {
		NumberPickerDialog heightDialog = new NumberPickerDialog(
				HongniangApplyActivity.this,
				new NumberPickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int selectedNumber) {
						// The picked number is shown with "CM" appended, for example 170 becomes
						// "170CM"; setSubmit later sends that text as myheight.
						myHeight.setText(selectedNumber + "CM");
					}
				}, 165, 155, 220,
				R.string.activity_personal_info_dialog_title_height);
		heightDialog.show();
	}

	private void setMyWorkAddressEvent() {
		HomePickerDialog workDialog = new HomePickerDialog(
				HongniangApplyActivity.this,
				new HomePickerDialog.OnHomeSetListener() {
					@Override
					public void onHomeSet(String province, String city,
							String district) {
						// Stored as "province-city-district" in one string.
						myAddress.setText(province + "-" + city + "-" + district);
					}
				}, R.string.activity_personal_info_dialog_title_work);
		workDialog.show();
	}

	private void setMyMarryEvent() {
		StringPickerDialog marryDialog = new StringPickerDialog(
				HongniangApplyActivity.this,
				new StringPickerDialog.OnNumberSetListener() {
					public void onNumberSet(int indexSelected) {
						// Same index-into-choices pattern as the graduate picker, using
						// Const.marrys; the label becomes mymarital on submit.
						myMarry.setText(Const.marrys[indexSelected]);
					}
				}, Const.marrys,
				R.string.activity_personal_info_dialog_title_marry);
		marryDialog.show();
	}

	private void setMyIncomeEvent() {
		StringPickerDialog incomeDialog = new StringPickerDialog(
				HongniangApplyActivity.this,
				new StringPickerDialog.OnNumberSetListener() {
					public void onNumberSet(int indexSelected) {
						// Writes the chosen Const.in_come label, which setSubmit sends as
						// myannualincome.
						myIncome.setText(Const.in_come[indexSelected]);
					}
				}, Const.in_come,
				R.string.activity_personal_info_dialog_title_income);
		incomeDialog.show();
	}

	private void setMyAgeEvent() {
		NumberPickerDialog ageDialog = new NumberPickerDialog(
				HongniangApplyActivity.this,
				new NumberPickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int selectedNumber) {
						// A pick of 25 becomes "25岁", the text later sent as myage.
						myAge.setText(selectedNumber + "岁");
					}
				}, 20, 18, 99, R.string.activity_personal_info_dialog_title_age);
		ageDialog.show();
	}

	private void setGraduateEvent() {
		StringPickerDialog graduateDialog = new StringPickerDialog(
				HongniangApplyActivity.this,
				new StringPickerDialog.OnNumberSetListener() {
					public void onNumberSet(int indexSelected) {
						// Shares Const.graduates with the own-education picker, so both sides
						// submit labels from one list.
						otherGraduate.setText(Const.graduates[indexSelected]);
					}
				}, Const.graduates,
				R.string.activity_personal_info_dialog_title_graduate);
		graduateDialog.show();
	}

	private void setHeightEvent() {
		RangePickerDialog heightDialog = new RangePickerDialog(
				HongniangApplyActivity.this,
				new RangePickerDialog.OnNumberSetListener() {
					public void onNumberSet(int min, int max) {
						// Joins the two ends into one string, so 160 and 170 give "160-170CM",
						// which is sent as herheight.
						otherHeight.setText(min + "-" + max + "CM");
					}
				}, 165, 175, 145, 220,
				R.string.activity_personal_info_dialog_title_height);
		heightDialog.show();
	}

	private void setWorkAddressEvent() {
		HomePickerDialog workDialog = new HomePickerDialog(
				HongniangApplyActivity.this,
				new HomePickerDialog.OnHomeSetListener() {
					@Override
					public void onHomeSet(String province, String city,
							String district) {
						// Uses the same dash-joined format as the user's own address; setSubmit
						// sends it as herworkaddress.
						otherWork.setText(province + "-" + city + "-" + district);
					}
				}, R.string.activity_personal_info_dialog_title_work);
		workDialog.show();
	}

	private void setMarryEvent() {
		StringPickerDialog marryDialog = new StringPickerDialog(
				HongniangApplyActivity.this,
				new StringPickerDialog.OnNumberSetListener() {
					public void onNumberSet(int indexSelected) {
						// The chosen Const.marrys label becomes hermarital on submit.
						otherMarry.setText(Const.marrys[indexSelected]);
					}
				}, Const.marrys,
				R.string.activity_personal_info_dialog_title_marry);
		marryDialog.show();
	}

	private void setIncomeEvent() {
		StringPickerDialog incomeDialog = new StringPickerDialog(
				HongniangApplyActivity.this,
				new StringPickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int indexSelected) {
						// The chosen Const.in_come label becomes herannualincome on submit.
						otherIncome.setText(Const.in_come[indexSelected]);
					}
				}, Const.in_come,
				R.string.activity_personal_info_dialog_title_income);
		incomeDialog.show();
	}

	private void setAgeEvent() {
		RangePickerDialog ageDialog = new RangePickerDialog(
				HongniangApplyActivity.this,
				new RangePickerDialog.OnNumberSetListener() {
					public void onNumberSet(int min, int max) {
						// A range of 22 to 28 is displayed, and later sent as herage, as "22-28岁".
						otherAge.setText(min + "-" + max + "岁");
					}
				}, 20, 25, 18, 99, R.string.activity_personal_info_dialog_title_age);
		ageDialog.show();
	}

}
