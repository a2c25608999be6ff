/*
 * Binds a list of activity items to rows, with an optional header row. When page is 1, row 0 is a
 * header holding a grid of popular items from hotData, and tapping a grid cell opens
 * HotLuckyDetailActivity for that item. Every later row shows mData at position minus one. On any
 * other page there is no header, and row n shows mData[n]. The list comes from the four-argument
 * constructor, or from bindData after the one-argument constructor. getView inflates a new layout
 * on every call.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.HotLuckyDetailActivity;
import com.eldevan.hongniang.bean.HotLucky;
import com.eldevan.hongniang.bean.LuckyBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LuckyListViewAdapter extends BaseAdapter {

    /**
     * Rows of the activity list, read by position in getView with a one-row shift when the header
     * is present.
     */
    private ArrayList<LuckyBean> mData;
    private Context mContext;
    /**
     * A value of 1 adds the header row at position 0. Any other value, including the 0 left by the
     * one-argument constructor, shows items only.
     */
    private int page;
    /**
     * Reassigned on each getView to the item just bound, so it holds whichever row was drawn last.
     */
    private LuckyBean bean;
    /**
     * Popular items for the header grid, also read by the grid's click listener at the clicked
     * grid position.
     */
    private ArrayList<HotLucky> hotData;


    /**
     * Leaves the list null and page 0, so bindData must run before the adapter is shown, and no
     * header row appears.
     */
    public LuckyListViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged. If the adapter is
     * already attached, the caller must call it.
     */
    public void bindData( ArrayList<LuckyBean> data) {
        this.mData = data;

    }

    public LuckyListViewAdapter(Context context, ArrayList<LuckyBean> data, int page, ArrayList<HotLucky> hotData) {
        this.mContext = context;
        this.mData = data;
        this.page = page;
        this.hotData = hotData;
    }

    @Override
    public int getCount() {

        // Example: 5 items on page 1 give 6 rows (the header plus 5). On page 2 the same items
        // give 5 rows.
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
        // convertView is never reused, because every branch inflates a fresh layout. This keeps a
        // header view from being handed back for an item row or the reverse.
        ViewHolder holder = null;
        if (position == 0) {
            if (page == 1)//第一页的首行显示热门活动表头
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.find_lucky_liseview_head, null);
                holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
            } else {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.find_lucky_listview_item, null);
                setForView(holder, convertView);
                convertView.setTag(holder);
            }
        } else//其他情况用item layout布局文件
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.find_lucky_listview_item, null);
            setForView(holder, convertView);
            convertView.setTag(holder);
        }


        if (page == 1)//如果是第一页显示
        {
            if (position == 0) {
                // A new grid adapter is built each time the header row is drawn. For each popular
                // item it binds the title, item count, attendance text and first image.
                holder.gridView.setAdapter(new QuickAdapter<HotLucky>(R.layout.find_lucky_gridview_head_item, mContext, hotData) {
                    @Override
                    public void convert(QuickAdapter.ViewHolder viewHolder, HotLucky item) {
                        viewHolder.setText(R.id.name, item.getTitle());
                        viewHolder.setText(R.id.all, item.getItem_count());
                        viewHolder.setText(R.id.join, item.getAttend_count() + "参加");
                        // When the first image URL is reported empty, the bundled default drawable
                        // is shown instead.
                        if (!StringUtils.isEmpty(item.getImage_list()[0]))
                            viewHolder.setImageUrl(R.id.image, item.getImage_list()[0]);
                        else
                            viewHolder.setImageResource(R.id.image, R.drawable.home_event_defalt);
                    }
                });
                // The grid has no header of its own, so the clicked grid position indexes hotData
                // directly.
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //点击跳转ID 和数据一起提交
                        Intent intent = new Intent(mContext, HotLuckyDetailActivity.class);

                        intent.putExtra("id", hotData.get(position).getId());
                        // HotLucky is Serializable, so the whole item is sent along with its id.
                        intent.putExtra("datas", hotData.get(position));
                      mContext.startActivity(intent);

                    }
                });


            } else {
                // Skip past the header: list row 1 shows mData[0].
                bean = mData.get(position - 1);
                setForLuckyData(holder, bean);
            }
        } else//其他情况
        {
            // Without a header, the list position equals the list index.
            bean = mData.get(position);
            setForLuckyData(holder, bean);
        }
        return convertView;
    }

    private void setForLuckyData(ViewHolder holder, LuckyBean bean) {
        Log.i("<<<<<<<<<<<<<", bean.getTitle());
        // Only the first image URL is loaded, and Picasso puts the default drawable in place if
        // that load fails.
        Picasso.with(mContext).load(bean.getImage_list()[0]).error(R.drawable.home_event_defalt).into(holder.grid_image);
        holder.name.setText(bean.getTitle());
        holder.detail.setText(bean.getContent());
        holder.text_all.setText(bean.getItem_count());
        holder.join.setText(bean.getAttend_count() + "人参加");
    }

    /**
     * Looks up the item layout's five views once per inflate. Header rows never come here, so
     * their holder carries only gridView.
     */
    private void setForView(ViewHolder holder, View convertView) {
        holder.grid_image = (ImageView) convertView.findViewById(R.id.image);
        holder.name = (TextView) convertView.findViewById(R.id.name);
        holder.detail = (TextView) convertView.findViewById(R.id.detail);
        holder.join = (TextView) convertView.findViewById(R.id.join);
        holder.text_all = (TextView) convertView.findViewById(R.id.all);
    }

    /**
     * Holds either the grid of a header row or the five views of an item row. The fields of the
     * other kind stay null.
     */
    private class ViewHolder {
        private TextView join;
        private TextView name;
        private ImageView grid_image;
        private TextView detail;
        private TextView text_all;
        private GridView gridView;


    }
}
