/*
 * Binds GiftMoreBean items to the gift cell layout through QuickAdapter; convert fills one cell
 * with the item's name, count and image.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.GiftMoreBean;
import com.eldevan.hongniang.utils.StringUtils;

import java.util.ArrayList;

/**
 * The gifts of GiftMoreActivity's Gallery. The activity shows the selected one large and animated.
 */
public class GalleyAdapter extends QuickAdapter<GiftMoreBean> {

    public GalleyAdapter(Context context, ArrayList<GiftMoreBean> data) {
        super(R.layout.mine_gift_item, context, data);
    }

    @Override
    public void convert(ViewHolder helper, GiftMoreBean item) {
        helper.setText(R.id.title, item.getTitle());
        // The count is shown with an x prefix, for example 3 becomes "x3".
        helper.setText(R.id.number, "x" + item.getNumber());
        // An empty image path shows the default icon, without any load.
        if (!StringUtils.isEmpty(item.getGiftimagepath()))
            helper.setImageUrl(R.id.image, item.getGiftimagepath());
        else
            helper.setImageResource(R.id.image, R.drawable.icon_defalt_photo);
    }
}
