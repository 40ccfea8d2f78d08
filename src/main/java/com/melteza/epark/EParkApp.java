package com.melteza.epark;

import com.a.a.a.a.b.c;
import com.a.a.b.a.l;
import com.a.a.b.g;
import com.a.a.b.h;
import com.a.a.b.j;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.sytadex.lib.LZApp;

/**
 * Holds the running application in a static field so other classes can reach it without a Context.
 */
public class EParkApp extends LZApp {

	public static EParkApp instance;

	public static boolean enabled = true;

	/**
	 * Null until some caller calls setLocation.
	 */
	private BDLocation location;// 用于全局使用的位置信息

	private void initImageLoader() {
		h config = new j(getApplicationContext()).b(3).a()
				.a(3).a(new c()).a(l.LIFO)
				.b();
		g.a().a(config);
	}

	public BDLocation getLocation() {
		return location;
	}

	public void setLocation(BDLocation location) {
		this.location = location;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Assigned first, because every following step passes instance as its Context.
		instance = this;

		SDKInitializer.initialize(instance);

		initImageLoader();

		// 给首选项设置版本号
		PrefsHelper.putString(instance, Constants.keyVersion, AppUtils.getVersionName(instance));
	}

}
