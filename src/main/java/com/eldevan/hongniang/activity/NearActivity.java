/*
 * Gets a location through LocationManager, asks the server for nearby users and lays the returned
 * list out over six avatar slots. getForLocation is the entry point: with GPS enabled it either
 * uses the last GPS fix straight away or registers a network-provider listener, and while GPS is
 * off it reads no location at all. Coordinates flow both into an immediate getNear call and into
 * getLocationChangeData, which arms the button for getNearChange. Both requests share one handler,
 * so either reply redraws through setLayoutForData, and onDestroy removes the listener.
 */
package com.eldevan.hongniang.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.NearBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.CircularImageView;
import com.eldevan.hongniang.widget.WaterWaveView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that places nearby users' avatars around the user's own photo. It loads the list from the
 * "near" API at creation, and later from the button once a location is known: the cached GPS fix
 * at creation or a location update.
 */
public class NearActivity extends BaseActionBarActivity {

    /**
     * 获取位置信息
     */
    private LocationManager locationManager;

    /**
     * Shared by getNear and getNearChange, so the latest reply to arrive is the one drawn,
     * whichever request it answered.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The body is decoded with the platform default charset and logged whole.
            String result = new String(responseBody);
            Log.i("**********nearby",result);
            String status = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                status = jsonObject.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Status "0" means nobody is nearby. Any other status, or none, is parsed as a user
            // list and redrawn.
            if ("0".equals(status)) {
                HongNiangApplication.showToastShort("亲，附近没有人咯");
            } else {
                mdata = NearBean.getNearBeanDatas(result);
                setLayoutForData(mdata);
            }

        }


        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Only a toast: the slots and mdata keep whatever the last successful reply drew.
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    /**
     * Holds the list last drawn; each reply replaces it rather than merging into it.
     */
    private ArrayList<NearBean> mdata;
    @Bind(R.id.image1)
    CircularImageView image1;
    @Bind(R.id.image2)
    CircularImageView image2;
    @Bind(R.id.image5)
    CircularImageView image5;
    @Bind(R.id.image6)
    CircularImageView image6;
    @Bind(R.id.image3)
    CircularImageView image3;
    @Bind(R.id.image4)
    CircularImageView image4;
    @Bind(R.id.btn_constellationpairing)
    Button mButton;
    @Bind(R.id.image7)
    CircularImageView mMyphoto;
    @Bind(R.id.waterwave)
    WaterWaveView mWaterWave;

    /**
     * Latest coordinates from either provider, 0 until a fix arrives. The button does not read
     * these fields; it uses a copy taken when it was armed.
     */
    private double latitude;
    private double longitude;
    /**
     * Login user's mid, sent only with getNearChange.
     */
    private String userid;

