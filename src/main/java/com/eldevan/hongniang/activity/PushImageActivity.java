/*
 * Lets the logged-in user look over a set of chosen image paths in a grid and upload them to their
 * photos. onCreate sets up the shared image loader, then initView reads the user id and the path
 * list passed under EXTRA_RESULT, and initData wraps each path in an ImageItem for the grid
 * adapter. A tap on the grid either reopens the image selector with the current choice or opens
 * the zoom view at that image. Choosing the menu's publish item calls setForComplete, which posts
 * the compression and upload of every path to the handler and closes the screen.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.PublishAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.ImageItem;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.ImageUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PushImageActivity extends BaseActionBarActivity {
    /**
     * Runs the delayed compression and upload work that setForComplete posts.
     */
    private Handler mHandler;
   /**
    * Member id of the logged-in user, sent with every upload.
    */
   private String userid;

    /**
     * 回调的key
     */
    public static final String EXTRA_RESULT = "select_result";
    /**
     * 所选择的图片列表
     */
    private ArrayList<String> mSelectPath = new ArrayList<String>();
    /**
     * 图片列表
     */
    private ArrayList<ImageItem> mList = new ArrayList<ImageItem>();
    private GridView mGrid;
    /**
     * Adapter over mList, created once in initData and redrawn on every resume.
     */
    private PublishAdapter mAdapter;
    /**
     * 延迟时间
     */
    private static final int DELAY_TIME = 500;
    ImageView imageIv;// 显示图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is set up here, before initView and initData, so it is ready before the grid
        // adapter exists. It keeps at most 300 files or 100 MB on disk, names cached files by MD5,
        // serves the newest queued request first and runs its threads two steps below normal
        // priority.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024) // 100 Mb
                .diskCacheFileCount(300)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
        initView();
        initData();
    }
    /**
     * Builds one ImageItem per selected path, in selection order, so grid position i matches
     * mSelectPath index i. It depends on initView having already replaced mSelectPath with the
     * list from the intent.
     */
    private void initData() {
        for (String p : mSelectPath) {
            ImageItem item = new ImageItem();
            item.setImagepath(p);
            mList.add(item);
        }
        mAdapter = new PublishAdapter(PushImageActivity.this, mList);
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // A position equal to the number of selected paths is the cell after the last
                // image. For example, with 3 paths, position 3 opens the selector and positions 0
                // to 2 open the zoom view.
                if (position == getDataSize()) {
                    Intent intent = new Intent(PushImageActivity.this, ImageSelectorActivity.class);
                    // 是否显示拍摄图片
                    intent.putExtra("show_camera", true);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", 10);
                    // 选择模式

                    intent.putExtra("select_count_mode", 1);
                    // 可添加的图片数量

                    intent.putExtra("can_add_image_size", getAvailableSize());
                    // The current choice is passed on so the selector starts from it, and this
                    // screen then finishes so it does not stay beneath the selector.
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        intent.putExtra("default_list", mSelectPath);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(PushImageActivity.this, ImageZoomActivity.class);
                    intent.putStringArrayListExtra("image_list", mSelectPath);
                    // The zoom view gets the whole path list and the tapped index.
                    intent.putExtra("current_img_position", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the grid each time the screen comes back to the front, for example after the
        // zoom view closes.
        notifyDataChanged();
    }

    /**
     * 通知数据发送改变了
     */
    private void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取GridView的数据数组
     */
    private int getDataSize() {
        return mSelectPath == null ? 0 : mSelectPath.size();
    }

    /**
     * 获取可添加的数量
     */
    private int getAvailableSize() {
        // Allows eight images at most: with 3 selected this returns 5, and with 9 or more it is
        // clamped to 0.
        int availSize = 8 - mSelectPath.size();
        if (availSize < 0) {
            availSize = 0;
        }
        return availSize;
    }

    private void initView() {
        mGrid = (GridView) findViewById(R.id.grid);
        userid= AppContext.getInstance().getLoginUser().getMid();
        mHandler = new Handler();
        // Replaces the empty list the field started with, so initData must run after this.
        mSelectPath = getIntent().getStringArrayListExtra(EXTRA_RESULT);

    }

    @Override
    public int getLayoutId() {
        return R.layout.myphoto_push_activity;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This item acts as the publish button, and every other item falls through to the
            // superclass.
            case R.id.action_search: // 发布
                setForComplete();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    private void setForComplete(){
        // With no selection nothing is uploaded, but finish below still runs.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // 将所有的图片进行压缩处理
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Every image is compressed and written to its own file, pushimage<i>.jpg, and
                    // then its upload is started.
                    for (String p : mSelectPath) {
                        Bitmap bitmap = ImageUtils.getImage(p);

                        // 将图片保存到cache文件夹中
                        String name = Const.BITMAP_DIR + "pushimage" + mSelectPath.indexOf(p) + ".jpg";
                        try {
                            ImageUtils.saveImageToSD(name, bitmap, 100);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        File file = new File(name);
                        HongniangApi.getMyPhoto(userid, file, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                Log.i("BBBBBBBBBBBBBBBBB",new String(responseBody));
                                // Only status "1" counts as an upload; a body that is not JSON
                                // or has no status counts as a failure.
                                String status = null;
                                try {
                                    JSONObject object=new JSONObject(new String(responseBody));
                                    status = object.getString("status");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if ("1".equals(status)) {
                                    HongNiangApplication.showToast("亲，恭喜你上传照片成功");
                                    sendBroadcast(new Intent("net.hongniang.action.USER_IMAGE_CHANGE"));
                                } else {
                                    HongNiangApplication.showToast("上传照片失败");
                                }

                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                HongNiangApplication.showToast("网络出现问题");
                            }
                        });
                    }
                }
            }, DELAY_TIME);
        }
        // The delayed compression and uploads run on the handler after the activity has finished;
        // each successful upload's reply tells the photo wall to reload.
        finish();
    }
}
