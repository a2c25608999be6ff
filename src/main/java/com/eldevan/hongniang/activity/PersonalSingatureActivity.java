/*
 * Lets the logged-in user record a voice clip and type a signature of up to 160 characters, then
 * upload the recording. When a recording finishes, a playback row shows its length, and tapping
 * that row plays it. The volume image animates between the player's start and stop callbacks. The
 * complete action uploads the current audio file for the user's mid. On a reply status of 1, or
 * when home is pressed, setForComplete returns the typed text to the caller under "sign" and
 * closes the screen.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.DensityUtils;
import com.eldevan.hongniang.utils.RecordButtonUtil;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.RecordButton;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalSingatureActivity extends BaseActionBarActivity implements View.OnClickListener {

	private RecordButton mBtnRecord;
	private RelativeLayout mLayout;
	private TextView mTvTime;
	private TextView mTvInputLen;
	private EditText mEtSign;

	/**
	 * Enforced by truncation in afterTextChanged; onTextChanged shows the remaining count.
	 */
	public static final int MAX_LEN = 160;

	private int currentRecordTime = 0;

	private String strSign = "";
	private AnimationDrawable drawable;
	private ImageView mImgVolume;
	private String userid;
	/**
	 * Passed to setResult, so the caller must compare the result code against 3 rather than
	 * Activity.RESULT_OK.
	 */
	private static final int SIGNRESULT_OK = 3;

	@Override
	public int getLayoutId() {
		return R.layout.activity_personal_signature;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		mBtnRecord = (RecordButton) findViewById(R.id.btn_record);
		mLayout = (RelativeLayout) findViewById(R.id.layout_record);
		mTvTime = (TextView) findViewById(R.id.time_record);
		mTvInputLen = (TextView) findViewById(R.id.text_record);
		mEtSign = (EditText) findViewById(R.id.edit_sign);
		mImgVolume = (ImageView) findViewById(R.id.img_volume);
		
		// Requires a logged-in user; the mid is read once here and used for the upload.
		userid = AppContext.getInstance().getLoginUser().getMid();

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnRecord.getLayoutParams();
		// The record button spans the full screen width and 40% of the height; on a 1920 px tall
		// screen it is 768 px high.
		params.width = DensityUtils.getScreenWidth(this);
		params.height = (int) (DensityUtils.getScreenHeight(this) * 0.4);
		mBtnRecord.setLayoutParams(params);

		mLayout.setOnClickListener(this);
		
		mBtnRecord.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
			
			public void onFinishedRecord(String audioPath, int recordTime) {
				currentRecordTime = recordTime;
				mLayout.setVisibility(View.VISIBLE);
				// Pads single-digit seconds, so 7 shows as 07" and 12 shows as 12".
				if (recordTime < 10) {
					mTvTime.setText("0" + recordTime + "\"");
				} else {
					mTvTime.setText(recordTime + "\"");
				}			}
			
			
			public void onCancelRecord() {
				mLayout.setVisibility(View.GONE);
			}
		});

		// The volume image's background must be an AnimationDrawable for this cast to succeed.
		drawable = (AnimationDrawable) mImgVolume.getBackground();
		
		mBtnRecord.getAudioUtil().setOnPlayListener(new RecordButtonUtil.OnPlayListener() {
			
			
			public void stopPlay() {
				drawable.stop();
				// On stop, shows the first frame as a static image so the icon rests in its
				// initial state.
				mImgVolume.setBackgroundDrawable(drawable.getFrame(0));
			}
			
			
			public void starPlay() {
				mImgVolume.setBackgroundDrawable(drawable);
				drawable.start();
			}
		});
		
		mEtSign.addTextChangedListener(new TextWatcher() {
			
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// With 150 characters typed, the counter shows 10 remaining.
				if (s.length() > MAX_LEN) {
					mTvInputLen.setText("已达到最大长度");
				} else {
					mTvInputLen.setText("您还可以输入" + (MAX_LEN - s.length()) + "个字符");
				}
			}
			
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			
			public void afterTextChanged(Editable s) {
				if (s.length() > MAX_LEN) {
					// setText fires this watcher again, now with exactly MAX_LEN characters, so
					// the check fails and the recursion ends. setText also resets the cursor, so
					// it is moved to the end afterwards.
					mEtSign.setText(s.subSequence(0, MAX_LEN));
					CharSequence charSequence = mEtSign.getText();
					if (charSequence instanceof Spannable) {
						Selection.setSelection((Spannable) charSequence, MAX_LEN);
					}
					
				}
				
			}
		});

	}

	
	public void onClick(View v) {
		if (v == mLayout) {
			// 点击播放录音
			mBtnRecord.playRecord();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_login, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Pressing home returns the signature the same way a successful upload does.
		case android.R.id.home:
			setForComplete();
			break;
		case R.id.action_complete:
			handleSubmit(mBtnRecord.getCurrentAudioPath());
			break;
		}

		return super.onOptionsItemSelected(item);
	};
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
		
		
		// Only status 1 gives feedback. Any other status, or a body that does not parse, leaves
		// status at 0 and nothing is shown.
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			int status = 0;
			String result = new String(responseBody);
			Log.i("******", result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				 status = jsonObject.getInt("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (status == 1) {
				HongNiangApplication.showToast("上传成功");
				setForComplete();
			}
		}
		
		
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			HongNiangApplication.showToast("网络出现问题");
		}
	};

	private void handleSubmit(String audioPath) {
		// The path must be non-empty and the file must exist; otherwise only a toast is shown and
		// nothing is sent.
		if (StringUtils.isEmpty(audioPath)) {
			Toast.makeText(this, "找不到录音", Toast.LENGTH_SHORT).show();
			return;
		}

		File file = new File(audioPath);
		if (!file.exists()) {
			Toast.makeText(this, "找不到录音", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String body = mEtSign.getText().toString();
		if (!StringUtils.isEmpty(body)) {
			strSign = body;
		}

		// Only the user id and the audio file are passed to the upload.
		HongniangApi.getMyInfoAudio(userid, file, handler);
	}

	private void setForComplete() {
		// Reads the field again, so the caller receives whatever it holds at this moment, even an
		// empty string.
		strSign = mEtSign.getText().toString();
		Log.i("****ddgdff8", strSign);
		Intent intent = new Intent();
		intent.putExtra("sign", strSign);
		
		setResult(SIGNRESULT_OK, intent);
		finish();
	}

}
