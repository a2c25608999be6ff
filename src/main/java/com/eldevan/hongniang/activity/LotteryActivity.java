/*
 * Lets a logged-in user fill in and submit a lottery entry: name, description, sex and age
 * condition, contact details, province, number of items and photos. Picker dialogs write the age
 * range, count and province as text into views. Photo choices come back through onActivityResult,
 * which refills the grid and starts a worker thread that re-encodes and uploads each image, with
 * imageHandler collecting the returned server paths into mImagePathList. The apply menu item runs
 * setPrepareApply, which checks every field, and then setForApply sends the values and paths, with
 * handler reacting to the server's status.
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.ImagePublishAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.ImageItem;
import com.eldevan.hongniang.bean.LotteryBean;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.ImageUtils;
import com.eldevan.hongniang.utils.PhotoUtil;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.ActionSheet;
import com.eldevan.hongniang.widget.HomePickerDialog;
import com.eldevan.hongniang.widget.NumberPickerDialog;
import com.eldevan.hongniang.widget.RangePickerDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the age, count and province rows, and as the listener for the
 * camera-or-gallery action sheet.
 */
public class LotteryActivity extends BaseActionBarActivity  implements View.OnClickListener, ActionSheet.ActionSheetListener {
	
	@Bind(R.id.lucky_name)
	EditText mLuckyName;//抽奖名称
	@Bind(R.id.lucky_describe)
	EditText mLuckyDescribe;//抽奖描述
	@Bind(R.id.man)
	RadioButton man;
	@Bind(R.id.woman)
	RadioButton woman;
	@Bind(R.id.age)
	TextView mAge;//年龄范围
	@Bind(R.id.re_age)
	RelativeLayout reAge;
	
	@Bind(R.id.all)
	RadioButton all;
	
	
	@Bind(R.id.your_name)//姓名
	EditText mYourName;
	@Bind(R.id.your_number)//电话
	EditText mYourNumber;
	@Bind(R.id.homedown)// 省份
	TextView mHomedown;
	@Bind(R.id.re_homeDown)
	RelativeLayout reHomeDown;
	@Bind(R.id.your_adress)//地址
	EditText mYourAdress;
	
	@Bind(R.id.gridview)//提交图片
	GridView mGridView;
	@Bind(R.id.re_count)
	RelativeLayout reCount;
	@Bind(R.id.count)
	TextView mCount;
	
	/**
	 * Shows mDataList in the grid; a click at the position equal to the number of images opens the
	 * selector.
	 */
	private ImagePublishAdapter mAdapter;
    /**
     * Latest selection handed back by the selector; it is passed back as default_list so the
     * selector starts from it, and to ImageZoomActivity.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Static, so it is shared by every instance and outlives one; it is filled by imageHandler in
     * the order replies arrive, and read when applying.
     */
    public static List<String> mImagePathList = new ArrayList<>();
    /**
     * One ImageItem per selected path, rebuilt on each selector result.
     */
    private ArrayList<ImageItem> mDataList = new ArrayList<ImageItem>();// 网格图片数据集合
	
	/**
	 * Request code for the camera capture started from the action sheet.
	 */
	public static final int PHOTO_SETRESULT_CODE = 1;
  	/**
  	 * Used by both the selector and ImageZoomActivity, so onActivityResult treats RESULT_OK from
  	 * either as a new selection read from EXTRA_RESULT.
  	 */
  	private static final int REQUEST_IMAGE = 2;
  	public static final String EXTRA_RESULT = "select_result";
	
	/**
	 * Shown by setForApply and dismissed in both callbacks of handler.
	 */
	private ProgressDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//注入
		ButterKnife.bind(this);
		// A new draw starts without the last draw's uploads.
		mImagePathList.clear();
		
		// Threads run below normal priority, one size per image is kept in memory, and the disk
		// cache names files by MD5 and holds up to 300 files or 100 * 1024 * 1024 = 104857600
		// bytes. LIFO loads the newest requests first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2)
	            .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
	            .diskCacheSize(100 * 1024 * 1024).diskCacheFileCount(300).tasksProcessingOrder(QueueProcessingType.LIFO).build();
	        ImageLoader.getInstance().init(config);
	        
