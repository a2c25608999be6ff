/*
 * Hosts two search tabs in a ViewPager, a condition search and an exact ID search. Both fragments
 * write into one shared SearchCondition. The search menu action checks which tab is current and
 * validates the user ID only on the exact-search tab. It then starts SearchResultActivity with the
 * shared condition and the tab index as extras. ConditionFragment can also push a value back
 * through conditionback, which is kept in result.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.FragmentViewpagerAdapter;
import com.eldevan.hongniang.bean.SearchCondition;
import com.eldevan.hongniang.fragments.AccurateFragment;
import com.eldevan.hongniang.fragments.ConditionFragment;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.PagerSlidingTabStrip;
import com.eldevan.segmentedlibrary.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
@SuppressWarnings("ALL")
public class SearchActivity extends BaseActionBarActivity implements ConditionFragment.conditionListener {
    /**
     * Created lazily in initPages and given the shared condition bean.
     */
    ConditionFragment conditionFragment = null;
    AccurateFragment accurateFragment = null;
    private FragmentViewpagerAdapter viewpagerAdapter;

    /**
     * Tab order: index 0 is the condition search, index 1 the exact search; the menu handler and
     * the "flag" extra depend on this order.
     */
    private List<Fragment> pages = new ArrayList<Fragment>();

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    private SegmentedGroup group;
    private RadioButton condition;
    private FrameLayout content;
    /**
     * Last value passed back by ConditionFragment through conditionback; nothing else in this
     * class reads it.
     */
    public String result;


    private SearchCondition bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);

        //全局通用bean
        bean = new SearchCondition();

        // Must run after bean is created, because initPages hands that bean to both fragments.
        initPages();

    }

    private void initPages() {
        if (conditionFragment == null) {
            conditionFragment = new ConditionFragment();
            conditionFragment.setBean(bean);
        }
        if (accurateFragment == null) {
            accurateFragment = new AccurateFragment();
            accurateFragment.setBean(bean);
        }
        // Appends on every call, so calling initPages again would add both fragments to pages a
        // second time.
        pages.add(conditionFragment);
        pages.add(accurateFragment);

        // Tab titles must stay in the same order as pages.
        String[] tabsName = {"条件搜索", "精确搜索"};

        viewpagerAdapter = new FragmentViewpagerAdapter(pages, getSupportFragmentManager(), tabsName);


        pager.setAdapter(viewpagerAdapter);

        pager.setCurrentItem(0);

        // Attached after the adapter is set so the strip can read the pages and titles.
        tabs.setViewPager(pager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    //menu完成之后的动作
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // The condition tab needs no checks; the exact tab only proceeds when the entered
                // user ID passes setForPrepare.
                if (pager.getCurrentItem() == 0) {
                    setForActivity();
                } else {
                    //判断用户id
                    if (setForPrepare(bean.getUserid())) {
                        setForActivity();
                    }
                }

                Log.i("****88sexI123", bean.getUserid() + "");
                break;
            default:
                break;
        }
        // The base implementation's result is returned even when the search item was handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands the same bean both tabs write into to the result screen, together with "flag", which
     * is the current tab index 0 or 1.
     */
    private void setForActivity() {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("flag", pager.getCurrentItem());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true only for a non-empty value that StringUtils.isNumber accepts and that is at
     * least 6 characters long. For example, an accepted "12345" shows "请输入6位数字" and returns false,
     * while "123456" or a longer value passes. Every failure shows a toast explaining it.
     */
    private boolean setForPrepare(String userid) {
        if (StringUtils.isEmpty(userid)) {
            HongNiangApplication.showToast("ID不能为空");
        } else {
            if (StringUtils.isNumber(userid)) {
                if (userid.length() < 6) {
                    HongNiangApplication.showToast("请输入6位数字");
                } else {
                    return true;
                }
            } else {
                HongNiangApplication.showToast("请输入数字");
            }
        }
        return false;
    }

    @Override
    public void conditionback(String value) {
        result = value;
        Log.i("******$$$$$$$$$", result + "");

    }
}
