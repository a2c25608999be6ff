/*
 * Binds each PhotoListBean to an image cell, loading its pic_name url with Picasso or showing the
 * default photo when the name is empty. A tap turns the whole list into Album.Photo items by
 * writing it to JSON and reading it back. Those items go to PhotoDetailActivity in the extra
 * "photos", with the tapped index in "position". The adapter keeps the list reference it was
 * given, not a copy, so changes made to that list elsewhere are what it binds from.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.PhotoDetailActivity;
import com.eldevan.hongniang.bean.Album;
import com.eldevan.hongniang.bean.PhotoListBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The photo strip of a profile. A tapped photo opens PhotoDetailActivity on all of them.
 */
public class PhotoRecyclerViewAdapter extends RecyclerView.Adapter<PhotoRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * getItemCount and every bind read this list directly, so its size must match what the
     * RecyclerView was last told about.
     */
    private ArrayList<PhotoListBean> mData;

    public PhotoRecyclerViewAdapter(Context context, ArrayList<PhotoListBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.other_info_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A name that StringUtils calls empty skips the network load; a load that fails also ends
        // on ic_defalt_photo through error().
        if (!StringUtils.isEmpty(mData.get(position).getPic_name()))
            Picasso.with(mContext).load(mData.get(position).getPic_name()).error(R.drawable.ic_defalt_photo).into(holder.image);
        else
            holder.image.setImageResource(R.drawable.ic_defalt_photo);
        // A new listener is set on every bind and replaces the one from the cell's previous item,
        // so the captured position is always the one this cell now shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PhotoDetailActivity takes Album.Photo items; they are made the way the photo
                // wall gets them, through Gson (same key pic_name).
                Gson gson = new Gson();
                // Gson copies only the fields whose JSON keys match in both types; any other field
                // of Album.Photo stays at its default value.
                ArrayList<Album.Photo> photos = gson.fromJson(gson.toJson(mData),
                        new TypeToken<ArrayList<Album.Photo>>() {}.getType());
                Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                intent.putExtra("photos", photos);
                // position indexes into photos, which has the same order and size as mData.
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }
}
