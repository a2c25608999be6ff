package com.eldevan.hongniang.adapter;

import android.content.Context;

import com.eldevan.hongniang.bean.ImageItem;

import java.util.ArrayList;

/**
 * The name LotteryActivity uses for PublishAdapter: the picked images and a "+" tile, at most 8.
 */
public class ImagePublishAdapter extends PublishAdapter {

    public ImagePublishAdapter(Context context, ArrayList<ImageItem> list) {
        super(context, list);
    }
}
