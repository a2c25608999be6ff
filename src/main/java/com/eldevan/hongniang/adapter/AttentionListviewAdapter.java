/*
 * Fills the rows of the follow lists with MyAttention entries, reusing the ranking row layout with
 * its rank number hidden. getView recycles rows through a ViewHolder and fills the name, sex icon
 * and colour, age, marriage, address, photo and follow-button state. What the follow state means
 * depends on the followers flag set through setFollowers. A tap on the button is passed with the
 * row position to the CheckedChangeListener, if one is set; the adapter itself changes no data on
 * a tap.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.MyAttention;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.CheckButton;
import com.eldevan.hongniang.widget.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of the follow lists, in the look of the ranking rows without the rank number. The follow
 * button reports (button, position) to the listener; position indexes the list directly.
 */
public class AttentionListviewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MyAttention> mData;
    /**
     * May be null, and button taps are then ignored.
     */
    private CheckedChangeListener checkedChangeListener;
    /**
     * False by default, which reads the statuses as in the 我关注的 list.
     */
    private boolean followers;

    public AttentionListviewAdapter(Context context, ArrayList<MyAttention> data) {
        this.mContext = context;
        this.mData = data;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is built only when no recycled view is given, so one-time setup such as hiding the
        // number happens here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.find_ranck_listview_item, parent, false);
            holder = new ViewHolder();
            // Hidden once; recycled rows come from this branch, so they keep it hidden.
            convertView.findViewById(R.id.number).setVisibility(View.GONE);
            holder.mImage = (CircularImageView) convertView.findViewById(R.id.list_imge);
            holder.mName = (TextView) convertView.findViewById(R.id.name);
            holder.mSex = (ImageView) convertView.findViewById(R.id.image);
            holder.mLinear = (LinearLayout) convertView.findViewById(R.id.linear);
            holder.mAge = (TextView) convertView.findViewById(R.id.age);
            holder.mMarry = (TextView) convertView.findViewById(R.id.marge);
            holder.mAddress = (TextView) convertView.findViewById(R.id.address);
            holder.mCheckbox = (CheckButton) convertView.findViewById(R.id.checkbox);
            // A focusable button would take the row's item clicks.
            holder.mCheckbox.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyAttention bean = mData.get(position);
        holder.mName.setText(bean.getNickname());
        // sex 1 is a woman, as in the other member lists.
        holder.mSex.setImageResource(bean.getSex() == 1 ? R.drawable.ic_pink_woman : R.drawable.ic_pink_man);
        holder.mLinear.setBackgroundResource(bean.getSex() == 1 ? R.color.sex_woman : R.color.sex_man);
        // The age int becomes text; without the "" it would be taken as a resource id.
        holder.mAge.setText(bean.getAge() + "");
        // getMarriage() indexes Const.marrys, so it must lie within that array; the "/" separates
        // it from the address that follows.
        holder.mMarry.setText(Const.marrys[bean.getMarriage()] + "/");
        // An empty address shows 保密; otherwise the address is shortened by changeAddress.
        holder.mAddress.setText(StringUtils.isEmpty(bean.getAddress()) ? "保密" : StringUtils.changeAddress(bean.getAddress()));
        // The else branch resets the photo, so a recycled row does not keep the previous member's
        // image.
        if (!StringUtils.isEmpty(bean.getPhoto_s()))
            Picasso.with(mContext).load(bean.getPhoto_s()).into(holder.mImage);
        else
            holder.mImage.setImageResource(R.drawable.ic_defalt_photo);
        // The button says whether I follow her. In 我关注的, 1 = I follow her and 2 = mutual; in the
        // followers list 1 = she follows me, so only 2 (mutual) means I follow her.
        holder.mCheckbox.setChecked(followers ? bean.getAttentionstatus() == 2 : bean.getAttentionstatus() != 0);
        // Set on every bind so the listener carries this row's position, replacing the one from
        // the row's earlier use.
        holder.mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(v, position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        CircularImageView mImage;
        TextView mName;
        ImageView mSex;
        TextView mAge;
        LinearLayout mLinear;
        CheckButton mCheckbox;
        TextView mMarry;
        TextView mAddress;
    }

    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /** Marks the list as the followers list (关注我的). */
    public void setFollowers(boolean followers) {
        // getView reads this on every bind, so rows already on screen change only after
        // notifyDataSetChanged.
        this.followers = followers;
    }

    /**
     * position is the index into the list given to the constructor.
     */
    public interface CheckedChangeListener {
        void onCheckedChanged(View v, int position);
    }
}
