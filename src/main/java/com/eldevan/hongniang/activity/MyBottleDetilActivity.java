/*
 * Shows one bottle handed over in the "datas" extra, lists its replies and lets the member reply.
 * onCreate binds the views, then initDatas fills the header and stores the bottle id that the
 * detail request right after it needs; the detail handler appends each reply to the content text.
 * The reply button sends the typed text with the logged-in member's id and closes the screen once
 * the server reports status 1. The overflow menu opens an action sheet whose two buttons open the
 * profile or the report screen for herid.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.MyBottleBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.ActionSheet;
import com.eldevan.hongniang.widget.CircularImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:点击进入人的详情界面
 */
public class MyBottleDetilActivity extends BaseActionBarActivity implements ActionSheet.ActionSheetListener,View.OnClickListener {

    @Bind(R.id.bottle_content)
    TextView bottleContent;
    @Bind(R.id.bottle_image)
    CircularImageView bottleImage;
    @Bind(R.id.bottle_name)
    TextView bottleName;
    @Bind(R.id.bottle_ril)
    ImageView bottleRil;
    @Bind(R.id.bottle_adress)
    TextView bottleAdress;
    @Bind(R.id.answer_for_one)
    EditText answerForOne;
    @Bind(R.id.bottle_reply)
    Button bottleReply;

    /**
     * The bottle passed in by MyBottleActivity; initDatas copies its ids into the fields below.
     */
    private MyBottleBean bean;
    private String bottleid;
    private String userid;
    private String herid;
    /**
     * Reply result; stays 0 until a reply response sets it, and 1 is the only value treated as
     * success.
     */
    private int status;

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_my_bottle_detil;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Put under the same key by MyBottleActivity.onItemClick.
        bean = (MyBottleBean) getIntent().getSerializableExtra("datas");
        initDatas(bean);

        // bottleid was set by initDatas just above, so this call must stay after it.
        HongniangApi.getMyBottleDetail(bottleid, handler);

        bottleReply.setOnClickListener(this);
    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The conversation so far goes under the bottle's text.
            try {
                // Reads data.replylist; each reply becomes one new line of name, colon and
                // content, so two replies add two lines under the bottle's text.
                JSONArray replies = new JSONObject(new String(responseBody)).getJSONObject("data").getJSONArray("replylist");
                for (int i = 0; i < replies.length(); i++) {
                    JSONObject reply = replies.getJSONObject(i);
                    String name = reply.optString("nickname");
                    // optString yields an empty string for a missing field, so a reply without
                    // nickname gets the default name.
                    bottleContent.append("\n" + (StringUtils.isEmpty(name) ? "会员" : name) + "：" + reply.optString("content"));
                }
            } catch (JSONException e) {
                // A parse error stops the loop; lines already appended stay shown.
                e.printStackTrace();
            }
            }

        // Failure is ignored; the screen keeps just the bottle's own text.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
    };

    AsyncHttpResponseHandler replyHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("**********reply", new String(responseBody));
            String result = new String(responseBody);
            try {
                JSONObject object = new JSONObject(result);
                // getInt throws JSONException when "status" is missing or not numeric, which
                // leaves status unchanged.
                status = object.getInt("status");
                Log.i("*****STATUS",status+"&&&");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Status 1 closes the screen after the toast; any other value, including the untouched
            // 0, keeps it open for another try.
            if (status == 1) {
                HongNiangApplication.showToast("回复成功");
                finish();
            }else{
                HongNiangApplication.showToast("回复失败，请重新回复");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    /**
     * Fills the header from the bean and stores the ids used by the detail request, the reply and
     * the action sheet.
     */
    private void initDatas(MyBottleBean bean) {

        bottleName.setText(StringUtils.isEmpty(bean.getNickname()) ? "会员" : bean.getNickname());
        bottleContent.setText(bean.getContent());
        bottleAdress.setText(StringUtils.isEmpty(bean.getAddress()) ? "浙江" : bean.getAddress());
        bottleid = bean.getId();
        // userid is the bottle owner's mid; herid, the member who picked it up, is the one whose
        // profile and report screens open.
        userid = bean.getMid();
        herid=bean.getScooper_id();
        // The hint uses the raw nickname, without the default name applied to bottleName.
        answerForOne.setHint("回复" + bean.getNickname() + ":");
        String sex = bean.getSex();
        // Here "男" selects the man icon, other values the woman icon.
        bottleRil.setImageResource(sex.equals("男") ? R.drawable.ic_white_man : R.drawable.ic_white_woman);
        String url = bean.getPhoto_s();
        if (!StringUtils.isEmpty(url)) {
            // Picasso loads the photo into the avatar asynchronously; a blank URL gets the default
            // photo instead.
            Picasso.with(this).load(url).into(bottleImage);
        } else {
            bottleImage.setImageResource(R.drawable.ic_defalt_photo);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_more:
                // The theme is set before the sheet is built so the sheet takes that style.
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setOtherButtonTitles("查看他的主页", "举报")
                        .setCancelButtonTitle("取消")
                        .setListener(this)
                        .setCancelableOnTouchOutside(true).show();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dismissal needs no action.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 is the first title, opening the profile under "otherid"; index 1 opens the
        // report screen under "herid"; both use the scooper id.
        switch (index) {
            case 0:
                Intent intent = new Intent(this, OtherInfoActivity.class);
                intent.putExtra("otherid",herid);
                startActivity(intent);
                break;
            case 1:
                Intent it = new Intent(this, ReportActivity.class);
                it.putExtra("herid",herid);
                startActivity(it);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottle_reply:
                String content=answerForOne.getText().toString();
                if(!StringUtils.isEmpty(content)){
                    // Sends with the logged-in member's mid, not the userid field, which holds the
                    // bottle owner; an empty text never reaches the server.
                    HongniangApi.getAnswerBottle(bottleid,AppContext.getInstance().getLoginUser().getMid(),content,replyHandler);
                }else{
                    HongNiangApplication.showToastShort("回复内容不能为空");
                }
                break;
        }
    }
}
