/*
 * Shows the details of one lucky draw passed in through the intent, with an auto-scrolling image
 * carousel, and then asks the server for the draw's originator to fill the user section. onCreate
 * binds the views, makes the action bar transparent, attaches listeners and loads data last. The
 * async handler later stores originatorBeans, which both the originator section and the user_lucky
 * tap read. Scrolling the content fades the action bar from transparent to opaque through the
 * shared mActionBarDrawable.
 */
package com.eldevan.hongniang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.indicator.CircleIndicator;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.HotLucky;
import com.eldevan.hongniang.bean.OriginatorBean;
import com.eldevan.hongniang.bean.PageBean;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.TrackingScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HotLuckyDetailActivity extends Activity implements BaseSliderView.OnSliderClickListener, View.OnClickListener, TrackingScrollView.OnScrollChangedListener {

    @Bind(R.id.lucky_viewpager)
    InfiniteIndicatorLayout luckyViewpager;
    //标题
    @Bind(R.id.title)
    TextView title;
    //简介
    @Bind(R.id.detail)
    TextView detail;
    //参加条款
    @Bind(R.id.all)
    TextView all;
    //参加人数
    @Bind(R.id.join)
    TextView join;
    //倒计时
    @Bind(R.id.time)
    TextView time;

    /**
     * Milliseconds between automatic carousel slides, passed to setInterval in makeIndicator.
     */
    private final long INTERVAL_TIME = 3000;
    /**
     * Built in initDatas with one entry per image URL of the draw, and read only by makeIndicator.
     */
    private List<PageBean> viewInfos;
    /**
     * Draw read from the "datas" extra. Its id feeds the detail request, and its id and mid are
     * passed to the join screen.
     */
    private HotLucky luckyBean;

    //用户信息
    @Bind(R.id.list_imge)
    ImageView listImge;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.vip)
    ImageView vip;

    @Bind(R.id.sex)
    ImageView sex;

    @Bind(R.id.person_age)
    TextView age;

    @Bind(R.id.marge)
    TextView marge;

    @Bind(R.id.address)
    TextView address;

    @Bind(R.id.user_lucky)
    LinearLayout userLucky;

    private static final boolean ANIMATE_BACKGROUND = false;
    private static final int STATUS = 1;
    private int mAccentColor;
    /**
     * Shared with onScrollChanged: setMyActionBar installs it at alpha 0, and scrolling raises its
     * alpha.
     */
    private Drawable mActionBarDrawable;

    //参加抽签按钮
    @Bind(R.id.join_lucky)
    Button joinLucky;

    @Bind(R.id.linear)
    LinearLayout mLinear;

    /**
     * Null until the detail request succeeds. The user_lucky tap checks for this before opening a
     * profile.
     */
    private ArrayList<OriginatorBean> originatorBeans;

    /**
     * Order matters: bind must fill the fields before setMyActionBar, initView and initDatas touch
     * them. initDatas runs last because the reply to its request writes into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_lucky_detail_activity);
        ButterKnife.bind(this);
        setMyActionBar();
        initView();
        initDatas();
    }

    /**
     * Fills the originator section from the first entry only. The caller passes a non-empty list.
     */
    private void initOriginatorDatas(ArrayList<OriginatorBean> originatorBeans) {
        name.setText(originatorBeans.get(0).getNickname());
        age.setText(originatorBeans.get(0).getAge() + "");
        address.setText(originatorBeans.get(0).getArea());
        // Marriage is parsed as an int with 0 as the fallback, so an unparseable value selects the
        // first entry of Const.marrys.
        marge.setText(Const.marrys[StringUtils.toInt(originatorBeans.get(0).getMarriage(), 0)] + "/");
        vip.setVisibility(1 == originatorBeans.get(0).getIs_vip() ? View.VISIBLE : View.GONE);

        // Sex 1 picks the woman icon and tint. Any other value, including 0, picks the man ones.
        if (originatorBeans.get(0).getSex() == 1) {
            sex.setImageResource(R.drawable.ic_pink_woman);
            mLinear.setBackgroundColor(getResources().getColor(R.color.sex_woman));
        } else {
            sex.setImageResource(R.drawable.ic_pink_man);
            mLinear.setBackgroundColor(getResources().getColor(R.color.sex_man));
        }

        String url = originatorBeans.get(0).getPhoto_s().toString();
        // An empty photo URL shows the bundled photo drawable instead of loading an image from the
        // network.
        if (!StringUtils.isEmpty(url)) {
            Picasso.with(this)
                    .load(url)
                    .into(listImge);
        } else {
            listImge.setImageResource(R.drawable.photo);
        }
    }

    /**
     * The scroll listener set on scrollView is what drives the action bar fade in onScrollChanged.
     */
    private void initView() {
        joinLucky.setOnClickListener(this);
        userLucky.setOnClickListener(this);
        ((TrackingScrollView) findViewById(R.id.scrollView)).setOnScrollChangedListener(this);
    }


    private void initDatas() {
        // The starting intent must carry a HotLucky under "datas". Without it luckyBean is null
        // and the next line throws.
        luckyBean = (HotLucky) getIntent().getSerializableExtra("datas");

        title.setText(luckyBean.getTitle());
        detail.setText(luckyBean.getContent());
        all.setText(luckyBean.getItem_count());
        join.setText(luckyBean.getAttend_count() + "人参加");
        time.setText(luckyBean.getEnd_time());
        String[] urls = luckyBean.getImage_list();
        viewInfos = new ArrayList<>();
        // Slides keep the order of the image list. An empty list adds no slides.
        for (int i = 0; i < urls.length; i++) {
            viewInfos.add(new PageBean("imge", urls[i]));
        }
        makeIndicator();
        //抽签id
        String luckdrawid = luckyBean.getId();
        // The request runs asynchronously. The handler fills originatorBeans and the user section
        // when the reply arrives.
        HongniangApi.getLuckyDetail(luckdrawid, handler);
    }


    private void setMyActionBar() {
        mActionBarDrawable = getResources().getDrawable(R.drawable.ab_solid);
        // Alpha 0 makes the bar start fully transparent over the carousel.
        mActionBarDrawable.setAlpha(0);
        getActionBar().setBackgroundDrawable(mActionBarDrawable);

        mAccentColor = getResources().getColor(R.color.primary_color);
        getActionBar().setDisplayShowTitleEnabled(false);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void makeIndicator() {
        for (PageBean page : viewInfos) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            sliderView
                    .image(page.getUrl())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            // 在 DefaultSliderView 中添加额外信息
            sliderView.getBundle().putString("extra", page.getData());
            luckyViewpager.addSlider(sliderView);
        }
        // set indicator position
        luckyViewpager.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
        // set auto scroll time in milliseconds
        luckyViewpager.setInterval(INTERVAL_TIME);
        // start auto scroll
        luckyViewpager.startAutoScroll();

        // style the circle indicator
        CircleIndicator indicator = (CircleIndicator) luckyViewpager.getPagerIndicator();

        // The dot radius is in dp and is scaled by density. At density 2 the radius is 6 pixels
        // and the stroke width is 2 pixels.
        float radius = 3;
        final float density = getResources().getDisplayMetrics().density;

        indicator.setRadius(radius * density);
        // Unselected dots are transparent with a translucent black outline, and the current one is
        // filled red.
        indicator.setPageColor(0x00000000);
        indicator.setFillColor(getResources().getColor(R.color.red));
        indicator.setStrokeColor(0x45000000);
        indicator.setStrokeWidth(1 * density);

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hands the draw's id and mid to LuckyDetailApplyActivity.
            case R.id.join_lucky:
                Intent intent = new Intent(this, LuckyDetailApplyActivity.class);
                intent.putExtra("id", luckyBean.getId());
                intent.putExtra("mid", luckyBean.getMid());
                startActivity(intent);
                break;
            // originatorBeans is set only after the detail request succeeds. Until then the tap
            // opens nothing.
            case R.id.user_lucky:
                if (originatorBeans == null || originatorBeans.isEmpty()) {
                    break;
                }
                Intent it = new Intent(this, OtherInfoActivity.class);
                it.putExtra("otherid", originatorBeans.get(0).getMid());
                startActivity(it);
                break;
            default:
                break;
        }

    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The body is decoded twice with the platform default charset, once for the log and
            // once for parsing.
            Log.i("$$$$$$$$$$$$$$$$$$responseBody", new String(responseBody));
            // Stored even when empty, so a later user_lucky tap sees the empty list and does
            // nothing.
            originatorBeans = OriginatorBean.getOriginatorDatas(new String(responseBody));
            // A reply without an originator leaves the section as laid out.
            if (!originatorBeans.isEmpty()) {
                initOriginatorDatas(originatorBeans);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // On failure originatorBeans stays null and the user section keeps its layout
            // defaults.
            HongNiangApplication.showToast(R.string.network_error);
        }
    };


    @Override
    public void onScrollChanged(TrackingScrollView source, int l, int t, int oldl, int oldt) {
        // fade the action bar in as the content scrolls up
        float actionBarHeight = getActionBar().getHeight();
        // headerBottom is the scroll view's height minus the bar's height. t is clamped into
        // 0..headerBottom so the ratio stays between 0 and 1. With a 1000 px view and a 100 px
        // bar, headerBottom is 900: t = 450 gives ratio 0.5 and alpha 127, and any t at or past
        // 900 gives 255.
        float headerBottom = findViewById(R.id.scrollView).getHeight() - actionBarHeight;
        float distanceFromTop = Math.min(headerBottom, Math.max(0, t));

        float ratio = distanceFromTop / headerBottom;

        mActionBarDrawable.setAlpha((int) (ratio * 255));
        getWindow().getDecorView();
    }

    private void changeBackgroundColor(View decorView, float alpha) {
        ColorDrawable background = (ColorDrawable) decorView.getBackground();
        if (background != null) {
            background.setColor(mAccentColor);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen. The call still falls through to super, so other items keep
        // their default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
