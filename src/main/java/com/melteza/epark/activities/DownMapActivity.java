/*
 * Drives a Baidu MKOfflineMap download screen whose progress bar is built from two pairs of views
 * sized by layout weight. initViews creates the MKOfflineMap, and initData initialises it with a
 * DownMapListener and shows either the finished state or the start button. onPause pauses a
 * running download and stores its ratio, onResume redraws the bar from the stored ratio, and
 * onDestroy releases the map. Button clicks go to four listener classes built with this activity.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.melteza.epark.R;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptDialog;
import com.sytadex.lib.BaseActivity;

/**
 * Offline map download screen for package 317. Progress is kept in preferences under
 * Constants.keyOfflineMapRatio, and the finished state is read from Constants.keyOfflineMapDownloaded.
 */
public class DownMapActivity extends BaseActivity {

	private ImageView backButton;
	TextView percentText;
	TextView descText;
	TextView deleteText;
	TextView updateOrPauseText;
	TextView updateText;
	View seekbarV1;
	View seekbarV2;
	View setLeft;
	View setRight;
	/**
	 * Created in initViews and given its listener in initData. onPause and onDestroy both use it,
	 * so they depend on initViews having run.
	 */
	MKOfflineMap offlineMap = null;
	/**
	 * hasUpdate, deleteDialog and toggleClicks are package-private, so other classes in this
	 * package can read and change them.
	 */
	boolean hasUpdate = false;
	PromptDialog deleteDialog;
	int toggleClicks = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_down_map;
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.mImageView_downmap_back);
		percentText = (TextView) findViewById(R.id.mTet_down_map);
		descText = (TextView) findViewById(R.id.mTet_downmap_text);
		deleteText = (TextView) findViewById(R.id.mTet_downmap_delete);
		updateOrPauseText = (TextView) findViewById(R.id.mTet_downmap_updateorpause);
		updateText = (TextView) findViewById(R.id.mTet_downmap_update);
		setLeft = findViewById(R.id.set_left);
		setRight = findViewById(R.id.set_right);
		seekbarV1 = findViewById(R.id.down_map_seekbar_v_1);
		seekbarV2 = findViewById(R.id.down_map_seekbar_v_2);
		offlineMap = new MKOfflineMap();
	}

	@Override
	protected void initCallbacks() {
	}

	@Override
	public void initData() {
		offlineMap.init(new DownMapListener(this));
		updateOrPauseText.setText(R.string.downmaped_start);
		if (PrefsHelper.getBoolean(this, Constants.keyOfflineMapDownloaded)) {
			updateOrPauseText.setVisibility(View.GONE);
			// Each view has zero width, so it takes space in proportion to its weight, and 100 to
			// 0 gives a completely filled bar.
			seekbarV1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 100));
			seekbarV2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 0));
			setLeft.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 100));
			setRight.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 0));
			percentText.setText("100%");
			deleteText.setVisibility(View.VISIBLE);
			updateText.setVisibility(View.VISIBLE);
			descText.setText(R.string.downmaped);
		} else {
			updateOrPauseText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new DownMapFinishListener(this));
		deleteText.setOnClickListener(new DownMapExitListener(this));
		updateOrPauseText.setOnClickListener(new DownMapToggleListener(this));
		updateText.setOnClickListener(new DownMapUpdateCheckListener(this));
	}

	@Override
	protected void onDestroy() {
		offlineMap.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// pause a running download of offline map package 317 and remember its progress
		MKOLUpdateElement temp = offlineMap.getUpdateInfo(317);
		// The null test guards the status read. Only an active download is paused and has its
		// progress saved.
		if (temp != null && temp.status == MKOLUpdateElement.DOWNLOADING) {
			offlineMap.pause(317);
			// Saving the ratio lets onResume redraw the bar at the same point.
			PrefsHelper.putInt(this, Constants.keyOfflineMapRatio, temp.ratio);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (!PrefsHelper.getBoolean(this, Constants.keyOfflineMapDownloaded)) {
			// Example: a stored ratio of 40 shows "40%" and gives the filled views weight 40 and
			// the remaining views weight 60.
			int pro = PrefsHelper.getInt(this, Constants.keyOfflineMapRatio);
			percentText.setText(pro + "%");

			seekbarV1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,
					pro));
			seekbarV2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,
					100 - pro));
			setLeft.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, pro));
			setRight.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,
					100 - pro));

		}
		super.onResume();
	}
}
