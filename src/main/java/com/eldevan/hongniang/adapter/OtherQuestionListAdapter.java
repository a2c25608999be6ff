/*
 * Shows unanswered questions, each with two or three radio options and a submit button. A submit
 * click turns the checked option into an answer code and sends it for the logged-in user and that
 * row's question. One shared response handler reads the result. On success it removes the answered
 * question from mData and refreshes the list. Rows are recycled through the tag holder, so every
 * bind resets the choice, colours and listeners. The click and the handler share the answer_id and
 * quest_id fields.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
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
import com.eldevan.hongniang.bean.OtherAnswerBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherQuestionListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<OtherAnswerBean.QuestionlistEntity> mData;
    /**
     * answer_id, quest_id and userid are shared by all rows. A submit click writes them, and the
     * response handler reads quest_id.
     */
    private String answer_id;
    private String quest_id;
    private String userid;


    public OtherQuestionListAdapter(Context context) {
        this.mContext = context;
    }


    public OtherQuestionListAdapter(Context context, ArrayList<OtherAnswerBean.QuestionlistEntity> data) {
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public int getCount() {
        // There is no header, and the count follows mData, which shrinks as questions are
        // answered.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled through the holder stored in the view tag, so the reuse branch must
        // undo the previous row's checked state and colours.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_my_question_listview_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // a reused row starts with nothing picked
            holder.mGroup.setOnCheckedChangeListener(null);
            holder.mGroup.clearCheck();
            // With the listener gone nothing recolours, so all three options are set back to the
            // normal text colour here.
            for (RadioButton b : new RadioButton[] {holder.mFirst, holder.mSecond, holder.mThird})
                b.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
        }
        OtherAnswerBean.QuestionlistEntity bean = mData.get(position);
        // Each bind overwrites the shared quest_id, so it names the last row drawn, not the row
        // being submitted.
        quest_id = bean.getQuestion_id();
        // 本行题目的ID，提交时使用
        final String rowQuestId = bean.getQuestion_id();
        holder.mTitle.setText(bean.getQuestion());
        // Every question needs at least two answers. The third button is shown only when a third
        // answer exists and is hidden otherwise.
        holder.mFirst.setText(bean.getAnswer().get(0));
        holder.mSecond.setText(bean.getAnswer().get(1));

        if (bean.getAnswer().size() > 2) {
            holder.mThird.setVisibility(View.VISIBLE);
            holder.mThird.setText(bean.getAnswer().get(2));
        } else
            holder.mThird.setVisibility(View.GONE);


        // Both listeners are set again on each bind and capture this holder and rowQuestId, so a
        // recycled row acts for the question it now shows.
        final ViewHolder finalHolder = holder;
        holder.mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Colours the choice; the submit button reads its own row's choice.
                switch (checkedId) {
                    case R.id.re1:
                        finalHolder.mFirst.setTextColor(mContext.getResources().getColor(R.color.yellow_dark));
                        finalHolder.mSecond.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
                        finalHolder.mThird.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));

                        break;
                    case R.id.re2:
                        finalHolder.mFirst.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
                        finalHolder.mThird.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
                        finalHolder.mSecond.setTextColor(mContext.getResources().getColor(R.color.yellow_dark));
                        break;
                    case R.id.re3:
                        finalHolder.mSecond.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
                        finalHolder.mFirst.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
                        finalHolder.mThird.setTextColor(mContext.getResources().getColor(R.color.yellow_dark));
                        break;
                }
            }
        });
        holder.mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores this row's id over whatever the last bind wrote.
                quest_id = rowQuestId;
                int checked = finalHolder.mGroup.getCheckedRadioButtonId();
                // Maps the checked button to answer "1", "2" or "3". When no option is picked,
                // answer_id is null.
                answer_id = checked == R.id.re1 ? "1" : checked == R.id.re2 ? "2" : checked == R.id.re3 ? "3" : null;
                Log.i("()()()()()answer_id", answer_id + "****" + quest_id);
                // The user id is read at click time from the logged-in user.
                userid = AppContext.getInstance().getLoginUser().getMid();
                HongniangApi.getSubmitQuestion(userid, answer_id, quest_id, handler);

            }
        });
        return convertView;
    }

    /**
     * One handler serves every row and reads quest_id when the response arrives, so it names the
     * most recently submitted question.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("%%%%%%%%", new String(responseBody));
            int status = 0;
            try {
                // A body that is not JSON, or has no status key, throws JSONException. status then
                // stays 0 and the error branch runs.
                status = StringUtils.toInt(new JSONObject(new String(responseBody)).getString("status"), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (status == 1) {
                HongNiangApplication.showToast("恭喜你，回答了第" + quest_id + "题");
                // an answered question leaves the list
                for (int k = 0; k < mData.size(); k++) {
                    if (mData.get(k).getQuestion_id().equals(quest_id)) {
                        mData.remove(k);
                        notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                HongNiangApplication.showToast("对不起，回答错误");
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed request only shows a toast and leaves the list unchanged.
            HongNiangApplication.showToast("对不起，网络出现问题");
        }
    };

    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.re1)
        RadioButton mFirst;
        @Bind(R.id.re2)
        RadioButton mSecond;
        @Bind(R.id.re3)
        RadioButton mThird;
        @Bind(R.id.group)
        RadioGroup mGroup;
        @Bind(R.id.submit)
        Button mSubmit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
