/*
 * Sets up process-wide state when the application starts: it publishes itself through the static
 * instance field, initializes the Baidu map SDK and the Universal Image Loader singleton, then
 * stores the app's version name in preferences. It also keeps one location value that other code
 * can set and read.
 */
package com.melteza.epark;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sytadex.lib.LZApp;

public class EParkApp extends LZApp {

	public static EParkApp instance;

	public static boolean debugLogEnabled = true;

	private BDLocation location;// 用于全局使用的位置信息

	private void initImageLoader() {
		// Three worker threads at priority 3, MD5-hashed disk file names and LIFO order, so the
		// most recently requested image is loaded first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.threadPoolSize(3).diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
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

		instance = this;

		// Application.onCreate runs before any activity is created, so screens find both libraries
		// ready.
		SDKInitializer.initialize(instance);

		initImageLoader();

		// 给首选项设置版本号
		PrefsHelper.putString(instance, Constants.keyVersion, AppUtils.getVersionName(instance));
	}

}
