/*
 * Builds a home screen on one list view that carries two header views: an auto-scrolling image
 * carousel, then a grid of feature shortcuts, with category rows as the list's own items.
 * onViewCreated builds the views first, and initData then shows a progress dialog and requests the
 * home data. The reply handler fills the carousel and the category list and dismisses the dialog.
 * Grid taps open activities, some only for a logged-in user, and the top bar's right button sends
 * a sign request whose reply picks a toast by status; carousel scrolling follows onPause and
 * onResume.
 */
package com.eldevan.hongniang.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.indicator.CircleIndicator;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.BuyActivity;
import com.eldevan.hongniang.activity.EventActivity;
import com.eldevan.hongniang.activity.EventDetailActivity;
import com.eldevan.hongniang.activity.HongniangLineActivity;
import com.eldevan.hongniang.activity.LoveStoryActivity;
import com.eldevan.hongniang.activity.LuckyActivity;
import com.eldevan.hongniang.activity.NearActivity;
import com.eldevan.hongniang.activity.StarPredestinationActivity;
import com.eldevan.hongniang.adapter.GridViewAdapter;
import com.eldevan.hongniang.adapter.HomeListViewAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.CarouselFigure;
import com.eldevan.hongniang.bean.Category;
import com.eldevan.hongniang.bean.HomeData;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.HeaderLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 首页
 */
