package com.eldevan.hongniang.activity;

import android.content.Intent;

import java.util.ArrayList;

/**
 * 照片墙上传：选好图片后交给 PushImageActivity 发布
 */
public class ImageSelectorActivity extends MultiImageSelectorActivity {

    @Override
    protected int getMaxCount() {
        // PushImageActivity 还能添加的张数，加上已选的
        int canAdd = getIntent().getIntExtra("can_add_image_size", -1);
        return canAdd < 0 ? super.getMaxCount() : Math.min(super.getMaxCount(), canAdd + getDefaultCount());
    }

    private int getDefaultCount() {
        ArrayList<String> defaults = getIntent().getStringArrayListExtra("default_list");
        return defaults == null ? 0 : defaults.size();
    }

    @Override
    protected void done(ArrayList<String> result) {
        Intent intent = new Intent(this, PushImageActivity.class);
        intent.putStringArrayListExtra(PushImageActivity.EXTRA_RESULT, result);
        startActivity(intent);
        finish();
    }
}