    @Override
    public int getLayoutId() {
        return R.layout.find_near_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Below bind: a cached GPS fix arms the button at once.
        getForLocation();
        mWaterWave.setFillWaveSourceShapeRadius(30);
        mWaterWave.setWaveInfo(80, 5, 2, 8, 0xFFFFFFFF);
        // Read after getForLocation, but still before any click can reach getNearChange, which
        // needs it.
        userid = AppContext.getInstance().getLoginUser().getMid();
        // Not logged in shows the default photo. Logged in with an empty photo_s keeps whatever
        // image the layout gives mMyphoto.
        if (!AppContext.getInstance().isLogin()) {
            mMyphoto.setImageResource(R.drawable.ic_defalt_photo);
        } else if (!StringUtils.isEmpty(AppContext.getInstance().getLoginUser().getPhoto_s())) {
            Picasso.with(this).load(AppContext.getInstance().getLoginUser().getPhoto_s()).into(mMyphoto);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the network path creates the listener, so the null check covers the cases where GPS
        // was off or a cached GPS fix was found.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }


    /**
     * Stays null unless getForLocation reached the network-provider branch.
     */
    private LocationListener locationListener;

    /**
     * Runs once, from onCreate, with three outcomes. GPS off does nothing, so no request is made
     * and the button never gets a click listener. A cached GPS fix requests the list and arms the
     * button at once. With no cached fix it registers for network updates and may request the list
     * from the last network fix, arming the button only when an update arrives.
     */
    void getForLocation() {
        // 通过GPS获取地理位置
        String locationProvider;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // getLastKnownLocation returns a stored fix without waiting, or null if the provider
            // has none.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                HongniangApi.getNear(latitude, longitude, handler);
                // Arms the button with this fix's coordinates. No listener is registered in this
                // branch, so these coordinates stay fixed for the life of the screen.
                getLocationChangeData(latitude, longitude);

            } else {
                locationListener = new LocationListener() {
                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    // Provider被enable时触发此函数，比如GPS被打开
                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    // Provider被disable时触发此函数，比如GPS被关闭
                    @Override
                    public void onProviderDisabled(String provider) {

                    }

                    //当坐标改变时触发此函数
                    @Override
                    public void onLocationChanged(Location location) {
                        // Each update re-arms the button with the new coordinates but sends no
                        // request itself; the list refreshes only when the user clicks.
                        if (location != null) {
                            Log.i("Map", "Location changed : Lat: "
                                    + location.getLatitude() + " Lng: "
                                    + location.getLongitude());
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            getLocationChangeData(latitude, longitude);
                        }
                    }
                };
                // Reached only while GPS is enabled, yet the updates come from the network
                // provider.
                locationProvider = LocationManager.NETWORK_PROVIDER; // 通过网络获取
                // Asks for network updates with a 1000 ms minimum time and a 0 m minimum distance,
                // so distance never holds an update back.
                locationManager.requestLocationUpdates(
                        locationProvider, 1000, 0, locationListener);
                Location lastKnown = locationManager
                        .getLastKnownLocation(locationProvider);//可以通过此方法，更新位置信息
                // This cached network fix fills the list but does not arm the button; here only
                // onLocationChanged does that.
                if (lastKnown != null) {
                    latitude = lastKnown.getLatitude();
                    longitude = lastKnown.getLongitude();
                    // getNear sends coordinates only, unlike getNearChange, which also sends
                    // userid.
                    HongniangApi.getNear(latitude, longitude, handler);
                }
            }
        }
    }