public class HomeFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener {
    /**
     * Carousel inside the first header view: filled by makeIndicator, stopped in onPause and
     * restarted in onResume.
     */
    private InfiniteIndicatorLayout home_pager;
    public GridView gridView;
    public ListView listView;
    /**
     * Empty until a reply parses, then replaced as a whole by the parsed list rather than merged.
     */
    private ArrayList<CarouselFigure> carouselFigures = new ArrayList<CarouselFigure>();
    //ListView Adapter
    private HomeListViewAdapter listAdapter = null;
    /**
     * Same rule as carouselFigures: empty at first, replaced whole by each parsed reply, then
     * handed to setForCategory.
     */
    private ArrayList<Category> mCategoryData = new ArrayList<Category>();
    /**
     * 首页数据的请求回调接口
     */
    public AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // A reply that comes after the fragment has left its activity has nothing to fill.
            if (getActivity() == null) {
                return;
            }
            // Uses the platform default charset to turn the bytes into text.
            String data = new String(responseBody);
            Log.i("&&&&7data", data);
            HomeData homeData = HomeData.parseHomeData(data);
            // If parsing returns null, both fields keep their previous values (empty on the first
            // load), and the two calls below still read them.
            if (homeData != null) {
                carouselFigures = homeData.getCarouselFigures();
                mCategoryData = homeData.getCategories();
            }
            // The carousel is built before the dialog closes, and the category rows after it.
            makeIndicator();
            // initData assigns dialog before it starts the request, so it is set by the time any
            // reply arrives.
            dialog.dismiss();
            setForCategory(mCategoryData);

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // The dialog only closes on failure; the carousel and category list stay as they were.
            dialog.dismiss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_home_fragment, container, false);
        return view;
    }

    /**
     * Read again from the login user before each gated action, so a login made after the fragment
     * opened is seen.
     */
    private String userid;
    private ProgressDialog dialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because the reply handler uses listView and
        // home_pager, which initView assigns.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // An empty id here does not stop the home request; it only matters for the gated actions.
        userid = AppContext.getInstance().getLoginUser().getMid();
        dialog = DialogHelper.getProgressDialog(getActivity(), "正在加载");
        HongniangApi.getHomeData(handler);
        dialog.show();

    }

    /**
     * @param mCategoryData 分类数据
     * @des 设置分类列表的数据
     */
    private void setForCategory(ArrayList<Category> mCategoryData) {
        Log.i("&&&&&&", mCategoryData.size() + "");
        // Each call builds a new adapter over the given list instead of updating the current one.
        listAdapter = new HomeListViewAdapter(getActivity(), mCategoryData);
        listView.setAdapter(listAdapter);
    }

    /**
     * Holds the last parsed sign status; if a reply is not valid JSON, the previous value stays
     * and picks the toast.
     */
    private int signStatus;

    /**
     * 初始化视图
     */
    private void initView(View view) {
        // With no logged-in id the button opens the login screen; otherwise it sends the sign
        // request to signhandler.
        initTopBarForRight("中国红娘", R.drawable.main_my_write_sign, new HeaderLayout.onRightImageButtonClickListener() {

            @Override
            public void onClick() {
                userid = AppContext.getInstance().getLoginUser().getMid();
                if (StringUtils.isEmpty(userid)) {
                    UIController.getLoginActivity(getActivity());
                } else {
                    HongniangApi.getUserSign(userid, signhandler);
                }
            }
        });

        listView = (ListView) view.findViewById(R.id.home_listview);
        // Inflated with no parent because addHeaderView attaches them to the list later.
        View headViewOne = LayoutInflater.from(getActivity()).inflate(R.layout.main_home_fragment_head_one, null);
        View headViewTwo = LayoutInflater.from(getActivity()).inflate(R.layout.main_home_fragment_head_two, null);

        home_pager = (InfiniteIndicatorLayout) headViewOne.findViewById(R.id.home_viewpager);
        gridView = (GridView) headViewTwo.findViewById(R.id.home_gridview);

        // Headers take list positions 0 and 1, so the first category row sits at list position 2.
        listView.addHeaderView(headViewOne);
        listView.addHeaderView(headViewTwo);

        GridViewAdapter adapter = new GridViewAdapter(getActivity());

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new MyClickListener());
    }

    /**
     * 九宫格数据的点击监听
     */
    private class MyClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Positions 1, 2 and 4 need a logged-in id and open the login screen without one; 0,
            // 3, 5 and 6 open directly; 7 only shows a toast; any other position does nothing.
            switch (position) {
                case 0:
                    UIController.jump(getActivity(), EventActivity.class);
                    break;
                case 1:
                    userid = AppContext.getInstance().getLoginUser().getMid();
                    if (StringUtils.isEmpty(userid)) {
                        UIController.getLoginActivity(getActivity());
                    } else {
                        UIController.jump(getActivity(), BuyActivity.class);
                    }
                    break;
                case 2:
                    userid = AppContext.getInstance().getLoginUser().getMid();
                    if (StringUtils.isEmpty(userid)) {
                        UIController.getLoginActivity(getActivity());
                    } else {
                        UIController.jump(getActivity(), NearActivity.class);
                    }
                    break;
                case 3:
                    UIController.jump(getActivity(), StarPredestinationActivity.class);
                    break;
                case 4:
                    userid = AppContext.getInstance().getLoginUser().getMid();
                    if (StringUtils.isEmpty(userid)) {
                        UIController.getLoginActivity(getActivity());
                    } else {
                        UIController.jump(getActivity(), LuckyActivity.class);
                    }
                    break;
                case 5:
                    UIController.jump(getActivity(), HongniangLineActivity.class);
                    break;
                case 6:
                    UIController.jump(getActivity(), LoveStoryActivity.class);
                    break;
                case 7:

                    Toast.makeText(getActivity(), "我们正努力挖掘更多...", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * @des 生成InfiniteIndicatorLayout指示器
     */
    private void makeIndicator() {
        // Each figure becomes one slider whose bundle keeps the figure's activity id under
        // "extra", which onSliderClick reads.
        for (int i = 0; i < carouselFigures.size(); i++) {
            CarouselFigure figure = carouselFigures.get(i);
            DefaultSliderView sliderView = new DefaultSliderView(getActivity());
            sliderView.image(figure.getPic_path())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            //add your extra information
            sliderView.getBundle()
                    .putString("extra", figure.getActivity_id());
            home_pager.addSlider(sliderView);

            Log.i("path.getPic_path()", figure.getPic_path());
        }
        home_pager.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
        //设置indicator切换间隔时间(单位毫秒)
        home_pager.setInterval(INTERVAL_TIME);
        //设置自动切换
        home_pager.startAutoScroll();

        final CircleIndicator circleIndicator = (CircleIndicator) home_pager.getPagerIndicator();
        // Sizes are in dp scaled to pixels: at density 2.0 the radius is 6 px and the stroke 1 px.
        float density = getResources().getDisplayMetrics().density;
        circleIndicator.setRadius(3 * density);
        // Alpha 0x00 makes unselected dots see-through, leaving only the 0x45-alpha black ring;
        // the current dot is filled red.
        circleIndicator.setPageColor(0x00000000);
        circleIndicator.setFillColor(getResources().getColor(R.color.red));
        circleIndicator.setStrokeColor(0x45000000);
        circleIndicator.setStrokeWidth(0.5f * density);
    }

    /**
     * Delay between automatic slide changes: 3000 ms, or 3 seconds.
     */
    public static final long INTERVAL_TIME = 3000L;

    @Override
    public void onPause() {
        super.onPause();
        home_pager.stopAutoScroll();
        //通常在界面不可见时，取消循环播报
    }

    @Override
    public void onResume() {
        super.onResume();
        home_pager.startAutoScroll();
        //界面重新可见时，重新设置循环播报
    }

    /*
    滚动图片的点击事件接口方法
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Concatenation with "" turns a missing "extra" into the text "null" rather than a null
        // extra.
        String extra = "" + slider.getBundle().get("extra");
        Intent it = new Intent(getActivity(), EventDetailActivity.class);
        it.putExtra("id", extra);
        startActivity(it);

    }

    /**
     * Reply handler for the top bar's sign request; it reads "status" and maps it to one toast.
     */
    AsyncHttpResponseHandler signhandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                // Status 1 means signed now, 2 already signed, 0 failed; any other value shows
                // nothing.
                signStatus = jsonObject.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (signStatus == 1) {
                HongNiangApplication.showToast("签到成功", Toast.LENGTH_SHORT, 0, Gravity.CENTER);
                // Broadcast so other parts of the app listening for this action can reload the
                // user's info after signing.
                getActivity().sendBroadcast(new Intent("net.hongniang.action.USER_INFO_CHANGE"));
            }
            if (signStatus == 2) {
                HongNiangApplication.showToast("已经签到", Toast.LENGTH_SHORT, 0, Gravity.CENTER);
            }
            if (signStatus == 0) {
                HongNiangApplication.showToast("签到失败", Toast.LENGTH_SHORT, 0, Gravity.CENTER);
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A network failure leaves signStatus unchanged.
            HongNiangApplication.showToast("网络出现问题");
        }
    };


}
