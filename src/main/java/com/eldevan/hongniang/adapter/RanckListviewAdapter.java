/*
 * Feeds a ranking ListView with one page of HongniangRackBean entries. On page 1, adapter position
 * 0 is a header that shows the first three entries side by side, each with its own follow checkbox
 * and tap target. There, position p of 1 or more shows entry p+2. On other pages, position p shows
 * entry p. getView inflates a layout for each position and looks its views up into a ViewHolder,
 * then binds data through the shared bean field or the header ids mFirstId, mSecondId and
 * mThirdId. Header follow toggles call HongniangApi directly, while clicks on row checkboxes are
 * passed out through CheckedChangeListener.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.OtherInfoActivity;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.HongniangRackBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.CheckButton;
import com.eldevan.hongniang.widget.CircularImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class RanckListviewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Entry currently being bound. getView sets it right before calling setForData, which reads it
     * instead of taking a parameter, so the assignment must come first.
     */
    private HongniangRackBean bean;
    private ArrayList<HongniangRackBean> mData;
    /**
     * 1-based page number. The value 1 switches on the three-entry header and the index shift used
     * in getCount and getView.
     */
    private int page;
    /**
     * Receives clicks on ordinary row checkboxes. While it is null, those clicks do nothing.
     */
    private CheckedChangeListener checkedChangeListener;
    /**
     * Logged-in user's mid, read when the header is built and sent with every header follow or
     * cancel request.
     */
    private String userid;
    /**
     * mids of the three header entries, written by setForHeadData. The header handlers read them
     * when they fire, so they act on the most recently bound header.
     */
    private String mFirstId;
    private String mSecondId;
    private String mThirdId;
    /**
     * True only around the setForHeadData call in getView, so check listeners triggered by
     * setChecked there only relabel the box.
     */
    private boolean filling;

    public RanckListviewAdapter(Context context, ArrayList<HongniangRackBean> data, int page) {
        this.mContext = context;
        this.mData = data;
        this.page = page;
    }

    /**
     * Example: 10 entries on page 1 give 8 positions, the header for entries 0 to 2 and rows for
     * entries 3 to 9. Page 1 needs at least 3 entries, because the header reads indices 0, 1 and
     * 2.
     */
    @Override
    public int getCount() {
        // on the first page the top three entries share a single header row
        return page == 1 ? mData.size() - 2 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes mData by adapter position directly, so on page 1 this is not the entry shown at
        // that position, which is mData.get(position + 2).
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the id. No id is taken from the bean.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The incoming convertView is replaced on every call, so each position gets a fresh layout
        // and a holder whose fields match it. Header-only fields stay null in row holders, and the
        // reverse.
        ViewHolder holder = null;
        if (position == 0) {
            if (page == 1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.find_ranck_fragment_head, null);
                holder = new ViewHolder();
                setForHeadview(holder, convertView);
                convertView.setTag(holder);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.find_ranck_listview_item, null);
                holder = new ViewHolder();
                setView(holder, convertView);
                convertView.setTag(holder);
            }
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.find_ranck_listview_item, null);
            holder = new ViewHolder();
            setView(holder, convertView);
            convertView.setTag(holder);
        }
        if (page == 1) {
            if (position == 0) {
                // Loading the follow state must not send follow requests.
                filling = true;
                setForHeadData(holder);
                filling = false;
            } else {
                // Ranks 1 to 3 sit in the header, so position 1 shows rank 4 and binds entry index
                // 3.
                holder.mNumber.setText((position + 3) + "");
                bean = mData.get(position + 2);
                setForData(holder);
                // The listener gets the adapter position, not the data index. On page 1 the
                // clicked entry is mData.get(position + 2).
                holder.mCheckbox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkedChangeListener != null) {
                                    checkedChangeListener.onCheckedChanged(v, position);

                                }
                            }
                        }
                );

            }
        } else {
            // Ranks continue at ten per earlier page. For example, page 3, position 4 shows (2 *
            // 10) + 4 + 1 = 25.
            holder.mNumber.setText((((page - 1) * 10) + position + 1) + "");
            bean = mData.get(position);
            setForData(holder);
            holder.mCheckbox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkedChangeListener != null) {
                                checkedChangeListener.onCheckedChanged(v, position);

                            }
                        }
                    }
            );

        }

        return convertView;
    }

    /**
     * Fills one row from bean. The address view is first given the marriage text and then the
     * converted work city, and the work city is what remains visible. Any sex value other than the
     * compared literal gets the woman icon and color. The checkbox is checked only when
     * attentionstatus is 1; every other value leaves it unchecked.
     */
    private void setForData(final ViewHolder holder) {

        holder.mAddress.setText(bean.getMarriage());
        holder.mSex.setImageResource(bean.getSex().equals("男") ? R.drawable.ic_pink_man : R.drawable.ic_pink_woman);
        holder.mLinear.setBackgroundResource(bean.getSex().equals("男") ? R.color.sex_man : R.color.sex_woman);
        Log.i("*****8address", StringUtils.changeAddress(bean.getWorkcity()));
        holder.mAddress.setText(StringUtils.changeAddress(bean.getWorkcity()));
        holder.mAge.setText(bean.getAge());
        holder.mName.setText(bean.getNickname());
        // A slash is appended to the marriage text, so a value X is shown as X/.
        holder.mMarry.setText(bean.getMarriage() + "/");
        // An empty photo URL shows the bundled default image instead of starting a Picasso load.
        if (!StringUtils.isEmpty(bean.getPhoto_s()))
            Picasso.with(mContext).load(bean.getPhoto_s()).into(holder.mImage);
        else
            holder.mImage.setImageResource(R.drawable.ic_defalt_photo);
        holder.mCheckbox.setChecked(bean.getAttentionstatus() == 1);
    }

    /**
     * Binds entries 0, 1 and 2 of mData into header slots 1, 2 and 3, using the same rules as
     * setForData for sex, address, marriage and photo. It also records each entry's mid for that
     * slot's tap and follow handlers.
     */
    private void setForHeadData(final ViewHolder holder) {
        holder.mName1.setText(mData.get(0).getNickname());
        holder.mSex1.setImageResource(mData.get(0).getSex().equals("男") ? R.drawable.ic_pink_man : R.drawable.ic_pink_woman);
        holder.mLinear1.setBackgroundResource(mData.get(0).getSex().equals("男") ? R.color.sex_man : R.color.sex_woman);
        holder.mAddress1.setText(StringUtils.changeAddress(mData.get(0).getWorkcity()));
        holder.mAge1.setText(mData.get(0).getAge());
        holder.mMarge1.setText(mData.get(0).getMarriage() + "/");
        // The check listeners are attached before this method runs; while filling they only set
        // the label.
        holder.mCheckbox1.setChecked(mData.get(0).getAttentionstatus() == 1);
        if (!StringUtils.isEmpty(mData.get(0).getPhoto_s()))
            Picasso.with(mContext).load(mData.get(0).getPhoto_s()).into(holder.mPhoto1);
        else
            holder.mPhoto1.setImageResource(R.drawable.ic_defalt_photo);
        // Stored after slot 1's views are bound. A later tap or toggle on slot 1 acts on this id.
        mFirstId = mData.get(0).getMid();
        holder.mName2.setText(mData.get(1).getNickname());
        holder.mSex2.setImageResource(mData.get(1).getSex().equals("男") ? R.drawable.ic_pink_man : R.drawable.ic_pink_woman);
        holder.mLinear2.setBackgroundResource(mData.get(1).getSex().equals("男") ? R.color.sex_man : R.color.sex_woman);
        holder.mAddress2.setText(StringUtils.changeAddress(mData.get(1).getWorkcity()));
        holder.mAge2.setText(mData.get(1).getAge());
        holder.mMarge2.setText(mData.get(1).getMarriage() + "/");
        holder.mCheckbox2.setChecked(mData.get(1).getAttentionstatus() == 1);
        if (!StringUtils.isEmpty(mData.get(1).getPhoto_s()))
            Picasso.with(mContext).load(mData.get(1).getPhoto_s()).into(holder.mPhoto2);
        else
            holder.mPhoto2.setImageResource(R.drawable.ic_defalt_photo);
        mSecondId = mData.get(1).getMid();

        holder.mName3.setText(mData.get(2).getNickname());
        holder.mSex3.setImageResource(mData.get(2).getSex().equals("男") ? R.drawable.ic_pink_man : R.drawable.ic_pink_woman);
        holder.mLinear3.setBackgroundResource(mData.get(2).getSex().equals("男") ? R.color.sex_man : R.color.sex_woman);
        holder.mAddress3.setText(StringUtils.changeAddress(mData.get(2).getWorkcity()));
        holder.mAge3.setText(mData.get(2).getAge());
        holder.mMarge3.setText(mData.get(2).getMarriage() + "/");
        holder.mCheckbox3.setChecked(mData.get(2).getAttentionstatus() == 1);
        if (!StringUtils.isEmpty(mData.get(2).getPhoto_s()))
            Picasso.with(mContext).load(mData.get(2).getPhoto_s()).into(holder.mPhoto3);
        else
            holder.mPhoto3.setImageResource(R.drawable.ic_defalt_photo);
        mThirdId = mData.get(2).getMid();

    }


    /**
     * Looks the ordinary row views up by id into the holder. getView calls it for every row
     * position, and for position 0 on pages other than 1.
     */
    private void setView(final ViewHolder holder, View convertView) {
        holder.mNumber = (TextView) convertView.findViewById(R.id.number);
        holder.mImage = (CircularImageView) convertView.findViewById(R.id.list_imge);
        holder.mName = (TextView) convertView.findViewById(R.id.name);
        holder.mSex = (ImageView) convertView.findViewById(R.id.image);
        holder.mLinear = (LinearLayout) convertView.findViewById(R.id.linear);
        holder.mMarry = (TextView) convertView.findViewById(R.id.marge);
        holder.mAddress = (TextView) convertView.findViewById(R.id.address);
        holder.mCheckbox = (CheckButton) convertView.findViewById(R.id.checkbox);
        holder.mAge = (TextView) convertView.findViewById(R.id.age);


    }


    /**
     * Binds the header views and wires click and check handlers for the three slots. The handlers
     * look up mFirstId, mSecondId and mThirdId when they fire, not when they are registered.
     */
    private void setForHeadview(final ViewHolder holder, View convertView) {
        // Requires a logged-in user, since the mid is read from it without a check.
        userid = AppContext.getInstance().getLoginUser().getMid();
        holder.mPhoto2 = (CircularImageView) convertView.findViewById(R.id.photo2);
        holder.mName2 = (TextView) convertView.findViewById(R.id.name2);
        holder.mSex2 = (ImageView) convertView.findViewById(R.id.sex2);
        holder.mLinear2 = (LinearLayout) convertView.findViewById(R.id.linear2);
        holder.mMarge2 = (TextView) convertView.findViewById(R.id.marge2);
        holder.mAddress2 = (TextView) convertView.findViewById(R.id.address2);
        holder.mCheckbox2 = (CheckBox) convertView.findViewById(R.id.checkbox2);
        holder.mAge2 = (TextView) convertView.findViewById(R.id.age2);
        holder.mFirstLayout = (LinearLayout) convertView.findViewById(R.id.first);
        holder.mSecondLayout = (LinearLayout) convertView.findViewById(R.id.second);
        holder.mThirdLayout = (LinearLayout) convertView.findViewById(R.id.third);
        // Tapping a whole slot opens that slot's profile through setForOtherInfo, using whichever
        // id was bound last.
        holder.mFirstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setForOtherInfo(mFirstId);
            }
        });
        holder.mSecondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setForOtherInfo(mSecondId);
            }
        });
        holder.mThirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setForOtherInfo(mThirdId);
            }
        });

        holder.mPhoto3 = (CircularImageView) convertView.findViewById(R.id.photo3);
        holder.mName3 = (TextView) convertView.findViewById(R.id.name3);
        holder.mSex3 = (ImageView) convertView.findViewById(R.id.sex3);
        holder.mLinear3 = (LinearLayout) convertView.findViewById(R.id.linear3);
        holder.mMarge3 = (TextView) convertView.findViewById(R.id.marge3);
        holder.mAddress3 = (TextView) convertView.findViewById(R.id.address3);
        holder.mCheckbox3 = (CheckBox) convertView.findViewById(R.id.checkbox3);
        holder.mAge3 = (TextView) convertView.findViewById(R.id.age3);

        holder.mPhoto1 = (CircularImageView) convertView.findViewById(R.id.photo1);
        holder.mName1 = (TextView) convertView.findViewById(R.id.name1);
        holder.mSex1 = (ImageView) convertView.findViewById(R.id.sex1);
        holder.mLinear1 = (LinearLayout) convertView.findViewById(R.id.linear1);
        holder.mMarge1 = (TextView) convertView.findViewById(R.id.marge1);
        holder.mAddress1 = (TextView) convertView.findViewById(R.id.address1);
        holder.mCheckbox1 = (CheckBox) convertView.findViewById(R.id.checkbox1);
        holder.mAge1 = (TextView) convertView.findViewById(R.id.age1);
        userid = AppContext.getInstance().getLoginUser().getMid();


        // Follow toggle for slot 1. Unchecking sends a cancel request for mFirstId, and checking
        // sends a follow request, both on behalf of userid. On success the label is switched to
        // match. On failure only a toast appears, and the checkbox keeps the state the user gave
        // it.
        holder.mCheckbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reached from setChecked during filling. The label becomes the followed text when
                // checked and the follow text when unchecked, and no request is sent.
                if (filling) { buttonView.setText(isChecked ? "已关注" : "关注"); return; }
                if (!isChecked) {
                    HongniangApi.getCancelAttention(mFirstId, userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // The label changes only in the success callback, after the server has
                            // answered.
                            holder.mCheckbox1.setText("关注");
                            HongNiangApplication.showToastShort("已取消关注");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToastShort("网络出现问题");

                        }
                    });
                } else {
                    HongniangApi.getAttention(mFirstId, userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            holder.mCheckbox1.setText("已关注");
                            HongNiangApplication.showToastShort("已关注");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToastShort("网络出现问题");
                        }
                    });
                }
            }
        });
        // Same flow as slot 1, using mSecondId and mCheckbox2.
        holder.mCheckbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (filling) { buttonView.setText(isChecked ? "已关注" : "关注"); return; }
                if (!isChecked) {
                    HongniangApi.getCancelAttention(mSecondId, userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            holder.mCheckbox2.setText("关注");
                            HongNiangApplication.showToastShort("已取消关注");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToastShort("网络出现问题");

                        }
                    });
                } else {
                    HongniangApi.getAttention(mSecondId, userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            holder.mCheckbox2.setText("已关注");
                            HongNiangApplication.showToastShort("已关注");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToastShort("网络出现问题");
                        }
                    });
                }
            }
        });
        // Same flow as slot 1, using mThirdId and mCheckbox3.
        holder.mCheckbox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (filling) { buttonView.setText(isChecked ? "已关注" : "关注"); return; }
                if (!isChecked) {
                    HongniangApi.getCancelAttention(mThirdId, userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            holder.mCheckbox3.setText("关注");
                            HongNiangApplication.showToastShort("已取消关注");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToastShort("网络出现问题");

                        }
                    });
                } else {
                    HongniangApi.getAttention(mThirdId, userid, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            holder.mCheckbox3.setText("已关注");
                            HongNiangApplication.showToastShort("已关注");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            HongNiangApplication.showToastShort("网络出现问题");
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens OtherInfoActivity and passes the given mid under the extra key otherid.
     */
    private void setForOtherInfo(String otherid) {

        Intent intent = new Intent(mContext, OtherInfoActivity.class);
        intent.putExtra("otherid", otherid);
        mContext.startActivity(intent);
    }

    /**
     * Holds view references for either layout. Fields are filled by findViewById in setView or in
     * setForHeadview, and those not used by the inflated layout stay null.
     */
    static class ViewHolder {
        @Bind(R.id.number)
        TextView mNumber;
        @Bind(R.id.list_imge)
        CircularImageView mImage;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.image)
        ImageView mSex;
        @Bind(R.id.age)
        TextView mAge;
        @Bind(R.id.linear)
        LinearLayout mLinear;
        @Bind(R.id.checkbox)
        CheckButton mCheckbox;
        @Bind(R.id.marge)
        TextView mMarry;
        @Bind(R.id.address)
        TextView mAddress;
        /**
         * Header slot containers, used as tap targets that open the profile screen.
         */
        LinearLayout mFirstLayout;
        LinearLayout mSecondLayout;
        LinearLayout mThirdLayout;


        /**
         * Slot 1 views show mData entry 0. Slots 2 and 3 below show entries 1 and 2.
         */
        CircularImageView mPhoto1;
        TextView mName1;
        ImageView mSex1;
        TextView mAge1;
        LinearLayout mLinear1;
        CheckBox mCheckbox1;
        TextView mMarge1;
        TextView mAddress1;

        CircularImageView mPhoto2;
        TextView mName2;
        ImageView mSex2;
        TextView mAge2;
        LinearLayout mLinear2;
        CheckBox mCheckbox2;
        TextView mMarge2;
        TextView mAddress2;

        CircularImageView mPhoto3;
        TextView mName3;
        ImageView mSex3;
        TextView mAge3;
        LinearLayout mLinear3;
        CheckBox mCheckbox3;
        TextView mMarge3;
        TextView mAddress3;

    }

    /**
     * Row click handlers read this field when a click happens, so a listener set after rows are
     * bound still receives their clicks.
     */
    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * Callback for clicks on ordinary row checkboxes. It receives the clicked view and its adapter
     * position, not an index into the data list.
     */
    public interface CheckedChangeListener {
        public void onCheckedChanged(View view, int position);
    }


}
