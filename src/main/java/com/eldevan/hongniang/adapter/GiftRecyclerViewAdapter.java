/*
 * Shows GiftListBean items in a RecyclerView. onCreateViewHolder inflates the gift cell, and
 * ViewHolder looks up its three views once. onBindViewHolder then fills them for each position
 * from the list.
 */
package com.eldevan.hongniang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.GiftListBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The received gifts strip of a profile: image, name and count.
 */
public class GiftRecyclerViewAdapter extends RecyclerView.Adapter<GiftRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list, which is kept rather than copied; changes to it must be followed by a
     * notify call.
     */
    private ArrayList<GiftListBean> mData;

    public GiftRecyclerViewAdapter(ArrayList<GiftListBean> data) {
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's layout params but not attached, because the RecyclerView
        // attaches it itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_gift_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GiftListBean bean = mData.get(position);
        holder.title.setText(bean.getTitle());
        holder.number.setText("x" + bean.getNumber());
        // A failed load falls back to the default icon through error(). An empty path sets that
        // icon directly, which also replaces a recycled cell's old image.
        if (!StringUtils.isEmpty(bean.getGiftimagepath()))
            Picasso.with(holder.itemView.getContext()).load(bean.getGiftimagepath()).error(R.drawable.icon_defalt_photo).into(holder.image);
        else
            holder.image.setImageResource(R.drawable.icon_defalt_photo);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the found views so that binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView number;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            number = (TextView) view.findViewById(R.id.number);
        }
    }
}
