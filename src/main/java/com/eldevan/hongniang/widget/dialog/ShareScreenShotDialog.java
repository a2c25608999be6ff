/*
 * Presents a bottom sheet of six share targets and posts a screenshot with a title, text and link
 * to the chosen one through the Umeng social SDK. Callers create it, call setShareInfo to fill the
 * stored fields, then show it. onClick dispatches on the tapped row to one share method and then
 * dismisses the dialog. Each share method registers a platform handler, loads text and a UMImage
 * built from the stored bitmap into the shared mController, then posts. The two weibo paths post
 * directly when already authorized; otherwise they run OAuth first and post only when it
 * completes.
 */
package com.eldevan.hongniang.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.eldevan.hongniang.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareScreenShotDialog extends CommonDialog implements View.OnClickListener
{
	private Context context;
	/**
	 * One SDK service shared by every share method; each call overwrites its content, image or
	 * media before posting.
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private String title;
	private String content;
	private String link;
	private Bitmap bitmap;

	/**
	 * Sets the header text and a negative button that cancels the dialog, then inflates the six
	 * target rows and sends their clicks to onClick.
	 */
	@SuppressLint("InflateParams")
	private ShareScreenShotDialog(Context context, int theme)
	{

		super(context, theme);
		this.context = context;

		setTitle("分享到");
		setCanceledOnTouchOutside(true);
		setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				cancel();
			}
		});
		View view = this.getLayoutInflater()
				.inflate(R.layout.dialog_share, null);
		view.findViewById(R.id.ly_share_qq).setOnClickListener(this);
		view.findViewById(R.id.ly_share_qzone).setOnClickListener(this);
		view.findViewById(R.id.ly_share_tencent_weibo).setOnClickListener(this);
		view.findViewById(R.id.ly_share_sina_weibo).setOnClickListener(this);
		view.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
		view.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(this);
		setContent(view, 0);

	}

	private ShareScreenShotDialog(Context context, boolean cancelable,
                                  OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);

	}

	/**
	 * Public entry point; always uses the bottom dialog style.
	 */
	public ShareScreenShotDialog(Context context)
	{
		this(context, R.style.dialog_bottom);
	}

	/**
	 * Must be called before the user taps a target, since every share method reads these fields at
	 * click time; nothing here checks them for null.
	 */
	public void setShareInfo(String title, String content, String url, Bitmap bitmap)
	{
		this.title = title;
		this.content = content;
		this.link = url;
		this.bitmap = bitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Anchors the sheet to the bottom edge and sizes it to the full display width.
		getWindow().setGravity(Gravity.BOTTOM);
		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ly_share_qq:
			shareToQQ();
			break;
		case R.id.ly_share_qzone:
			shareToQQZone();
			break;
		case R.id.ly_share_tencent_weibo:
			shareToTencentWeibo();
			break;
		case R.id.ly_share_sina_weibo:
			shareToSinaWeibo();
			break;
		case R.id.ly_share_weichat:
			shareToWeiChat();
			break;
		case R.id.ly_share_weichat_circle:
			shareToWeiChatCircle();
			break;
		}
		// Runs after whichever branch was taken, so the sheet closes once the share call returns;
		// OAuth callbacks still post later through mController and context.
		dismiss();
	}

	/**
	 * 分享到腾讯微博
	 */
	private void shareToTencentWeibo()
	{
		TencentWBSsoHandler tencentWBSsoHandler = new TencentWBSsoHandler();
		tencentWBSsoHandler.setTargetUrl(link);
		// Posts as text plus link: the link is appended after a space, so content "Hi" and link
		// "L" give "Hi L".
		mController.setShareType(ShareType.SHAKE);
		mController.setShareContent(content + " " + link);
		
		mController.setShareImage(getShareImg());
		mController.getConfig().setSsoHandler(tencentWBSsoHandler);
		
		// With an existing token the post goes straight out. Otherwise OAuth runs first and the
		// post happens only in onComplete, so an error or a cancel posts nothing.
		if (OauthHelper.isAuthenticated(context, SHARE_MEDIA.TENCENT))
		{
			mController.directShare(context, SHARE_MEDIA.TENCENT, null);
		} else
		{
			mController.doOauthVerify(context, SHARE_MEDIA.TENCENT,
					new SocializeListeners.UMAuthListener()
					{

						@Override
						public void onStart(SHARE_MEDIA platform)
						{

						}

						@Override
						public void onError(SocializeException e,
								SHARE_MEDIA platform)
						{

						}

						@Override
						public void onComplete(Bundle value,
								SHARE_MEDIA platform)
						{
							mController.directShare(context, SHARE_MEDIA.TENCENT,
									null);
						}

						@Override
						public void onCancel(SHARE_MEDIA platform)
						{

						}
					});
		}
	}

	/**
	 * 分享到朋友圈
	 */
	private void shareToWeiChatCircle()
	{
                                    
		UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		// The circle flag makes this handler target the WeChat timeline instead of a single chat;
		// shareToWeiChat builds the same handler without the flag.
		wxHandler.setToCircle(true);
		wxHandler.addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(title);
		circleMedia.setShareImage(getShareImg());
		circleMedia.setTargetUrl(link);
		// Unlike the weibo paths, the title, text, image and link travel together in one media
		// object.
		mController.setShareMedia(circleMedia);
		mController.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, null);
	}

	/**
	 * 分享到微信好友
	 */
	private void shareToWeiChat()
	{
		
		UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wxHandler.addToSocialSDK();
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(link);
		weixinContent.setShareImage(getShareImg());
		mController.setShareMedia(weixinContent);
		mController.postShare(context, SHARE_MEDIA.WEIXIN, null);
	}

	/**
	 * 分享到新浪微博
	 */
	private void shareToSinaWeibo()
	{
		SinaSsoHandler sinaSsoHandler = new SinaSsoHandler();
		sinaSsoHandler.setTargetUrl(link);
		mController.setShareType(ShareType.SHAKE);
		mController.setShareContent(content + " " + link);
		mController.setShareImage(getShareImg());
		mController.getConfig().setSsoHandler(sinaSsoHandler);
		if (OauthHelper.isAuthenticated(context, SHARE_MEDIA.SINA))
		{
			mController.directShare(context, SHARE_MEDIA.SINA, null);
		} else
		{
			mController.doOauthVerify(context, SHARE_MEDIA.SINA,
					new SocializeListeners.UMAuthListener()
					{

						@Override
						public void onStart(SHARE_MEDIA platform)
						{
						}

						@Override
						public void onError(SocializeException e,
								SHARE_MEDIA platform)
						{
						}

						@Override
						public void onComplete(Bundle value,
								SHARE_MEDIA platform)
						{
							mController.directShare(context, SHARE_MEDIA.SINA,
									null);
						}

						@Override
						public void onCancel(SHARE_MEDIA platform)
						{

						}
					});
		}
	}

	/**
	 * 分享到QQ好友
	 */
	private void shareToQQ()
	{
		// The context must be an Activity, or this cast throws ClassCastException; the QZone path
		// has the same requirement.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.setTargetUrl(link);
		Log.i("*******", "this.content=" + content + "this.link=" + link);
		qqSsoHandler.setTitle(title);
		qqSsoHandler.addToSocialSDK();
		mController.setShareContent(content);
		mController.setShareImage(getShareImg());
		// Posts with a null listener, so success or failure is not reported back to this dialog.
		mController.postShare(context, SHARE_MEDIA.QQ, null);
	}

	/**
	 * 分享到QQ空间
	 */
	private void shareToQQZone()
	{
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				(Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.setTargetUrl(link);
		qZoneSsoHandler.addToSocialSDK();
		mController.setShareContent(content);
		mController.setShareImage(getShareImg());
		mController.postShare(context, SHARE_MEDIA.QZONE, null);
	}

	/**
	 * 获取分享中包含的图片
	 */
	private UMImage getShareImg()
	{
		// Wraps the bitmap passed to setShareInfo; a new UMImage is built on each share.
		return new UMImage(context, bitmap);
	}
}
