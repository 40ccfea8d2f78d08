/*
 * Keeps process-wide caches in static fields, a single list plus lists keyed by an item's id, and
 * on first class load sets up photo and cache directories on external storage. If storage isn't
 * mounted, the directory paths keep their initial values and nothing is created.
 */
package com.melteza.epark.util;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//公用类，缓存列表数据，并创建照片和缓存目录
public class ParkStorage {

	public static List cachedList = null;// 列表缓存数据

	public static Map cachedListMap = null;// 按 id 索引的列表缓存

	public static String photoDir = "";// 照片存储目录

	public static String cacheDir = "";// 缓存目录

	static {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String sdCardRoot = Environment.getExternalStorageDirectory()
					.toString();
			photoDir = sdCardRoot + "/epark/photo/";
			cacheDir = sdCardRoot + "/epark/cache/";
			try {
				File cache = new File(cacheDir);
				File photo = new File(photoDir);
				if (!cache.exists()) {
					cache.mkdirs();// 创建文件夹
				}
				if (!photo.exists()) {
					photo.mkdirs();// 创建文件夹
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static List getCachedList() {
		return cachedList;
	}

	public static List getCachedListById(Map pinfo) {
		if (cachedListMap == null)
			return null;
		// Keys are the id's string form, matching how putCachedList stores them, so an Integer 5
		// and a String "5" find the same entry.
		return (List) cachedListMap.get(String.valueOf(pinfo.get("id")));
	}

	public static void setCachedList(List cachedList) {
		ParkStorage.cachedList = cachedList;
	}

	@SuppressWarnings("unchecked")
	public static void putCachedList(List cachedList, Map pinfo) {
		// Items without an id are not cached.
		if (pinfo.get("id") != null) {
			if (cachedListMap == null) {
				cachedListMap = new HashMap();
			}
			// Only the first list stored for an id is kept; later puts for that id are dropped.
			if (!cachedListMap.containsKey(pinfo.get("id").toString()))
				cachedListMap.put(pinfo.get("id").toString(), cachedList);
		}
	}

}
