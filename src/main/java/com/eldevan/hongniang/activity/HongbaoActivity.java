/*
 * Shows a screen with a circular photo and two image buttons, each leading to another screen.
 * onCreate binds the views through initView, then fills the photo from the "imagepath" intent
 * extra with Picasso, or with a default drawable when that extra is empty. Button clicks and one
 * options-menu item each open a separate activity through UIController.jump.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.eldevan.hongniang.widget.CircularImageView;
import com.squareup.picasso.Picasso;

public class HongbaoActivity extends BaseActionBarActivity implements View.OnClickListener {

    private ImageButton mLuckyButton;
    private ImageButton mNormalButton;
    private CircularImageView mPhoto;
    private String imagePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the photo is loaded, because mPhoto is first assigned here and used just
        // below.
        initView();
        imagePath = getIntent().getStringExtra("imagepath");
        // When StringUtils.isEmpty reports the path empty, the bundled default image is shown
        // instead.
        if (!StringUtils.isEmpty(imagePath)) {
            Picasso.with(HongbaoActivity.this).load(imagePath).into(mPhoto);
        } else {
            mPhoto.setImageResource(R.drawable.ic_defalt_photo);
        }

    }


    private void initView() {
        mLuckyButton = (ImageButton) findViewById(R.id.luckyButton);
        mNormalButton = (ImageButton) findViewById(R.id.normalButton);
        mPhoto = (CircularImageView) findViewById(R.id.photo);
        // Both buttons share this activity as listener, so onClick tells them apart by view id.
        mNormalButton.setOnClickListener(this);
        mLuckyButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_hongbao_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_hongbao, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the hongbao item opens MyHongbaoActivity, yet every item is still passed on to the
        // superclass.
        if (item.getItemId() == R.id.action_hongbao) {
            UIController.jump(this, MyHongbaoActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id match no case and do nothing.
        switch (v.getId()) {
            case R.id.normalButton:
                UIController.jump(this, NomalHongbaoActivity.class);
                break;

            case R.id.luckyButton:
                UIController.jump(this, LuckyHongbaoActivity.class);
                break;
        }
    }
}
