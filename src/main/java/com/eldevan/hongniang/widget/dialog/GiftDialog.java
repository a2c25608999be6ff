/*
 * Shows a paged grid of gifts and sends the chosen one to another user. The constructor wires up
 * the grid, the page indicator and the send button. A grid tap, filtered against double taps,
 * stores the gift id. Send posts a delayed request, and the handler field turns its JSON reply
 * into toasts. giftid is the state shared between the grid listener, the send button and the
 * delayed request.
 */
package com.eldevan.hongniang.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.GiftSendAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.GiftSendBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.GiftGridViewPager;
import com.eldevan.hongniang.widget.TouchCheckBox;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物
 *
 */
public class GiftDialog extends CommonDialog implements View.OnClickListener {

	private ArrayList<GiftSendBean> mGiftData;
	private GiftSendAdapter adapter;
	private GiftGridViewPager gridViewPager;
	private TextView page_indicator;
	/**
	 * Cells per page; used only to derive page_count.
	 */
	private static final int GIFTS_COUNTS_OF_ONE_PAGE = 9;
	private HashMap<Integer, Boolean> mSelectMap = new HashMap<Integer, Boolean>();
	private int page_count;
	/**
	 * One-based, while the pager reports zero-based positions, hence position + 1 in the page
	 * listener.
	 */
	private int current_page = 1;
	private Button send;
	private String userid;
	private String giftid;
	private String heruserid;
	private int status;
	private static final int DELAYTIME = 500;
	/*****
	 * 防止双击
	 ****/
	private long lastOnclickTime = 0;
	private Object mLock = new Object();
	/**
	 * The same list is given to GiftSendAdapter, and setChecked indexes it by grid item position,
	 * so its order is expected to match the adapter's items.
	 */
	private List<TouchCheckBox> checkBoxes = new ArrayList<>();

	/**
	 * 防止双击
	 */
	public boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeDistance = time - lastOnclickTime;
		// A tap counts as a double click only 1 to 249 ms after the last accepted tap. Taps at
		// 1000 and 1200 give 200, so the second is rejected and the stored time stays 1000; a tap
		// at 1300 then gives 300 and is accepted.
		if (timeDistance > 0 && timeDistance < 250) {
			return true;
		}
		lastOnclickTime = time;
		return false;
	}

	/**
	 * Leaves only the box at position checked; a position outside the list clears every box.
	 */
	private void setChecked(int position) {
		for (int i = 0; i < checkBoxes.size(); i++) {
			if (i == position) {
				checkBoxes.get(i).setChecked(true);
			} else {
				checkBoxes.get(i).setChecked(false);
			}
		}
	}

	public GiftDialog(Context context, int defStyle) {
		super(context, defStyle);
	}

	public GiftDialog(Context context, ArrayList<GiftSendBean> mGiftData,
			String heruserid) {

		this(context, R.style.dialog_center);
		this.mGiftData = mGiftData;
		this.heruserid = heruserid;
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);

		View giftView = getLayoutInflater().inflate(R.layout.dialog_gift_grid,
				null);
		gridViewPager = (GiftGridViewPager) giftView
				.findViewById(R.id.giftGridViewPager);
		page_indicator = (TextView) giftView.findViewById(R.id.page_indicator);
		send = (Button) giftView.findViewById(R.id.send);
		send.setOnClickListener(this);
		userid = AppContext.getInstance().getLoginUser().getMid();
		adapter = new GiftSendAdapter(context, mGiftData, checkBoxes);
		gridViewPager.setAdapter(adapter);
		gridViewPager
				.setOnPageChangeListener(new GiftGridViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						current_page = position + 1;
						page_indicator.setText(current_page + "/" + page_count);
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
		gridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int item,
					long id) {
				if (!isFastDoubleClick()) {
					setChecked(item);
					giftid = mGiftData.get(item).getGiftid();
					send.setClickable(true);
					Log.i("&&&&&giftid", giftid);
				}

			}
		});

		// 根据页数设置指示层
		page_count = (adapter.getCount() / GIFTS_COUNTS_OF_ONE_PAGE) + 1;
		// page_count above is whole pages of nine plus one: 20 gifts give 20 / 9 = 2, plus 1 = 3,
		// so this shows 1/3.
		page_indicator.setText(current_page + "/" + page_count);
		setContent(giftView, 0);
	}

	/* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        // On a 1080 x 1920 display this gives a centred 972 x 1344 window.
        p.height = (int) (d.getHeight() * 0.7);    //高度设置为屏幕的0.7
        getWindow().setAttributes(p);     //设置生效
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.send:
			// With no gift picked, the button is made unclickable; the grid listener makes it
			// clickable again when a gift is tapped.
			if (StringUtils.isEmpty(giftid)) {
				send.setClickable(false);
			} else {
				send.setClickable(true);
				// The runnable reads giftid when it runs, 500 ms after the tap, on the thread
				// whose looper handled the click.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						HongniangApi.getSendGiftForHer(heruserid, userid,
								giftid, handler);

					}
				}, DELAYTIME);
			}
			break;

		default:
			break;
		}
	}

	/*****
	 *http回调
	 ******/
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
		// Created as a field initializer, so it exists before any send; the status field of the
		// JSON body picks the toast.
		@Override
		public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
			Log.i("8888$$$$", new String(responseBody));
			String result = new String(responseBody);
			try {
				JSONObject object = new JSONObject(result);
				status = object.getInt("status");
				Log.i("*****STATUS", status + "&&&");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (status == 1) {
				HongNiangApplication.showToast("送礼物成功");
				// Status 1 also sends a broadcast under this action name, announcing the change to
				// any registered receiver.
				getContext().sendBroadcast(new Intent("net.hongniang.action.USER_INFO_CHANGE"));
			}
			// Status 2 reports too few red coins; other statuses show nothing.
			if (status == 2) {
				HongNiangApplication.showToast("对不起，你的红币不足");
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
			HongNiangApplication.showToast("网络出现问题");

		}
	};

}
