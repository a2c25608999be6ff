/*
 * Shows the discovery menu: eight rows found by id, all handled by one onClick that switches on
 * the clicked view's id and opens a screen through UIController.jump. Three rows, re_online,
 * re_hongniang and re_event, open their screens directly. The other five read the login user's mid
 * again and open the login screen instead when it is empty. The header's right button opens
 * SearchActivity.
 */
package com.eldevan.hongniang.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.CardActivity;
import com.eldevan.hongniang.activity.DriftBottleActivity;
import com.eldevan.hongniang.activity.EventActivity;
import com.eldevan.hongniang.activity.HongniangLineActivity;
import com.eldevan.hongniang.activity.LuckyActivity;
import com.eldevan.hongniang.activity.OnLineActivity;
import com.eldevan.hongniang.activity.RankActivity;
import com.eldevan.hongniang.activity.SearchActivity;
import com.eldevan.hongniang.activity.YaoyiyaoActivity;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.HeaderLayout;

/**
 * 类名: FindFragment
 * <br>功能说明: 发现界面
 *
 */
public class FindFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Row views filled in initView. Each one uses this fragment as its click listener.
     */
    protected RelativeLayout re_online;
    protected RelativeLayout re_rank;
    protected RelativeLayout re_person;
    protected RelativeLayout re_near;
    protected RelativeLayout re_hongniang;
    protected RelativeLayout re_yaoyiyao;
    protected RelativeLayout re_event;
    protected RelativeLayout re_lucky;
    /**
     * The login member id. It is read in initView and again before each login-checked jump, so it
     * matches the login state at click time.
     */
    private String userid;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are looked up with findViewById in initView, not bound by ButterKnife.
        View view = inflater.inflate(R.layout.main_find_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    /**
     * Must run after inflation, because each lookup reads the view passed in. A row id missing
     * from the layout leaves its field null, and the setOnClickListener calls below would then
     * throw.
     */
    private void initView(View view) {
         userid = AppContext.getInstance().getLoginUser().getMid();
        re_person = (RelativeLayout) view.findViewById(R.id.re_person);
        re_online = (RelativeLayout) view.findViewById(R.id.re_online);
        re_near = (RelativeLayout) view.findViewById(R.id.re_near);
        re_yaoyiyao = (RelativeLayout) view.findViewById(R.id.re_yaoyiyao);
        re_hongniang = (RelativeLayout) view.findViewById(R.id.re_hongniang);
        re_rank = (RelativeLayout) view.findViewById(R.id.re_rank);
        re_event = (RelativeLayout) view.findViewById(R.id.re_event);
        re_lucky = (RelativeLayout) view.findViewById(R.id.re_lucky);
        re_person .setOnClickListener(this);
        re_online.setOnClickListener(this);
        re_near.setOnClickListener(this);
        re_rank.setOnClickListener(this);
        re_event.setOnClickListener(this);
        re_hongniang.setOnClickListener(this);
        re_yaoyiyao.setOnClickListener(this);
        re_lucky.setOnClickListener(this);
        // Only a right button is set, and its click goes straight to SearchActivity without a
        // login check.
        initTopBarForRight("发现", R.drawable.icon_menu_search, new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                UIController.jump(getActivity(), SearchActivity.class);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // re_near, re_yaoyiyao, re_person, re_rank and re_lucky need a non-empty mid, while
        // re_online, re_hongniang and re_event do not. An id outside these eight does nothing.
        switch(v.getId()){
            case R.id.re_online://在线
                UIController.jump(getActivity(),OnLineActivity.class);
                break;
            case R.id.re_near://漂流瓶
                // The id is read again here instead of using the value from initView, so a login
                // made after the fragment opened is seen.
                userid = AppContext.getInstance().getLoginUser().getMid();
                Log.i("****userid",userid+"userid");
                if(StringUtils.isEmpty(userid)){
                    UIController.getLoginActivity(getActivity());
                } else {
                    UIController.jump(getActivity(), DriftBottleActivity.class);
                }
                break;
            case R.id.re_yaoyiyao://摇一摇
                        userid = AppContext.getInstance().getLoginUser().getMid();
                        if(StringUtils.isEmpty(userid)){
                            UIController.getLoginActivity(getActivity());
                        } else {
                            UIController.jump(getActivity(), YaoyiyaoActivity.class);
                        }
                break;
            case R.id.re_person://卡片
                userid = AppContext.getInstance().getLoginUser().getMid();
                if(StringUtils.isEmpty(userid)){
                    UIController.getLoginActivity(getActivity());
                } else {
                    UIController.jump(getActivity(), CardActivity.class);
                }
                break;
            case R.id.re_hongniang://红娘
                // Opens HongniangLineActivity without checking login.
                UIController.jump(getActivity(),HongniangLineActivity.class);
                break;
            case R.id.re_rank://排行
                userid = AppContext.getInstance().getLoginUser().getMid();
                if(StringUtils.isEmpty(userid)){
                    UIController.getLoginActivity(getActivity());
                } else {
                    UIController.jump(getActivity(), RankActivity.class);
                }
                break;
            case R.id.re_event://活动
                // Opens EventActivity without checking login, like the online and hongniang rows.
                UIController.jump(getActivity(),EventActivity.class);
                break;
            case R.id.re_lucky://幸运
                // Same login check as the other guarded rows before opening LuckyActivity.
                userid = AppContext.getInstance().getLoginUser().getMid();
                if(StringUtils.isEmpty(userid)){
                    UIController.getLoginActivity(getActivity());
                } else {
                    UIController.jump(getActivity(), LuckyActivity.class);
                }
                break;
        }
    }

}
