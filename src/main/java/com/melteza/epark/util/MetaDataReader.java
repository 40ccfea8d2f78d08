/*
 * Looks up a string in the application's manifest meta-data, answering null for a null context or
 * key, an unknown package, absent meta-data or a missing key.
 */
package com.melteza.epark.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataReader {

	public static String metaDefault = "";  

	public static String getMetaData(Context context, String key) {
		if (context == null || key == null) {
			return null;
		} else {
			ApplicationInfo appInfo = null;
			try {
				appInfo = context.getPackageManager().getApplicationInfo(
						context.getPackageName(),
						PackageManager.GET_META_DATA);
				Bundle bundle = appInfo != null ? appInfo.metaData : null;
				if (bundle != null) {
					// Bundle.getString also yields null when the value under key isn't a String,
					// such as a numeric meta-data value.
					return bundle.getString(key);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
			return null;
		}
	}

}
