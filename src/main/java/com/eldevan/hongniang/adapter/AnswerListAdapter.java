package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.MyAnsweredBean;
import com.eldevan.hongniang.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions the user has answered, each with the chosen answer. On page 1, row 0 is a header
 * with the total, and the questions shift down by one.
 */
public class AnswerListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MyAnsweredBean.QuestionlistEntity> mData;
    private int page;
    private String total;

    public AnswerListAdapter(Context context, ArrayList<MyAnsweredBean.QuestionlistEntity> data, int page, String total) {
        this.mContext = context;
        this.mData = data;
        this.page = page;
        this.total = total;
    }

    @Override
    public int getCount() {
        return page == 1 ? mData.size() + 1 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return page == 1 ? (position == 0 ? total : mData.get(position - 1)) : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Header and question rows use different layouts, so each row is inflated fresh.
        if (page == 1 && position == 0) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_my_answer_head, parent, false);
            ((TextView) convertView.findViewById(R.id.total)).setText("你已经回答了" + total + "道问题");
            return convertView;
        }
        convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_my_answer_item, parent, false);
        MyAnsweredBean.QuestionlistEntity bean = mData.get(page == 1 ? position - 1 : position);
        ((TextView) convertView.findViewById(R.id.title)).setText(bean.getQuestion());
        // answer_id is 1-based: "2" is the second of the answers.
        int index = StringUtils.toInt(bean.getAnswer_id(), 0) - 1;
        List<String> answers = bean.getAnswer();
        ((TextView) convertView.findViewById(R.id.answer)).setText(
                answers != null && index >= 0 && index < answers.size() ? "我的回答：" + answers.get(index) : "");
        return convertView;
    }
}
