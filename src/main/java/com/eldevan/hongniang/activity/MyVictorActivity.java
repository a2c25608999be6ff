/*
 * Shows a grid of the visitors passed in through the "victor" extra, each cell with a round photo
 * or a default image, a nickname and a date, and opens OtherInfoActivity for the tapped visitor.
 * The list from the intent is both the adapter's data and the lookup for clicks, so cell positions
 * and list indexes agree.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.bean.VisitorBean;
import com.eldevan.hongniang.utils.StringUtils;

import java.util.ArrayList;

public class MyVictorActivity extends BaseActionBarActivity {

    @Bind(R.id.gridview)
    GridView mGridview;

    private ArrayList<VisitorBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Expects the extra to be an ArrayList of VisitorBean with at least one entry, as the
        // first nickname is read right after.
        mData = (ArrayList<VisitorBean>) getIntent().getSerializableExtra("victor");
        Log.i("$$$$$$$$$$$", mData.get(0).getNickname());
        mGridview.setAdapter(new QuickAdapter<VisitorBean>(R.layout.mine_grid_victor_item, this, mData) {


            @Override
            public void convert(QuickAdapter.ViewHolder viewHolder, VisitorBean item) {
                // A small photo URL that StringUtils.isEmpty rejects gives way to the bundled
                // default drawable; otherwise the URL is loaded as a circular image.
                if (!StringUtils.isEmpty(item.getPhoto_s())) {
                    viewHolder.setCircularImageUrl(R.id.image, item.getPhoto_s());
                } else {
                    viewHolder.setImageResource(R.id.image, R.drawable.ic_defalt_photo);
                }

                viewHolder.setText(R.id.name, item.getNickname());
                viewHolder.setText(R.id.date, item.getPost_date());

            }
        });

        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(MyVictorActivity.this, OtherInfoActivity.class);
                // The visitor's mid goes to the next screen under the "otherid" key.
                it.putExtra("otherid", mData.get(position).getMid());
                startActivity(it);
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_victor_activity;
    }
}