		// Must follow ButterKnife.bind, since it registers listeners on bound rows.
		initView();
		
		// A transparent ColorDrawable as selector hides the grid's press highlight.
		mGridView.setSelector(new ColorDrawable(0));
        mAdapter = new ImagePublishAdapter(this, mDataList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 判断是否是点击添加按钮
                if ((position == getDataSize()))
                	showSelecterImage();
                else {
                	Intent intent = new Intent(LotteryActivity.this, ImageZoomActivity.class);
                    // The zoom view gets the whole selection and the index of the tapped image.
                    intent.putStringArrayListExtra("image_list", mSelectPath);
                    intent.putExtra("current_img_position", position);//点击图片的索引
                    startActivityForResult(intent, REQUEST_IMAGE);
                }
            }
        });
	}

	private void initView() {
		// Read once here; setForApply sends it with the entry.
		userid = AppContext.getInstance().getLoginUser().getMid();
		
		reAge.setOnClickListener(this);
		reHomeDown.setOnClickListener(this);
		reCount.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.mine_lottery_activity;
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
       // menu_apply supplies action_apply, which onOptionsItemSelected turns into a submission.
       getMenuInflater().inflate(R.menu.menu_apply, menu);
        return super.onCreateOptionsMenu(menu);
    }
	@Override
    public boolean onOptionsItemSelected(MenuItem item){
         switch (item.getItemId()) {
            case R.id.action_apply:
                setForApply();
                break;
            default:
                break;
        }
		return super.onOptionsItemSelected(item);
    }
	
	/**
	 * Runs only when setPrepareApply returns true, then reads the fields again and joins sex and
	 * age, for example "男,20-25 岁".
	 */
	private void setForApply() {
		if (setPrepareApply()) {
			title = mLuckyName.getText().toString();
			name = mYourName.getText().toString();
			tel = mYourNumber.getText().toString();
			address = mYourAdress.getText().toString();
			// Takes the paths replied so far; uploads that answer later are not in this entry.
			image_list = mImagePathList.toArray(new String[mImagePathList.size()]);
			sex = getSex();
			age = mAge.getText().toString();
			content = mLuckyDescribe.getText().toString();
			item_count = mCount.getText().toString();
			provincialcity = mHomedown.getText().toString();
			condition_value = sex+","+age;
			Log.i("&&&&&&&&&&&&&&&&&", name+tel+address+image_list.length+sex+content+condition_value+provincialcity+item_count);
			dialog = DialogHelper.getProgressDialog(this, "正在提交");
			dialog.show();
			// The reply arrives in handler, which closes the progress dialog.
			HongniangApi.getForLucky(userid, title, name, tel,address, image_list, condition_value,content,provincialcity,item_count,handler);
		}
	}
	
	/**
	 * Form values kept between setPrepareApply and setForApply.
	 */
	private String userid;
	private String title;
	private String content;
	//抽奖条件
		private String sex;
		private String age;
		private String condition_value;
		private String address;
		private String provincialcity;
		
		private String item_count;
		
		private String name;
		private String tel;
		private String[] image_list;
		private String flag;
		
	/**
	 * Checks man, then woman, then all, giving "男", "女" or "全部"; with none checked it also gives
	 * "男".
	 */
	private String getSex() {
		return man.isChecked() ? "男" : woman.isChecked() ? "女" :all.isChecked()?"全部":"男";
	}

	/**
	 * Reads each field in turn and stops at the first empty or invalid one with a toast, so only
	 * one problem is shown per tap. The phone must also pass StringUtils.isPhoneNumber. Returns
	 * true only when every check passes, including at least one uploaded image path.
	 */
	private boolean setPrepareApply() {
		boolean flag = false;
		//抽奖名称
		title = mLuckyName.getText().toString();
		if(StringUtils.isEmpty(title)){
			HongNiangApplication.showToastShort("抽奖名称不能为空");
			flag = false;
			return flag;
		}
		//姓名
		name = mYourName.getText().toString();
		if(StringUtils.isEmpty(name)){
			HongNiangApplication.showToastShort("请填写您的名字");
			flag = false;
			return flag;
		}
		//电话
		tel = mYourNumber.getText().toString();
		if(StringUtils.isEmpty(tel)){
			HongNiangApplication.showToastShort("请填写您的电话");
			flag = false;
			return flag;
		}
		if(!StringUtils.isPhoneNumber(tel)){
			HongNiangApplication.showToastShort("请正确书写您的电话");
			flag = false;
			return flag;
		}
		//地址
		address = mYourAdress.getText().toString();
		if(StringUtils.isEmpty(address)){
			HongNiangApplication.showToastShort("请填写您的地址");
			flag = false;
			return flag;
		}
		
		//描述
		content = mLuckyDescribe.getText().toString();
		if(StringUtils.isEmpty(content)){
			HongNiangApplication.showToastShort("抽奖描述不能为空");
			flag = false;
			return flag;
		}
		
		// The age text stays empty until the age dialog has been used once.
		age = mAge.getText().toString();
		if(StringUtils.isEmpty(age)){
			HongNiangApplication.showToastShort("请选择年龄");
			flag = false;
			return flag;
		}
		
		//抽几份
		item_count = mCount.getText().toString();
		if(StringUtils.isEmpty(item_count)){
			HongNiangApplication.showToastShort("请选择份数");
			flag = false;
			return flag;
		}
		//省份
		provincialcity = mHomedown.getText().toString();
		if(StringUtils.isEmpty(provincialcity)){
			HongNiangApplication.showToastShort("请选择您的省份");
			flag = false;
			return flag;
		}
		// An empty array here means no upload has replied yet, even if images are shown in the
		// grid.
		image_list = mImagePathList.toArray(new String[mImagePathList.size()]);
		if(image_list.length<1){
			HongNiangApplication.showToastShort("请上传照片");
			flag = false;
			return flag;
		}
		flag = true;
		
		return flag;
	}

	@Override
	public void onClick(View v) {
		// Each row was registered in initView; other ids do nothing.
		switch (v.getId()) {
		case R.id.re_age:
			setAgeEvent();
			break;
		case R.id.re_count:
			setCountEvent();
			break;
		case R.id.re_homeDown:
			setWorkAddressEvent();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The theme is set before the sheet is built so it uses that style; the choose_picture entries
	 * map to indexes 0 and 1 in onOtherButtonClick.
	 */
	private void showPhotoActionSheet() {
		setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setOtherButtonTitles(getResources().getStringArray(R.array.choose_picture))
				.setTag("亲可以上传5张照片")
				.setCancelButtonTitle("取消")
				.setCancelableOnTouchOutside(true)
				.setListener(this).show();
	}

	private void setCountEvent() {
		NumberPickerDialog countDialog = new NumberPickerDialog(this,new NumberPickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int number) {
						// The picked number is stored as text, for example 3 becomes "3";
						// setPrepareApply only checks it is not empty.
						mCount
								.setText("" + number);
					}
				}, 1, 1, 99,
				R.string.activity_personal_info_dialog_title_content);
		countDialog.show();

	}

	private void setAgeEvent() {
		RangePickerDialog ageDialog = new RangePickerDialog(this,
				new RangePickerDialog.OnNumberSetListener() {
					@Override
					public void onNumberSet(int minValue, int maxValue) {
						// For example 20 and 25 are shown as "20-25 岁".
						mAge.setText(minValue + "-"
								+ maxValue + " 岁");
					}
				}, 20, 25, 18, 99,
				R.string.activity_personal_info_dialog_title_age);
		ageDialog.show();
	}

	private void setWorkAddressEvent() {
		HomePickerDialog workDialog = new HomePickerDialog(this,
				new HomePickerDialog.OnHomeSetListener() {
					@Override
					public void onHomeSet(String province, String city,
							String district) {
						// For example three picks are joined as province-city-district with
						// hyphens.
						mHomedown.setText(province
								+ "-" + city + "-"
								+ district);
					}
				}, R.string.activity_personal_info_dialog_title_work);
		workDialog.show();
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
		
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		switch (index) {
		case 0:
			// EXTRA_OUTPUT makes the camera write the full photo to the file at
			// PhotoUtil.getPhotoPath.
			final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(PhotoUtil.getPhotoPath())));
			startActivityForResult(intent, PHOTO_SETRESULT_CODE);
			break;
		case 1:
			showSelecterImage();
			break;
		default:
			break;
		}
	}
	/**
	 * Opens the selector with its camera entry shown, up to 8 images and mode 1; a previous
	 * selection is passed in, so the result is the whole set rather than an addition.
	 */
	private void showSelecterImage(){
		Intent intent = new Intent(LotteryActivity.this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 8);
        // 设置选择模式
        intent.putExtra("select_count_mode", 1);
        if (mSelectPath != null && mSelectPath.size() > 0)
            intent.putExtra("default_list", mSelectPath);
        startActivityForResult(intent, REQUEST_IMAGE);
		
	}
	@Override
    protected void onResume() {
        super.onResume();
        // The grid is refreshed on every return to this screen.
        notifyDataChanged();
    }
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the grid data is cleared; the static mImagePathList is left until the next
        // onCreate.
        mDataList.clear();
    }
	@Override
    protected void onPause() {
        super.onPause();
    }

	private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    private void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The selector hands back the whole selection, which replaces the grid and the uploads.
		if(requestCode == REQUEST_IMAGE && resultCode == RESULT_OK){
			 // Clearing mImagePathList below drops earlier server paths, since every selected
			 // image is uploaded again.
			 mSelectPath = data.getStringArrayListExtra(EXTRA_RESULT);
			 mDataList.clear();
			 mImagePathList.clear();
			 for(String p:mSelectPath){
				 ImageItem item = new ImageItem();
				 item.setImagepath(p);
				 mDataList.add(item);
				 Log.i("88888",p.toString());
			 }
			 notifyDataChanged();
			 // Runs on a worker thread, so decoding and compressing keep off the screen's thread.
			 // Each image is re-encoded into its own file, Lotterimage<n>.jpg, and that file is
			 // uploaded. The upload's reply arrives in imageHandler.
			 new Thread(new Runnable(){
				@Override
				public void run() {
					for(String p:mSelectPath){
						Bitmap bitmap = ImageUtils.getImage(p);
						// indexOf gives each path's position, so the second path is saved as
						// Lotterimage1.jpg.
						String path = Const.BITMAP_DIR+"Lotterimage"+mSelectPath.indexOf(p)+".jpg";
						try {
							// Quality 100 is the highest JPEG setting.
							ImageUtils.saveImageToSD(path, bitmap, 100);
						} catch (IOException e) {
							e.printStackTrace();
						}
						File file = new File(path);
						HongniangApi.getAddPricePhoto(file,imageHandler);
					}
				}
				}).start();
			
			
		}
	}
	
	/**
	 * Builds a Message with what set to 1 and the list as its object on a new thread.
	 */
	private void setForGridDate(final List<ImageItem> mDataList) {
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = mDataList;
			}
		}).start();
	}
	
	public LotteryBean mBean;
	/**
	 * Handles the reply to the entry itself.
	 */
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Stays 0 when the body is not JSON or lacks status, so those replies count as
			// failure.
			int status = 0;
			Log.i("DDDDDDDDDD", new String (responseBody));
			try {
				JSONObject jsonObject = new JSONObject(new String (responseBody));
				status = jsonObject.getInt("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Status 1 closes this screen after the toast; any other value keeps the form open.
			if(status==1){//申请成功
				dialog.dismiss();
				HongNiangApplication.showToastShort("恭喜您，申请成功");
				LotteryActivity.this.finish();
			}else{//失败
				dialog.dismiss();
				HongNiangApplication.showToastShort("对不起，申请失败");
			}
		}
		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			dialog.dismiss();
			HongNiangApplication.showToastShort("网络出现问题");
		}
	};
	/**
	 * Each successful reply appends its "imagepath" value to mImagePathList; a reply without it
	 * adds nothing, so that image is left out of the entry.
	 */
	AsyncHttpResponseHandler imageHandler = new AsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			
			try {
				Log.i("BBBBBBBBBBBBBBBBB", new String (responseBody));
				JSONObject jsonObject = new JSONObject(new String (responseBody));
				mImagePathList.add(jsonObject.getString("imagepath"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			HongNiangApplication.showToast("网络出现问题");
		}
	};
	

}
