/*
 * Shows a paged feed of EncounterBean profiles in a pull-to-refresh grid or a pull-to-refresh
 * list, switched by the header's left button. Each load calls HongniangApi.getEncounter with the
 * shared page and sexselect fields. The reply goes to gridHandler or listHandler, which replace
 * mData on page 1 or append to it on later pages, then rebuild both adapters through
 * setForAdapterData. Pull gestures start the request on a worker thread and post a REFRESH or LOAD
 * message to a main-thread Handler that calls notifyDataSetChanged. The header's right button
 * opens an ActionSheet whose choice sets sexselect and reloads page 1.
 */
package com.eldevan.hongniang.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshGridView;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.OtherInfoActivity;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.animation.Rotate3dAnimation;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.EncounterBean;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.ActionSheet;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.eldevan.hongniang.widget.HeaderLayout;
import com.eldevan.hongniang.widget.dialog.SexPickerDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 类名: EncounterFragment
 * <br>功能说明:
 *邂逅的Fragment界面
 *
 */
public class EncounterFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2
        , SexPickerDialog.OnSexItemClickListener, ActionSheet.ActionSheetListener {
    /**
     * Message codes put in Message.what and checked by gridRefreshHandler and listRefreshHandler.
     */
    private static final int REFRESH=1;
    /**
     * LOAD is posted after a pull-up request for the next page.
     */
    private static final int LOAD = 2;
    private static final int INIT=0;
    /**
     * True while the list layout is shown. It decides which way setForClick toggles and which
     * reply handler setSexEvent uses.
     */
    private Boolean listShown=false;
    @Bind(R.id.emptylayout)
    EmptyLayout emptylayout;
    @Bind(R.id.list)
    PullToRefreshGridView gridView;
    @Bind(R.id.encounter_listview)
    PullToRefreshListView listview;
    @Bind(R.id.grid_layout)
    LinearLayout gridLayout;
    @Bind(R.id.list_layout)
    LinearLayout listLayout;
    /**
     * The login member id. It is read again on every item click, and an empty value opens the
     * login screen instead of a profile.
     */
    private String userid;
    /**
     * The 1-based page number shared by grid and list requests. It is reset to 1 for a fresh load
     * and incremented on each pull-up, and the reply handlers read it to choose between replacing
     * and appending.
     */
    private int page=1;
    /**
     * The rows both adapters are built on. A page-1 reply replaces this list, and later pages grow
     * it with addAll.
     */
    private ArrayList<EncounterBean> mData;
    private QuickAdapter<EncounterBean> gridAdapter;
    /**
     * The sex filter sent with each request. It starts at 0 and is set by setSexEvent to 0, 1 or
     * 2, or by sexItemClick to a SexPickerDialog.Sex ordinal.
     */
    private int sexselect=0;
    private QuickAdapter<EncounterBean> listAdapter;
    private ArrayList<EncounterBean> mListData;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_encounter_fragment, container, false);
        // Fills emptylayout, gridView, listview, gridLayout and listLayout through
        // EncounterFragment$$ViewBinder. This must happen before onViewCreated touches any of
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because gridHandler.onSuccess touches emptylayout, gridLayout and
        // the grid adapter.
        initView();
        // The first load asks for page 1 with sexselect 0 and sends the reply to gridHandler, so
        // the grid is the first view shown.
        HongniangApi.getEncounter(page,sexselect,gridHandler);


    }

    /**
     * 初始化View
     */
    private void initView() {
        mData = new ArrayList<EncounterBean>();
        // The click handlers read the id again at click time, so this value only holds until the
        // first item click.
        userid = AppContext.getInstance().getLoginUser().getMid();
        mListData = new ArrayList<EncounterBean>();
        initTopBarForBoth("邂逅", R.drawable.ic_main_change,R.drawable.ic_keyboard_control_white,
                new HeaderLayout.onRightImageButtonClickListener() {
                    @Override
                    public void onClick() {
                        showSexSheet();
                    }
                }, new HeaderLayout.onLeftImageButtonClickListener() {
                    @Override
                    public void onClick() {
                       setForClick();

                    }
                });
        // Shows the loading state until the first successful reply hides emptylayout.
        emptylayout.setEmptyType(EmptyLayout.NETWORK_LOADING);
        // Grid pulls are handled by this fragment's own onPullDownToRefresh and onPullUpToRefresh.
        gridView.setOnRefreshListener(this);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The request is started on a worker thread; listHandler stops the spinner when the
                // reply comes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message=Message.obtain();
                        // Resetting to 1 makes listHandler replace mData instead of appending to it.
                        page=1;
                        HongniangApi.getEncounter(page,sexselect,listHandler);
                        message.what=REFRESH;
                        listRefreshHandler.sendMessage(message);
                    }
                }).start();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message=Message.obtain();
                        // Moves to the next page before the request, for example from 1 to 2.
                        // listHandler then appends the reply, because page is above 1.
                        page++;
                        HongniangApi.getEncounter(page,sexselect,listHandler);
                        // LOAD makes listRefreshHandler call notifyDataSetChanged on the thread
                        // that owns the handler.
                        message.what=LOAD;
                        listRefreshHandler.sendMessage(message);
                    }
                }).start();

            }
        });
    }

    /**
     * Toggles between grid and list. Only the switch to the list fetches data, from page 1 with
     * sexselect. Returning to the grid just replays its layout animation.
     */
    private void setForClick() {
        if (listShown) {
            gridLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
            gridView.setLayoutAnimation(getGridLayoutAnim());
            listShown=false;

        } else {
            listLayout.setVisibility(View.VISIBLE);
            // Switching to the list always starts again at page 1, so listHandler replaces mData
            // instead of appending to it.
            page=1;
            HongniangApi.getEncounter(page,sexselect,listHandler);
            // The list rows reuse the grid's 3D rotation layout animation.
            listview.setLayoutAnimation(getGridLayoutAnim());
            gridLayout.setVisibility(View.GONE);
            listShown=true;
        }
    }

    /**
     * Builds new grid and list adapters over the same list and sets both views, so the two views
     * always show the same rows. Both click listeners capture this list, and the clicked position
     * indexes into it.
     */
    private void setForAdapterData(final ArrayList<EncounterBean> mData) {
        gridAdapter = new QuickAdapter<EncounterBean>(R.layout.main_encounter_item,getActivity(),mData) {
            @Override
            public void convert(QuickAdapter.ViewHolder viewHolder, EncounterBean item) {
                viewHolder.setText(R.id.name,item.getUsername());
                viewHolder.setText(R.id.age,item.getAge());
                // Rows with an empty image path show the default photo drawable instead.
                if(!StringUtils.isEmpty(item.getImagepath())) {
                    viewHolder.setImageUrl(R.id.image,item.getImagepath());
                }else{
                    viewHolder.setImageResource(R.id.image,R.drawable.icon_defalt_photo);
                }
            }

        };
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login is checked at click time. An empty mid opens the login screen instead of
                // the profile.
                userid = AppContext.getInstance().getLoginUser().getMid();
                if(StringUtils.isEmpty(userid)){
                    UIController.getLoginActivity(getActivity());
                } else {
                    Intent it=new Intent(getActivity(),OtherInfoActivity.class);
                    // OtherInfoActivity gets the row's vipmid under the key otherid.
                    it.putExtra("otherid",mData.get(position).getVipmid());
                    Log.i("**********otherid+++++++++++",mData.get(position).getUserid());
                    startActivity(it);
                }

            }
        });
        listAdapter = new QuickAdapter<EncounterBean>(R.layout.main_encounter_listview_item,getActivity(),mData) {
            @Override
            public void convert(QuickAdapter.ViewHolder viewHolder, EncounterBean item) {
                if(!StringUtils.isEmpty(item.getImagepath())){
                    viewHolder.setImageUrl(R.id.photo,item.getImagepath());
                }else{
                    viewHolder.setImageResource(R.id.photo,R.drawable.icon_defalt_photo);
                }
                // The VIP badge shows only when vipstatus is exactly 1.
                viewHolder.setImageVisible(R.id.vip, item.getVipstatus() == 1 ? View.VISIBLE : View.GONE);
                viewHolder.setText(R.id.name,item.getUsername());
                viewHolder.setText(R.id.age,item.getAge());
                // Sex is compared with one fixed string literal. Any other value gets the woman
                // icon and the woman color on the next line.
                viewHolder.setImageResource(R.id.sex,item.getSex().equals("男")?R.drawable.ic_pink_man:R.drawable.ic_pink_woman);
                viewHolder.setBackground(R.id.linear,item.getSex().equals("男")?R.color.sex_man:R.color.sex_woman);
                viewHolder.setText(R.id.address, StringUtils.changeAddress(item.getAddress()));
                // Empty content is replaced by a fixed placeholder text.
                viewHolder.setText(R.id.content, !StringUtils.isEmpty(item.getContent())?item.getContent():"这人有点懒，什么都没有留下");
                viewHolder.setText(R.id.marge,item.getMarriage()+"/");
                // onlinestatus is used directly as an index into Const.yesOrOnline.
                viewHolder.setText(R.id.online, Const.yesOrOnline[item.getOnlinestatus()]);
                // The voice text shows only when geyan equals 1.
                viewHolder.setTextVisible(R.id.voice,item.getGeyan()==1?View.VISIBLE:View.GONE);
            }
        };
        listview.setAdapter(listAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                userid = AppContext.getInstance().getLoginUser().getMid();
                if(StringUtils.isEmpty(userid)){
                    UIController.getLoginActivity(getActivity());
                } else {
                    Intent it=new Intent(getActivity(),OtherInfoActivity.class);
                    it.putExtra("otherid",mData.get(position).getVipmid());
                    Log.i("**********otherid+++++++++++",mData.get(position).getUserid());
                    startActivity(it);
                }
            }
        });
    }


    //三维旋转的布局动画
    public static LayoutAnimationController getGridLayoutAnim() {
        // Each call builds a new animation and controller, so views never share one instance.
        Animation animation = new Rotate3dAnimation(90, 0, 0.5f, 0.5f, 0.5f, false);
        animation.setDuration(500);
        // Each child runs the 500 ms rotation. A delay of 0.1 staggers the children by 0.1 × 500 =
        // 50 ms, in child-index order because of ORDER_NORMAL.
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the reply handlers return early once they find them null.
        ButterKnife.unbind(this);
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that creates the fragment. So
     * notifyDataSetChanged runs there even though the pull threads send the messages. LOAD and
     * REFRESH are handled the same way.
     */
    public Handler gridRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD) {
                gridAdapter.notifyDataSetChanged();
            }
            if (msg.what == REFRESH) {
                gridAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * The list's version of gridRefreshHandler, for messages from the list's pull threads.
     */
    public Handler listRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD) {
                listAdapter.notifyDataSetChanged();
            }
            if (msg.what == REFRESH) {
                listAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message=Message.obtain();
                // Page 1 makes gridHandler replace mData with the reply instead of appending to
                // it.
                page=1;
                HongniangApi.getEncounter(page,sexselect,gridHandler);
                message.what=REFRESH;
                // REFRESH is posted as soon as the request has started. The new rows reach the
                // grid when gridHandler rebuilds the adapters.
                gridRefreshHandler.sendMessage(message);
            }
        }).start();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message=Message.obtain();
                // Moves to the next page, for example from 2 to 3. A reply with rows is appended
                // to mData, and an empty reply only shows a toast.
                page++;
                HongniangApi.getEncounter(page,sexselect,gridHandler);
                message.what=LOAD;
                gridRefreshHandler.sendMessage(message);
            }
        }).start();

    }

    /**
     * Handles every grid reply. Page 1 replaces mData and rebuilds the adapters only when it has
     * rows. A later page appends its rows and rebuilds, or shows a no-more-data toast when empty.
     * Example: 20 rows on page 1, then 10 on page 2, gives 30 rows.
     */
    AsyncHttpResponseHandler gridHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // After onDestroyView the bound views are null and there is nothing to show.
            if (gridView == null) {
                return;
            }
            // Decoded with the platform default charset before EncounterBean.getEncounterBeanDatas
            // parses it.
            String result = new String(responseBody);
            Log.i("^^^^^^^^^enc",result);
            // Each successful reply stops the pull indicator and replaces the loading view with
            // the grid.
            gridView.onRefreshComplete();
            emptylayout.setVisibility(View.GONE);
            gridLayout.setVisibility(View.VISIBLE);
            ArrayList<EncounterBean> newData=EncounterBean.getEncounterBeanDatas(result);
            if (page == 1) {
                // An empty page-1 reply still replaces mData, but the next check leaves the
                // adapters built on the previous list.
                mData=newData;
            }
            if (page == 1 && !mData.isEmpty()) {//首次进入
                setForAdapterData(mData);
            }
            if(page>1){
                if (newData.isEmpty()) {
                    HongNiangApplication.showToast("没有更多数据");
                } else {
                    mData.addAll(newData);
                    setForAdapterData(mData);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (gridView == null) {
                return;
            }
            // Only stops the pull indicator and shows a network toast. mData, the adapters and
            // emptylayout stay as they were.
            gridView.onRefreshComplete();
            HongNiangApplication.showToast("网络出现问题");

        }
    };
    /**
     * Same paging rules as gridHandler, but it shows the list layout instead of the grid.
     */
    AsyncHttpResponseHandler listHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (listview == null) {
                return;
            }
            String result = new String(responseBody);
            Log.i("^^^^^^^^^enc",result);
            listview.onRefreshComplete();
            emptylayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            ArrayList<EncounterBean> newData=EncounterBean.getEncounterBeanDatas(result);
            if (page == 1) {
                // This is the same mData the grid reads, because setForAdapterData rebuilds both
                // adapters from it.
                mData=newData;
            }
            if (page == 1 && !mData.isEmpty()) {//首次进入
                setForAdapterData(mData);
            }
            if(page>1){//加载更多
                if (newData.isEmpty()) {
                    HongNiangApplication.showToast("没有更多数据");
                } else {
                    mData.addAll(newData);
                    setForAdapterData(mData);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (listview == null) {
                return;
            }
            // The same failure path as gridHandler, on the list view.
            listview.onRefreshComplete();
            HongNiangApplication.showToast("网络出现问题");

        }
    };


    // 显示性别选择框
    private void showSexSheet() {
        // The theme is set on the activity before the sheet is built, so the sheet is created
        // under that style.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        // Button titles come from R.array.choose_sex. A button tap reaches onOtherButtonClick, and
        // closing the sheet reaches onDismiss, which does nothing, so a cancel keeps the current
        // filter.
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setOtherButtonTitles(getResources().getStringArray(R.array.choose_sex))
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }
    // 性别选项
    @Override
    public void sexItemClick(SexPickerDialog.Sex sex) {
        // The filter is the enum's ordinal. The request uses the current page and always sends the
        // reply to gridHandler, whichever view is shown.
        sexselect=sex.ordinal();
        HongniangApi.getEncounter(page,sexselect,gridHandler);

    }
    // 选择框关闭
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }
    // 其他按钮选择
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        // Maps the button index to a filter in reverse order: index 0 sets 2, index 1 sets 1 and
        // index 2 sets 0. Any other index changes nothing.
        switch (index) {
            case 0:
                setSexEvent(2);
                break;
            case 1:
                setSexEvent(1);
                break;
            case 2:
                setSexEvent(0);
                break;
        }
    }

    /**
     * Keeps sex as the filter for later refreshes and pages and reloads from page 1 into the view
     * shown: the list (listHandler) when listShown is true, otherwise the grid (gridHandler).
     */
    private void setSexEvent(int sex) {
        sexselect=sex;
        // Starting again at page 1 makes the handler replace mData instead of appending to it.
        page=1;
        if(listShown){
            HongniangApi.getEncounter(page,sexselect,listHandler);
        }else{
            HongniangApi.getEncounter(page,sexselect,gridHandler);
        }



    }
}
