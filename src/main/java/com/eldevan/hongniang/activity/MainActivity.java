package com.eldevan.hongniang.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.fragments.EncounterFragment;
import com.eldevan.hongniang.fragments.FindFragment;
import com.eldevan.hongniang.fragments.HomeFragment;
import com.eldevan.hongniang.fragments.MimeFragment;

/**
 * 主界面：首页、邂逅、发现、我的 四个标签，底部切换，切换时保留各页面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final int[] TABS = {R.id.tab_home, R.id.tab_encounter, R.id.tab_find, R.id.tab_mine};
    private Fragment[] fragments = new Fragment[TABS.length];
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < TABS.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
        }
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            ft.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new EncounterFragment()
                    : index == 2 ? new FindFragment() : new MimeFragment();
            ft.add(R.id.main_content, fragments[index], String.valueOf(index));
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
        current = index;
    }
}
