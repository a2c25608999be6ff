/*
 * Generic list adapter. getView gets a ViewHolder, which either inflates the item layout or is
 * recovered from a recycled view's tag, then passes it and the item to the subclass's convert().
 * The holder caches child views by id in a SparseArray, so each lookup runs once per row view. Its
 * setters return the holder so calls can be chained. Image setters load URLs with Picasso, or
 * fetch GIF bytes in the background.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.utils.GifDataDownloader;
import com.eldevan.hongniang.widget.CircularImageView;
import com.eldevan.hongniang.widget.GifImagView.GifImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter where subclasses only fill a row through convert(); the list passed in is used
 * directly, so addAll() and clear() change the caller's list.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
    /**
     * The layout inflated for every new row; subclasses can read it.
     */
    protected final int mItemLayoutId;

    private Context mContext;
    private ArrayList<T> mData;
    private LayoutInflater mLayoutInflater;

    public QuickAdapter(int itemLayoutId, Context context,
            ArrayList<T> data) {
        this.mItemLayoutId = itemLayoutId;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        // Positions past the end give null, so convert() must handle a null item.
        return (position >= mData.size()) ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 添加数据
     * 
     * @param elem
     */
    public void addAll(List<T> elem) {
        // notifyDataSetChanged makes the attached list redraw with the new size. Passing a null
        // list throws from ArrayList.addAll.
        mData.addAll(elem);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is available for reuse, so a new holder inflates one.
        ViewHolder viewHolder = getViewHolder(position, convertView, parent);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    private ViewHolder getViewHolder(int position, View convertView,
            ViewGroup parent) {
        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId,
                position);
    }

    public abstract void convert(ViewHolder helper, T item);

    public static class ViewHolder {
        private SparseArray<View> mViews;
        private View mConvertView;
        private Context mContext;
        private int mPosition;

        /**
         * Inflating with the parent and false takes layout params from the parent without
         * attaching the view; the list attaches it itself.
         */
        public ViewHolder(Context context, ViewGroup parent, int layoutId,
                int position) {
            this.mPosition = position;
            this.mViews = new SparseArray<View>();
            this.mContext = context;
            mConvertView = LayoutInflater.from(context).inflate(layoutId,
                    parent, false);
            // The tag is how get() finds this holder again when the row view is recycled.
            mConvertView.setTag(this);
        }

        /**
         * 拿到一个ViewHolder对象
         */
        public static ViewHolder get(Context context, View convertView,
                ViewGroup parent, int itemLayoutId, int position) {

            // A recovered holder keeps the position it was created with, so getPosition can differ
            // from the position being bound.
            return convertView == null ? new ViewHolder(context, parent,
                    itemLayoutId, position) : (ViewHolder) convertView
                    .getTag();
        }

        
        public View getConvertView() {
            return mConvertView;
        }

        public <T extends View> T getView(int viewId) {
            // On a cache miss the view is looked up and stored. If the id is not found, null is
            // cached and the lookup runs again on the next call.
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // The cast is unchecked, so a wrong target type throws ClassCastException where the
            // caller assigns the result.
            return (T) view;
        }

        public ViewHolder setText(int viewId, String text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }

        public ViewHolder setImageResource(int viewId, int drawable) {
            ImageView view = getView(viewId);
            view.setImageResource(drawable);
            return this;
        }
        public ViewHolder setImageVisible(int viewId, int visible) {
            ImageView view = getView(viewId);
            view.setVisibility(visible);
            return this;
        }
        public ViewHolder setTextVisible(int viewId, int visible) {
            TextView view = getView(viewId);
            view.setVisibility(visible);
            return this;
        }
        /**
         * Works only if the view is a LinearLayout; color is a resource id, not a color value.
         */
        public ViewHolder setBackground(int viewId, int color) {
            LinearLayout view = getView(viewId);
            view.setBackgroundResource(color);
            return this;
        }
        public ViewHolder setTextViewVisible(int viewId, int visible) {
            TextView view = getView(viewId);
            view.setVisibility(visible);
            return this;
        }
        public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
            ImageView view = getView(viewId);
            view.setImageBitmap(bm);
            return this;
        }

        public ViewHolder setImageUrl(int viewId, String url) {
            ImageView view = getView(viewId);
             // If the load fails, star_story_defalt is shown instead.
             Picasso.with(mContext).load(url).error(R.drawable.star_story_defalt).into(view);
            return this;
        }
        public ViewHolder setCircularImageUrl(int viewId,String url){
            CircularImageView view = getView(viewId);
            // No error image is set, so a failed load leaves the view as it was.
            Picasso.with(mContext).load(url).into(view);
            return this;
        }
        public ViewHolder setCircularImageResource(int viewId,int drawable){
            CircularImageView view = getView(viewId);
            view.setImageResource(drawable);
            return this;
        }
        public ViewHolder setGifViewImageUrl(int viewId,final String url){
            final GifImageView view = getView(viewId);
            // The GIF is fetched in the background and starts playing only once its bytes arrive,
            // unless the view has since been given another URL.
            view.setTag(url);
            new GifDataDownloader() {
                @Override
                protected void onPostExecute(byte[] bytes) {
                    // After row reuse this view may show another item, whose URL is now in the
                    // tag; in that case these bytes are dropped.
                    if (!url.equals(view.getTag())) {
                        return;
                    }
                    view.setBytes(bytes);
                    view.startAnimation();
                }
            }.execute(url);
            return this;
        }
        /**
         * Set only when the holder was created, so for a recycled row it is the first position it
         * showed.
         */
        public int getPosition() {
            return mPosition;
        }

    }
}
