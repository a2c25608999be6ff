/*
 * Shows one picked-up bottle as a dimmed dialog-style screen and lets the user reply to it or
 * throw it back. onCreate reads the bottle list from the intent, shows its first entry and wires
 * both buttons to onClick. Replying first checks the text, then sends the answer and animates the
 * card onto text before closing. Throwing back plays a longer chain of path, transfer and fade
 * animations onto text1 before closing. Each chain calls finish only from the last animation's end
 * listener.
 */
package com.eldevan.hongniang.activity;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.animation.Animation;
import com.eldevan.hongniang.animation.AnimationListener;
import com.eldevan.hongniang.animation.FadeOutAnimation;
import com.eldevan.hongniang.animation.PathAnimation;
import com.eldevan.hongniang.animation.TransferAnimation;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.DragBottleBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.CircularImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 捡瓶子
 */
public class DragBottleActivity extends Activity implements View.OnClickListener
{

	@Bind(R.id.text)
	TextView text;
	@Bind(R.id.text1)
	TextView text1;
	
	@Bind(R.id.avatar)
	CircularImageView avatar;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.sex)
	ImageView sex;
	@Bind(R.id.address)
	TextView address;
	@Bind(R.id.content)
	TextView content;
	@Bind(R.id.bottle_throw)
	Button bottleThrow;
	@Bind(R.id.bottle_throw_sea)
	Button bottleThrowSea;
	@Bind(R.id.layout)
	LinearLayout layout;

	@Bind(R.id.answer_for_other)
	EditText answer;
	
	/**
	 * Taken from the logged-in user in onCreate and sent with each reply.
	 */
	private String userid;
	private DragBottleBean bean;
	private ArrayList<DragBottleBean> data;
	/**
	 * Copied from the shown bottle in initDatas; the reply request names the bottle by this id.
	 */
	private String bottleid;
	private String answer_content;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The dim amount and FLAG_DIM_BEHIND are set before setContentView, so the window behind
		// is darkened by half while this screen is open.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.5f; // 设置背景黑暗度
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setContentView(R.layout.dialog_drag_bottle);
		// Must come after setContentView, because the generated binder looks each view up in the
		// inflated layout.
		ButterKnife.bind(this);
		userid = AppContext.getInstance().getLoginUser().getMid();
		
		
		// The extra "datas" must be a non-empty list: a missing extra makes data null and an empty
		// one makes get(0) throw. Only the first bottle is shown, and any others are not used
		// here.
		data = (ArrayList<DragBottleBean>) getIntent().getSerializableExtra("datas");
		bean = data.get(0);
		initDatas(bean);
		
		bottleThrow.setOnClickListener(this);
		bottleThrowSea.setOnClickListener(this);
	}
	
	
	
	private void initDatas(DragBottleBean bean)
	{
		name.setText(bean.getNickname());
		content.setText(bean.getContent());
		address.setText(bean.getAddress());
		bottleid = bean.getId();
		// A sex value of 1 picks the woman icon, and every other value, including 0, picks the man
		// icon.
		sex.setImageResource(bean.getSex()!=1?R.drawable.ic_white_man:R.drawable.ic_white_woman);
		
		String url = bean.getPhoto_s();
		// An empty or missing photo URL shows the bundled default photo instead of starting a
		// Picasso load.
		if (!StringUtils.isEmpty(url))
		{
			Picasso.with(this).load(url).into(avatar);
		}else
		{
			avatar.setImageResource(R.drawable.ic_defalt_photo);
		}
	}



	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.bottle_throw:
			// An empty reply stops here with a toast, so no request is sent and no animation
			// plays.
			if (!setBottleThrow()) {
				break;
			}
			// The layout moves onto text and then fades out. finish runs only when the fade ends,
			// so the screen stays until both animations are done. This starts once the reply is sent.
			new TransferAnimation(layout).setDestinationView(text).setDuration(1000).setListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    new FadeOutAnimation(layout).setListener(new AnimationListener() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                	overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                	finish();
                                }
                            }).animate();
                }
			}).animate();
			break;

		case R.id.bottle_throw_sea:
			dragToSeaAnimation();
			break;
		}

	}
	
	/**
	 * Returns true once the reply request has been queued, not once it has succeeded. The
	 * animation in onClick therefore runs whatever the server later answers.
	 */
	private boolean setBottleThrow()
	{
		answer_content = answer.getText().toString();
		if (StringUtils.isEmpty(answer_content))
		{
			HongNiangApplication.showToastShort("回复内容不能为空");
			return false;
		}
		
		HongniangApi.getAnswerBottle(bottleid, userid, answer_content, handler);
		return true;
	}
	
	
	/**
	 * No request is sent on this path. The layout first follows two points, then moves onto text1,
	 * then fades out, and only the last step finishes the activity.
	 */
	private void dragToSeaAnimation()
	{
		ArrayList<Point> points = new ArrayList<Point>();
		points.add(new Point(50, 30));
		points.add(new Point(50, 45));
		new PathAnimation(layout).setPoints(points).setDuration(2000).setListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                new TransferAnimation(layout).setDestinationView(text1).setDuration(1000).setListener(new AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                new FadeOutAnimation(layout).setListener(new AnimationListener() {
                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                            	overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                            	finish();
                                            }
                                        }).animate();
                            }
                        }).animate();
            }
        }).animate();
	}
	
	/**
	 * On success the response body is only logged. On failure a toast is shown, and by then the
	 * reply animation may already have closed the screen.
	 */
	AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			Log.i("^^^^^^^^^^^^^^^^^reply", new String(responseBody));
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	        HongNiangApplication.showToast("网络出现问题");
		}
	};

}
