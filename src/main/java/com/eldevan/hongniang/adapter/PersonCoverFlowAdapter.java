/*
 * Supplies nine cover-flow items built from a fixed array of drawable ids, with two distinct
 * images repeated in a set order. getItem returns the drawable id for a position. getCoverFlowItem
 * sets that id on the image view of a newly inflated item layout.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.FancyCoverFlowAdapter;

public class PersonCoverFlowAdapter extends FancyCoverFlowAdapter {
    private Context mContext;
    /**
     * Order sets what each slot shows: positions 1 and 5 to 8 show main_eye, and positions 0 and 2
     * to 4 show main_fair.
     */
    private int[] images = new int[]{R.drawable.main_fair, R.drawable.main_eye, R.drawable.main_fair, R.drawable.main_fair, R.drawable.main_fair, R.drawable.main_eye, R.drawable.main_eye, R.drawable.main_eye, R.drawable.main_eye};

    public PersonCoverFlowAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Integer getItem(int position) {
        // Returns the drawable resource id, boxed as Integer, which getCoverFlowItem passes to
        // setImageResource.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getCoverFlowItem(int position, View reusableView, ViewGroup parent) {
        // reusableView is ignored, so each call inflates a new item view.
        View view = View.inflate(mContext, R.layout.item_publish, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_grid_image);
        imageView.setImageResource(getItem(position));
        return view;
    }
}
