/*
 * Shows a list of album photos full-screen in a swipeable pager, starting at the position passed
 * in the Intent. The toolbar title reads "n/total" and is rebuilt on every page change from
 * currentPosition and totalCount. Each page is a zoomable PhotoView, and Picasso loads its image
 * from the photo's pic_name.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.Album;
import com.eldevan.hongniang.widget.HackyViewPager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoDetailActivity extends BaseActivity {
	/**
	 * Key in the saved-state bundle from which the pager's lock flag is restored.
	 */
	private static final String ISLOCKED_ARG = "isLocked";
	private ArrayList<Album.Photo> photos;

	private HackyViewPager mViewPager;
	private Toolbar toolbar;

	private int currentPosition; // 当前选中图片的position
	private int totalCount;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_photo_detail;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentPosition = getIntent().getIntExtra("position", 0);
		photos = (ArrayList<Album.Photo>) getIntent().getSerializableExtra("photos");
		// A missing or empty list returns before the toolbar and pager are set up.
		if (photos == null || photos.size() <= 0) {
			return;
		}
		totalCount = photos.size();

		initActionbar();

		mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
		mViewPager.setAdapter(new PhotoPagerAdapter());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				setActionBarTitle(getSupportActionBar());
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		// Runs after the adapter is attached, so the starting page can be shown.
		mViewPager.setCurrentItem(currentPosition);
		if (savedInstanceState != null) {
			boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG,
					false);
			mViewPager.setLocked(isLocked);
		}

	}

	private void initActionbar() {
		toolbar = (Toolbar) findViewById(R.id.actionBar);
		toolbar.setNavigationIcon(R.drawable.base_action_bar_back_bg_selector);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			setActionBarTitle(actionBar);
		}
	}
	
	/**
	 * Builds a new TextView on each call and replaces the custom view. The position is zero-based,
	 * so index 2 of 5 photos shows "3/5".
	 */
	protected void setActionBarTitle(ActionBar actionBar) {
		TextView title = new TextView(this);
		title.setText(currentPosition + 1 
				+ "/" + totalCount);
		title.setTextColor(getResources().getColor(R.color.white));
		title.setTextSize(22);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(title, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the activity's photo list directly. Pages are created on demand in instantiateItem and
	 * removed again in destroyItem.
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return photos.size();
		}
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Each page gets a new view, and Picasso fills it asynchronously after the view is
			// added.
			PhotoView photoView = new PhotoView(container.getContext());
			Picasso.with(PhotoDetailActivity.this)
					.load(photos.get(position).getPic_name())
					.into(photoView);
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

}
