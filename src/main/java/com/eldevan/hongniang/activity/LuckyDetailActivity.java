/*
 * Shows one lucky draw, passed in as a serialized LuckyBean under the "datas" extra, and loads its
 * originator from the server. onCreate lays out and binds the views, makes the action bar
 * transparent, wires the click and scroll listeners, and then fills the draw's text and image
 * slider before starting the originator request. The response handler parses the reply into
 * originatorBeans and fills the originator section from its first entry. Scrolling fades the
 * action bar in, the join button opens the entry form with the draw's id, and tapping the
 * originator opens that user's profile once the reply has arrived.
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
import com.eldevan.hongniang.bean.LuckyBean;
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

/**
 * 幸运会详情
 */

public class LuckyDetailActivity extends Activity  implements BaseSliderView.OnSliderClickListener, View.OnClickListener, TrackingScrollView.OnScrollChangedListener
{

    /**
     * The action bar's background; its alpha starts at 0 and onScrollChanged raises it as the page
     * scrolls.
     */
    private Drawable mActionBarDrawable; //设置actionbar动画为渐变
    /**
     * Read from primary_color in setMyActionBar and used only by changeBackgroundColor.
     */
    private int mAccentColor;
    private static final int STATUS = 1;
    private static final boolean ANIMATE_BACKGROUND = false;

