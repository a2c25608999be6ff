package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.utils.PhotoUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择：手机里的图片（可拍照），选好后以 "select_result" 交回
 */
public class MultiImageSelectorActivity extends BaseActionBarActivity {
    private static final int REQUEST_CAMERA = 100;
    private final ArrayList<String> images = new ArrayList<String>();
    protected ArrayList<String> selected = new ArrayList<String>();
    private boolean showCamera, multi;
    private int max;
    private BaseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.image_selector_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        showCamera = in.getBooleanExtra("show_camera", false);
        multi = in.getIntExtra("select_count_mode", 1) == 1;
        ArrayList<String> defaults = in.getStringArrayListExtra("default_list");
        if (defaults != null) {
            selected.addAll(defaults);
        }
        max = in.getIntExtra("max_select_count", 9);
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                images.add(c.getString(0));
            }
            c.close();
        }
        GridView grid = (GridView) findViewById(R.id.selector_grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (showCamera && position == 0) {
                    TextView camera = new TextView(MultiImageSelectorActivity.this);
                    camera.setText("拍照");
                    camera.setGravity(android.view.Gravity.CENTER);
                    camera.setMinHeight(grid.getColumnWidth());
                    return camera;
                }
                String path = images.get(position - (showCamera ? 1 : 0));
                ImageView image = new ImageView(MultiImageSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setMinimumHeight(grid.getColumnWidth());
                // 选中的图片带红色边框
                image.setPadding(6, 6, 6, 6);
                image.setBackgroundColor(selected.contains(path) ? 0xFFE8364F : 0x00000000);
                Picasso.with(MultiImageSelectorActivity.this).load(new File(path)).into(image);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PhotoUtil.getPhotoPath())));
                    startActivityForResult(intent, REQUEST_CAMERA);
                    return;
                }
                String path = images.get(position - (showCamera ? 1 : 0));
                if (selected.remove(path)) {
                    adapter.notifyDataSetChanged();
                } else if (!multi) {
                    selected.clear();
                    selected.add(path);
                    done(selected);
                } else if (selected.size() >= getMaxCount()) {
                    HongNiangApplication.showToastShort("最多选择" + getMaxCount() + "张");
                } else {
                    selected.add(path);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        findViewById(R.id.selector_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done(selected);
            }
        });
    }

    protected int getMaxCount() {
        return max;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            if (!multi) {
                selected.clear();
            }
            selected.add(PhotoUtil.getPhotoPath());
            done(selected);
        }
    }

    protected void done(ArrayList<String> result) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        finish();
    }
}
