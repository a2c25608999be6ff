/*
 * Shows the user's profile page: avatar, counters, VIP and sign-in state, recent visitors, gifts
 * received and a grid of profile sections, plus links to related screens. After the layout is
 * bound, onViewCreated wires click listeners and calls requestData. requestData chooses between
 * the login prompt and the profile layout and, when logged in, fetches user info. mineHandler
 * parses that reply and fills the views through setForUserData and setForVisitorData. A broadcast
 * receiver, registered with the view and unregistered in onDestroyView, reruns these steps when
 * login, profile or purchase state changes. Tapping the avatar opens a camera-or-album sheet;
 * onActivityResult resolves the chosen file off the main thread and hands it to handler, which
 * shows it and uploads it.
 */
package com.eldevan.hongniang.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.AttentionActivity;
import com.eldevan.hongniang.activity.BuyActivity;
import com.eldevan.hongniang.activity.BuyMemberActivity;
import com.eldevan.hongniang.activity.GiftMoreActivity;
import com.eldevan.hongniang.activity.HongbaoActivity;
import com.eldevan.hongniang.activity.HongniangLineActivity;
import com.eldevan.hongniang.activity.LotteryActivity;
import com.eldevan.hongniang.activity.MinePaymentActivity;
import com.eldevan.hongniang.activity.MyAnswerActivity;
import com.eldevan.hongniang.activity.MyInfoActivity;
import com.eldevan.hongniang.activity.MyPhotoWallActivity;
import com.eldevan.hongniang.activity.MyRequireActivity;
import com.eldevan.hongniang.activity.MyVictorActivity;
import com.eldevan.hongniang.activity.OtherInfoActivity;
import com.eldevan.hongniang.activity.SetActivity;
import com.eldevan.hongniang.adapter.HorizontalListViewAdapter;
import com.eldevan.hongniang.adapter.MineGridViewAdapter;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.UserInfoBean;
import com.eldevan.hongniang.bean.VisitorBean;
import com.eldevan.hongniang.utils.ImageUtils;
import com.eldevan.hongniang.utils.PhotoUtil;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.ActionSheet;
import com.eldevan.hongniang.widget.CircularImageView;
import com.eldevan.hongniang.widget.HeaderLayout;
import com.eldevan.hongniang.widget.HorizontalListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 我的页面
 */
public class MimeFragment extends BaseFragment implements View.OnClickListener, ActionSheet.ActionSheetListener {

