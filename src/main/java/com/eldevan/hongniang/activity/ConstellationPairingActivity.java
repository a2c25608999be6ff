/*
 * Lets the user pick a woman's and a man's star sign, then opens the pairing result screen.
 * Tapping either side's layout opens a full-screen dialog holding a Gallery of every entry in
 * Const.starnames. Picking an item copies that entry's icon and name onto that side and closes the
 * dialog. The start button passes both sides' displayed names as the "womanstar" and "manstar"
 * extras to ConstellationPairingResultActivity. Both pickers share the dialog and mGallery fields,
 * which are replaced each time a picker opens.
 */
package com.eldevan.hongniang.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.utils.Const;

public class ConstellationPairingActivity extends BaseActionBarActivity
        implements View.OnClickListener {

    @Bind(R.id.women_star)
    ImageView mWomenStar;

    @Bind(R.id.textView_woman)
    TextView mTextViewWoman;

    @Bind(R.id.relativeLayout)
    RelativeLayout mLayoutWoman;

    @Bind(R.id.Layout)
    RelativeLayout mLayoutMan;

    @Bind(R.id.wman_star)
    ImageView mManStar;

    @Bind(R.id.textView_man)
    TextView mTextViewMan;

    @Bind(R.id.start)
    Button mStart;

    /**
     * Holds the picker dialog opened most recently. The item listeners read this field when a
     * click happens, so they always dismiss the latest dialog.
     */
    private Dialog dialog;
    private Gallery mGallery;

    @Override
    public int getLayoutId() {
        return R.layout.star_constellation_pairing_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initView sets listeners on the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mLayoutWoman.setOnClickListener(this);
        mLayoutMan.setOnClickListener(this);
        mStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayout:
                setForWomanDialog();
                break;
            case R.id.Layout:
                setForManDialog();
                break;
            case R.id.start:
                Intent it = new Intent(ConstellationPairingActivity.this, ConstellationPairingResultActivity.class);
                // Sends the text currently shown. If nothing was picked, that is whatever the
                // layout shows; the result screen maps unmatched text to index 0.
                it.putExtra("womanstar", mTextViewWoman.getText().toString());
                it.putExtra("manstar", mTextViewMan.getText().toString());
                startActivity(it);
                break;
        }

    }

    private void setForWomanDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.main_home_star_grid_activity, null);
        mGallery = (Gallery) view.findViewById(R.id.gallery);
        mGallery.setAdapter(new PopGridAdapter(this));
        mGallery.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {

                        // `position` indexes parallel arrays in Const. The adapter's count comes
                        // from starnames, so images_nobackground, starimages and dates need at
                        // least as many entries.
                        mWomenStar.setImageResource(Const.images_nobackground[position]);
                        mTextViewWoman.setText(Const.starnames[position]);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

        // The dialog is assigned after the listener is attached but before show(), so it is set by
        // the time a click can reach the listener.
        dialog = new Dialog(this, R.style.Dialog_Fullscreen);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Same as the woman picker, but the choice goes into mManStar and mTextViewMan.
     */
    private void setForManDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.main_home_star_grid_activity, null);
        mGallery = (Gallery) view.findViewById(R.id.gallery);
        mGallery.setAdapter(new PopGridAdapter(this));
        mGallery.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {

                        mManStar.setImageResource(Const.images_nobackground[position]);
                        mTextViewMan.setText(Const.starnames[position]);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

        dialog = new Dialog(this, R.style.Dialog_Fullscreen);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Backs each picker Gallery with one item per Const.starnames entry.
     */
    public class PopGridAdapter extends BaseAdapter {

        private Context mContext;

        public PopGridAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return Const.starnames.length;
        }

        @Override
        public Object getItem(int position) {
            return Const.starnames[position];
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, which the item listeners use to index the arrays.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row view on each call and fills its image, name and date from the
            // same index.
            View view = LayoutInflater.from(mContext).inflate(R.layout.star_grid_popwindow_item_one,
                    null);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView date = (TextView) view.findViewById(R.id.date);

            image.setImageResource(Const.starimages[position]);
            name.setText(Const.starnames[position]);
            date.setText(Const.dates[position]);
            return view;
        }

    }
}
