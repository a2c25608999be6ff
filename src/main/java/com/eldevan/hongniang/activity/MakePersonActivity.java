/*
 * Shows people as a stack of sliding cards fetched from the server. onCreate sets up the shared
 * image loader, finds the card container and starts the request. When the reply lists anyone, the
 * handler fills mData and asks the container to build cards, passing this activity as its
 * ContainerInterface. The container then calls initCard to fill a card from mData by position and
 * exChangeCard to rotate the list. A menu item opens MakePersonApplyActivity.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.PersonalOrderBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.swipecard.ContainerView;
import com.eldevan.hongniang.widget.swipecard.SlidingCard;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class MakePersonActivity extends BaseActionBarActivity implements ContainerView.ContainerInterface{

    @Bind(R.id.contentview)
    ContainerView mContentview;
    private TextView degree;
    private ImageView sex;
    private TextView age;
    private ImageView image;
    private TextView name;
    private LinearLayout layout;
    private CheckBox mAttention;
    private ArrayList<PersonalOrderBean> mData = new ArrayList<>();
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configures the ImageLoader singleton before initCard uses it; loads run at priority 3
        // (NORM_PRIORITY 5 minus 2) and the disk cache is capped at 104,857,600 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)//括号里面的参数是context上下文
                .threadPriority(Thread.NORM_PRIORITY - 2)//线程的优先级
                .denyCacheImageMultipleSizesInMemory()//不在内存中缓存同一图像的多个尺寸
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())//缓存文件名生成器
                .diskCacheSize(100 * 1024 * 1024)//缓存的文件磁盘
                .diskCacheFileCount(300)//缓存文件最大数量，超过删除
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // With LIFO processing, set above, the most recently requested image starts loading first.
        ImageLoader.getInstance().init(config);

        // The container must exist before the reply arrives, since the handler calls initCardView
        // on it.
        mContentview = (ContainerView) findViewById(R.id.contentview);
        initView();
        HongniangApi.getMakePerson("100000",handler);
    }

    private void initView() {
        userid = AppContext.getInstance().getLoginUser().getMid();
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_make_person_activity;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_person_choice, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_choice:
                UIController.jump(this,MakePersonApplyActivity.class);
                break;
            default:
                break;
        }
        // Both the jump and the default case fall through to super, so the base class still sees
        // every selection.
        return super.onOptionsItemSelected(item);
    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String s = new String(responseBody);
            Log.i("*****8persin",s);
            // mData is replaced, not appended to, so each reply sets the full list the cards come
            // from; an empty list leaves the container untouched.
            mData = PersonalOrderBean.getPersonDatas(s);
            if (!mData.isEmpty()){
                Log.i("**********",mData.get(0).getNickname()+"99999999999");
                // Passes the card layout and the id of the SlidingCard inside it, with this
                // activity as the callback that fills those cards.
                mContentview.initCardView(MakePersonActivity.this, R.layout.find_person_item, R.id.sliding_card_view);

            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToast("网络出现问题");
        }
    };


    @Override
    public void initCard(SlidingCard convertView, final int position) {
        // These view fields are overwritten on every call, so they refer to the card filled most
        // recently.
        age = (TextView) convertView.findViewById(R.id.age);
        name = (TextView) convertView.findViewById(R.id.name);
        degree = (TextView) convertView.findViewById(R.id.degree);
        sex = (ImageView) convertView.findViewById(R.id.sex);
        image = (ImageView) convertView.findViewById(R.id.image);
        layout = (LinearLayout) convertView.findViewById(R.id.linear);
        mAttention = (CheckBox) convertView.findViewById(R.id.attention);
        if(mData.get(position)!=null){
            // An empty photo URL shows the bundled default image; otherwise the loader fetches the
            // photo into the card.
            if (StringUtils.isEmpty(mData.get(position).getPhoto())){
                image.setImageResource(R.drawable.icon_defalt_photo);
            }else{
                ImageLoader.getInstance().displayImage(mData.get(position).getPhoto(),image);
            }
            Log.i("*****",mData.get(position).getNickname().toString());
            name.setText(mData.get(position).getNickname().toString());
            age.setText(mData.get(position).getAge().toString());
            degree.setText("契合度："+ mData.get(position).getMatching()+"%");
            // Only the sex value "女" picks the woman colour and the female icon; any other value
            // gets the man colour and the male icon.
            layout.setBackgroundColor(mData.get(position).getSex().equals("女")? getResources().getColor(R.color.sex_woman):getResources().getColor(R.color.sex_man));
            Log.i("*****",mData.get(position).getMid());
            sex.setImageResource(mData.get(position).getSex().equals("女")? R.drawable.icon_female:R.drawable.icon_male);
            Log.i("********","契合度："+ mData.get(position).getMatching()+"%");
            mAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
    @Override
    public void exChangeCard() {
        // Moves the first entry to the end, so [A, B, C] becomes [B, C, A] and the size stays the
        // same; with an empty mData, get(0) throws IndexOutOfBoundsException.
        PersonalOrderBean itemData = mData.get(0);
        mData.remove(0);
        mData.add(itemData);
    }
}
