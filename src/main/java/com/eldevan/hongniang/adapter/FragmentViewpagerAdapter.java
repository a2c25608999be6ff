/*
 * Pages a fixed list of fragments in a ViewPager. titles is indexed by the same position as pages,
 * so it needs at least as many entries as there are pages.
 */
package com.eldevan.hongniang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments, each titled by the title at the same index.
 */
public class FragmentViewpagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> pages;
    private final String[] titles;

    public FragmentViewpagerAdapter(List<Fragment> pages, FragmentManager fm, String[] titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; the list itself decides which fragment each page shows.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
