/*
 * Shows the logged-in user's profile as a list of tappable rows, lets the user change each row
 * through picker dialogs or child screens, and submits the whole profile back. onCreate binds the
 * views, registers row clicks and reads the user id, then requests the profile; handler fills the
 * rows from the first parsed record, with placeholder text for most empty values. Each picker
 * callback rewrites only one row's text, so the views themselves hold the edited state. The menu's
 * action_search item triggers setForComplete, which reads all rows back, strips placeholders and
 * unit suffixes, posts them, and closes the screen when the reply's status is "1".
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.MyInfoBean;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.HomePickerDialog;
import com.eldevan.hongniang.widget.NumberPickerDialog;
import com.eldevan.hongniang.widget.StringPickerDialog;
import com.eldevan.segmentedlibrary.SegmentedGroup;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick dispatches every row tap by view id; initView
 * registers the rows.
 */
public class MyInfoActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Assigned by MyInfoActivity$$ViewBinder when ButterKnife.bind runs in onCreate, which is why
     * these fields are package-visible. Each re* layout is the clickable row whose matching text
     * view shows the value.
     */
    @Bind(R.id.name) EditText mName;
    @Bind(R.id.man) RadioButton man;
    @Bind(R.id.woman) RadioButton woman;
    @Bind(R.id.segment) SegmentedGroup segment;
    @Bind(R.id.age) TextView mAge;
    @Bind(R.id.re_age) RelativeLayout reAge;
    @Bind(R.id.height) TextView mHeight;
    @Bind(R.id.re_height) RelativeLayout reHeight;
    @Bind(R.id.weight) TextView mWeight;
    @Bind(R.id.re_weight) RelativeLayout reWeight;
    @Bind(R.id.marry) TextView mMarry;
    @Bind(R.id.re_marry) RelativeLayout reMarry;
    @Bind(R.id.work) TextView mWork;
    @Bind(R.id.re_work) RelativeLayout reWork;
    @Bind(R.id.education) TextView mEducation;
    @Bind(R.id.re_education) RelativeLayout reEducation;
    @Bind(R.id.income) TextView mIncome;
    @Bind(R.id.re_income) RelativeLayout reIncome;
    @Bind(R.id.profession) TextView mProfession;
    @Bind(R.id.re_profession) RelativeLayout reProfession;
    @Bind(R.id.homedown) TextView mHomedown;
    @Bind(R.id.re_homedown) RelativeLayout reHomedown;
    @Bind(R.id.zodiac) TextView mZodiac;
    @Bind(R.id.re_zodiac) RelativeLayout reZodiac;
    @Bind(R.id.star) TextView mStar;
    @Bind(R.id.re_star) RelativeLayout reStar;
    @Bind(R.id.blood_type) TextView mBloodType;
    @Bind(R.id.re_blood_type) RelativeLayout reBloodType;
    @Bind(R.id.smoke) TextView mSmoke;
    @Bind(R.id.re_smoke) RelativeLayout reSmoke;
    @Bind(R.id.drink) TextView mDrink;
    @Bind(R.id.re_drink) RelativeLayout reDrink;

    @Bind(R.id.ll_sign) RelativeLayout llSign;
    @Bind(R.id.expand_text_autograph) ExpandableTextView mMonologue;
    @Bind(R.id.ll_inner_monologue) RelativeLayout llMonologue;
    @Bind(R.id.text_sign) TextView mSign;

    /**
     * Request values that setForComplete assembles just before submitting; they mirror
     * getSubmitInfo's parameters and are overwritten on every submit. userid is set once in
     * initView.
     */
    private String drink;
    private String smoke;
    private String blood;
    private String weight;
    private String astro;
    private String shengxiao;
    private String hometownprovince;
    private String income;
    private String workcity;
    private String profession;
    private String marriage;
    private String stature;
    private String sex;
    private String age;
    private String nickname;
    private String education;
    private String intro;
    private String geyan;
    private String userid;
    /**
     * The progress dialog of the latest submit. It is shown before the request, and both outcomes
     * of its callback dismiss it.
     */
    private ProgressDialog dialog;
    private ArrayList<MyInfoBean> infoList;
    /**
     * Request codes 1 and 2 tell onActivityResult which child screen replied. The other two
     * constants are the result codes each reply must carry before its text is applied.
     */
    private static final int MONOLOGUE_RESULT = 1;
    private static final int PERSON_SIGN_RESULT = 2;
    private static final int MONOLOGUE_RESULT_OK = 0;
    private static final int SIGNRESULT_OK = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, since initView registers listeners on the bound rows.
        ButterKnife.bind(this);
        // initView must run before the request because it sets userid, which getMyInfo receives.
        initView();
        HongniangApi.getMyInfo(userid, handler);
    }

    /**
     * Any state where man is not checked, including neither button checked, yields "女".
     */
    private String getSex() {
        String sex;
        if (man.isChecked()) {
            sex = "男";
        } else {
            sex = "女";
        }
        return sex;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // In this screen the action_search item acts as the submit action; the call still
            // falls through to the superclass.
            case R.id.action_search:
                setForComplete();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads every row back from the views and submits them together. Rows the user never touched
     * still carry the text setForUserInfo put there; a placeholder it put on an empty field is sent
     * as empty.
     */
    private void setForComplete() {
        // Weight, height and age are read without filled, so a "未填写" placeholder on them reaches
        // StringUtils.getNumbers unchanged. Education is also read as displayed.
        drink = filled(mDrink.getText());
        smoke = filled(mSmoke.getText());
        blood = filled(mBloodType.getText());
        weight = mWeight.getText().toString();
        astro = filled(mStar.getText());
        shengxiao = filled(mZodiac.getText());
        hometownprovince = filled(mHomedown.getText());
        income = filled(mIncome.getText());
        workcity = filled(mWork.getText());
        profession = filled(mProfession.getText());
        marriage = filled(mMarry.getText());
        stature = mHeight.getText().toString();
        sex = getSex();
        age = mAge.getText().toString();
        // When setForUserInfo only set a hint, getText returns an empty string, so the nickname is
        // sent as "" and never as the hint.
        nickname = mName.getText().toString();
        education = mEducation.getText().toString();
        intro = filled(mMonologue.getText());
        geyan = filled(mSign.getText());
        Log.i("&&&&&intro",geyan);
        // The request is asynchronous, so setForComplete returns at once. The dialog stays up
        // until one of the callbacks dismisses it.
        dialog = DialogHelper.getProgressDialog(this,"正在提交");
        dialog.show();
        Log.i("&&&&&age", StringUtils.getNumbers(age));
        // Age, height and weight are shown with a unit suffix, so they pass through
        // StringUtils.getNumbers before sending; the other rows are sent as displayed. All
        // arguments are plain strings, so a swapped position still compiles and must be checked
        // against getSubmitInfo's parameter order.
        HongniangApi.getSubmitInfo(userid, nickname, StringUtils.getNumbers(age), education, sex, StringUtils.getNumbers(stature), marriage
                , profession, workcity, income, hometownprovince, shengxiao, astro, StringUtils.getNumbers(weight), blood, smoke, drink, geyan, intro, new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // On a network failure the screen stays open with the edits in place, so
                        // the user can submit again.
                        HongNiangApplication.showToastShort("网络失败");
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.i("&&&&&&&&", new String(responseBody));
                        String s = null;
                        // s stays null when the body is not JSON or has no status key, because
                        // getString throws JSONException in both cases. A null s then takes the
                        // failure branch below.
                        try {
                            s = new JSONObject(new String(responseBody)).getString("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only status "1" counts as success: it dismisses the dialog, broadcasts
                        // the change and closes the screen. Anything else dismisses it and says so.
                        if ("1".equals(s)) {
                            dialog.dismiss();
                            HongNiangApplication.showToastShort("修改资料成功");
                            // Tells any receiver registered for this action that the profile
                            // changed. It is sent before finish closes the screen.
                            sendBroadcast(new Intent("net.hongniang.action.USER_INFO_CHANGE"));
                            finish();
                        } else {
                            dialog.dismiss();
                            HongNiangApplication.showToastShort("修改资料失败");
                        }
                    }
                });
    }

    /** The row's text, or "" while it shows a placeholder of setForUserInfo. */
    private static String filled(CharSequence text) {
        // The comparison is exact. "未填写" becomes "", while a value such as "A", or text that only
        // contains a placeholder, is returned unchanged.
        String s = text.toString();
        return s.equals("未填写") || s.equals("这人有点懒，什么都没有留下") || s.equals("快来编辑你的个性签名吧") ? "" : s;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_search supplies the action_search item that onOptionsItemSelected treats as submit.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Initialised with the instance, so it already exists when onCreate passes it to getMyInfo.
     * On a failure the screen closes, so the empty rows are never submitted over the profile.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // MyInfoBean.getMyInfoDatas parses the body, and setForUserInfo then reads element 0
            // of the result.
            infoList = MyInfoBean.getMyInfoDatas(new String(responseBody));
            setForUserInfo(infoList);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToastShort("网络失败");
            finish();
        }
    };

    private void setForUserInfo(ArrayList<MyInfoBean> infoList) {
        // Requires a non-empty list, because get(0) on an empty list throws
        // IndexOutOfBoundsException. Any further records are ignored.
        MyInfoBean bean = infoList.get(0);
        mMonologue.setText(StringUtils.isEmpty(bean.getSoliloquy()) ? "这人有点懒，什么都没有留下":bean.getSoliloquy());
        mDrink.setText(StringUtils.isEmpty(bean.getDrink()) ? "未填写":bean.getDrink());
        mSmoke.setText(StringUtils.isEmpty(bean.getSmoking()) ? "未填写":bean.getSmoking());
        mBloodType.setText(StringUtils.isEmpty(bean.getBloodtype()) ? "未填写":bean.getBloodtype());
        mStar.setText(StringUtils.isEmpty(bean.getConstellation()) ? "未填写":bean.getConstellation());
        mZodiac.setText(StringUtils.isEmpty(bean.getZodiac()) ? "未填写":bean.getZodiac());
        mHomedown.setText(StringUtils.isEmpty(bean.getHometownprovince()) ? "未填写":bean.getHometownprovince());
        mProfession.setText(StringUtils.isEmpty(bean.getProfession()) ? "未填写" : bean.getProfession());
        // Income arrives as an index into Const.in_come: a value "2" shows Const.in_come[2]. The
        // displayed label, not the index, is what setForComplete later sends.
        mIncome.setText(StringUtils.isEmpty(bean.getIncome()) ? "未填写" : Const.in_come[StringUtils.toInt(bean.getIncome(), 0)]);
        // Only the value "0" is mapped, to Const.graduates[0]; any other value is shown as
        // received. There is no empty check here, so getEducation must not return null.
        mEducation.setText(bean.getEducation().equals("0") ? Const.graduates[StringUtils.toInt(bean.getEducation(), 0)] : bean.getEducation());
        mWork.setText(StringUtils.isEmpty(bean.getWorkaddress()) ? "未填写":bean.getWorkaddress());
        mMarry.setText(StringUtils.isEmpty(bean.getMarriage()) ? "未填写":bean.getMarriage());
        // Units are appended only for display: weight "60" shows "60KG", and setForComplete passes
        // the text through getNumbers before sending.
        mWeight.setText(StringUtils.isEmpty(bean.getWeight()) ? "未填写":bean.getWeight()+"KG");
        mHeight.setText(StringUtils.isEmpty(bean.getStature()) ? "未填写":bean.getStature()+"CM");
        mAge.setText(StringUtils.isEmpty(bean.getAge()) ? "未填写":bean.getAge()+"岁");
        // Both buttons are set from the same value, so a value other than 男 or 女 leaves both
        // unchecked, and getSex then submits 女.
        woman.setChecked(bean.getSex().equals("女"));
        man.setChecked(bean.getSex().equals("男"));
        // An empty name becomes a hint rather than text, so it never reaches the submitted
        // nickname.
        if (StringUtils.isEmpty(bean.getName())){
            mName.setHint("快来编辑你的昵称");
        }else {
            mName.setText(bean.getName());
        }
        // filled recognises this placeholder, so an unchanged placeholder is submitted as empty.
        mSign.setText(StringUtils.isEmpty(bean.getPersonalitysignature()) ? "快来编辑你的个性签名吧" : bean.getPersonalitysignature());
    }

    private void initView() {
        // Taken from the logged-in user, so getLoginUser must return a user here. onCreate then
        // passes userid to getMyInfo, and every submit reuses it.
        userid = AppContext.getInstance().getLoginUser().getMid();
        // Every tappable row reports to onClick. A row left out here still shows its value but
        // never opens a picker.
        reAge.setOnClickListener(this);
        reBloodType.setOnClickListener(this);
        reDrink.setOnClickListener(this);
        reEducation.setOnClickListener(this);
        reHeight.setOnClickListener(this);
        reHomedown.setOnClickListener(this);
        reIncome.setOnClickListener(this);
        reMarry.setOnClickListener(this);
        reProfession.setOnClickListener(this);
        reSmoke.setOnClickListener(this);
        reStar.setOnClickListener(this);
        reWeight.setOnClickListener(this);
        reZodiac.setOnClickListener(this);
        reWork.setOnClickListener(this);
        llMonologue.setOnClickListener(this);
        llSign.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MONOLOGUE_RESULT_OK here is 0, which is also what a cancelled child returns without data
        if (MONOLOGUE_RESULT == requestCode && resultCode == MONOLOGUE_RESULT_OK && data != null) {
            // The monologue screen returns its text under the "monologe" key. An empty or missing
            // text keeps the current one.
            String result = data.getStringExtra("monologe");
            if (!StringUtils.isEmpty(result)) {
                mMonologue.setText(result);
            }
        }
        // A signature reply is applied only with result code 3 and a non-empty "sign" extra;
        // otherwise the row keeps its text.
        if (PERSON_SIGN_RESULT == requestCode && SIGNRESULT_OK == resultCode && data != null) {
            String result = data.getStringExtra("sign");
            if (!StringUtils.isEmpty(result)) {
                mSign.setText(result);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Ids not listed here fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.re_age:
                setAgeEvent();
                break;
            case R.id.re_height:
                setHeightEvent();
                break;
            case R.id.re_weight:
                setWeightEvent();
                break;
            case R.id.re_marry:
                setMarryEvent();
                break;
            case R.id.re_work:
                setWorkAddressEvent();
                break;
            case R.id.re_education:
                setGraduateEvent();
                break;
            case R.id.re_income:
                setIncomeEvent();
                break;
            case R.id.re_profession:
                setProfession();
                break;
            case R.id.re_homedown:
                setHomedown();
                break;
            case R.id.re_zodiac:
                setZodiacEvent();
                break;
            case R.id.re_star:
                setStarEvent();
                break;
            case R.id.re_blood_type:
                setBloodTypeEvent();
                break;
            case R.id.re_smoke:
                setSmokeEvent();
                break;
            case R.id.re_drink:
                setDrinkEvent();
                break;
            case R.id.ll_sign:
                // Both child screens are started for a result, and the request code selects the
                // branch in onActivityResult that applies their reply.
                Intent it = new Intent(MyInfoActivity.this,PersonalSingatureActivity.class);
                startActivityForResult(it,PERSON_SIGN_RESULT);
                break;
            case R.id.ll_inner_monologue:
                Intent intent = new Intent(MyInfoActivity.this, InnerMonologueActivity.class);
                startActivityForResult(intent, MONOLOGUE_RESULT);
                break;
            default:
                break;
        }
    }

    private void setHomedown() {
        // The three parts are joined with "-": "A", "B", "C" shows "A-B-C", and that single string
        // is later sent as the hometown.
        HomePickerDialog homeDialog = new HomePickerDialog(this, new HomePickerDialog.OnHomeSetListener() {
            @Override
            public void onHomeSet(String province, String city, String district) {
                mHomedown.setText(province + "-" + city + "-" + district);
            }
        }, R.string.activity_personal_info_dialog_title_home);
        homeDialog.show();
    }

    private void setWeightEvent() {
        // The three int arguments go to NumberPickerDialog unchanged. The picked number comes back
        // with a KG suffix, so 60 shows "60KG".
        NumberPickerDialog weightDialog = new NumberPickerDialog(this, new NumberPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mWeight.setText(number + "KG");
            }
        }, 50, 45, 100, R.string.activity_personal_info_weight);
        weightDialog.show();
    }

    private void setSmokeEvent() {
        // Smoke offers the same list as drink, Const.drink, and writes the chosen element by
        // index.
        StringPickerDialog smokeDialog = new StringPickerDialog(this, new StringPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mSmoke.setText(Const.drink[number]);
            }
        }, Const.drink, R.string.activity_personal_info_smoke);
        smokeDialog.show();
    }

    private void setDrinkEvent() {
        StringPickerDialog drinkDialog = new StringPickerDialog(this, new StringPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mDrink.setText(Const.drink[number]);
            }
        }, Const.drink, R.string.activity_personal_info_drink);
        drinkDialog.show();
    }

    private void setZodiacEvent() {
        // The callback's number is an index into the array given as the list, so callback and list
        // must name the same array, here Const.zodiac.
        StringPickerDialog zodiacDialog = new StringPickerDialog(this, new StringPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mZodiac.setText(Const.zodiac[number]);
            }
        }, Const.zodiac, R.string.activity_personal_info_zodiac);
        zodiacDialog.show();
    }

    private void setBloodTypeEvent() {
        StringPickerDialog bloodTypeDialog = new StringPickerDialog(this, new StringPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mBloodType.setText(Const.bloodType[number]);
            }
        }, Const.bloodType, R.string.activity_personal_info_bloodType);
        bloodTypeDialog.show();
    }

    private void setStarEvent() {
        StringPickerDialog starDialog = new StringPickerDialog(this, new StringPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mStar.setText(Const.starnames[number]);
            }
        }, Const.starnames, R.string.activity_personal_info_star);
        starDialog.show();
    }

    private void setProfession() {
        StringPickerDialog professionDialog = new StringPickerDialog(this, new StringPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mProfession.setText(Const.work[number]);
            }
        }, Const.work, R.string.activity_personal_info_job);
        professionDialog.show();
    }

    /**
     * A picked 170 shows "170CM", and submit sends it through getNumbers as the stature.
     */
    private void setHeightEvent() {
        NumberPickerDialog heightDialog = new NumberPickerDialog(this, new NumberPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mHeight.setText(number + "CM");
            }
        }, 165, 155, 220, R.string.activity_personal_info_dialog_title_height);
        heightDialog.show();
    }

    /**
     * A picked 25 shows "25岁". setForComplete reads this text back and passes it through
     * getNumbers as the age.
     */
    private void setAgeEvent() {
        NumberPickerDialog ageDialog = new NumberPickerDialog(this, new NumberPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mAge.setText(number + "岁");
            }
        }, 20, 18, 99, R.string.activity_personal_info_dialog_title_age);
        ageDialog.show();
    }

    /**
     * The row ends up holding a label of Const.in_come. setForComplete sends that label, not its
     * index.
     */
    private void setIncomeEvent() {
        StringPickerDialog incomeDialog = new StringPickerDialog(this, new StringPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mIncome.setText(Const.in_come[number]);
            }
        }, Const.in_come, R.string.activity_personal_info_dialog_title_income);
        incomeDialog.show();
    }

    /**
     * Uses the same three-part picker as the hometown row, with its own title, and writes into the
     * work row.
     */
    private void setWorkAddressEvent() {
        HomePickerDialog workDialog = new HomePickerDialog(this, new HomePickerDialog.OnHomeSetListener() {
            @Override
            public void onHomeSet(String province, String city, String district) {
                mWork.setText(province + "-" + city + "-" + district);
            }
        }, R.string.activity_personal_info_dialog_title_work);
        workDialog.show();
    }

    /**
     * The label picked from Const.marrys is shown and later submitted as the marriage value.
     */
    private void setMarryEvent() {
        StringPickerDialog marryDialog = new StringPickerDialog(MyInfoActivity.this, new StringPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mMarry.setText(Const.marrys[number]);
            }
        }, Const.marrys, R.string.activity_personal_info_dialog_title_marry);
        marryDialog.show();
    }

    /**
     * Writes Const.graduates by index. This is the same array setForUserInfo uses for the stored
     * value "0".
     */
    private void setGraduateEvent() {
        StringPickerDialog graduateDialog = new StringPickerDialog(this, new StringPickerDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mEducation.setText(Const.graduates[number]);
            }
        }, Const.graduates, R.string.activity_personal_info_dialog_title_sex);
        graduateDialog.show();
    }
}
