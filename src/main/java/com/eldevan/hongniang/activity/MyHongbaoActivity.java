/*
 * Shows a two-tab screen in which a segmented radio group picks which of two fragments fills a
 * FrameLayout. There is no ViewPager: a FragmentStatePagerAdapter is driven by hand to create and
 * attach each fragment. onCreate only wires the group's listener. The first window focus checks
 * the inbox button, which fires onCheckedChanged, and that call maps the checked id to position 0
 * or 1 and attaches that fragment.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.fragments.MyHongbaoInFragment;
import com.eldevan.hongniang.fragments.MyHongbaoOutFragment;
import com.eldevan.segmentedlibrary.SegmentedGroup;

/**
 * 我的红包
 */
public class MyHongbaoActivity extends BaseActionBarActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioButton hongbao_out, hongbao_in;
    private FrameLayout content;
    private SegmentedGroup segment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hongbao_out = (RadioButton) findViewById(R.id.hongbao_out);
        hongbao_in = (RadioButton) findViewById(R.id.hongbao_in);
        content = (FrameLayout) findViewById(R.id.content);
        segment = (SegmentedGroup) findViewById(R.id.segment);
        segment.setOnCheckedChangeListener(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Checking this button fires onCheckedChanged, which attaches the first fragment. Later
        // focus changes keep the Sent tab if it was chosen.
        if (!hongbao_out.isChecked()) hongbao_in.setChecked(true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * instantiateItem returns a fragment the adapter already holds for a position and otherwise
     * calls getItem, so each tab's fragment is created at most once while the adapter keeps it.
     */
    FragmentStatePagerAdapter fragmentAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new MyHongbaoInFragment();
                    break;
                case 1:
                    fragment = new MyHongbaoOutFragment();
                    break;
                // onCheckedChanged only asks for positions 0 and 1, matching getCount.
                default:
                    fragment = new MyHongbaoInFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.mine_my_hongbao_activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the two buttons falls back to 0, the inbox tab.
        int position = 0;
        switch (checkedId) {
            case R.id.hongbao_in:
                position = 0;
                break;
            case R.id.hongbao_out:
                position = 1;
                break;
        }

        // instantiateItem adds the fragment to the container inside a pending transaction, and
        // finishUpdate below commits it; without that call nothing appears.
        Fragment fragment = (Fragment) fragmentAdapter.instantiateItem(content, position);
        fragmentAdapter.setPrimaryItem(content, 0, fragment);
        fragmentAdapter.finishUpdate(content);
    }
}
