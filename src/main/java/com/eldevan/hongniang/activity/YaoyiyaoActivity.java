/*
 * Shake-to-match screen: the accelerometer is listened to only between onResume and onPause, and
 * each accepted reading is turned into a shake speed. A fast enough shake, while no request is
 * pending, vibrates the phone and plays an animation. When the animation ends,
 * HongniangApi.getShake is sent with the logged-in user's id. The shared handler reads the reply's
 * status and either shows a hint or fills the result card through setForDatas, and tapping the
 * card opens OtherInfoActivity for the matched member. The isRequest flag is set in onShake and
 * cleared in both handler callbacks, and it keeps a second request from starting while one is in
 * flight.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.ShakeBean;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class YaoyiyaoActivity extends BaseActionBarActivity implements SensorEventListener {

    @Bind(R.id.linear)
    LinearLayout linear;
    @Bind(R.id.yaoyiyao)
    ImageView shake;
    @Bind(R.id.text)
    ImageView text;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    ImageView sex;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.marge)
    TextView marge;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.message_toast)
    RelativeLayout messageToast;

    private SensorManager sensorManager = null;

    private Vibrator vibrator = null;

    /**
     * Minimum gap in milliseconds between readings that are used; quicker events are dropped
     * without updating the stored values.
     */
    private static final int UPDATE_INTERVAL_TIME = 50;

    private Sensor sensor;

    private long lastUpdateTime;

    /**
     * Previous accepted reading, starting at 0; the first reading's jump from 0 is divided by the
     * time since 0 in lastUpdateTime, so it stays far below the threshold.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    private static final int SPEED_THRESHOLD = 45;

    private ShakeBean bean;

    private ArrayList<ShakeBean> mData;

    private String userid;
    private String herid;

    /**
     * True from a detected shake until the reply or failure arrives; onSensorChanged ignores
     * shakes while it is set.
     */
    private boolean isRequest = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Read once here and sent as the user id with every shake request.
        userid = AppContext.getInstance().getLoginUser().getMid();
        Log.i("%%%%%%%%%%%%id", userid);

        //初始化资源
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.find_yaoyiyao_activity;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        if (timeInterval < UPDATE_INTERVAL_TIME)
            return;
        lastUpdateTime = currentUpdateTime;
        // 传感器信息改变时执行该方法
        float[] values = sensorEvent.values;
        float x = values[0]; // x轴方向的重力加速度，向右为正
        float y = values[1]; // y轴方向的重力加速度，向前为正
        float z = values[2]; // z轴方向的重力加速度，向上为正

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // Distance between consecutive readings per millisecond, times 100: a change of 22.5
        // across 50 ms gives 22.5 / 50 * 100 = 45, just enough to count as a shake.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
                / timeInterval * 100;
        // 当加速度的差值大于指定的阈值，认为这是一个摇一摇的动作
        if (speed >= SPEED_THRESHOLD && !isRequest) {
            vibrator.vibrate(300);
            onShake();
        }

    }

    private void onShake() {
        // 摇一摇后进行的操作
        // Further shakes wait for the answer.
        isRequest = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.yaoyiyao_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                text.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                if (messageToast != null )
                    messageToast.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The request is sent only when the animation ends, so the spinner shown at its
                // start stays up until a reply or failure arrives.
                HongniangApi.getShake(userid, handler);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        shake.startAnimation(animation);

    }

    /**
     * Created with the activity and shared by every getShake call; both callbacks clear isRequest
     * so the next shake can go through.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            Log.i("&&&&&&&&&&getShake", new String(bytes));
            String status = null;
            try {
                status = new JSONObject(new String(bytes)).getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Status "0", or none, means no match: the hint comes back instead of a card.
            isRequest = false;
            if (status == null || status.equals("0")) {
                HongNiangApplication.showToastShort("亲，什么都没有摇到");
                progress.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
            } else {
                mData = ShakeBean.getShakeDatas(new String(bytes));
                progress.setVisibility(View.GONE);
                messageToast.setVisibility(View.VISIBLE);
                // Only the first parsed entry is shown; the rest of mData is kept but not read
                // here.
                bean = mData.get(0);
                Log.i("********age", bean.getAge() + "");
                Log.i("********age", bean.getNickname() + "");
                setForDatas(bean);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            isRequest = false;
            if (progress!=null)
                progress.setVisibility(View.GONE);
        }
    };
    private void setForDatas(ShakeBean bean) {
        herid = bean.getMid();
        age.setText(bean.getAge()+"");
        Log.i("********age", bean.getAge() + "");
        // Empty address and nickname fall back to fixed placeholder strings rather than blank
        // text.
        address.setText(StringUtils.isEmpty(bean.getAddress()) ? "保密" : bean.getAddress());
        name.setText(StringUtils.isEmpty(bean.getNickname()) ? "会员" : bean.getNickname());
        // getMarriage() is used directly as an index into Const.marrys, and the label is followed
        // by a slash.
        marge.setText(Const.marrys[bean.getMarriage()] + "/");
        int sexCode = bean.getSex();
        // Sex code 1 picks the woman icon and colour; every other value, including 0, picks the
        // man ones.
        sex.setImageResource(sexCode != 1 ? R.drawable.ic_pink_man : R.drawable.ic_pink_woman);
        linear.setBackgroundResource(sexCode != 1 ? R.color.sex_man : R.color.sex_woman);
        String url = bean.getPhoto_s();
        // Picasso loads the photo URL into the view; with no URL the default photo is set.
        if (!StringUtils.isEmpty(url)) {
            Picasso.with(this).load(url).into(photo);
        } else {
            photo.setImageResource(R.drawable.ic_defalt_photo);
        }
        //查看好友信息
        messageToast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(YaoyiyaoActivity.this, OtherInfoActivity.class);
                it.putExtra("otherid", herid);
                startActivity(it);
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // 解除监听器
        sensorManager.unregisterListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (sensorManager != null) {
            // 获得传感器的类型，这里获得的类型是加速度传感器
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // 注册listener，第一个参数是listener，第二个参数是sensor，第三个参数是延迟类型
        if (sensor != null)
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
    }
}
