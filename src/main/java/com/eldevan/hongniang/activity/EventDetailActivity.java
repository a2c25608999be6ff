/*
 * Shows an event page loaded from a URL built from the intent's "id", and lets the signed-in user
 * sign up for the event or cancel through a checkbox. onCreate reads the extras, sets up the
 * WebView and builds the URL, attaches the checkbox listener, and then starts a background thread.
 * That thread downloads the page with Jsoup and posts its text, title and HTML to mHandler, which
 * stores the text and title and shows the HTML with its images resized. A toggle changes the box
 * at once and then sends a join or cancel request; if the request fails or the status is not 1,
 * setJoined puts the box back without sending another request. The share menu item uses the title,
 * the start of the page text and the URL.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.Contants;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.dialog.ShareDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class EventDetailActivity extends BaseActionBarActivity {

    private String id;
    private WebView webView;
    /**
     * Built in setForWebView as Contants.WEB_URL followed by id, then read by the download thread
     * and by the share dialog.
     */
    private String url;
    private String userid;
    /**
     * Comes from the intent; if that is null, mHandler fills it from the downloaded page's title.
     */
    private String title;
    /**
     * The page's plain text, set only once mHandler has run, so a share made before the page loads
     * passes null to getSubString.
     */
    private String content;
    private CheckBox checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setForWebView, because the URL is built from the id read here.
        initView();
        setForWebView();
        Log.i("userid",userid+"us");
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Kept so that setJoined can put this same listener back after it reverts the box.
                final CompoundButton.OnCheckedChangeListener listener = this;
                // Read again on every toggle, so a sign-in made after the screen opened is picked
                // up.
                userid = AppContext.getInstance().getLoginUser().getMid();
                if(!StringUtils.isEmpty(userid)){
                    if(isChecked){
                        // The label changes before the server answers; setJoined puts it back if
                        // the request does not succeed.
                        checkbox.setText("已报名");
                        HongniangApi.getJoinEvent(userid, id, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String result = new String(responseBody);
                                Log.i("******jonin",result);
                                String status = null;
                                try {
                                    status = new JSONObject(result).getString("status");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Any status other than 1, including a body without a readable
                                // "status", counts as a refusal and unticks the box again.
                                if(StringUtils.toInt(status,0) == 1){
                                    HongNiangApplication.showToast("恭喜您，报名成功");
                                }else{
                                    // Reverting through setJoined keeps the listener quiet; plain
                                    // setChecked(false) would call it and send a cancel request.
                                    setJoined(false, listener);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                HongNiangApplication.showToast("网络出现问题");
                                setJoined(false, listener);
                            }
                        });
                    }else{
                        checkbox.setText("报名");
                        HongniangApi.getCancelEvent(userid, id, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String result = new String(responseBody);
                                Log.i("******jonin",result);
                                String status = null;
                                try {
                                    status = new JSONObject(result).getString("status");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Same check as for joining: only status 1 keeps the box unticked.
                                if(StringUtils.toInt(status,0) == 1){
                                    HongNiangApplication.showToast("取消报名成功");
                                }else{
                                    // Ticks the box again without calling the listener, so no new
                                    // join request is sent.
                                    setJoined(true, listener);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                HongNiangApplication.showToast("网络出现问题");
                                setJoined(true, listener);
                            }
                        });
                    }
                }else if(isChecked){
                    // Unticks itself (which calls back here unticked) and asks to sign in.
                    checkbox.setChecked(false);
                    // Opens the login screen; the next toggle reads the user id again and sees the
                    // new login.
                    UIController.jump(EventDetailActivity.this,LoginActivity.class);
                }

            }
        });
        // Starts only after setForWebView has set url, which the runnable reads on its own thread.
        new Thread(runnable).start();


    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 从网络中获取到
            Document document = null;
            try {
                // The download runs off the main thread, where Android does not allow network
                // calls; on an IOException document stays null.
                document = Jsoup.connect(url).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (document == null) {
                // A failed download posts nothing, so the WebView stays blank and content stays
                // null.
                return;
            }

            Message msg = new Message();
            Bundle b = new Bundle();


            // The text is what the share dialog later cuts down, the title fills in a missing one,
            // and the full HTML goes to the WebView.
            b.putString("value", document.text());
            b.putString("title", document.title());
            b.putString("document", String.valueOf(document));
            msg.setData(b);
            mHandler.sendMessage(msg);

        }
    };

    /**
     * Created while the activity is being built on the main thread, so handleMessage runs on that
     * thread and may touch webView.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            content = data.getString("value");
            // The home carousel opens this screen without a title.
            if (title == null) title = data.getString("title");
            String document = data.getString("document");
            Log.i("mylog","请求结果-->"+content);
            // The page HTML goes through replaceImgTagFromHTML first and is loaded as UTF-8
            // text/html with no base URL.
            webView.loadDataWithBaseURL (null, replaceImgTagFromHTML(document), "text/html",  "UTF-8",null);
        }
    };
    /** Shows the box as signed up or not without calling its listener, which would send a request. */
    private void setJoined(boolean joined, CompoundButton.OnCheckedChangeListener listener) {
        // Taking the listener off first is what stops setChecked from starting a request.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(joined);
        checkbox.setText(joined ? "已报名" : "报名");
        checkbox.setOnCheckedChangeListener(listener);
    }

    /**
     * Sets width="100%" and height="auto" on every img element, so <img src="a" width="800">
     * becomes one that scales to the WebView's width, then returns the whole rebuilt document.
     */
    private String replaceImgTagFromHTML(String html) {
        Document doc = Jsoup.parse(html);
        Elements es = doc.getElementsByTag("img");
        es.attr("width","100%");
        es.attr("height","auto");
        return doc.html();
    }

    private void setForWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Needs id, so initView must already have run.
        url = Contants.WEB_URL+id;
        Log.i("**************webUrl",url);

    }

    private void initView() {
        // Read once here for the log line in onCreate; the checkbox listener reads it again.
        userid = AppContext.getInstance().getLoginUser().getMid();
        Intent intent = getIntent();
        // The "id" extra must be present; it feeds both the page URL and the join and cancel
        // requests.
        id = intent.getStringExtra("id").toString();
        title = intent.getStringExtra("title");
        webView = (WebView) findViewById(R.id.web_view);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_event_detail_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_star_predestination, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.star_share:
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setCancelable(true);
                shareDialog.setCanceledOnTouchOutside(true);
                // The description is the page text cut by getSubString(0, 55); the link is the
                // same URL the page was loaded from.
                shareDialog.setShareInfo(title,StringUtils.getSubString(0,55, content),url);
                shareDialog.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