    @Bind(R.id.lucky_viewpager)
    InfiniteIndicatorLayout luckyViewpager;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.detail)
    TextView detail;
    @Bind(R.id.all)
    TextView all;
    @Bind(R.id.join)
    TextView join;
    @Bind(R.id.time)
    TextView time;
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
    @Bind(R.id.join_lucky)
    Button joinLucky;
    @Bind(R.id.linear)
    LinearLayout mLinear;


    /**
     * One PageBean per image URL of the draw, built in initDatas and turned into slides by
     * makeIndicator.
     */
    private List<PageBean> viewInfos;
    /**
     * Stays null until the originator request succeeds, which is why the profile click checks it
     * first.
     */
    private ArrayList<OriginatorBean> originatorBeans;//幸运会发起人
    /**
     * Set from the intent in initDatas; the join click reads its id and mid.
     */
    private LuckyBean luckyBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_lucky_detail_activity);
        ButterKnife.bind(this);
        // Must run before initView: the scroll listener registered there writes to
        // mActionBarDrawable, which this call creates.
        setMyActionBar();//设置actionbar动画为渐变
        initView();
        // Runs last because it fills views bound above and starts the network request whose
        // handler writes to them.
        initDatas();
    }


    //初始化幸运会发起人信息
    private void initOriginatorDatas(ArrayList<OriginatorBean> originatorBeans) {
      // Only the first originator is shown; the caller skips this method when the list is empty.
      this.name.setText(originatorBeans.get(0).getNickname());
        // Concatenating with "" turns the age into text, so setText never takes a numeric value as
        // a string resource id.
        this.age.setText(""+originatorBeans.get(0).getAge());
        this.address.setText(originatorBeans.get(0).getArea());
        String marry = originatorBeans.get(0).getMarriage();
        // The marriage code indexes Const.marrys, with 0 passed as toInt's default; for example
        // "2" picks the third label, followed by "/".
        marge.setText(Const.marrys[StringUtils.toInt(marry,0)]+"/");
       // The VIP badge shows only when is_vip is exactly 1; any other value removes it from the
       // layout.
       vip.setVisibility(  1==originatorBeans.get(0).getIs_vip()?View.VISIBLE:View.GONE);
        // Sex 1 gets the woman icon and background color; every other value gets the man's.
        if (originatorBeans.get(0).getSex()==1)
        {
            sex.setImageResource(R.drawable.ic_pink_woman);
            mLinear.setBackgroundColor(getResources().getColor(R.color.sex_woman));
        }else
        {
            sex.setImageResource(R.drawable.ic_pink_man);
            mLinear.setBackgroundColor(getResources().getColor(R.color.sex_man));
        }
        String url = originatorBeans.get(0).getPhoto_s().toString();
        // With no photo URL the default picture is shown instead of leaving the previous image in
        // place.
        if (!StringUtils.isEmpty(url))
        {
            Picasso.with(this).load(url).into(listImge);
        }else
        {
            listImge.setImageResource(R.drawable.ic_defalt_photo);
        }
    }


    /**
       *功能描述  设置点击监听
       */
    private void initView() {
        // Both clicks go to onClick in this activity, which tells them apart by view id.
        joinLucky.setOnClickListener(this);
        userLucky.setOnClickListener(this);
        ((TrackingScrollView) findViewById(R.id.scrollView)).setOnScrollChangedListener(this);

    }


    /**
       *功能描述  读取传入的幸运会数据并请求发起人信息
       */
    private void initDatas()
    {
        // Expects the caller to have put a LuckyBean under "datas"; every text field below is read
        // from it.
        luckyBean = (LuckyBean) getIntent().getSerializableExtra("datas");
        title.setText(luckyBean.getTitle());
        detail.setText(luckyBean.getContent());
        all.setText(luckyBean.getItem_count());
        join.setText(luckyBean.getAttend_count() + "人参加");
        time.setText(luckyBean.getEnd_time());
        // Each image URL becomes one PageBean labelled "imge", so three URLs give three slides in
        // makeIndicator.
        String[] urls = luckyBean.getImage_list();
        viewInfos = new ArrayList<>();
        for (int i = 0; i < urls.length; i++)
        {
            viewInfos.add( new PageBean("imge",urls[i]));
        }
        //载入图片
        makeIndicator();
        String luckdrawid = luckyBean.getId();//幸运会id
        // The reply arrives on handler; until then the originator section keeps its layout values.
        HongniangApi.getLuckyDetail(luckdrawid,handler);
    }
    /**
       *功能描述  网络请求结果处理接口
       */
    AsyncHttpResponseHandler handler =new AsyncHttpResponseHandler()
    {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            // The body is logged in full before parsing.
            Log.i("$$$$$$$$$$$$$$$$$$responseBody",new String(bytes));
           originatorBeans = OriginatorBean.getOriginatorDatas(new String(bytes));
            // A reply without an originator leaves the section as laid out.
            if (!originatorBeans.isEmpty()) {
                initOriginatorDatas(originatorBeans);
            }
        }
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            HongNiangApplication.showToast(R.string.network_error);
        }
    };




    /**
       *功能描述  设置actionbar动画为渐变
       */

    private void setMyActionBar()
    {
        mActionBarDrawable = getResources().getDrawable(R.drawable.ab_solid); //设置actionbar动画为渐变
        // Alpha 0 makes the bar fully transparent at the top of the page; 255 would make it
        // opaque.
        mActionBarDrawable.setAlpha(0);
        // The bar keeps this same drawable, so later setAlpha calls on the field change what is
        // drawn.
        getActionBar().setBackgroundDrawable(mActionBarDrawable);
        mAccentColor = getResources().getColor(R.color.primary_color); //颜色
        getActionBar().setDisplayShowTitleEnabled(false);// 不显示标题
        getActionBar().setDisplayShowHomeEnabled(false);// 不显示图标
        // The up arrow arrives as android.R.id.home, which onOptionsItemSelected answers by
        // finishing.
        getActionBar().setDisplayHomeAsUpEnabled(true); // 左上角显示一个返回图标
    }


    /**
       *功能描述  载入图片
       */
    private void makeIndicator() {
        // Adds one slider per page in viewInfos order; each slider reports clicks to
        // onSliderClick.
        for (PageBean viewInfo : viewInfos)
        {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            // initialize a slider view
            sliderView
                    .image(viewInfo.getUrl())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            //add your extra information
            sliderView.getBundle()
                    .putString("extra", viewInfo.getData());
            luckyViewpager.addSlider(sliderView);
        }

        luckyViewpager.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
        // INTERVAL_TIME is declared further down but is an instance field, so it already holds
        // 3000 ms here and each slide shows for three seconds.
        luckyViewpager.setInterval(INTERVAL_TIME);
        luckyViewpager.startAutoScroll();

        // set custom indicator
        CircleIndicator circleIndicator = (CircleIndicator) luckyViewpager.getPagerIndicator();
        // Sizes are given in dp and scaled by density; on a density of 2 the dot radius is 6 px
        // and the stroke 2 px.
        float density = getResources().getDisplayMetrics().density;
        circleIndicator.setRadius(3 * density);
        // ARGB 0x00000000 is fully transparent, so dots for other pages show only their
        // translucent black outline while the current page is filled red.
        circleIndicator.setPageColor(0x00000000);
        circleIndicator.setFillColor(getResources().getColor(R.color.red));
        circleIndicator.setStrokeColor(0x45000000);
        circleIndicator.setStrokeWidth(1 * density);
    }

    @Override
    public void onSliderClick(BaseSliderView slider)
    {
    }


    private final long INTERVAL_TIME = 3000;

    @Override
    public void onClick(View v) {
        // Only the two views registered in initView reach this switch.
        switch (v.getId()) {
            case R.id.join_lucky:
                Intent intent = new Intent(this, LuckyDetailApplyActivity.class);
                // The entry form reads "id" back as the draw id it submits.
                intent.putExtra("id",luckyBean.getId());
                intent.putExtra("mid",luckyBean.getMid());//活动发起者的id
                startActivity(intent);
                break;
            case R.id.user_lucky:
                // 发起人信息尚未加载时不跳转
                if (originatorBeans == null || originatorBeans.isEmpty()) {
                    break;
                }
                // Opens the profile of the first originator, the same one shown on this screen.
                Intent it = new Intent(LuckyDetailActivity.this, OtherInfoActivity.class);
                it.putExtra("otherid",originatorBeans.get(0).getMid());
                startActivity(it);
                break;
        }
    }

   /**
     *功能描述  重写渐变效果
     */
    @Override
    public void onScrollChanged(TrackingScrollView source, int l, int t, int oldl, int oldt) {

        // The fade runs over the scroll range left below the bar: the scroll view's height minus
        // the bar's height.
        float max = getActionBar().getHeight();
        float min = this.findViewById(R.id.scrollView).getHeight()
                - max;
        // t is clamped to between 0 and min before dividing, so alpha stays within 0 to 1; with a
        // 1000 px scroll view and a 100 px bar, min is 900 and t 450 gives 0.5, which sets the
        // drawable to 127, while any t of 900 or more gives 255.
        float alpha = Math.min(min, Math.max(0, t)) / min;
        mActionBarDrawable.setAlpha((int) (255 * alpha));
        getWindow().getDecorView();
    }

    /**
     * Recolors the window background to mAccentColor when it has one; a null background is left as
     * it is.
     */
    private void changeBackgroundColor(View decorView, float alpha) {
        ColorDrawable backgroundDrawable = (ColorDrawable) decorView
                .getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.setColor(mAccentColor);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow closes this screen; the item is still passed on to the superclass
            // afterward.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
