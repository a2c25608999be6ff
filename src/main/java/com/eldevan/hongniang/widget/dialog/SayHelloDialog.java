/*
 * Bottom-anchored dialog that lets the user pick one of four greetings and send it to another
 * user. The constructor fills four radio buttons from the first four entries of the greeting list.
 * The group listener maps the checked button to that entry's id, stores it in message_id and
 * recolours the buttons. Send posts a delayed request, and the handler field turns its JSON reply
 * into a toast. message_id is the state shared between the group listener, the send button and the
 * delayed request.
 */
package com.eldevan.hongniang.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.SayHellobean;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打招呼
 *
 */
public class SayHelloDialog extends CommonDialog implements View.OnClickListener {

	private RadioGroup hello_group;
	private RadioButton hello_1;
	private RadioButton hello_2;
	private RadioButton hello_3;
	private RadioButton hello_4;
	private ArrayList<SayHellobean> mHelloData;// 数据
	Context context;
	private Button mSend;
	private String acceptor_id, userid;
	private String message_id;
	private int status;
	/**
	 * Starts at -1 so the first real check differs from it; the listener only reacts when the
	 * checked id changes.
	 */
	private int lastCheckedId = -1;
	private static final int DELAYTIME = 500;

	public SayHelloDialog(Context context, int defStyle) {
		super(context, defStyle);
	}

	/**
	 * mHelloData must hold at least four entries, since indexes 0 to 3 are read here and in the
	 * listener; fewer makes get throw IndexOutOfBoundsException.
	 */
	public SayHelloDialog(Context context, ArrayList<SayHellobean> mHelloData,
			String acceptor_id) {

		this(context, R.style.dialog_bottom);
		this.mHelloData = mHelloData;
		this.context = context;
		this.acceptor_id = acceptor_id;

		View view = getLayoutInflater().inflate(R.layout.dialog_hello, null);
		hello_group = (RadioGroup) view.findViewById(R.id.hello_group);
		hello_1 = (RadioButton) view.findViewById(R.id.hello_1);
		hello_2 = (RadioButton) view.findViewById(R.id.hello_2);
		hello_3 = (RadioButton) view.findViewById(R.id.hello_3);
		hello_4 = (RadioButton) view.findViewById(R.id.hello_4);
		mSend = (Button) view.findViewById(R.id.send);

		Log.i("*****", mHelloData.get(0).getMessage().toString()
				+ "****" + acceptor_id);
		// The sender id is read once, from the user logged in when the dialog is built.
		userid = AppContext.getInstance().getLoginUser().getMid();
		hello_1.setText(mHelloData.get(0).getMessage().toString());
		hello_2.setText(mHelloData.get(1).getMessage().toString());
		hello_3.setText(mHelloData.get(2).getMessage().toString());
		hello_4.setText(mHelloData.get(3).getMessage().toString());
		mSend.setOnClickListener(this);
		hello_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkId) {

						// Skips repeated callbacks for the id already handled. RadioGroup also
						// reports -1 when the check is cleared, which matches no case and leaves
						// message_id as it was.
						if (checkId != lastCheckedId) {
							lastCheckedId = checkId;
							switch (checkId) {
							case R.id.hello_1:
								// Button n takes the id of entry n - 1, mirroring how the texts
								// were filled: hello_1 sends entry 0's id.
								message_id = mHelloData.get(0).getId();
								setTextCheckedColor(hello_1);
								break;

							case R.id.hello_2:
								message_id = mHelloData.get(1).getId();
								setTextCheckedColor(hello_2);
								break;

							case R.id.hello_3:
								message_id = mHelloData.get(2).getId();
								setTextCheckedColor(hello_3);
								break;

							case R.id.hello_4:
								message_id = mHelloData.get(3).getId();
								setTextCheckedColor(hello_4);
								break;

							default:
								break;
							}

						}

					}

				});
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);

		setContent(view);
	}

	/**
	 * Compares by reference: the chosen button gets yellow_dark and the other three get
	 * text_normal_color; a button that is none of the four changes nothing.
	 */
	private void setTextCheckedColor(RadioButton checkedButton) {
		if (hello_1 == checkedButton) {
			// 选中状态
			hello_1.setTextColor(getContext().getResources().getColor(
					R.color.yellow_dark));
			hello_2.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
			hello_3.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
			hello_4.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
		} else if (hello_2 == checkedButton) {
			// 选中状态
			hello_2.setTextColor(getContext().getResources().getColor(
					R.color.yellow_dark));
			hello_1.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
			hello_3.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
			hello_4.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
		} else if (hello_3 == checkedButton) {
			// 选中状态
			hello_3.setTextColor(getContext().getResources().getColor(
					R.color.yellow_dark));
			hello_1.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
			hello_2.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
			hello_4.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
		} else if (hello_4 == checkedButton) {
			// 选中状态
			hello_4.setTextColor(getContext().getResources().getColor(
					R.color.yellow_dark));
			hello_1.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
			hello_2.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
			hello_3.setTextColor(getContext().getResources().getColor(
					R.color.text_normal_color));
		}
	}


    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is the full display width, e.g. 1080 on a 1080-pixel screen; the height is
        // left unchanged.
        p.width = d.getWidth();    //宽度设置为屏幕宽
        getWindow().setAttributes(p);     //设置生效
    }

    @Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.send:
			// Without a selection, only a prompt is shown and no request is made.
			if (StringUtils.isEmpty(message_id)) {
				HongNiangApplication.showToast("请选择一条问候语");
			} else {
				mSend.setEnabled(true);
				// The runnable reads message_id when it runs, 500 ms after the tap, on the thread
				// whose looper handled the click; each tap queues its own request.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						HongniangApi.getSendHello(acceptor_id, userid,
								message_id, handler);

					}
				}, DELAYTIME);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * HTTP回调
	 * 
	 */
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
		// Field initializer, so it exists before any send; the status field of the JSON body
		// decides whether the success toast appears.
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

			// Only status 1 shows a toast; other statuses are silent.
			if (status == 1) {
				HongNiangApplication.showToast("打招呼成功");
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
			// Any HTTP failure gives the same network-problem toast; the status code and error go
			// unread.
			HongNiangApplication.showToast("网络出现问题");

		}
	};

}
