/*
 * Shows a form of search conditions in which each row opens a picker dialog, puts the picked value
 * into its text view and writes it into a shared SearchCondition object. The host must hand that
 * object in through setBean before the view is created, because onViewCreated runs setInfo, which
 * seeds the object from the texts the layout shows. The host activity must also implement
 * conditionListener, since onAttach casts it and setInfo calls it. A response handler parses
 * search results into mData, and setMenuVisibility hides or shows the whole form.
 */
package com.eldevan.hongniang.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.SearchBean;
import com.eldevan.hongniang.bean.SearchCondition;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.HomePickerDialog;
import com.eldevan.hongniang.widget.RangePickerDialog;
import com.eldevan.hongniang.widget.StringPickerDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

public class ConditionFragment extends Fragment implements View.OnClickListener {

	private RelativeLayout re_sex;
	private RelativeLayout re_age;
	private RelativeLayout re_height;
	private RelativeLayout re_marry;
	private RelativeLayout re_work;
	private RelativeLayout re_income;
	private RelativeLayout re_house;
	private RelativeLayout re_car;
	private RelativeLayout re_smoke;
	private RelativeLayout re_drink;
	private RelativeLayout re_graduate;

	private TextView tv_selected_sex;
	private TextView tv_selected_age;
	private TextView tv_selected_height;
	private TextView tv_selected_marry;
	private TextView tv_selected_work;
	private TextView tv_selected_income;
	private TextView tv_selected_house;
	private TextView tv_selected_car;
	private TextView tv_selected_smoke;
	private TextView tv_selected_drink;
	private TextView tv_selected_graduate;
	/**
	 * Written only by the handler's onSuccess with the parsed results, so it stays null until a
	 * successful response arrives.
	 */
	ArrayList<SearchBean> mData;

