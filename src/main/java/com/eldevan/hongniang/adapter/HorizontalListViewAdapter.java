/*
 * Binds UserInfoBean.MineGift items to the gift cell layout through QuickAdapter's convert,
 * filling the name, count and image.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.UserInfoBean;
import com.eldevan.hongniang.utils.StringUtils;

import java.util.ArrayList;

/**
 * The received gifts on the Mine page (set on a GridView despite its name): image, name and count.
 */
public class HorizontalListViewAdapter extends QuickAdapter<UserInfoBean.MineGift> {

    public HorizontalListViewAdapter(Context context, ArrayList<UserInfoBean.MineGift> data) {
        super(R.layout.mine_gift_item, context, data);
    }

    @Override
    public void convert(ViewHolder helper, UserInfoBean.MineGift item) {
        helper.setText(R.id.title, item.getTitle());
        // The count is shown with an x prefix, for example 5 becomes "x5".
        helper.setText(R.id.number, "x" + item.getNumber());
        // Without an image path the default icon is shown and nothing is loaded.
        if (!StringUtils.isEmpty(item.getGiftimagepath()))
            helper.setImageUrl(R.id.image, item.getGiftimagepath());
        else
            helper.setImageResource(R.id.image, R.drawable.icon_defalt_photo);
    }
}
