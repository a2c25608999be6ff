/*
 * Shows two ranking fragments in a ViewPager under a sliding tab strip. onCreate finds both views,
 * then initPages creates each fragment if it is not yet set, adds them to pages in a fixed order,
 * wraps them in an adapter with the two tab titles and opens the first tab.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.FragmentViewpagerAdapter;
import com.eldevan.hongniang.fragments.HongbiRanckFragment;
import com.eldevan.hongniang.fragments.HongfenRanckFragment;
import com.eldevan.hongniang.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class RankActivity extends BaseActionBarActivity {


  private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    HongbiRanckFragment hongbiRankFragment;
    HongfenRanckFragment hongfenRankFragment;
    private List<Fragment> pages = new ArrayList<Fragment>();
    private FragmentViewpagerAdapter viewpagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        initPages();
    }

    private void initPages() {
        if (hongbiRankFragment == null) {
            hongbiRankFragment = new  HongbiRanckFragment();
        }
        if (hongfenRankFragment == null) {
            hongfenRankFragment = new HongfenRanckFragment();
        }

        pages.add(hongbiRankFragment);
        pages.add(hongfenRankFragment);

        // Titles pair with pages by index, so the first fragment is labelled 红币榜 and the second
        // 红分榜.
        viewpagerAdapter = new FragmentViewpagerAdapter(pages, getSupportFragmentManager(), new String[] { "红币榜", "红分榜" });
        pager.setAdapter(viewpagerAdapter);
        pager.setCurrentItem(0);

        // The strip is bound only after the pager has its adapter, since it reads its tabs from
        // the pager.
        tabs.setViewPager(pager);
    }
    @Override
    public int getLayoutId() {
        return R.layout.find_rank_activity;
    }
}
