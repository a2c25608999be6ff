package com.eldevan.hongniang.api;

import android.util.Log;

import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class HongniangApi {
	/**
	 * 
	 * 登录接口
	 * 
	 * @param username
	 * @param password
	 * @param handler
	 */
	public static void login(String username, String password,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		String loginurl = "s=Login&m=login";
		ApiHttpClient.post(loginurl, params, handler);

	}

	/**
	 * 抽奖列表
	 * 
	 * @param page
	 * @param handler
	 */
	public static void getLuckyList(int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		String url = "s=Price&m=getList";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 抽奖详情接口
	 * 
	 * @param luckdrawid
	 * @param handler
	 */
	public static void getLuckyDetail(String luckdrawid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("luckdrawid", luckdrawid);
		String url = "s=Price&m=getDetail";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 首页
	 * 
	 * @param handler
	 */
	public static void getHomeData(AsyncHttpResponseHandler handler) {
		String url = "s=index&m=getInfo";
		ApiHttpClient.get(url, null, handler);
	}

	/**
	 * 参与抽奖
	 * 
	 * @param userid
	 * @param pid
	 * @param realname
	 * @param tel
	 * @param address
	 * @param handler
	 */
	public static void getLuckyDetailApply(String userid, String pid,
			String realname, String tel, String address,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("pid", pid);
		params.put("realname", realname);
		params.put("tel", tel);
		params.put("address", address);
		String url = "s=Price&m=toLucky";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 注册第一步发送验证码
	 * 
	 * @param mobile
	 * @param handler
	 */
	public static void getRegisterMobileCode(String mobile,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		String url = "s=Mobile&m=sendCodeForReg";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 注册下一步
	 * 
	 * @param mobile
	 * @param code
	 * @param password
	 * @param repassword
	 * @param handler
	 */
	public static void registerNext(String mobile, String code,
			String password, String repassword, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("password", password);
		params.put("repassword", repassword);
		String url = "s=User&m=register";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 注册完成
	 * 
	 * @param mid
	 * @param mobile
	 * @param height
	 * @param birth
	 * @param address
	 * @param marriage
	 * @param sex
	 * @param handler
	 */
	public static void registerComplete(String mid, String mobile,
			int height, String birth, String address, String marriage,
			String sex, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("mid", mid);
		params.put("mobile", mobile);
		params.put("height", height);
		params.put("birth", birth);
		params.put("address", address);
		params.put("marriage", marriage);
		params.put("sex", sex);
		String url = "s=User&m=setUserInfo";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 扔瓶子
	 * 
	 * @param userid
	 * @param content
	 * @param handler
	 */
	public static void getBottleThrow(String userid, String content,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("content", content);
		String url = "s=Bottle&m=toThrow";
		ApiHttpClient.post(url, params, handler);

	}

	/**
	 * 捡瓶子
	 * 
	 * @param userid
	 * @param handler
	 */
	public static void getDragBottle(String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		String url = "s=Bottle&m=toScoop";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 回复瓶子
	 * 
	 * @param bottleid
	 * @param userid
	 * @param content
	 * @param handler
	 */
	public static void getAnswerBottle(String bottleid, String userid,
			String content, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("bottleid", bottleid);
		params.put("content", content);
		String url = "s=Bottle&m=toReply";
		ApiHttpClient.post(url, params, handler);
	}
	
	public static void getMyBottleList(String userid,
			AsyncHttpResponseHandler handler ){
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		String url = "s=Bottle&m=getList";
		ApiHttpClient.get(url, params, handler);
	}
	
	public static void getMyBottleDetail(String bottleid,
			AsyncHttpResponseHandler handler ) {
		RequestParams params = new RequestParams();
		params.put("bottleid", bottleid);
		String url = "s=Bottle&m=getDetail";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 给红娘申请参加婚恋
	 * 
	 * @param myname
	 * @param mytel
	 * @param myage
	 * @param myheight
	 * @param myworkaddress
	 * @param myannualincome
	 * @param myeducation
	 * @param mymarital
	 * @param herage
	 * @param herheight
	 * @param hermarital
	 * @param herworkaddress
	 * @param hereducation
	 * @param herannualincome
	 * @param hersex
	 * @param mysex
	 * @param handler
	 */
	public static void getApplyToHongNiang(String myname, String mytel,
			String myage, String myheight, String myworkaddress,
			String myannualincome, String myeducation, String mymarital,
			String herage, String herheight, String hermarital,
			String herworkaddress, String hereducation, String herannualincome,
			String hersex, String mysex, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("myname", myname);
		params.put("mytel", mytel);
		params.put("myage", myage);
		params.put("myheight", myheight);
		params.put("myworkaddress", myworkaddress);
		params.put("myeducation", myeducation);
		params.put("mymarital", mymarital);
		params.put("myannualincome", myannualincome);
		params.put("herage", herage);
		params.put("herheight", herheight);
		params.put("hermarital", hermarital);
		params.put("herworkaddress", herworkaddress);
		params.put("hereducation", hereducation);
		params.put("herannualincome", herannualincome);
		params.put("hersex", hersex);
		params.put("mysex", mysex);
		String url = "s=Contact&m=doApply";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 给婚恋顾问申请参加婚恋
	 * 
	 * @param userid
	 * @param sex
	 * @param age
	 * @param height
	 * @param marital
	 * @param workaddress
	 * @param education
	 * @param annualincome
	 * @param occupation
	 * @param handler
	 */
	public static void getApplyToPerson(String userid, String sex,
			String age, String height, String marital,
			String workaddress, String education, String annualincome,
			String occupation, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("sex", sex);
		params.put("age", age);
		params.put("height", height);
		params.put("marital", marital);
		params.put("address", workaddress);
		params.put("education", education);
		params.put("income", annualincome);
		params.put("occupation", occupation);
		String url = "s=Personal&m=myorder";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 星座信息
	 * 
	 * @param position
	 * @param type
	 * @param handler
	 */
	public static void getInfoForStar(int position, String type,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		String url = "s=Constellation&m=getInfoByStar&star=" + position;
		ApiHttpClient.get(url, params, handler);

	}

	/**
	 * 活动接口
	 * 
	 * @param page
	 * @param handler
	 */
	public static void getHomeEvent(int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		String url = "s=Activity&m=activityList";
		ApiHttpClient.get(url, params, handler);

	}

	/**
	 * 摇一摇
	 * 
	 * @param userid
	 * @param handler
	 */
	public static void getShake(String userid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		String url = "s=Shake&m=toShake";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 在线用户
	 * 
	 * @param page
	 * @param handler
	 */
	public static void getOnLine(int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		String url = "s=Online&m=getUsersByOnline";
		ApiHttpClient.get(url, params, handler);

	}

	/**
	 * 照片墙
	 * 
	 * @param userid
	 * @param page
	 * @param handler
	 */
	public static void getPhotoWall(String userid, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("heruserid", userid);
		params.put("page", page);
		String url = "s=HisPage&m=photoWall";
		ApiHttpClient.get(url, params, handler);

	}

	/**
	 * 附近的人
	 * 
	 * @param latitude
	 * @param longitude
	 * @param handler
	 */
	public static void getNear(double latitude, double longitude,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		String url = "s=Near&m=getNearByPoint";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 附近的人坐标更新
	 * 
	 * @param userid
	 * @param latitude
	 * @param longitude
	 * @param handler
	 */
	public static void getNearChange(String userid, double latitude,
			double longitude, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("userid", userid);
		String url = "s=Near&m=setLocation";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 缘分
	 * 
	 * @param page
	 * @param sex
	 * @param handler
	 */
	public static void getEncounter(int page, int sex,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("sexselect", sex);
		String url = "s=Meet&m=myMeet";
		ApiHttpClient.get(url, params, handler);

	}
	
	public static void getManEncounter(int sexselect, int page,
			AsyncHttpResponseHandler handler ) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("sexselect", sexselect);
		String url = "s=Meet&m=myMeet";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 所有礼物数
	 * 
	 * @param handler
	 */
	public static void getAllGift(AsyncHttpResponseHandler handler) {
		String url = "s=HisPage&m=allGift";
		ApiHttpClient.get(url, null, handler);
	}

	/**
	 * 星座故事
	 * 
	 * @param page
	 * @param handler
	 */
	public static void getStarForStory(int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		String url = "s=Constellation&m=getList";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 星座故事浏览
	 * 
	 * @param id
	 * @param handler
	 */
	public static void getStarForLook(String id,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		String url = "s=Constellation&m=setLook";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 星座故事点赞
	 * 
	 * @param id
	 * @param handler
	 */
	public static void getStarForZan(String id,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		String url = "s=Constellation&m=setPraise";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 个人主页
	 * 
	 * @param heruserid
	 * @param userid
	 * @param handler
	 */
	public static void getOtherDetail(String heruserid, String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("heruserid", heruserid);
		params.put("userid", userid);
		String url = "s=HisPage&m=hisDetail";
		ApiHttpClient.get(url, params, handler);

	}

	/**
	 * 关注
	 * 
	 * @param acceptor_id
	 * @param userid
	 * @param attentionHandler
	 */
	public static void getAttention(String acceptor_id, String userid,
			AsyncHttpResponseHandler attentionHandler) {
		RequestParams params = new RequestParams();
		params.put("acceptor_id", acceptor_id);
		params.put("poster_id", userid);
		String url = "s=Follow&m=toFollow";
		ApiHttpClient.post(url, params, attentionHandler);
	}

	public static void getCancelAttention(String acceptor_id, String userid,
			AsyncHttpResponseHandler attentionHandler) {
		RequestParams params = new RequestParams();
		params.put("acceptor_id", acceptor_id);
		params.put("poster_id", userid);
		String url = "s=Follow&m=cancelFollow";
		ApiHttpClient.post(url, params, attentionHandler);
	}

	/**
	 * 举报
	 * 
	 * @param heruserid
	 * @param userid
	 * @param reason
	 * @param reasoncontent
	 * @param handler
	 */
	public static void getReport(String heruserid, String userid,
			String reason, String reasoncontent,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("heruserid", heruserid);
		params.put("userid", userid);
		params.put("reason", reason);
		params.put("reasoncontent", reasoncontent);
		String url = "s=HisPage&m=reportHer";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 吐槽
	 * 
	 * @param content
	 * @param userid
	 * @param handler
	 */
	public static void getSetIdea(String content, String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("content", content);
		params.put("userid", userid);
		String url = "s=Feedback&m=publish";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 异性资料要求
	 * 
	 * @param userid
	 * @param handler
	 */
	public static void getHerRequire(String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		String url = "s=MyPage&m=myLove";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 个人用户信息
	 * 
	 * @param userid
	 * @param mineHandler
	 */
	public static void getUserInfo(String userid,
			AsyncHttpResponseHandler mineHandler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		String url = "s=MyPage&m=myDetail";
		ApiHttpClient.get(url, params, mineHandler);
	}

	/**
	 * 查看关注
	 * 
	 * @param userid
	 * @param attention
	 * @param page
	 * @param handler
	 */
	public static void getMyAttention(String userid, int attention, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("attention", attention);
		params.put("page", page);
		String url = "s=Follow&m=getFollows";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 个人资料
	 * 
	 * @param userid
	 * @param handler
	 */
	public static void getMyInfo(String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		String url = "s=MyPage&m=info";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 提交个人资料
	 * 
	 * @param userid
	 * @param nickname
	 * @param age
	 * @param education
	 * @param sex
	 * @param stature
	 * @param marriage
	 * @param profession
	 * @param workcity
	 * @param income
	 * @param hometownprovince
	 * @param shengxiao
	 * @param astro
	 * @param weight
	 * @param blood
	 * @param smoke
	 * @param drink
	 * @param geyan
	 * @param intro
	 * @param asyncHttpResponseHandler
	 */
	public static void getSubmitInfo(String userid, String nickname,
			String age, String education, String sex, String stature,
			String marriage, String profession, String workcity, String income,
			String hometownprovince, String shengxiao, String astro,
			String weight, String blood, String smoke, String drink,
			String geyan, String intro,
			AsyncHttpResponseHandler asyncHttpResponseHandler) {
		RequestParams params = new RequestParams();
		params.put("nickname", nickname);
		params.put("age", age);
		params.put("userid", userid);
		params.put("education", education);
		params.put("stature", stature);
		params.put("marriage", marriage);
		params.put("sex", sex);
		params.put("profession", profession);
		params.put("workcity", workcity);
		params.put("income", income);
		params.put("hometownprovince", hometownprovince);
		params.put("shengxiao", shengxiao);
		params.put("astro", astro);
		params.put("weight", weight);
		params.put("blood", blood);
		params.put("smoke", smoke);
		params.put("drink", drink);
		params.put("geyan", geyan);
		params.put("intro", intro);
		String url = "s=MyPage&m=infoEdit";
		ApiHttpClient.post(url, params, asyncHttpResponseHandler);
	}

	/**
	 * 提交异性资料要求
	 * 
	 * @param userid
	 * @param education_ta
	 * @param intro_ta
	 * @param stature_ta2
	 * @param stature_ta1
	 * @param age_ta1
	 * @param age_ta2
	 * @param marriage_ta
	 * @param profession_ta
	 * @param workcity_ta
	 * @param income_ta
	 * @param asyncHttpResponseHandler
	 */
	public static void getMyInfoRequire(String userid, String education_ta,
			String intro_ta, String stature_ta2, String stature_ta1,
			String age_ta1, String age_ta2, String marriage_ta,
			String profession_ta, String workcity_ta, String income_ta,
			AsyncHttpResponseHandler asyncHttpResponseHandler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("education_ta", education_ta);
		params.put("intro_ta", intro_ta);
		params.put("stature_ta2", stature_ta2);
		params.put("stature_ta1", stature_ta1);
		params.put("age_ta1", age_ta1);
		params.put("age_ta2", age_ta2);
		params.put("marriage_ta", marriage_ta);
		params.put("profession_ta", profession_ta);
		params.put("workcity_ta", workcity_ta);
		params.put("income_ta", income_ta);
		String url = "s=MyPage&m=loveEdit";
		ApiHttpClient.post(url, params, asyncHttpResponseHandler);

	}

	/**
	 * 更换头像
	 * 
	 * @param userid
	 * @param file
	 * @param asyncHttpResponseHandler
	 */
	public static void getAvatarUp(String userid, File file,
			AsyncHttpResponseHandler asyncHttpResponseHandler) {
		RequestParams params = new RequestParams();
		try {
			params.put("file", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		String url = "s=Avatar&m=getByte&userid=" + userid;
		ApiHttpClient.post(url, params, asyncHttpResponseHandler);
	}

	/**
	 * 上传照片
	 * 
	 * @param userid
	 * @param file
	 * @param asyncHttpResponseHandler
	 */
	public static void getMyPhoto(String userid, File file,
			AsyncHttpResponseHandler asyncHttpResponseHandler) {
		RequestParams params = new RequestParams();
		try {
			params.put("file", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		String url = "s=Photo&m=getByte&userid=" + userid;
		ApiHttpClient.post(url, params, asyncHttpResponseHandler);
	}

	public static void getAddPricePhoto(File imageFile,
			AsyncHttpResponseHandler asyncHttpResponseHandler) {
		RequestParams params = new RequestParams();
		try {
			params.put("file", imageFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		String url = "s=Price&m=addPricePhoto";
		ApiHttpClient.post(url, params, asyncHttpResponseHandler);
	}

	/**
	 * 我也想发抽奖
	 * 
	 * @param userid
	 * @param title
	 * @param name
	 * @param tel
	 * @param address
	 * @param image_list
	 * @param condition_value
	 * @param content
	 * @param provincialcity
	 * @param item_count
	 * @param handler
	 */
	public static void getForLucky(String userid, String title,
			String name, String tel, String address,
			String[] image_list, String condition_value, String content,
			String provincialcity, String item_count, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("title", title);
		params.put("name", name);
		params.put("tel", tel);
		params.put("address", address);
		params.put("image_list", image_list);
		params.put("condition_value", condition_value);
		params.put("content", content);
		params.put("provincialcity", provincialcity);
		params.put("item_count", item_count);
		String url = "s=Price&m=toOriginate";
		ApiHttpClient.post(url, params, handler);

	}

	/**
	 * 发红包
	 * 
	 * @param userid
	 * @param redbagstatus
	 * @param redcosionnub
	 * @param redbagnub
	 * @param content
	 * @param asyncHttpResponseHandler
	 */
	public static void getMineHongbao(String userid, int redbagstatus,
			String redcosionnub, String redbagnub, String content,
			AsyncHttpResponseHandler asyncHttpResponseHandler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("redbagstatus", redbagstatus);
		params.put("redcosionnub", redcosionnub);
		params.put("redbagnub", redbagnub);
		params.put("content", content);

		String url = "s=MyPage&m=redBag";
		ApiHttpClient.post(url, params, asyncHttpResponseHandler);
	}

	/**
	 * 红娘福分排行
	 * 
	 * @param type
	 * @param page
	 * @param userid
	 * @param handler
	 */
	public static void getHongniangRanck(int type, int page, String userid,
			AsyncHttpResponseHandler handler) {
		String p = StringUtils.intToString(page);
		String t = StringUtils.intToString(type);
		String url = "s=MyPage&m=sensation&type=" + t + "&page=" + p
				+ "&userid=" + userid;
		Log.i("url", url);
		ApiHttpClient.get(url, null, handler);
	}

	/**
	 * 我的福分
	 * 
	 * @param type
	 * @param userid
	 * @param page
	 * @param asyncHttpResponseHandler
	 */
	public static void getMyHongbao(int type, String userid, int page,
			AsyncHttpResponseHandler asyncHttpResponseHandler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("redtype", type);
		params.put("page", page);
		String url = "s=MyPage&m=redBagList";
		Log.i("url", url);
		ApiHttpClient.get(url, params, asyncHttpResponseHandler);
	}

	/**
	 * 我的更多礼物
	 * 
	 * @param userid
	 * @param asyncHttpResponseHandler
	 */
	public static void getMyGiftMore(String userid,
			AsyncHttpResponseHandler asyncHttpResponseHandler) {
		RequestParams params = new RequestParams();
		String url = "s=MyPage&m=myGift&userid=" + userid;
		ApiHttpClient.post(url, params, asyncHttpResponseHandler);
	}

	/**
	 * 我的照片墙
	 * 
	 * @param userid
	 * @param page
	 * @param handler
	 */
	public static void getMyPhotoWall(String userid, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("heruserid", userid);
		params.put("page", page);
		String url = "s=HisPage&m=photoWall";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 我已答问题列表
	 * 
	 * @param userid
	 * @param page
	 * @param handler
	 */
	public static void getMyAnswered(String userid, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("page", page);
		String url = "s=Question&m=getMyAnswer";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 问题待答
	 * 
	 * @param userid
	 * @param page
	 * @param handler
	 */
	public static void getMyQuestion(String userid, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("page", page);
		String url = "s=Question&m=getList";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 问答里面的提交问题
	 * 
	 * @param userid
	 * @param answerId
	 * @param quesid
	 * @param handler
	 */
	public static void getSubmitQuestion(String userid, String answerId,
			String quesid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("answer_id", answerId);
		params.put("quest_id", quesid);
		String url = "s=Question&m=toAnswer";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 按人选择他答问题列表
	 * 
	 * @param myId
	 * @param his_id
	 * @param qstatus
	 * @param page
	 * @param handler
	 */
	public static void getForOtherAnswer(String myId, String his_id,
			int qstatus, int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("my_id", myId);
		params.put("his_id", his_id);
		params.put("qstatus", qstatus);
		params.put("page", page);
		String url = "s=Question&m=getHisAnswers";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 修改手机号,发送验证码
	 * 
	 * @param newMobile
	 * @param handler
	 */
	public static void getChangeMobilePhone(String newMobile,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("new_mobile", newMobile);
		String url = "s=Mobile&m=sendCode";
		ApiHttpClient.post(url, params, handler);
	}

	public static void getCompleteMobilePhone(String oldMobile,
			String newMobile, String code, String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("pre_mobile", oldMobile);
		params.put("code", code);
		params.put("new_mobile", newMobile);
		String url = "s=Mobile&m=changeMb";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 我的福分发出的
	 * 
	 * @param redbagid
	 * @param userid
	 * @param page
	 * @param handler
	 */
	public static void getMyHongbaoSendDetail(String redbagid, String userid,
			int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("redbagid", redbagid);
		params.put("page", page);
		params.put("userid", userid);
		String url = "s=MyPage&m=sendBagDetail";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 收到的详情
	 * 
	 * @param redbagid
	 * @param userid
	 * @param page
	 * @param handler
	 */
	public static void getMyHongbaoReceiveDetail(String redbagid,
			String userid, int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("redbagid", redbagid);
		params.put("page", page);
		params.put("userid", userid);
		String url = "s=MyPage&m=getBagDetail";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 消费明细（付红币）
	 * 
	 * @param userid
	 * @param page
	 * @param handler
	 */
	public static void getPayHongbi(String userid, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		String url = "s=MyPage&m=infoLogs&userid=" + userid + "&page=" + page;
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 参加活动
	 * 
	 * @param userid
	 * @param activityid
	 * @param handler
	 */
	public static void getJoinEvent(String userid, String activityid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("aid", activityid);
		params.put("userid", userid);
		String url = "s=Activity&m=activityJoin";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 取消参加活动
	 * 
	 * @param userid
	 * @param activityid
	 * @param handler
	 */
	public static void getCancelEvent(String userid, String activityid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("aid", activityid);
		params.put("userid", userid);
		String url = "s=Activity&m=activityCancel";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 爱情故事
	 * 
	 * @param page
	 * @param handler
	 */
	public static void getLoveStory(int page, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		String url = "s=LoveStory&m=loveStoryList";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 
	 * 爱情故事浏览量
	 * 
	 * @param id
	 * @param handler
	 */
	public static void getForLoveLook(String id,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		String url = "s=LoveStory&m=number";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 他/她的福分
	 * 
	 * @param userid
	 * @param herid
	 * @param id
	 * @param handler
	 */
	public static void getRobHongbao(String userid, String herid, String id,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("heruserid", herid);
		params.put("id", id);
		String url = "s=HisPage&m=redBag&userid=" + userid + "&heruserid="
				+ herid + "&id=" + id;
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 打招呼内容
	 * 
	 * @param acceptor_id
	 * @param hellohandler
	 */
	public static void getHelloData(String acceptor_id,
			AsyncHttpResponseHandler hellohandler) {
		RequestParams params = new RequestParams();
		params.put("acceptor_id", acceptor_id);
		String url = "s=Greet&m=getGreets";
		ApiHttpClient.get(url, params, hellohandler);
	}

	/**
	 * 发送打招呼
	 * 
	 * @param acceptor_id
	 * @param userid
	 * @param message_id
	 * @param handler
	 */
	public static void getSendHello(String acceptor_id, String userid,
			String message_id, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("poster_id", userid);
		params.put("acceptor_id", acceptor_id);
		params.put("message_id", message_id);
		String url = "s=Greet&m=sendMess";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 所有礼物
	 * 
	 * @param gifthandler
	 */
	public static void getSendGiftOther(
			AsyncHttpResponseHandler gifthandler) {
		String url = "s=HisPage&m=allGift";
		ApiHttpClient.get(url, null, gifthandler);
	}

	/**
	 * 发送礼物
	 * 
	 * @param heruserid
	 * @param userid
	 * @param giftid
	 * @param handler
	 */
	public static void getSendGiftForHer(String heruserid, String userid,
			String giftid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("heruserid", heruserid);
		params.put("giftid", giftid);
		String url = "s=HisPage&m=sendGift";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 忘记密码第一步发送验证码
	 * 
	 * @param mobilestr
	 * @param handler
	 */
	public static void getForgetPassword(String mobilestr,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("new_mobile", mobilestr);
		String url = "s=Mobile&m=sendCodeByFindPass";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 忘记密码第二步重置
	 * 
	 * @param code
	 * @param mobile
	 * @param password
	 * @param handler
	 */
	public static void getForgetPasswordNext(String code, String mobile,
			String password, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("code", code);
		params.put("mobile", mobile);
		params.put("password", password);
		String url = "s=User&m=setPassByFind";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 大分类列表
	 * 
	 * @param id
	 * @param page
	 * @param handler
	 */
	public static void getCategoryItem(String id, int page,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("modid", id);
		params.put("page", page);
		String url = "s=Index&m=getListForMid";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 签到
	 * 
	 * @param userid
	 * @param handler
	 */
	public static void getUserSign(String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		String url = "s=User&m=toSign";
		ApiHttpClient.get(url, params, handler);

	}

	/**
	 * 
	 * 上传录音
	 * 
	 * @param userid
	 * @param file
	 * @param handler
	 */
	public static void getMyInfoAudio(String userid, File file,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			params.put("file", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		String url = "s=File&m=getByte&userid=" + userid;
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 获取购买服务的状态
	 * 
	 * @param userid
	 * @param handler
	 */
	public static void getBuyService(String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		String url = "s=Buy&m=serviceStatus";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 找人代征婚列表
	 * 
	 * @param userid
	 * @param handler
	 */
	public static void getMakePerson(String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		String url = "s=Personal&m=myOrderList";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 注销登录
	 * 
	 * @param userid
	 * @param handler
	 */
	public static void getExitLogin(String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		String url = "s=User&m=outLogin";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 聊天
	 * 
	 * @param userid
	 * @param handler
	 */
	public static void getChatHerInfo(String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		String url = "s=HisPage&m=hisInfo";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 搜索条件
	 * 
	 * @param sex
	 * @param age1
	 * @param age2
	 * @param height1
	 * @param height2
	 * @param marriage
	 * @param education
	 * @param income
	 * @param city
	 * @param house
	 * @param drink
	 * @param smoke
	 * @param handler
	 */
	public static void getSearchCondition(String sex, int age1, int age2,
			int height1, int height2, String marriage, String education,
			String income, String city, String house, String drink,
			String smoke, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("sex", sex);
		params.put("age1", age1);
		params.put("age2", age2);
		params.put("height1", height1);
		params.put("height2", height2);
		params.put("marriage", marriage);
		params.put("education", education);
		params.put("income", income);
		params.put("city", city);
		params.put("house", house);
		params.put("drink", drink);
		params.put("smoke", smoke);
		String url = "s=Personal&m=Condition";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 购买红币
	 * 
	 * @param userid
	 * @param buytype
	 * @param buygrade
	 * @param handler
	 */
	public static void getBuyHongbi(String userid, String buytype,
			int buygrade, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("userid", userid);
		params.put("buytype", buytype);
		params.put("buygrade", buygrade);
		String url = "s=Buy&m=myBuy";
		ApiHttpClient.get(url, params, handler);
	}

	/**
	 * 精准搜索(我要搜索)
	 * 
	 * @param userid
	 * @param handler
	 */
	public static void getSearchAccurate(String userid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		String url = "s=Personal&m=Accurate&what=" + userid;
		ApiHttpClient.get(url, params, handler);

	}

	/**
	 * 注册成功领取福分
	 * 
	 * @param mid
	 * @param handler
	 */
	public static void getRegSuccessHongfen(String mid,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("mid", mid);
		String url = "s=User&m=firstReceive";
		ApiHttpClient.post(url, params, handler);
	}

	/**
	 * 版本检测
	 * 
	 * @param handler
	 */
	public static void getCheckUpdate(AsyncHttpResponseHandler handler) {
		String url = "s=Version&m=getInfo";
		ApiHttpClient.get(url,  handler);
		
	}


}
