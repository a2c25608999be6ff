/*
 * Shows one love story handed over by the list screen: title, date and view count come from the
 * intent extra, and the story page is shown in a WebView. onCreate reads the extra, loads the page
 * URL built from the story id, sends a request with that id, and starts a thread that fetches the
 * same URL with Jsoup. The thread passes the page text and HTML to mHandler on the main thread.
 * There the text is kept for sharing, and the WebView is reloaded with every image set to full
 * width. Leaving through Home or Back broadcasts the action the list screen listens for.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.Contants;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.LoveStoryBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.dialog.ShareDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 爱情故事详情界面
 *
 */
public class LoveStoryDetailActivity extends BaseActionBarActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.zan)
    TextView zan;
    @Bind(R.id.webview)
    WebView webview;
    private String id;
    private LoveStoryBean.StorylistEntity bean;
    private String url;
    private String content;

    @Override
    public int getLayoutId() {
        return R.layout.love_story_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Order matters: initData sets id, setForWeb builds url from it, and the thread started
        // below reads url.
        initData();
        setForWeb();
        HongniangApi.getForLoveLook(id, handler);
        new Thread(runnable).start();
    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };

    /**
     * Sets width 100% and height auto on every img element, then serialises the whole parsed
     * document; an img with width 300 ends up with width="100%" height="auto".
     */
    private static String replaceImgTagFromHTML(String html) {
        Document doc = Jsoup.parse(html);
        Elements es = doc.getElementsByTag("img");
        es.attr("width", "100%");
        es.attr("height", "auto");
        return doc.html();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Document document = null;
            try {
                // A blocking network fetch, which is why it runs on a separate thread. On
                // IOException document stays null and the run ends, leaving the page that loadUrl
                // showed.
                document = Jsoup.connect(url).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (document == null) {
                return;
            }
            Message msg = new Message();
            Bundle data = new Bundle();
            // value carries the page's visible text, used later as the share summary; document
            // carries the full HTML.
            data.putString("value", document.text());
            data.putString("document", String.valueOf(document));
            msg.setData(data);
            // mHandler is created with this activity on the main thread, so handleMessage can
            // touch the WebView.
            mHandler.sendMessage(msg);
        }
    };

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // content is only set here, so it is null if sharing happens before the fetch
            // completes.
            content = data.getString("value");
            String html = data.getString("document");
            Log.i("mylog", "请求结果-->" + content);
            Log.i("*******document", html);
            // Replaces the page loaded by loadUrl with the fetched HTML after the image resizing.
            webview.loadDataWithBaseURL(null, replaceImgTagFromHTML(html), "text/html", "UTF-8", null);
        }
    };

    private void setForWeb() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // The same URL is loaded twice: once directly by the WebView and once by the Jsoup thread.
        url = Contants.star_url + id;
        Log.i("**************webUrl", url);
        webview.loadUrl(url);
    }

    private void initData() {
        // Expects the "bean" extra that LoveStoryActivity puts on its intent; without it bean is
        // null and the next line throws.
        bean = (LoveStoryBean.StorylistEntity) getIntent().getSerializableExtra("bean");
        id = bean.getStoryid();
        title.setText(bean.getTitle());
        date.setText(bean.getDate());
        zan.setText(bean.getLooknumber() + "人看过");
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
                // Shares the title, a summary built from content by getSubString with 0 and 55,
                // and the story URL.
                shareDialog.setShareInfo(bean.getTitle().toString(), StringUtils.getSubString(0,55,content), url);
                shareDialog.show();
                break;
            case android.R.id.home:
                // Sent on leaving (also by Back), which makes LoveStoryActivity reload its list.
                Intent intent = new Intent("net.hongniang.action.love_look_CHANGE");
                sendBroadcast(intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        sendBroadcast(new Intent("net.hongniang.action.love_look_CHANGE"));
        super.onBackPressed();
    }
}
