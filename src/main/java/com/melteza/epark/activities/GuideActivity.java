/*
 * Shows a five-page swipeable introduction with a row of dot indicators underneath. initViews
 * inflates the five page layouts in order and hands them to a GuidePagerAdapter set on the
 * ViewPager. It then builds one dot ImageView per page, with only the first marked selected, and
 * attaches a GuidePageChangeListener that receives the activity. The control on the fifth page is
 * looked up in initViews and gets its GuideEnterListener in initListeners, so initViews must run
 * first.
 */
package com.melteza.epark.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.sytadex.lib.BaseActivity;

import java.util.ArrayList;

/**
 * 引导功能界面
 */
public class GuideActivity extends BaseActivity {

	private LayoutInflater inflater = null;
	
	
	/**
	 * Holds the inflated page views in swipe order; its size decides how many dots are created.
	 */
	private ArrayList pageViews;
	private ImageView pointImage;

	private GuidePagerAdapter pagerAdapter;
	private TextView useText;
	
	/**
	 * Dot i belongs to page i; only index 0 starts with the selected background.
	 */
	ImageView[] pointImages;
	ViewGroup pointLayout;

	private ViewPager viewPager;
	private int bottomWidth;
	private ImageView spareImage = null;

	@Override
	protected int getLayoutId() {
		return  R.layout.activity_guide;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		//获取滑动条长度
		Bitmap bottomBitmap;
		bottomBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.guide_blue_bottom);
		bottomWidth = bottomBitmap.getWidth();

		// 指引页面
		inflater = this.getLayoutInflater();
		pageViews = new ArrayList<View>();
		// Pages are inflated without a parent, which is why the method suppresses the
		// InflateParams lint check.
		View guide01 = inflater.inflate(R.layout.guide_one, null);
		View guide02 = inflater.inflate(R.layout.guide_two, null);
		View guide03 = inflater.inflate(R.layout.guide_three, null);
		View guide04 = inflater.inflate(R.layout.guide_four, null);
		View guide05 = inflater.inflate(R.layout.guide_five, null);
		// Only the last page carries the control that leaves the guide; it is wired in
		// initListeners.
		useText = (TextView) guide05.findViewById(R.id.mTetUse);

		pageViews.add(guide01);
		pageViews.add(guide02);
		pageViews.add(guide03);
		pageViews.add(guide04);
		pageViews.add(guide05);
		pagerAdapter = new GuidePagerAdapter(this,pageViews);
		viewPager = (ViewPager) findViewById(R.id.mViewPager_guide);
		viewPager.setAdapter(pagerAdapter);

		pointLayout = (ViewGroup) findViewById(R.id.mLayout_points);
		pointImages = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			// 添加各个指示点
			pointImage = new ImageView(this);
			// Layout params are in pixels: each dot is 19 by 19 with 5 on each side, so five dots
			// span 5 × (19 + 10) = 145 pixels.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(19, 19);
			layoutParams.setMargins(5, 0, 5, 0);
			// 设置居中显示
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			pointImage.setLayoutParams(layoutParams);
			pointImages[i] = pointImage;

			// The pager starts on page 0, so only the first dot starts selected.
			if (i == 0) {
				pointImages[i]
						.setBackgroundResource(R.drawable.bg_guide_point_select);
			} else {
				pointImages[i]
						.setBackgroundResource(R.drawable.bg_guide_point_normal);
			}
			pointLayout.addView(pointImages[i]);
		}
		
		// 设置Pager改变监听
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this)); 
	}

	@Override
	protected void initCallbacks() {
		
		
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	protected void initListeners() {
		useText.setOnClickListener(new GuideEnterListener(this));
	}

}
