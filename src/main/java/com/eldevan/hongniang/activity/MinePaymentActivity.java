/*
 * Payment screen showing two fragment pages in a ViewPager with a tab strip above it. onCreate
 * finds the pager and tabs, then initPages builds the page list and wraps it in an adapter with
 * one title per page. It then shows the first page and hands the pager to the tab strip.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.FragmentViewpagerAdapter;
import com.eldevan.hongniang.fragments.MyHongbiFragment;
import com.eldevan.hongniang.fragments.MyHongfenFragment;
import com.eldevan.hongniang.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付
 */
public class MinePaymentActivity extends BaseActionBarActivity {

	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	/**
	 * Page order here matches the title array passed to the adapter.
	 */
	private List<Fragment> pages = new ArrayList<Fragment>();
	private FragmentViewpagerAdapter pagerAdapter;
	private Fragment hongbiFragment;
	private Fragment hongfenFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pager = (ViewPager) findViewById(R.id.pager);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		initPages();

	}

	private void initPages() {
		if (hongbiFragment == null) {
			hongbiFragment = new MyHongbiFragment();
		}
		if (hongfenFragment == null) {
			hongfenFragment = new MyHongfenFragment();
		}
		pages.add(hongbiFragment);
		pages.add(hongfenFragment);
		pagerAdapter = new FragmentViewpagerAdapter(pages,
				getSupportFragmentManager(), new String[] { "红币", "红分" });
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		// The tab strip is attached after the adapter is set, so that it can read the pages and
		// titles.
		tabs.setViewPager(pager);
	}

	@Override
	public int getLayoutId() {
		return R.layout.mine_payment_activity;
	}

}
