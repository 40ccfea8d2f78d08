/*
 * Hosts four bottom tabs (parking, nearby, service, mine), each backed by a fragment, with
 * currentTab as the index into the tab layouts. initTabs starts the Baidu navigation engine and
 * collects the four tab layouts in index order. initData creates the parking fragment, posts its
 * display, highlights the current tab and asks the server for the latest version. Version replies
 * on codes 510 and 511 go to VersionCheckCallback, and checkVersion offers a download dialog.
 * Fragment switches are posted to a handler rather than run inline.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;
import com.baidu.navisdk.BaiduNaviManager;
import com.melteza.epark.R;
import com.melteza.epark.fragment.MineFragment;
import com.melteza.epark.fragment.NearbyFragment;
import com.melteza.epark.fragment.ParkingFragment;
import com.melteza.epark.fragment.ServiceFragment;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.MetaDataReader;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 主界面，包含底部标签页
 */
public class MainActivity extends BaseFragmentActivity {

	/**
	 * Static, so one value is shared by every instance in the process.
	 */
	public static boolean isInitialized = false;
	/**
	 * Time of the last back press that showed the exit hint, in epoch milliseconds; it is 0 before
	 * the first press.
	 */
	private long lastBackTime;

	/**
	 * Tab index matching tabLayouts order and the switch in getCurrentFragment: 0 parking, 1
	 * nearby, 2 service, 3 mine.
	 */
	int currentTab = 0;
	private ArrayList<RelativeLayout> tabLayouts = new ArrayList<RelativeLayout>();
	
	ParkingFragment parkingFragment = null;
	NearbyFragment nearFragment = null;
	ServiceFragment serviceFragment = null;
	MineFragment mineFragment = null;
	
	private NaviEngineInitListener naviInitListener = new NaviInitListener(this);
	
	/**
	 * Selects exactly one tab; an index outside 0 to size-1 leaves every tab unselected.
	 */
	void selectTab(int index) {
		for (int i = 0; i < tabLayouts.size(); i++) {
			if (i == index) {
				tabLayouts.get(i).setSelected(true);
			} else {
				tabLayouts.get(i).setSelected(false);
			}
		}
	}

	void switchFragment(final Fragment currentFragment, final Fragment nextFragment) {
		// The task is posted to a new Handler on the calling thread's looper, so the switch runs
		// after the current callback returns, not immediately.
		new Handler().post(new SwitchFragmentTask(this,nextFragment,currentFragment));
	}

	void checkVersion(Map version) {
		// ver_code must be present. The dialog appears only when the value is non-empty and
		// differs from the version stored under keyVersion: stored 12 with server 13 prompts,
		// while 13 with 13 does not.
		String versionCode = version.get("ver_code").toString();
		if (!TextUtils.isEmpty(versionCode) && !versionCode.equals(PrefsHelper.getString(this, Constants.keyVersion))) {
			new AlertDialog.Builder(this)
					.setTitle("发现新版本，点击下载")
					.setMessage(version.get("ver_name") + "\n" + version.get("intro"))
					.setPositiveButton("确定", new VersionDownloadListener(this,version))
					.setNegativeButton("取消",new DismissDialogListener(this)).create().show();
		}
	}
	

	/**
	 * Returns the external storage root when media is mounted and null otherwise; the result goes
	 * straight to the navigation engine.
	 */
	private String getSdcardPath() {
		String sdcardPath = null;
		String sdStatus = Environment.getExternalStorageState();
		boolean sdCardExist = sdStatus.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdcardPath = Environment.getExternalStorageDirectory().toString();
		}
		return sdcardPath;
	}

	/**
	 * Closes the current tab's popups as a side effect. Tabs 0 and 1 need their fragment to be
	 * non-null, and any index outside 0 to 3 returns null.
	 */
	final Fragment getCurrentFragment() {
		Fragment fragment = null;
		switch (currentTab) {
		case 0:
			parkingFragment.hidePopup();
			fragment = parkingFragment;
			break;
		case 1:
			nearFragment.dismissRegionPopup();
			nearFragment.dismissLengthPopup();
			fragment = nearFragment;
			break;
		case 2:
			fragment = serviceFragment;
			break;
		case 3:
			fragment = mineFragment;
			break;

		default:
			break;
		}
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initTabs() {
		// The engine reports back through naviInitListener; the key is the meta-data value named
		// api_key, read through MetaDataReader.
		BaiduNaviManager.getInstance().initEngine(this, getSdcardPath(), naviInitListener,MetaDataReader.getMetaData(this, "api_key"),null);

		// Insertion order defines the tab indices 0 to 3 that currentTab refers to.
		tabLayouts.add((RelativeLayout) findViewById(R.id.mLayout_main_parking));
		tabLayouts.add((RelativeLayout) findViewById(R.id.mLayout_main_near));
		tabLayouts.add((RelativeLayout) findViewById(R.id.mLayout_main_service));
		tabLayouts.add((RelativeLayout) findViewById(R.id.mLayout_main_mine));
	}

	@Override
	protected void registerHandlers() {
		
		VersionCheckCallback handler = new VersionCheckCallback(this);
		registerHandler(510, handler);
		registerHandler(511, handler);
	}

	@Override
	public void initData() {
		if (parkingFragment == null) {
			parkingFragment = new ParkingFragment();
		}

		// Posted, so the parking fragment is shown after the current setup pass rather than during
		// it.
		new Handler().post(new ShowParkingFragmentTask(this));
		
		selectTab(currentTab);
		
		ApiClient.checkLastVersion(this,
				PrefsHelper.getString(this, Constants.keySessionId));
	}

	@Override
	protected void setTabListeners() {

		for (RelativeLayout layout : tabLayouts) {

			// Each tab gets its own listener instance, and all of them are bound to this activity.
			layout.setOnClickListener(new MainTabClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is always consumed. The first press, or any press more than 2000 ms after
		// the last hint, shows the hint and records the time; a press within 2000 ms finishes the
		// activity. For example, presses at 10000 and 11500 ms exit, while presses at 10000 and
		// 12500 ms only show the hint again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) { // 按下的如果是BACK
			long currentTime = System.currentTimeMillis();

			// 如果时间间隔大于2秒, 提示再按一次
			if (currentTime - lastBackTime > 2 * 1000) {
				// 更新lastBackTime
				Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
				lastBackTime = currentTime;
			} else {
				finish();
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
