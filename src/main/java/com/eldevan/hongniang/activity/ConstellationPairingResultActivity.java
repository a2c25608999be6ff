/*
 * Shows pairing scores for the star sign passed in as "womanstar". While the reply is pending,
 * four counters animate to fixed values and the content stays hidden behind a loading view. On a
 * successful reply whose first entry has result code "200", the all, health, love and money fields
 * lose their "%" suffix and drive the counters again. 500 ms after onCreate, mFrameLayout is
 * captured to a bitmap; a 640x920 scaled copy is kept for sharing and the full-size capture is
 * saved to storage. The share menu hands the scaled copy to ShareScreenShotDialog.
 */
package com.eldevan.hongniang.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.StarBean;
import com.eldevan.hongniang.utils.BitmapUtils;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.eldevan.hongniang.widget.RiseNumberTextView;
import com.eldevan.hongniang.widget.dialog.ShareScreenShotDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class ConstellationPairingResultActivity extends BaseActionBarActivity {

	@Bind(R.id.empty)
	EmptyLayout mEmpty;

	@Bind(R.id.pairing_score)
	RiseNumberTextView pairing_score;

	@Bind(R.id.aiqing)
	RiseNumberTextView aiqing;

	@Bind(R.id.youqing)
	RiseNumberTextView youqing;

	@Bind(R.id.hunyin)
	RiseNumberTextView hunyin;

	@Bind(R.id.linearLayout)
	LinearLayout mLayout;

	@Bind(R.id.new_star)
	Button mNewStar;

	@Bind(R.id.frameLayout)
	FrameLayout mFrameLayout;

	private String womanstar;
	private String manstar;
	private int position;
	private ArrayList<StarBean> mData;
	private String all;
	private String health;
	private String love;
	private String money;

	/**
	 * Static, so every instance of this activity posts its delayed capture to this one Handler.
	 */
	private static Handler screenHandler = new Handler();
	private Bitmap bitmap;
	private Bitmap myBitmap;
	private Bitmap shareBitmap;
    private Bitmap mFirstBitmap;
	@Override
	public int getLayoutId() {
		return R.layout.activity_costellation_pairing_result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		initView();
		// At 500 ms the 2000 ms counter animations started in initView are still running, so the
		// capture shows whatever values they have reached by then.
		screenHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				createScreenshot();
			}
		}, 500);
		mNewStar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void createScreenshot() {
		// Posting to the view's queue runs the capture after any pending layout pass on
		// mFrameLayout.
		mFrameLayout.post(new Runnable() {
			@Override
			public void run() {
				myBitmap = BitmapUtils.createScreenShot(mFrameLayout);
				// The scaled copy is what gets shared; the unscaled myBitmap is saved only when
				// scaling returned non-null.
				shareBitmap = BitmapUtils.zoomImage(myBitmap, 640D,920D);
                if (shareBitmap != null) {
                   BitmapUtils.saveBitmapToSD(myBitmap);
                }
			}
		});
	}

	private void initView() {
		// Placeholder targets of 90, 90, 88 and 89, shown until a usable reply replaces them.
		pairing_score.setDuration(2000).withNumber(90).start();
		aiqing.setDuration(2000).withNumber(90).start();
		youqing.setDuration(2000).withNumber(88).start();
		hunyin.setDuration(2000).withNumber(89).start();
		womanstar = getIntent().getStringExtra("womanstar");
		manstar = getIntent().getStringExtra("manstar");
		// Only the woman's sign chooses the request index; manstar is stored but not sent.
		position = setForIntPosition(womanstar);
		Log.i("******setforIntPosition", ""+setForIntPosition(womanstar));
		// The content layout stays hidden until onSuccess sets HIDE_LAYOUT and shows it.
		mEmpty.setEmptyType(EmptyLayout.NETWORK_LOADING);
		mLayout.setVisibility(View.GONE);
		String type = "today";
		HongniangApi.getInfoForStar(position,type,handler);
	}

	AsyncHttpResponseHandler handler =  new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			Log.i("&&&&&&&&&&&&&&&&&&&&&&&&&&&getStar", new String(responseBody));
			// Loading is hidden and the content shown before the result code is checked. A reply
			// other than "200" therefore leaves the placeholder numbers on screen.
			mEmpty.setEmptyType(EmptyLayout.HIDE_LAYOUT);
			mLayout.setVisibility(View.VISIBLE);
			mData = StarBean.getStarDatas(new String(responseBody));
			if (mData.get(0).getResultcode().equals("200")) {
				getForStarDatas(mData);
			}


		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							  Throwable error) {
			// On failure the loading state and the hidden content remain, and only a toast is
			// shown.
			HongNiangApplication.showToast("网络出现问题");
		}
	};

	/**
	 * Mapping: all goes to pairing_score, health to aiqing, love to youqing and money to hunyin.
	 * For example, "85%" becomes "85" and then 85; text that is not a number becomes 0.
	 */
	private void getForStarDatas(ArrayList<StarBean> mData) {
		StarBean star = mData.get(0);
		all = stringForNumber(star.getAll());
		health = stringForNumber(star.getHealth());
		love = stringForNumber(star.getLove());
		money = stringForNumber(star.getMoney());

		pairing_score.setDuration(2000).withNumber(StringUtils.toInt(all,0)).start();
		aiqing.setDuration(2000).withNumber(StringUtils.toInt(health,0)).start();
		youqing.setDuration(2000).withNumber(StringUtils.toInt(love,0)).start();
		hunyin.setDuration(2000).withNumber(StringUtils.toInt(money,0)).start();
	}

	/*
     取字符串中"%"之前的部分,
     以便转换成数字
     */
	private String stringForNumber(String star) {
		// Keeps the text before the first "%": "85%" gives "85", and a value without "%" comes
		// back unchanged.
		String[] split = star.split("%");
		return split[0];
	}

	/**
	 * Linear search over Const.starnames that returns the first matching index. One name is
	 * checked explicitly and returns 0, and any name not found also returns 0.
	 */
	private int setForIntPosition(String s) {
		if (s.equals("白羊座")) {
			return 0;
		}
		for (int i = 0; i < Const.starnames.length; i++) {
			if (s.equals(Const.starnames[i])) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_costellation_pairing, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.constellation_pairing_share:
			// Built fresh on each tap, and it receives shareBitmap as it is at that moment.
			final ShareScreenShotDialog dialog = new ShareScreenShotDialog(this);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			// shareBitmap stays null until the delayed capture has run. Opening the dialog sooner
			// passes null.
			dialog.setShareInfo("来自中国红娘","我在中国红娘中发现了很多的乐趣，帅哥靓女们，赶快来进来瞧瞧，说不一定有你的菜咯...","http://www.pairing-app.example",shareBitmap);
			dialog.show();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