    @Bind(R.id.message)
    TextView mIncomeRecord;   //收入明细
    @Bind(R.id.mine_hongfen)
    TextView mineHongfen;    //红粉
    @Bind(R.id.mine_photo)
    CircularImageView minePhoto;  //头像
    @Bind(R.id.mine_hongbi)
    TextView mineHongbi;      //红币
    @Bind(R.id.name)
    TextView mineName;   //名字
    @Bind(R.id.mine_age)
    ImageView mineSex;    //性别
    @Bind(R.id.love_id)
    TextView mLoveId;    //爱情Id
    @Bind(R.id.text_vip)
    TextView mTextVip;  //vip状态
    @Bind(R.id.text_sign)
    TextView mTextSign; //签到状态
    @Bind(R.id.mine_gridview)
    GridView mGridview; //网格数据
    @Bind(R.id.person_more)
    TextView mPersonMore; //更多
    @Bind(R.id.horizontalListView)
    HorizontalListView mHorizontalListView; //最近来访
    @Bind(R.id.gift_more)
    TextView mGiftMore;       //更多
    @Bind(R.id.listhorizontal)
    GridView mGiftHorizontal;  //收到礼物
    @Bind(R.id.re_attention)
    RelativeLayout mAttention;   //我的关注
    @Bind(R.id.re_hongbao)
    RelativeLayout mHongbao;     //我的红包
    @Bind(R.id.re_lucky)
    RelativeLayout mLucky;      //幸运抽奖
    @Bind(R.id.re_hongniang)
    RelativeLayout mHongniangLine; //红娘热线
    @Bind(R.id.re_VIP)
    RelativeLayout mVIP;  //开通VIP会员
    @Bind(R.id.re_service)
    RelativeLayout mBuyService; //购买服务
    @Bind(R.id.layout_vip)
    LinearLayout mLayoutVip;
    @Bind(R.id.layout_sign)
    LinearLayout mLayoutSign;
    @Bind(R.id.victor_empty)
    TextView mPersonempty;
    @Bind(R.id.layout_login)
    LinearLayout mLayoutLogin;
    @Bind(R.id.re_not_login)
    RelativeLayout mRenoLogin;
    @Bind(R.id.victor_layout)
    LinearLayout mLayoutVictor;
    /**
     * A new adapter replaces this one on every successful user-info load.
     */
    public MineGridViewAdapter adapter = null; //网格适配器
    /**
     * Set to the login user's mid in initView, requestData, infoData, the toolbar callback and the
     * login-checked onClick branches, but setForUserData overwrites it with the love ID. The
     * sign-in call, the gift screen and the grid's third item send whichever value it held last.
     */
    private String userid;
    private UserInfoBean info;       //个人信息数据
    /**
     * Starts empty and is replaced by each user-info reply. The person_more button passes the
     * current list as an extra, so before any reply it sends an empty list.
     */
    private ArrayList<VisitorBean> mVisitorBean = new ArrayList<>();//来访数据
    private String[] number; //网格数据
    /**
     * The only what code that handler acts on; any other message is ignored.
     */
    private static final int MSG_PHOTO_PICKED = 1; //处理手机相册返回
    /**
     * ALBUM (0) and PHOTO (1) are request codes for startActivityForResult, numbered opposite to
     * the action sheet indexes: sheet index 0 launches the camera with code 1, and index 1
     * launches the album with code 0.
     */
    public static final int ALBUM_SETRESULT_CODE = 0; //相册返回码
    public static final int PHOTO_SETRESULT_CODE = 1; //相机返回码
    private String theThumbnail;
    private String theLarge;
    private String selectedImagePath;//选中图片路径
    private File imgFile;
    private String imagePath; //头像地址
    /**
     * True when the login prompt should show instead of the profile. It is set by requestData and
     * by the exit-login broadcast, and read only by setUpLayout.
     */
    private boolean mLoggedOut;
    /**
     * vipStatus and hongbi start as 0 and null and are filled by setForUserData. The VIP screen
     * receives them as strings, so before the first load it gets "0" and "null".
     */
    private int vipStatus; //vip信息
    private String hongbi; //红币
    //处理手机相册返回
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A null obj, which happens when no path was ever resolved, skips both display and
            // upload.
            if (msg.what == MSG_PHOTO_PICKED && msg.obj != null) {
                String imagepath = (String) msg.obj;
                Log.i("&&&&&&&&&&", imagepath);
                Bitmap bitmap = ImageUtils.getImage(imagepath);
                minePhoto.setImageBitmap(bitmap);
                //保存头像
                String savedPath = ImageUtils.saveMyImageToFile(bitmap, 100);
                File file = new File(savedPath);
                Log.i("&&&&&&&&&&**********bitmapurl", savedPath);
                // Success only logs the reply; the avatar on screen stays the local bitmap.
                HongniangApi.getAvatarUp(userid, file, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.i("BBBBBBBBBBBBBBBBBmyphoto", new String(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        HongNiangApplication.showToast("网络出现问题");
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation must come before bind, because bind looks up every required ID inside this
        // view.
        View view = inflater.inflate(R.layout.main_mine_fragment, container, false);
        ButterKnife.bind(this, view);
        //注册广播 登录和个人信息改变时的消息
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.hongniang.action.USER_LOGIN_CHANGE");
        intentFilter.addAction("net.hongniang.action.USER_INFO_CHANGE");
        intentFilter.addAction("net.hongniang.action.USER.exit.login");
        intentFilter.addAction("net.hongniang.action.USER.BUY.CHANGE");
        // Registered here and unregistered in onDestroyView, so each view lifetime holds one
        // registration; moving either call breaks that pairing.
        getActivity().registerReceiver(mReceiver, intentFilter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run after the bind in onCreateView, because it sets listeners on bound
        // fields.
        initView();
        initTopBarForRight("我的", R.drawable.setting, new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // The mid is read at tap time, so a login made after the view was built is seen.
                // An empty id sends the user to login instead of settings.
                userid = AppContext.getInstance().getLoginUser().getMid();
                if (StringUtils.isEmpty(userid)) {
                    UIController.getLoginActivity(getActivity());
                } else {
                    UIController.jump(getActivity(), SetActivity.class);
                }
            }
        });
        // With refresh true, a logged-in user starts the user-info request, and the layout toggle
        // happens at once without waiting for the reply.
        requestData(true);
    }

    /**
     * With refresh false, no request is made and only the layout is toggled. A logged-out user
     * never triggers a request here.
     */
    private void requestData(boolean refresh) {

        if (AppContext.getInstance().isLogin()) {
            mLoggedOut = false;
            if (refresh) {
                userid = AppContext.getInstance().getLoginUser().getMid();
                HongniangApi.getUserInfo(userid, mineHandler);
            }
        } else {
            mLoggedOut = true;
        }
        // This must follow the mLoggedOut assignment above, because setUpLayout reads it.
        setUpLayout();
    }

    /**
     * Only the logged-out branch attaches the click listener to the prompt. The profile branch
     * leaves the views filled by earlier loads as they are.
     */
    private void setUpLayout() {
        if (mLoggedOut) {
            mRenoLogin.setVisibility(View.VISIBLE);
            mLayoutLogin.setVisibility(View.GONE);
            mRenoLogin.setOnClickListener(this);
        } else {
            mRenoLogin.setVisibility(View.GONE);
            mLayoutLogin.setVisibility(View.VISIBLE);
        }
    }

    //接受广播的类
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = null;
            try {
                action = intent.getAction();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "778787", Toast.LENGTH_SHORT).show();
            }
            Log.i("*******minefragment", action);
            // LOGIN_CHANGE re-checks login state and reloads. INFO_CHANGE and BUY.CHANGE only
            // refetch user info. Exit switches to the login prompt without any network call.
            if (action.equals("net.hongniang.action.USER_LOGIN_CHANGE")) {
                requestData(true);
            }
            // These two actions do not re-check login state, so the layout stays as it was while
            // the new info fills in.
            if (action.equals("net.hongniang.action.USER_INFO_CHANGE") || action.equals("net.hongniang.action.USER.BUY.CHANGE")) {
                infoData(true);
            }
            if (action.equals("net.hongniang.action.USER.exit.login")) {
                mLoggedOut = true;
                setUpLayout();
            }
        }
    };

    /**
     * Unlike requestData, this neither checks login nor touches mLoggedOut or the layout. With
     * refresh false it does nothing.
     */
    private void infoData(boolean refresh) {
        if (refresh) {
            userid = AppContext.getInstance().getLoginUser().getMid();
            HongniangApi.getUserInfo(userid, mineHandler);
        }
    }

    //请求网络数据的类
    AsyncHttpResponseHandler mineHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Returning when the view is gone avoids writing to fields that unbind has already set
            // to null.
            if (getView() == null) {
                return;
            }
            // The same body is parsed twice, once for profile fields and once for the visitor
            // list, so both come from one reply.
            info = UserInfoBean.getUserInfoData(new String(responseBody));
            mVisitorBean = VisitorBean.getVisitorData(new String(responseBody));
            setForUserData(info);
            setForVisitorData(mVisitorBean);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    //设置最新来访
    private void setForVisitorData(ArrayList<VisitorBean> mVisitorBean) {
        // An empty list shows only the empty-state text and hides the more button and the strip. A
        // non-empty list reverses all three and installs a fresh adapter.
        if (mVisitorBean.isEmpty()) {
            mPersonempty.setVisibility(View.VISIBLE);
            mPersonMore.setVisibility(View.GONE);
            mLayoutVictor.setVisibility(View.GONE);
        } else {
            mLayoutVictor.setVisibility(View.VISIBLE);
            mPersonempty.setVisibility(View.GONE);
            mPersonMore.setVisibility(View.VISIBLE);
            mHorizontalListView.setAdapter(new QuickAdapter<VisitorBean>(R.layout.main_mine_horizontallistview_item, getActivity(), mVisitorBean) {
                @Override
                public void convert(ViewHolder viewHolder, VisitorBean item) {
                    // Visitors without a small photo URL get the default avatar drawable.
                    if (!StringUtils.isEmpty(item.getPhoto_s())) {
                        viewHolder.setCircularImageUrl(R.id.image, item.getPhoto_s());
                    } else {
                        viewHolder.setImageResource(R.id.image, R.drawable.ic_defalt_photo);
                    }
                    viewHolder.setText(R.id.name, item.getNickname());
                }
            });
            mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent it = new Intent(getActivity(), OtherInfoActivity.class);
                    // position indexes the same list given to the adapter, so the tapped item and
                    // the visitor stay aligned.
                    it.putExtra("otherid", mVisitorBean.get(position).getMid());
                    startActivity(it);
                }
            });
        }
    }

    /***
     * 设置个人信息数据
     */
    private void setForUserData(UserInfoBean info) {
        //判断签到状态
        mTextSign.setText(info.getSign() == 1 ? "已签到" : "签到");
        // A sign value of 1 shows the signed label and any other value shows the sign prompt.
        // vipStatus and hongbi are kept for the VIP screen extras built in onClick.
        vipStatus = info.getVipstatus();
        hongbi = info.getRedcoinsnub();
        //1表示已开通会员
        if (vipStatus == 1) {
            // For example, vip_date 30 gives "还有30天". Members get both the VIP and sign layouts
            // made unclickable, so the sign-in request in onClick can be reached only by
            // non-members.
            mTextVip.setText("还有" + info.getVip_date() + "天");
            mLayoutVip.setClickable(false);
            mLayoutSign.setClickable(false);
        } else {
            mTextVip.setText("开通会员");
            mLayoutVip.setClickable(true);
            mLayoutVip.setOnClickListener(this);
            mLayoutSign.setClickable(true);
            mLayoutSign.setOnClickListener(this);
        }
        //设置红粉值
        mineHongfen.setText(info.getRednub() + "");
        mineHongbi.setText(info.getRedcoinsnub());
        //设置头像
        imagePath = info.getImagepath().toString();
        if (!StringUtils.isEmpty(info.getImagepath())) {
            Picasso.with(getActivity()).load(info.getImagepath()).into(minePhoto);
        } else {
            minePhoto.setImageResource(R.drawable.ic_defalt_photo);
        }
        //设置名字
        String name = info.getName().toString();
        Log.i("**************name", name);
        if (StringUtils.isEmpty(name)) {
            mineName.setText("会员");
        } else {
            mineName.setText(name);
        }
        //设置性别
        mineSex.setImageResource(info.getSex().equals("男") ? R.drawable.ic_pink_man : R.drawable.ic_pink_woman);
        //设置爱情ID
        mLoveId.setText("Love_ID:" + info.getLoveid());
        // From here on, userid holds the love ID rather than the mid until another branch reads
        // the mid again.
        userid = info.getLoveid().toString();
        //收到的礼物数据
        ArrayList<UserInfoBean.MineGift> gifts = info.getGetgiftlist();
        mGiftHorizontal.setAdapter(new HorizontalListViewAdapter(getActivity(), gifts));

        //网格数据
        number = new String[]{info.getPhotonub() + "张", info.getDatafinash() + "%", info.getLovefinash() + "%", info.getAnswerfinash()};
        // The four cells show the photonub, datafinash, lovefinash and answerfinash values in that
        // order. For example, photonub 5 and datafinash 80 give "5张" and "80%", and the click
        // switch below follows the same order.
        adapter = new MineGridViewAdapter(getActivity(), number);
        mGridview.setAdapter(adapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of number. Case 2 passes userid, which setForUserData
                // has just set to the love ID.
                switch (position) {
                    case 0:
                        UIController.jump(getActivity(), MyPhotoWallActivity.class);
                        break;
                    case 1:
                        UIController.jump(getActivity(), MyInfoActivity.class);
                        break;
                    case 2:
                        Intent intent = new Intent(getActivity(), MyRequireActivity.class);
                        intent.putExtra("mid", userid);
                        startActivity(intent);
                        break;
                    case 3:
                        UIController.jump(getActivity(), MyAnswerActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Only reads the mid and attaches listeners. The prompt, VIP and sign layouts get their
     * listeners later in setUpLayout and setForUserData, depending on state.
     */
    private void initView() {

        userid = AppContext.getInstance().getLoginUser().getMid();

        mAttention.setOnClickListener(this);
        mBuyService.setOnClickListener(this);
        mVIP.setOnClickListener(this);
        mHongniangLine.setOnClickListener(this);
        mLucky.setOnClickListener(this);
        mHongbao.setOnClickListener(this);
        mIncomeRecord.setOnClickListener(this);
        mGiftMore.setOnClickListener(this);
        minePhoto.setOnClickListener(this);
        mPersonMore.setOnClickListener(this);
    }

    /**
     * The re_lucky, re_attention, re_hongbao, re_VIP and re_service branches re-read the mid and
     * route to login when it is empty. The other branches act without that check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_photo:
                showPhotoActionSheet();
                break;
            case R.id.re_hongniang:
                UIController.jump(getActivity(), HongniangLineActivity.class);
                break;
            case R.id.re_lucky:
                userid = AppContext.getInstance().getLoginUser().getMid();
                if (StringUtils.isEmpty(userid)) {
                    UIController.getLoginActivity(getActivity());
                } else {
                    UIController.jump(getActivity(), LotteryActivity.class);
                }
                break;
            case R.id.re_attention:
                userid = AppContext.getInstance().getLoginUser().getMid();
                if (StringUtils.isEmpty(userid)) {
                    UIController.getLoginActivity(getActivity());
                } else {
                    UIController.jump(getActivity(), AttentionActivity.class);
                }

                break;
            case R.id.re_hongbao:

                userid = AppContext.getInstance().getLoginUser().getMid();
                if (StringUtils.isEmpty(userid)) {
                    UIController.getLoginActivity(getActivity());
                } else {
                    Intent it = new Intent(getActivity(), HongbaoActivity.class);
                    it.putExtra("imagepath", imagePath);
                    startActivity(it);
                }
                break;

            case R.id.re_VIP:
                userid = AppContext.getInstance().getLoginUser().getMid();
                if (StringUtils.isEmpty(userid)) {
                    UIController.getLoginActivity(getActivity());
                } else {
                    Intent vip = new Intent(getActivity(), BuyMemberActivity.class);
                    vip.putExtra("member", "" + vipStatus);
                    vip.putExtra("hongbi", "" + hongbi);
                    startActivity(vip);
                }

                break;
            case R.id.re_service:
                userid = AppContext.getInstance().getLoginUser().getMid();
                if (StringUtils.isEmpty(userid)) {
                    UIController.getLoginActivity(getActivity());
                } else {
                    UIController.jump(getActivity(), BuyActivity.class);
                }
                break;
            case R.id.message:
                UIController.jump(getActivity(), MinePaymentActivity.class);
                break;
            // Builds the same intent as the re_VIP branch but skips the login check. This layout
            // has a listener only while the user is not a member.
            case R.id.layout_vip:
                Intent vip = new Intent(getActivity(), BuyMemberActivity.class);
                vip.putExtra("member", "" + vipStatus);
                vip.putExtra("hongbi", "" + hongbi);
                startActivity(vip);
                break;
            case R.id.layout_sign:
                // Sends whatever userid currently holds; signhandler updates the label only on
                // status 1.
                HongniangApi.getUserSign(userid, signhandler);
                break;
            case R.id.gift_more:
                Intent giftmore = new Intent(getActivity(), GiftMoreActivity.class);
                giftmore.putExtra("id", userid);
                startActivity(giftmore);
                break;
            case R.id.re_not_login:
                UIController.getLoginActivity(getActivity());
                break;
            case R.id.person_more:
                Intent victor = new Intent(getActivity(), MyVictorActivity.class);
                victor.putExtra("victor", mVisitorBean);
                startActivity(victor);
                break;
        }
    }

    /**
     * Handles the reply to the sign-in request. Like mineHandler, it skips all work once the view
     * is destroyed.
     */
    AsyncHttpResponseHandler signhandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (getView() == null) {
                return;
            }
            //1签到成功 2已经签到 0失败
            int status = 0;
            // status stays 0 when the body is not JSON or has no "status" key, so such a reply
            // counts as a failed sign-in.
            try {
                status = new JSONObject(new String(responseBody))
                        .getInt("status");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Any status other than 0, 1 or 2 matches none of these checks and shows nothing.
            if (status == 1) {
                mTextSign.setText("已签到");
                HongNiangApplication.showToast("签到成功");
            }
            if (status == 2) {
                HongNiangApplication.showToast("已经签到");
            }
            if (status == 0) {
                HongNiangApplication.showToast("签到失败");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    /***
     * 显示编辑图片的功能条
     */
    private void showPhotoActionSheet() {
        // The theme is applied to the host activity before the builder reads it, so the sheet uses
        // that style. The order of the choose_picture array sets the indexes handled in
        // onOtherButtonClick.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setOtherButtonTitles(getResources().getStringArray(R.array.choose_picture))
                .setCancelButtonTitle("取消").setCancelableOnTouchOutside(true).setListener(this)
                .show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0: // 相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its full image to PhotoUtil.getPhotoPath(), the same path
                // onActivityResult reads back, so nothing is needed from the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PhotoUtil.getPhotoPath())));
                startActivityForResult(intent, PHOTO_SETRESULT_CODE);
                break;

            case 1: // 相册
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, ALBUM_SETRESULT_CODE);

                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent imageReturnIntent) {
        // Cancelled or failed picks stop here, so the thread below runs only for RESULT_OK and its
        // inner result checks always pass.
        if (resultCode != getActivity().RESULT_OK)
            return;
        // 选择图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (requestCode == ALBUM_SETRESULT_CODE) {
                    if (resultCode == getActivity().RESULT_OK) {
                        selectedImagePath = ImageUtils.getAbsoluteImagePath(getActivity(),
                                imageReturnIntent);

                    }
                } else if (PHOTO_SETRESULT_CODE == requestCode
                        && resultCode == getActivity().RESULT_OK) {
                    selectedImagePath = PhotoUtil.getPhotoPath();
                    Log.i("*******8iamgp", selectedImagePath);
                }
                Message msg = new Message();
                msg.what = MSG_PHOTO_PICKED;
                msg.obj = selectedImagePath;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Returns true when the running SDK level is at least versionCode; for example, 19 on a device
     * at level 21 gives true.
     */
    public static boolean isMethodsCompat(int versionCode) {
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        return currentVersion >= versionCode;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView. unbind then nulls every
        // bound field, so it must come after anything that still touches the views.
        getActivity().unregisterReceiver(mReceiver);
        ButterKnife.unbind(this);
    }
}
