/*
 * Shows a grid of picked images followed by one extra tile with a plus picture. getCount,
 * isShowAddItem and getView all work from the list size to decide where that tile goes. The tile
 * is dropped once the list holds 8 images. Images are loaded from their local paths through the
 * universal image loader.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.ImageItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PublishAdapter extends BaseAdapter {
    private List<ImageItem> mList = new ArrayList<ImageItem>();
    private Context mContext;

    public PublishAdapter(Context context, ArrayList<ImageItem> list) {
        mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Example: 3 images give 4 cells, the last being the add tile; 8 images give 8 cells and
        // no add tile; a null list gives only the add tile.
        int count = 1;
        if (mList == null) {
            count = 1;
        } else if (mList.size() == 8) {
            count = 8;
        } else {
            count = mList.size() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        if (mList != null && mList.size() == 8) {
            item = mList.get(position);
        } else if (mList != null && position - 1 >= 0 && position <= mList.size()) {
            item = mList.get(position - 1);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 显示"+"号的图片
     */
    private boolean isShowAddItem(int position) {
        // The add tile sits just past the last image, so with 3 images position 3 shows it. With 8
        // images the count stops at 8, so no position reaches 8.
        int size = mList == null ? 0 : mList.size();
        return position == size;
    }

    /**
     * Holds only the view from the latest getView call, since each row overwrites it.
     */
    ImageView imageIv;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no row view is
        // reused.
        convertView = View.inflate(mContext, R.layout.item_publish, null);

        imageIv = (ImageView) convertView.findViewById(R.id.item_grid_image);
        if (isShowAddItem(position)) {
            imageIv.setImageResource(R.drawable.ic_mine_add_photo);
            imageIv.setBackgroundResource(R.color.bg_gray);
        } else {
            ImageLoader.getInstance().displayImage( "file://"+mList.get(position).getImagepath(), imageIv);
        }
        return convertView;
    }
}
