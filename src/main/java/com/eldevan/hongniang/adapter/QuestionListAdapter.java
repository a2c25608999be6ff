/*
 * Renders questions as radio-button rows and posts a row's chosen answer through HongniangApi.
 * Each QuestionBean's current field keeps its choice: the group listener writes it, and it is read
 * back whenever a row is bound to a position. A click stores the question and answer ids in
 * adapter fields, which the one shared response handler reads for its toast. On an accepted answer
 * the handler sends a broadcast. The progress dialog is created on the first bind, shown on submit
 * and dismissed by the handler.
 */
package com.eldevan.hongniang.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.QuestionBean;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row shows one question with two or three answers and a submit button; each question keeps
 * its chosen answer, and the submit call goes through fields shared by all rows.
 */
public class QuestionListAdapter extends BaseAdapter {
	private ArrayList<QuestionBean> mData;
	private Context mContext;
	private String userid;
	/**
	 * Both ids are overwritten on each submit click and read later by the handler, so they always
	 * hold the latest submit's values.
	 */
	private String answer_id;
	private String quest_id;
	private ProgressDialog mDialog;

	public QuestionListAdapter(Context context) {
		super();
		this.mContext = context;
	}

	public QuestionListAdapter(Context context, ArrayList<QuestionBean> list) {
		this.mContext = context;
		this.mData = list;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a newly inflated row gets the listener. It reads the position from the group's tag,
		// which every bind resets, so one listener serves whatever position the row currently
		// shows.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.mine_my_question_listview_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			holder.mGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							Integer pos = (Integer) group.getTag();
							QuestionBean element = mData.get(pos);
							Log.i("********mGroupmGroup", "" + pos);
							// Maps the checked button id to 1, 2 or 3.
							switch (checkedId) {
							case R.id.re1:
								element.current = 1;
								break;
							case R.id.re2:
								element.current = 2;
								break;
							case R.id.re3:
								element.current = 3;
								break;
							default:
								// NONE marks "no answer chosen"; clearCheck() reports a checkedId
								// of -1 and lands here.
								element.current = QuestionBean.NONE;
							}
						}
					});
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		QuestionBean bean = mData.get(position);

		// 重新设置位置编号
		holder.mGroup.setTag(new Integer(position));

		if (!mData.isEmpty()) {
			// Restoring or clearing the check also rewrites current, through the listener above.
			if (mData.get(position).current != QuestionBean.NONE) {
				RadioButton r = (RadioButton) holder.mGroup
						.getChildAt(mData.get(position).current);
				r.setChecked(true);
			} else {
				holder.mGroup.clearCheck();
			}
		}
		holder.mTitle.setText(bean.getQuestion());

		// At least two answers are read. A third button is shown only when a third answer exists,
		// and GONE hides it without leaving space; for example, answers [A, B] hide re3, while [A,
		// B, C] show C there.
		holder.mFirst.setText(bean.getAnswer().get(0));
		holder.mSecond.setText(bean.getAnswer().get(1));
		if (bean.getAnswer().size() > 2) {
			holder.mThird.setVisibility(View.VISIBLE);
			holder.mThird.setText(bean.getAnswer().get(2));
		} else {
			holder.mThird.setVisibility(View.GONE);
		}

		// Read again on every bind, so it holds the login user as of the latest bind.
		userid = AppContext.getInstance().getLoginUser().getMid();
		// One dialog serves every row, so the handler dismisses the one a submit showed.
		if (mDialog == null) {
			mDialog = DialogHelper.getProgressDialog(mContext, "正在提交...");
		}
		// The listener is set again on each bind so the click uses the position the row now shows,
		// not the one it was created for.
		holder.mSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				quest_id= mData.get(position).getId();
				// NONE is sent as a null answer id; any other choice is sent as its numeral, so 2
				// becomes "2".
				answer_id = mData.get(position).current == QuestionBean.NONE ? null : String.valueOf(mData.get(position).current);
				Log.i("()()()()()answer_id",answer_id+"****"+quest_id);
				mDialog.show();
				HongniangApi.getSubmitQuestion(userid, answer_id, quest_id,
						handler);
			}
		});

		return convertView;
	}

	/**
	 * One handler serves every row. onSuccess parses status from the body and treats 1 as an
	 * accepted answer.
	 */
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			Log.i("%%%%%%%%", new String(responseBody));
			// result starts at 0, and a missing status key throws JSONException, which is caught.
			// 0 is also the fallback passed to StringUtils.toInt, so a body that isn't JSON or has
			// no status ends in the wrong-answer branch.
			int result = 0;
			try {
				JSONObject json = new JSONObject(new String(responseBody));
				result = StringUtils.toInt(json.getString("status"), 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (result == 1) {
				mDialog.dismiss();
				// quest_id is the question from the most recent submit click.
				HongNiangApplication.showToast("恭喜你，回答了第" + quest_id
						+ "题");
				// Sends a broadcast with this action so any receiver registered for it learns that
				// an answer was accepted.
				mContext.sendBroadcast(new Intent("net.hongniang.action.USER.anser_submit"));
			} else {
				mDialog.dismiss();
				HongNiangApplication.showToast("对不起，回答错误");
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

			HongNiangApplication.showToast("对不起，网络出现问题");
			mDialog.dismiss();
		}
	};

	/**
	 * The fields are filled by the binder when the holder is built. getView keeps one holder per
	 * row view through the view's tag.
	 */
	static class ViewHolder {
		@Bind(R.id.title) TextView mTitle;
		@Bind(R.id.re1) RadioButton mFirst;
		@Bind(R.id.re2) RadioButton mSecond;
		@Bind(R.id.re3) RadioButton mThird;
		@Bind(R.id.group) RadioGroup mGroup;
		@Bind(R.id.submit) Button mSubmit;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