	/**
	 * The same object the caller passed to setBean; setInfo and every picker callback that stores
	 * a value write into it directly, so the caller sees changes without any return value.
	 */
	private SearchCondition bean;
	private conditionListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host activity that does not implement conditionListener fails here with a
		// ClassCastException when the fragment attaches.
		listener = (conditionListener) activity;

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_condition_fragment, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initEvent();
		// This has to run after initView, because setInfo reads the text views that initView looks
		// up.
		setInfo();
	}

	/**
	 * Must be called before onViewCreated, because setInfo and the picker callbacks call setters
	 * on this object without a null check.
	 */
	public void setBean(SearchCondition bean) {
		this.bean = bean;
	}

	/**
	 * Snapshot of the displayed condition texts and parsed range bounds, filled by setInfo.
	 */
	private String sex;
	private int age1;
	private int age2;
	private int height1;
	private int height2;
	private String marriage;
	private String education;
	private String income;
	private String city;
	private String house;
	private String drink;
	private String smoke;

	/**
	 * Reads every displayed value once, parses the age and height texts into int bounds, copies
	 * sex and both ranges into bean, and gathers all of them into a map.
	 */
	private void setInfo() {
		// The host is told "0" before any view is read.
		listener.conditionback("0");
		sex = tv_selected_sex.getText().toString();
		// Ranges are shown as "min-max" (age) and "min-maxCM" (height)
		String age = tv_selected_age.getText().toString();
		// For "20-30", splitting on the dash gives "20" as the first element, and the fixed slice
		// 3 to 5 gives "30".
		String[] ages = age.split("[-]");
		// If the text is not a number, toInt falls back to 0, so the bound becomes 0.
		age1 = StringUtils.toInt(ages[0], 0);
		age2 = StringUtils.toInt((age.substring(3, 5)), 0);
		String height = tv_selected_height.getText().toString();
		// For "150-170CM", the first element is "150", and the slice 4 to 7 gives "170" with the
		// "CM" suffix left out.
		String[] heights = height.split("[-]");
		height1 = StringUtils.toInt(heights[0], 0);
		height2 = StringUtils.toInt((height.substring(4, 7)), 0);
		// The shown sex and ranges are what a search sends until the user picks others.
		bean.setSex(sex);
		bean.setAge1(age1);
		bean.setAge2(age2);
		bean.setHeight1(height1);
		bean.setHeight2(height2);
		// These texts are only held in fields and put into the map; they reach bean only through
		// their picker callbacks.
		marriage = tv_selected_marry.getText().toString();
		education = tv_selected_graduate.getText().toString();
		income = tv_selected_income.getText().toString();
		city = tv_selected_work.getText().toString();
		house = tv_selected_house.getText().toString();
		drink = tv_selected_drink.getText().toString();
		smoke = tv_selected_smoke.getText().toString();

		// A list with a single map of the shown conditions keyed by field name; the int bounds go
		// in boxed as Integer.
		ArrayList<HashMap<Object, Object>> mapdata = new ArrayList<>();
		HashMap<Object, Object> data = new HashMap<>();
		data.put("sex", sex);
		data.put("age1", age1);
		data.put("age2", age2);
		data.put("height1", height1);
		data.put("height2", height2);
		data.put("marriage", marriage);
		data.put("education", education);
		data.put("income", income);
		data.put("city", city);
		data.put("house", house);
		data.put("drink", drink);
		mapdata.add(data);

	}

	/**
	 * The age row and its text view are looked up by the birthday ids, which onClick also uses to
	 * pick the age dialog.
	 */
	private void initView(View view) {
		re_sex = (RelativeLayout) view.findViewById(R.id.re_sex);
		re_age = (RelativeLayout) view.findViewById(R.id.re_birthday);
		re_height = (RelativeLayout) view.findViewById(R.id.re_height);
		re_marry = (RelativeLayout) view.findViewById(R.id.re_marry);
		re_work = (RelativeLayout) view.findViewById(R.id.re_work);
		re_income = (RelativeLayout) view.findViewById(R.id.re_income);
		re_house = (RelativeLayout) view.findViewById(R.id.re_house);
		re_car = (RelativeLayout) view.findViewById(R.id.re_car);
		re_smoke = (RelativeLayout) view.findViewById(R.id.re_smoke);
		re_drink = (RelativeLayout) view.findViewById(R.id.re_drink);
		re_graduate = (RelativeLayout) view.findViewById(R.id.re_graduate);

		tv_selected_sex = (TextView) view.findViewById(R.id.tv_selected_sex);
		tv_selected_age = (TextView) view.findViewById(R.id.tv_selected_birth);
		tv_selected_height = (TextView) view.findViewById(R.id.tv_selected_height);
		tv_selected_marry = (TextView) view.findViewById(R.id.tv_selected_marry);
		tv_selected_work = (TextView) view.findViewById(R.id.tv_selected_work);
		tv_selected_income = (TextView) view.findViewById(R.id.tv_selected_income);
		tv_selected_house = (TextView) view.findViewById(R.id.tv_selected_house);
		tv_selected_car = (TextView) view.findViewById(R.id.tv_selected_car);
		tv_selected_smoke = (TextView) view.findViewById(R.id.tv_selected_smoke);
		tv_selected_drink = (TextView) view.findViewById(R.id.tv_selected_drink);
		tv_selected_graduate = (TextView) view.findViewById(R.id.tv_selected_graduate);

	}

	/**
	 * All eleven rows share this fragment as their click listener, and onClick tells them apart by
	 * view id.
	 */
	private void initEvent() {
		re_sex.setOnClickListener(this);
		re_age.setOnClickListener(this);
		re_marry.setOnClickListener(this);
		re_height.setOnClickListener(this);
		re_work.setOnClickListener(this);
		re_income.setOnClickListener(this);
		re_house.setOnClickListener(this);
		re_car.setOnClickListener(this);
		re_smoke.setOnClickListener(this);
		re_drink.setOnClickListener(this);
		re_graduate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id not matched by any case does nothing.
		switch (v.getId()) {
			case R.id.re_height:
				setHeightClickEvent();
				break;
			case R.id.re_marry:
				setMarryClickEvent();
				break;
			case R.id.re_work:
				setWorkClickEvent();
				break;
			case R.id.re_income:
				setIncomeClickEvent();
				break;
			case R.id.re_smoke:
				setSmokeClickEvent();
				break;
			case R.id.re_drink:
				setDrinkClickEvent();
				break;
			case R.id.re_graduate:
				setGraduateClickEvent();
				break;
			case R.id.re_sex:
				setSexClickEvent();
				break;
			case R.id.re_birthday:
				setAgeClickEvent();
				break;
			case R.id.re_house:
				setHouseClickEvent();
				break;
			case R.id.re_car:
				setCarClickEvent();
				break;
		}

	}

	/**
	 * The picker reports the chosen index into the same array it was given as options, so indexing
	 * Const.marrys with it always lines up with what the user saw.
	 */
	private void setMarryClickEvent() {
		StringPickerDialog marryDialog = new StringPickerDialog(getActivity(),
				new StringPickerDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(int number) {
						tv_selected_marry.setText(Const.marrys[number]);
						// bean gets the string read back from the view, which is the same array
						// entry that was just set.
						bean.setMarriage(tv_selected_marry.getText().toString());
						Log.i("********marriage",bean.getMarriage());
					}
				}, Const.marrys, R.string.activity_personal_info_dialog_title_marry);
		marryDialog.show();
	}

	private void setGraduateClickEvent() {
		StringPickerDialog graduateDialog = new StringPickerDialog(getActivity(),
				new StringPickerDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(int number) {
						tv_selected_graduate.setText(Const.graduates[number]);
						bean.setEducation(tv_selected_graduate.getText().toString());
					}
				}, Const.graduates, R.string.activity_personal_info_dialog_title_graduate);
		graduateDialog.show();
	}

	private void setDrinkClickEvent() {
		StringPickerDialog drinkDialog = new StringPickerDialog(getActivity(),
				new StringPickerDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(int number) {
						tv_selected_drink.setText(Const.drink[number]);
						bean.setDrink(tv_selected_drink.getText().toString());
					}
				}, Const.drink, R.string.activity_personal_info_dialog_title_drink);
		drinkDialog.show();
	}

	/**
	 * Offers and indexes the Const.drink options, the same array the drink row uses.
	 */
	private void setSmokeClickEvent() {
		StringPickerDialog smokeDialog = new StringPickerDialog(getActivity(),
				new StringPickerDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(int number) {
						tv_selected_smoke.setText(Const.drink[number]);
						bean.setSmoke(tv_selected_smoke.getText().toString());
					}
				}, Const.drink, R.string.activity_personal_info_dialog_title_somke);
		smokeDialog.show();
	}

	private void setCarClickEvent() {
		// Local option array shared by the dialog and the callback, so the reported index matches
		// the shown choice.
		final String car[] = {"有", "无"};
		StringPickerDialog carDialog = new StringPickerDialog(getActivity(),
				new StringPickerDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(int number) {
						// The choice is written to the text view only.
						tv_selected_car.setText(car[number]);

					}
				}, car, R.string.activity_personal_info_dialog_title_car);
		carDialog.show();

	}

	private void setHouseClickEvent() {
		// Same two options as the car row, but here the choice is also stored in bean.
		final String house[] = {"有", "无"};
		StringPickerDialog houseDialog = new StringPickerDialog(getActivity(),
				new StringPickerDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(int number) {
						tv_selected_house.setText(house[number]);
						bean.setHouse(tv_selected_house.getText().toString());
					}
				}, house, R.string.activity_personal_info_dialog_title_house);
		houseDialog.show();
	}

	private void setIncomeClickEvent() {
		StringPickerDialog incomeDialog = new StringPickerDialog(getActivity(),
				new StringPickerDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(int number) {
						tv_selected_income.setText(Const.in_come[number]);
						bean.setIncome(tv_selected_income.getText().toString());
					}
				}, Const.in_come, R.string.activity_personal_info_dialog_title_income);
		incomeDialog.show();
	}

	private void setWorkClickEvent() {
		// The picker returns three parts, which are joined as province-city-district, and that
		// joined text becomes the city value in bean.
		HomePickerDialog homePickerDialog = new HomePickerDialog(getActivity(),
				new HomePickerDialog.OnHomeSetListener() {
					@Override
					public void onHomeSet(String province, String city, String district) {
						System.out.println(province + "," + city + "," + district);
						tv_selected_work.setText(province + "-" + city + "-" + district);
						bean.setCity(tv_selected_work.getText().toString());
					}
				}, R.string.activity_personal_info_dialog_title_work);
		homePickerDialog.show();
	}

	private void setHeightClickEvent() {
		RangePickerDialog heightDialog = new RangePickerDialog(getActivity(),
				new RangePickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int minValue, int maxValue) {
						Log.i("@@@@@@@@@@@", minValue + " " + maxValue);
						// This text must keep the "min-maxCM" shape, because setInfo slices it by
						// fixed character positions.
						tv_selected_height.setText(minValue + "-" + maxValue + "CM");
						// bean gets the picked ints directly rather than reparsing them from the
						// text, so the text format does not matter for these setters.
						bean.setHeight1(minValue);
						bean.setHeight2(maxValue);
					}
				}, 150, 170, 140, 220, R.string.activity_personal_info_dialog_title_height);
		heightDialog.show();
	}

	private void setAgeClickEvent() {

		// Same flow as the height dialog: the picked range is shown as text and stored in bean as
		// two ints.
		RangePickerDialog ageDialog = new RangePickerDialog(getActivity(),
				new RangePickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int minValue, int maxValue) {
						Log.i("@@@@@@@@@@@", minValue + " " + maxValue);
						// This text must keep the "min-max" shape, because setInfo slices it by
						// fixed character positions.
						tv_selected_age.setText(minValue + "-" + maxValue);
						// Stored as ints straight from the dialog, so bean stays consistent with
						// the text without going through setInfo again.
						bean.setAge1(minValue);
						bean.setAge2(maxValue);

					}
				}, 20, 30, 18, 99, R.string.activity_personal_info_dialog_title_age);
		ageDialog.show();

	}

	private void setSexClickEvent() {
		// The picked index selects one of these two entries, and that entry becomes both the shown
		// text and the sex in bean.
		final String sex[] = {"男", "女"};
		StringPickerDialog sexDialog = new StringPickerDialog(getActivity(),
				new StringPickerDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(int number) {
						tv_selected_sex.setText(sex[number]);
						bean.setSex(tv_selected_sex.getText().toString());
					}
				}, sex, R.string.activity_personal_info_dialog_title_sex);
		sexDialog.show();

	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (this.getView() != null)
			this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * onSuccess parses the response into mData; onFailure is empty, so mData keeps whatever value
	 * it had before.
	 */
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// The bytes are decoded with the platform default charset, and the same decoding is
			// done again for the parser.
			String body = new String(responseBody);
			Log.i("******s", body);
			mData = SearchBean.getSearchBeanDatas(new String(responseBody));

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

		}
	};

	/**
	 * Implemented by the host activity. It receives state strings such as "0" from setInfo.
	 */
	public interface conditionListener {
		void conditionback(String state);
	}
}
