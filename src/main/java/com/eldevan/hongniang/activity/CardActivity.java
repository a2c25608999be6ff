/*
 * Shows a stack of swipeable profile cards for people matched to the logged-in user, loaded from
 * the server with getMakePerson. The response handler replaces mData and passes this activity to
 * ContainerView.initCardView; as its ContainerInterface, initCard fills one card for a list
 * position and exChangeCard rotates the list. A receiver registered in onCreate and removed in
 * onDestroy reloads the list when the apply-success action is broadcast. Each card's checkbox
 * follows or unfollows that person on the server and records the state in the bean. The menu item
 * opens MakePersonApplyActivity.
 */
package com.eldevan.hongniang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.PersonalOrderBean;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.eldevan.hongniang.widget.swipecard.ContainerView;
import com.eldevan.hongniang.widget.swipecard.SlidingCard;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class CardActivity extends BaseActionBarActivity implements
		ContainerView.ContainerInterface {

	/**
	 * These view fields are reassigned for every card filled, so they point at the most recently
	 * filled card; the listeners use final locals instead.
	 */
	private ImageView image, sex;
	private TextView age, name, degree;
	private LinearLayout layout;
	private String userid;
	/**
	 * Null until the first successful response, then replaced as a whole by each response.
	 */
	private ArrayList<PersonalOrderBean> mData;
	private ContainerView contentView;
	private CheckBox mAttention;
	private EmptyLayout mEmpty;
	private RelativeLayout mReLayout;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this action is in the filter, so the check just guards the reload.
			if (intent.getAction().equals("net.hongniang.action.PERSON_APPLY_SECUSSE"))
				refreshData(true);
		}
	};

	/**
	 * A false argument does nothing; true re-reads the user id and requests the list again.
	 */
	private void refreshData(boolean refresh) {

		if (refresh) {
			userid = AppContext.getInstance().getLoginUser().getMid();
			HongniangApi.getMakePerson(userid, handler);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("net.hongniang.action.PERSON_APPLY_SECUSSE");
		// Registered before the first request and unregistered in onDestroy, so reloads can arrive
		// only while the activity exists.
		registerReceiver(mReceiver, filter);
		initView();
		userid = AppContext.getInstance().getLoginUser().getMid();
		HongniangApi.getMakePerson(userid, handler);
	}

	private void initView() {
		mReLayout = (RelativeLayout) findViewById(R.id.reLayout);
		mEmpty = (EmptyLayout) findViewById(R.id.empty);
		contentView = (ContainerView) findViewById(R.id.contentview);
		userid = AppContext.getInstance().getLoginUser().getMid();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_person_choice, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_choice:
			UIController.jump(CardActivity.this, MakePersonApplyActivity.class);
			break;
		default:
			break;
		}
		// Both branches fall through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public int getLayoutId() {
		return R.layout.find_person_activity;
	}

	@Override
	public void initCard(SlidingCard convertView, int position) {
		age = (TextView) convertView.findViewById(R.id.age);
		name = (TextView) convertView.findViewById(R.id.name);
		degree = (TextView) convertView.findViewById(R.id.degree);
		sex = (ImageView) convertView.findViewById(R.id.sex);
		image = (ImageView) convertView.findViewById(R.id.image);
		layout = (LinearLayout) convertView.findViewById(R.id.linear);
		mAttention = (CheckBox) convertView.findViewById(R.id.attention);
		// A null entry is skipped, so none of that card's views are filled for this position.
		if (mData.get(position) != null) {
			Picasso.with(this).load(mData.get(position).getPhoto())
					.into(image);
			name.setText(mData.get(position).getNickname().toString());
			age.setText(mData.get(position).getAge().toString());
			// The matching value gets a percent sign appended; e.g. 85 becomes "契合度：85%".
			degree.setText("契合度：" + mData.get(position).getMatching() + "%");
			// Only a sex value of "女" selects the woman colour and icon; any other value selects
			// the man variants.
			layout.setBackgroundColor(mData.get(position).getSex().equals("女") ? getResources().getColor(R.color.sex_woman)
					: getResources().getColor(R.color.sex_man));
			Log.i("*****", mData.get(position).getMid());
			sex.setImageResource(mData.get(position).getSex().equals("女") ? R.drawable.ic_pink_woman
					: R.drawable.ic_pink_man);
			// Final copies let the listeners below keep acting on this position's person after the
			// fields or the list change.
			final String heruserid = mData.get(position).getMid();
			final PersonalOrderBean person = mData.get(position);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(CardActivity.this, OtherInfoActivity.class).putExtra("otherid", heruserid));
				}
			});
			// The card views are reused: drop the last person's listener before showing this one's state.
			mAttention.setOnCheckedChangeListener(null);
			// An attention status of 1 means already followed.
			mAttention.setChecked(person.getAttentionstatus() == 1);
			mAttention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// The bean is updated before the request and whatever its outcome, so a reused
					// card shows the tapped state even if the call fails.
					person.setAttentionstatus(isChecked ? 1 : 0);
					if (!isChecked) {
						// Unchecking calls getCancelAttention and checking calls getAttention;
						// both take the other person's id first and the own id second.
						HongniangApi.getCancelAttention(heruserid, userid,
								new AsyncHttpResponseHandler() {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers,
											byte[] responseBody) {
										HongNiangApplication.showToastShort("已取消关注");
									}

									@Override
									public void onFailure(int statusCode,
											Header[] headers,
											byte[] responseBody, Throwable error) {
										HongNiangApplication.showToastShort("网络出现问题");
									}
								});
					} else {
						HongniangApi.getAttention(heruserid, userid,
								new AsyncHttpResponseHandler() {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers,
											byte[] responseBody) {
										HongNiangApplication.showToastShort("已关注");
									}

									@Override
									public void onFailure(int statusCode,
											Header[] headers,
											byte[] responseBody, Throwable error) {
										HongNiangApplication.showToastShort("网络出现问题");
									}
								});
					}
				}
			});
		}

	}

	@Override
	public void exChangeCard() {
		// Moves the first person to the end: [A, B, C] becomes [B, C, A]. On an empty list get(0)
		// throws IndexOutOfBoundsException.
		PersonalOrderBean item = mData.get(0);
		mData.remove(0);
		mData.add(item);
	}

	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// The body is decoded with the platform default charset.
			String result = new String(responseBody);
			Log.i("*****8persin", result);
			// Replaces the whole list. An empty result hides the card area and shows the empty
			// message instead; a later result with cards shows the card area again.
			mData = PersonalOrderBean.getPersonDatas(result);
			if (mData.isEmpty()) {
				mEmpty.setVisibility(View.VISIBLE);
				mEmpty.setEmptyType(EmptyLayout.NODATA);
				mEmpty.setEmptyMessageColor(getResources().getColor(R.color.white));
				mEmpty.setEmptyMessage("还没有找到与你条件相符合的，请关注");
				mReLayout.setVisibility(View.GONE);
			} else {
				Log.i("**********", mData.get(0).getNickname() + "99999999999");
				mEmpty.setVisibility(View.GONE);
				mReLayout.setVisibility(View.VISIBLE);
				// The card view is set up again with the item layout and card id after every
				// response that has people.
				contentView.initCardView(CardActivity.this,
						R.layout.find_person_item, R.id.sliding_card_view);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// On failure the current list and the visible views are left unchanged.
			HongNiangApplication.showToastShort("网络出现问题");

		}
	};
}
