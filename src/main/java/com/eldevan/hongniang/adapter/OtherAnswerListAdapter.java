/*
 * Lists questions with the other person's answer beside the viewer's answer. On page 1 it adds a
 * summary header with two animated circles. Each item row turns 1-based answer codes into answer
 * text, shows the same two profile photos, and colours the other person's answer when it differs
 * from the viewer's. Position 0 decides which layout is inflated. Page decides whether item rows
 * are shifted by one. A new view is inflated on every call.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.OtherAnswerBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.CircularImageView;
import com.eldevan.hongniang.widget.RiseNumber.CircleRiseNumberView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OtherAnswerListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<OtherAnswerBean.QuestionlistEntity> mData;
    /**
     * Page 1 adds the summary header at position 0 and shifts item rows down by one.
     */
    private int page;
    /**
     * all and degree feed only the header's two circles.
     */
    private int all;
    private float degree;
    /**
     * Photo URLs shared by every row: other_image for the other person and mine_image for the
     * viewer.
     */
    private String other_image;
    private String mine_image;

    public OtherAnswerListAdapter(Context context, ArrayList<OtherAnswerBean.QuestionlistEntity> questionlist, int page, int all, float degree, String other_image, String mine_image) {
        this.mContext = context;
        this.mData = questionlist;
        this.page = page;
        this.all = all;
        this.degree = degree;
        this.other_image = other_image;
        this.mine_image = mine_image;
    }


    @Override
    public int getCount() {
        // Example: 10 questions on page 1 give 11 rows. On a later page they give 10.
        return page == 1 ? mData.size() + 1 : mData.size();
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

        // convertView is not reused, because every branch inflates a fresh header or item layout.
        if (position == 0) {
            if (page == 1)//第一页的首行显示统计表头
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.other_answer_item_head, null);
                holder.fordegree = (CircleRiseNumberView) convertView.findViewById(R.id.circleview2);
                holder.number = (CircleRiseNumberView) convertView.findViewById(R.id.circleview);
                convertView.setTag(holder);
            } else {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.other_answer_listview_item, null);
                setView(holder, convertView);
                convertView.setTag(holder);
            }
        } else//其他情况用item layout布局文件
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.other_answer_listview_item, null);
            setView(holder, convertView);
            convertView.setTag(holder);
        }

        if (page == 1)//如果是第一页显示
        {
            if (position == 0) {
                // Both circles count up over 1000 ms. degree is truncated by the int cast, so 87.9
                // shows as 87.
                holder.number.withNumber(all).setDuration(1000L).start();
                holder.fordegree.withNumber((int) degree).setDuration(1000L).start();

            } else//处理数据源
            {
                OtherAnswerBean.QuestionlistEntity bean = mData.get(position - 1);
                holder.title.setText(bean.getQuestion());
                // Answer codes are 1-based: a heranswer of "2" selects getAnswer().get(1). The
                // viewer's code is mapped the same way.
                int otherStatus = StringUtils.toInt(bean.getHeranswer(), 0);
                holder.other_tv.setText(bean.getAnswer().get(otherStatus - 1));
                int myStatus = StringUtils.toInt(bean.getMyanswer(), 0);
                holder.my_tv.setText(bean.getAnswer().get(myStatus - 1));

                // Both photos come from the adapter-level URLs, so every row shows the same pair.
                // An empty URL puts the default drawable in as background.
                if (!StringUtils.isEmpty(other_image))
                    Picasso.with(mContext).load(other_image).into(holder.other_photo);
                else holder.other_photo.setBackgroundResource(R.drawable.ic_defalt_photo);

                if (!StringUtils.isEmpty(mine_image))
                    Picasso.with(mContext).load(mine_image).into(holder.mine_photo);
                else
                    holder.mine_photo.setBackgroundResource(R.drawable.ic_defalt_photo);

                // The viewer's answer always keeps the normal colour. The other person's answer
                // turns primary colour only when the codes differ, for example her 2 against the
                // viewer's 1.
                if (otherStatus == myStatus) {
                    holder.my_tv.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
                    holder.other_tv.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
                } else {
                    holder.my_tv.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
                    holder.other_tv.setTextColor(mContext.getResources().getColor(R.color.primary_color));
                }
            }
        } else//其他情况
        {
            // Same binding as the page-1 branch, but with no header shift, so the position is the
            // list index.
            OtherAnswerBean.QuestionlistEntity bean = mData.get(position);
            holder.title.setText(bean.getQuestion());
            int otherStatus = StringUtils.toInt(bean.getHeranswer(), 0);
            holder.other_tv.setText(bean.getAnswer().get(otherStatus - 1));
            int myStatus = StringUtils.toInt(bean.getMyanswer(), 0);
            holder.my_tv.setText(bean.getAnswer().get(myStatus - 1));

            if (!StringUtils.isEmpty(other_image))
                Picasso.with(mContext).load(other_image).into(holder.other_photo);
            else holder.other_photo.setBackgroundResource(R.drawable.ic_defalt_photo);

            if (!StringUtils.isEmpty(mine_image))
                Picasso.with(mContext).load(mine_image).into(holder.mine_photo);
            else holder.mine_photo.setBackgroundResource(R.drawable.ic_defalt_photo);

            if (otherStatus == myStatus) {
                holder.my_tv.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
                holder.other_tv.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
            } else {
                holder.my_tv.setTextColor(mContext.getResources().getColor(R.color.text_item_normal));
                holder.other_tv.setTextColor(mContext.getResources().getColor(R.color.primary_color));
            }


        }


        return convertView;
    }

    /**
     * Fills only the item layout's views. Header rows bind the two circle views instead.
     */
    private void setView(ViewHolder holder, View convertView) {
        holder.other_photo = (CircularImageView) convertView.findViewById(R.id.image);
        holder.other_tv = (TextView) convertView.findViewById(R.id.id_1);
        holder.title = (TextView) convertView.findViewById(R.id.title);
        holder.my_tv = (TextView) convertView.findViewById(R.id.id_2);
        holder.mine_photo = (CircularImageView) convertView.findViewById(R.id.my);
    }

    /**
     * One holder class serves both row kinds, and the fields of the kind not in use stay null.
     */
    private class ViewHolder {
        private TextView title;
        private TextView other_tv;
        private CircularImageView other_photo;
        private TextView my_tv;
        private CircularImageView mine_photo;
        private CircleRiseNumberView fordegree;
        private CircleRiseNumberView number;
    }
}
