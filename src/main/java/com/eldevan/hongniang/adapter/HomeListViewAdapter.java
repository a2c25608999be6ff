/*
 * Lists Category entries on the home page, recycling rows through a ViewHolder. Each bind sets the
 * title, loads the image with a default fallback, and puts a click listener on the row. The click
 * starts UserCategoryActivity with the category's id and title as extras.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.UserCategoryActivity;
import com.eldevan.hongniang.bean.Category;
import com.eldevan.hongniang.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Category rows of the home page; a tap opens the members of that category.
 */
public class HomeListViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list, which is kept rather than copied; a change to it shows after
     * notifyDataSetChanged.
     */
    private ArrayList<Category> mData;

    public HomeListViewAdapter(Context context, ArrayList<Category> data) {
        this.mContext = context;
        this.mData = data;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_listview_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listener below captures this row's category. A recycled row gets
        // a new listener, so it opens the category it shows now.
        final Category bean = mData.get(position);
        holder.title.setText(bean.getTitle());
        // An empty path sets the default image directly, which also clears a recycled row's old
        // image; error() covers a failed load.
        if (!StringUtils.isEmpty(bean.getImagepath()))
            Picasso.with(mContext).load(bean.getImagepath()).error(R.drawable.home_event_defalt).into(holder.image);
        else
            holder.image.setImageResource(R.drawable.home_event_defalt);
        // The list has no item click of its own; the row opens UserCategoryActivity, which reads
        // "id" (sent as modid) and "title".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserCategoryActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getTitle());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView title;
        private ImageView image;
    }
}
