package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.GiftSendBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.TouchCheckBox;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift cells of GiftDialog: image, name and price in red coins, with a selection mark. The
 * marks are made up front, one per gift in gift order, into the dialog's list, and each is moved
 * into its cell whenever the cell is built, so a page built again keeps its selection.
 */
public class GiftSendAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GiftSendBean> mData;
    private List<TouchCheckBox> checkBoxes;

    public GiftSendAdapter(Context context, ArrayList<GiftSendBean> data, List<TouchCheckBox> checkBoxes) {
        this.mContext = context;
        this.mData = data;
        this.checkBoxes = checkBoxes;
        checkBoxes.clear();
        for (int i = 0; i < data.size(); i++) {
            checkBoxes.add(new TouchCheckBox(context));
        }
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
        // Always a new cell: the mark of this position has to move into it.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_gift_send_item, parent, false);
        GiftSendBean bean = mData.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        if (!StringUtils.isEmpty(bean.getImagepath()))
            Picasso.with(mContext).load(bean.getImagepath()).error(R.drawable.icon_defalt_photo).into(image);
        else
            image.setImageResource(R.drawable.icon_defalt_photo);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.price)).setText(bean.getGiftvalue() + "红币");
        TouchCheckBox checkBox = checkBoxes.get(position);
        if (checkBox.getParent() != null) {
            ((ViewGroup) checkBox.getParent()).removeView(checkBox);
        }
        ((FrameLayout) convertView).addView(checkBox, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return convertView;
    }
}
