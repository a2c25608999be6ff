/*
 * Shows another user's profile. onCreate binds the views, wires the listeners, reads the profile
 * id from the launching Intent and sends the detail request, while a task on giftHandler asks for
 * the list of gifts that can be sent. The detail reply fills the header, profile fields, voice
 * clip, photos, received gifts and suggested users, and sets acceptor_id; only then is the
 * greeting-list request scheduled. The gift and greeting lists come back through network
 * callbacks, pass through a worker thread and are stored by Handlers, so the gift and greeting
 * buttons do nothing until those lists arrive.
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.GiftRecyclerViewAdapter;
import com.eldevan.hongniang.adapter.PhotoRecyclerViewAdapter;
import com.eldevan.hongniang.adapter.QuickAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.GiftListBean;
import com.eldevan.hongniang.bean.GiftSendBean;
import com.eldevan.hongniang.bean.MayLikeListBean;
import com.eldevan.hongniang.bean.OtherInfoBean;
import com.eldevan.hongniang.bean.PhotoListBean;
import com.eldevan.hongniang.bean.SayHellobean;
import com.eldevan.hongniang.utils.BitmapUtils;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.RecordButtonUtil;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.CircularImageView;
import com.eldevan.hongniang.widget.HorizontalListView;
import com.eldevan.hongniang.widget.dialog.GiftDialog;
import com.eldevan.hongniang.widget.dialog.SayHelloDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class OtherInfoActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate. None of these fields can be used before that call.
     */
    @Bind(R.id.online) TextView mOnline;
    @Bind(R.id.hongniangline) LinearLayout mHongniangline;
    @Bind(R.id.attentionlayout) LinearLayout mAttentionlayout;
    @Bind(R.id.mine_photo) CircularImageView mHerPhoto;
    @Bind(R.id.attention) CheckBox mAttention;
    @Bind(R.id.mine_name) TextView mHerName;
    @Bind(R.id.sex) ImageView mSex;
    @Bind(R.id.vip) ImageView mVip;
    @Bind(R.id.love_id) TextView mLoveId;
    @Bind(R.id.hongbao) ImageButton mHongbao;
    @Bind(R.id.report) Button mReport;
    @Bind(R.id.expand_text_autograph) ExpandableTextView expandTextAutograph;
    @Bind(R.id.love_voice) TextView mLoveVoice;
    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.photowall) RelativeLayout mPhotowall;
    @Bind(R.id.expand_text_textview) ExpandableTextView mMonologueexpand;
    @Bind(R.id.gift_recyclerView) RecyclerView mGiftRecyclerView;
    @Bind(R.id.giftwall) RelativeLayout mGiftwall;
    @Bind(R.id.require) RelativeLayout mRequire;
    @Bind(R.id.ta_answer_ask) RelativeLayout mAnswerAsk;
    @Bind(R.id.age) TextView mAge;
    @Bind(R.id.height) TextView mHeight;
    @Bind(R.id.weight) TextView mWeight;
    @Bind(R.id.address) TextView mAddress;
    @Bind(R.id.graduate) TextView mGraduate;
    @Bind(R.id.income) TextView mIncome;
    @Bind(R.id.profession) TextView mProfession;
    @Bind(R.id.hometown) TextView mHometown;
    @Bind(R.id.good_looking) TextView mGoodLooking;
    @Bind(R.id.star) TextView mStar;
    @Bind(R.id.blood_type) TextView mBloodType;
    @Bind(R.id.smoke) TextView mSmoke;
    @Bind(R.id.drink) TextView mDrink;
    @Bind(R.id.horizontalListview) HorizontalListView mHorizontalListview;
	@Bind(R.id.send_gift) LinearLayout mSendGift;
	@Bind(R.id.chat) LinearLayout mChat;
	@Bind(R.id.sayhello) LinearLayout mSayhello;
	@Bind(R.id.gift_arrow) ImageButton mGiftArrow;
	@Bind(R.id.gift_empty) TextView mGiftEmpty;
	@Bind(R.id.arrow) ImageButton mPhotoArrow;
	@Bind(R.id.empty) TextView mPhotoEmpty;
	@Bind(R.id.img_record) ImageView imgRecord;
	@Bind(R.id.tv_record) TextView tvRecord;
	@Bind(R.id.tweet_bg_record) RelativeLayout mReRecord;
	@Bind(R.id.other_sv)  LinearLayout mScrollview;
	
	/**
	 * Image path of the shown user, taken from the detail reply. It is passed to the answer,
	 * hongbao and chat screens and is null until that reply arrives.
	 */
	private String other_photo;
	private static final int DELAYTIME = 500;//打招呼数据请求延时时间
	/**
	 * The is_mp3 value that means a voice clip exists. Any other number hides the voice views,
	 * including the 0 that StringUtils.toInt returns for an empty or unparsable field.
	 */
	private static final int IS_MP3 = 1;
	/**
	 * Status from the last cancel-follow reply. It persists across replies, so a reply that fails
	 * to parse leaves the previous value in place.
	 */
	private int cancelStatus;
	/**
	 * True only while setForData copies the server's follow state into the checkbox.
	 */
	private boolean showingFollow;
	
	private QuickAdapter<MayLikeListBean> mLikeAdapter;
	private ArrayList<OtherInfoBean> mData;
	private ArrayList<PhotoListBean> mPhotoData;
	private ArrayList<MayLikeListBean> mLikeData;
	private ArrayList<GiftListBean> mGiftData;
	private ArrayList<GiftSendBean> mGiftmoreData;
	private ArrayList<SayHellobean> mHelloData;
	private static Handler screenHandler = new Handler();
	/**
	 * Static, so every instance of this screen shares these handlers. initView replaces
	 * helloHandler and giftHandler each time a new instance is created.
	 */
	private static Handler helloHandler;
	private static Handler giftHandler;
	/**
	 * Logged-in user's mid. It is sent with the detail, follow and unfollow requests.
	 */
	private String userid;
	/**
	 * The shown user's loveid from the detail reply, not the Intent id. Follow, greeting, gift and
	 * most navigation extras use this value.
	 */
	private String acceptor_id;
	private RecordButtonUtil utils;
	/**
	 * Id from the Intent extra otherid. It is used to request the details and to check whether the
	 * profile is the user's own.
	 */
	private String heruserid;
	private String redbgid;
	/**
	 * Status from the last follow reply. It is kept across replies in the same way as
	 * cancelStatus.
	 */
	private int attentionStatus;
	private Bitmap shareBitmap;
	private Bitmap myBitmap;
	private Bitmap bitmap;
	private ArrayList<GiftSendBean> mSendGiftData;
	private ArrayList<SayHellobean> mSayhelloData;
	private ProgressDialog dialog;
	private String other_name;
	private String[] str;
	private Bitmap mFirstBitmap;
	
	/**
	 * 打招呼数据的handler
	 */
	private Handler mSayhelloHandler = new Handler(){
		// Worker threads send the greeting list here. Only what == 1 with a non-null obj replaces
		// mSayhelloData. Until then mSayhelloData stays null, and the greeting button does
		// nothing.
		public void handleMessage(android.os.Message msg) {
			if(msg.what == 1){
				if(msg.obj!=null){
					mSayhelloData = (ArrayList<SayHellobean>) msg.obj;
				}
			}
		};
	};
	
	/**
	 * 更多礼物
     */
	private Handler mGiftmoreHandler = new Handler(){
		// Receives the list of gifts that can be sent from the worker thread started in
		// giftListHandler. Until a non-null list arrives, mGiftmoreData stays null and
		// showGiftDialog returns early.
		public void handleMessage(android.os.Message msg) {
			if(msg.what == 1){
				if(msg.obj!=null){
					mGiftmoreData = (ArrayList<GiftSendBean>) msg.obj;
				}
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, which sets layout managers and listeners on the bound fields.
		ButterKnife.bind(this);
		initView();
		initData();
		// The dialog exists before the detail request is sent, because both paths of detailHandler
		// dismiss it.
		dialog = DialogHelper.getProgressDialog(this, "正在加载...");
    	dialog.show();
		// Runs in parallel with the delayed gift request below. The greeting request is posted
		// from this reply's handler.
		HongniangApi.getOtherDetail(heruserid,userid,detailHandler);
		// Depends on giftHandler, which initView created. The gift request leaves 50 ms later,
		// independent of the detail reply.
		setForPrepareGiftData();
	}
	
	@Override
	public int getLayoutId() {
		// Layout resource that holds the ids the bound fields refer to.
		return R.layout.other_info_activity;
	}
	
    /**
     * 截屏处理
     */
	private void createScreenshot() {
		screenHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mScrollview.post(new Runnable() {
					@Override
					public void run() {
						myBitmap = BitmapUtils.createScreenShot(mScrollview);
						shareBitmap = BitmapUtils.zoomImage(myBitmap, 640d, 920d);
						if (shareBitmap != null) {
							BitmapUtils.saveBitmapToSD(myBitmap);
						}
					}
				});
			}
		}, 50);
	}
	
	/**
	 * Reads only element 0, so the list needs at least one entry. Empty strings fall back to the
	 * placeholder in empty, and numeric codes go through StringUtils.toInt with 0 as the default.
	 * It also stores acceptor_id, redbgid, other_name and other_photo, which the click handlers
	 * and the greeting request read later.
	 */
	private void setForData(ArrayList<OtherInfoBean> mData) {
		String empty = "保密";            	
		if(!StringUtils.isEmpty(mData.get(0).getPersonalitysignature())){
			expandTextAutograph.setText(mData.get(0).getPersonalitysignature());
		}else{
			expandTextAutograph.setText("这人有点懒，什么都没有留下");
		}
		int recordStatus = StringUtils.toInt(mData.get(0).getIs_mp3(), 0);
		final String mp3_url = mData.get(0).getApp_mp3_url().toString();
		setForRecord(recordStatus, mp3_url);
		int redStatus = StringUtils.toInt(mData.get(0).getRedbagstatus(), 0);
		// Only status 1 shows the hongbao button. A value of "2", or an unparsable one that
		// becomes 0, hides it.
		mHongbao.setVisibility(redStatus == 1 ? View.VISIBLE : View.GONE);
		acceptor_id = mData.get(0).getLoveid();
		if(StringUtils.isEmpty(mData.get(0).getSoliloquy())){
			mMonologueexpand.setText("这人有点懒，什么都没有留下");
		}else{
			mMonologueexpand.setText(mData.get(0).getSoliloquy());
		}
		redbgid = mData.get(0).getRedbagid();
		mLoveId.setText(mData.get(0).getLoveid());
		mVip.setVisibility(mData.get(0).getVipstatus() == 1 ? View.VISIBLE : View.GONE);
		mDrink.setText(StringUtils.isEmpty(mData.get(0).getDrink()) ? empty : mData.get(0).getDrink());
		mSmoke.setText(StringUtils.isEmpty(mData.get(0).getSmoking()) ? empty : mData.get(0).getSmoking());
		mBloodType.setText(StringUtils.isEmpty(mData.get(0).getBloodtype()) ?empty : mData.get(0).getBloodtype());
		mStar.setText(StringUtils.isEmpty(mData.get(0).getZodiac()) ? empty : mData.get(0).getZodiac());
		mGoodLooking.setText(StringUtils.isEmpty(mData.get(0).getZodiac()) ? empty : mData.get(0).getConstellation());
		mHometown.setText(StringUtils.isEmpty(mData.get(0).getHometownprovince()) ? empty : mData.get(0).getHometownprovince());
		mProfession.setText(StringUtils.isEmpty(mData.get(0).getOccupation())? empty: mData.get(0).getOccupation().trim());
		mIncome.setText(StringUtils.isEmpty(mData.get(0).getAnnualincome()) ? empty : Const.in_come[StringUtils.toInt(mData.get(0).getAnnualincome(), 0)]);
		// Education is an index into Const.graduates, and an index at or past the array's length
		// shows the placeholder. For example, "9" against a nine-entry array gives the
		// placeholder. An empty value parses to 0, passes this check, and is then caught by the
		// isEmpty test inside.
		if(StringUtils.toInt(mData.get(0).getEducation(), 0)<Const.graduates.length){
		    mGraduate.setText(StringUtils.isEmpty(mData.get(0).getEducation()) ? empty : Const.graduates[StringUtils.toInt(mData.get(0).getEducation(), 0)]);
		}else{
			mGraduate.setText(empty);
		}
		mAddress.setText(StringUtils.isEmpty(mData.get(0).getWorkaddress()) ? empty : mData.get(0).getWorkaddress());            	
		mWeight.setText(StringUtils.isEmpty(mData.get(0).getWeight()) ? empty : StringUtils.getNumbers(mData.get(0).getWeight())+ "KG");            	
		mHeight.setText(StringUtils.isEmpty(mData.get(0).getHeight()) ? empty : StringUtils.getNumbers(mData.get(0).getHeight())+ "CM");
		mAge.setText(StringUtils.isEmpty(mData.get(0).getAge()) ? empty : StringUtils.getNumbers(mData.get(0).getAge())+ "岁");  
		// Only the exact value 男 selects the man icon. Any other non-null value shows the woman
		// icon.
		mSex.setImageResource(mData.get(0).getSex().equals("男") ? R.drawable.ic_pink_man : R.drawable.ic_pink_woman);
		other_name= mData.get(0).getName();
		mHerName.setText(other_name);
		mOnline.setText(Const.yesOrOnline[mData.get(0).getOnlinestatus()]);
		// Stored even when it is empty, so the screens opened from onClick receive the raw path.
		other_photo = mData.get(0).getImagepath();
		if(!StringUtils.isEmpty(mData.get(0).getImagepath())){
			Picasso.with(this).load(mData.get(0).getImagepath()).into(mHerPhoto);
		}else{
			mHerPhoto.setImageResource(R.drawable.ic_defalt_photo);
		}
		int followStatus = mData.get(0).getFollowstatus();
		// The flag covers both setChecked calls, so the listener ignores the change events they
		// raise and no follow request is sent for state that came from the server. Clearing it
		// right after lets later user taps send requests again.
		showingFollow = true;
		if(followStatus == 0){
			mAttention.setChecked(false);
			mAttention.setText("关注");
		}else{
			mAttention.setChecked(true);
			mAttention.setText("已关注");
		}
		showingFollow = false;
	}
	
	/**
	 * With recordStatus equal to IS_MP3, it shows the voice row, makes a tap play mp3_url through
	 * utils into tvRecord, and lets the play callbacks switch imgRecord's background between the
	 * running animation and its first frame. Otherwise it hides both voice views. utils must
	 * already exist, which initView ensures.
	 */
	private void setForRecord(int recordStatus,final String mp3_url) {
		if(recordStatus== IS_MP3){
        	// Read once, before any swap, so imgRecord's background has to be an AnimationDrawable
        	// here. The listener keeps this reference because stopPlay replaces the background
        	// with a single frame, and starPlay puts the animation back.
        	final AnimationDrawable drawable=(AnimationDrawable) imgRecord.getBackground();
        	mReRecord.setVisibility(View.VISIBLE);
        	mLoveVoice.setVisibility(View.VISIBLE);
			mReRecord.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					utils.startPlay(mp3_url, tvRecord);
				}
			});
			
			utils.setOnPlayListener(new RecordButtonUtil.OnPlayListener() {
				@Override
				public void stopPlay() {
					//停止动画并恢复为第一帧
					drawable.stop();
		            imgRecord.setBackgroundDrawable(drawable.getFrame(0));
				}
				@Override
				public void starPlay() {
					//为button动画设置背景图片并开启动画
					imgRecord.setBackgroundDrawable(drawable);
					drawable.start();
				}
			});
        }else{
        	mReRecord.setVisibility(View.GONE);
        	mLoveVoice.setVisibility(View.GONE);
        }
	}

	/**
	 * An empty list hides the arrow and the list and shows the empty text. A non-empty list gets a
	 * new adapter on each call.
	 */
	private void setForGiftData(ArrayList<GiftListBean> mGiftData) {
		if(mGiftData.isEmpty()){
			mGiftArrow.setVisibility(View.GONE);
        	mGiftEmpty.setText("主人还没有收到礼物咯");
        	mGiftRecyclerView.setVisibility(View.GONE);
        	mGiftEmpty.setVisibility(View.VISIBLE);
	    }else{
	    	mGiftArrow.setVisibility(View.VISIBLE);
	    	mGiftRecyclerView.setVisibility(View.VISIBLE);
	    	mGiftEmpty.setVisibility(View.GONE);
	    	mGiftRecyclerView.setAdapter(new GiftRecyclerViewAdapter(mGiftData));
	    }
	}
	
	private void setForMayLikeData(final ArrayList<MayLikeListBean> mLikeData) {
		// convert fills each suggested user's name and image, using the default photo when the
		// photo path is empty.
		mLikeAdapter = new QuickAdapter<MayLikeListBean>(R.layout.main_other_maylike_item,this,mLikeData){
        	
        	@Override
        	public void convert(QuickAdapter.ViewHolder viewHolder, MayLikeListBean item) {
        		viewHolder.setText(R.id.like_name, item.getNickname());
        		Log.i("&&&&&&&&herlikename", item.getNickname());
        		if(!StringUtils.isEmpty(item.getPhoto())){
        			viewHolder.setImageUrl(R.id.like_image, item.getPhoto());
        		}else{
        			viewHolder.setImageResource(R.id.like_image, R.drawable.ic_defalt_photo);
        		}
        	}
        };
        
        mHorizontalListview.setAdapter(mLikeAdapter);
        
        //item点击事件
        mHorizontalListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens another instance of this same screen, passing the tapped user's mid as
				// otherid, the extra that initData reads.
				Intent it = new Intent(OtherInfoActivity.this,OtherInfoActivity.class);
				it.putExtra("otherid", mLikeData.get(position).getMid());
				startActivity(it);
			}
		});
	}

	/**
	 * Empty and non-empty cases work as in setForGiftData. The click listener reads acceptor_id
	 * only at tap time, so it sees the value set by setForData even though this method runs first
	 * in detailHandler.
	 */
	private void setForPhotoData(final ArrayList<PhotoListBean> mPhotoData) {
		if(mPhotoData.isEmpty()){
			mPhotoArrow.setVisibility(View.GONE);
	    	mPhotoEmpty.setText("主人还没有照片咯");
	    	mRecyclerView.setVisibility(View.GONE);
	    	mPhotoEmpty.setVisibility(View.VISIBLE);
	    }else{
	    	mPhotoArrow.setVisibility(View.VISIBLE);
	    	mRecyclerView.setVisibility(View.VISIBLE);
	    	mPhotoEmpty.setVisibility(View.GONE);
	    	Log.i("*****mdada", mPhotoData.get(0).getPic_name());
			mRecyclerView.setAdapter(new PhotoRecyclerViewAdapter(this,mPhotoData));
			mRecyclerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent photoWallIntent = new Intent(OtherInfoActivity.this,PhotoWallActivity.class);
		        	photoWallIntent.putExtra("herid", acceptor_id);
					startActivity(photoWallIntent);
				}
				
			});
	    }
	}
	
	private void initData() {
		// On the user's own profile the greeting, gift and chat buttons are disabled, so their
		// clicks never reach onClick.
		heruserid = getIntent().getStringExtra("otherid");
		Log.i("*******heruserid", heruserid);
		userid = AppContext.getInstance().getLoginUser().getMid();
		if(heruserid.equals(userid)){
			mSayhello.setEnabled(false);
			mSendGift.setEnabled(false);
			mChat.setEnabled(false);
		}
	}

	private void initView() {
		// Handlers for this instance are created on the main thread before setForPrepareGiftData
		// and setForPrepareData post to them.
		giftHandler = new Handler();
		helloHandler = new Handler();
		mHelloData = new ArrayList<SayHellobean>();
		utils = new RecordButtonUtil();
		mData = new ArrayList<OtherInfoBean>();
		mPhotoData = new ArrayList<PhotoListBean>();
		//照片
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    	layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    	mRecyclerView.setLayoutManager(layoutManager);
    	//礼物
   	   	LinearLayoutManager giftLayoutManager = new LinearLayoutManager(this);
   	    giftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
   	    mGiftRecyclerView.setLayoutManager(giftLayoutManager);
    	//监听事件
    	mReport.setOnClickListener(this);
    	mRequire.setOnClickListener(this);
    	mPhotowall.setOnClickListener(this);
    	mAnswerAsk.setOnClickListener(this);
    	mHongbao.setOnClickListener(this);
    	mSendGift.setOnClickListener(this);
    	mSayhello.setOnClickListener(this);
    	mHongniangline.setOnClickListener(this);
    	mGiftwall.setOnClickListener(this);
    	mChat.setOnClickListener(this);
    	// The label changes at once, and then the follow or unfollow request is sent. The reply
    	// only decides whether a confirmation toast appears, and a failed request leaves the
    	// checkbox as tapped.
    	mAttention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(showingFollow){
					return;
				}
				if(isChecked){
					mAttention.setText("已关注");
					HongniangApi.getAttention(acceptor_id, userid, attentionHandler);
				}else{
					mAttention.setText("关注");
					HongniangApi.getCancelAttention(acceptor_id, userid, cancelHandler);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id. Most branches open a screen with acceptor_id as an extra,
		// which is null if the tap comes before the detail reply.
		switch (v.getId()) {
		case R.id.report:
			Intent it = new Intent(this, ReportActivity.class);
			it.putExtra("herid", acceptor_id);
			startActivity(it);
			break;
		case R.id.require:
			Intent intent = new Intent(this,RequireActivity.class);
			intent.putExtra("herid", acceptor_id);
			startActivity(intent);
			break;
		case R.id.photowall:
			Intent photoWallIntent = new Intent(this,PhotoWallActivity.class);
        	photoWallIntent.putExtra("herid", acceptor_id);
			startActivity(photoWallIntent);
			break;
		case R.id.ta_answer_ask:
			Intent intent2 = new Intent(this,TAAnswerActivity.class);
        	intent2.putExtra("herid", acceptor_id);
        	intent2.putExtra("herphoto", other_photo);
			startActivity(intent2);
			break;
		case R.id.hongbao:
			Intent intent3 = new Intent(this,RobHongbaoActivity.class);
        	intent3.putExtra("herid", acceptor_id);
        	intent3.putExtra("other_photo", other_photo);
        	intent3.putExtra("other_name", other_name);
        	intent3.putExtra("redid", redbgid);
			startActivity(intent3);
			break;
		case R.id.send_gift:
			// Uses mGiftmoreData, the list of gifts that can be sent, not the received gifts shown
			// on the page.
			showGiftDialog(mGiftmoreData);
			break;
		case R.id.giftwall:
			Intent giftmore = new Intent(this,GiftMoreActivity.class);
			giftmore.putExtra("id", acceptor_id);
			startActivity(giftmore);
			break;
		case R.id.sayhello:
			// 打招呼数据可能尚未加载完成
			if(mSayhelloData == null){
				break;
			}
			Log.i("******mdag", mSayhelloData.size()+"");
			showSayhelloDialog(mSayhelloData);
			break;
		case R.id.chat:
			Intent chat = new Intent(this, UserChatActivity.class);
			chat.putExtra("userId", acceptor_id);
            chat.putExtra("name", other_name);
            chat.putExtra("image", other_photo);
			startActivity(chat);
			break;
		case R.id.hongniangline:  //红娘热线
			UIController.jump(this, HongniangLineActivity.class);
			break;
		}
	}
	
	/**
	 * Opens GiftDialog only for a non-empty list. An empty list does nothing.
	 */
	private void showGiftDialog(ArrayList<GiftSendBean> mGiftData) {
		// 礼物数据可能尚未加载完成
		if(mGiftData == null){
			return;
		}
		Log.i("88888giftoData", mGiftData.size()+"");
		if(!mGiftData.isEmpty()){
			GiftDialog dialog = new GiftDialog(this,mGiftData,acceptor_id);
			dialog.show();			
		}
	}

	/**
	 * The caller has already ruled out null. An empty list shows nothing.
	 */
	private void showSayhelloDialog(ArrayList<SayHellobean> mSayData) {
		Log.i("888888888mHelloData", mSayData.size()+"");
     	if(!mSayData.isEmpty()){
     		SayHelloDialog dialog = new SayHelloDialog(this,mSayData,acceptor_id);
			dialog.show();
	    }
	}
	
	/**
	 * Posts the gift list request 50 ms after onCreate, on giftHandler.
	 */
	private void setForPrepareGiftData() {
		giftHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				HongniangApi.getSendGiftOther(giftListHandler);
			}
		}, 50);
	}
	
	/**
	 * Posted from the detail reply, once acceptor_id is set. The request goes out 500 ms later.
	 */
	private void setForPrepareData() {
		helloHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				HongniangApi.getHelloData(acceptor_id,helloListHandler);
			}
		}, DELAYTIME);
	}
	
	/**
	 * A status that cannot be read, or reads "0", counts as no data and only shows a toast.
	 * Otherwise the same body is parsed four ways. setForData must run before setForPrepareData,
	 * because the greeting request uses the acceptor_id that setForData sets.
	 */
	AsyncHttpResponseHandler detailHandler = new AsyncHttpResponseHandler() {
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String result = new String(responseBody);
			String status = null;
			try {
				status = new JSONObject(result).getString("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The progress dialog is dismissed on both branches and in onFailure.
			if(status == null || status.equals("0")){
				dialog.dismiss();
				HongNiangApplication.showToastShort("无数据");
			}else{
				dialog.dismiss();
		    	mData = OtherInfoBean.getOtherInfoDatas(result);
		    	mPhotoData = PhotoListBean.getPhotoListDatas(result);
		    	mLikeData = MayLikeListBean.getMayLikeDatas(result);
		    	mGiftData = GiftListBean.getGiftDatas(result);
		    	setForPhotoData(mPhotoData);
		    	setForData(mData);
		    	setForMayLikeData(mLikeData);
		    	setForGiftData(mGiftData);
		    	setForPrepareData();
			}
		};
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			dialog.dismiss();
		}
	};
	
	/**
	 * The status is parsed to an int with a default of 0, and only 1 shows a toast. A network
	 * failure shows a toast but does not reset the checkbox.
	 */
	AsyncHttpResponseHandler cancelHandler = new AsyncHttpResponseHandler() {
		@Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        	Log.i("((((((cancelattention",new String(responseBody));
			try {
				JSONObject jsonObject = new JSONObject(new String(responseBody));
				cancelStatus = StringUtils.toInt(jsonObject.getString("status"), 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(cancelStatus == 1){
				HongNiangApplication.showToastShort("已取消关注");
			}
        }
        
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        	HongNiangApplication.showToast("网络出现问题");
        }
	};
	
	/**
	 * Same handling as cancelHandler, for follow replies.
	 */
	AsyncHttpResponseHandler attentionHandler = new AsyncHttpResponseHandler() {
		@Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        	Log.i("((((((attention",new String(responseBody));
			try {
				JSONObject jsonObject = new JSONObject(new String(responseBody));
				attentionStatus = StringUtils.toInt(jsonObject.getString("status"), 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(attentionStatus == 1){
				HongNiangApplication.showToastShort("已关注");
			}
        }
        
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        	HongNiangApplication.showToast("网络出现问题");
        }
	};
	
	/**
	 * 获取礼物数组
	 */
	AsyncHttpResponseHandler giftListHandler = new AsyncHttpResponseHandler(){
		
		@Override
		public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
			String result = new String(responseBody);
			Log.i("&&&&&", result);
			mSendGiftData = GiftSendBean.getGiftSendDatas(result);
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					message.obj = mSendGiftData;
					mGiftmoreHandler.sendMessage(message);
				}
			}).start();
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			// After a failure mGiftmoreData stays null, so the gift button keeps doing nothing.
			HongNiangApplication.showToast("网络出现问题");
		}
	};
	
	/**
	 * 打招呼数组
	 */
	AsyncHttpResponseHandler helloListHandler = new AsyncHttpResponseHandler(){
		
		@Override
		public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
			String result = new String(responseBody);
			Log.i("&&&&&", result);
			mHelloData = SayHellobean.getSayHelloDatas(result);
			// Same hand-off as the gift list. mSayhelloData is assigned only inside
			// mSayhelloHandler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					message.obj = mHelloData;
					mSayhelloHandler.sendMessage(message);
				}
			}).start();
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			// After a failure mSayhelloData stays null, so the greeting button keeps doing
			// nothing.
			HongNiangApplication.showToast("网络出现问题");
		}
	};
}
