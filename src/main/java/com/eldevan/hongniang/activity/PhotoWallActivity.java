package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.PhotoListViewAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.Album;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * Photo wall for the user whose id arrives in the "herid" extra. Pages are 1-based, and every
 * page's reply goes through the one shared handler below.
 */
public class PhotoWallActivity extends BaseActionBarActivity implements PullToRefreshBase.OnRefreshListener2 {
   private String heruserid;
   private ArrayList<Album> albums;
   private int page=1;
   private PullToRefreshListView list;
   private PhotoListViewAdapter adapter;
    private Handler mHandler;
    private AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String data = new String(responseBody);
            ArrayList<Album> got = Album.parsePhotoWall(data);
            Log.i("*****abums",got.size()+"");
          // Page 1 always rebuilds the adapter from the reply, even when the reply is empty; so does
          // the first reply to come in when a pull sent a later page before it.
          if(page==1 || albums==null) {
              albums = got;
              setForData(albums);
          }else {
              // On later pages an empty reply only shows a toast, and the list on screen is left
              // as it was; otherwise the page is added to it.
              if(got.isEmpty()){
                  HongNiangApplication.showToast("没有更多数据了");
              }else {
                  albums.addAll(got);
                  adapter.notifyDataSetChanged();
              }
          }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A later page that did not come is asked for again on the next pull.
            if(page>1) {
                page--;
            }
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getPhotowallInfo();
    }

    private void initView() {
        heruserid=getIntent().getStringExtra("herid");
        mHandler = new Handler();
        Log.i("LLLLLLherid",heruserid);
        list = (PullToRefreshListView) findViewById(R.id.photo_list);
        list.setOnRefreshListener(this);
    }
    private void getPhotowallInfo() {
        HongniangApi.getPhotoWall(heruserid, page, handler);

    }

    private void setForData(ArrayList<Album> albums) {
        adapter = new PhotoListViewAdapter(this, albums);
        list.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.other_info_photo_wall_activity;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back to the first page, so the reply rebuilds the list.
                page=1;
                getPhotowallInfo();
                // The request is asynchronous, so the indicator closes before its reply arrives.
                list.onRefreshComplete();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 500);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               // The page stays advanced even if this page comes back empty.
               page++;
                getPhotowallInfo();
                list.onRefreshComplete();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 500);
    }
}