    /**
     * Replaces the button's click listener on each call. The coordinates are final copies, so a
     * click sends the values from the most recent call, not the fields. The GPS check runs at
     * click time: if GPS has been switched off since, the click only shows a toast.
     */
    private void getLocationChangeData(final double latitude, final double longitude) {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    HongNiangApplication.showToastShort("请先开启GPS咯");
                } else {
                    HongniangApi.getNearChange(userid, latitude, longitude, handler);
                }
            }
        });

    }

    /**
     * Maps list entries onto the fixed slots by index: entry 0 goes to image1, entry 1 to image2,
     * and so on. Slots without an entry are hidden, for any size; only sizes 1 to 6 fill photos. An
     * empty photo_s falls back to ic_defalt_photo.
     */
    private void setLayoutForData(final ArrayList<NearBean> mdata) {
        // Slots are in numeric order, unlike the binder's field order, so entry i always lands in
        // slot i+1.
        CircularImageView[] slots = {image1, image2, image3, image4, image5, image6};
        for (int i = 0; i < slots.length; i++) {
            // Example: 4 entries show image1 to image4 and hide image5 and image6. 0 entries hide
            // all six, and none of the size blocks below runs.
            slots[i].setVisibility(i < mdata.size() ? View.VISIBLE : View.GONE);
            final int index = i;
            // The listener captures this call's list and index, so after a redraw the slot opens
            // the profile of the new entry. Hidden slots get a listener too, but a GONE view takes
            // no clicks.
            slots[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NearActivity.this, OtherInfoActivity.class).putExtra("otherid", mdata.get(index).getMid()));
                }
            });
        }
        // Each size block fills exactly the visible slots. Picasso loads a URL asynchronously,
        // while the default drawable is set at once.
        if (mdata.size() == 1) {
            if (!StringUtils.isEmpty(mdata.get(0).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(0).getPhoto_s()).into(image1);
            } else {
                image1.setImageResource(R.drawable.ic_defalt_photo);
                // Already hidden by the loop above, so these calls change nothing; the same holds
                // for the hides in the size 2 to 5 blocks.
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
                image4.setVisibility(View.GONE);
                image5.setVisibility(View.GONE);
                image6.setVisibility(View.GONE);
            }
        }
        if (mdata.size() == 2) {
            if (!StringUtils.isEmpty(mdata.get(0).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(0).getPhoto_s()).into(image1);
            } else {
                image1.setImageResource(R.drawable.ic_defalt_photo);
            }

            if (!StringUtils.isEmpty(mdata.get(1).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(1).getPhoto_s()).into(image2);
            } else {
                image2.setImageResource(R.drawable.ic_defalt_photo);
                image3.setVisibility(View.GONE);
                image4.setVisibility(View.GONE);
                image5.setVisibility(View.GONE);
                image6.setVisibility(View.GONE);
            }
        }
        if (mdata.size() == 3) {
            if (!StringUtils.isEmpty(mdata.get(0).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(0).getPhoto_s()).into(image1);
            } else {
                image1.setImageResource(R.drawable.ic_defalt_photo);
            }

            // The order of the three loads does not affect the result, since each targets its own
            // slot.
            if (!StringUtils.isEmpty(mdata.get(2).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(2).getPhoto_s()).into(image3);
            } else {
                image3.setImageResource(R.drawable.ic_defalt_photo);
                image4.setVisibility(View.GONE);
                image5.setVisibility(View.GONE);
                image6.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(mdata.get(1).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(1).getPhoto_s()).into(image2);
            } else {
                image2.setImageResource(R.drawable.ic_defalt_photo);
            }
        }
        if (mdata.size() == 4) {
            if (!StringUtils.isEmpty(mdata.get(0).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(0).getPhoto_s()).into(image1);
            } else {
                image1.setImageResource(R.drawable.ic_defalt_photo);
            }

            if (!StringUtils.isEmpty(mdata.get(2).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(2).getPhoto_s()).into(image3);
            } else {
                image3.setImageResource(R.drawable.ic_defalt_photo);
                image5.setVisibility(View.GONE);
                image6.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(mdata.get(1).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(1).getPhoto_s()).into(image2);
            } else {
                image2.setImageResource(R.drawable.ic_defalt_photo);
            }

            if (!StringUtils.isEmpty(mdata.get(3).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(3).getPhoto_s()).into(image4);
            } else {
                image4.setImageResource(R.drawable.ic_defalt_photo);
            }
        }
        if (mdata.size() == 5) {
            if (!StringUtils.isEmpty(mdata.get(0).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(0).getPhoto_s()).into(image1);
            } else {
                image1.setImageResource(R.drawable.ic_defalt_photo);
            }
            if (!StringUtils.isEmpty(mdata.get(2).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(2).getPhoto_s()).into(image3);
            } else {
                image3.setImageResource(R.drawable.ic_defalt_photo);
                image6.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(mdata.get(1).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(1).getPhoto_s()).into(image2);
            } else {
                image2.setImageResource(R.drawable.ic_defalt_photo);
            }

            if (!StringUtils.isEmpty(mdata.get(3).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(3).getPhoto_s()).into(image4);
            } else {
                image4.setImageResource(R.drawable.ic_defalt_photo);
            }

            if (!StringUtils.isEmpty(mdata.get(4).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(4).getPhoto_s()).into(image5);
            } else {
                image5.setImageResource(R.drawable.ic_defalt_photo);
            }

        }
        // Six entries fill every slot, and the loop left all six visible, so nothing is hidden
        // here.
        if (mdata.size() == 6) {
            if (!StringUtils.isEmpty(mdata.get(0).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(0).getPhoto_s()).into(image1);
            } else {
                image1.setImageResource(R.drawable.ic_defalt_photo);
            }
            if (!StringUtils.isEmpty(mdata.get(1).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(1).getPhoto_s()).into(image2);
            } else {
                image2.setImageResource(R.drawable.ic_defalt_photo);
            }


            if (!StringUtils.isEmpty(mdata.get(2).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(2).getPhoto_s()).into(image3);
            } else {
                image3.setImageResource(R.drawable.ic_defalt_photo);
            }

            if (!StringUtils.isEmpty(mdata.get(3).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(3).getPhoto_s()).into(image4);
            } else {
                image4.setImageResource(R.drawable.ic_defalt_photo);
            }

            if (!StringUtils.isEmpty(mdata.get(4).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(4).getPhoto_s()).into(image5);
            } else {
                image5.setImageResource(R.drawable.ic_defalt_photo);
            }

            if (!StringUtils.isEmpty(mdata.get(5).getPhoto_s())) {
                Picasso.with(this).load(mdata.get(5).getPhoto_s()).into(image6);
            } else {
                image6.setImageResource(R.drawable.ic_defalt_photo);
            }
        }
    }
}
